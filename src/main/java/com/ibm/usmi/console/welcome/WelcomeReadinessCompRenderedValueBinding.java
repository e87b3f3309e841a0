/*
 * Decides, per request, whether a readiness component's title link is shown: it resolves the
 * welcome page bean through its stored binding, fetches the component's title task by key, and
 * answers true only when that task exists and the user is authorized for it.
 */
package com.ibm.usmi.console.welcome;

import com.ibm.usmi.console.faces.binding.BaseValueBinding;
import com.ibm.usmi.services.task.ITask;

import java.util.ArrayList;
import java.util.List;

import javax.faces.component.UIComponentBase;
import javax.faces.context.FacesContext;
import javax.faces.el.EvaluationException;
import javax.faces.el.PropertyNotFoundException;
import javax.faces.el.ValueBinding;

public class WelcomeReadinessCompRenderedValueBinding extends BaseValueBinding
{
  public static final String COPYRIGHT =  "(C)Copyright Sample Vendor Inc. 2004, 2005, 2006, 2007";

  private Long m_readinessCompKey;
  private ValueBinding m_beanBinding;
  
  
  public WelcomeReadinessCompRenderedValueBinding()
  {

  }
  
  /**
   * The argument order here is bean then key, unlike the message and status bindings, which take
   * the key first.
   */
  public WelcomeReadinessCompRenderedValueBinding(WelcomePageBean wpBean, Long readinessCompKey)
  {
    super(true, Boolean.class);
    m_readinessCompKey = readinessCompKey;
    m_beanBinding = wpBean.getWelcomePageBeanValueBinding();
  }
  
  public Object getValue(FacesContext context) throws EvaluationException, PropertyNotFoundException
  {
    WelcomePageBean bean = (WelcomePageBean)m_beanBinding.getValue(context);
    
    // rendered only if the readiness component has a title task the user is authorized for
    ITask summaryTask = bean.getReadinessCompTitleTask(m_readinessCompKey);
    // The null check comes first so isUserAuthorized is never called without a task; a missing
    // task simply hides the link.
    if (null != summaryTask && bean.isUserAuthorized(summaryTask) == true)
    {
      return true;
    }
    else
    {
      return false;
    }
  }
  
  
  public void restoreState(FacesContext context, Object state)
  {
    Object[] values = (Object[])state;
    
    int i = 0;
    // Restore order mirrors saveState: base state, key, then binding.
    super.restoreState(context, values[i++]);
    m_readinessCompKey = (Long)values[i++];
    m_beanBinding = (ValueBinding) UIComponentBase.restoreAttachedState(context, values[i++]);
  }

  public Object saveState(FacesContext context)
  {
    List<Object> list = new ArrayList<Object>();
    list.add(super.saveState(context));
    list.add(m_readinessCompKey);
    list.add(UIComponentBase.saveAttachedState(context, m_beanBinding));
    
    return list.toArray();  
  }
}
