/* Stand-in for the portal's interface: gives the URL of the portal's welcome page. */
package com.ibm.isc.portlet.service;

import javax.portlet.PortletRequest;
import javax.portlet.PortletResponse;

public interface WelcomePageService
{
  public String getISCWelcomePageURL(PortletRequest request, PortletResponse response);
}
