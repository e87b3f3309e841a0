/* Stand-in for the console's interface: a navigation controller and its collection. */
package com.ibm.usmi.console.widgets.navigator;

public interface INavController
{
  public NavCollection getNavCollection();
}
