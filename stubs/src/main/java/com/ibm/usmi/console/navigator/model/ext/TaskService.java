/* Stand-in for the console's task service: a task may be run by a user who holds the permission
   its category names. */
package com.ibm.usmi.console.navigator.model.ext;

import com.ibm.sysmgmt.utils.LocalizedMessage;
import com.ibm.sysmgmt.utils.MessageException;
import com.ibm.sysmgmt.utils.ThreadContextService;
import com.ibm.usmi.services.task.ITask;

public class TaskService
{
  public void authorizeTask(ITask task) throws MessageException
  {
    User user = UsmiService.Authorization.getUserByName(ThreadContextService.getCurrent().getUser());
    if (!user.hasPermission(UsmiService.Authorization.getPermission(task.getCategory())))
    {
      throw new MessageException(new LocalizedMessage("User " + user.getName() + " lacks permission " + task.getCategory()));
    }
  }
}
