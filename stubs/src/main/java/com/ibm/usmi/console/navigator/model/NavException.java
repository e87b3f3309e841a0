/* Stand-in for the console's class: a navigation failure. */
package com.ibm.usmi.console.navigator.model;

public class NavException extends Exception
{
  private static final long serialVersionUID = 1L;

  public NavException(String message)
  {
    super(message);
  }
}
