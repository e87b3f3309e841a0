/* Stand-in for the console's interface: opens console pages and browser windows. */
package com.ibm.usmi.console.navigator.model;

import com.ibm.usmi.services.task.IUserInterfaceActivationContext;

public interface INavGuiService
{
  public void launchPage(String pageId, IUserInterfaceActivationContext context);

  public void launchBrowser(String url);
}
