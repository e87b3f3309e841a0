/* Stand-in for the console's class: the activator of a web application bundle. It keeps the
   bundle context while the bundle runs; the console's web container is not to be had. */
package org.osgi.service.webapplication;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

public abstract class WebApplicationActivator implements BundleActivator
{
  private BundleContext m_context;

  public void start(BundleContext context) throws Exception
  {
    m_context = context;
  }

  public void stop(BundleContext context) throws Exception
  {
    m_context = null;
  }

  public BundleContext getBundleContext()
  {
    return m_context;
  }
}
