/* Stand-in for the console's class: a read-only value binding to one bean property of the value
   that another binding gives. */
package com.ibm.usmi.console.faces.binding;

import java.beans.Introspector;
import java.beans.PropertyDescriptor;

import javax.faces.component.UIComponentBase;
import javax.faces.context.FacesContext;
import javax.faces.el.EvaluationException;
import javax.faces.el.PropertyNotFoundException;
import javax.faces.el.ValueBinding;

public class GenericVariableBinding extends BaseValueBinding
{
  private ValueBinding m_base;
  private String m_property;

  public GenericVariableBinding()
  {
  }

  public GenericVariableBinding(ValueBinding base, String property, Class<?> type)
  {
    super(true, type);
    m_base = base;
    m_property = property;
  }

  public Object getValue(FacesContext context)
  {
    Object bean = m_base.getValue(context);
    if (bean == null)
    {
      return null;
    }
    try
    {
      for (PropertyDescriptor pd : Introspector.getBeanInfo(bean.getClass()).getPropertyDescriptors())
      {
        if (pd.getName().equals(m_property) && pd.getReadMethod() != null)
        {
          return pd.getReadMethod().invoke(bean);
        }
      }
    }
    catch (Exception e)
    {
      throw new EvaluationException(e);
    }
    throw new PropertyNotFoundException(m_property);
  }

  public Object saveState(FacesContext context)
  {
    return new Object[] { super.saveState(context), UIComponentBase.saveAttachedState(context, m_base), m_property };
  }

  public void restoreState(FacesContext context, Object state)
  {
    Object[] values = (Object[]) state;
    super.restoreState(context, values[0]);
    m_base = (ValueBinding) UIComponentBase.restoreAttachedState(context, values[1]);
    m_property = (String) values[2];
  }
}
