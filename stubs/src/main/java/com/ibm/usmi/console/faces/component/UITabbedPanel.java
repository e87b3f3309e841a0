/* Stand-in for the console's component: a tabbed panel. It writes a strip of the handler's tabs
   (title and icon) and, below it, the component tree of the selected page, which it holds as its
   only child; the tree is built when a page is first shown after a change of tab. */
package com.ibm.usmi.console.faces.component;

import com.ibm.usmi.console.faces.model.AbstractTabbedPanelHandler;
import com.ibm.usmi.console.faces.model.ITabbedPanelDynamicPage;

import java.io.IOException;

import javax.faces.component.UIComponent;
import javax.faces.component.UIComponentBase;
import javax.faces.context.FacesContext;
import javax.faces.context.ResponseWriter;

public class UITabbedPanel extends UIComponentBase
{
  public static final String COMPONENT_FAMILY = UITabbedPanel.class.getName();

  private String m_width = null;
  private AbstractTabbedPanelHandler m_handler = null;
  private String m_shownPageName = null;

  public UITabbedPanel()
  {
    setRendererType(null);
  }

  public String getFamily()
  {
    return COMPONENT_FAMILY;
  }

  public void setWidth(String width)
  {
    m_width = width;
  }

  /**
   * The console's finish, cancel, next, back and reset buttons are not part of this stand-in.
   */
  public void setIncludeButtons(boolean includeButtons)
  {
  }

  public void setHandler(AbstractTabbedPanelHandler handler)
  {
    m_handler = handler;
  }

  public AbstractTabbedPanelHandler getHandler()
  {
    return m_handler;
  }

  public boolean getRendersChildren()
  {
    return true;
  }

  public void encodeBegin(FacesContext context) throws IOException
  {
    ITabbedPanelDynamicPage selected = m_handler.getSelectedPage();
    if (!selected.getPageName().equals(m_shownPageName))
    {
      getChildren().clear();
      getChildren().add(selected.getPage());
      m_shownPageName = selected.getPageName();
    }

    ResponseWriter writer = context.getResponseWriter();
    writer.startElement("div", this);
    writer.writeAttribute("id", getClientId(context), null);
    if (m_width != null)
    {
      writer.writeAttribute("style", "width:" + m_width, null);
    }
    writer.startElement("ul", this);
    writer.writeAttribute("class", "tabs", null);
    for (ITabbedPanelDynamicPage page : m_handler.getDynamicPages())
    {
      if (page.isHidden())
      {
        continue;
      }
      writer.startElement("li", this);
      writer.writeAttribute("id", getClientId(context) + ":" + page.getPageName(), null);
      writer.writeAttribute("class", page == selected ? "tab selected" : "tab", null);
      if (page.isIconRendered())
      {
        writer.startElement("img", this);
        writer.writeURIAttribute("src", page.getIconImage(), null);
        writer.endElement("img");
      }
      writer.writeText(page.getPropertiesTabTitle(), null);
      writer.endElement("li");
    }
    writer.endElement("ul");
  }

  public void encodeChildren(FacesContext context) throws IOException
  {
    for (UIComponent child : getChildren())
    {
      child.encodeAll(context);
    }
  }

  public void encodeEnd(FacesContext context) throws IOException
  {
    context.getResponseWriter().endElement("div");
  }
}
