/* Part of the example console: a welcome component that collects its data after the page is
   built and then tells the page through its change listener. ExampleCollector.collectAll() plays
   the end of the collection. */
package com.example.console.contrib;

import com.ibm.usmi.console.welcome.IWelcomeComponentChangeListener;
import com.ibm.usmi.console.welcome.IWelcomeComponentExtensionDR;
import com.ibm.usmi.console.welcome.WelcomeReadinessComponent;
import com.ibm.usmi.console.welcome.WelcomeTutorialComponent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ExampleCollector implements IWelcomeComponentExtensionDR
{
  private static final List<ExampleCollector> s_listening = new CopyOnWriteArrayList<ExampleCollector>();

  private IWelcomeComponentChangeListener m_listener = null;
  private boolean m_collected = false;

  public static void collectAll()
  {
    for (ExampleCollector collector : s_listening)
    {
      collector.collected();
    }
  }

  private void collected()
  {
    m_collected = true;
    IWelcomeComponentChangeListener listener = m_listener;
    if (listener != null)
    {
      listener.triggerRefresh(getReadinessComponent(), getClass().getName());
    }
  }

  public WelcomeReadinessComponent getReadinessComponent()
  {
    return ExampleComponent.readiness("Collector", m_collected ? WelcomeReadinessComponent.READY : WelcomeReadinessComponent.COLLECTING_DATA,
                                      m_collected ? "Data collected." : "Collecting data...",
                                      new ExampleTask("Collector", ExampleComponent.GENERAL, "com.example.console.collector"));
  }

  public WelcomeTutorialComponent getTutorialComponent()
  {
    return ExampleComponent.tutorial("Collecting", WelcomeTutorialComponent.LAUNCH_TYPE_URL, null, null);
  }

  public void addChangeListener(IWelcomeComponentChangeListener listener)
  {
    m_listener = listener;
    if (!s_listening.contains(this))
    {
      s_listening.add(this);
    }
  }

  public void removeChangeListener()
  {
    m_listener = null;
    s_listening.remove(this);
  }
}
