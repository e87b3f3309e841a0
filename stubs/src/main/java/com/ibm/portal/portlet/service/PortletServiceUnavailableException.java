/* Stand-in for the portal's class: a portlet service that cannot be had. */
package com.ibm.portal.portlet.service;

public class PortletServiceUnavailableException extends Exception
{
  private static final long serialVersionUID = 1L;

  public PortletServiceUnavailableException(String message)
  {
    super(message);
  }
}
