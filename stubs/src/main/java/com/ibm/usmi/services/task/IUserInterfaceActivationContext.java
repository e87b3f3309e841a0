/* Stand-in for the console's interface: the context a user interface task is launched in. */
package com.ibm.usmi.services.task;

public interface IUserInterfaceActivationContext
{
}
