/*
 * Supplies the welcome plug-in's English strings as a ListResourceBundle, keyed by the IDS_ and
 * IDP_ names that WelcomeStringFetcher and the tests look up.
 */
package com.ibm.usmi.console.welcome;

import java.util.ListResourceBundle;

/**
 * The welcome page's strings, read through WelcomeStringFetcher. Texts given parameters are
 * formatted as MessageFormat patterns.
 */
public class WelcomeResources extends ListResourceBundle
{
  public static final String COPYRIGHT = "(C)Copyright Example Corp. 2004, 2005, 2006, 2007";

  /**
   * Each pair is a key and its text, and ListResourceBundle loads the whole table on the first
   * lookup. WelcomeStringFetcher returns an unknown key as the key itself (see StringsTest), so a
   * misspelt key shows on the page instead of failing.
   */
  protected Object[][] getContents()
  {
    // The two {0} texts take the component title, for example "Updates has more than six tasks.
    // Only the first six are shown."; the word six is part of the text and has to agree with the
    // limit the page enforces.
    return new Object[][] {
      { "IDS_WELCOME_TASK_TITLE", "Welcome" },
      { "IDS_WELCOME_TASK_DESCRIPTION", "Open the welcome page of the console." },
      { "IDS_WELCOME_TITLE", "Welcome" },
      { "IDS_START", "Start" },
      { "IDS_MANAGE", "Manage" },
      { "IDS_LEARN", "Learn" },
      { "IDS_FIND_RESOURCE", "Find a resource" },
      { "IDS_FIND_TASK", "Find a task" },
      { "IDS_ABOUT_CONSOLE", "About" },
      { "IDS_WEB_RESOURCES", "Web resources" },
      { "IDS_VIEW_UPDATES", "View updates" },
      { "IDS_REFRESH", "Refresh" },
      { "IDS_LAST_REFRESH", "Last refresh:" },
      { "IDP_UNEXPECTED_ERROR_ON_WELCOME_PAGE", "An unexpected error occurred while the welcome page was built. Some of its content may be missing." },
      { "IDP_NO_TUTORIAL_COMPONENTS", "There are no tutorials to show." },
      { "IDP_READINESS_TASK_LIMIT_EXCEEDED", "{0} has more than six tasks. Only the first six are shown." },
      { "IDP_READINESS_TASK_NOT_VALID", "{0} has tasks that cannot be launched from the welcome page. They are not shown." },
      { "IDP_TUTORIAL_TASK_NOT_VALID", "The task of this tutorial cannot be launched from the welcome page." },
      { "IDP_TUTORIAL_LINK_NULL", "This tutorial has no task or address to open." },
      { "IDP_TUTORIAL_LAUNCH_TYPE_NOT_VALID", "This tutorial has an unknown launch type." },
      { "IDP_RUN_TASK_FAILED", "The task could not be run." },
    };
  }
}
