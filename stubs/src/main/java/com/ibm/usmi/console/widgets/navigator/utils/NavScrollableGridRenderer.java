/* Stand-in for the console's class: the console's grid renderer, here MyFaces' own. */
package com.ibm.usmi.console.widgets.navigator.utils;

import org.apache.myfaces.renderkit.html.HtmlGridRenderer;

public class NavScrollableGridRenderer extends HtmlGridRenderer
{
}
