/* Stand-in for the console's permission: a name. */
package com.ibm.usmi.console.navigator.model.ext;

public class Permission
{
  private final String m_name;

  Permission(String name)
  {
    m_name = name;
  }

  public String getName()
  {
    return m_name;
  }
}
