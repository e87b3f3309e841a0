/*
 * Checks the welcome bundle inside the one ExamplePlatform a JVM starts: its activator across a
 * stop and start, the answers of ActiveFeatureCache, and the two extension points with the
 * contribution's page data read into a bean.
 */
package com.ibm.usmi.console.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.example.console.ExampleConsole;

import java.util.Arrays;

import org.eclipse.core.runtime.Platform;
import org.junit.Test;
import org.osgi.framework.Bundle;

/** The bundle in the running platform, its extension points and the feature cache. */
public class PlatformTest
{
  /**
   * Fails with an AssertionError instead of returning null, so a missing bundle is reported right
   * here.
   */
  private static Bundle welcomeBundle() throws Exception
  {
    for (Bundle bundle : ExampleConsole.platform().getBundles())
    {
      if (bundle.getSymbolicName().equals("com.ibm.usmi.console.welcome"))
      {
        return bundle;
      }
    }
    throw new AssertionError("welcome bundle not installed");
  }

  @Test
  public void bundleStartsItsActivatorAndStops() throws Exception
  {
    Bundle bundle = welcomeBundle();
    assertEquals(Bundle.ACTIVE, bundle.getState());
    WelcomeBundleActivator activator = WelcomeBundleActivator.getDefault();
    assertNotNull(activator);
    assertEquals(bundle, activator.getBundleContext().getBundle());
    // Restarting in finally matters: the platform is shared by every test in the JVM, and the
    // others need the bundle ACTIVE.
    bundle.stop();
    try
    {
      assertEquals(Bundle.RESOLVED, bundle.getState());
      assertNull(activator.getBundleContext());
    }
    finally
    {
      bundle.start();
    }
  }

  @Test
  public void featureCacheAnswersFromTheInstalledFeatures() throws Exception
  {
    ExampleConsole.platform();
    ActiveFeatureCache cache = new ActiveFeatureCache();
    assertEquals("1.2.3", cache.getInstalledVersionForFeatureID("com.example.console.feature"));
    // A feature absent from the install area gives null, not an empty string.
    assertNull(cache.getInstalledVersionForFeatureID("com.example.console.updates"));
  }

  @Test
  public void extensionPointsAreDeclaredAndFilled() throws Exception
  {
    ExampleConsole.platform();
    assertNotNull(Platform.getExtensionRegistry().getExtensionPoint("com.ibm.usmi.console.welcome.UsmcWelcomePage"));
    assertNotNull(Platform.getExtensionRegistry().getExtensionPoint("com.ibm.usmi.console.welcome.UsmcWelcomeComponent"));

    WelcomePageBean bean = ConsoleFixture.bean(ConsoleFixture.open());
    assertEquals("Example systems console", bean.getTitle());
    assertEquals("The state of the console's services.", bean.getReadinessDescription());
    // The keys come in plugin.xml order and start at 99999999 when no order property is set.
    assertEquals(Arrays.asList(ConsoleFixture.STATUS, ConsoleFixture.UPDATES, ConsoleFixture.INVENTORY, ConsoleFixture.SECURITY,
                               ConsoleFixture.HIDDEN, ConsoleFixture.COLLECTOR),
                 Arrays.asList(bean.getReadinessComponents().keySet().toArray()));
    assertEquals(6, bean.getTutorialComponents().size());
  }
}
