package com.ibm.usmi.console.welcome;

/**
 * Interface that shall be implemented by welcome page components that extend
 * the welcome page. It provides the readiness and the tutorial component of
 * the extension.
 */
public interface IWelcomeComponentExtension {

    static final String COPYRIGHT = "(C)Copyright Example Company 2004, 2005, 2006, 2007";

    /**
     * Each accessor returns the part this extension contributes to the welcome page.
     */
    public WelcomeReadinessComponent getReadinessComponent ();
    
    public WelcomeTutorialComponent getTutorialComponent ();
}
