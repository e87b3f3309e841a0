/* Stand-in for the console's authorization service: the permissions each user holds. */
package com.ibm.usmi.console.navigator.model.ext;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class AuthorizationService
{
  private final Map<String, Set<String>> m_permissions = new ConcurrentHashMap<String, Set<String>>();

  public void setPermissions(String userName, String... permissionNames)
  {
    m_permissions.put(userName, new HashSet<String>(Arrays.asList(permissionNames)));
  }

  public User getUserByName(String userName)
  {
    Set<String> held = userName == null ? null : m_permissions.get(userName);
    return new User(userName, held == null ? Collections.<String>emptySet() : held);
  }

  public Permission getPermission(String name)
  {
    return new Permission(name);
  }
}
