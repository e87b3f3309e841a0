package com.ibm.usmi.console.welcome;

import com.ibm.usmi.services.task.ITask;

/**
 * Every readiness component in the Summary page has
 * - Status Icon
 * - Component Title with an optional link
 * - Component Version
 * - Component Status Msg
 * - Links
 *
 */
public class WelcomeReadinessComponent
{
	public static final String COPYRIGHT =      "(C)Copyright Example Corp. 2004, 2005, 2006, 2007";

    /**
     * These are the values for m_readinessState. setReadinessState does not check its argument
     * against them.
     */
    public static final int READY = 0;
    public static final int NOT_READY = 1;
    public static final int ERROR = 2;
    public static final int COLLECTING_DATA = 3;

	/**
	 * Defaults to false, so the page skips a new component until setDisplayed(true) is called.
	 */
	private boolean m_isDisplayed = false;
	/**
	 * If never set, this is 0, which is READY.
	 */
	private int m_readinessState;
	private String m_componentTitle = null;
	private ITask m_componentTitleTask = null;
	private String m_componentVersion = null;
	/**
	 * When set, the page shows the installed version of this feature instead of
	 * m_componentVersion.
	 */
	private String m_managingFeatureId = null;
	private String m_readinessMessage = null;
	private ITask[] m_tasks = null;
    /**
     * This is a per-instance slot count for the default task array only; it does not limit arrays
     * passed to setTasks.
     */
    private int MAX_LINKS = 5;

	public WelcomeReadinessComponent()
    {
        // Starts as five null slots, so readers of getTasks must allow null entries.
        m_tasks = new ITask[MAX_LINKS];
    }

    /**
     * returns true, if this component has been defined and has to be displayed
     * on the page
     * @return boolean
     */
    public boolean isDisplayed()
    {
		return m_isDisplayed;
	}

    /**
     * sets to true, if the component is defined and has to be displayed on
     * the page
     * @param display boolean
     */
    public void setDisplayed(boolean display)
    {
		m_isDisplayed = display;
	}

    /**
     * returns the title of the component, e.g. "LTC Service is Operational"
     * @return String
     */
    public String getComponentTitle()
    {
		return m_componentTitle;
	}

    /**
     * sets the title of the component, e.g. "LTC Service is Operational"
     * @param title String
     */
    public void setComponentTitle(String title)
    {
		m_componentTitle = title;
	}

    /**
     * returns the title task of the component, e.g. "LTC Service is Operational"
     * @return ITask
     */
    public ITask getComponentTitleTask()
    {
        return m_componentTitleTask;
    }

    /**
     * sets the title task of the component, e.g. "LTC Service is Operational"
     * @param task ITask
     */
    public void setComponentTitleTask(ITask task)
    {
        m_componentTitleTask = task;
    }

    /**
     * The page shows this when no managing feature id is set, or when looking up that feature's
     * version fails.
     */
    public String getComponentVersion()
    {
		return m_componentVersion;
	}

    public void setComponentVersion(String version)
    {
		m_componentVersion = version;
	}

    /**
     * returns the readiness state, which is
     *  READY
     *  NOT_READY
     *  ERROR
     *  COLLECTING_DATA
     * @return int
     */
    public int getReadinessState()
    {
		return m_readinessState;
	}

    /**
     * sets the readiness state, which can be on of:
     *  READY
     *  NOT_READY
     *  ERROR
     *  COLLECTING_DATA
     * @param state int
     */
    public void setReadinessState(int state)
    {
		m_readinessState = state;
	}

    /**
     * returns the readiness message, which describes the state more
     * -e.g. "ERROR: Cannot connect to Mircrosoft Excel"
     * -e.g. "NOT READY: LDAP Settings must to be defined for references"
     * @return String
     */
    public String getReadinessMessage()
    {
		return m_readinessMessage;
	}

    /**
     * sets the readiness message, which describes the state more
     * -e.g. "ERROR: Cannot connect to Mircrosoft Excel"
     * -e.g. "NOT READY: LDAP Settings must to be defined for references"
     */
    public void setReadinessMessage(String message)
    {
		m_readinessMessage = message;
	}

    /**
     * returns the tasks (links) of the readiness component
     * @return ITask[]
     */
    public ITask[] getTasks()
    {
        // Returns the stored array itself, not a copy, so changes the caller makes show up here.
        return m_tasks;
	}

    /**
     * sets the tasks (links) of the readiness component
      * @param links ITask[]
     */
    public void setTasks(ITask[] links)
    {
		// Stores the array as given, with no length or null check.
		m_tasks = links;
	}

    public String getManagingFeatureId() {
        return m_managingFeatureId;
    }
    public void setManagingFeatureId(String managingFeatureId) {
        m_managingFeatureId = managingFeatureId;
    }
}
