/* Stand-in for the console's class: pages kept by page name. */
package com.ibm.usmi.console.faces.model;

import java.util.LinkedHashMap;
import java.util.Map;

public class PageSet
{
  private final Map<String, IPage> m_pages = new LinkedHashMap<String, IPage>();

  public void addBean(IPage page)
  {
    m_pages.put(page.getPageName(), page);
  }

  public IPage getBean(String pageName)
  {
    return m_pages.get(pageName);
  }
}
