/* Stand-in for the console's navigation collection. */
package com.ibm.usmi.console.widgets.navigator;

public interface NavCollection
{
  public String getLabel();
}
