/*
 * Holds the welcome page's display values: its title, two descriptions, a web resources URL, a
 * getting-started component and two link toggles, one of them with its own title.
 * WelcomePageTaskMethodBinding reads the URL and calls the two launch hooks when a link is
 * clicked; every field starts null or false until a setter fills it.
 */
package com.ibm.usmi.console.welcome;

import javax.faces.component.UIComponent;

public class WelcomePageData
{
  public static final String COPYRIGHT = "(C)Copyright Sample Vendor Inc. 2004, 2005, 2006, 2007";

  private String m_welcomePageTitle = null;

  private String m_readinessPageDescription = null;

  private String m_tutorialPageDescription = null;
  
  private String m_WebResourcesURL = null;
  
  private UIComponent m_gettingStartedComponent = null;
  
  private boolean m_isViewUpdatesLink = false;
  
  private String m_userDefinedLinkTitle = null;
  
  private boolean m_isUserDefinedLink = false;
  
  
  public WelcomePageData()
  {
    super();
  }

  public String getTitle()
  {
    return m_welcomePageTitle;
  }

  public void setTitle(String title)
  {
    this.m_welcomePageTitle = title;
  }

  
  public String getReadinessDescription()
  {
    return m_readinessPageDescription;
  }

  public void setReadinessDescription(String readinessDescription)
  {
    this.m_readinessPageDescription = readinessDescription;
  }

  
  public String getTutorialDescription()
  {
    return m_tutorialPageDescription;
  }

  public void setTutorialDescription(String tutorialDescription)
  {
    this.m_tutorialPageDescription = tutorialDescription;
  }
  
  public String getWebResourcesURL()
  {
    return m_WebResourcesURL;
  }

  public void setWebResourcesURL(String webResourcesURL)
  {
    this.m_WebResourcesURL = webResourcesURL;
  }
  
  public boolean isViewUpdatesLink()
  {
    return m_isViewUpdatesLink;
  }

  public void setViewUpdatesLink(boolean flag)
  {
    this.m_isViewUpdatesLink = flag;
  }

  /**
   * Empty hook run for the view-updates link; it does nothing unless a subclass overrides it, and
   * being protected it stays callable from the bindings in this package.
   */
  protected void launchViewUpdates()
  {
  }
  
  public boolean isUserDefinedLink()
  {
    return m_isUserDefinedLink;
  }
  
  public void setUserDefinedLink(boolean flag)
  {
    this.m_isUserDefinedLink = flag;
  }

  public String getUserDefinedLinkTitle()
  {
    return m_userDefinedLinkTitle;
  }

  public void setUserDefinedLinkTitle(String title)
  {
    this.m_userDefinedLinkTitle = title;
  }
  
  /**
   * Same pattern as launchViewUpdates, for the user-defined link.
   */
  protected void launchUserDefinedLink()
  {
  }
  
  /**
   * Does nothing here; a subclass can override it to refresh the fields.
   */
  public void updatePageValues()
  {
  }
  
  public UIComponent getGettingStartedComponent()
  {
    return m_gettingStartedComponent;
  }

  public void setGettingStartedComponent(UIComponent gettingStarted)
  {
    this.m_gettingStartedComponent = gettingStarted;
  } 
}
