/* Stand-in for the console's class: the criteria that select a task's target resources. */
package com.ibm.sysmgmt.resource.collection;

public class ResourceListCriteria
{
}
