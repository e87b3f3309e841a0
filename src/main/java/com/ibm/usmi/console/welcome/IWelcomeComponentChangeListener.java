package com.ibm.usmi.console.welcome;

public interface IWelcomeComponentChangeListener {

    static final String COPYRIGHT = "(C)Copyright Example Company 2004, 2005, 2006, 2007";

    /**
     * Called with the readiness component to refresh and a trace string.
     */
    public void triggerRefresh(WelcomeReadinessComponent comp,String trace);
}
