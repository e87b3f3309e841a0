/* Stand-in for the console's interface: a task. isTargeted: 1 targeted, 2 not targeted, 3 both.
   The category names the permission a user needs to run it. */
package com.ibm.usmi.services.task;

public interface ITask
{
  public int isTargeted();

  public IDisplayInfo getDisplayInfo();

  public String getCategory();
}
