/* Stand-in for the console's class: a value binding that saves and restores its type and
   read-only flag with the view state. */
package com.ibm.usmi.console.faces.binding;

import javax.faces.component.StateHolder;
import javax.faces.context.FacesContext;
import javax.faces.el.PropertyNotFoundException;
import javax.faces.el.ValueBinding;

public abstract class BaseValueBinding extends ValueBinding implements StateHolder
{
  private boolean m_readOnly = true;
  private Class<?> m_type = Object.class;
  private boolean m_transient = false;

  public BaseValueBinding()
  {
  }

  public BaseValueBinding(boolean readOnly, Class<?> type)
  {
    m_readOnly = readOnly;
    m_type = type;
  }

  public Class getType(FacesContext context)
  {
    return m_type;
  }

  public boolean isReadOnly(FacesContext context)
  {
    return m_readOnly;
  }

  public void setValue(FacesContext context, Object value)
  {
    throw new PropertyNotFoundException(getClass().getName() + " is read-only");
  }

  public Object saveState(FacesContext context)
  {
    return new Object[] { Boolean.valueOf(m_readOnly), m_type };
  }

  public void restoreState(FacesContext context, Object state)
  {
    Object[] values = (Object[]) state;
    m_readOnly = ((Boolean) values[0]).booleanValue();
    m_type = (Class<?>) values[1];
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
