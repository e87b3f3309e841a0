/* Stand-in for the console's class: an exception that carries a message. */
package com.ibm.sysmgmt.utils;

public class MessageException extends Exception
{
  private static final long serialVersionUID = 1L;

  public MessageException(LocalizedMessage message)
  {
    super(message.getText());
  }
}
