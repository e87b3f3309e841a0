/* Stand-in for the console's interface: a named page of a page set. */
package com.ibm.usmi.console.faces.model;

public interface IPage
{
  public String getPageName();
}
