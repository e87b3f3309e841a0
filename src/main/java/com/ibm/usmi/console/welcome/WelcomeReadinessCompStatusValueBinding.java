/*
 * Builds the path of the status file for one readiness component, resolving the welcome page bean
 * each time and joining the web application's context path to the relative path the bean returns
 * for the component key.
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

public class WelcomeReadinessCompStatusValueBinding  extends BaseValueBinding
{
  public static final String COPYRIGHT =  "(C)Copyright Sample Vendor Inc. 2004, 2005, 2006, 2007";

  private Long m_readinessCompKey;
  private ValueBinding m_beanBinding;
  
  public WelcomeReadinessCompStatusValueBinding()
  {

  }
  
  public WelcomeReadinessCompStatusValueBinding(Long key, WelcomePageBean wPBean)
  {
    super(true, String.class);
    m_readinessCompKey = key;
    m_beanBinding = wPBean.getWelcomePageBeanValueBinding();
  }

  public Object getValue(FacesContext context) throws EvaluationException, PropertyNotFoundException
  {
    WelcomePageBean bean = (WelcomePageBean)m_beanBinding.getValue(context);
    // The context path is prefixed so the bean can return paths relative to the application; for
    // example a context path of /console and a status file of /images/ok.gif give
    // /console/images/ok.gif.
    return context.getExternalContext().getRequestContextPath() + bean.getReadinessStatusFile(m_readinessCompKey);
  }

  public void restoreState(FacesContext context, Object state)
  {
    Object[] values = (Object[])state;
    
    int i = 0;
    // Read back in saved order: base state, key, binding.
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
