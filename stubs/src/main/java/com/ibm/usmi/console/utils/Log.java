/* Stand-in for the console's class: the logger of the console's utilities. */
package com.ibm.usmi.console.utils;

import java.util.logging.Logger;

public class Log
{
  public static final Logger logger = Logger.getLogger(Log.class.getPackage().getName());
}
