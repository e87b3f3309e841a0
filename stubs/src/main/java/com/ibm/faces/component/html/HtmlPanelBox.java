/* Stand-in for the console's component: a panel box, written as a table that lays out its
   children in one row ("lineDirection", the default) or one row each ("pageDirection"). */
package com.ibm.faces.component.html;

import java.io.IOException;

import javax.faces.component.UIComponent;
import javax.faces.component.html.HtmlPanelGroup;
import javax.faces.context.FacesContext;
import javax.faces.context.ResponseWriter;

public class HtmlPanelBox extends HtmlPanelGroup
{
  private String m_cellpadding = null;
  private String m_cellspacing = null;
  private String m_align = null;
  private String m_valign = null;
  private String m_width = null;

  public HtmlPanelBox()
  {
    setRendererType(null);
  }

  public void setCellpadding(String cellpadding)
  {
    m_cellpadding = cellpadding;
  }

  public void setCellspacing(String cellspacing)
  {
    m_cellspacing = cellspacing;
  }

  public void setAlign(String align)
  {
    m_align = align;
  }

  public void setValign(String valign)
  {
    m_valign = valign;
  }

  public void setWidth(String width)
  {
    m_width = width;
  }

  public boolean getRendersChildren()
  {
    return true;
  }

  private boolean isPageDirection()
  {
    return "pageDirection".equals(getLayout());
  }

  private static void attribute(ResponseWriter writer, String name, String value) throws IOException
  {
    if (value != null)
    {
      writer.writeAttribute(name, value, null);
    }
  }

  public void encodeBegin(FacesContext context) throws IOException
  {
    ResponseWriter writer = context.getResponseWriter();
    writer.startElement("table", this);
    attribute(writer, "id", getClientId(context));
    attribute(writer, "cellpadding", m_cellpadding);
    attribute(writer, "cellspacing", m_cellspacing);
    attribute(writer, "align", m_align);
    attribute(writer, "width", m_width);
    attribute(writer, "style", getStyle());
    attribute(writer, "class", getStyleClass());
    if (!isPageDirection())
    {
      writer.startElement("tr", this);
    }
  }

  public void encodeChildren(FacesContext context) throws IOException
  {
    ResponseWriter writer = context.getResponseWriter();
    for (UIComponent child : getChildren())
    {
      if (!child.isRendered())
      {
        continue;
      }
      if (isPageDirection())
      {
        writer.startElement("tr", this);
      }
      writer.startElement("td", this);
      attribute(writer, "valign", m_valign);
      child.encodeAll(context);
      writer.endElement("td");
      if (isPageDirection())
      {
        writer.endElement("tr");
      }
    }
  }

  public void encodeEnd(FacesContext context) throws IOException
  {
    ResponseWriter writer = context.getResponseWriter();
    if (!isPageDirection())
    {
      writer.endElement("tr");
    }
    writer.endElement("table");
  }
}
