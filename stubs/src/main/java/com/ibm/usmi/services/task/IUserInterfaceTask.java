/* Stand-in for the console's interface: a task with a user interface; launch type 4 is a dialog. */
package com.ibm.usmi.services.task;

public interface IUserInterfaceTask extends ITask
{
  public int getLaunchType();
}
