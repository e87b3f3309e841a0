/*
 * JSF method binding for a task link of a welcome component. It carries a component key and a task
 * index, and when invoked it resolves the WelcomePageBean through its value binding and asks the
 * bean to launch that task. Its four state parts are saved and restored in a fixed order so the
 * link keeps its target across requests.
 */
package com.ibm.usmi.console.welcome;

import com.ibm.usmi.console.faces.binding.BaseMethodBinding;

import java.util.ArrayList;

import javax.faces.component.UIComponentBase;
import javax.faces.context.FacesContext;
import javax.faces.el.EvaluationException;
import javax.faces.el.MethodNotFoundException;
import javax.faces.el.ValueBinding;

public class WelcomeCompTaskMethodBinding extends BaseMethodBinding
{
    /**
     * Value binding to the WelcomePageBean.
     */
    private ValueBinding m_beanBinding = null;
    
    /**
     * Method name; not used.
     */
    private String m_methodName = null;
    
    /**
     * Identifies Component for which this link has been created
     */    
    private Long m_compKey;
    
    /**
     * Task index
     */
    private Integer m_taskIndex;
    
    /**
     * No-arg constructor.
     */
    public WelcomeCompTaskMethodBinding()
    {
    }

    public WelcomeCompTaskMethodBinding( WelcomePageBean bean, Long compKey, Integer taskIndex )
    {
        super( null );
        // Keeps the bean's value binding rather than the bean, so the bean is looked up afresh on
        // each invoke.
        m_beanBinding = bean.getWelcomePageBeanValueBinding();
        m_compKey = compKey;
        m_taskIndex = taskIndex;
    }

    public Object invoke( FacesContext context, Object[] parms )
        throws EvaluationException, MethodNotFoundException
    {
        // The parameters are ignored. The target comes only from the stored key and index, and
        // null is always returned.
        WelcomePageBean bean = (WelcomePageBean) m_beanBinding.getValue( context );
        
        // call welcome page to launch relevant task
        bean.launchTask( m_compKey, m_taskIndex );
                
        return null;        
        
    }
   
    
    public void restoreState( FacesContext context, Object state ) 
    {
        // The order must match saveState exactly: superclass state, component key, bean binding,
        // task index. If the key and binding were swapped in only one of the two methods, the Long
        // cast would receive the binding's state and throw a ClassCastException.
        Object[] values = (Object[]) state;
        int      i      = 0;
        
        super.restoreState( context, values[ i++ ] );
        m_compKey = (Long)values[ i++ ];
        m_beanBinding = (ValueBinding) UIComponentBase.restoreAttachedState(
                        context, values[ i++ ] );
        m_taskIndex = (Integer)values[ i++ ];
       
    }

    public Object saveState( FacesContext context ) 
    {
        ArrayList<Object> state = new ArrayList<Object>();
        
        state.add( super.saveState( context ) );
        // The key and index are Long and Integer and are stored as they are; only the value
        // binding goes through saveAttachedState.
        state.add( m_compKey );
        state.add( UIComponentBase.saveAttachedState( context, m_beanBinding ) );
        state.add( m_taskIndex );        

        return state.toArray();
    }
}
