package com.ibm.usmi.console.welcome;

import com.ibm.icu.text.MessageFormat;
import com.ibm.usmi.console.utils.BaseLocalizedStringFetcher;
import com.ibm.usmi.console.utils.LogUtils;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Portlet  specific string fetcher.
 */
public class WelcomeStringFetcher {
	
	public static final String COPYRIGHT = "(C)Copyright Example Corp. 2004, 2005, 2006, 2007";

    private static final String RESOURCE_BUNDLE = WelcomeResources.class.getName();    

    public static String getBundle() {
        return RESOURCE_BUNDLE;
    }
    
    /**
     * Gets the localized string for the specified key.
     * @param key - key to lookup
     * @param loc - locale to fetch
     * @return the localized string, or the key if it cannot be found
     */
    public static String getString(String key, Locale loc) {
    	return getString(key, loc, null);
    }
    
    /**
     * Gets the localized string for the specified key.
     * @param key      - key to lookup
     * @param loc      - locale to fetch
     * @param params   - parameters to add to the string
     * @return the localized string with the parameters formatted in, or the key if it cannot be found
     */
    public static String getString(String key, Locale loc, Object [] params) {
        final String methodName = "getString";
        // Starts as the key, so a missing bundle or key returns the key itself, and a null key
        // returns null.
        String returnValue = key;
        
        try
        {
            if ( key != null )
            {
            	// A null locale makes ResourceBundle.getBundle throw NullPointerException, which
            	// is not caught here.
            	ResourceBundle bundle = ResourceBundle.getBundle(RESOURCE_BUNDLE, loc);
            	
            	//look up the resource
            	returnValue = bundle.getString(key);
            }
            //else return key
        }
        catch ( MissingResourceException e )
        {
            //log exception but don't throw one
            LogUtils.exception(  com.ibm.usmi.console.utils.Log.logger, BaseLocalizedStringFetcher.class, methodName, "cannot load resource bundle", e );
        }
        
        // Formatting runs only when params are given. Without them the text is returned raw, so
        // MessageFormat quoting rules (doubled apostrophes, braces) apply only to strings fetched
        // with params. A key returned in place of a missing resource is formatted too.
        if (returnValue != null && params != null)
        {
        	MessageFormat mf = new MessageFormat(returnValue, loc);
        	returnValue = mf.format(params, new StringBuffer(), null).toString();
        }
        
        return returnValue;
    }
}
