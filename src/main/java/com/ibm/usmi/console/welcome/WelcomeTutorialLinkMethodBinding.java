/*
 * JSF method binding behind each tutorial link. It holds a value binding that resolves the welcome
 * page bean, plus the tutorial's key, and invoke asks the bean to launch that tutorial. saveState
 * and restoreState must use the same element order (superclass state, key, bean binding) so the
 * binding survives a state round trip.
 */
package com.ibm.usmi.console.welcome;

import com.ibm.usmi.console.faces.binding.BaseMethodBinding;

import java.util.ArrayList;

import javax.faces.component.UIComponentBase;
import javax.faces.context.FacesContext;
import javax.faces.el.EvaluationException;
import javax.faces.el.MethodNotFoundException;
import javax.faces.el.ValueBinding;

/**
 * This class is the method binding for the link that
 * will launch a tutorial component.
 */



public class WelcomeTutorialLinkMethodBinding
    extends BaseMethodBinding
{
    private ValueBinding m_beanBinding = null;
    private Long           m_key         = null;

    /**
     * Leaves both fields null; restoreState must fill them before invoke is called, or resolving
     * the bean fails.
     */
    public WelcomeTutorialLinkMethodBinding() { }


    public WelcomeTutorialLinkMethodBinding(WelcomePageBean bean, Long tutorialKey)
    {
        super(null);
        // Keeps the binding rather than the bean, so each invoke resolves whatever bean instance
        // is current for that request.
        m_beanBinding = bean.getWelcomePageBeanValueBinding();
        m_key = tutorialKey;
    }

    public Object invoke(FacesContext context, Object[] parms)
        throws EvaluationException, MethodNotFoundException
    {

        WelcomePageBean bean = (WelcomePageBean)m_beanBinding.getValue(context);
        // The parms argument is ignored; the stored key alone picks the tutorial.
        bean.launchTutorial(m_key);
        return null;
    }

    @Override
    public void restoreState(FacesContext context, Object state)
    {
        Object[] values = (Object[])state;
        int      i      = 0;
        super.restoreState(context, values[i++]);
        m_key = (Long)values[i++];
        // Index order here must mirror the add order in saveState.
        m_beanBinding = (ValueBinding)
            UIComponentBase.restoreAttachedState(context, values[i++]);
    }

    @Override
    public Object saveState(FacesContext context)
    {
        ArrayList<Object> state = new ArrayList<Object>();
        state.add(super.saveState(context));
        state.add(m_key);
        state.add(UIComponentBase.saveAttachedState(context, m_beanBinding));
        return state.toArray();
    }
}
