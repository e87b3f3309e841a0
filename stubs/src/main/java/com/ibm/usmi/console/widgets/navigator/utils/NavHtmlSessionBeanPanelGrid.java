/* Stand-in for the console's class: a panel grid whose backing bean is kept in the session. */
package com.ibm.usmi.console.widgets.navigator.utils;

import java.util.Map;

import javax.faces.component.html.HtmlPanelGrid;
import javax.faces.context.FacesContext;

public abstract class NavHtmlSessionBeanPanelGrid extends HtmlPanelGrid
{
  private boolean m_initialized = false;

  public abstract NavBaseUIComponentBean constructBackingBean();

  /**
   * Returns the bean the session holds for this component, constructing and storing it first
   * when there is none.
   */
  public NavBaseUIComponentBean getNavBaseUIComponentBean()
  {
    FacesContext context = FacesContext.getCurrentInstance();
    Map<String, Object> session = context.getExternalContext().getSessionMap();
    String key = NavBaseUIComponentBean.getSessionKey(getClientId(context));
    NavBaseUIComponentBean bean = (NavBaseUIComponentBean) session.get(key);
    if (bean == null)
    {
      bean = constructBackingBean();
      session.put(key, bean);
    }
    return bean;
  }

  public boolean isInitialized()
  {
    return m_initialized;
  }

  public void init(FacesContext context)
  {
    m_initialized = true;
  }
}
