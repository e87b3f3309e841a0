/* Stand-in for the console's user: a name and the permissions held. */
package com.ibm.usmi.console.navigator.model.ext;

import java.util.Set;

public class User
{
  private final String m_name;
  private final Set<String> m_permissionNames;

  User(String name, Set<String> permissionNames)
  {
    m_name = name;
    m_permissionNames = permissionNames;
  }

  public String getName()
  {
    return m_name;
  }

  public boolean hasPermission(Permission permission)
  {
    return m_permissionNames.contains(permission.getName());
  }
}
