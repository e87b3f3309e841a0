/*
 * Drives the opened welcome page through ExampleConsole.click and checks, by the entries of
 * seen(), what each click asked the console to do: open a page, open a browser URL, redirect, show
 * a message or refresh a container. Each test drains seen() after opening, so only the click's own
 * effects remain. The last two tests also work on the WelcomePageBean that ConsoleFixture.bean
 * finds in the view.
 */
package com.ibm.usmi.console.welcome;

import static com.ibm.usmi.console.welcome.ConsoleFixture.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import com.example.console.ExampleConsole;
import com.example.console.contrib.ExampleCollector;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

/**
 * The page's links and buttons. Every click of the console is a postback: the
 * view's state is saved, serialized and restored before the click reaches the bean.
 */
public class ActionsTest
{
  /**
   * seen() empties its list, so each call compares only what this click produced, in order; the id
   * is the failure message, so a broken link is named.
   */
  private static void assertClick(ExampleConsole console, String id, String... seen) throws Exception
  {
    console.click(id);
    assertEquals(id, Arrays.asList(seen), console.seen());
  }

  @Test
  public void topLinksOpenTheirTargets() throws Exception
  {
    ExampleConsole console = open();
    // Drains the two warnings raised while the page was built (Updates over six tasks, Inventory
    // with invalid tasks).
    console.seen();
    assertClick(console, "welcomePage_findRsrcLink", "page: com.ibm.usmi.console.qfd.requestElement");
    assertClick(console, "welcomePage_findTaskLink", "page: com.ibm.usmi.console.taskmap.navigationElement");
    // The portal welcome service in ExampleConsole joins the mock request's http, localhost and
    // port 80 with the context path /console and /welcome; the click sees the result as the
    // response's redirect.
    assertClick(console, "welcomePage_aboutLink", "redirect: http://localhost:80/console/welcome");
    assertClick(console, "welcomePage_webRsrcsLink", "browser: http://www.example.com/console/resources");
    assertClick(console, "welcomePage_viewUpdsLink", "page: com.example.console.updates");
    assertClick(console, "welcomePage_userDefinedLink", "browser: http://www.example.com/console/help");
  }

  @Test
  public void readinessLinksRunTheirTasks() throws Exception
  {
    ExampleConsole console = open();
    console.seen();
    assertClick(console, titleLink(STATUS), "page: com.example.console.status");
    assertClick(console, taskLink(STATUS, 1), "page: com.example.console.view.event.log");
    // Index 5 is the sixth and last shown link of Updates' eight tasks; being odd, its id passes
    // through the right-column grid of row 4.
    assertClick(console, taskLink(UPDATES, 5), "page: com.example.console.compliance");
    // The Security title task has no page to open.
    assertClick(console, titleLink(SECURITY), "message: The task could not be run.");
    // The unauthorized "Manage certificates" takes no slot, so link 0 is "View users".
    assertClick(console, taskLink(SECURITY, 0), "page: com.example.console.view.users");
    // The restored value bindings still give the labels and hide the empty slots.
    assertTrue(console.getHtml().contains(">View users</a>"));
    assertFalse(console.getHtml().contains("id=\"form:" + taskLink(SECURITY, 1) + "\""));
  }

  @Test
  public void tutorialLinksLaunchByType() throws Exception
  {
    ExampleConsole console = open();
    console.tab("WELCOME_TUTORIAL_PAGE");
    console.seen();
    assertClick(console, tutorialLink(STATUS), "browser: http://www.example.com/tutorials/monitoring");
    assertClick(console, tutorialLink(UPDATES), "page: com.example.console.update.tutorial");
    assertClick(console, tutorialLink(INVENTORY), "message: This tutorial has an unknown launch type.");
    assertClick(console, tutorialLink(SECURITY), "message: The task of this tutorial cannot be launched from the welcome page.");
    assertClick(console, tutorialLink(HIDDEN), "message: This tutorial has no task or address to open.");
    // HIDDEN and COLLECTOR give the same message; click throws when a link is not on the page, so
    // both do have a tutorial link, only without a target.
    assertClick(console, tutorialLink(COLLECTOR), "message: This tutorial has no task or address to open.");
  }

  @Test
  public void refreshButtonReloadsEveryComponent() throws Exception
  {
    ExampleConsole console = open();
    console.seen();
    WelcomePageBean bean = bean(console);
    Object before = bean.getReadinessComponents().get(STATUS);
    Object tutorialBefore = bean.getTutorialComponents().get(STATUS);
    // Emptying the map shows that refresh rebuilds the components instead of keeping old entries:
    // six come back, and both maps hold new objects.
    bean.getReadinessComponents().clear();
    console.click("_refreshButton");
    assertEquals(6, bean.getReadinessComponents().size());
    assertNotSame(before, bean.getReadinessComponents().get(STATUS));
    assertNotSame(tutorialBefore, bean.getTutorialComponents().get(STATUS));
    assertEquals(2, console.seen().size());
    assertTrue(console.getHtml().contains("All systems are reporting."));
  }

  @Test
  public void collectingComponentRefreshesInPlaceUntilDestroyed() throws Exception
  {
    ExampleConsole console = open();
    console.seen();
    assertTrue(console.getHtml().contains("Collecting data..."));
    String html = console.collect();
    assertEquals(Collections.singletonList("refresh: WELCOME_READINESS_PAGE_panelGrid"), console.seen());
    assertTrue(html.contains("Data collected."));
    // The collected component keeps its place after Inventory, COLLECTOR being the last key.
    assertTrue(html.indexOf("Inventory collection failed.") < html.indexOf("Data collected."));

    WelcomePageBean bean = bean(console);
    console.destroy();
    assertTrue(bean.isDestroyed());
    // A listener left on the collector would reach the destroyed bean, whose maps are gone.
    ExampleCollector.collectAll();
  }
}
