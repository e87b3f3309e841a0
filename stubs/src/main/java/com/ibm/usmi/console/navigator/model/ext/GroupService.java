/* Stand-in for the console's group service: groups and their member counts. */
package com.ibm.usmi.console.navigator.model.ext;

import com.ibm.usmi.services.group.IGroup;
import com.ibm.usmi.services.group.IGroupService;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class GroupService implements IGroupService
{
  private final Map<String, Integer> m_memberCounts = new ConcurrentHashMap<String, Integer>();

  public void setMemberCount(String groupId, int memberCount)
  {
    m_memberCounts.put(groupId, Integer.valueOf(memberCount));
  }

  public IGroup getByGroupID(String groupId)
  {
    final Integer count = m_memberCounts.get(groupId);
    if (count == null)
    {
      return null;
    }
    return new IGroup()
    {
      public int getMemberCount()
      {
        return count.intValue();
      }
    };
  }
}
