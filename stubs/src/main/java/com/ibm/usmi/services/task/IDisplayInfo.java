/* Stand-in for the console's display info of a task. */
package com.ibm.usmi.services.task;

import java.util.Locale;

public interface IDisplayInfo
{
  public String getTitle(Locale locale);
}
