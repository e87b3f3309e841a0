/*
 * Turns a click on one of the welcome page's fixed links into an action: each instance holds a
 * link id, and on invoke it resolves the current welcome page bean through a stored value binding
 * and dispatches on that id to the bean or its page data. Only the id and the binding survive
 * state saving, so the bean is looked up fresh on each request.
 */
package com.ibm.usmi.console.welcome;

import com.ibm.usmi.console.faces.binding.BaseMethodBinding;

import java.util.ArrayList;
import java.util.List;

import javax.faces.component.UIComponentBase;
import javax.faces.context.FacesContext;
import javax.faces.el.EvaluationException;
import javax.faces.el.MethodNotFoundException;
import javax.faces.el.ValueBinding;

public class WelcomePageTaskMethodBinding extends BaseMethodBinding
{
  private ValueBinding m_beanBinding = null;
  private Integer m_taskId;

  
  public WelcomePageTaskMethodBinding()
  {
    
  }

  public WelcomePageTaskMethodBinding(WelcomePageBean bean, Integer taskId)
  {
    super(null);
    m_beanBinding = bean.getWelcomePageBeanValueBinding();
    m_taskId = taskId;
  }

  /**
   * Returns null so no navigation outcome is produced; the link's effect comes only from the
   * launch call. An id matching no case launches nothing.
   */
  public Object invoke(FacesContext context, Object[] params) throws EvaluationException, MethodNotFoundException 
  {
    WelcomePageBean bean = (WelcomePageBean)m_beanBinding.getValue(context);
    WelcomePageData wpd = bean.getWelcomePageData();
    
    switch (m_taskId)
    {
    // invoke ISC welcome
    case WelcomePageBean.ABOUT_CONSOLE_LINK:
      bean.launchISCWelcomePage();
      break;
      
    // launch Web resources url
    case WelcomePageBean.WEB_RESOURCES_LINK:
      // The URL is read from page data at click time, so a changed URL takes effect without
      // rebuilding the binding.
      bean.launchURL(wpd.getWebResourcesURL());
      break;  

    // show updates
    case WelcomePageBean.VIEW_UPDATES_LINK:
      wpd.launchViewUpdates();
      break;
      
    // launch the task map   
    case WelcomePageBean.FIND_TASK_LINK:
      bean.launchPage(WelcomePageBean.FIND_TASK_PAGE);
      break;
     
    // launch the QFD wizard  
    case WelcomePageBean.FIND_RESOURCE_LINK:
      bean.launchPage(WelcomePageBean.FIND_RESOURCE_PAGE);
      break;
      
    // launch user defined task 
    case WelcomePageBean.USER_DEFINED_LINK:
      wpd.launchUserDefinedLink();
      break;
    }
    return null;  // no outcome
  }
  
  public void restoreState(FacesContext context, Object state)
  {
    Object[] values = (Object[])state;
    
    int i = 0;
    // Restore reads entries in the same order saveState wrote them: base state, id, then binding.
    super.restoreState(context, values[i++]);
    m_taskId = (Integer) values[i++];
    m_beanBinding = (ValueBinding) UIComponentBase.restoreAttachedState(context, values[i++]);
  }

  public Object saveState(FacesContext context)
  {
    List<Object> state = new ArrayList<Object>();
    
    state.add(super.saveState(context));
    state.add(m_taskId);
    state.add(UIComponentBase.saveAttachedState(context, m_beanBinding));
    
    return state.toArray();
  }
}
