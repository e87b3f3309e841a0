/* Stand-in for the console's class: a task that opens a console page. Its display info gives the
   task's title, and it launches as a page. */
package com.ibm.usmi.console.utils;

import com.ibm.usmi.services.task.IDisplayInfo;
import com.ibm.usmi.services.task.IUserInterfaceActivationContext;
import com.ibm.usmi.services.task.IUserInterfaceTask;

import java.util.Locale;

public abstract class DefaultISCPageTask implements IUserInterfaceTask
{
  public static final int LAUNCH_TYPE_PAGE = 1;

  public abstract String getTaskID();

  public abstract boolean isHidden();

  public abstract boolean isTaskMapEntry();

  public abstract String getTitle(Locale locale);

  public abstract String getDescription(Locale locale);

  public abstract String getpageUID(IUserInterfaceActivationContext context);

  public IDisplayInfo getDisplayInfo()
  {
    return new IDisplayInfo()
    {
      public String getTitle(Locale locale)
      {
        return DefaultISCPageTask.this.getTitle(locale);
      }
    };
  }

  public int getLaunchType()
  {
    return LAUNCH_TYPE_PAGE;
  }
}
