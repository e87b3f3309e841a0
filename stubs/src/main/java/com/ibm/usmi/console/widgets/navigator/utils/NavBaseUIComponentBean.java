/* Stand-in for the console's class: the backing bean of a UI component, kept in the session
   under its component's client id and found again there through a state-saving value binding. */
package com.ibm.usmi.console.widgets.navigator.utils;

import com.ibm.usmi.console.faces.binding.BaseValueBinding;
import com.ibm.usmi.console.faces.utils.UIFacesUtils;

import java.io.Serializable;
import java.util.Locale;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.el.ValueBinding;
import javax.portlet.PortletSession;

public abstract class NavBaseUIComponentBean extends NavSessionScopedManagedBean implements Serializable
{
  private static final long serialVersionUID = 1L;

  private final String m_clientId;
  private final Locale m_locale;
  private final transient PortletSession m_portletSession;

  public NavBaseUIComponentBean(UIComponent component)
  {
    FacesContext context = FacesContext.getCurrentInstance();
    m_clientId = component.getClientId(context);
    m_locale = UIFacesUtils.getLocale(context);
    m_portletSession = (PortletSession) context.getExternalContext().getSession(true);
  }

  static String getSessionKey(String clientId)
  {
    return NavBaseUIComponentBean.class.getName() + ":" + clientId;
  }

  public String getClientId()
  {
    return m_clientId;
  }

  public Locale getLocale()
  {
    return m_locale;
  }

  public PortletSession getPortletSession()
  {
    return m_portletSession;
  }

  public abstract boolean isRefreshed();

  public ValueBinding getNavSessionUIComponentBeanRetrievalValueBinding()
  {
    return new RetrievalValueBinding(getSessionKey(m_clientId));
  }

  /**
   * A bean written into saved view state is written as its session key and read back as the
   * bean that the session holds under that key.
   */
  protected Object writeReplace()
  {
    return new SessionReference(getSessionKey(m_clientId));
  }

  private static Object lookUp(FacesContext context, String key)
  {
    return context.getExternalContext().getSessionMap().get(key);
  }

  private static class SessionReference implements Serializable
  {
    private static final long serialVersionUID = 1L;
    private final String m_key;

    SessionReference(String key)
    {
      m_key = key;
    }

    private Object readResolve()
    {
      return lookUp(FacesContext.getCurrentInstance(), m_key);
    }
  }

  public static class RetrievalValueBinding extends BaseValueBinding
  {
    private String m_key;

    public RetrievalValueBinding()
    {
    }

    RetrievalValueBinding(String key)
    {
      super(true, NavBaseUIComponentBean.class);
      m_key = key;
    }

    public Object getValue(FacesContext context)
    {
      return lookUp(context, m_key);
    }

    public Object saveState(FacesContext context)
    {
      return new Object[] { super.saveState(context), m_key };
    }

    public void restoreState(FacesContext context, Object state)
    {
      Object[] values = (Object[]) state;
      super.restoreState(context, values[0]);
      m_key = (String) values[1];
    }
  }
}
