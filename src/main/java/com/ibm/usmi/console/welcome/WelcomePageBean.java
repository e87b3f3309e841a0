package com.ibm.usmi.console.welcome;

import com.ibm.isc.portlet.service.WelcomePageService;
import com.ibm.portal.portlet.service.PortletServiceHome;
import com.ibm.portal.portlet.service.PortletServiceUnavailableException;
import com.ibm.sysmgmt.utils.IThreadContext;
import com.ibm.sysmgmt.utils.LocalizedMessage;
import com.ibm.sysmgmt.utils.MessageException;
import com.ibm.sysmgmt.utils.ThreadContextService;
import com.ibm.usmi.console.navigator.model.INavGuiService;
import com.ibm.usmi.console.navigator.model.NavException;
import com.ibm.usmi.console.navigator.model.ext.UsmiService;
import com.ibm.usmi.console.navigator.model.ext.UsmiTask;
import com.ibm.usmi.console.portlet.ErrorMessageHelper;
import com.ibm.usmi.console.widgets.navigator.utils.NavBaseUIComponentBean;
import com.ibm.usmi.console.widgets.utils.UsmcTimer;
import com.ibm.usmi.console.widgets.utils.UsmcTimerLogUtils;
import com.ibm.usmi.console.widgets.utils.UsmcUIUtils;
import com.ibm.usmi.services.task.ITask;
import com.ibm.usmi.services.task.IUserInterfaceTask;

import java.io.IOException;
import java.text.DateFormat;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.TreeMap;
import java.util.logging.Level;

import javax.faces.context.FacesContext;
import javax.faces.el.ValueBinding;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.portlet.ActionResponse;
import javax.portlet.PortletRequest;
import javax.portlet.PortletResponse;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;

/**
 * This class is a backing bean for UIWelcomePage.
 * 
 */

public class WelcomePageBean extends NavBaseUIComponentBean implements IWelcomeComponentChangeListener {
	public static final String COPYRIGHT = "(C)Copyright IBM Corp. 2004, 2005, 2006, 2007"; //$NON-NLS-1$

	// Component extension
	private IWelcomeComponentExtension[] m_compExt = null;

	// Component maps
	private TreeMap<Long, WelcomeReadinessComponent> m_readinessComponentMap = null;
	private TreeMap<Long, WelcomeTutorialComponent> m_tutorialComponentMap = null;
	private Hashtable<String, Long> m_readinessExtensionClassMap = null;

	// bean to hold data from page extension point
	private WelcomePageData m_wpd = null;
	private String m_ISCWelcomeUrl = null;

	// Composite readiness status (0 = success)
	private int m_compositeReadinessStatus = 0;
	/**
	 * Once set to true, this is never reset for the bean's lifetime.
	 */
	private boolean m_isAuthorizedToAtLeastOneReadinessComponent = false;

	// component ID used by dynamic refresh (DR) listener
	private String m_dynamicRefreshCompId = null;

	// Data from Page Extension Point
	private String m_title = null;
	private String m_readinessDescription = null;
	private String m_tutorialDescription = null;

	// last refresh date/time
	private String m_sLastRefreshDateTime = null;

	// constants used for java properties
	private final static String OFFERING_BUNDLE = "WelcomeResourceBundleName"; //$NON-NLS-1$
	private final static String READINESS_ORDER = ".ReadinessOrder"; //$NON-NLS-1$
	private final static String TUTORIAL_ORDER = ".TutorialOrder"; //$NON-NLS-1$
	private final static String READINESS_TITLE = ".ReadinessTitle"; //$NON-NLS-1$
	private final static String TUTORIAL_TITLE = ".TutorialTitle"; //$NON-NLS-1$
	/**
	 * Components without an order property sort after any given a smaller value. Colliding values
	 * are raised by one in getComponentOrderValue.
	 */
	private final static Long DEFAULT_ORDER = new Long(99999999);

	// status images
	private static final String OK_ICON = "/.ibmjsfres/resources/statusSuccess.gif"; //$NON-NLS-1$
	private static final String ERROR_ICON = "/.ibmjsfres/resources/statusCritical.gif"; //$NON-NLS-1$
	private static final String WARNING_ICON = "/.ibmjsfres/resources/statusInformation.gif"; //$NON-NLS-1$
	private static final String COLLECTING_ICON = "/.ibmjsfres/resources/statusCollecting.gif"; //$NON-NLS-1$
	private static final String TAB_ERROR_ICON = "/.ibmjsfres/resources/statusCritical_obj10.gif"; //$NON-NLS-1$
	private static final String TAB_WARNING_ICON = "/.ibmjsfres/resources/statusInformation_obj10.gif"; //$NON-NLS-1$

	// constants used by the Launch Link/Button to determine what to launch
	public static final int ABOUT_CONSOLE_LINK  = 1;
	public static final int WEB_RESOURCES_LINK  = 2;
	public static final int VIEW_UPDATES_LINK   = 3;
	public static final int FIND_TASK_LINK      = 4;
	public static final int FIND_RESOURCE_LINK  = 5;
	public static final int USER_DEFINED_LINK   = 6;

	// constants used by Jsf components
	public static final String REFRESH_BUTTON = "_refreshButton"; //$NON-NLS-1$

	// page IDs that get launched
	public static final String FIND_TASK_PAGE = "com.ibm.usmi.console.taskmap.navigationElement"; //$NON-NLS-1$
	public static final String FIND_RESOURCE_PAGE = "com.ibm.usmi.console.qfd.requestElement"; //$NON-NLS-1$

	// maximum number of tasks allowed on a single readiness comp
	public static final int MAX_NUMBER_OF_READINESS_TASKS = 6;

	// logging constants
	private static final String LOG_CLS = WelcomePageBean.class.getName();
	
	/**
	 * Constructor.
	 * @param welcomeComponent welcome component to use the bean
	 */
	public WelcomePageBean(UIWelcomePage welcomeComponent) {
		super(welcomeComponent);
		init();
	}

	/**
	 * Initializes variables and sets readiness and tutorial components read from the extension points
	 */
	private void init() {
		String methodName = "init";
		UsmcTimer timer = null;
		if (Log.logger.isLoggable(Level.FINER)){ Log.logger.entering(LOG_CLS, methodName); timer = UsmcTimerLogUtils.startLogTimer(Log.logger, Level.FINER);}
		
		// The maps must exist before refreshWelcomeData, which clears them.
		m_readinessComponentMap = new TreeMap<Long, WelcomeReadinessComponent>();
		m_readinessExtensionClassMap = new Hashtable<String, Long>();
		m_tutorialComponentMap = new TreeMap<Long, WelcomeTutorialComponent>();
		// The value stays empty until refreshWelcomeData below sets it.
		m_sLastRefreshDateTime = ""; //$NON-NLS-1$

		// Get the welcome page extension and component(s) extensions
		IExtensionRegistry registry = Platform.getExtensionRegistry();
		IWelcomePageExtension pageExt = getPageExtension(registry);
		setPageValues(pageExt);
		// m_compExt must be set before refreshWelcomeData, which reads it in
		// setPluggableComponents.
		m_compExt = getComponentExtensions(registry);

		// Set all the pluggable components and the composite readiness state
		refreshWelcomeData();

		if (Log.logger.isLoggable(Level.FINER)){ UsmcTimerLogUtils.stopLogTimer(Log.logger, Level.FINER, LOG_CLS, methodName, timer); Log.logger.exiting(LOG_CLS, methodName);}
	}

	/**
	 * Get the backing bean value binding for the UI component. Simply calls getNavSessionUIComponentBeanRetrievalValueBinding
	 * in the super super class NavBaseUIComponentBean
	 *
	 * @return javax.faces.el.ValueBinding
	 */
	public ValueBinding getWelcomePageBeanValueBinding() {
		return getNavSessionUIComponentBeanRetrievalValueBinding();
	}

	/**
	 * Getter method for welcome page data
	 * @return m_wpd
	 */
	public WelcomePageData getWelcomePageData() {
		return m_wpd;
	}
	
	/**
	 * Getter for the title string
	 * @return - String - the title string
	 */
	public String getTitle() {
		return m_title;
	}

	/**
	 * Getter for the readiness description
	 * @return - String - the readiness description
	 */
	public String getReadinessDescription() {
		return m_readinessDescription;
	}

	/**
	 * Getter for the tutorial description
	 * @return - String - the tutorial description
	 */
	public String getTutorialDescription() {
		return m_tutorialDescription;
	}

	/**
	 * Getter for the readiness components
	 * @return - TreeMap - the readiness components
	 */
	public TreeMap<Long, WelcomeReadinessComponent> getReadinessComponents() {
		return m_readinessComponentMap;
	}

	/**
	 * Getter for the tutorial components
	 * @return - TreeMap - the tutorial components
	 */
	public TreeMap<Long, WelcomeTutorialComponent> getTutorialComponents() {
		return m_tutorialComponentMap;
	}

	/**
	 * Getter for the title of the readiness component specified by the key
	 * @return - String - the title of the readiness component
	 */
	public String getReadinessCompTitle(Long key) {
		// key must be present in the map, otherwise this throws NullPointerException. The same
		// holds for the other per-key getters and the launch methods.
		WelcomeReadinessComponent wrc = m_readinessComponentMap.get(key);
		return getCompTitle(wrc.getComponentTitle());
	}

	/**
	 * Getter for the Summary Task of the readiness component specified by the key
	 * @return - ITask - the task
	 */
	public ITask getReadinessCompTitleTask(Long key) {
		WelcomeReadinessComponent wrc = m_readinessComponentMap.get(key);
		return wrc.getComponentTitleTask();
	}
	
	/**
	 * Getter for the title of the tutorial component specified by the key
	 * @return - String - the title of the tutorial component
	 */
	public String getTutorialCompTitle(Long key) {
		WelcomeTutorialComponent wtc = m_tutorialComponentMap.get(key);
		return getCompTitle(wtc.getComponentTitle());
	}

	/**
	 * Getter for the readiness message of the readiness component specified by the key
	 * @return - String - the readiness message of the readiness component
	 */
	public String getReadinessCompMsg(Long key) {
		WelcomeReadinessComponent wrc = m_readinessComponentMap.get(key);
		return wrc.getReadinessMessage();
	}

	/**
	 * Getter for the last Refresh Date
	 * @return - String - the last Refresh Date
	 */
	public String getLastRefreshDateTime() {
		return m_sLastRefreshDateTime;
	}
	
	/**
	 * This method checks the readiness tasks of the readiness component and reports
	 * invalid tasks or exceeding the task limit.
	 * @param key
	 */
	private void checkReadinessCompTasks(Long key) {
		String methodName = "checkReadinessCompTasks";
		UsmcTimer timer = null;
		if (Log.logger.isLoggable(Level.FINER)){ Log.logger.entering(LOG_CLS, methodName); timer = UsmcTimerLogUtils.startLogTimer(Log.logger, Level.FINER);}
		
		WelcomeReadinessComponent wrc = m_readinessComponentMap.get(key);
		String compTitle = wrc.getComponentTitle();
		ITask[] tasks = null;
		boolean areInvalidTasks = false;
		int i = 0;
		int validIndex = 0;
		
		if (Log.logger.isLoggable(Level.FINER)){ UsmcTimerLogUtils.splitLogTimer(Log.logger, LOG_CLS, methodName, timer, "getComponentTitle on "+wrc.getClass().getName());}
		
		tasks = wrc.getTasks();
		
		if (Log.logger.isLoggable(Level.FINER)){ UsmcTimerLogUtils.splitLogTimer(Log.logger, LOG_CLS, methodName, timer, "getTasks on "+wrc.getClass().getName());}

		if ((tasks != null) && (tasks.length > 0)) {
			// This uses the same selection rule as filterValidTasks, so the tasks counted here are
			// the ones the page later shows. Unauthorized tasks are logged but take no slot.
			for (i = 0; i < tasks.length && validIndex < WelcomePageBean.MAX_NUMBER_OF_READINESS_TASKS; i++) {
				if (isTaskValid(tasks[i])) {
					try {
						
						if (Log.logger.isLoggable(Level.FINER) && timer != null) timer.getSplitMilliseconds();
						
						UsmiService.Task.authorizeTask(tasks[i]);
						validIndex++;
					} catch (MessageException e) {
						if (Log.logger.isLoggable(Level.WARNING)) {
							Log.logger.logp(Level.WARNING, LOG_CLS, methodName,
								"##### User not authorized to task: " //$NON-NLS-1$
									+ tasks[i].getDisplayInfo().getTitle(
											getLocale()));
						}
					}
				} else {
					// Invalid tasks produce one message per component after the loop, not one per
					// task.
					areInvalidTasks = true;
					Log.logger.logp(Level.SEVERE, LOG_CLS, methodName, ">>> Task at index " + i + " is not valid."); //$NON-NLS-1$ //$NON-NLS-2$
				}
			}

			// The loop ends with i below tasks.length only when the sixth authorized task was
			// reached and more tasks remain unexamined. Example: eight valid, authorized tasks
			// stop at i = 6 and report the limit. Exactly six stop at i = 6 = length and report
			// nothing. The limit is reported even if the remaining tasks would have turned out
			// invalid or unauthorized.
			if (validIndex >= WelcomePageBean.MAX_NUMBER_OF_READINESS_TASKS && i < tasks.length) {
				LocalizedMessage msg = new LocalizedMessage(getMessage("IDP_READINESS_TASK_LIMIT_EXCEEDED", new Object[] { compTitle })); //$NON-NLS-1$
				msg.m_isDisplayable = true;
				ErrorMessageHelper.displayMessage(getPortletSession(), getLocale(), msg);				
			}
			if (areInvalidTasks) {
				LocalizedMessage msg = new LocalizedMessage(getMessage("IDP_READINESS_TASK_NOT_VALID", new Object[] { compTitle })); //$NON-NLS-1$
				msg.m_isDisplayable = true;
				ErrorMessageHelper.displayMessage(getPortletSession(), getLocale(), msg);				
			}
		}
		
		if (Log.logger.isLoggable(Level.FINER)){ UsmcTimerLogUtils.stopLogTimer(Log.logger, Level.FINER, LOG_CLS, methodName, timer); Log.logger.exiting(LOG_CLS, methodName);}
	}
	
	/**
	 * This method determines if the user is authorized to at least 1 readiness summary task, if it exists
	 * @param key
	 */
	private void setIsAuthorizedToAtLeastOneReadinessComponent(Long key) {
		String methodName = "setIsAuthorizedToAtLeastOneReadinessComponent"; //$NON-NLS-1$
		
		WelcomeReadinessComponent wrc = m_readinessComponentMap.get(key);
		ITask summaryTask = wrc.getComponentTitleTask();
		
		if(summaryTask != null) {
			try {
				UsmiService.Task.authorizeTask(summaryTask);
				m_isAuthorizedToAtLeastOneReadinessComponent = true;
			} catch (MessageException e) {
				if (Log.logger.isLoggable(Level.FINEST)) {
					Log.logger.logp(Level.FINEST, LOG_CLS, methodName,
						"##### User not authorized to summary task: " //$NON-NLS-1$
							+ summaryTask.getDisplayInfo().getTitle(getLocale()));
				}
			}
		}
		
		if (Log.logger.isLoggable(Level.FINEST)){ Log.logger.exiting(LOG_CLS, methodName);}
	}

	/**
	 * Getter for m_isAuthorizedToAtLeastOneReadinessComponent
	 * @return m_isAuthorizedToAtLeastOneReadinessComponent
	 */
	public boolean isAuthorizedToAtLeastOneReadinessComponent() {
		return m_isAuthorizedToAtLeastOneReadinessComponent;
	}
	
	/**
	 * Getter for the readiness task specified by the key and index
	 * @return task - ITask - a readiness task 
	 */
	public ITask getReadinessCompTask(Long key, Integer index) {
		ITask task = null;
		String methodName = "getReadinessCompTask"; //$NON-NLS-1$
		ITask[] tasks = null;
		ITask[] validTasks = null;

		if (Log.logger.isLoggable(Level.FINER)) {
			Log.logger.entering(LOG_CLS, methodName);
		}

		WelcomeReadinessComponent wrc = m_readinessComponentMap
				.get(key);

		tasks = wrc.getTasks();

		// get authorized and valid tasks
		validTasks = filterValidTasks(tasks);

		// An index past the valid tasks, or beyond the six slots, returns null instead of
		// throwing.
		if ((null != validTasks) && 
			(validTasks.length > index.intValue())) {        	
			task = validTasks[index.intValue()];
		}

		if (Log.logger.isLoggable(Level.FINER)) {
			Log.logger.exiting(LOG_CLS, methodName);
		}

		return task;
	}

	/**
	 * Getter for the task label for readiness task specified by the key and index
	 * @return linkTitle - String - the localized task title, used as a link label 
	 */
	public String getReadinessCompTaskLabel(Long key, Integer index) {
		String linkTitle = ""; //$NON-NLS-1$
		String methodName = "getReadinessCompTaskLabel"; //$NON-NLS-1$
		ITask[] tasks = null;		
		if (Log.logger.isLoggable(Level.FINER)) {
			Log.logger.entering(LOG_CLS, methodName);
		}

		WelcomeReadinessComponent wrc = m_readinessComponentMap
				.get(key);

		tasks = wrc.getTasks();
		tasks = filterValidTasks(tasks); //get only authorized and valid tasks

		// A missing or null slot gives an empty label.
		if ((null != tasks) &&
			(tasks.length > index.intValue()) &&
			(null != tasks[index.intValue()])) {
			linkTitle = tasks[index.intValue()].getDisplayInfo().getTitle(getLocale());
		}

		if (Log.logger.isLoggable(Level.FINER)) {
			Log.logger.exiting(LOG_CLS, methodName);
		}

		return linkTitle;
	}
	
	/**
	 * Returns only the tasks that are valid and authorized, up to MAX_NUMBER_OF_READINESS_TASKS
	 * @param tasks
	 * @return an array of tasks that are valid and authorized, padded with nulls
	 */
	private ITask [] filterValidTasks(ITask [] tasks) {
		String methodName = "filterValidTasks"; //$NON-NLS-1$
		if (Log.logger.isLoggable(Level.FINER)) {
			Log.logger.entering(LOG_CLS, methodName);
		}
		// The six nulls must match MAX_NUMBER_OF_READINESS_TASKS. The loop below stops once
		// validIndex reaches that limit, so raising the limit without growing this array would
		// throw ArrayIndexOutOfBoundsException. The result is never null. With no valid tasks all
		// six slots stay null, and callers must treat a null slot as "no task".
		ITask [] validTasks = {null, null, null, null, null, null};
		
		if ((null != tasks) && 
			(tasks.length > 0)) {
			int i = 0;
			int validIndex = 0;
						
			// Only tasks that are both valid and authorized take a slot, so slot indexes close up
			// over skipped tasks. Example: tasks A, B (unauthorized) and C give slot 0 = A, slot 1
			// = C, and slots 2 to 5 null.
			for (i = 0; i < tasks.length && validIndex < WelcomePageBean.MAX_NUMBER_OF_READINESS_TASKS; i++) {
				if (isTaskValid(tasks[i])) {
					try {
						UsmiService.Task.authorizeTask(tasks[i]);
						validTasks[validIndex++] = tasks[i];   
					} catch (MessageException e) {
						// unauthorized tasks are skipped
					}
				}
			}
		}
		if (Log.logger.isLoggable(Level.FINER)) {
			Log.logger.exiting(LOG_CLS, methodName);
		}     
		return validTasks;
	}
	
	/**
	 * Getter for the status icon for readiness component specified by the key
	 * @return - String - readiness component status icon file
	 */
	public String getReadinessStatusFile(Long key) {
		String statusFile = ""; //$NON-NLS-1$
		// An unknown key throws NullPointerException. A state outside 0 to 3 yields an empty
		// string.
		switch (m_readinessComponentMap.get(key).getReadinessState()) {
			case WelcomeReadinessComponent.READY:
				statusFile = OK_ICON;
				break;
			case WelcomeReadinessComponent.NOT_READY:
				statusFile = WARNING_ICON;
				break;
			case WelcomeReadinessComponent.ERROR:
				statusFile = ERROR_ICON;
				break;
			case WelcomeReadinessComponent.COLLECTING_DATA:
				statusFile = COLLECTING_ICON;
				break;
		}
		return statusFile;
	}

	/**
	 * Determines the composite readiness status of all the readiness components
	 */
	private void setCompositeReadinessStatus() {
		m_compositeReadinessStatus = WelcomeReadinessComponent.READY;
		boolean isError = false;
		WelcomeReadinessComponent wrc = null;
		Collection<WelcomeReadinessComponent> compCollection = m_readinessComponentMap.values();
		Iterator<WelcomeReadinessComponent> compIterator = compCollection.iterator();
		// Status 2 is the worst, so the loop stops at the first one. Status 1 only raises the
		// result and is never lowered, while 0 and 3 leave it unchanged. Example: states 0, 1, 3
		// give 1, and states 1, 2, 1 give 2.
		while (compIterator.hasNext() && !isError) {
			wrc = compIterator.next();
			switch (wrc.getReadinessState()) {
				case WelcomeReadinessComponent.NOT_READY:
					m_compositeReadinessStatus = WelcomeReadinessComponent.NOT_READY;
					break;
				case WelcomeReadinessComponent.ERROR:
					m_compositeReadinessStatus = WelcomeReadinessComponent.ERROR;
					isError = true;
					break;
			}
		}
	}

	/**
	 * Getter for the composite readiness status
	 * @return - int - composite readiness status
	 */
	public int getCompositeReadinessStatus() {
		return m_compositeReadinessStatus;
	}

	/**
	 * Getter for the composite readiness status icon
	 * @return statusFile - String - the icon filername
	 */
	public String getCompositeReadinessStatusFile() {
		String statusFile = ""; //$NON-NLS-1$
		// Status 0 yields an empty string, so no tab icon is shown on success.
		switch (m_compositeReadinessStatus) {
			case WelcomeReadinessComponent.NOT_READY:
				statusFile = TAB_WARNING_ICON;
				break;
			case WelcomeReadinessComponent.ERROR:
				statusFile = TAB_ERROR_ICON;
				break;
		}
		return statusFile;
	}

	/**
	 * Launches the task for the title link
	 * @param compKey - the key of the component the task belongs to
	 */
	public void launchTitleTask(Long compKey) {
		WelcomeReadinessComponent wrc = m_readinessComponentMap.get(compKey);
		ITask theTask = wrc.getComponentTitleTask();
		runTask(theTask);
	}

	/**
	 * Launches the task for readiness component identified by the compKey and taskIndex
	 * @param compKey - the key of the component the task belongs to
	 * @param taskIndex - the index of the task to launch
	 */
	public void launchTask(Long compKey, Integer taskIndex) {
		WelcomeReadinessComponent wrc = m_readinessComponentMap.get(compKey);
		ITask[] tasks = wrc.getTasks();
		tasks = filterValidTasks(tasks);

		// taskIndex must be below MAX_NUMBER_OF_READINESS_TASKS, or this throws
		// ArrayIndexOutOfBoundsException. An index past the valid tasks yields a null slot.
		// Indexes refer to the filtered list, the same one getReadinessCompTask and
		// getReadinessCompTaskLabel use. A link and its launch agree only while the tasks and
		// their authorization stay the same between render and click.
		ITask theTask = tasks[taskIndex.intValue()];
		
		runTask(theTask);
	}

	/**
	 * Obtains the page extension if there is one
	 * @param registry
	 * @return pageExt - IWelcomePageExtension - the welcome page extension
	 */
	private IWelcomePageExtension getPageExtension(IExtensionRegistry registry) {
		String methodName = "getPageExtension"; //$NON-NLS-1$
		UsmcTimer timer = null;
		if (Log.logger.isLoggable(Level.FINER)){ Log.logger.entering(LOG_CLS, methodName); timer = UsmcTimerLogUtils.startLogTimer(Log.logger, Level.FINER);}
		
		IWelcomePageExtension pageExt = null;
		Object extension;
		IConfigurationElement[] pageElements = registry.getConfigurationElementsFor("com.ibm.usmi.console.welcome.UsmcWelcomePage"); //$NON-NLS-1$
		String className;
		if (pageElements.length == 0) {
			Log.logger.logp(Level.SEVERE, LOG_CLS, methodName, "******* No welcome page extensions found *******"); //$NON-NLS-1$
			// Returns null when no page extension is registered. The code below also returns null
			// when the extension cannot be created or has the wrong type. setPageValues handles
			// the null.
			return pageExt;
		}
		// Only the first registered page extension is used, and any others are ignored.
		className = pageElements[0].getAttribute("class"); //$NON-NLS-1$
		try {
			extension = pageElements[0].createExecutableExtension("class"); //$NON-NLS-1$
			if (extension instanceof IWelcomePageExtension) {
				pageExt = (IWelcomePageExtension) extension;
			} else {
				if (Log.logger.isLoggable(Level.SEVERE)) {
					Log.logger.logp(Level.SEVERE, LOG_CLS, methodName, "Ignoring element, not a IWelcomePageExtension*******"); //$NON-NLS-1$
				}
			}
		} catch (CoreException c) {
			if (Log.logger.isLoggable(Level.SEVERE)) {
				Log.logger.logp(Level.SEVERE, LOG_CLS, methodName, "cannot instantiate IWelcomePageExtension class: " + className, c); //$NON-NLS-1$
			}
		}
		
		if (Log.logger.isLoggable(Level.FINER)){ UsmcTimerLogUtils.stopLogTimer(Log.logger, Level.FINER, LOG_CLS, methodName, timer); Log.logger.exiting(LOG_CLS, methodName);}
		return pageExt;
	}

	/**
	 * Set the values for the title and descriptions.  If any null values are found, will use default values.
	 * @param pageExt
	 */
	private void setPageValues(IWelcomePageExtension pageExt) {
		String methodName = "setPageValues"; //$NON-NLS-1$
		if (Log.logger.isLoggable(Level.FINER)) {
			Log.logger.entering(LOG_CLS, methodName);
		}
		if (pageExt != null) {
			m_wpd = pageExt.getWelcomePageData();
			if (m_wpd != null) {
				m_title = m_wpd.getTitle();
				m_readinessDescription = m_wpd.getReadinessDescription();
				m_tutorialDescription = m_wpd.getTutorialDescription();
			} else {
				LocalizedMessage msg = new LocalizedMessage(getMessage("IDP_UNEXPECTED_ERROR_ON_WELCOME_PAGE")); //$NON-NLS-1$
				msg.m_isDisplayable = true;
				ErrorMessageHelper.displayMessage(getPortletSession(), getLocale(), msg);
				Log.logger.logp(Level.SEVERE, LOG_CLS, methodName, "Welcome page data is null"); //$NON-NLS-1$
			}
		} else {
			LocalizedMessage msg = new LocalizedMessage(getMessage("IDP_UNEXPECTED_ERROR_ON_WELCOME_PAGE")); //$NON-NLS-1$
			msg.m_isDisplayable = true;
			ErrorMessageHelper.displayMessage(getPortletSession(), getLocale(), msg);
			Log.logger.logp(Level.SEVERE, LOG_CLS, methodName, "Welcome page extension is null"); //$NON-NLS-1$
		}

		// An empty title is replaced as well as a null one. The descriptions below are replaced
		// only when null, and then with a single space, so an empty description is kept as it is.
		if ((m_title == null) || (m_title.length() == 0)) {
			m_title = WelcomeStringFetcher.getString("IDS_WELCOME_TITLE", getLocale()); //$NON-NLS-1$
			Log.logger.logp(Level.WARNING,	LOG_CLS, methodName, "Title provided by extension is null or empty, using default"); //$NON-NLS-1$
		}
		if (m_readinessDescription == null) {
			m_readinessDescription = " "; //$NON-NLS-1$
			Log.logger.logp(Level.WARNING, LOG_CLS, methodName, "Welcome Readiness description provided by extension is null"); //$NON-NLS-1$
		}
		if (m_tutorialDescription == null) {
			m_tutorialDescription = " "; //$NON-NLS-1$
			Log.logger.logp(Level.WARNING, LOG_CLS, methodName, "Welcome Tutorial description provided by extension is null or empty, using default"); //$NON-NLS-1$
		}
		if (Log.logger.isLoggable(Level.FINER)) {
			Log.logger.exiting(LOG_CLS, methodName);
		}
	}

	/**
	 * Obtains the component extensions
	 * @param registry
	 * @return compExt - IWelcomeComponentExtension[] - the component extensions
	 */
	private IWelcomeComponentExtension[] getComponentExtensions(IExtensionRegistry registry) {
		String methodName = "getComponentExtensions"; //$NON-NLS-1$
		UsmcTimer timer = null;
		if (Log.logger.isLoggable(Level.FINER)){ Log.logger.entering(LOG_CLS, methodName); timer = UsmcTimerLogUtils.startLogTimer(Log.logger, Level.FINER);}
		
		IWelcomeComponentExtension[] compExt = null;
		
		IConfigurationElement[] elements = registry.getConfigurationElementsFor("com.ibm.usmi.console.welcome.UsmcWelcomeComponent"); //$NON-NLS-1$

		if (elements.length == 0) {
			Log.logger.logp(Level.SEVERE, LOG_CLS, methodName, "******* No welcome component extensions found *******"); //$NON-NLS-1$
			// Returns null, not an empty array, when nothing is registered or no element yields an
			// IWelcomeComponentExtension. setPluggableComponents and destroy both check for null.
			return compExt;
		}
		IWelcomeComponentExtension ext;
		List <IWelcomeComponentExtension> extVector = new ArrayList<IWelcomeComponentExtension>();
		Object extension;
		for (int i = 0; i < elements.length; i++) {
			try {
				extension = elements[i].createExecutableExtension("class"); //$NON-NLS-1$
				if (extension instanceof IWelcomeComponentExtension) {
					ext = (IWelcomeComponentExtension) extension;
					extVector.add(ext);
				} else {
					Log.logger.logp(Level.FINEST, LOG_CLS, methodName,	"Ignoring config element " + i + ":  not a IWelcomeComponentExtension*******"); //$NON-NLS-1$ //$NON-NLS-2$
				}
			} catch (CoreException c) {
				if (Log.logger.isLoggable(Level.SEVERE)) {
					Log.logger.logp(Level.SEVERE, LOG_CLS, methodName, "Cannot instantiate extension class****", c); //$NON-NLS-1$
				}
			}
		}
		// populate the array with the extenstions
		if (extVector.size() > 0) {
			compExt = new IWelcomeComponentExtension[extVector.size()];
			compExt = extVector.toArray(compExt);
		}
		if (Log.logger.isLoggable(Level.FINEST)) {
			Log.logger.exiting(LOG_CLS, methodName);
		}
		if (Log.logger.isLoggable(Level.FINER)){ UsmcTimerLogUtils.stopLogTimer(Log.logger, Level.FINER, LOG_CLS, methodName, timer); Log.logger.exiting(LOG_CLS, methodName);}
		return compExt;
	}

	/**
	 * Refresh the welcome page data for all the component(s) extensions
	 */
	public void refreshWelcomeData() {
		String methodName = "refreshWelcomeData"; //$NON-NLS-1$
		UsmcTimer timer = null;
		if (Log.logger.isLoggable(Level.FINER)){ Log.logger.entering(LOG_CLS, methodName); timer = UsmcTimerLogUtils.startLogTimer(Log.logger, Level.FINER);}
		
		// first clear the map then use the utility method to set the components
		m_readinessComponentMap.clear();
		m_readinessExtensionClassMap.clear();
		m_tutorialComponentMap.clear();
		setPluggableComponents();
		setCompositeReadinessStatus();
		setLastRefreshDateTime();
		
		if (Log.logger.isLoggable(Level.FINER)){ UsmcTimerLogUtils.stopLogTimer(Log.logger, Level.FINER, LOG_CLS, methodName, timer); Log.logger.exiting(LOG_CLS, methodName);}
	}

	/**
	 * Call the get[type]Component() method for each extension.
	 */
	private void setPluggableComponents() {
		String methodName = "setPluggableComponents";
		String extClassName = null;
		UsmcTimer timer = null;
		if (Log.logger.isLoggable(Level.FINER)){ Log.logger.entering(LOG_CLS, methodName); timer = UsmcTimerLogUtils.startLogTimer(Log.logger, Level.FINER);}
		
		if (m_compExt != null) {
			for (int i = 0; i < m_compExt.length; i++) {
				extClassName = m_compExt[i].getClass().getName();
				Log.logger.logp(Level.INFO, LOG_CLS, methodName, "Config element " + i + " is: " + extClassName); //$NON-NLS-1$ //$NON-NLS-2$
				if (Log.logger.isLoggable(Level.FINER) && timer != null) timer.getSplitMilliseconds();
				
				// The listener is added on every call of refreshWelcomeData, not only at
				// construction.
				if (m_compExt[i] instanceof IWelcomeComponentExtensionDR) {
					((IWelcomeComponentExtensionDR) m_compExt[i]).addChangeListener(this);
				}
				
				WelcomeReadinessComponent readinessComp = m_compExt[i].getReadinessComponent();
				if (Log.logger.isLoggable(Level.FINER)){ UsmcTimerLogUtils.splitLogTimer(Log.logger, Level.FINER, LOG_CLS, methodName, timer, "getReadinessComponent ext = "+extClassName);}
				
				WelcomeTutorialComponent tutorialComp = m_compExt[i].getTutorialComponent();				
				if (Log.logger.isLoggable(Level.FINER)){ UsmcTimerLogUtils.splitLogTimer(Log.logger, Level.FINER, LOG_CLS, methodName, timer, "getTutorialComponent ext = "+extClassName);}
				
				if (readinessComp != null) {
					// The component goes into the map before checkReadinessCompTasks and
					// setIsAuthorizedToAtLeastOneReadinessComponent run, because both look it up
					// by this key.
					Long key = getComponentOrderValue(m_readinessComponentMap, (extClassName + READINESS_ORDER));
					m_readinessComponentMap.put(key, readinessComp);
					// This records which key an extension class received, so triggerRefresh can
					// replace that entry in place and keep its position. If two extensions share a
					// class name, only the last key is kept.
					m_readinessExtensionClassMap.put(extClassName, key);
					if (Log.logger.isLoggable(Level.FINER)){ UsmcTimerLogUtils.splitLogTimer(Log.logger, Level.FINER, LOG_CLS, methodName, timer, "getComponentOrderValue ext = "+extClassName);}
					
					checkReadinessCompTasks(key);
					// Summary tasks are checked only until one is authorized. The flag is never
					// reset, not even by refreshWelcomeData, so once true it stays true for the
					// bean's lifetime.
					if (!isAuthorizedToAtLeastOneReadinessComponent()) {
						setIsAuthorizedToAtLeastOneReadinessComponent(key);
					}
					if (Log.logger.isLoggable(Level.FINER)){ UsmcTimerLogUtils.splitLogTimer(Log.logger, Level.FINER, LOG_CLS, methodName, timer, "checkReadinessCompTasks ext = "+extClassName);}
					
				} else {
					if (Log.logger.isLoggable(Level.WARNING)) {
						Log.logger.logp(Level.WARNING, LOG_CLS, methodName, "Config element " + i + " " +	extClassName + ":  Readiness comp was null*******");						
					}
				}
				if (tutorialComp != null) {
					m_tutorialComponentMap.put(getComponentOrderValue(m_tutorialComponentMap, extClassName
									+ TUTORIAL_ORDER), tutorialComp);
				} else {
					if (Log.logger.isLoggable(Level.WARNING)) {
						Log.logger.logp(Level.WARNING, LOG_CLS, methodName, "Config element " + i + " " + extClassName + ":  Tutorial comp was null*******"); //$NON-NLS-1$ //$NON-NLS-2$						
					}
				}
			}
			if (m_readinessComponentMap.isEmpty()) {
				if (Log.logger.isLoggable(Level.WARNING)) {
					Log.logger.logp(Level.WARNING, LOG_CLS, methodName, "******* No valid readiness components found *******"); //$NON-NLS-1$					
				}
			}
			if (m_tutorialComponentMap.isEmpty()) {
				if (Log.logger.isLoggable(Level.WARNING)) {
					Log.logger.logp(Level.WARNING, LOG_CLS, methodName, "******* No valid tutorial components found *******"); //$NON-NLS-1$					
				}
			}
		}
		if (Log.logger.isLoggable(Level.FINER)){ UsmcTimerLogUtils.stopLogTimer(Log.logger, Level.FINER, LOG_CLS, methodName, timer); Log.logger.exiting(LOG_CLS, methodName);}
	}

	/**
	 * Determines the order value for a component from the system property named by key,
	 * falling back to DEFAULT_ORDER, and increments it until it is not already used in theMap.
	 * @param theMap to search in
	 * @param key name of the order property
	 * @return - Long - order value to use
	 */
	private Long getComponentOrderValue (TreeMap theMap, String key) {
		String methodName = "getComponentOrderValue"; //$NON-NLS-1$
		String orderProperty = null;
		Long orderValue = DEFAULT_ORDER;
		
		if (Log.logger.isLoggable(Level.FINER)) {
			Log.logger.entering(LOG_CLS, methodName);
		}

		// The property name is the extension class name plus a suffix, for example "<class
		// name>.ReadinessOrder". A missing or non-numeric value falls back to DEFAULT_ORDER.
		orderProperty = System.getProperty(key);
		if (orderProperty != null) {
			try {
				orderValue = new Long(orderProperty);
			} catch (NumberFormatException e) {
				// swallow the exception	
				if (Log.logger.isLoggable(Level.FINEST)) {
					Log.logger.logp(Level.WARNING, LOG_CLS, methodName,
						"******* Component Order key: " + key + " not a number *******"); //$NON-NLS-1$
				}
			}
		} else {
			if (Log.logger.isLoggable(Level.FINEST)) {
				Log.logger.logp(Level.WARNING, LOG_CLS, methodName, "******* Component Order key: " + key + " not found *******");	
			}
		}

		// if there is a clash with the value to use, increment it by 1
		while (theMap.containsKey(orderValue)) {
			if (Log.logger.isLoggable(Level.FINEST)) {
				Log.logger.log(Level.FINEST, "Order value in loop = " + orderValue);
			}
			orderValue++;
		}
		if (Log.logger.isLoggable(Level.FINER)) {
			Log.logger.log(Level.FINER, "Order value = " + orderProperty); //$NON-NLS-1$
			Log.logger.exiting(LOG_CLS, methodName);
		}
		return orderValue;
	}
	
	/**
	 * Sets the last refresh date value to the current date/time
	 */
	private void setLastRefreshDateTime() {
		// set format to use
		DateFormat df = DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.FULL, getLocale());
		// The value carries HTML entities, so it must be rendered without escaping. The date uses
		// LONG style and the time FULL style, both in the bean's locale.
		m_sLastRefreshDateTime = WelcomeStringFetcher.getString("IDS_LAST_REFRESH", getLocale()) + "&nbsp;"+ "&nbsp;" + df.format(new Date()); //$NON-NLS-1$	//$NON-NLS-2$ //$NON-NLS-3$
	}
	
	/**
	 * Launches the tutorial given the key
	 * @param wtcKey
	 */
	public void launchTutorial(Long wtcKey) {
		String methodName = "launchTutorial"; //$NON-NLS-1$
		if (Log.logger.isLoggable(Level.FINER)) {
			Log.logger.entering(LOG_CLS, methodName);
		}

		WelcomeTutorialComponent wtc = m_tutorialComponentMap.get(wtcKey);
		// getLaunchType must not return null, or equals throws NullPointerException. Launch types
		// other than ITASK and URL are reported as not valid.
		if (wtc.getLaunchType().equals(WelcomeTutorialComponent.LAUNCH_TYPE_ITASK)) {
			ITask tutorialTask = wtc.getTask();
			if (tutorialTask != null) {            
				if (isTaskValid(tutorialTask)) {
					runTask(tutorialTask);
				} else {
					LocalizedMessage msg = new LocalizedMessage(getMessage("IDP_TUTORIAL_TASK_NOT_VALID")); //$NON-NLS-1$
					msg.m_isDisplayable = true;
					ErrorMessageHelper.displayMessage(getPortletSession(), getLocale(), msg);
					Log.logger.logp(Level.SEVERE, LOG_CLS, methodName, ">>> Task for " + wtc.getComponentTitle() + " is not valid."); //$NON-NLS-1$ //$NON-NLS-2$
				}

			} else {
				LocalizedMessage msg = new LocalizedMessage(getMessage("IDP_TUTORIAL_LINK_NULL")); //$NON-NLS-1$
				msg.m_isDisplayable = true;
				ErrorMessageHelper.displayMessage(getPortletSession(), getLocale(), msg);
				Log.logger.logp(Level.SEVERE, LOG_CLS, methodName, ">>> URL for " + wtc.getComponentTitle() + " is null."); //$NON-NLS-1$ //$NON-NLS-2$
			}
		} else if (wtc.getLaunchType().equals(WelcomeTutorialComponent.LAUNCH_TYPE_URL)) {
			String tutorialUrl = wtc.getURL();
			if (tutorialUrl != null) {
				launchURL(tutorialUrl);
			} else {
				LocalizedMessage msg = new LocalizedMessage(getMessage("IDP_TUTORIAL_LINK_NULL")); //$NON-NLS-1$
				msg.m_isDisplayable = true;
				ErrorMessageHelper.displayMessage(getPortletSession(), getLocale(), msg);
				Log.logger.logp(Level.SEVERE, LOG_CLS, methodName, ">>> URL for " + wtc.getComponentTitle() + " is null."); //$NON-NLS-1$ //$NON-NLS-2$
			} 
		} else {
			LocalizedMessage msg = new LocalizedMessage(getMessage("IDP_TUTORIAL_LAUNCH_TYPE_NOT_VALID")); //$NON-NLS-1$
			msg.m_isDisplayable = true;
			ErrorMessageHelper.displayMessage(getPortletSession(), getLocale(), msg);
			Log.logger.logp(Level.SEVERE, LOG_CLS, methodName, ">>> Launch Type or " + wtc.getComponentTitle() + " is not valid."); //$NON-NLS-1$ //$NON-NLS-2$
		}

		if (Log.logger.isLoggable(Level.FINER)) {
			Log.logger.exiting(LOG_CLS, methodName);
		}
	}

	/**
	 * Gets the component title
	 * @param key
	 * @return title of component
	 */
	private String getCompTitle(String key) {
		String methodName = "getCompTitle"; //$NON-NLS-1$
		if (Log.logger.isLoggable(Level.FINER)) {
			Log.logger.entering(LOG_CLS, methodName);
		}
		String title = key;

		// Titles are treated as resource keys only when this system property names a bundle. With
		// no property, a missing bundle or a missing key, the title string is returned unchanged,
		// and a null key returns null.
		String bundleName = System.getProperty(OFFERING_BUNDLE);
		
		if (bundleName != null && key != null) {
			ResourceBundle resBundle = null;
			try {
				resBundle = ResourceBundle.getBundle(bundleName, getLocale());
				title = resBundle.getString(key);
	 			
			} catch (MissingResourceException x) {
				if (Log.logger.isLoggable(Level.WARNING)) {
					Log.logger.logp(Level.WARNING, LOG_CLS, methodName, ">>> Either bundle was not found or key not found.  bundleName = " + bundleName + "  key = " + key); //$NON-NLS-1$ //$NON-NLS-2$
				}
			}
		}
		if (Log.logger.isLoggable(Level.FINER)) {
			Log.logger.exiting(LOG_CLS, methodName);
		}
		
		return title;
	}

	/**
	 * Determines if theTask is valid to launch from the portal - excludes 
	 * non-interactive tasks, targeted task of TARGETED type and those that launch as DIALOGs
	 * @param theTask
	 * @return true if the task is valid
	 */
	public boolean isTaskValid(ITask theTask) {
		String methodName = "isTaskValid"; //$NON-NLS-1$
		if (Log.logger.isLoggable(Level.FINER)) {
			Log.logger.entering(LOG_CLS, methodName);
		}
		
		boolean isValid = false;

		if (theTask instanceof IUserInterfaceTask) {
			// Targeted value 1 is rejected and 3 is accepted, as the javadoc of isTargeted
			// describes. Any other value passes this check. A null task fails the instanceof test
			// and is invalid.
			if (isTargeted(theTask) && 
				!isTargetedAndNonTargeted(theTask)) {
                
				Log.logger.logp(Level.SEVERE, LOG_CLS, methodName, ">>> Task type is TARGETED which is not allowed."); //$NON-NLS-1$
			} else {
				if (!isDialog(theTask)) {
					isValid = true;
				} else {
					Log.logger.logp(Level.SEVERE, LOG_CLS, methodName, ">>> Task launch type is DIALOG which is not allowed."); //$NON-NLS-1$	
				} 
			}
		} else {
			Log.logger.logp(Level.SEVERE, LOG_CLS, methodName, ">>> Task is non-interactive which is not allowed."); //$NON-NLS-1$
		}

		if (Log.logger.isLoggable(Level.FINER)) {
			Log.logger.exiting(LOG_CLS, methodName);
		}
		
		return isValid;
	}
	
	/**
	 * Determines if theTask is authorized
	 * @param theTask
	 * @return true if the user is authorized to the task
	 */
	public boolean isUserAuthorized(ITask theTask) {
		String methodName = "isUserAuthorized"; //$NON-NLS-1$
		if (Log.logger.isLoggable(Level.FINER)) {
			Log.logger.entering(LOG_CLS, methodName);
		}
		
		boolean isAuthorized = false;

		try {
			UsmiService.Task.authorizeTask(theTask);
			isAuthorized = true; 
		} catch (MessageException e) {   				
			if (Log.logger.isLoggable(Level.WARNING)) {
				Log.logger.logp(Level.WARNING, LOG_CLS, methodName,
					"##### User not authorized to task: " //$NON-NLS-1$
						+ theTask.getDisplayInfo().getTitle(getLocale()));
			}
		}

		if (Log.logger.isLoggable(Level.FINER)) {
			Log.logger.exiting(LOG_CLS, methodName);
		}
		
		return isAuthorized;
	}
	
	/**
	 * Determines if theTask is targeted (1 = targeted, 3 = targeted and non-targeted)
	 * @param theTask
	 * @return true if the task is targeted
	 */
	private boolean isTargeted(ITask theTask) {
		int targeted = theTask.isTargeted();
		return (targeted == 1 ||
			targeted == 3);
	}
	/**
	 * Determines if theTask is both targeted and non-targeted
	 * @param theTask
	 * @return true if the task is both targeted and non-targeted
	 */
	private boolean isTargetedAndNonTargeted(ITask theTask) {
		return (theTask.isTargeted() == 3);
	}    

	/**
	 * Determines if theTask launches as a Dialog (launch type 4)
	 * @param theTask
	 * @return true if it launches as a Dialog
	 */
	private boolean isDialog(ITask theTask) {
		boolean isaDialog = false;
		// The cast relies on isTaskValid having checked for IUserInterfaceTask first. Calling this
		// with any other ITask throws ClassCastException.
		if (((IUserInterfaceTask) theTask).getLaunchType() == 4) {
			isaDialog = true;
		}
		return isaDialog;
	}

	/**
	 * Launches the welcome page using the WelcomePageService portlet service 
	 */
	public void launchISCWelcomePage() {
		String methodName = "launchISCWelcomePage"; //$NON-NLS-1$
		
		if (Log.logger.isLoggable(Level.FINER)) {
			Log.logger.entering(LOG_CLS, methodName);
		}
		
		PortletRequest request = (PortletRequest) FacesContext.getCurrentInstance().getExternalContext().getRequest();
		PortletResponse response = (PortletResponse) FacesContext.getCurrentInstance().getExternalContext().getResponse();
		try{
			// get WelcomePageService service
			Context ctx = new InitialContext();
			PortletServiceHome welcomePageServiceHome = (PortletServiceHome) ctx.lookup ("portletservice/com.ibm.isc.portlet.service.WelcomePageService"); //$NON-NLS-1$
			if (welcomePageServiceHome == null) {
				if (Log.logger.isLoggable(Level.SEVERE)) {
			    	Log.logger.logp(Level.SEVERE, LOG_CLS, methodName, ">>> no WelcomePageService Home."); //$NON-NLS-1$
				}
			} else {
				try{
					WelcomePageService welcomePageService = (WelcomePageService) welcomePageServiceHome.getPortletService(WelcomePageService.class);
					m_ISCWelcomeUrl= welcomePageService.getISCWelcomePageURL(request, response);
					if (Log.logger.isLoggable(Level.FINEST)) {
						Log.logger.logp(Level.FINEST, LOG_CLS, methodName, ">>> Redirecting to :" + m_ISCWelcomeUrl); //$NON-NLS-1$
					}
				}catch (PortletServiceUnavailableException psue) {
					if (Log.logger.isLoggable(Level.SEVERE)) {
						Log.logger.logp(Level.SEVERE, LOG_CLS, methodName, ">>> Error getting WelcomePageService ", psue); //$NON-NLS-1$
					}
				}
			}
		} catch (NamingException ne) {
			Log.logger.logp(Level.SEVERE, LOG_CLS, methodName, ">>> Error getting WelcomePageService Home: ", ne); //$NON-NLS-1$
		}

		// The response must belong to an action request, otherwise the cast throws
		// ClassCastException. When the lookup above fails, m_ISCWelcomeUrl keeps whatever value it
		// held before.
		try {
			((ActionResponse)response).sendRedirect(m_ISCWelcomeUrl);
		} catch (IOException e1) {
			Log.logger.logp(Level.SEVERE, LOG_CLS, methodName, ">>> Error on SendRedirect: ", e1); //$NON-NLS-1$
		}

		if (Log.logger.isLoggable(Level.FINER)) {
			Log.logger.exiting(LOG_CLS, methodName);
		}
	}

	/**
	 * Launches the page identified by pageId
	 * @param pageId
	 */
	public void launchPage(String pageId) {
		String methodName = "launchPage"; //$NON-NLS-1$
		if (Log.logger.isLoggable(Level.FINER)) {
			Log.logger.entering(LOG_CLS, methodName);
		}
		
		IThreadContext ctxt = ThreadContextService.getCurrent();
		INavGuiService guiService = (INavGuiService) ctxt.getAttribute(INavGuiService.class.getName());
		// Nothing happens when the thread context holds no INavGuiService.
		if (guiService != null) {
			guiService.launchPage(pageId, null);
		}
		if (Log.logger.isLoggable(Level.FINER)) {
			Log.logger.exiting(LOG_CLS, methodName);
		}
	}
	
	/**
	 * Runs the task
	 * @param theTask
	 */
	private void runTask(ITask theTask) {    
		String methodName = "runTask"; //$NON-NLS-1$
		if (Log.logger.isLoggable(Level.FINER)) {
			Log.logger.entering(LOG_CLS, methodName);
		}
		
		UsmiTask uTask = new UsmiTask(theTask);
		try {
			// A NavException is shown to the user as a message and logged, not rethrown.
			uTask.run(null);
		} catch (NavException ne) {
			LocalizedMessage msg = new LocalizedMessage(getMessage("IDP_RUN_TASK_FAILED")); //$NON-NLS-1$
			msg.m_isDisplayable = true;
			ErrorMessageHelper.displayMessage(getPortletSession(), getLocale(), msg);
			Log.logger.logp(Level.SEVERE, LOG_CLS, methodName, ">>> Error running task: ", ne); //$NON-NLS-1$
		}
		
		if (Log.logger.isLoggable(Level.FINER)) {
			Log.logger.exiting(LOG_CLS, methodName);
		}
	}

	/**
	 * Launches the URL in an external browser
	 * @param URLtoLaunch
	 */
	public void launchURL(String URLtoLaunch) {
		String methodName = "launchURL"; //$NON-NLS-1$
		if (Log.logger.isLoggable(Level.FINER)) {
			Log.logger.entering(LOG_CLS, methodName);
		}
		
		IThreadContext ctxt = ThreadContextService.getCurrent();
		INavGuiService guiService = (INavGuiService) ctxt.getAttribute(INavGuiService.class.getName());
		// Nothing happens when the thread context holds no INavGuiService.
		if (guiService != null) {
			guiService.launchBrowser(URLtoLaunch);
		}
		
		if (Log.logger.isLoggable(Level.FINER)) {
			Log.logger.exiting(LOG_CLS, methodName);
		}
	}
	
	/**
	 * Helper method that retrieves the detail from the properties file, using the key provided.
	 * 
	 * @param key the message key
	 * @return Value for the key
	 */
	public String getMessage(String key) {
		return getMessage(key, null);
	}

	/**
	 * Helper method that retrieves the detail from the properties file, using the key provided.
	 * 
	 * @param key the message key
	 * @param args the message arguments
	 * @return the message detail
	 */
	public String getMessage(String key, Object[] args) {
		String msg = WelcomeStringFetcher.getString(key, getLocale());
			
		if (args != null) {
			// MessageFormat is applied only when args are given. Apostrophes in messages read with
			// arguments must therefore be doubled, while messages without arguments are returned
			// exactly as stored.
			msg = MessageFormat.format(msg, args);
		}

		return msg;
	}

	/**
	 * destroy the backing bean for the welcome page
	 */
	@Override
	public void destroy() {
		String methodName = "destroy";
		if (Log.logger.isLoggable(Level.FINER)) {Log.logger.entering(LOG_CLS, methodName);}
		// remove listeners from the extensions
		if (!isDestroyed()) {
			if (m_compExt != null) {
				for (IWelcomeComponentExtension ext : m_compExt) {
					if (ext instanceof IWelcomeComponentExtensionDR) {
						((IWelcomeComponentExtensionDR) ext).removeChangeListener();
					}
				}
			}
			// After this the maps are null. refreshWelcomeData, triggerRefresh and the per-key
			// getters then throw NullPointerException.
			m_compExt = null;
			m_readinessComponentMap = null;
			m_tutorialComponentMap = null;
			m_wpd = null;
			m_ISCWelcomeUrl = null;
			m_title = null;
			m_readinessDescription = null;
			m_tutorialDescription = null;
			m_sLastRefreshDateTime = null;
		}
		super.destroy();
		if (Log.logger.isLoggable(Level.FINER)) {Log.logger.exiting(LOG_CLS, methodName);}
	}

	/**
	 * @see com.ibm.usmi.console.widgets.navigator.utils.NavBaseUIComponentBean#isRefreshed()
	 */
	public boolean isRefreshed(){
		if (m_wpd != null){
			// Only m_wpd is updated. m_title and the descriptions were copied in setPageValues and
			// are not read again. The method always reports the bean as refreshed.
			m_wpd.updatePageValues();
		}
		return true; 
	}
	
	/**
	 * Set component id for dynamic refresh
	 * @param componentId
	 */
	public void setDynamicRefreshCompId(String componentId){
		m_dynamicRefreshCompId = componentId;
	}
	
	/**
	 * Extension has changed so refresh the data for the component
	 * @param wrc the new readiness data
	 * @param extensionClassName fully qualified name of extension class
	 */
	public void triggerRefresh(WelcomeReadinessComponent wrc, String extensionClassName) {
		String methodName = "triggerRefresh"; //$NON-NLS-1$
		if (Log.logger.isLoggable(Level.FINER)) { Log.logger.entering(LOG_CLS, methodName); }
		if (wrc != null) {
			// extensionClassName must be one that supplied a readiness component in
			// setPluggableComponents. Otherwise key is null and TreeMap.put throws
			// NullPointerException.
			Long key = m_readinessExtensionClassMap.get(extensionClassName);
			// The entry is replaced under its existing key, so the component keeps its place in
			// the ordering.
			m_readinessComponentMap.put(key, wrc);
			setCompositeReadinessStatus();
			// The task checks run again, so limit and invalid-task messages can be shown once more
			// for the new data.
			checkReadinessCompTasks(key);
			// cause page component to refresh.
			if (m_dynamicRefreshCompId != null){
				UsmcUIUtils.dynamicRefreshContainer(getPortletSession(), m_dynamicRefreshCompId);
			}
			else{
				Log.logger.logp(Level.WARNING, LOG_CLS, methodName, ">>> Dynamic refresh component id is null.");
			}
		} else {
			if (Log.logger.isLoggable(Level.WARNING)) {
				Log.logger.logp(Level.WARNING, LOG_CLS, methodName, extensionClassName + ":  Readiness comp was null*******"); //$NON-NLS-1$				
			}
		}
		if (Log.logger.isLoggable(Level.FINER)) { Log.logger.exiting(LOG_CLS, methodName); }
	}
}
