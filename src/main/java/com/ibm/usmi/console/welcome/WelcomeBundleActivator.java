/*
 * OSGi web application activator for the welcome bundle. It records the most recently constructed
 * instance as a static singleton, and on start it launches a named background thread that fills
 * ActiveFeatureCache, so later version lookups usually find the map already loaded. The resource
 * string and bundle accessors both return null.
 */
package com.ibm.usmi.console.welcome;

import java.util.ResourceBundle;
import java.util.logging.Level;

import org.eclipse.core.runtime.CoreException;
import org.osgi.framework.BundleContext;
import org.osgi.service.webapplication.WebApplicationActivator;

public class WelcomeBundleActivator extends WebApplicationActivator
{

    public static final String COPYRIGHT = "(C)Copyright Example Company 2004, 2005, 2006, 2007";
    
	/**
	 * Singleton instance of the plugin activator.
	 */
	private static WelcomeBundleActivator s_plugin;

	/**
	 * Constructs a new plugin activator.
	 */
	public WelcomeBundleActivator()
	{
		// Set in the constructor, so getDefault returns null until the framework creates the
		// activator, and the latest instance after that.
		s_plugin = this;
	}
	
	/**
	 * @return the singleton instance of the plugin activator
	 */
	public static WelcomeBundleActivator getDefault()
	{
		return s_plugin;
	}
	
	/* (non-Javadoc)
	 * @see org.osgi.service.webapplication.WebApplicationActivator#start(org.osgi.framework.BundleContext)
	 */
	public void start(BundleContext context) throws Exception
	{
		// The superclass start runs first. The cache thread then runs alongside the rest of
		// startup, so start returns without waiting for the feature scan.
		super.start(context);
			
		// Fill the feature cache in the background
		ActiveFeatureCacheInitThread thread=new ActiveFeatureCacheInitThread();
		thread.start();
	}

	/* (non-Javadoc)
	 * @see org.osgi.service.webapplication.WebApplicationActivator#stop(org.osgi.framework.BundleContext)
	 */
	public void stop (BundleContext context) throws Exception {
	    super.stop(context);
	}

    public static String getResourceString(String resid) {
        return null;
    }
    
    public ResourceBundle getResourceBundle() {
        return null;
    }

    /**
     * Inner thread whose run calls loadFeatures once and logs a CoreException at SEVERE; it
     * catches no other exception types.
     */
    private class ActiveFeatureCacheInitThread extends Thread{
        private final String CLASS_NAME = ActiveFeatureCacheInitThread.class.getName();

        public ActiveFeatureCacheInitThread(){
            super("ActiveFeatureCacheInitThread");
        }
        
        /* (non-Javadoc)
         * @see java.lang.Runnable#run()
         */
        public void run(){
            final String methodName = "run";
            
            try {
                ActiveFeatureCache.loadFeatures();
            }
            catch( CoreException e ) {
                if( Log.logger.isLoggable(Level.SEVERE) ) {
                    Log.logger.logp( Level.SEVERE, CLASS_NAME, methodName, "unexpected exception", e );
                }
            }
        }
    }
}
