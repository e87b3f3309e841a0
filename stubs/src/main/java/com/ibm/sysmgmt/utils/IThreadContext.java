/* Stand-in for the console's interface: the context of the current request: user and attributes. */
package com.ibm.sysmgmt.utils;

public interface IThreadContext
{
  public String getUser();

  public Object getAttribute(String name);
}
