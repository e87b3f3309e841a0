/* Part of the example console: the welcome components of the example contribution. The plugin.xml
   names this class once a component, with the variant after a colon ("...ExampleComponent:status"). */
package com.example.console.contrib;

import com.ibm.usmi.console.welcome.IWelcomeComponentExtension;
import com.ibm.usmi.console.welcome.WelcomeReadinessComponent;
import com.ibm.usmi.console.welcome.WelcomeTutorialComponent;
import com.ibm.usmi.services.task.IDisplayInfo;
import com.ibm.usmi.services.task.ITask;

import java.util.Locale;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExecutableExtension;

public class ExampleComponent implements IWelcomeComponentExtension, IExecutableExtension
{
  static final String GENERAL = "GeneralPermission";
  private String m_variant = "";

  public void setInitializationData(IConfigurationElement config, String propertyName, Object data)
  {
    m_variant = (String) data;
  }

  static WelcomeReadinessComponent readiness(String title, int state, String message, ITask titleTask, ITask... tasks)
  {
    WelcomeReadinessComponent wrc = new WelcomeReadinessComponent();
    wrc.setDisplayed(true);
    wrc.setComponentTitle(title);
    wrc.setReadinessState(state);
    wrc.setReadinessMessage(message);
    wrc.setComponentTitleTask(titleTask);
    wrc.setComponentVersion("1.0");
    wrc.setTasks(tasks);
    return wrc;
  }

  static WelcomeTutorialComponent tutorial(String title, String launchType, ITask task, String url)
  {
    WelcomeTutorialComponent wtc = new WelcomeTutorialComponent();
    wtc.setDisplayed(true);
    wtc.setComponentTitle(title);
    wtc.setComponentIcon("/images/tutorial.gif");
    wtc.setHoverIcon("/images/tutorialLarge.gif");
    wtc.setHoverText("A short tour of " + title + ".");
    wtc.setLaunchType(launchType);
    wtc.setTask(task);
    wtc.setURL(url);
    return wtc;
  }

  private static ExampleTask page(String title)
  {
    return new ExampleTask(title, GENERAL, "com.example.console." + title.toLowerCase(Locale.ENGLISH).replace(' ', '.'));
  }

  public WelcomeReadinessComponent getReadinessComponent()
  {
    WelcomeReadinessComponent wrc = null;
    if (m_variant.equals("status"))
    {
      wrc = readiness("Status", WelcomeReadinessComponent.READY, "All systems are reporting.", page("Status"),
                      page("View problems"), page("View event log"));
      wrc.setManagingFeatureId("com.example.console.feature");
    }
    else if (m_variant.equals("updates"))
    {
      wrc = readiness("Updates", WelcomeReadinessComponent.NOT_READY, "Updates have not been checked yet.", page("Updates"),
                      page("Check updates"), page("Show installed"), page("Schedule"), page("Download"),
                      page("Install"), page("Compliance"), page("Update history"), page("Settings"));
      wrc.setManagingFeatureId("com.example.console.updates");
    }
    else if (m_variant.equals("inventory"))
    {
      wrc = readiness("Inventory", WelcomeReadinessComponent.ERROR, "Inventory collection failed.", page("Inventory"),
                      page("Collect inventory"),
                      new ExampleTask("Targeted inventory", GENERAL, "com.example.console.targeted", ExampleTask.TARGETED, ExampleTask.LAUNCH_TYPE_PAGE),
                      new ExampleTask("Inventory dialog", GENERAL, "com.example.console.dialog", ExampleTask.NOT_TARGETED, ExampleTask.DIALOG),
                      new BackgroundTask("Nightly inventory"));
    }
    else if (m_variant.equals("security"))
    {
      wrc = readiness("Security", WelcomeReadinessComponent.READY, "Security is set up.",
                      new ExampleTask("Security", GENERAL, null),
                      new ExampleTask("Manage certificates", "SecurityPermission", "com.example.console.certificates"),
                      page("View users"));
    }
    else if (m_variant.equals("hidden"))
    {
      wrc = readiness("Hidden", WelcomeReadinessComponent.READY, "Not shown.", page("Hidden"));
      wrc.setDisplayed(false);
    }
    return wrc;
  }

  public WelcomeTutorialComponent getTutorialComponent()
  {
    if (m_variant.equals("status"))
    {
      return tutorial("Monitoring", WelcomeTutorialComponent.LAUNCH_TYPE_URL, null, "http://www.example.com/tutorials/monitoring");
    }
    if (m_variant.equals("updates"))
    {
      return tutorial("Updating", WelcomeTutorialComponent.LAUNCH_TYPE_ITASK, page("Update tutorial"), null);
    }
    if (m_variant.equals("inventory"))
    {
      return tutorial("Inventory video", "LaunchTypeVideo", null, null);
    }
    if (m_variant.equals("security"))
    {
      return tutorial("Securing", WelcomeTutorialComponent.LAUNCH_TYPE_ITASK,
                      new ExampleTask("Security wizard", GENERAL, "com.example.console.wizard", ExampleTask.NOT_TARGETED, ExampleTask.DIALOG), null);
    }
    if (m_variant.equals("hidden"))
    {
      return tutorial("Reference", WelcomeTutorialComponent.LAUNCH_TYPE_ITASK, null, null);
    }
    return null;
  }

  /** A task without a user interface, which the welcome page may not launch. */
  static class BackgroundTask implements ITask
  {
    private final String m_title;

    BackgroundTask(String title)
    {
      m_title = title;
    }

    public int isTargeted()
    {
      return ExampleTask.NOT_TARGETED;
    }

    public IDisplayInfo getDisplayInfo()
    {
      return new IDisplayInfo()
      {
        public String getTitle(Locale locale)
        {
          return m_title;
        }
      };
    }

    public String getCategory()
    {
      return GENERAL;
    }
  }
}
