/* Part of the example console: a page task of an example contribution. */
package com.example.console.contrib;

import com.ibm.usmi.console.utils.DefaultISCPageTask;
import com.ibm.usmi.services.task.IUserInterfaceActivationContext;

import java.util.Locale;

public class ExampleTask extends DefaultISCPageTask
{
  public static final int TARGETED = 1;
  public static final int NOT_TARGETED = 2;
  public static final int DIALOG = 4;

  private final String m_title;
  private final String m_category;
  private final String m_pageId;
  private final int m_targeted;
  private final int m_launchType;

  /** A page task that is not targeted and opens the given page, or none when pageId is null. */
  public ExampleTask(String title, String category, String pageId)
  {
    this(title, category, pageId, NOT_TARGETED, LAUNCH_TYPE_PAGE);
  }

  public ExampleTask(String title, String category, String pageId, int targeted, int launchType)
  {
    m_title = title;
    m_category = category;
    m_pageId = pageId;
    m_targeted = targeted;
    m_launchType = launchType;
  }

  public String getTaskID()
  {
    return "com.example.console.task." + m_title.replace(' ', '_');
  }

  public boolean isHidden()
  {
    return false;
  }

  public boolean isTaskMapEntry()
  {
    return true;
  }

  public String getTitle(Locale locale)
  {
    return m_title;
  }

  public String getDescription(Locale locale)
  {
    return m_title;
  }

  public String getpageUID(IUserInterfaceActivationContext context)
  {
    return m_pageId;
  }

  public String getCategory()
  {
    return m_category;
  }

  public int isTargeted()
  {
    return m_targeted;
  }

  public int getLaunchType()
  {
    return m_launchType;
  }
}
