/* Part of the example console, which plays the console host: starts the Eclipse platform
   (Equinox with the extension registry and the update manager) in this JVM with the welcome
   plug-in and the given contribution bundle folders. */
package com.example.console;

import java.io.File;
import java.io.InputStream;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ServiceLoader;
import java.util.concurrent.CountDownLatch;
import java.util.jar.Manifest;

import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.FrameworkEvent;
import org.osgi.framework.FrameworkListener;
import org.osgi.framework.launch.Framework;
import org.osgi.framework.launch.FrameworkFactory;
import org.osgi.framework.wiring.FrameworkWiring;

public class ExamplePlatform
{
  public static final String WELCOME_BUNDLE = "com.ibm.usmi.console.welcome";

  /** The platform's bundles, started in this order before the welcome plug-in. */
  private static final String[] START_ORDER = { "org.eclipse.equinox.common", "org.eclipse.equinox.registry",
    "org.eclipse.equinox.preferences", "org.eclipse.core.jobs", "org.eclipse.core.contenttype",
    "org.eclipse.equinox.app", "org.eclipse.core.runtime", "org.eclipse.update.configurator",
    "org.eclipse.core.net", "org.eclipse.update.core" };

  private final Framework m_framework;
  private final List<Bundle> m_contributions = new ArrayList<Bundle>();

  /**
   * Starts the framework with the install area given and installs and starts the platform's
   * bundles from the class path, then the welcome plug-in, then each contribution folder.
   */
  public ExamplePlatform(File installArea, List<File> contributionFolders) throws Exception
  {
    File work = Files.createTempDirectory("example-console").toFile();
    Map<String, String> props = new HashMap<String, String>();
    props.put("osgi.install.area", installArea.getAbsoluteFile().toURI().toString());
    props.put("osgi.configuration.area", new File(work, "configuration").toURI().toString());
    props.put("osgi.instance.area", new File(work, "instance").toURI().toString());
    props.put("osgi.user.area", new File(work, "user").toURI().toString());
    props.put("org.osgi.framework.bootdelegation", "*");
    props.put("org.osgi.framework.bundle.parent", "app");
    props.put("osgi.parentClassloader", "app");
    props.put("org.osgi.framework.storage.clean", "onFirstInit");
    props.put("osgi.clean", "true");
    props.put("eclipse.ignoreApp", "true");
    props.put("osgi.noShutdown", "true");
    FrameworkFactory factory = ServiceLoader.load(FrameworkFactory.class).iterator().next();
    m_framework = factory.newFramework(props);
    m_framework.init();
    m_framework.start();
    BundleContext context = m_framework.getBundleContext();

    Map<String, Bundle> bundles = new HashMap<String, Bundle>();
    for (URL url : Collections.list(getClass().getClassLoader().getResources("META-INF/MANIFEST.MF")))
    {
      String name = symbolicName(url);
      String location = location(url);
      if (name != null && location != null && !bundles.containsKey(name)
          && (name.equals(WELCOME_BUNDLE) || (name.startsWith("org.eclipse.") && !name.equals("org.eclipse.osgi"))))
      {
        bundles.put(name, context.installBundle(location));
      }
    }
    for (String name : START_ORDER)
    {
      bundles.get(name).start();
    }
    bundles.get(WELCOME_BUNDLE).start();
    setContributions(contributionFolders);
  }

  /**
   * Replaces the contribution bundles: the ones installed are uninstalled and refreshed away
   * (which takes their extensions out of the registry), then each folder is installed and started.
   */
  public void setContributions(List<File> folders) throws Exception
  {
    if (!m_contributions.isEmpty())
    {
      for (Bundle bundle : m_contributions)
      {
        bundle.uninstall();
      }
      final CountDownLatch refreshed = new CountDownLatch(1);
      m_framework.adapt(FrameworkWiring.class).refreshBundles(m_contributions, new FrameworkListener()
      {
        public void frameworkEvent(FrameworkEvent event)
        {
          refreshed.countDown();
        }
      });
      refreshed.await();
      m_contributions.clear();
    }
    for (File folder : folders)
    {
      Bundle bundle = m_framework.getBundleContext().installBundle("reference:" + folder.getAbsoluteFile().toURI());
      bundle.start();
      m_contributions.add(bundle);
    }
  }

  private static String symbolicName(URL manifestUrl) throws Exception
  {
    InputStream in = manifestUrl.openStream();
    try
    {
      String name = new Manifest(in).getMainAttributes().getValue("Bundle-SymbolicName");
      return name == null ? null : name.split(";")[0].trim();
    }
    finally
    {
      in.close();
    }
  }

  /** A jar is installed as "reference:file:<jar>", a folder as "reference:file:<folder>/". */
  private static String location(URL manifestUrl) throws Exception
  {
    if ("jar".equals(manifestUrl.getProtocol()))
    {
      URL jar = ((JarURLConnection) manifestUrl.openConnection()).getJarFileURL();
      return "reference:" + new File(jar.toURI()).toURI();
    }
    if ("file".equals(manifestUrl.getProtocol()))
    {
      return "reference:" + new File(manifestUrl.toURI()).getParentFile().getParentFile().toURI();
    }
    return null;
  }

  public Bundle[] getBundles()
  {
    return m_framework.getBundleContext().getBundles();
  }

  public void stop() throws Exception
  {
    m_framework.stop();
    m_framework.waitForStop(10000);
  }
}
