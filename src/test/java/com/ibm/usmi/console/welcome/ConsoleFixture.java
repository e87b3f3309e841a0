package com.ibm.usmi.console.welcome;

import com.example.console.ExampleConsole;
import com.ibm.usmi.console.utils.DefaultISCPageTask;

/**
 * Opens the welcome page in the example console of stubs/, as the console does: the platform
 * with the example contribution, a new session, the welcome task run from the task map.
 */
final class ConsoleFixture
{
  static final String READINESS = "WELCOME_READINESS_PAGE_panelGrid";
  static final String TUTORIAL = "WELCOME_TUTORIAL_PAGE_panelGrid_mainCtr_linkCtr";

  /** Keys of the example's components, in the order of its plugin.xml. */
  static final long STATUS = 99999999L, UPDATES = STATUS + 1, INVENTORY = STATUS + 2, SECURITY = STATUS + 3,
                    HIDDEN = STATUS + 4, COLLECTOR = STATUS + 5;

  private ConsoleFixture()
  {
  }

  static ExampleConsole open() throws Exception
  {
    ExampleConsole.platform();
    ExampleConsole console = new ExampleConsole();
    for (DefaultISCPageTask task : console.taskMap())
    {
      console.runTask(task);
    }
    return console;
  }

  /** Opens the page with one system property set for the while. */
  static ExampleConsole openWith(String property, String value) throws Exception
  {
    System.setProperty(property, value);
    try
    {
      return open();
    }
    finally
    {
      System.clearProperty(property);
    }
  }

  static WelcomePageBean bean(ExampleConsole console)
  {
    return ((UIWelcomePage) console.getFacesContext().getViewRoot().findComponent("form:welcomePage")).getWelcomePageBean();
  }

  static String titleLink(long key)
  {
    return READINESS + "_titleCtr" + key + "_compTitle" + key;
  }

  /** The id of task link i of a readiness component: two a row, the second in its own grid. */
  static String taskLink(long key, int i)
  {
    int row = i - i % 2;
    String group = READINESS + "_compCtr" + key + "_linksCtr" + key + "_tasksCtr" + key + "_taskGrp" + row + key;
    return (i % 2 == 0 ? group : group + "_rtGrpCtr" + row + key) + "_task" + i;
  }

  static String tutorialLink(long key)
  {
    return TUTORIAL + "_compCtr" + key + "_tut" + key;
  }
}
