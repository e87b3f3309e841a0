/* Stand-in for the console's class: records in the portlet session which containers the console
   is to refresh on the page. */
package com.ibm.usmi.console.widgets.utils;

import java.util.ArrayList;
import java.util.List;

import javax.portlet.PortletSession;

public class UsmcUIUtils
{
  public static final String REFRESH_CONTAINERS = UsmcUIUtils.class.getName() + ".refreshContainers";

  @SuppressWarnings("unchecked")
  public static void dynamicRefreshContainer(PortletSession session, String componentId)
  {
    List<String> ids = (List<String>) session.getAttribute(REFRESH_CONTAINERS);
    if (ids == null)
    {
      ids = new ArrayList<String>();
      session.setAttribute(REFRESH_CONTAINERS, ids);
    }
    ids.add(componentId);
  }
}
