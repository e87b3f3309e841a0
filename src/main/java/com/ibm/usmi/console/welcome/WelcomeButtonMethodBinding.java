/*
 * JSF method binding for welcome page buttons. At invoke time it finds the WelcomePageBean through
 * a value binding and refreshes its data when the triggering component's id equals
 * WelcomePageBean.REFRESH_BUTTON. The bean binding is saved and restored with the component state
 * so the button keeps working across requests.
 */
package com.ibm.usmi.console.welcome;

import com.ibm.usmi.console.faces.binding.BaseMethodBinding;

import java.util.ArrayList;

import javax.faces.component.UIComponentBase;
import javax.faces.context.FacesContext;
import javax.faces.el.EvaluationException;
import javax.faces.el.MethodNotFoundException;
import javax.faces.el.ValueBinding;
import javax.faces.event.ActionEvent;

public class WelcomeButtonMethodBinding extends BaseMethodBinding
{
    /**
     * Value binding to the WelcomePageBean.
     */
    private ValueBinding m_beanBinding = null;
    
    /**
     * No-arg constructor.
     */
    public WelcomeButtonMethodBinding()
    {
    }

    public WelcomeButtonMethodBinding( WelcomePageBean bean )
    {
        super( null );
        // Keeps the bean's value binding instead of the bean, so invoke resolves the current bean
        // from the context and state saving only has to cover the binding.
        m_beanBinding = bean.getWelcomePageBeanValueBinding();
    }

    public Object invoke( FacesContext context, Object[] parms )
        throws EvaluationException, MethodNotFoundException
    {
        WelcomePageBean bean = (WelcomePageBean) m_beanBinding.getValue( context );
        
        // The first parameter must be an ActionEvent. Any other component id does nothing, and the
        // result is null in every case.
        ActionEvent  ae = (ActionEvent) parms[ 0 ];
        String compID = ae.getComponent().getId();
  
        if( compID.equals( WelcomePageBean.REFRESH_BUTTON ) )
        {
            bean.refreshWelcomeData();
        }
        
        return null;
        
    }
    
    public void restoreState( FacesContext context, Object state ) 
    {
        // Reads the array in the order saveState writes it: superclass state first, then the bean
        // binding.
        Object[] values = (Object[]) state;
        int      i      = 0;
        
        super.restoreState( context, values[ i++ ] );
        m_beanBinding = (ValueBinding) UIComponentBase.restoreAttachedState(
                        context, values[ i++ ] );
    }

    public Object saveState( FacesContext context ) 
    {
        ArrayList<Object> state = new ArrayList<Object>();
        
        state.add( super.saveState( context ) );
        state.add( UIComponentBase.saveAttachedState( context, m_beanBinding ) );

        return state.toArray();
    }
}
