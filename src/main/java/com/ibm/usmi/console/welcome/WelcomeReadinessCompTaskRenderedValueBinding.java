/*
 * Answers whether a task slot of a readiness component should be shown: it resolves the welcome
 * page bean, looks up the task at the given index for the given component key, and reports true
 * just when a task is there.
 */
package com.ibm.usmi.console.welcome;

import com.ibm.usmi.console.faces.binding.BaseValueBinding;

import java.util.ArrayList;
import java.util.List;

import javax.faces.component.UIComponentBase;
import javax.faces.context.FacesContext;
import javax.faces.el.EvaluationException;
import javax.faces.el.PropertyNotFoundException;
import javax.faces.el.ValueBinding;

public class WelcomeReadinessCompTaskRenderedValueBinding extends BaseValueBinding
{
  public static final String COPYRIGHT =  "(C)Copyright Sample Vendor Inc. 2004, 2005, 2006, 2007";
  
  private Long m_readinessCompKey;
  private ValueBinding m_beanBinding;
  private Integer m_taskIndex;
  
  public WelcomeReadinessCompTaskRenderedValueBinding()
  {

  }
  
  public WelcomeReadinessCompTaskRenderedValueBinding(WelcomePageBean wpBean, Long readinessCompKey, Integer taskIndex)
  {
    // Value type is Boolean, matching the Boolean that getValue returns.
    super(true, Boolean.class);
    m_readinessCompKey = readinessCompKey;
    m_beanBinding = wpBean.getWelcomePageBeanValueBinding();
    m_taskIndex = taskIndex;
  }
  
  public Object getValue(FacesContext context) throws EvaluationException, PropertyNotFoundException
  {
    WelcomePageBean bean = (WelcomePageBean)m_beanBinding.getValue(context);
    // Only presence is tested here; unlike the title-task rendered binding, the user's
    // authorization is not consulted.
    return new Boolean(null != bean.getReadinessCompTask(m_readinessCompKey, m_taskIndex));
  }
  
  
  public void restoreState(FacesContext context, Object state)
  {
    Object[] values = (Object[])state;
    
    int i = 0;
    // Entries are restored in the same order saveState writes them, with the task index last.
    super.restoreState(context, values[i++]);
    m_readinessCompKey = (Long)values[i++];
    m_beanBinding = (ValueBinding) UIComponentBase.restoreAttachedState(context, values[i++]);
    m_taskIndex = (Integer)values[i++];
  }

  public Object saveState(FacesContext context)
  {
    List<Object> list = new ArrayList<Object>();
    list.add(super.saveState(context));
    list.add(m_readinessCompKey);
    list.add(UIComponentBase.saveAttachedState(context, m_beanBinding));
    list.add(m_taskIndex);
    
    return list.toArray();
  }
}
