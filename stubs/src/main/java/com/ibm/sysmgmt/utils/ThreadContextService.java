/* Stand-in for the console's class: holds the console's current context, a user name and named
   attributes, which the console sets. */
package com.ibm.sysmgmt.utils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ThreadContextService
{
  private static final ThreadContext s_current = new ThreadContext();

  public static ThreadContext getCurrent()
  {
    return s_current;
  }

  public static class ThreadContext implements IThreadContext
  {
    private volatile String m_user = null;
    private final Map<String, Object> m_attributes = new ConcurrentHashMap<String, Object>();

    public String getUser()
    {
      return m_user;
    }

    public void setUser(String user)
    {
      m_user = user;
    }

    public Object getAttribute(String name)
    {
      return m_attributes.get(name);
    }

    public void setAttribute(String name, Object value)
    {
      m_attributes.put(name, value);
    }
  }
}
