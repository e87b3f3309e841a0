/*
 * Keeps a process-wide map from feature identifier to installed feature reference, filled on
 * demand by walking every configured site of the current Eclipse update install configuration.
 * loadFeatures holds the map's lock and hands each site to getFeaturesForSite, which stores a
 * reference only for identifiers not seen before and logs repeats and unreadable references.
 * getInstalledVersionForFeatureID triggers that load when the map is empty, then reads the version
 * from the cached reference through getVersionString. Because the map is static, every instance
 * and the bundle activator's background thread share the same contents.
 */
package com.ibm.usmi.console.welcome;

import com.ibm.usmi.console.widgets.utils.UsmcTimer;
import com.ibm.usmi.console.widgets.utils.UsmcTimerLogUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.update.configuration.IConfiguredSite;
import org.eclipse.update.configuration.IInstallConfiguration;
import org.eclipse.update.configuration.ILocalSite;
import org.eclipse.update.core.IFeatureReference;
import org.eclipse.update.core.SiteManager;

/**
 * Worker class that populates and manages all runtime feature data.
 */
public class ActiveFeatureCache
{

    public static final String CLASS_NAME = ActiveFeatureCache.class.getName();
	
    public static final String COPYRIGHT = "(C)Copyright Example Company 2004, 2005, 2006, 2007";
    
	/**
	 * Synchronized map of feature id to installed feature reference
	 */
	private static Map<String,IFeatureReference> m_featureIdToFeatureReferenceMap = Collections.synchronizedMap(new HashMap<String, IFeatureReference>());

	/**
	 * Returns the installed version of the given feature, loading the feature cache first if it is empty.
	 * @return the version string, or null if the feature is not installed
	 * @throws CoreException 
	 */
	public String getInstalledVersionForFeatureID( String featureId ) throws CoreException {
		// An empty map is taken to mean nothing is loaded yet, so the sites are scanned before the
		// lookup; if no site yields any feature, the map stays empty and each call scans again.
		if( m_featureIdToFeatureReferenceMap.isEmpty() ) {
			loadFeatures();
		}
		String version = null;
		// An identifier that is not cached gives a null reference, so the method returns null
		// without touching the version.
		IFeatureReference feature = m_featureIdToFeatureReferenceMap.get(featureId);
		if (feature != null)
			version = getVersionString( featureId, feature );
		return version;
	}
	
	/**
	 * Loads all the features of the configured sites into the <code>m_featureIdToFeatureReferenceMap</code>
	 * @throws CoreException
	 */
	protected static void loadFeatures() throws CoreException{
		// The synchronized map uses itself as its lock, so get and put calls from other threads
		// wait until every site has been scanned.
		synchronized(m_featureIdToFeatureReferenceMap){
			// Only the sites of the local site's current configuration are scanned.
			ILocalSite lsite= SiteManager.getLocalSite();
			IInstallConfiguration installConfiguration = lsite.getCurrentConfiguration();
			IConfiguredSite sites[]=installConfiguration.getConfiguredSites();
			for (IConfiguredSite site : sites) {
                getFeaturesForSite(installConfiguration,site);
            }
		}
	}
	
    /**
     * Adds one site's feature references under their identifiers, and the first one seen wins
     * across sites. For example, with site A then site B both holding id x, A's reference stays
     * and B's only causes a warning. A CoreException on one reference skips just that reference
     * and the loop continues.
     */
    private static void getFeaturesForSite(final IInstallConfiguration configuration, final IConfiguredSite site){
        String methodName = "getFeaturesForSite";
        
        UsmcTimer timer = null;
        // The site URL and the timer are only built when FINER is enabled; otherwise the timer
        // stays null and the matching stop call below is skipped by the same check.
        if( Log.logger.isLoggable(Level.FINER) ) {
            String siteUrl = site.getSite().getURL().toString();
            Log.logger.entering( CLASS_NAME, methodName, siteUrl );
            timer = UsmcTimerLogUtils.startLogTimer( Log.logger, Level.FINER );
        }
        
        IFeatureReference refs[]=site.getFeatureReferences();
        for (IFeatureReference featureReference : refs) {
            // The name is read outside the try so that the failure message can still show it.
            String name = featureReference.getName();
            try {
                String id = featureReference.getVersionedIdentifier().getIdentifier();
                if( !m_featureIdToFeatureReferenceMap.containsKey(id)){
                    if( Log.logger.isLoggable(Level.FINER) ) {
                        Log.logger.logp( Level.FINER, CLASS_NAME, methodName,
                                        "Adding new feature id to the cache: " + id );
                    }
                    m_featureIdToFeatureReferenceMap.put(id,featureReference);
                }else{
                    IFeatureReference oldFeature=m_featureIdToFeatureReferenceMap.get(id);
                    // A feature id already cached from another site is only reported, the first one is kept.
                    if( Log.logger.isLoggable(Level.WARNING) ) {
                        Log.logger.logp( Level.WARNING, CLASS_NAME, methodName,
                                        "More than one feature found matching ''"
                                            + id + "'': " + oldFeature + ", "
                                            + featureReference );
                    }
                }
            }
            catch (CoreException e) {
                Log.logger.logp( Level.SEVERE, CLASS_NAME, methodName,
                                "Cannot extract id and version information for ''"
                                    + name + "'': " + featureReference.toString(), e );
            }
        }
        
        if( Log.logger.isLoggable(Level.FINER) ) {
            String siteUrl = site.getSite().getURL().toString();
            UsmcTimerLogUtils.stopLogTimer( Log.logger, Level.FINER, CLASS_NAME, methodName, timer,
                "processed " + refs.length + " features refs for " + siteUrl );
            Log.logger.exiting( CLASS_NAME, methodName );
        }
    }

    /**
     * Reads the version from the reference's versioned identifier. A CoreException is logged as
     * SEVERE together with the feature id and then rethrown, so the public lookup fails instead of
     * returning null.
     */
    private String getVersionString(final String featureId,IFeatureReference reference) throws CoreException{
        final String METHOD = "getVersionString";
        
        if( Log.logger.isLoggable(Level.FINER) ) {
            Log.logger.entering( CLASS_NAME, METHOD, reference.toString() );
        }
        String version = null;
        try {
            version = reference.getVersionedIdentifier().getVersion().toString();
        }
        catch( CoreException ce ) {
            Log.logger.logp( Level.SEVERE, CLASS_NAME, METHOD,
                             "Cannot get feature version for ''" + featureId + "'': " + ce );
            throw ce;
        }
        
        if( Log.logger.isLoggable(Level.FINER) ) {
            Log.logger.exiting( CLASS_NAME, METHOD, version );
        }
        return version;
    }

}
