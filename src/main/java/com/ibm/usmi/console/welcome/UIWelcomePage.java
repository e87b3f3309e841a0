/*
 * Builds the JSF component tree of the welcome landing page once per component instance, inside
 * init. It works from its WelcomePageBean backing bean and the optional WelcomePageData. A
 * two-column top row holds the title and the find-resource and find-task links on the left, and
 * right-aligned links on the right: an optional user-defined link, about, optional web resources
 * and optional view updates. Below it, a tabbed panel shows Getting Started, Readiness and
 * Tutorial pages depending on the page data and the user's permissions. Each link gets a
 * WelcomePageTaskMethodBinding that carries the bean and an integer link constant from
 * WelcomePageBean. When readiness is authorized and more than two endpoints exist, the readiness
 * tab is preselected.
 */
package com.ibm.usmi.console.welcome;

import com.ibm.faces.component.html.HtmlPanelBox;
import com.ibm.sysmgmt.utils.ThreadContextService;
import com.ibm.usmi.console.faces.binding.GenericValueBinding;
import com.ibm.usmi.console.faces.binding.GenericVariableBinding;
import com.ibm.usmi.console.faces.component.UITabbedPanel;
import com.ibm.usmi.console.faces.model.ITabbedPanelDynamicPage;
import com.ibm.usmi.console.faces.utils.UIFacesUtils;
import com.ibm.usmi.console.navigator.model.ext.UsmiService;
import com.ibm.usmi.console.widgets.navigator.utils.NavBaseUIComponentBean;
import com.ibm.usmi.console.widgets.navigator.utils.NavHtmlSessionBeanPanelGrid;
import com.ibm.usmi.console.widgets.utils.UsmcTimer;
import com.ibm.usmi.console.widgets.utils.UsmcTimerLogUtils;
import com.ibm.usmi.services.group.IGroup;
import com.ibm.usmi.services.group.IGroupService;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import javax.faces.component.UIComponent;
import javax.faces.component.html.HtmlOutputText;
import javax.faces.component.html.HtmlPanelGrid;
import javax.faces.context.FacesContext;

/**
 * This class represents the Welcome Page component which is used as the Landing
 * Page.
 *
 */
public class UIWelcomePage extends NavHtmlSessionBeanPanelGrid 
{

  public static final String COPYRIGHT = "(C)Copyright Example Company 2004, 2005, 2006, 2007";
  
  /**
   * Reference to the WelcomePageBean
   */
  private WelcomePageBean m_welcomeBean = null;

  private static final String LOG_CLS = UIWelcomePage.class.getName(); 

  /**
   * Tab Pane id for the welcome page.
   */
  private static final String WELCOME_TABBED_PANEL = "WelcomeTabbedPanel";
  
  private static final String ALL_PERMISSIONS = "AllPermission";

  /**
   * Standard class constructor
   */
  public UIWelcomePage() 
  {
    super();
    
    // The renderer type is set in the constructor, so every instance renders with
    // WelcomePageRenderer's type.
    setRendererType( WelcomePageRenderer.RENDERER_TYPE );
  }

  public WelcomePageBean getWelcomePageBean () {
    // The cast relies on the superclass holding the WelcomePageBean that constructBackingBean
    // creates.
    return (WelcomePageBean)super.getNavBaseUIComponentBean ();
  }
  
  public NavBaseUIComponentBean constructBackingBean () {
    return new WelcomePageBean(this);
  }

  /**
   * <p>Initialize this UIComponent.</p>
   *
   * 
   * @param context FacesContext for the current request
   */
  public void init(FacesContext context) {
    
    // The tree is built only on the first call; later calls go straight to super.init, so children
    // are not added twice with clashing ids.
    if( !isInitialized() ) {
      
      final String methodName = "init";

      UsmcTimer timer = null;
      if( Log.logger.isLoggable(Level.FINER) ) {
          Log.logger.entering( LOG_CLS, methodName );
          timer = UsmcTimerLogUtils.startLogTimer( Log.logger, Level.FINER );
      }
      // Get the bean associated with this view
      m_welcomeBean = getWelcomePageBean ();
    
      // The page data may be null. In that case the user-defined, web resources and view updates
      // links and the Getting Started tab are all left out.
      WelcomePageData wpd = m_welcomeBean.getWelcomePageData();
    
      HtmlPanelGrid parent = new HtmlPanelGrid();
      // Child ids are derived from this component's id so that they stay unique for each instance.
      parent.setId(getId() + "_welcome");
      parent.setCellpadding("0");
      parent.setCellspacing("0");
      parent.setWidth("100%");
      getChildren().add(parent);

      HtmlPanelGrid topPanel = new HtmlPanelGrid();
      topPanel.setId(getId() + "_topPanel");
      topPanel.setCellpadding("0");
      topPanel.setCellspacing("0");
      // Two columns, so leftPanel, added first, fills the left cell and rtPanel fills the right
      // one.
      topPanel.setColumns(2);
      topPanel.setWidth("100%");
      parent.getChildren().add(topPanel);
  
      HtmlPanelGrid leftPanel = new HtmlPanelGrid();
      leftPanel.setId(getId() + "_leftPanel");
      leftPanel.setCellpadding("0");
      leftPanel.setCellspacing("0");
      topPanel.getChildren().add(leftPanel);
    
      HtmlPanelBox rtPanel = new HtmlPanelBox();
      rtPanel.setId(getId() + "_rtPanel");
      rtPanel.setCellpadding("0");
      rtPanel.setCellspacing("0");
      rtPanel.setAlign("right");
      rtPanel.setValign("top");
      rtPanel.setLayout("pageDirection");
      topPanel.getChildren().add(rtPanel);
  
      GenericValueBinding welcomePageValueBinding = new GenericValueBinding(WelcomePageBean.class, m_welcomeBean);
      // The title's rendered attribute is bound to the bean's boolean "refreshed" property, so the
      // title only shows while that property is true.
      GenericVariableBinding refreshedVariableBinding = new GenericVariableBinding(welcomePageValueBinding, "refreshed", Boolean.class);

      // Welcome title
      {
        HtmlOutputText title = new HtmlOutputText();
        title.setId(getId() + "_welcomeTitle");
        title.setEscape(false);
        title.setValue(getWelcomeTitle());
        title.setStyle("font-size:160%;font-weight:700"); 
        // getWelcomeTitle reads from m_welcomeBean, so this step depends on the bean having been
        // fetched above.
        title.setValueBinding("rendered", refreshedVariableBinding);
        leftPanel.getChildren().add(title);
      }
    
      HtmlPanelBox quickLinksPanel = new HtmlPanelBox();
      quickLinksPanel.setId(getId() + "_quickPanel");
      quickLinksPanel.setCellpadding("0");
      quickLinksPanel.setCellspacing("10");
      leftPanel.getChildren().add(quickLinksPanel);

      // Find a Resource link
      {
        WelcomePageTaskMethodBinding findResourceMB = new WelcomePageTaskMethodBinding(
            m_welcomeBean, new Integer(WelcomePageBean.FIND_RESOURCE_LINK));
        UIFacesUtils.addAjaxifiedLink(context, getId() + "_findRsrcLink", quickLinksPanel, this, WelcomeStringFetcher.getString("IDS_FIND_RESOURCE", m_welcomeBean.getLocale()), findResourceMB, Boolean.valueOf(false));
      }
      
      // Find a Task link
      HtmlPanelBox findTaskCtr = new HtmlPanelBox();
      // The container's id is derived from the quick links panel, and its left margin indents the
      // find-task link within that panel.
      findTaskCtr.setId(quickLinksPanel.getId() + "_flCtr");
      findTaskCtr.setStyle("margin-left:10px");
      quickLinksPanel.getChildren().add(findTaskCtr);

      {
        WelcomePageTaskMethodBinding findTaskMB = new WelcomePageTaskMethodBinding(
            m_welcomeBean, new Integer(WelcomePageBean.FIND_TASK_LINK));
        UIFacesUtils.addAjaxifiedLink(context, getId() + "_findTaskLink", findTaskCtr, this, WelcomeStringFetcher.getString("IDS_FIND_TASK", m_welcomeBean.getLocale()), findTaskMB, Boolean.valueOf(false));
      }
      String textStyle = "text-align: right";
      
      if (wpd != null) {
        
        // User defined link (if flag is set to true)
        if (wpd.isUserDefinedLink())
        {
            WelcomePageTaskMethodBinding userDefinedLinkMB = new WelcomePageTaskMethodBinding(m_welcomeBean, new Integer(WelcomePageBean.USER_DEFINED_LINK));
            // Unlike the other links, this one takes its text from the page data rather than from
            // the localized string fetcher.
            UIFacesUtils.addAjaxifiedLink(context, getId() + "_userDefinedLink", rtPanel, this, wpd.getUserDefinedLinkTitle(),null, userDefinedLinkMB , Boolean.valueOf(false), null, null, textStyle, null, false, "right");
        }
        else 
        {
            Log.logger.logp( Level.INFO, LOG_CLS, methodName, "User defined link is not shown, flag is set to false" );
        }
      }

      // About the <product> link
      WelcomePageTaskMethodBinding aboutConsoleMB = new WelcomePageTaskMethodBinding(m_welcomeBean, new Integer(WelcomePageBean.ABOUT_CONSOLE_LINK));
      // Always added. In the right box's pageDirection layout it stacks after the optional
      // user-defined link and before the web resources and view updates links, in the order they
      // are added.
      UIFacesUtils.addAjaxifiedLink(context, getId() + "_aboutLink", rtPanel, this, WelcomeStringFetcher.getString("IDS_ABOUT_CONSOLE", m_welcomeBean.getLocale()),null,aboutConsoleMB, Boolean.valueOf(false), null, null, textStyle, null, false, "right");
      
      if (wpd != null)
      {
        // Web Resources (if available)
        // The web resources URL is provided by the extension. In case no 
        // string is returned, there shall not be a corresponding link.
        String webURL = wpd.getWebResourcesURL();
        
        // Only null suppresses the link; an empty string would still produce one.
        if (null != webURL)
        {
            WelcomePageTaskMethodBinding webResourcesMB = new WelcomePageTaskMethodBinding(m_welcomeBean, new Integer(WelcomePageBean.WEB_RESOURCES_LINK));
            UIFacesUtils.addAjaxifiedLink(context, getId() + "_webRsrcsLink", rtPanel, this, WelcomeStringFetcher.getString("IDS_WEB_RESOURCES", m_welcomeBean.getLocale()),null,webResourcesMB, Boolean.valueOf(false), null, null, textStyle, null, false, "right");
        }
        else 
        {
            Log.logger.logp( Level.INFO, LOG_CLS, methodName, "Web Resources link is not shown, null was returned by extension" );
        }
        
        // View Updates link
        if (wpd.isViewUpdatesLink())
        {
            // Shown only when the page data's view-updates flag is true; otherwise the omission is
            // logged at INFO.
            WelcomePageTaskMethodBinding viewUpdatesMB = new WelcomePageTaskMethodBinding(m_welcomeBean, new Integer(WelcomePageBean.VIEW_UPDATES_LINK));
            UIFacesUtils.addAjaxifiedLink(context, getId() + "_viewUpdsLink", rtPanel, this, WelcomeStringFetcher.getString("IDS_VIEW_UPDATES", m_welcomeBean.getLocale()),null,viewUpdatesMB,  Boolean.valueOf(false), null, null, textStyle, null, false, "right");
        }
        else 
        {
            Log.logger.logp( Level.INFO, LOG_CLS, methodName, "View Updates link is not shown, flag is set to false" );
        }
      }
   
      // TabbedPanel
      UITabbedPanel tabbedPanel = new UITabbedPanel();
      // The fixed id is later passed to the handler so that changeTab can address this panel.
      tabbedPanel.setId( WELCOME_TABBED_PANEL );
      tabbedPanel.setWidth("100%");
      tabbedPanel.setIncludeButtons(false); // no finish/cancel/next/back/reset buttons
    
      WelcomeTabbedPanelHandler tabbedPaneHlr = new WelcomeTabbedPanelHandler(m_welcomeBean);

      // Pages are added as Getting Started, Readiness, then Tutorial; only Tutorial is added in
      // every case.
      List<ITabbedPanelDynamicPage> pages = new ArrayList<ITabbedPanelDynamicPage>();  
      
      
      // Getting Started page does exist only if getting started content is available and 
      // user is authorized for All Permission.
      
      if( wpd != null ) {
          
          // Getting Started needs page data, a current thread user holding AllPermission, and a
          // non-null component; a null component is logged as a warning and the tab is dropped.
          if( UsmiService.Authorization.getUserByName (ThreadContextService.getCurrent ().getUser ())
                  .hasPermission (UsmiService.Authorization.getPermission(ALL_PERMISSIONS)) ) {
	          UIComponent gettingStartedPage = wpd.getGettingStartedComponent();
	
	          if( null != gettingStartedPage) {
	            pages.add(new WelcomeGettingStartedPage(gettingStartedPage));
	          } else {
	        	Log.logger.logp( Level.WARNING, LOG_CLS, methodName, "Welcome Getting Started component provided by extension is null" );
	          }
          }
      }
      // The Readiness tab appears only if the bean reports at least one authorized readiness
      // component.
      if (m_welcomeBean.isAuthorizedToAtLeastOneReadinessComponent())
      {
        pages.add(new WelcomeReadinessPage(m_welcomeBean));
      }
      pages.add(new WelcomeTutorialPage(m_welcomeBean));

      tabbedPaneHlr.setDynamicPages(pages);
    
      tabbedPanel.setHandler(tabbedPaneHlr);
      parent.getChildren().add(tabbedPanel);
    
      // Short-circuiting keeps the endpoint count from being computed unless readiness is
      // authorized. With 3 endpoints the readiness tab becomes current; with 2 or fewer the
      // handler gets no panel id and the default tab stays.
      if (m_welcomeBean.isAuthorizedToAtLeastOneReadinessComponent() && getDiscoveredSystems() > 2)
      {
        tabbedPaneHlr.setTabbedPanelId(WELCOME_TABBED_PANEL);
        tabbedPaneHlr.changeTab(WelcomeReadinessPage.PAGE_ID);    
      }

      // Registered after the whole tree is built.
      UIFacesUtils.addAjaxRefreshSubmit( context, this );
      
      if( Log.logger.isLoggable(Level.FINER) ) {
          UsmcTimerLogUtils.stopLogTimer( Log.logger, Level.FINER, LOG_CLS, methodName, timer );
          Log.logger.exiting( LOG_CLS, methodName );
      }
    }
    
    // Runs on every call, including calls after the tree already exists.
    super.init( context );
  }
        
  /**
   * Grabs the title string from the welcome page bean
   * @return java.lang.String
   */  
  private String getWelcomeTitle() 
  {  
    return m_welcomeBean.getTitle ();  
  }
  
  /**
   * Return the count of manageable endpoints. For the number of all the
   * manageable endpoints, the members of the group "ALL_ENDPOINTS" are
   * counted. If the group cannot be found, 0 is returned.
   * 
   * @return Number of manageable endpoints.
   */
  private int getDiscoveredSystems () {

    final String methodName = "getDiscoveredSystems";
    
    UsmcTimer timer = null;
    if( Log.logger.isLoggable(Level.FINER) ) {
        Log.logger.entering( LOG_CLS, methodName );
        timer = UsmcTimerLogUtils.startLogTimer( Log.logger, Level.FINER );
    }

    IGroupService grpService = UsmiService.Group;

    // The group is looked up by the literal id ALL_ENDPOINTS; if the group is absent, the count
    // stays 0.
    IGroup grp = grpService.getByGroupID("ALL_ENDPOINTS");
    
    int memberCount = 0;

    if (grp != null) {
      
        memberCount = grp.getMemberCount();
    
    }
    
    // calculating the total member count of 'ALL ENDPOINTS' can be heavy - log the time it took //
    UsmcTimerLogUtils.stopLogTimer( Log.logger, LOG_CLS, methodName, timer );

    if( Log.logger.isLoggable(Level.FINER) ) {
        Log.logger.exiting( LOG_CLS, methodName, Integer.valueOf( memberCount ) );
    }

    return memberCount;
  }
}
