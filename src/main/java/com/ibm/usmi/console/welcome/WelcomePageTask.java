/*
 * Registers the welcome page as a console task: it supplies a fixed id, localized title and
 * description, visibility and category values, and the page UID the console opens.
 */
package com.ibm.usmi.console.welcome;

import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.usmi.console.utils.DefaultISCPageTask;
import com.ibm.usmi.services.task.IUserInterfaceActivationContext;

import java.util.Locale;

public class WelcomePageTask extends DefaultISCPageTask
{
  public static final String COPYRIGHT = "(C)Copyright Sample Vendor Inc. 2004, 2005, 2006, 2007";
  /**
   * The id is the package name, so it reads com.ibm.usmi.console.welcome.
   */
  public static final String TASK_ID = WelcomePageTask.class.getPackage().getName();
  
  public String getTaskID() 
  {
    return TASK_ID;
  }

  public boolean isHidden()
  {
    return false;
  }
  
  public ResourceListCriteria getTargetSpec()
  {
    return null; // The welcome page is not targeted, but rather is a global resource
  }

  public String getTitle(Locale locale) {
    // Both strings come from the welcome resource keys for the requested locale.
    return WelcomeStringFetcher.getString("IDS_WELCOME_TASK_TITLE", locale);
  }
  
  public String getDescription(Locale locale) {
    return WelcomeStringFetcher.getString("IDS_WELCOME_TASK_DESCRIPTION", locale);
  }

  public String getContextChooserDescription(Locale locale) {
    return null;
  }
  
  public boolean isTaskMapEntry()
  {
    return true;
  }

  public int isTargeted() {
    return 2;
  }

  /**
   * The returned UID is the same for every activation context; the argument is not read.
   */
  public String getpageUID(IUserInterfaceActivationContext context) {
    return "com.ibm.usmi.console.welcome.navigationElement";
  }

  public String getCategory()
  {
    return "GeneralPermission";
  }

}
