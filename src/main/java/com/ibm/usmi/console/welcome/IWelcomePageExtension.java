/*
 * Contract for an extension that supplies the WelcomePageData describing the welcome page.
 */
package com.ibm.usmi.console.welcome;

public interface IWelcomePageExtension {

    static final String COPYRIGHT = "(C)Copyright Example Company 2004, 2005, 2006, 2007";

    public WelcomePageData getWelcomePageData();

}
