/* Stand-in for the console's class: a timer that measures the time since it started and since
   its last split. */
package com.ibm.usmi.console.widgets.utils;

public class UsmcTimer
{
  private final long m_start = System.nanoTime();
  private long m_lastSplit = m_start;

  /**
   * @return the milliseconds since the last split (or the start), and starts a new split
   */
  public long getSplitMilliseconds()
  {
    long now = System.nanoTime();
    long split = (now - m_lastSplit) / 1000000L;
    m_lastSplit = now;
    return split;
  }

  public long getElapsedMilliseconds()
  {
    return (System.nanoTime() - m_start) / 1000000L;
  }
}
