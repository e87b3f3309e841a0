/*
 * Adds change-listener registration and a no-argument removal to a welcome component extension, so
 * a listener can receive new readiness data through triggerRefresh.
 */
package com.ibm.usmi.console.welcome;

public interface IWelcomeComponentExtensionDR extends IWelcomeComponentExtension {

    static final String COPYRIGHT = "(C)Copyright Example Company 2004, 2005, 2006, 2007";

    public void addChangeListener(IWelcomeComponentChangeListener listener);

    public void removeChangeListener();
}
