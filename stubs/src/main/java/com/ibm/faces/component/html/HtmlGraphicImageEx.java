/* Stand-in for the console's component: an image, written as MyFaces writes HtmlGraphicImage. */
package com.ibm.faces.component.html;

import javax.faces.component.html.HtmlGraphicImage;

public class HtmlGraphicImageEx extends HtmlGraphicImage
{
}
