/*
 * Adapts a prebuilt getting-started component into a tabbed-panel page: the component passed to
 * the constructor is returned unchanged by getPage, and every lifecycle and validation hook is a
 * no-op or a fixed answer.
 */
package com.ibm.usmi.console.welcome;

import com.ibm.usmi.console.faces.model.ITabbedPanelDynamicPage;
import com.ibm.usmi.console.faces.model.PageStatus;
import com.ibm.usmi.console.faces.utils.UIFacesUtils;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;

public class WelcomeGettingStartedPage implements ITabbedPanelDynamicPage
{
  public static final String COPYRIGHT = "(C)Copyright Sample Vendor Inc. 2004, 2005, 2006, 2007";
  public static final String PAGE_ID = "WELCOME_GETTING_STARTED_PAGE";
  public static final String PANEL_GRID_ID = PAGE_ID + "_panelGrid";
  private UIComponent m_gettingStartedPage = null;

  public WelcomeGettingStartedPage(UIComponent gsPage)
  {
    m_gettingStartedPage = gsPage;
  }
  
  public String getPageName()
  {
    return PAGE_ID;
  }

  public void reset()
  {
  }

  public void performPreProcessing()
  {
  }

  public void performPostProcessing()
  {
  }

  /**
   * Always reports the page as valid, whatever displayMessages is.
   */
  public PageStatus validate(boolean displayMessages)
  {
    return PageStatus.VALID;
  }

  public boolean isHidden()
  {
    return false;
  }

  public boolean isIconRendered()
  {
    return false;
  }

  public String getIconImage()
  {
    return "";
  }

  /**
   * Looks up the localized tab label using the locale of the current faces request, so it must
   * only be called while a FacesContext is active.
   */
  public String getPropertiesTabTitle()
  {
    return WelcomeStringFetcher.getString("IDS_START", UIFacesUtils.getLocale(FacesContext.getCurrentInstance()));
  }

  public String getPropertiesTitle()
  {
    return null;
  }

  public String getPropertiesDescription()
  {
    return "PropDesc";
  }

  public UIComponent getPage()
  {
    return m_gettingStartedPage;
  }
}
