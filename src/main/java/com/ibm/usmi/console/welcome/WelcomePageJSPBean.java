package com.ibm.usmi.console.welcome;

import com.ibm.usmi.console.widgets.navigator.utils.NavSessionScopedManagedBean;

import javax.faces.component.html.HtmlPanelGrid;

public class WelcomePageJSPBean extends NavSessionScopedManagedBean
{

  // A pointer to the main UIWelcomePage container component
  private HtmlPanelGrid m_welcomePageContainer = null;
  
  
  /**
   * @return The container panel grid for the Welcome Page
   */
  public HtmlPanelGrid getWelcomePageContainer()
  {
    return m_welcomePageContainer;
  }




  /**
   * On the first call, the given grid is set up and the UIWelcomePage is added to it.
   * @param welcomePageContainer The container panel grid for the Welcome Page
   */
  public void setWelcomePageContainer(HtmlPanelGrid welcomePageContainer)
  {
    // The grid is set up and given a UIWelcomePage only while no container is held. Later calls
    // just replace the reference, so no second page child is added.
    if(m_welcomePageContainer == null) {
      welcomePageContainer.setId("WelcomeContainer");
      welcomePageContainer.setWidth("100%");
      
      UIWelcomePage welcomePage = new UIWelcomePage();
      welcomePage.setId("welcomePage");
      welcomePage.setWidth("100%");
      welcomePageContainer.getChildren().add(welcomePage);     
    }
    m_welcomePageContainer = welcomePageContainer;
  }

  
  
  public void destroy()
  {
    // Clears the container only once, but super.destroy runs on every call. After a destroy, the
    // next setter call builds the page again.
    if (!isDestroyed())
    {
      m_welcomePageContainer = null;
    }
    
    super.destroy();
  }
}
