/* The example console, which plays the console host: it starts the Eclipse platform with the
   welcome plug-in and the example contribution, keeps a user session, runs the welcome task,
   renders the welcome page through JSF (MyFaces with its test mocks, no container) and clicks
   its links. Arguments: -Dname=value settings, then actions in order:
     click <component id>   tab <page name>   collect   destroy
   Settings (system properties): console.contrib, console.install, console.user,
   console.permissions, console.endpoints, console.contextPath, console.out, WelcomeResourceBundleName. */
package com.example.console;

import com.example.console.contrib.ExampleCollector;
import com.ibm.isc.portlet.service.WelcomePageService;
import com.ibm.portal.portlet.service.PortletServiceHome;
import com.ibm.sysmgmt.utils.ThreadContextService;
import com.ibm.usmi.console.faces.component.UITabbedPanel;
import com.ibm.usmi.console.navigator.model.INavGuiService;
import com.ibm.usmi.console.navigator.model.NavException;
import com.ibm.usmi.console.navigator.model.ext.UsmiService;
import com.ibm.usmi.console.navigator.model.ext.UsmiTask;
import com.ibm.usmi.console.portlet.ErrorMessageHelper;
import com.ibm.usmi.console.utils.DefaultISCPageTask;
import com.ibm.usmi.console.welcome.ActiveFeatureCache;
import com.ibm.usmi.console.welcome.WelcomePageTask;
import com.ibm.usmi.console.widgets.navigator.utils.NavSessionScopedManagedBean;
import com.ibm.usmi.console.widgets.utils.UsmcUIUtils;
import com.ibm.usmi.services.task.IUserInterfaceActivationContext;

import java.beans.PropertyDescriptor;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.faces.FactoryFinder;
import javax.faces.application.ApplicationFactory;
import javax.faces.component.UIComponent;
import javax.faces.component.UIViewRoot;
import javax.faces.component.html.HtmlForm;
import javax.faces.component.html.HtmlPanelGrid;
import javax.faces.context.ExternalContext;
import javax.faces.context.ExternalContextWrapper;
import javax.faces.context.FacesContext;
import javax.faces.context.FacesContextFactory;
import javax.faces.context.ResponseWriter;
import javax.faces.event.ActionEvent;
import javax.faces.lifecycle.LifecycleFactory;
import javax.faces.render.RenderKit;
import javax.faces.render.RenderKitFactory;
import javax.faces.render.Renderer;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.myfaces.renderkit.html.HtmlButtonRenderer;
import org.apache.myfaces.renderkit.html.HtmlFormRenderer;
import org.apache.myfaces.renderkit.html.HtmlGridRenderer;
import org.apache.myfaces.renderkit.html.HtmlGroupRenderer;
import org.apache.myfaces.renderkit.html.HtmlImageRenderer;
import org.apache.myfaces.renderkit.html.HtmlLinkRenderer;
import org.apache.myfaces.renderkit.html.HtmlTextRenderer;
import org.apache.myfaces.shared.renderkit.html.HtmlResponseWriterImpl;
import org.apache.myfaces.test.mock.MockFacesContext;
import org.apache.myfaces.test.mock.MockHttpServletRequest;
import org.apache.myfaces.test.mock.MockHttpServletResponse;
import org.apache.myfaces.test.mock.MockHttpSession;
import org.apache.myfaces.test.mock.MockServletContext;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;
import org.osgi.framework.Bundle;
import org.springframework.mock.jndi.SimpleNamingContextBuilder;
import org.springframework.mock.web.portlet.MockActionRequest;
import org.springframework.mock.web.portlet.MockActionResponse;
import org.springframework.mock.web.portlet.MockPortletSession;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class ExampleConsole implements INavGuiService
{
  public static final String WELCOME_PAGE = "com.ibm.usmi.console.welcome.navigationElement";
  public static final String WELCOME_SERVICE_JNDI = "portletservice/com.ibm.isc.portlet.service.WelcomePageService";
  /** The value binding of the welcome page's view. */
  public static final String VIEW_BEAN = "WelcomePageJSPBean";
  public static final String VIEW_BEAN_PROPERTY = "welcomePageContainer";

  private static ExamplePlatform s_platform = null;
  private static Document s_facesConfig = null;

  private final MockServletContext m_servletContext = new MockServletContext();
  private final MockHttpSession m_httpSession = new MockHttpSession(m_servletContext);
  private final MockPortletSession m_portletSession = new MockPortletSession();
  private final String m_contextPath = setting("console.contextPath", "/console");
  private final List<String> m_seen = new ArrayList<String>();
  private FacesContext m_context = null;
  private MockActionResponse m_response = null;
  private UIViewRoot m_view = null;
  private String m_html = null;

  public static String setting(String name, String defaultValue)
  {
    return System.getProperty(name, defaultValue);
  }

  /**
   * Starts the platform once in this JVM with the install area and contribution folders of the
   * settings console.install and console.contrib (folders separated by the path separator).
   */
  public static synchronized ExamplePlatform platform() throws Exception
  {
    if (s_platform == null)
    {
      List<File> folders = new ArrayList<File>();
      for (String folder : setting("console.contrib", "stubs/contrib").split(File.pathSeparator))
      {
        folders.add(new File(folder));
      }
      s_platform = new ExamplePlatform(new File(setting("console.install", "stubs/install")), folders);
    }
    return s_platform;
  }

  public static synchronized void stopPlatform() throws Exception
  {
    if (s_platform != null)
    {
      s_platform.stop();
      s_platform = null;
    }
  }

  /**
   * A new user session of the console: the current user with their permissions, the endpoint
   * group, this console as the navigation service and the portal's welcome page service.
   */
  public ExampleConsole() throws Exception
  {
    setUpFaces();
    String user = setting("console.user", "admin");
    ThreadContextService.getCurrent().setUser(user);
    ThreadContextService.getCurrent().setAttribute(INavGuiService.class.getName(), this);
    UsmiService.Authorization.setPermissions(user, setting("console.permissions", "AllPermission,GeneralPermission").split(","));
    UsmiService.Group.setMemberCount("ALL_ENDPOINTS", Integer.parseInt(setting("console.endpoints", "3")));
    final WelcomePageService welcomePageService = new WelcomePageService()
    {
      public String getISCWelcomePageURL(javax.portlet.PortletRequest request, javax.portlet.PortletResponse response)
      {
        return request.getScheme() + "://" + request.getServerName() + ":" + request.getServerPort()
            + request.getContextPath() + "/welcome";
      }
    };
    SimpleNamingContextBuilder.emptyActivatedContextBuilder().bind(WELCOME_SERVICE_JNDI, new PortletServiceHome()
    {
      public Object getPortletService(Class<?> serviceInterface)
      {
        return welcomePageService;
      }
    });
  }

  /** Sets up MyFaces' mocks, its HTML renderers and the renderers of the plug-in's faces-config.xml. */
  private static synchronized void setUpFaces() throws Exception
  {
    if (s_facesConfig != null)
    {
      return;
    }
    String mock = "org.apache.myfaces.test.mock.";
    FactoryFinder.setFactory(FactoryFinder.FACES_CONTEXT_FACTORY, mock + "MockFacesContextFactory");
    FactoryFinder.setFactory(FactoryFinder.APPLICATION_FACTORY, mock + "MockApplicationFactory");
    FactoryFinder.setFactory(FactoryFinder.RENDER_KIT_FACTORY, mock + "MockRenderKitFactory");
    FactoryFinder.setFactory(FactoryFinder.LIFECYCLE_FACTORY, mock + "lifecycle.MockLifecycleFactory");
    FactoryFinder.setFactory(FactoryFinder.EXCEPTION_HANDLER_FACTORY, mock + "MockExceptionHandlerFactory");
    FactoryFinder.setFactory(FactoryFinder.PARTIAL_VIEW_CONTEXT_FACTORY, mock + "MockPartialViewContextFactory");
    FactoryFinder.setFactory(FactoryFinder.VISIT_CONTEXT_FACTORY, mock + "visit.MockVisitContextFactory");
    FactoryFinder.setFactory(FactoryFinder.CLIENT_WINDOW_FACTORY, mock + "MockClientWindowFactory");
    RenderKit kit = ((RenderKitFactory) FactoryFinder.getFactory(FactoryFinder.RENDER_KIT_FACTORY))
        .getRenderKit(null, RenderKitFactory.HTML_BASIC_RENDER_KIT);
    // Only seven standard renderers are added, so a standard component outside them, such as an
    // input, has no renderer here, unlike JSF's HTML basic render kit, which has one for every
    // standard component.
    kit.addRenderer("javax.faces.Form", "javax.faces.Form", new HtmlFormRenderer());
    kit.addRenderer("javax.faces.Panel", "javax.faces.Grid", new HtmlGridRenderer());
    kit.addRenderer("javax.faces.Panel", "javax.faces.Group", new HtmlGroupRenderer());
    kit.addRenderer("javax.faces.Output", "javax.faces.Text", new HtmlTextRenderer());
    kit.addRenderer("javax.faces.Command", "javax.faces.Link", new HtmlLinkRenderer());
    kit.addRenderer("javax.faces.Command", "javax.faces.Button", new HtmlButtonRenderer());
    kit.addRenderer("javax.faces.Graphic", "javax.faces.Image", new HtmlImageRenderer());

    Document config = DocumentBuilderFactory.newInstance().newDocumentBuilder()
        .parse(ExampleConsole.class.getResourceAsStream("/META-INF/faces-config.xml"));
    NodeList renderers = config.getElementsByTagName("renderer");
    for (int i = 0; i < renderers.getLength(); i++)
    {
      Element renderer = (Element) renderers.item(i);
      kit.addRenderer(text(renderer, "component-family"), text(renderer, "renderer-type"),
                      (Renderer) Class.forName(text(renderer, "renderer-class")).newInstance());
    }
    s_facesConfig = config;
  }

  private static String text(Element element, String tag)
  {
    return element.getElementsByTagName(tag).item(0).getTextContent().trim();
  }

  /** The session's managed bean of the given name, created from faces-config.xml on first use. */
  private Object managedBean(String name) throws Exception
  {
    Map<String, Object> session = m_context.getExternalContext().getSessionMap();
    if (session.get(name) == null)
    {
      NodeList beans = s_facesConfig.getElementsByTagName("managed-bean");
      for (int i = 0; i < beans.getLength(); i++)
      {
        Element bean = (Element) beans.item(i);
        if (text(bean, "managed-bean-name").equals(name) && text(bean, "managed-bean-scope").equals("session"))
        {
          // Only session-scoped entries are created, and their managed-property entries are not
          // applied; JSF also creates request and application beans and sets their managed
          // properties.
          session.put(name, Class.forName(text(bean, "managed-bean-class")).newInstance());
        }
      }
    }
    return session.get(name);
  }

  /** Starts a request of this session: a new FacesContext whose external context is a portlet one. */
  private void newRequest() throws Exception
  {
    if (m_context != null)
    {
      m_context.release();
    }
    FacesContextFactory factory = (FacesContextFactory) FactoryFinder.getFactory(FactoryFinder.FACES_CONTEXT_FACTORY);
    LifecycleFactory lifecycles = (LifecycleFactory) FactoryFinder.getFactory(FactoryFinder.LIFECYCLE_FACTORY);
    m_context = factory.getFacesContext(m_servletContext, new MockHttpServletRequest(m_httpSession), new MockHttpServletResponse(),
                                        lifecycles.getLifecycle(LifecycleFactory.DEFAULT_LIFECYCLE));
    ((MockFacesContext) m_context).setApplication(((ApplicationFactory) FactoryFinder.getFactory(FactoryFinder.APPLICATION_FACTORY)).getApplication());
    final MockActionRequest request = new MockActionRequest();
    request.setSession(m_portletSession);
    request.setContextPath(m_contextPath);
    final MockActionResponse response = new MockActionResponse();
    m_response = response;
    final ExternalContext servletContext = m_context.getExternalContext();
    ((MockFacesContext) m_context).setExternalContext(new ExternalContextWrapper()
    {
      public ExternalContext getWrapped()
      {
        return servletContext;
      }

      public Object getRequest()
      {
        return request;
      }

      public Object getResponse()
      {
        return response;
      }

      public Object getSession(boolean create)
      {
        return m_portletSession;
      }

      public String getRequestContextPath()
      {
        return m_contextPath;
      }
    });
    if (m_view != null)
    {
      m_context.setViewRoot(m_view);
    }
  }

  /** The console's task map: the tasks that show in it. */
  public List<DefaultISCPageTask> taskMap()
  {
    List<DefaultISCPageTask> tasks = new ArrayList<DefaultISCPageTask>();
    for (DefaultISCPageTask task : Arrays.<DefaultISCPageTask>asList(new WelcomePageTask()))
    {
      if (task.isTaskMapEntry() && !task.isHidden())
      {
        tasks.add(task);
      }
    }
    return tasks;
  }

  public void runTask(DefaultISCPageTask task) throws NavException
  {
    new UsmiTask(task).run(null);
  }

  public void launchPage(String pageId, IUserInterfaceActivationContext context)
  {
    if (WELCOME_PAGE.equals(pageId))
    {
      try
      {
        openWelcomePage();
      }
      catch (Exception e)
      {
        throw new IllegalStateException(e);
      }
    }
    else
    {
      m_seen.add("page: " + pageId);
    }
  }

  public void launchBrowser(String url)
  {
    m_seen.add("browser: " + url);
  }

  /**
   * Answers the welcome page's navigation element: a view whose form holds the panel grid bound
   * to #{WelcomePageJSPBean.welcomePageContainer}, rendered.
   */
  public String openWelcomePage() throws Exception
  {
    m_view = null;
    newRequest();
    UIViewRoot root = new UIViewRoot();
    // The view id is set but no JSP runs: the view is built by hand here, where JSF's view handler
    // builds it from the page.
    root.setViewId("/welcome.jsp");
    root.setRenderKitId(RenderKitFactory.HTML_BASIC_RENDER_KIT);
    root.setLocale(Locale.ENGLISH);
    m_context.setViewRoot(root);
    HtmlForm form = new HtmlForm();
    form.setId("form");
    root.getChildren().add(form);

    Object bean = managedBean(VIEW_BEAN);
    PropertyDescriptor property = new PropertyDescriptor(VIEW_BEAN_PROPERTY, bean.getClass());
    HtmlPanelGrid grid = (HtmlPanelGrid) property.getReadMethod().invoke(bean);
    if (grid == null)
    {
      grid = new HtmlPanelGrid();
      property.getWriteMethod().invoke(bean, grid);
    }
    form.getChildren().add(grid);
    m_view = root;
    return render();
  }

  /** Renders the view, writes the page to the file of console.out and returns it. */
  public String render() throws Exception
  {
    StringWriter out = new StringWriter();
    ResponseWriter writer = new HtmlResponseWriterImpl(out, "text/html", "UTF-8");
    m_context.setResponseWriter(writer);
    writer.startDocument();
    // The view's state is not saved into the page as JSF's render phase does through its state
    // manager; the view simply stays in m_view for the next request.
    for (UIComponent child : m_view.getChildren())
    {
      child.encodeAll(m_context);
    }
    writer.endDocument();
    m_html = out.toString();
    File file = new File(setting("console.out", "target/welcome.html"));
    file.getAbsoluteFile().getParentFile().mkdirs();
    Files.write(file.toPath(), ("<html><body>\n" + m_html + "\n</body></html>\n").getBytes(StandardCharsets.UTF_8));
    takeSessionNews();
    return m_html;
  }

  /**
   * A postback: the view's state is saved, passed through Java serialization and restored into
   * the view in a new request, then the component's ActionEvent is processed and the page
   * rendered again.
   */
  public String click(String componentId) throws Exception
  {
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    ObjectOutputStream out = new ObjectOutputStream(bytes);
    out.writeObject(m_view.processSaveState(m_context));
    out.close();
    newRequest();
    Object state = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
    m_view.processRestoreState(m_context, state);
    UIComponent component = find(m_view, componentId);
    if (component == null)
    {
      throw new IllegalArgumentException("No component " + componentId + " on the page");
    }
    component.queueEvent(new ActionEvent(component));
    // Only invoke application runs: no request parameters are decoded, validated or written to the
    // model as in a JSF postback, and the ActionEvent is queued by hand.
    m_view.processApplication(m_context);
    if (m_response.getRedirectedUrl() != null)
    {
      m_seen.add("redirect: " + m_response.getRedirectedUrl());
    }
    return render();
  }

  /** Changes the welcome page's tab through the tabbed panel's handler and renders the page. */
  public String tab(String pageName) throws Exception
  {
    // Unlike click, no state is saved and restored here; the same view object goes into the new
    // request.
    newRequest();
    ((UITabbedPanel) find(m_view, "WelcomeTabbedPanel")).getHandler().changeTab(pageName);
    return render();
  }

  /** Ends the data collection of the example's collecting components, then renders the page. */
  public String collect() throws Exception
  {
    ExampleCollector.collectAll();
    newRequest();
    return render();
  }

  /** Ends the session: every session scoped bean is destroyed and dropped. */
  public void destroy() throws Exception
  {
    Iterator<Object> beans = m_context.getExternalContext().getSessionMap().values().iterator();
    while (beans.hasNext())
    {
      Object bean = beans.next();
      if (bean instanceof NavSessionScopedManagedBean)
      {
        ((NavSessionScopedManagedBean) bean).destroy();
        beans.remove();
        m_seen.add("destroyed: " + bean.getClass().getName());
      }
    }
  }

  private static UIComponent find(UIComponent parent, String id)
  {
    if (id.equals(parent.getId()))
    {
      return parent;
    }
    for (UIComponent child : parent.getChildren())
    {
      UIComponent found = find(child, id);
      if (found != null)
      {
        return found;
      }
    }
    return null;
  }

  /** Moves the messages and the containers to refresh that the page left in the session to seen(). */
  private void takeSessionNews()
  {
    for (String[] news : new String[][] { { ErrorMessageHelper.MESSAGES, "message: " }, { UsmcUIUtils.REFRESH_CONTAINERS, "refresh: " } })
    {
      List<?> items = (List<?>) m_portletSession.getAttribute(news[0]);
      if (items != null)
      {
        for (Object item : items)
        {
          m_seen.add(news[1] + item);
        }
        m_portletSession.removeAttribute(news[0]);
      }
    }
  }

  /** @return what the console saw since the last call: pages, browser URLs, redirects, messages, refreshes */
  public List<String> seen()
  {
    List<String> seen = new ArrayList<String>(m_seen);
    m_seen.clear();
    return seen;
  }

  public String getHtml()
  {
    return m_html;
  }

  public FacesContext getFacesContext()
  {
    return m_context;
  }

  public static void main(String[] args) throws Exception
  {
    List<String> actions = new ArrayList<String>();
    for (String arg : args)
    {
      if (arg.startsWith("-D") && arg.contains("="))
      {
        System.setProperty(arg.substring(2, arg.indexOf('=')), arg.substring(arg.indexOf('=') + 1));
      }
      else
      {
        actions.add(arg);
      }
    }
    try
    {
      run(actions);
    }
    finally
    {
      stopPlatform();
    }
  }

  private static void run(List<String> actions) throws Exception
  {
    ExamplePlatform platform = platform();
    for (Bundle bundle : platform.getBundles())
    {
      System.out.println("bundle " + bundle.getSymbolicName() + " " + (bundle.getState() == Bundle.ACTIVE ? "started" : "installed"));
    }
    File[] features = new File(setting("console.install", "stubs/install"), "features").listFiles();
    for (File feature : features == null ? new File[0] : features)
    {
      String id = feature.getName().substring(0, feature.getName().lastIndexOf('_'));
      System.out.println("feature " + id + " installed version " + new ActiveFeatureCache().getInstalledVersionForFeatureID(id));
    }
    for (String point : new String[] { "UsmcWelcomePage", "UsmcWelcomeComponent" })
    {
      for (IConfigurationElement element : Platform.getExtensionRegistry().getConfigurationElementsFor(ExamplePlatform.WELCOME_BUNDLE + "." + point))
      {
        System.out.println("extension " + point + " from " + element.getContributor().getName() + ": " + element.getAttribute("class"));
      }
    }

    ExampleConsole console = new ExampleConsole();
    Locale locale = Locale.ENGLISH;
    for (DefaultISCPageTask task : console.taskMap())
    {
      System.out.println("task map: " + task.getTaskID() + " \"" + task.getTitle(locale) + "\" - " + task.getDescription(locale)
                         + " (category " + task.getCategory() + ", page " + task.getpageUID(null) + ")");
      console.runTask(task);
    }
    report(console, "opened the welcome page");
    for (Iterator<String> it = actions.iterator(); it.hasNext();)
    {
      String action = it.next();
      if (action.equals("click"))
      {
        String id = it.next();
        console.click(id);
        action += " " + id;
      }
      else if (action.equals("tab"))
      {
        String name = it.next();
        console.tab(name);
        action += " " + name;
      }
      else if (action.equals("collect"))
      {
        console.collect();
      }
      else if (action.equals("destroy"))
      {
        console.destroy();
      }
      else
      {
        throw new IllegalArgumentException("Unknown action " + action);
      }
      report(console, action);
    }
  }

  private static void report(ExampleConsole console, String action)
  {
    System.out.println("== " + action + " (the page is in " + setting("console.out", "target/welcome.html") + ")");
    for (String seen : console.seen())
    {
      System.out.println("   " + seen);
    }
  }
}
