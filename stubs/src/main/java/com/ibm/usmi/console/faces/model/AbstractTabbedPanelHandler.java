/* Stand-in for the console's class: the handler of a tabbed panel, which knows its pages and the
   selected one. */
package com.ibm.usmi.console.faces.model;

import java.util.List;
import java.util.Locale;

public abstract class AbstractTabbedPanelHandler
{
  private String m_selectedPageName = null;

  public abstract String getId();

  public abstract Locale getLocale();

  public abstract void cleanUp();

  public abstract String getCollectionLabel();

  public abstract PageSet getBeans();

  public abstract List<ITabbedPanelDynamicPage> getDynamicPages();

  public abstract String cancelButtonAction();

  protected abstract boolean finish();

  /**
   * Selects the first page again.
   */
  public void reset()
  {
    m_selectedPageName = null;
  }

  /**
   * The stand-in's tabbed panel holds its handler itself and needs no id.
   */
  public void setTabbedPanelId(String id)
  {
  }

  public void changeTab(String pageName)
  {
    m_selectedPageName = pageName;
  }

  /**
   * @return the page last chosen with changeTab, else the first page that is not hidden
   */
  public ITabbedPanelDynamicPage getSelectedPage()
  {
    ITabbedPanelDynamicPage first = null;
    for (ITabbedPanelDynamicPage page : getDynamicPages())
    {
      if (page.isHidden())
      {
        continue;
      }
      if (page.getPageName().equals(m_selectedPageName))
      {
        return page;
      }
      if (first == null)
      {
        first = page;
      }
    }
    return first;
  }
}
