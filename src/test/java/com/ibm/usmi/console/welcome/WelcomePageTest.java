/*
 * Checks the welcome task that the console's task map offers, and the HTML of the opened page: the
 * header links, the Manage tab with each readiness component, and the Learn and Start tabs after
 * switching with ExampleConsole.tab.
 */
package com.ibm.usmi.console.welcome;

import static com.ibm.usmi.console.welcome.ConsoleFixture.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.example.console.ExampleConsole;
import com.ibm.usmi.console.utils.DefaultISCPageTask;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.junit.Test;

/** The welcome task, and the page with its three tabs as rendered. */
public class WelcomePageTest
{
  @Test
  public void welcomeTaskOpensTheWelcomePage() throws Exception
  {
    ExampleConsole.platform();
    ExampleConsole console = new ExampleConsole();
    List<DefaultISCPageTask> tasks = console.taskMap();
    // The task map keeps only tasks that are task-map entries and not hidden, and the welcome task
    // is the single one.
    assertEquals(1, tasks.size());
    DefaultISCPageTask task = tasks.get(0);
    assertEquals("com.ibm.usmi.console.welcome", task.getTaskID());
    // Title and description come from IDS_WELCOME_TASK_TITLE and IDS_WELCOME_TASK_DESCRIPTION of
    // WelcomeResources.
    assertEquals("Welcome", task.getTitle(Locale.ENGLISH));
    assertEquals("Open the welcome page of the console.", task.getDescription(Locale.ENGLISH));
    assertEquals("GeneralPermission", task.getCategory());
    assertEquals(ExampleConsole.WELCOME_PAGE, task.getpageUID(null));

    // The task's page UID is WELCOME_PAGE, which ExampleConsole.launchPage answers by building and
    // rendering the page, so its form appears in the HTML.
    console.runTask(task);
    assertTrue(console.getHtml().contains("id=\"form:welcomePage\""));
  }

  @Test
  public void pageShowsTitleLinksAndTabs() throws Exception
  {
    String html = open().getHtml();
    assertTrue(html.contains(">Example systems console</span>"));
    // The user-defined link's text, Example help, comes from the contribution and the others from
    // WelcomeResources; the last four are right-aligned.
    for (String link : new String[] { "findRsrcLink\">Find a resource", "findTaskLink\">Find a task", "userDefinedLink\" style=\"text-align: right\">Example help",
                                      "aboutLink\" style=\"text-align: right\">About", "webRsrcsLink\" style=\"text-align: right\">Web resources",
                                      "viewUpdsLink\" style=\"text-align: right\">View updates" })
    {
      assertTrue(link, html.contains("id=\"form:welcomePage_" + link + "</a>"));
    }
    // Start and Learn are drawn as plain tabs because Manage is the one selected on opening.
    assertTrue(html.contains("WELCOME_GETTING_STARTED_PAGE\" class=\"tab\">Start</li>"));
    assertTrue(html.contains("WELCOME_TUTORIAL_PAGE\" class=\"tab\">Learn</li>"));
  }

  @Test
  public void manageTabShowsEachComponent() throws Exception
  {
    ExampleConsole console = open();
    String html = console.getHtml();
    // Opens on Manage (three endpoints), with the icon of the worst state, ERROR.
    assertTrue(html.contains("class=\"tab selected\"><img src=\"/console/.ibmjsfres/resources/statusCritical_obj10.gif\" />Manage</li>"));
    assertTrue(html.contains("The state of the console's services."));
    // Status, Updates, Inventory and Collector each bring one of these icons (see
    // statusIconPerState in RulesTest).
    for (String icon : new String[] { "statusSuccess", "statusInformation", "statusCritical", "statusCollecting" })
    {
      assertTrue(icon, html.contains(icon + ".gif"));
    }
    assertTrue(html.contains("id=\"form:" + titleLink(STATUS) + "\" style=\"font-size:130%;font-weight:600\">Status</a>"));
    // Status shows 1.2.3, the version ActiveFeatureCache returns for com.example.console.feature,
    // while Updates' version span stays empty.
    assertTrue(html.contains("compVersion" + STATUS + "\" style=\"font-size:70%;vertical-align:bottom;margin-left:5px\">1.2.3</span>"));
    assertTrue(html.contains("compVersion" + UPDATES + "\" style=\"font-size:70%;vertical-align:bottom;margin-left:5px\"></span>"));
    assertTrue(html.contains("compVersion" + INVENTORY + "\" style=\"font-size:70%;vertical-align:bottom;margin-left:5px\">1.0</span>"));
    assertTrue(html.contains("Inventory collection failed."));
    assertFalse(html.contains("Not shown."));
    // Updates has eight tasks: six links; Inventory has one valid task of four.
    for (int i = 0; i < 6; i++)
    {
      assertTrue(html.contains("id=\"form:" + taskLink(UPDATES, i) + "\">"));
    }
    // Compliance, the sixth link of Updates, shows; Update history does not.
    assertTrue(html.contains(">Compliance</a>"));
    assertFalse(html.contains(">Update history</a>"));
    assertTrue(html.contains(">Collect inventory</a>"));
    // Inventory's one valid task fills slot 0, and slot 1 is not rendered at all.
    assertFalse(html.contains("id=\"form:" + taskLink(INVENTORY, 1) + "\""));
    assertTrue(html.contains("id=\"form:_refreshButton\""));
    assertTrue(html.contains("Last refresh:&nbsp;&nbsp;"));
    // The warnings come in component order, Updates before Inventory, each naming its component
    // through {0}.
    assertEquals(Arrays.asList("message: Updates has more than six tasks. Only the first six are shown.",
                               "message: Inventory has tasks that cannot be launched from the welcome page. They are not shown."),
                 console.seen());
  }

  @Test
  public void learnTabShowsTheTutorials() throws Exception
  {
    ExampleConsole console = open();
    String html = console.tab("WELCOME_TUTORIAL_PAGE");
    assertTrue(html.contains("class=\"tab selected\">Learn</li>"));
    assertTrue(html.contains("Tutorials to get you going."));
    // The assertions that follow look only at the HTML from the Status tutorial's container
    // onward.
    String monitoring = html.substring(html.indexOf(TUTORIAL + "_compCtr" + STATUS));
    assertTrue(monitoring.contains("onmouseover=\"updateInnerHtml(&quot;WELCOME_TUTORIAL_PAGE_panelGrid_mainCtr_hoverArea&quot;"));
    // The hover text is HTML passed as an argument of updateInnerHtml, so the page writes it
    // escaped.
    assertTrue(monitoring.contains("&lt;strong&gt;Monitoring&lt;/strong&gt;"));
    assertTrue(monitoring.contains("src=\"/console/images/tutorial.gif\""));
    assertTrue(monitoring.contains("id=\"form:" + tutorialLink(STATUS) + "\" title=\"A short tour of Monitoring.\" style=\"padding-left:10\">Monitoring</a>"));
    assertTrue(html.indexOf(">Monitoring</a>") < html.indexOf(">Updating</a>"));
    assertTrue(html.indexOf(">Updating</a>") < html.indexOf(">Collecting</a>"));
  }

  /**
   * The Start tab holds the getting-started component's text from the contribution.
   */
  @Test
  public void startTabShowsTheGettingStartedComponent() throws Exception
  {
    String html = open().tab("WELCOME_GETTING_STARTED_PAGE");
    assertTrue(html.contains("class=\"tab selected\">Start</li>"));
    assertTrue(html.contains("Start by finding your systems, then check the Manage tab."));
  }
}
