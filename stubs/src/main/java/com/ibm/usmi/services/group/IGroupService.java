/* Stand-in for the console's interface: the group service. */
package com.ibm.usmi.services.group;

public interface IGroupService
{
  /**
   * @return the group with the given id, or null when there is none
   */
  public IGroup getByGroupID(String groupId);
}
