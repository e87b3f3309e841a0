/*
 * Checks WelcomeStringFetcher against WelcomeResources, and the component titles the bean reads
 * from a bundle named by the WelcomeResourceBundleName property.
 */
package com.ibm.usmi.console.welcome;

import static com.ibm.usmi.console.welcome.ConsoleFixture.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Locale;

import org.junit.Test;

/** The plug-in's strings and the component titles of WelcomeResourceBundleName. */
public class StringsTest
{
  @Test
  public void fetcherReadsTheBundleAndFormatsParameters()
  {
    assertEquals("Manage", WelcomeStringFetcher.getString("IDS_MANAGE", Locale.ENGLISH));
    // An unknown key comes back as the key itself, and a null key as null.
    assertEquals("IDS_NO_SUCH_KEY", WelcomeStringFetcher.getString("IDS_NO_SUCH_KEY", Locale.ENGLISH));
    assertNull(WelcomeStringFetcher.getString(null, Locale.ENGLISH));
    assertEquals("Status has tasks that cannot be launched from the welcome page. They are not shown.",
                 WelcomeStringFetcher.getString("IDP_READINESS_TASK_NOT_VALID", Locale.ENGLISH, new Object[] { "Status" }));
    // Unformatted without parameters.
    assertEquals("{0} has more than six tasks. Only the first six are shown.",
                 WelcomeStringFetcher.getString("IDP_READINESS_TASK_LIMIT_EXCEEDED", Locale.ENGLISH));
  }

  @Test
  public void componentTitlesAreKeysOfTheOfferingBundle() throws Exception
  {
    WelcomePageBean bean = bean(open());
    assertEquals("Status", bean.getReadinessCompTitle(STATUS));
    Locale server = Locale.getDefault();
    try
    {
      System.setProperty("WelcomeResourceBundleName", "ExampleTitles");
      // The bean was made before the property was set and still gives the new titles, so it looks
      // them up on each call; Inventory gives the same text either way.
      assertEquals("Status manager", bean.getReadinessCompTitle(STATUS));
      assertEquals("Monitoring your systems", bean.getTutorialCompTitle(STATUS));
      assertEquals("Inventory", bean.getReadinessCompTitle(INVENTORY));
      // A server in another language still gives the user's (English) titles.
      Locale.setDefault(Locale.GERMAN);
      assertEquals("Status manager", bean.getReadinessCompTitle(STATUS));
      System.setProperty("WelcomeResourceBundleName", "NoSuchBundle");
      // A bundle that cannot be found falls back to the component's own title.
      assertEquals("Status", bean.getReadinessCompTitle(STATUS));
    }
    finally
    {
      // Both settings are JVM-wide, so they are restored for the other tests.
      Locale.setDefault(server);
      System.clearProperty("WelcomeResourceBundleName");
    }
  }
}
