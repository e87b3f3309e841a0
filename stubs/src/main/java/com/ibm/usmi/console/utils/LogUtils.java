/* Stand-in for the console's class: logs a caught exception. */
package com.ibm.usmi.console.utils;

import java.util.logging.Level;
import java.util.logging.Logger;

public class LogUtils
{
  public static void exception(Logger logger, Class<?> cls, String method, String text, Throwable t)
  {
    logger.logp(Level.WARNING, cls.getName(), method, text, t);
  }
}
