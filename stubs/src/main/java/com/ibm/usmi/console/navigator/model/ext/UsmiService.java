/* Stand-in for the console's class: the console's authorization, task and group services. */
package com.ibm.usmi.console.navigator.model.ext;

public class UsmiService
{
  public static final AuthorizationService Authorization = new AuthorizationService();

  public static final TaskService Task = new TaskService();

  public static final GroupService Group = new GroupService();
}
