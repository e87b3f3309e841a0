package com.ibm.usmi.console.welcome;

import java.util.logging.Logger;

/**
 * The Log class includes the initialization for usmc's logger for the welcome
 * component.
 */
public class Log {
	/**
	 * The name of the base package for usmc.welcome internal classes.
	 */
	public static final String PACKAGE_NAME = Log.class.getPackage().getName();

	/**
	 * The base logger for all internal usmc.welcome classes.
	 */
	public static Logger logger=null;
static{
	try{
		// One logger named after this package is shared by all welcome classes.
		logger= Logger.getLogger(PACKAGE_NAME);
	}catch(Exception e){
		// On failure the cause goes to standard error and logger stays null.
		System.err.println("Logger "+PACKAGE_NAME+" could not be created because of exception"+e.toString());
	}
	
}

}
