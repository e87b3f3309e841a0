/* Stand-in for the console's class: a method binding that saves and restores its return type
   with the view state. */
package com.ibm.usmi.console.faces.binding;

import javax.faces.component.StateHolder;
import javax.faces.context.FacesContext;
import javax.faces.el.MethodBinding;

public abstract class BaseMethodBinding extends MethodBinding implements StateHolder
{
  private Class<?> m_type = null;
  private boolean m_transient = false;

  public BaseMethodBinding()
  {
  }

  public BaseMethodBinding(Class<?> type)
  {
    m_type = type;
  }

  public Class getType(FacesContext context)
  {
    return m_type;
  }

  public Object saveState(FacesContext context)
  {
    return m_type;
  }

  public void restoreState(FacesContext context, Object state)
  {
    m_type = (Class<?>) state;
  }

  public boolean isTransient()
  {
    return m_transient;
  }

  public void setTransient(boolean newTransientValue)
  {
    m_transient = newTransientValue;
  }
}
