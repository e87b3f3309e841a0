/* Stand-in for the console's class: starts timers and logs their split and total times. A null
   timer logs nothing. Session timers are kept by key until they are stopped. */
package com.ibm.usmi.console.widgets.utils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

public class UsmcTimerLogUtils
{
  private static final Map<String, UsmcTimer> s_sessionTimers = new ConcurrentHashMap<String, UsmcTimer>();

  public static UsmcTimer startLogTimer(Logger logger, Level level)
  {
    return logger.isLoggable(level) ? new UsmcTimer() : null;
  }

  public static void splitLogTimer(Logger logger, Level level, String cls, String method, UsmcTimer timer, String text)
  {
    if (timer != null)
    {
      logger.logp(level, cls, method, text + ": split " + timer.getSplitMilliseconds() + " ms");
    }
  }

  public static void splitLogTimer(Logger logger, String cls, String method, UsmcTimer timer, String text)
  {
    splitLogTimer(logger, Level.FINER, cls, method, timer, text);
  }

  public static void stopLogTimer(Logger logger, Level level, String cls, String method, UsmcTimer timer, String text)
  {
    if (timer != null)
    {
      logger.logp(level, cls, method, text + ": " + timer.getElapsedMilliseconds() + " ms");
    }
  }

  public static void stopLogTimer(Logger logger, Level level, String cls, String method, UsmcTimer timer)
  {
    stopLogTimer(logger, level, cls, method, timer, method);
  }

  public static void stopLogTimer(Logger logger, String cls, String method, UsmcTimer timer)
  {
    stopLogTimer(logger, Level.FINER, cls, method, timer, method);
  }

  public static void startSessionLogTimer(Logger logger, String key)
  {
    s_sessionTimers.put(key, new UsmcTimer());
  }

  public static void stopSessionLogTimer(Logger logger, String cls, String method, String key)
  {
    stopLogTimer(logger, Level.FINER, cls, method, s_sessionTimers.remove(key), method);
  }
}
