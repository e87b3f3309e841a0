/* Stand-in for the console's class: a read-only value binding to a given value. The value is
   saved with the view state as it is. */
package com.ibm.usmi.console.faces.binding;

import javax.faces.context.FacesContext;

public class GenericValueBinding extends BaseValueBinding
{
  private Object m_value;

  public GenericValueBinding()
  {
  }

  public GenericValueBinding(Class<?> type, Object value)
  {
    super(true, type);
    m_value = value;
  }

  public Object getValue(FacesContext context)
  {
    return m_value;
  }

  public Object saveState(FacesContext context)
  {
    return new Object[] { super.saveState(context), m_value };
  }

  public void restoreState(FacesContext context, Object state)
  {
    Object[] values = (Object[]) state;
    super.restoreState(context, values[0]);
    m_value = values[1];
  }
}
