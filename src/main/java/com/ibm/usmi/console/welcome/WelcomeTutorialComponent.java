/*
 * A plain mutable holder for one entry of the welcome tutorial list. It stores whether the entry
 * is shown, its title, icon, hover icon and hover text, a launch type, and a task or URL to
 * launch. WelcomeTutorialPage reads the display flag, the icon and the hover fields to build each
 * link and its popup. The launch-type and tutorial URL constants sit beside the instance data, and
 * nothing in this class picks between them.
 */
package com.ibm.usmi.console.welcome;

import com.ibm.usmi.services.task.ITask;

/**
 * This class represents a tutorial
 * component shown in the Welcome tutorial
 * dynamic panel.
 */




public class WelcomeTutorialComponent
{
    /**
     * Starts false, so an entry stays hidden until setDisplayed(true) is called;
     * WelcomeTutorialPage builds no controls for hidden entries.
     */
    private boolean   m_isDisplayed      = false;
    /**
     * Used only as the bold heading of the hover popup; the link text itself comes from the bean's
     * keyed title lookup.
     */
    private String    m_componentTitle   = null;
	/**
	 * Passed unchanged to the image component as its URL, so a null here gives an image with no
	 * source.
	 */
	private String    m_componentIcon    = null;
    /**
     * Held as free text; nothing here checks that it equals LAUNCH_TYPE_URL or LAUNCH_TYPE_ITASK.
     */
    private String    m_launchType       = null;
    /**
     * Inserted as the img src in the hover popup markup.
     */
    private String    m_hoverIcon        = null;
    /**
     * Feeds both the hover popup body and the link helper call in WelcomeTutorialPage.
     */
    private String    m_hoverText        = null;
    /**
     * The task and the URL are stored independently; this class does not require exactly one of
     * them to be set.
     */
    private ITask     m_task             = null;
    private String    m_url              = null;

	/**
	 * Public static but not final, so any code can reassign these launch-type names at runtime.
	 */
	public static String LAUNCH_TYPE_URL  = "LaunchTypeURL";
	public static String LAUNCH_TYPE_ITASK  = "LaunchTypeITask";

	/**
	 * Tutorial location constants come in pairs: a plain name and a _TEST variant for each
	 * tutorial area.
	 */
	public static String TUTORIAL_URL_SYSTEMS_DIRECTOR_SERVER = "http://publib.boulder.ibm.com/infocenter/systems/topic/director_6.1/fqm0_c_elearning_getting_started.html";
	public static String TUTORIAL_URL_SYSTEMS_DIRECTOR_SERVER_TEST = "http://publib.boulder.ibm.com/infocenter/systems/topic/director_6.1/fqm0_c_elearning_getting_started.html";
	public static String TUTORIAL_URL_DISCOVERY_MGR = "http://publib.boulder.ibm.com/infocenter/systems/topic/director_6.1/fqm0_c_elearning_managing_system_access_and_security.html";
	public static String TUTORIAL_URL_DISCOVERY_MGR_TEST = "http://tutorial-test.example:8090/help/topic/director_6.1/fqm0_c_elearning_managing_system_access_and_security.html";
	public static String TUTORIAL_URL_AUTOMATION_MGR = "http://publib.boulder.ibm.com/infocenter/systems/topic/director_6.1/fqm0_c_elearning_automating_tasks.html";
	public static String TUTORIAL_URL_AUTOMATION_MGR_TEST = "http://tutorial-test.example:8090/help/topic/director_6.1/fqm0_c_elearning_automating_tasks.html";
	public static String TUTORIAL_URL_UPDATE_MGR = "http://publib.boulder.ibm.com/infocenter/systems/topic/director_6.1/fqm0_c_elearning_updating_firmware_and_software.html";
	public static String TUTORIAL_URL_UPDATE_MGR_TEST = "http://tutorial-test.example:8090/help/topic/director_6.1/fqm0_c_elearning_updating_firmware_and_software.html";
	public static String TUTORIAL_URL_STATUS_MGR = "http://publib.boulder.ibm.com/infocenter/systems/topic/director_6.1/fqm0_c_elearning_monitoring.html";
	public static String TUTORIAL_URL_STATUS_MGR_TEST = "http://tutorial-test.example:8090/help/topic/director_6.1/fqm0_c_elearning_monitoring.html";
	public static String TUTORIAL_URL_BLADE_CENTER_MGR = "http://publib.boulder.ibm.com/infocenter/systems/topic/director_6.1/fqm0_c_elearning_managing_blade_servers.html";
	public static String TUTORIAL_URL_BLADE_CENTER_MGR_TEST = "http://tutorial-test.example:8090/help/topic/director_6.1/fqm0_c_elearning_managing_blade_servers.html";
	public static String TUTORIAL_URL_STORAGE_MGR = "http://publib.boulder.ibm.com/infocenter/systems/topic/director_6.1/fqm0_c_elearning_managing_storage.html";
	public static String TUTORIAL_URL_STORAGE_MGR_TEST = "http://tutorial-test.example:8090/help/topic/director_6.1/fqm0_c_elearning_managing_storage.html";


    public final static String COPYRIGHT =
        "(C)Copyright IBM Corp. 2004, 2005, 2006, 2007";



    /**
     * Checked by WelcomeTutorialPage before it adds any component for this entry.
     */
    public boolean isDisplayed()
    {
        return m_isDisplayed;
    }

    public void setDisplayed(boolean display)
    {
        m_isDisplayed = display;
    }

    public String getComponentTitle()
    {
        return m_componentTitle;
    }

    public void setComponentTitle(String title)
    {
        m_componentTitle = title;
    }

    public String getComponentIcon()
    {
		return m_componentIcon;
    }

    public void setComponentIcon(String compIcon)
    {
		m_componentIcon = compIcon;
    }

    public String getLaunchType()
    {
        return m_launchType;
    }

    /**
     * Accepts any string, null included, with no check against the launch-type constants.
     */
    public void setLaunchType(String launchType)
    {
        m_launchType = launchType;
    }

    public ITask getTask()
    {
        return m_task;
    }

    public void setTask(ITask task)
    {
        m_task = task;
    }

    public String getURL()
    {
        return m_url;
    }

    public void setURL(String url)
    {
        m_url = url;
    }

    public String getHoverIcon()
    {
        return m_hoverIcon;
    }

    public void setHoverIcon(String hoverIcon)
    {
        m_hoverIcon = hoverIcon;
    }

    public String getHoverText()
    {
        return m_hoverText;
    }

    public void setHoverText(String hoverText)
    {
        m_hoverText = hoverText;
    }

}
