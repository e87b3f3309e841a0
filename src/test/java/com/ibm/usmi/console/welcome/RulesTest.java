/*
 * Checks the rules behind the page, partly on the WelcomePageBean and partly in the rendered HTML:
 * which tasks are valid, the six-task limit, the skipping of unauthorized tasks, order keys from
 * system properties, status icons, defaults for a missing or mistyped page extension, and when the
 * Start and Manage tabs appear. Component changes are pushed with triggerRefresh under the
 * collector's class name and then rendered, so their messages and refreshes reach seen(). Each
 * system property and contribution folder a test changes is put back in a finally block, because
 * the platform and the properties outlive the test.
 */
package com.ibm.usmi.console.welcome;

import static com.ibm.usmi.console.welcome.ConsoleFixture.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.example.console.ExampleConsole;
import com.example.console.contrib.ExampleCollector;
import com.example.console.contrib.ExampleComponent;
import com.example.console.contrib.ExampleTask;
import com.ibm.usmi.services.task.IDisplayInfo;
import com.ibm.usmi.services.task.ITask;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

/** The rules the page rests on: task checks, ordering, status, defaults and the tabs shown. */
public class RulesTest
{
  /**
   * The name under which triggerRefresh finds the component to replace, and the prefix of that
   * component's order properties.
   */
  private static final String COLLECTOR_CLASS = ExampleCollector.class.getName();

  /**
   * Tasks made this way count as valid: six of them raise no invalid-task message below.
   */
  private static ExampleTask page(String title, String category)
  {
    return new ExampleTask(title, category, "com.example.console.test");
  }

  /**
   * Titles run from "Task 0" to "Task n-1", all in GeneralPermission, which the default user
   * holds.
   */
  private static ExampleTask[] pages(int count)
  {
    ExampleTask[] tasks = new ExampleTask[count];
    for (int i = 0; i < count; i++)
    {
      tasks[i] = page("Task " + i, "GeneralPermission");
    }
    return tasks;
  }

  /** Replaces the collector's component through the bean's change listener and renders. */
  private static void replaceCollector(ExampleConsole console, int state, ITask... tasks) throws Exception
  {
    WelcomeReadinessComponent wrc = new WelcomeReadinessComponent();
    wrc.setDisplayed(true);
    wrc.setReadinessState(state);
    // This title is what the limit message names, as in "Replaced has more than six tasks."
    wrc.setComponentTitle("Replaced");
    wrc.setComponentTitleTask(page("Replaced", "GeneralPermission"));
    wrc.setTasks(tasks);
    bean(console).triggerRefresh(wrc, COLLECTOR_CLASS);
    // render() moves the session's messages and containers to refresh into seen().
    console.render();
  }

  @Test
  public void taskValidity() throws Exception
  {
    WelcomePageBean bean = bean(open());
    // Of ExampleTask's two int arguments, (2,1) and (3,1) pass while (1,1) and (2,4) fail, so each
    // argument is checked on its own.
    assertTrue(bean.isTaskValid(new ExampleTask("t", "GeneralPermission", "p", 2, 1)));
    assertTrue(bean.isTaskValid(new ExampleTask("t", "GeneralPermission", "p", 3, 1)));
    assertFalse(bean.isTaskValid(new ExampleTask("t", "GeneralPermission", "p", 1, 1)));
    assertFalse(bean.isTaskValid(new ExampleTask("t", "GeneralPermission", "p", 2, 4)));
    // An ITask without display info is rejected even with isTargeted() at 2 and GeneralPermission,
    // and so is null.
    assertFalse(bean.isTaskValid(new ITask()
    {
      public int isTargeted()
      {
        return 2;
      }

      public IDisplayInfo getDisplayInfo()
      {
        return null;
      }

      public String getCategory()
      {
        return "GeneralPermission";
      }
    }));
    assertFalse(bean.isTaskValid(null));
  }

  @Test
  public void sixTaskLimitAndUnauthorizedTasks() throws Exception
  {
    ExampleConsole console = open();
    console.seen();
    String refresh = "refresh: WELCOME_READINESS_PAGE_panelGrid";
    replaceCollector(console, WelcomeReadinessComponent.READY, pages(6));
    assertEquals(Collections.singletonList(refresh), console.seen());
    replaceCollector(console, WelcomeReadinessComponent.READY, pages(7));
    // The message comes before the refresh because ExampleConsole takes the session's messages
    // first.
    assertEquals(Arrays.asList("message: Replaced has more than six tasks. Only the first six are shown.", refresh), console.seen());

    ExampleTask other = page("Other", "GeneralPermission");
    // Secret needs SecurityPermission, which the default user lacks; it is dropped without a
    // message and takes no slot, so Other moves to slot 1 and slot 2 is empty (null task, empty
    // label).
    replaceCollector(console, WelcomeReadinessComponent.READY, page("First", "GeneralPermission"), page("Secret", "SecurityPermission"), other);
    assertEquals(Collections.singletonList(refresh), console.seen());
    WelcomePageBean bean = bean(console);
    assertEquals(other, bean.getReadinessCompTask(COLLECTOR, 1));
    assertEquals("Other", bean.getReadinessCompTaskLabel(COLLECTOR, 1));
    assertNull(bean.getReadinessCompTask(COLLECTOR, 2));
    assertEquals("", bean.getReadinessCompTaskLabel(COLLECTOR, 2));
    assertTrue(console.getHtml().contains(">Other</a>"));
    assertFalse(console.getHtml().contains(">Secret</a>"));
  }

  @Test
  public void orderFromSystemPropertiesWithClashes() throws Exception
  {
    String component = ExampleComponent.class.getName();
    System.setProperty(component + ".ReadinessOrder", "1");
    // The five ExampleComponent components take 1 to 5 in plugin.xml order; the collector, last
    // and asking for 3, ends at key 6 behind them.
    System.setProperty(COLLECTOR_CLASS + ".ReadinessOrder", "3");
    System.setProperty(component + ".TutorialOrder", "10");
    // A value that is not a number leaves the collector's tutorial at the default key 99999999,
    // and it comes after 10 to 14.
    System.setProperty(COLLECTOR_CLASS + ".TutorialOrder", "soon");
    try
    {
      WelcomePageBean bean = bean(open());
      assertEquals(Arrays.asList(1L, 2L, 3L, 4L, 5L, 6L), new ArrayList<Object>(bean.getReadinessComponents().keySet()));
      assertEquals("Collector", ((WelcomeReadinessComponent) bean.getReadinessComponents().get(6L)).getComponentTitle());
      assertEquals(Arrays.asList(10L, 11L, 12L, 13L, 14L, STATUS), new ArrayList<Object>(bean.getTutorialComponents().keySet()));
    }
    finally
    {
      for (String name : new String[] { component, COLLECTOR_CLASS })
      {
        System.clearProperty(name + ".ReadinessOrder");
        System.clearProperty(name + ".TutorialOrder");
      }
    }
  }

  @Test
  public void statusIconPerState() throws Exception
  {
    WelcomePageBean bean = bean(open());
    assertEquals("/.ibmjsfres/resources/statusSuccess.gif", bean.getReadinessStatusFile(STATUS));
    assertEquals("/.ibmjsfres/resources/statusInformation.gif", bean.getReadinessStatusFile(UPDATES));
    assertEquals("/.ibmjsfres/resources/statusCritical.gif", bean.getReadinessStatusFile(INVENTORY));
    assertEquals("/.ibmjsfres/resources/statusCollecting.gif", bean.getReadinessStatusFile(COLLECTOR));
    // 2 is also the composite after a component is set to ERROR in
    // tabIconFollowsPushedAndRefreshedData, and Inventory here shows statusCritical.
    assertEquals(2, bean.getCompositeReadinessStatus());
  }

  /** Opens the page with other contribution folders of src/test/resources in place of the example's. */
  private static ExampleConsole openWithContribution(String folder) throws Exception
  {
    ExampleConsole.platform().setContributions(Collections.singletonList(new File("src/test/resources/" + folder)));
    try
    {
      return open();
    }
    finally
    {
      // The example's folder is put back even when opening fails, so later tests see the usual
      // components.
      ExampleConsole.platform().setContributions(Collections.singletonList(new File("stubs/contrib")));
    }
  }

  @Test
  public void missingPageExtensionGivesDefaultsAndNoTabIconWhenAllReady() throws Exception
  {
    ExampleConsole console = openWithContribution("contrib-nopage");
    WelcomePageBean bean = bean(console);
    assertEquals("Welcome", bean.getTitle());
    // Without the page extension the title falls back to IDS_WELCOME_TITLE and the description to
    // a single space, and the unexpected-error message is raised.
    assertEquals(" ", bean.getReadinessDescription());
    assertNull(bean.getWelcomePageData());
    assertEquals(0, bean.getCompositeReadinessStatus());
    assertTrue(console.getHtml().contains("class=\"tab selected\">Manage</li>"));
    assertFalse(console.getHtml().contains("Start</li>"));
    assertFalse(console.getHtml().contains("webRsrcsLink"));
    assertEquals(Collections.singletonList("message: An unexpected error occurred while the welcome page was built. Some of its content may be missing."),
                 console.seen());
  }

  @Test
  public void tabIconFollowsPushedAndRefreshedData() throws Exception
  {
    ExampleConsole console = openWithContribution("contrib-nopage");
    String icon = "/console/.ibmjsfres/resources/statusCritical_obj10.gif\" />Manage</li>";
    assertFalse(console.getHtml().contains(icon));
    replaceCollector(console, WelcomeReadinessComponent.ERROR, pages(1));
    assertEquals(2, bean(console).getCompositeReadinessStatus());
    assertTrue(console.getHtml().contains(icon));
    // The collector answers again with its own data, which is still being collected.
    console.click("_refreshButton");
    assertEquals(0, bean(console).getCompositeReadinessStatus());
    assertFalse(console.getHtml().contains(icon));
  }

  @Test
  public void pageExtensionOfAnotherTypeGivesDefaultsAndWarningTabIcon() throws Exception
  {
    ExampleConsole console = openWithContribution("contrib-wrongpage");
    assertEquals("Welcome", bean(console).getTitle());
    // With a page extension of another type the defaults still apply, yet the Manage tab carries
    // the information icon.
    assertTrue(console.getHtml().contains("<img src=\"/console/.ibmjsfres/resources/statusInformation_obj10.gif\" />Manage</li>"));
    assertTrue(console.seen().contains("message: An unexpected error occurred while the welcome page was built. Some of its content may be missing."));
  }

  @Test
  public void manageTabNeedsAnAuthorizedSummaryTaskAndOpensFirstAboveTwoEndpoints() throws Exception
  {
    String html = openWith("console.permissions", "AllPermission").getHtml();
    assertFalse(html.contains("Manage</li>"));
    assertTrue(html.contains("class=\"tab selected\">Start</li>"));

    // The default three endpoints open on Manage; with two, Start is selected while Manage still
    // shows.
    html = openWith("console.endpoints", "2").getHtml();
    assertTrue(html.contains("class=\"tab selected\">Start</li>"));
    assertTrue(html.contains("Manage</li>"));
  }

  @Test
  public void startTabNeedsAllPermission() throws Exception
  {
    // Without AllPermission the Start tab is gone, while Manage remains with the critical icon.
    String html = openWith("console.permissions", "GeneralPermission").getHtml();
    assertFalse(html.contains("Start</li>"));
    assertTrue(html.contains("/console/.ibmjsfres/resources/statusCritical_obj10.gif\" />Manage</li>"));
  }
}
