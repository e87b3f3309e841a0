package com.ibm.usmi.console.welcome;

import com.ibm.usmi.console.faces.binding.BaseMethodBinding;

import java.util.ArrayList;
import java.util.List;

import javax.faces.component.UIComponentBase;
import javax.faces.context.FacesContext;
import javax.faces.el.EvaluationException;
import javax.faces.el.MethodNotFoundException;
import javax.faces.el.ValueBinding;

/**
 * Method binding that launches the title task of one readiness component. Only the component key
 * and a binding to the welcome page bean are kept, so the bean is looked up again on each invoke.
 */
public class WelcomeCompTitleTaskMethodBinding extends BaseMethodBinding
{
  private ValueBinding m_beanBinding = null;
  private Long m_compKey;

  
  /**
   * Needed so the binding can be re-created before restoreState fills it in.
   */
  public WelcomeCompTitleTaskMethodBinding()
  {
    
  }

  /** Constructs a method binding which resolves the given readiness component key, to get the component's title task, and launch that task.
   *  @param welcomePageBean The welcome page bean, from which the bean valuebinding reference will be obtained
   *  @param key The readiness component key
   */
  public WelcomeCompTitleTaskMethodBinding(WelcomePageBean welcomePageBean, Long key)
  {
    super(null);
    m_beanBinding = welcomePageBean.getWelcomePageBeanValueBinding();
    m_compKey = key;
  }

  public Object invoke(FacesContext context, Object[] params) throws EvaluationException, MethodNotFoundException 
  {
    WelcomePageBean bean = (WelcomePageBean)m_beanBinding.getValue(context);
    bean.launchTitleTask(m_compKey);
    return null;  // no outcome
  }
  
  /**
   * Slots must be read in the order saveState writes them: 0 superclass state, 1 component key, 2
   * bean binding.
   */
  public void restoreState(FacesContext context, Object state)
  {
    Object[] values = (Object[])state;
    
    int i = 0;
    super.restoreState(context, values[i++]);
    m_compKey = (Long) values[i++];
    m_beanBinding = (ValueBinding) UIComponentBase.restoreAttachedState(context, values[i++]);
  }

  public Object saveState(FacesContext context)
  {
    List<Object> state = new ArrayList<Object>();
    
    state.add(super.saveState(context));
    state.add(m_compKey);
    state.add(UIComponentBase.saveAttachedState(context, m_beanBinding));
    
    return state.toArray();
  }
}
