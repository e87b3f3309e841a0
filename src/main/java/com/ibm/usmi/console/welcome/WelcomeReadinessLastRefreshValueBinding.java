/*
 * Supplies the text of the last-refresh label on the readiness page: each evaluation reads the
 * welcome page bean through a stored binding and returns its last refresh date and time. The
 * binding is saved and restored with the JSF view state, so the label can still find the bean
 * after the view is restored.
 */
package com.ibm.usmi.console.welcome;

import com.ibm.usmi.console.faces.binding.BaseValueBinding;

import java.util.ArrayList;

import javax.faces.component.UIComponentBase;
import javax.faces.context.FacesContext;
import javax.faces.el.EvaluationException;
import javax.faces.el.PropertyNotFoundException;
import javax.faces.el.ValueBinding;

/**
 * The class that will
 * display the last time the readiness page was refreshed.
 */
public class WelcomeReadinessLastRefreshValueBinding extends BaseValueBinding
{
	public static final String COPYRIGHT =      "(C)Copyright Example Corp. 2004, 2005, 2006, 2007";

    private ValueBinding m_beanBinding;

    /**
     * Lets the binding be created empty and then filled in by restoreState when the view is
     * restored.
     */
    public WelcomeReadinessLastRefreshValueBinding()
    {
    }

    public WelcomeReadinessLastRefreshValueBinding(WelcomePageBean bean)
    {
        super(true, String.class);
        // Keeps the bean's own binding rather than the bean itself, so each request resolves the
        // bean anew.
        m_beanBinding = bean.getWelcomePageBeanValueBinding();
    }
    public Object getValue(FacesContext context) throws EvaluationException, PropertyNotFoundException
    {
        WelcomePageBean bean = (WelcomePageBean)m_beanBinding.getValue(context);
        return bean.getLastRefreshDateTime();
    }

    public void restoreState(FacesContext context, Object state)
    {
        // Slots are read in the order saveState writes them, with the base state first and then
        // the bean binding.
        Object[] s = (Object[])state;
        int i=0;
        super.restoreState(context, s[i++]);
        m_beanBinding = (ValueBinding)UIComponentBase.restoreAttachedState(context, s[i++]);
    }
    public Object saveState(FacesContext context)
    {
        ArrayList<Object> v = new ArrayList<Object>();
        v.add(super.saveState(context));
        v.add(UIComponentBase.saveAttachedState(context, m_beanBinding));
        return v.toArray();
    }
}
