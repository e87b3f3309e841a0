/* Part of the example console: the page extension of the example contribution. Its links for
   updates and help open a console page and a browser window. */
package com.example.console.contrib;

import com.ibm.sysmgmt.utils.ThreadContextService;
import com.ibm.usmi.console.navigator.model.INavGuiService;
import com.ibm.usmi.console.welcome.IWelcomePageExtension;
import com.ibm.usmi.console.welcome.WelcomePageData;

import javax.faces.component.html.HtmlOutputText;

public class ExamplePageExtension implements IWelcomePageExtension
{
  public WelcomePageData getWelcomePageData()
  {
    WelcomePageData data = new WelcomePageData()
    {
      protected void launchViewUpdates()
      {
        navigator().launchPage("com.example.console.updates", null);
      }

      protected void launchUserDefinedLink()
      {
        navigator().launchBrowser("http://www.example.com/console/help");
      }
    };
    data.setTitle("Example systems console");
    data.setReadinessDescription("The state of the console's services.");
    data.setTutorialDescription("Tutorials to get you going.");
    data.setWebResourcesURL("http://www.example.com/console/resources");
    data.setViewUpdatesLink(true);
    data.setUserDefinedLink(true);
    data.setUserDefinedLinkTitle("Example help");
    HtmlOutputText gettingStarted = new HtmlOutputText();
    gettingStarted.setId("exampleGettingStarted");
    gettingStarted.setValue("Start by finding your systems, then check the Manage tab.");
    data.setGettingStartedComponent(gettingStarted);
    return data;
  }

  private static INavGuiService navigator()
  {
    return (INavGuiService) ThreadContextService.getCurrent().getAttribute(INavGuiService.class.getName());
  }
}
