/* Stand-in for the console's class: keeps messages in the portlet session, where the console
   takes them to show to the user. */
package com.ibm.usmi.console.portlet;

import com.ibm.sysmgmt.utils.LocalizedMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.portlet.PortletSession;

public class ErrorMessageHelper
{
  public static final String MESSAGES = ErrorMessageHelper.class.getName() + ".messages";

  @SuppressWarnings("unchecked")
  public static void displayMessage(PortletSession session, Locale locale, LocalizedMessage message)
  {
    List<LocalizedMessage> messages = (List<LocalizedMessage>) session.getAttribute(MESSAGES);
    if (messages == null)
    {
      messages = new ArrayList<LocalizedMessage>();
      session.setAttribute(MESSAGES, messages);
    }
    messages.add(message);
  }
}
