/* Stand-in for the console's class: builds the console's links and buttons. A link is an
   HtmlCommandLink in an HtmlPanelBox that is added to the parent and returned; its action
   listener is the given method binding. The ajax submit of the console is a plain submit here. */
package com.ibm.usmi.console.faces.utils;

import com.ibm.faces.component.html.HtmlPanelBox;

import java.util.Locale;

import javax.faces.component.UIComponent;
import javax.faces.component.html.HtmlCommandButton;
import javax.faces.component.html.HtmlCommandLink;
import javax.faces.context.FacesContext;
import javax.faces.el.MethodBinding;
import javax.faces.el.ValueBinding;

public class UIFacesUtils
{
  public static Locale getLocale(FacesContext context)
  {
    if (context != null && context.getViewRoot() != null && context.getViewRoot().getLocale() != null)
    {
      return context.getViewRoot().getLocale();
    }
    return Locale.getDefault();
  }

  /**
   * @return the name with every character that may not stand in a variable name replaced by '_'
   */
  public static String makeVariableName(String name)
  {
    StringBuilder sb = new StringBuilder(name.length());
    for (int i = 0; i < name.length(); i++)
    {
      char c = name.charAt(i);
      sb.append(i == 0 ? (Character.isJavaIdentifierStart(c) ? c : '_')
                       : (Character.isJavaIdentifierPart(c) ? c : '_'));
    }
    return sb.toString();
  }

  public static UIComponent addAjaxifiedLink(FacesContext context, String id, UIComponent parent, UIComponent refreshContainer,
                                             String label, String tooltip, MethodBinding actionListener, Boolean immediate,
                                             String styleClass, String onclick, String style, String target,
                                             boolean disabled, String align)
  {
    return addLink(id, parent, label, null, tooltip, actionListener, immediate, styleClass, onclick, style, target, disabled, align);
  }

  public static UIComponent addAjaxifiedLink(FacesContext context, String id, UIComponent parent, UIComponent refreshContainer,
                                             String label, MethodBinding actionListener, Boolean immediate, String style,
                                             String tooltip)
  {
    return addLink(id, parent, label, null, tooltip, actionListener, immediate, null, null, style, null, false, null);
  }

  public static UIComponent addAjaxifiedLink(FacesContext context, String id, UIComponent parent, UIComponent refreshContainer,
                                             String label, MethodBinding actionListener, Boolean immediate, String style)
  {
    return addLink(id, parent, label, null, null, actionListener, immediate, null, null, style, null, false, null);
  }

  public static UIComponent addAjaxifiedLink(FacesContext context, String id, UIComponent parent, UIComponent refreshContainer,
                                             String label, MethodBinding actionListener, Boolean immediate)
  {
    return addLink(id, parent, label, null, null, actionListener, immediate, null, null, null, null, false, null);
  }

  public static UIComponent addAjaxifiedLink(FacesContext context, String id, UIComponent parent, UIComponent refreshContainer,
                                             ValueBinding label, MethodBinding actionListener, Boolean immediate)
  {
    return addLink(id, parent, null, label, null, actionListener, immediate, null, null, null, null, false, null);
  }

  private static UIComponent addLink(String id, UIComponent parent, String label, ValueBinding labelBinding, String tooltip,
                                     MethodBinding actionListener, Boolean immediate, String styleClass, String onclick,
                                     String style, String target, boolean disabled, String align)
  {
    HtmlCommandLink link = new HtmlCommandLink();
    link.setId(id);
    link.setActionListener(actionListener);
    link.setImmediate(immediate.booleanValue());
    if (labelBinding != null)
    {
      link.setValueBinding("value", labelBinding);
    }
    else
    {
      link.setValue(label);
    }
    link.setTitle(tooltip);
    link.setStyleClass(styleClass);
    link.setOnclick(onclick);
    link.setStyle(style);
    link.setTarget(target);
    link.setDisabled(disabled);

    HtmlPanelBox box = new HtmlPanelBox();
    box.setId(id + "_box");
    box.setAlign(align);
    box.getChildren().add(link);
    parent.getChildren().add(box);
    return box;
  }

  public static UIComponent addAjaxifiedButton(FacesContext context, String id, UIComponent parent, UIComponent refreshContainer,
                                               String label, MethodBinding actionListener, boolean ajax, boolean immediate)
  {
    HtmlCommandButton button = new HtmlCommandButton();
    button.setId(id);
    button.setValue(label);
    button.setActionListener(actionListener);
    button.setImmediate(immediate);
    parent.getChildren().add(button);
    return button;
  }

  /**
   * Adds the hidden submit with which the console refreshes the given container.
   */
  public static void addAjaxRefreshSubmit(FacesContext context, UIComponent container)
  {
    HtmlCommandButton submit = new HtmlCommandButton();
    submit.setId(container.getId() + "_refreshSubmit");
    submit.setStyle("display:none");
    container.getChildren().add(submit);
  }
}
