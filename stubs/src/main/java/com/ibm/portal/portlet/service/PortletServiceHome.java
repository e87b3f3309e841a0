/* Stand-in for the portal's interface: the home of a portlet service, looked up in JNDI. */
package com.ibm.portal.portlet.service;

public interface PortletServiceHome
{
  public Object getPortletService(Class<?> serviceInterface) throws PortletServiceUnavailableException;
}
