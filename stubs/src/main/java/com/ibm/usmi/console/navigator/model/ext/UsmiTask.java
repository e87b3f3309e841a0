/* Stand-in for the console's class: runs a task. A page task opens its page through the
   INavGuiService of the current thread context; any other task cannot be run here. */
package com.ibm.usmi.console.navigator.model.ext;

import com.ibm.sysmgmt.utils.ThreadContextService;
import com.ibm.usmi.console.navigator.model.INavGuiService;
import com.ibm.usmi.console.navigator.model.NavException;
import com.ibm.usmi.console.utils.DefaultISCPageTask;
import com.ibm.usmi.services.task.ITask;
import com.ibm.usmi.services.task.IUserInterfaceActivationContext;

public class UsmiTask
{
  private final ITask m_task;

  public UsmiTask(ITask task)
  {
    m_task = task;
  }

  public void run(IUserInterfaceActivationContext context) throws NavException
  {
    INavGuiService guiService = (INavGuiService) ThreadContextService.getCurrent().getAttribute(INavGuiService.class.getName());
    if (!(m_task instanceof DefaultISCPageTask))
    {
      throw new NavException("Not a page task: " + m_task);
    }
    String pageId = ((DefaultISCPageTask) m_task).getpageUID(context);
    if (pageId == null || guiService == null)
    {
      throw new NavException("Cannot open the page of task " + ((DefaultISCPageTask) m_task).getTaskID());
    }
    guiService.launchPage(pageId, context);
  }
}
