/*
 * Provides the label of one task within a readiness component, picked by component key and task
 * index, by asking the welcome page bean, which is resolved through a stored binding on every
 * call.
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

public class WelcomeReadinessCompTaskLabelValueBinding  extends BaseValueBinding
{
  public static final String COPYRIGHT =  "(C)Copyright Sample Vendor Inc. 2004, 2005, 2006, 2007";

  private Long m_readinessCompKey;
  private ValueBinding m_beanBinding;
  private Integer m_taskIndex;
  
  public WelcomeReadinessCompTaskLabelValueBinding()
  {

  }
  
  /**
   * The index is kept as given; what an index past the component's task list returns is decided by
   * the bean.
   */
  public WelcomeReadinessCompTaskLabelValueBinding( WelcomePageBean wpBean, Long readinessCompKey, Integer taskIndex)
  {
    super(true, String.class);
    m_readinessCompKey = readinessCompKey;
    m_beanBinding = wpBean.getWelcomePageBeanValueBinding();
    m_taskIndex = taskIndex;
  }
  
  public Object getValue(FacesContext context) throws EvaluationException, PropertyNotFoundException
  {
    WelcomePageBean bean = (WelcomePageBean)m_beanBinding.getValue(context);
    return bean.getReadinessCompTaskLabel(m_readinessCompKey, m_taskIndex);
  }
  
  
  public void restoreState(FacesContext context, Object state)
  {
    Object[] values = (Object[])state;
    
    int i = 0;
    // This class saves the index after the binding, so restore reads key, binding, then index;
    // changing the order in one method without the other would cast the wrong entries.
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
