/*
 * Builds the readiness tab of the welcome page as a JSF component tree. The constructor takes the
 * readiness map from the bean and registers the grid id with it. getPage then lays out a
 * description, one block per displayed readiness entry in ascending key order, and a refresh
 * button with a last-refresh label. Most per-entry values (status icon, message, task labels,
 * visibility) are value bindings keyed by the map key, so they are read from the bean at render
 * time, while the title and version are fixed when the tree is built.
 */
package com.ibm.usmi.console.welcome;

import com.ibm.faces.component.html.HtmlGraphicImageEx;
import com.ibm.faces.component.html.HtmlPanelBox;
import com.ibm.sysmgmt.utils.LocalizedMessage;
import com.ibm.usmi.console.faces.model.ITabbedPanelDynamicPage;
import com.ibm.usmi.console.faces.model.PageStatus;
import com.ibm.usmi.console.faces.utils.UIFacesUtils;
import com.ibm.usmi.console.portlet.ErrorMessageHelper;
import com.ibm.usmi.console.widgets.navigator.utils.NavHtmlPanelGrid;
import com.ibm.usmi.console.widgets.utils.UsmcTimer;
import com.ibm.usmi.console.widgets.utils.UsmcTimerLogUtils;
import com.ibm.usmi.services.task.ITask;

import java.util.Collection;
import java.util.Iterator;
import java.util.TreeMap;
import java.util.logging.Level;

import javax.faces.component.UIComponent;
import javax.faces.component.html.HtmlOutputText;
import javax.faces.component.html.HtmlPanelGrid;
import javax.faces.context.FacesContext;
import javax.faces.el.ValueBinding;

import org.eclipse.core.runtime.CoreException;

/**
 * Implements the tabbed panel page contract; the lifecycle hooks are empty and the page is never
 * hidden.
 */
public class WelcomeReadinessPage implements ITabbedPanelDynamicPage {
	
	public static final String COPYRIGHT = "(C)Copyright Example Corp. 2004, 2005, 2006, 2007";
    public static final String PAGE_ID = "WELCOME_READINESS_PAGE";
    /**
     * Also handed to the bean in the constructor, so the id registered with the bean matches the
     * grid that getPage builds.
     */
    public static final String PANEL_GRID_ID = PAGE_ID + "_panelGrid";
    private static final String LOG_CLS   = WelcomeReadinessPage.class.getName();

	// The manager bean.
	private WelcomePageBean m_bean;
    /**
     * A TreeMap keyed by Long, so entries are laid out in ascending key order; each key also goes
     * into every child component id and every binding that reads the entry back from the bean.
     */
    private TreeMap<Long, WelcomeReadinessComponent> m_readinessComponentMap = null;
    /**
     * Used only for the installed version lookup in addReadinessComponent.
     */
    private ActiveFeatureCache m_activeFeatureCache = new ActiveFeatureCache();
	
    /**
     * The map read here is replaced by a fresh read from the bean each time getPage runs.
     */
    public WelcomeReadinessPage( WelcomePageBean bean )
    {
    	m_bean = bean;
    	// initialize readiness data from bean
    	m_readinessComponentMap = m_bean.getReadinessComponents();
    	bean.setDynamicRefreshCompId( PANEL_GRID_ID );
    }

	public String getPageName() {
		return PAGE_ID;
	}

	public void reset() {
	}

	public void performPreProcessing() {
	}

	public void performPostProcessing() {
	}

	/**
	 * Reports VALID whatever displayMessages is.
	 */
	public PageStatus validate( boolean displayMessages ) {
		return PageStatus.VALID;
	}

	public boolean isHidden() {
		return false;
	}

	public boolean isIconRendered() {
		return m_bean.getCompositeReadinessStatusFile() != "";
    }

	public String getIconImage() {
        // the image root is the request context path
        String imageRoot = FacesContext.getCurrentInstance().getExternalContext().getRequestContextPath();

    	String imageFile = m_bean.getCompositeReadinessStatusFile();

        return imageRoot + imageFile;
	}

	public String getPropertiesTabTitle() {
		// Falls back to the key itself if the bundle has no entry for it.
		return WelcomeStringFetcher.getString("IDS_MANAGE", m_bean.getLocale());
	}

	public String getPropertiesTitle() {
		return null;
	}

	public String getPropertiesDescription() {
		return null;
	}
	
    /**
     * Builds a new component tree on every call; the only state kept on the page object is the
     * readiness map, which is re-read inside addReadinessComponents.
     */
    public UIComponent getPage() {
    	String methodName = "getPage";
    	UsmcTimer timer = null;
    	
    	// The timer is started only when FINER logging is on, and it is stopped under the same
    	// test further down.
    	if (Log.logger.isLoggable(Level.FINER))
    	{
    		Log.logger.entering(LOG_CLS, methodName);
    		timer = UsmcTimerLogUtils.startLogTimer(Log.logger, Level.FINER);
    	}
    	
        FacesContext context = FacesContext.getCurrentInstance();

        NavHtmlPanelGrid page = new NavHtmlPanelGrid();
        page.setStyleClass("panelGrid");
        // Must stay PANEL_GRID_ID, the id given to the bean in the constructor; every child id is
        // derived from it.
        page.setId(PANEL_GRID_ID);
        page.setWidth("100%");
        page.setAutoScroll( false );

        page.setEnabled(true);
        
        // Add the Readiness description.
        HtmlOutputText readinessDesc = new HtmlOutputText();
        readinessDesc.setId(page.getId() + "_readinessDesc");
        // Set as a fixed value rather than bound, so the description is read only when the tree is
        // built.
        readinessDesc.setValue(m_bean.getReadinessDescription());
        page.getChildren().add(readinessDesc);
        
        // The readiness blocks go after the description and before the refresh box, which fixes
        // their order in the grid.
        addReadinessComponents(page);
        
        // Add the Refresh button and Last refresh date time
        HtmlPanelBox refreshCtr = new HtmlPanelBox();
        refreshCtr.setId(page.getId() + "_refreshCtr");
        refreshCtr.setStyle("margin-top:15");
        page.getChildren().add(refreshCtr);
        WelcomeButtonMethodBinding refreshButtonmb = new WelcomeButtonMethodBinding( m_bean );
        UIFacesUtils.addAjaxifiedButton( context, WelcomePageBean.REFRESH_BUTTON, refreshCtr, page,
        								 WelcomeStringFetcher.getString("IDS_REFRESH", m_bean.getLocale()), 
                                         refreshButtonmb, true, false );

       	HtmlOutputText lastRefreshed = new HtmlOutputText();
       	// Bound rather than set, so the date and time are read from the bean each time the label
       	// renders, including after a refresh.
       	lastRefreshed.setValueBinding( "value", new WelcomeReadinessLastRefreshValueBinding( m_bean ) );
       	lastRefreshed.setId( refreshCtr.getId() + "_lastRefresh" );
       	lastRefreshed.setStyle( "padding-left:10" );
        // With escaping off, the bean's value is written out as raw markup.
        lastRefreshed.setEscape( false );
       	refreshCtr.getChildren().add( lastRefreshed );

       	// Add the Ajax refresh submit container for the page
        UIFacesUtils.addAjaxRefreshSubmit( context, page );
        
    	if (Log.logger.isLoggable(Level.FINER))
    	{
    		UsmcTimerLogUtils.stopLogTimer(Log.logger, Level.FINER, LOG_CLS, methodName, timer);
    		Log.logger.exiting(LOG_CLS, methodName);
    	}

        return page;
	}
	
	/**
	 * Re-reads the readiness map from the bean on each build, so the entries shown are the bean's
	 * current ones; a null or empty map yields an error message for the user and a SEVERE log
	 * entry instead of any blocks.
	 */
	private void addReadinessComponents(HtmlPanelGrid page)
	{
		String methodName = "addReadinessComponents";
    	UsmcTimer timer = null;
    	
    	if (Log.logger.isLoggable(Level.FINER))
    	{
    		Log.logger.entering(LOG_CLS, methodName);
    		timer = UsmcTimerLogUtils.startLogTimer(Log.logger, Level.FINER);
    	}
    	
        if ( Log.logger.isLoggable( Level.FINER ) )
		{
            Log.logger.entering( LOG_CLS, methodName );
        }

        // Ask the bean for readiness data
        m_readinessComponentMap = m_bean.getReadinessComponents();

        if (( m_readinessComponentMap == null)  || (m_readinessComponentMap.isEmpty() ))
        {
          // The message is marked displayable and shown through ErrorMessageHelper with the bean's
          // portlet session and locale.
          LocalizedMessage msg = new LocalizedMessage( m_bean.getMessage( "IDP_UNEXPECTED_ERROR_ON_WELCOME_PAGE" ) );
          msg.m_isDisplayable = true;
          ErrorMessageHelper.displayMessage( m_bean.getPortletSession(), m_bean.getLocale() ,msg );
          Log.logger.logp( Level.SEVERE, LOG_CLS, methodName, "Welcome readiness components map is null or empty" );
        }
        else
        {
            Collection<WelcomeReadinessComponent> compCollection = m_readinessComponentMap.values();
            Iterator<WelcomeReadinessComponent> compIterator = compCollection.iterator();
            // Values and keys of a TreeMap iterate in the same ascending key order, so advancing
            // both together pairs each component with its own key; both must advance exactly once
            // per loop pass.
            Iterator<Long> keyIterator = m_readinessComponentMap.keySet().iterator();

            // Each status readiness component has several pieces of data that need to be
            // displayed. Call a private method to handle the processing of adding each field.
            while ( compIterator.hasNext() )
            {
            	addReadinessComponent( compIterator.next(), keyIterator.next(), page );
            }
        }

    	if (Log.logger.isLoggable(Level.FINER))
    	{
    		UsmcTimerLogUtils.stopLogTimer(Log.logger, Level.FINER, LOG_CLS, methodName, timer);
    		Log.logger.exiting(LOG_CLS, methodName);
    	}
	}
	
	/**
	 * Adds the block for one entry only if it is marked displayed, and an entry that is not adds
	 * nothing; a displayed block can still be hidden per request by its rendered binding.
	 */
	private void addReadinessComponent( WelcomeReadinessComponent wrc,
			                            Long wrcKey, HtmlPanelGrid parent )
	{
		String methodName = "addReadinessComponent";
    	UsmcTimer timer = null;
    	
    	if (Log.logger.isLoggable(Level.FINER))
    	{
    		// wrc must be non-null, since its title is read here and again at exit.
    		Log.logger.entering(LOG_CLS, methodName, "wrc = " + wrc.getComponentTitle());
    		timer = UsmcTimerLogUtils.startLogTimer(Log.logger, Level.FINER);
    	}
    	
    	UIComponent component = null;
    	
    	FacesContext context = FacesContext.getCurrentInstance();

		// Only add the component if it has been defined. 
		if (wrc.isDisplayed())
		{
			HtmlPanelBox compCtr = new HtmlPanelBox();
			// Visibility is decided at render time by the bean for this key, so the block can be
			// hidden without rebuilding the tree.
			ValueBinding compCtrRenderedBinding = new WelcomeReadinessCompRenderedValueBinding( m_bean, wrcKey );
			compCtr.setValueBinding("rendered", compCtrRenderedBinding);
            // Every id in this block includes the entry key, which keeps ids unique across entries
            // in the same grid.
            compCtr.setId(parent.getId() + "_compCtr" + wrcKey);
            compCtr.setCellpadding("0");
            compCtr.setCellspacing("0"); 
            compCtr.setValign("top");
            compCtr.setStyle( "margin-top:7px" );
            parent.getChildren().add(compCtr);
			
            HtmlPanelBox statusCtr = new HtmlPanelBox();
            statusCtr.setId(compCtr.getId() + "_statusCtr" + wrcKey);
            statusCtr.setCellpadding("0");
            statusCtr.setCellspacing("0");
            compCtr.getChildren().add(statusCtr);
            
			// The status box holds only the icon; this grid holds the title, version, message and
			// task links.
			HtmlPanelGrid linksCtr = new HtmlPanelGrid();
            linksCtr.setId(compCtr.getId() + "_linksCtr" + wrcKey);
            linksCtr.setCellpadding("0");
            linksCtr.setCellspacing("0");  
            linksCtr.setStyle("margin-left:7px");
            compCtr.getChildren().add(linksCtr);
            
			// Add the status icon.
            HtmlGraphicImageEx graphicImage = new HtmlGraphicImageEx();
            graphicImage.setId(statusCtr.getId() + "_image" + wrcKey);
    		graphicImage.setStyleClass("graphicImage");
    		// The icon value is bound, so the image follows the entry's current state in the bean.
    		ValueBinding imageVB = new WelcomeReadinessCompStatusValueBinding( wrcKey, m_bean );
            graphicImage.setValueBinding("value", imageVB);
    		statusCtr.getChildren().add(graphicImage);
    		            
			// Add the component title 
            HtmlPanelBox titleCtr = new HtmlPanelBox();
            // Built from the outer grid id rather than compCtr's, and still made unique by the
            // key.
            titleCtr.setId(parent.getId() + "_titleCtr" + wrcKey );
            titleCtr.setCellpadding("0");
            titleCtr.setCellspacing("0");
            linksCtr.getChildren().add(titleCtr);
            
			// The title comes from the bean by key, not from wrc, and is set once at build time.
			String title = m_bean.getReadinessCompTitle(wrcKey);
            ITask titleTask = wrc.getComponentTitleTask(); 
            
            // The title becomes a link only when the entry has a title task and the bean accepts
            // that task as valid; otherwise it is plain text in the same style.
            if ((titleTask != null) && m_bean.isTaskValid(titleTask))
            {
            	String textStyle = "font-size:130%;font-weight:600";
            	// The method binding carries the key, so a click is handled by the bean for this
            	// entry.
            	WelcomeCompTitleTaskMethodBinding compTitleMB = new WelcomeCompTitleTaskMethodBinding( m_bean, wrcKey );
                UIFacesUtils.addAjaxifiedLink( context, titleCtr.getId() + "_compTitle" + wrcKey, 
        				                       titleCtr, parent, title, compTitleMB,
        				                       Boolean.valueOf( false ), textStyle );
            }
            else
            {
                HtmlOutputText titleText = new HtmlOutputText();
            	titleText.setId(linksCtr.getId() + "_compTitle" + wrcKey );
        		titleText.setStyle("font-size:130%;font-weight:600");
        		titleText.setValue(title);
        		titleCtr.getChildren().add(titleText);            	
            }
            
            // Add the component version to the title
            HtmlOutputText compVersion = new HtmlOutputText();
    		compVersion.setId(linksCtr.getId() + "_compVersion" + wrcKey );
            // Version source order: the installed version from the feature cache when a feature id
            // is set; an empty string when the cache returns null; the entry's stored version when
            // no feature id is set or the lookup throws.
            String featureId = wrc.getManagingFeatureId();
            if (featureId != null) {
	            try {
	            	final String featureVersion = m_activeFeatureCache.getInstalledVersionForFeatureID( featureId );
	            	if (featureVersion != null) {
	            		compVersion.setValue(featureVersion);
	            	} else {
	            		compVersion.setValue("");
	            	}
	            } catch (CoreException ce) {
	            	// The failure is logged and the stored version is used, so one bad lookup does
	            	// not stop the page from being built.
	            	Log.logger.logp(Level.SEVERE, getClass().getName(), "", "Error fetching feature version for feature id ''" + featureId + "''", ce);
	            	compVersion.setValue(wrc.getComponentVersion()); 
	            }
            } else {
            	compVersion.setValue( wrc.getComponentVersion() ); 
            }
    		compVersion.setStyle("font-size:70%;vertical-align:bottom;margin-left:5px");
            titleCtr.getChildren().add(compVersion);

			// Add the component status message
            HtmlOutputText compMsg = new HtmlOutputText();
            compMsg.setId(linksCtr.getId() + "_compMsg" + wrcKey);
    		// Bound like the icon, so the message tracks the entry's current state in the bean.
    		ValueBinding msgVB = new WelcomeReadinessCompMsgValueBinding( wrcKey, m_bean );
            compMsg.setValueBinding("value", msgVB);
    		compMsg.setStyle("margin-top:5px;margin-bottom:5px");
    		linksCtr.getChildren().add(compMsg);
    		
			// Add the tasks, two per row
			HtmlPanelGrid tasksCtr = new HtmlPanelGrid();
			tasksCtr.setId(linksCtr.getId() + "_tasksCtr" + wrcKey );
			tasksCtr.setCellpadding("0");
			tasksCtr.setCellspacing("0");
			linksCtr.getChildren().add(tasksCtr);
			// Each pass builds one two-column row holding two task links, so i advances twice per
			// pass: the pass starting at 0 makes links 0 and 1, and the next pass starts at 2.
			for (int i=0; i<WelcomePageBean.MAX_NUMBER_OF_READINESS_TASKS; i++)
			{
				HtmlPanelGrid taskGrp = new HtmlPanelGrid();
				taskGrp.setId(tasksCtr.getId() + "_taskGrp" + i + wrcKey );
				taskGrp.setColumns(2);
				taskGrp.setCellpadding("0");
				taskGrp.setCellspacing("0");
				tasksCtr.getChildren().add(taskGrp);

				// Links are created for every slot; the rendered binding below lets the bean
				// decide per request whether each slot is shown.
				WelcomeCompTaskMethodBinding taskLink1MB = new WelcomeCompTaskMethodBinding( m_bean, wrcKey, Integer.valueOf(i) );
				WelcomeReadinessCompTaskLabelValueBinding taskLabel1VB = new WelcomeReadinessCompTaskLabelValueBinding( m_bean, wrcKey, Integer.valueOf(i) );
				component = UIFacesUtils.addAjaxifiedLink( context, taskGrp.getId() + "_task" + i, taskGrp, parent,
		            	                                   taskLabel1VB, taskLink1MB, Boolean.valueOf( false ));
		        ValueBinding taskrenderedBinding = new WelcomeReadinessCompTaskRenderedValueBinding( m_bean, wrcKey, Integer.valueOf(i) );
		        component.setValueBinding("rendered", taskrenderedBinding);

				// The second link sits in a nested grid with a left margin, forming the second
				// column of taskGrp.
				HtmlPanelGrid rtGrpCtr = new HtmlPanelGrid();
				rtGrpCtr.setId(taskGrp.getId() + "_rtGrpCtr" + i + wrcKey);
				rtGrpCtr.setStyle("margin-left:15");
				taskGrp.getChildren().add(rtGrpCtr);

				// ++i moves to the row's second slot before its bindings are made; the loop's own
				// i++ then moves on to the first slot of the next row.
				WelcomeCompTaskMethodBinding taskLink2MB = new WelcomeCompTaskMethodBinding( m_bean, wrcKey, Integer.valueOf(++i) );
				WelcomeReadinessCompTaskLabelValueBinding taskLabel2VB = new WelcomeReadinessCompTaskLabelValueBinding( m_bean, wrcKey, Integer.valueOf(i) );
				component = UIFacesUtils.addAjaxifiedLink( context, rtGrpCtr.getId() + "_task" + i, rtGrpCtr, parent,
		            	                                   taskLabel2VB, taskLink2MB, Boolean.valueOf( false ));
		        ValueBinding taskrenderedBinding2 = new WelcomeReadinessCompTaskRenderedValueBinding( m_bean, wrcKey, Integer.valueOf(i) );
		        component.setValueBinding("rendered", taskrenderedBinding2);
			}
		}
				
    	if (Log.logger.isLoggable(Level.FINER))
    	{
    		UsmcTimerLogUtils.stopLogTimer(Log.logger, Level.FINER, LOG_CLS, methodName, timer, "wrc = " + wrc.getComponentTitle());
    		Log.logger.exiting(LOG_CLS, methodName);
    	}
	}
		
}
