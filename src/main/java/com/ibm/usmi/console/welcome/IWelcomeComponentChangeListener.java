package com.ibm.usmi.console.welcome;

public interface IWelcomeComponentChangeListener {

    static final String COPYRIGHT = "(C)Copyright Example Company 2004, 2005, 2006, 2007";

    /**
     * Called with the new readiness data and the fully qualified name of the extension class that
     * supplies it.
     */
    public void triggerRefresh(WelcomeReadinessComponent comp,String extensionClassName);
}
