/* Stand-in for the console's interface: a group of managed resources. */
package com.ibm.usmi.services.group;

public interface IGroup
{
  public int getMemberCount();
}
