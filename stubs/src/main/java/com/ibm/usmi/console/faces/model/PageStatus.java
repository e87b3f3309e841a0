/* Stand-in for the console's class: the result of a page validation. */
package com.ibm.usmi.console.faces.model;

public enum PageStatus
{
  VALID
}
