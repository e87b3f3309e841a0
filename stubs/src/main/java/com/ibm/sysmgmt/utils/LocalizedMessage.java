/* Stand-in for the console's class: a message text and whether it is shown to the user. */
package com.ibm.sysmgmt.utils;

import java.io.Serializable;

public class LocalizedMessage implements Serializable
{
  private static final long serialVersionUID = 1L;

  public boolean m_isDisplayable = false;

  private final String m_text;

  public LocalizedMessage(String text)
  {
    m_text = text;
  }

  public String getText()
  {
    return m_text;
  }

  public String toString()
  {
    return m_text;
  }
}
