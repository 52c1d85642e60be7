/** Performs forum moderation actions (remove forum, remove, close or open a thread) and redirects afterwards. */
public class _forum_0action__jsp extends com.caucho.jsp.JavaPage
{ 
  private boolean _caucho_isDead;
  private com.caucho.java.LineMap _caucho_line_map;
  private java.util.ArrayList _caucho_depends = new java.util.ArrayList();
  private static byte []_jsp_string0;

  /**
   * After this, _caucho_isModified no longer sees the two JSP source files as dependencies.
   */
  protected void _caucho_clearDepends() { _caucho_depends.clear(); }
  public com.caucho.java.LineMap _caucho_getLineMap() { return _caucho_line_map; }

  /**
   * Reports true when the page has been destroyed, when the runtime version id differs from the
   * one recorded here, or when any tracked dependency reports a change; a matching version with no
   * changed dependency gives false.
   */
  public boolean _caucho_isModified()
  {
    if (_caucho_isDead)
      return true;
    if (com.caucho.util.CauchoSystem.getVersionId() != 2057024151)
      return true;
    for (int i = _caucho_depends.size() - 1; i >= 0; i--) {
      if (((com.caucho.vfs.Depend) _caucho_depends.get(i)).isModified())
        return true;
    }
    return false;
  }

  public long _caucho_lastModified() { return 0; }

  public void _jspService(javax.servlet.http.HttpServletRequest  request, 
                          javax.servlet.http.HttpServletResponse response) 
    throws java.io.IOException, javax.servlet.ServletException
  {
    // The context is created with a session, an 8192-byte buffer and autoflush, and is always
    // released in the finally block below.
    com.caucho.jsp.QPageContext pageContext = (com.caucho.jsp.QPageContext) com.caucho.jsp.QJspFactory.create().getPageContext(this, request, response, null, true, 8192, true);
    javax.servlet.jsp.JspWriter out = pageContext.getOut();
    javax.servlet.ServletConfig config = getServletConfig();
    javax.servlet.Servlet page = this;
    javax.servlet.http.HttpSession session = pageContext.getSession();
    javax.servlet.ServletContext application = pageContext.getServletContext();

    response.setContentType("text/html");
    try {
      pageContext.write(_jsp_string0, 0, _jsp_string0.length);
      pageContext.write(_jsp_string0, 0, _jsp_string0.length);
      pageContext.write(_jsp_string0, 0, _jsp_string0.length);
      pageContext.write(_jsp_string0, 0, _jsp_string0.length);
      // These three headers keep browsers and proxies from caching the response, so each action
      // request reaches the server.
      response.setDateHeader("Expires", 0);
      response.setHeader("Cache-Control", "no-cache, must-revalidate");
      response.setHeader("Pragma", "no-cache");
       ejb.UserCtrl ctrl;  ejb.Forum forum;  ejb.Topic topic;  ejb.User user;  
       
    ctrl = null;  
    forum = null;  
    topic = null;  
    user = null;  
    // Without a principal, an anonymous user is fetched through a short-lived controller bean that
    // is removed right after; otherwise the principal is cast to ejb.User, so the container's
    // principal must be of that type.
    if (request.getUserPrincipal() == null) {
      ctrl = ejb.EJBGetter.getUserCtrlHome().create();
      user = ctrl.getAnonymous();
      ctrl.remove();
    } else user = (ejb.User) request.getUserPrincipal();
  
        
    // Any failure here, such as a missing topicId (parseInt on null throws) or an unknown key, is
    // swallowed and leaves topic and forum null.
    try {
      int topicId = Integer.parseInt(request.getParameter("topicId") );
      topic = ejb.EJBGetter.getTopicHome().findByPrimaryKey(topicId);
      forum = topic.getForum();
    } catch (Exception ignored) {}
    // The forumId parameter is consulted only when the topic path yielded no forum.
    if (forum == null) {
      try {
         int forumId = Integer.parseInt(request.getParameter("forumId"));
         forum = ejb.EJBGetter.getForumHome().findByPrimaryKey(forumId);
      }
      catch (Exception e2) {}
    }

       
      pageContext.write(_jsp_string0, 0, _jsp_string0.length);
       String action = request.getParameter("action"); 
       
    // Actions are tested in order and each requires an admin user; an unknown action or a
    // non-admin caller falls through to the plain forum.jsp redirect, e.g. closeThread by a
    // regular user lands on forum.jsp.
    if ("removeForum".equals(action) && user.isAdmin()) {
      forum.remove();
      response.sendRedirect("/forum.jsp");
    } else
    if ("removeThread".equals(action) && topic != null && user.isAdmin()) {
      // The parent is read before removal because a removed entity bean can no longer be called; a
      // top-level thread returns to its forum's topic list, a reply to its parent thread.
      ejb.Topic parent = topic.getParent();
      topic.remove();
      if (parent == null) response.sendRedirect("forum_topics.jsp?forumId="+forum.getId());
      else response.sendRedirect("forum_intopic.jsp?topicId="+parent.getId());
    } else
    if ("closeThread".equals(action) && topic != null && user.isAdmin()) {
      ejb.EJBGetter.getTopicHome().closeThread(topic);
      response.sendRedirect("forum_intopic.jsp?topicId="+topic.getId());
    } else
    if ("openThread".equals(action) && topic != null && user.isAdmin()) {
      ejb.EJBGetter.getTopicHome().openThread(topic);
      response.sendRedirect("forum_intopic.jsp?topicId="+topic.getId());
    }
    else response.sendRedirect("forum.jsp");

       
      pageContext.write(_jsp_string0, 0, _jsp_string0.length);
    } catch (Throwable e) {
      // Every Throwable, including failures from bean calls and redirects, is passed to the page
      // context's error handling.
      pageContext.handlePageException(e);
    } finally {
      javax.servlet.jsp.JspFactory.getDefaultFactory().releasePageContext(pageContext);
    }
  }

  public void init(com.caucho.java.LineMap lineMap,
                   com.caucho.vfs.Path path)
    throws javax.servlet.ServletException
  {
    com.caucho.vfs.Path resinHome = com.caucho.util.CauchoSystem.getResinHome();
    com.caucho.vfs.MergePath mergePath = new com.caucho.vfs.MergePath();
    mergePath.addMergePath(path);
    mergePath.addMergePath(resinHome);
    mergePath.addClassPath(this.getClass().getClassLoader());
    // The line map ties lines of this servlet back to the JSP sources for error reports, and the
    // two dependencies record each source's timestamp and length for _caucho_isModified.
    _caucho_line_map = new com.caucho.java.LineMap("_forum_0action__jsp.java", "/var/forum.example/forum_action.jsp");
    _caucho_line_map.add("/forum_action.jsp", 3, 1);
    _caucho_line_map.add("/forum_objects.jsp", 1, 1);
    _caucho_line_map.add("/forum_action.jsp", 1, 28);
    _caucho_line_map.add("/forum_objects.jsp", 1, 31);
    _caucho_line_map.add("/var/forum.example/forum_action.jsp", 5, 64);
    _caucho_depends.add(new com.caucho.vfs.Depend(path.lookup("forum_objects.jsp"), 1060232446000L, 895));
    _caucho_depends.add(new com.caucho.vfs.Depend(path.lookup("forum_action.jsp"), 1060232446000L, 995));
  }

  public void destroy()
  {
    // Setting this flag makes _caucho_isModified report true from now on.
    _caucho_isDead = true;
    super.destroy();
  }

  static {
     // The only static text fragment, a CRLF, written around the page logic.
     _jsp_string0 = "\r\n".getBytes(); 
  }
}
