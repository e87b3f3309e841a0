package com.ibm.usmi.console.welcome;

import com.ibm.usmi.console.faces.model.AbstractTabbedPanelHandler;
import com.ibm.usmi.console.faces.model.IPage;
import com.ibm.usmi.console.faces.model.ITabbedPanelDynamicPage;
import com.ibm.usmi.console.faces.model.PageSet;
import com.ibm.usmi.console.faces.utils.UIFacesUtils;
import com.ibm.usmi.console.widgets.navigator.INavController;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.faces.context.FacesContext;

public class WelcomeTabbedPanelHandler extends AbstractTabbedPanelHandler 
{
	public static final String COPYRIGHT = "(C)Copyright Example Corp. 2004, 2005, 2006, 2007";

	public static final int DEFAULT_PAGE_WIDTH = 550;
	public static final int DEFAULT_PAGE_HEIGHT = 150;
    public static final int DEFAULT_COL_WIDTH = 100;

    private String m_id; // Unique ID for the FacesContext
    
	// The backing navigation elements to which this handler is tied.
    private INavController m_navController;
    
    // The list of ITabbedPanelDynamicPage's that this view works with.
    private PageSet m_pageSet;    

    // The Locale used by this handler.
    private Locale m_locale;
    
    public WelcomeTabbedPanelHandler( WelcomePageBean bean )
    {
    	// E.g. client id "abc" gives "abc_WelcomeTabbedPanelHandler".
    	m_id = bean.getClientId() + "_WelcomeTabbedPanelHandler";
        // Taken once from the current FacesContext, so the handler must be built during a request,
        // and it keeps that locale afterwards.
        m_locale = UIFacesUtils.getLocale( FacesContext.getCurrentInstance() );

    	// Pages are added later through setDynamicPages().
    	m_pageSet = new PageSet();        
    }

    public String getId()
    {
        return m_id;
    }

    
    public Locale getLocale()
    {
    	return m_locale;
    }
    
	/* 
	 * After this is called, the object is not meant to be used anymore.
	 */
	public void cleanUp()
	{
		// Release the page set.
	    m_pageSet = null;
	}
	
	public String getCollectionLabel()
	{
		return m_navController.getNavCollection().getLabel();
	}
	
	public PageSet getBeans()
	{
		return m_pageSet;
	}
	
	/**
	 * Adds the given pages to this view and resets it.
	 * @param pages list of ITabbedPanelDynamicPage's that this view works with.
	 */
	public void setDynamicPages(List<ITabbedPanelDynamicPage> pages)
	{		
		// Wire up the page beans.
		for( ITabbedPanelDynamicPage page : pages)
		{
			// Pages are added to any already in the set; reset() runs once after all of them are
			// added.
			m_pageSet.addBean( page );
		}
		
		this.reset();
	}
	
	/**
	 * @return the dynamic pages added to this view
	 */
	public List<ITabbedPanelDynamicPage> getDynamicPages() 
	{
		ArrayList<ITabbedPanelDynamicPage> pages = 
			new ArrayList<ITabbedPanelDynamicPage>();
		
		// The order here is fixed regardless of insertion order: getting started, readiness,
		// tutorial. The first two are skipped when absent; the tutorial page is added without a
		// check.
		IPage page = m_pageSet.getBean( WelcomeGettingStartedPage.PAGE_ID );
		if( page != null )
		{
            pages.add( (ITabbedPanelDynamicPage)page );
		}
		page = m_pageSet.getBean( WelcomeReadinessPage.PAGE_ID );
		if( page != null )
		{
            pages.add( (ITabbedPanelDynamicPage)page );
		}
        pages.add( (ITabbedPanelDynamicPage)m_pageSet.getBean( WelcomeTutorialPage.PAGE_ID ) );
		return pages;
	}

	public String cancelButtonAction()
	{
		// Both cancel and finish release the page set. After that, getBeans returns null and
		// setDynamicPages can no longer be used.
		cleanUp();
		return null;
	}
	
    protected boolean finish()
	{
	    cleanUp();
	    
		return true;
	}

}
