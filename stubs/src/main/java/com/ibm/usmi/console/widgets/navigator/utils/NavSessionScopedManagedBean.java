/* Stand-in for the console's class: a session scoped bean that the console destroys when the
   session ends. */
package com.ibm.usmi.console.widgets.navigator.utils;

public class NavSessionScopedManagedBean
{
  private boolean m_destroyed = false;

  public void destroy()
  {
    m_destroyed = true;
  }

  public boolean isDestroyed()
  {
    return m_destroyed;
  }
}
