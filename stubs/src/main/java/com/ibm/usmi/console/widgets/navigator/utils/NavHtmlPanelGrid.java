/* Stand-in for the console's class: a panel grid with the console's scroll and enable flags.
   Scrolling adds an overflow style; a disabled grid is not rendered. */
package com.ibm.usmi.console.widgets.navigator.utils;

import javax.faces.component.html.HtmlPanelGrid;

public class NavHtmlPanelGrid extends HtmlPanelGrid
{
  public void setAutoScroll(boolean autoScroll)
  {
    setStyle(autoScroll ? "overflow:auto" : null);
  }

  public void setEnabled(boolean enabled)
  {
    setRendered(enabled);
  }
}
