/*
 * Renders the welcome page grid by delegating to the scrollable grid renderer, after first letting
 * a UIWelcomePage initialize itself for the request. When FINER logging is on, each encode phase
 * is timed, and a session timer keyed by the component's client id plus the renderer type spans
 * from encodeBegin to encodeEnd to measure the whole component render.
 */
package com.ibm.usmi.console.welcome;

import com.ibm.usmi.console.widgets.navigator.utils.NavScrollableGridRenderer;
import com.ibm.usmi.console.widgets.utils.UsmcTimer;
import com.ibm.usmi.console.widgets.utils.UsmcTimerLogUtils;

import java.io.IOException;
import java.util.logging.Level;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;

public class WelcomePageRenderer extends NavScrollableGridRenderer
{
  public static final String  COPYRIGHT             = "(C)Copyright Sample Vendor Inc. 2004, 2005, 2006, 2007";
  private final static String CLASS_NAME            = WelcomePageRenderer.class.getName();
  public static final String  RENDERER_TYPE         = WelcomePageRenderer.class.getName();

  
  public void encodeBegin(FacesContext context, UIComponent component) throws IOException
  {
    final String  METHOD_NAME = "encodeBegin";

    UsmcTimer theTimer = null;
    // Log Entry and Exit
    if (Log.logger.isLoggable(Level.FINER))
    {
      Log.logger.entering(CLASS_NAME, METHOD_NAME);
      // The client id is combined with RENDERER_TYPE to key the session timer; encodeEnd rebuilds
      // the same key to stop it, so both must use the same id.
      String compId = component.getClientId(context);
      UsmcTimerLogUtils.startSessionLogTimer(Log.logger, compId + RENDERER_TYPE);
      theTimer = UsmcTimerLogUtils.startLogTimer(Log.logger, Level.FINER);
    }
    
    // Initialization runs before the superclass writes anything, so whatever the page sets up in
    // init is in place before the grid starts encoding.
    init(context, component);

    super.encodeBegin(context, component);
    
    // Log Entry and Exit
    if (Log.logger.isLoggable(Level.FINER))
    {
      UsmcTimerLogUtils.stopLogTimer(Log.logger, Level.FINER, CLASS_NAME, METHOD_NAME, theTimer);
      Log.logger.exiting(CLASS_NAME, METHOD_NAME);
    }
  }
  
  public void encodeChildren(FacesContext context, UIComponent component) throws IOException
  {
    final String  METHOD_NAME = "encodeChildren";
    
    UsmcTimer theTimer = null;
    // Log Entry and Exit
    if (Log.logger.isLoggable(Level.FINER))
    {
      Log.logger.entering(CLASS_NAME, METHOD_NAME);
      theTimer = UsmcTimerLogUtils.startLogTimer(Log.logger, Level.FINER);
    }
    
    super.encodeChildren(context, component);

    // Log Entry and Exit
    if (Log.logger.isLoggable(Level.FINER))
    {
      UsmcTimerLogUtils.stopLogTimer(Log.logger, Level.FINER, CLASS_NAME, METHOD_NAME, theTimer);
      Log.logger.exiting(CLASS_NAME, METHOD_NAME);
    }
  }
  
  public void encodeEnd(FacesContext context, UIComponent component) throws IOException
  {
    final String  METHOD_NAME = "encodeEnd";
    
    // The session timer is stopped only after the superclass finishes, so the logged time covers
    // begin, children and end.
    super.encodeEnd(context, component);

    if (Log.logger.isLoggable(Level.FINER))
    {
      // write time taken to log.
      String compId = component.getClientId(context);

      UsmcTimerLogUtils.stopSessionLogTimer(Log.logger, 
                                            CLASS_NAME, 
                                            METHOD_NAME + "-COMPLETE_COMPONENT_RENDER", 
                                            compId + RENDERER_TYPE);      
      Log.logger.exiting(CLASS_NAME, METHOD_NAME);
    }
  }

  
  private void init(FacesContext context, UIComponent component)
  {
    // Components of any other type are rendered without initialization.
    if(component instanceof UIWelcomePage) {
      UIWelcomePage welcomePage = (UIWelcomePage) component;
      welcomePage.init(context);
    }
  }

}
