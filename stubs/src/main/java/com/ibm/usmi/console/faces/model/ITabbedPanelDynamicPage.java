/* Stand-in for the console's interface: a page of a tabbed panel, with its tab and its content. */
package com.ibm.usmi.console.faces.model;

import javax.faces.component.UIComponent;

public interface ITabbedPanelDynamicPage extends IPage
{
  public boolean isHidden();

  public boolean isIconRendered();

  public String getIconImage();

  public String getPropertiesTabTitle();

  public UIComponent getPage();
}
