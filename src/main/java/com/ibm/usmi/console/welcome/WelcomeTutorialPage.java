/*
 * Builds the Learn tab of a tabbed welcome panel as a JSF component tree: a description, then a
 * vertical column of tutorial links beside a hover area. getPage creates the containers and hands
 * the link column and hover area to addTutorialComponents. That method walks the bean's tutorial
 * map in key order; for each displayed entry it adds an icon, an ajax link bound to
 * WelcomeTutorialLinkMethodBinding, and mouseover and mouseout scripts that fill or clear the
 * hover area. A null or empty map gives a user message and a severe log entry instead of links.
 * The lifecycle hooks do nothing and validate always reports VALID.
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

import java.util.Collection;
import java.util.Iterator;
import java.util.TreeMap;
import java.util.logging.Level;

import javax.faces.component.UIComponent;
import javax.faces.component.html.HtmlOutputText;
import javax.faces.component.html.HtmlPanelGrid;
import javax.faces.context.FacesContext;

/**
 * The WelcomeTutorial page will display the tutorial components
 * supplied by the WelcomePageBean.
 */



public class WelcomeTutorialPage
    implements ITabbedPanelDynamicPage
{
    public final static String COPYRIGHT =
        "(C)Copyright IBM Corp. 2004, 2005, 2006, 2007";

    public final static String PAGE_ID  = "WELCOME_TUTORIAL_PAGE";
    public final static String PANEL_GRID_ID = PAGE_ID + "_panelGrid";


    private static final String LOG_CLS = WelcomeTutorialPage.class.getName();

    private WelcomePageBean     m_bean;
    /**
     * Sorted by Long key, so links appear in ascending key order; read in the constructor and read
     * again when the links are built.
     */
    private TreeMap<Long, WelcomeTutorialComponent> m_tutorialComponentMap = null;


    public WelcomeTutorialPage(WelcomePageBean bean)
    {
        m_bean = bean;
        m_tutorialComponentMap = m_bean.getTutorialComponents();
    }

    public String getPageName() { return PAGE_ID; }

    public void reset() { }

    public void performPreProcessing() { }

    public void performPostProcessing() { }

    public PageStatus validate(boolean displayMessages)
    {
        return PageStatus.VALID;
    }


    public boolean isHidden() { return false; }
    public boolean isIconRendered() { return false; }
    /**
     * Empty because isIconRendered returns false.
     */
    public String  getIconImage() { return ""; }


    public String getPropertiesTabTitle()
    {
        return WelcomeStringFetcher.getString
            ("IDS_LEARN", m_bean.getLocale());
    }

    public String getPropertiesTitle()
    {
        return null;
    }

    public String getPropertiesDescription()
    {
        return "";
    }

    public UIComponent getPage()
    {
        String methodName = "getPage";

        if (Log.logger.isLoggable(Level.FINER))
            Log.logger.entering(LOG_CLS, methodName);

        // Set up
        // the main panel grid

        NavHtmlPanelGrid page = new NavHtmlPanelGrid();
        page.setStyleClass("panelGrid");
        // Every child id below is this id plus a suffix, so ids stay unique within the page.
        page.setId(UIFacesUtils.makeVariableName(PANEL_GRID_ID));
        page.setCellpadding("0");
        page.setCellspacing("0");
        page.setWidth("100%");
        page.setAutoScroll(true);
        page.setEnabled(true);

        // Display the tutorial description

        HtmlOutputText tutorialDesc = new HtmlOutputText();
       	tutorialDesc.setId(page.getId() + "_tutorialDesc");
       	tutorialDesc.setValue(m_bean.getTutorialDescription());
       	page.getChildren().add(tutorialDesc);

        // Set up the link and mouse over ctr panels

        HtmlPanelBox mainCtr  = new HtmlPanelBox();
        mainCtr.setId(page.getId() + "_mainCtr");
        mainCtr.setCellpadding("0");
        mainCtr.setCellspacing("0");
        // The outer box puts the link column and the hover grid side by side, while linkCtr stacks
        // the links one per row.
        mainCtr.setLayout("lineDirection");
        mainCtr.setValign("top");
        mainCtr.setWidth("100%");
        mainCtr.setStyle("margin-top:10px");
        page.getChildren().add(mainCtr);

       	HtmlPanelBox linkCtr = new HtmlPanelBox();
        linkCtr.setId(mainCtr.getId() + "_linkCtr");
        linkCtr.setCellpadding("0");
        linkCtr.setCellspacing("0");
        linkCtr.setLayout("pageDirection");
        linkCtr.setValign("top");
        mainCtr.getChildren().add(linkCtr);

        HtmlPanelGrid mouseOverCtr = new HtmlPanelGrid();
        mouseOverCtr.setStyleClass("panelGrid");
        mouseOverCtr.setId(mainCtr.getId() + "_mouseOverCtr");
        mouseOverCtr.setColumns(1);
        mouseOverCtr.setCellpadding("0");
        mouseOverCtr.setCellspacing("0");
        mainCtr.getChildren().add(mouseOverCtr);

        // Starts empty; its client id is what the mouseover and mouseout scripts target.
        HtmlOutputText hoverArea = new HtmlOutputText();
       	hoverArea.setId(mainCtr.getId() + "_hoverArea");
       	mouseOverCtr.getChildren().add(hoverArea);

        // Add the tutorial components

        addTutorialComponents(linkCtr, hoverArea);


        if (Log.logger.isLoggable(Level.FINER))
            Log.logger.exiting(LOG_CLS, methodName);

        return page;
    }

    private void addTutorialComponents(HtmlPanelBox parent, HtmlOutputText hoverArea)
    {
        String methodName = "addTutorialComponents";

        if (Log.logger.isLoggable(Level.FINER))
             Log.logger.entering(LOG_CLS, methodName);

        // Fetched again here so the links match the bean's map at the moment the page is built.
        m_tutorialComponentMap = m_bean.getTutorialComponents();

        // Be sure that we have tutorial components to launch
        if (m_tutorialComponentMap != null && !m_tutorialComponentMap.isEmpty()) {

            // Walk the values and keys of the map in step
            Collection<WelcomeTutorialComponent> compCollection = m_tutorialComponentMap.values();
            // values() and keySet() of a TreeMap both run in ascending key order, so the two
            // iterators stay paired as long as the map is not changed during the loop; keys 1 and
            // 2 give (entry1, 1) then (entry2, 2).
            Iterator<WelcomeTutorialComponent> compIterator = compCollection.iterator();

            Iterator<Long> keyIterator = m_tutorialComponentMap.keySet().iterator();

	        while(compIterator.hasNext()) {

  		        // Add tutorial
     	        addTutorialComponent(
  	                compIterator.next(), keyIterator.next(), parent, hoverArea);
	        }

        }  else {

	        // Shown to the user through the portlet session, in addition to the server log entry
	        // below.
	        LocalizedMessage msg = new LocalizedMessage(m_bean.getMessage("IDP_NO_TUTORIAL_COMPONENTS"));
	        msg.m_isDisplayable = true;
	        ErrorMessageHelper.displayMessage(m_bean.getPortletSession(),
	                m_bean.getLocale(), msg);
            Log.logger.logp(Level.SEVERE, LOG_CLS, methodName,
                "Welcome tutorial components map is null or empty");
        }

        if (Log.logger.isLoggable(Level.FINER))
             Log.logger.exiting(LOG_CLS, methodName);
    }

    private void addTutorialComponent(WelcomeTutorialComponent wtc, Long wtcKey, HtmlPanelBox parent, HtmlOutputText hoverArea)
    {
        String methodName = "addTutorialComponent";
        // The current context is needed for client ids in the scripts and by the link helper.
        FacesContext context = FacesContext.getCurrentInstance();

        if (Log.logger.isLoggable(Level.FINER))
             Log.logger.entering(LOG_CLS, methodName);

        // A hidden entry adds nothing at all, so its key simply leaves no row.
        if (wtc.isDisplayed()) {

            HtmlPanelGrid compCtr = new HtmlPanelGrid();
		    compCtr.setStyleClass("panelGrid");
		    // Appending the key keeps sibling ids unique; key 3 gives the parent id followed by
		    // _compCtr3.
		    compCtr.setId(parent.getId() + "_compCtr" + wtcKey);
	        compCtr.setColumns(2);
            compCtr.setCellpadding("0");
            compCtr.setCellspacing("0");
            // Mouseover writes this entry's popup into the hover area; mouseout clears it again.
            compCtr.setOnmouseover(getHoverAreaJs(context, wtc, hoverArea));
           	compCtr.setOnmouseout(clearHoverAreaJs(context, hoverArea));
            parent.getChildren().add(compCtr);

            HtmlGraphicImageEx compIcon = new HtmlGraphicImageEx();
            compIcon.setId(compCtr.getId() + "_compIcon" + wtcKey);
            compIcon.setStyleClass("graphicImage");
            String iconPath = wtc.getComponentIcon();
            compIcon.setUrl(iconPath);
            compCtr.getChildren().add(compIcon);

	        // The link text comes from the bean by key, not from wtc.getComponentTitle, which only
	        // heads the popup.
	        String compTitle = m_bean.getTutorialCompTitle(wtcKey);
            String textStyle = "padding-left:10";
            // Each link gets its own binding carrying its key, so a click launches exactly that
            // tutorial.
            WelcomeTutorialLinkMethodBinding tutorialLinkMB = new WelcomeTutorialLinkMethodBinding(m_bean, wtcKey);
	        UIFacesUtils.addAjaxifiedLink(context,
	                compCtr.getId() + "_tut" + wtcKey, compCtr, parent, compTitle, tutorialLinkMB,
                     Boolean.valueOf(false), textStyle, wtc.getHoverText());
        }

        if (Log.logger.isLoggable(Level.FINER))
             Log.logger.exiting(LOG_CLS, methodName);
    }




	private String getHoverAreaJs(
	    FacesContext context,
	    WelcomeTutorialComponent  wtc,
	    HtmlOutputText  hoverArea)
	{
        String methodName = "getHoverAreaJs";

        if (Log.logger.isLoggable(Level.FINER))
             Log.logger.entering(LOG_CLS, methodName);

		String hoverImage = wtc.getHoverIcon();
		String hoverTitle = wtc.getComponentTitle();
		String hoverText  = wtc.getHoverText();

		StringBuilder buffer = new StringBuilder();

        // Nine nested divs are opened here and closed by the nine closing tags after the table.
        buffer.append(
	        "<div class=bkg>" +
			  "<div class=t>" +
			  "<div class=b>" +
               "<div class=l>" +
		       "<div class=r>" +
		       "<div class=bl>" +
		       "<div class=br>" +
			   "<div class=tl>" +
			   "<div class=tr>");

		buffer.append("  <table border=0>");
		buffer.append("    <tr>");
		// Attributes are left unquoted. The whole markup ends up inside a double-quoted
		// JavaScript string, so its quotes, backslashes and line breaks are escaped on return.
		buffer.append("         <td rowspan=2 valign=top><img src=" + hoverImage + " style=margin-right:15px></td>");
		buffer.append("         <td><strong>" + hoverTitle + "</strong></td>");
		buffer.append("      </tr>");
		buffer.append("      <tr>");
		buffer.append("         <td>" + hoverText + "</td>");
		buffer.append("      </tr>");
		buffer.append("    </table>");

        buffer.append("</div></div></div></div></div></div></div></div></div>");

        if (Log.logger.isLoggable(Level.FINER))
             Log.logger.exiting(LOG_CLS, methodName);

       // Backslashes are escaped before quotes; reversing the order would double the backslashes
       // just added, so a"b would become a\\"b instead of a\"b. The call passes the client id and
       // the escaped markup as two double-quoted arguments.
       return "updateInnerHtml(\""
			+ hoverArea.getClientId(context) + "\", \""
			+ buffer.toString().replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n").replace("\r", "\\r") + "\");";

	}


	private String clearHoverAreaJs(FacesContext context, HtmlOutputText hoverArea)
	{
        String methodName = "clearHoverAreaJs";

        if (Log.logger.isLoggable(Level.FINER))
             Log.logger.entering(LOG_CLS, methodName);

        // Clearing uses single-quoted arguments and replaces the popup with a single space.
        return "updateInnerHtml('"
			+ hoverArea.getClientId(context) + "', ' ');";
	}

}
