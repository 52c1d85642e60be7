/*
 * Renders one forum topic page by writing fixed HTML byte chunks in order, with dynamic values
 * placed between them. `_jspService` first resolves the viewer: either a `User` from the request
 * principal, or an anonymous `User` fetched from a short-lived `UserCtrl` bean. It then looks up
 * the topic from the `topicId` parameter and takes its forum. If both are found, it writes the
 * forum header, buttons chosen by active flags and by admin or author rights, and XSL-transformed
 * topic and thread data; otherwise it writes a script that sends the browser to `/forum.jsp`.
 * `init` fills the dependency list that `_caucho_isModified` polls, and `destroy` makes that check
 * report true from then on.
 */
import com.caucho.jsp.Page;
import com.caucho.jsp.QJspFactory;
import com.caucho.jsp.QPageContext;
import com.caucho.vfs.Depend;

import ejb.EJBGetter;
import ejb.Forum;
import ejb.ForumCtrl;
import ejb.Topic;
import ejb.User;
import ejb.UserCtrl;

import javax.servlet.jsp.JspFactory;

import xml.XMLTransformer;

/**
 * Instance fields hold only the staleness state and the position map; all request data lives in
 * locals of `_jspService`, so requests do not share per-request values through fields.
 */
public class _forum_0intopic__jsp extends com.caucho.jsp.JavaPage
{
  /**
   * Set only by `destroy`; once true, `_caucho_isModified` returns true on every later call.
   */
  private boolean _caucho_isDead;
  private com.caucho.java.LineMap _caucho_line_map;
  /**
   * Holds one `Depend` per page source file, added by `init`; it stays empty until `init` runs and
   * is emptied again by `_caucho_clearDepends`.
   */
  private java.util.ArrayList _caucho_depends = new java.util.ArrayList();

  protected void _caucho_clearDepends()
  {
    _caucho_depends.clear();
  }

  public com.caucho.java.LineMap _caucho_getLineMap()
  {
    return _caucho_line_map;
  }

  /**
   * Reports staleness for any of three reasons, checked in order: the page was destroyed, the
   * runtime version id differs, or any recorded dependency reports a change. With an empty
   * dependency list and no earlier hit, it returns false.
   */
  public boolean _caucho_isModified()
  {
    if (_caucho_isDead)
      return true;
    // Any mismatch with this fixed value reports the page as modified, whatever the state of its
    // files.
    if (com.caucho.util.CauchoSystem.getVersionId() != 2057024151)
      return true;
    // Walks the list from the end; the first dependency that reports a change ends the loop with
    // true.
    for (int i = _caucho_depends.size() - 1; i >= 0; i--) {
      com.caucho.vfs.Depend depend = (com.caucho.vfs.Depend) _caucho_depends.get(i);
      if (depend.isModified())
	return true;
    }
    return false;
  }

  /**
   * Always 0, so this method never supplies a real modification time.
   */
  public long _caucho_lastModified()
  {
    return 0;
  }

  public void
  _jspService(javax.servlet.http.HttpServletRequest request,
              javax.servlet.http.HttpServletResponse response)
    throws java.io.IOException, javax.servlet.ServletException
  {
    QPageContext pageContext;
    // Standard `getPageContext` arguments: no error page URL, a session is needed, an 8192-byte
    // buffer, and autoflush on.
    pageContext = (QPageContext) QJspFactory.create()
    .getPageContext(this, request, response, null, true, 8192, true);

    javax.servlet.jsp.JspWriter out = pageContext.getOut();
    javax.servlet.ServletConfig config = getServletConfig();
    Page page = this;
    javax.servlet.http.HttpSession session = pageContext.getSession();
    javax.servlet.ServletContext application = pageContext.getServletContext();
    
    // Set before any body bytes are written. No charset is given here.
    response.setContentType("text/html");
    try {
      // Part 0 is only a line break; each of its writes adds a blank line to the output.
      pageContext.write(_caucho_part0, 0, _caucho_part0.length);

pageContext.write(_caucho_part0, 0, _caucho_part0.length);

// The title is printed twice further down: once inside a commented-out image name and once as the
// visible section heading.
String title = "Forum";

pageContext.write(_caucho_part0, 0, _caucho_part0.length);

  // Expires 0 together with the two no-cache headers asks browsers and proxies to refetch the
  // page. These headers only take effect while the response is still uncommitted, and so far only
  // line breaks have been written.
  response.setDateHeader("Expires", 0);
  response.setHeader("Cache-Control", "no-cache, must-revalidate");
  response.setHeader("Pragma", "no-cache");

pageContext.write(_caucho_part1, 0, _caucho_part1.length);
// The output of `/metadata.jsp` is placed here, inside the head element just after the title tag.
pageContext.include("/metadata.jsp");
pageContext.write(_caucho_part2, 0, _caucho_part2.length);
   out.print(title); 
pageContext.write(_caucho_part3, 0, _caucho_part3.length);
   out.print(title); 
pageContext.write(_caucho_part4, 0, _caucho_part4.length);

pageContext.write(_caucho_part0, 0, _caucho_part0.length);

 response.setDateHeader("Expires", 0);
  response.setHeader("Cache-Control", "no-cache, must-revalidate");
  response.setHeader("Pragma", "no-cache");

  // All three start as null; the branches below test for null to decide which markup to emit.
  User user = null;
  Forum forum = null;
  Topic topic = null;
  
  // With no principal, a `UserCtrl` bean is created only to fetch the anonymous user, then
  // removed. With a principal, it is cast to `User`; a principal of any other type throws, and the
  // outer catch handles it.
  if (request.getUserPrincipal() == null) {
    UserCtrl userCtrl = EJBGetter.getUserCtrlHome().create();
    user = userCtrl.getAnonymous();
    userCtrl.remove();
  } else {
    user = (User)request.getUserPrincipal();
  }
  
  // Parsing and lookups share one try block. A missing `topicId` (`parseInt` of null throws), a
  // non-numeric one, or a failed lookup leaves `topic` null. If `findByPrimaryKey` succeeds but
  // `getForum` throws, `topic` is set while `forum` stays null.
  try {
    int topicId = Integer.parseInt(request.getParameter("topicId"));
    topic = EJBGetter.getTopicHome().findByPrimaryKey(topicId);
    forum = topic.getForum();
  }
  catch(Exception e) {}

  // Falls back to `forumId` only when the topic gave no forum. For a request with `?forumId=3`
  // alone, `forum` may be found, but `topic` stays null, so the body still takes the redirect
  // branch below.
  if (forum == null) {
    try {
      int forumId = Integer.parseInt(request.getParameter("forumId"));
      forum = EJBGetter.getForumHome().findByPrimaryKey(forumId);
    } catch(Exception e) {}
  }

pageContext.write(_caucho_part5, 0, _caucho_part5.length);
                             
  // Anonymous viewers get Login and Register links; signed-in viewers get Logout and Profile.
  if (user.isAnonymous()) {

pageContext.write(_caucho_part0, 0, _caucho_part0.length);

    // Rebuilds the requested path plus query so login can return here. For example,
    // `/forum_intopic.jsp?topicId=7` is URL-encoded to `%2Fforum_intopic.jsp%3FtopicId%3D7` before
    // it goes into the href. `encodeURL` may add session data first.
    String uri = request.getRequestURI();
    if(request.getQueryString()!=null) uri += "?" + request.getQueryString();
    // URL-encoded as the j_uri value, then escaped for use inside the href attribute
    String encodedUri = java.net.URLEncoder.encode(response.encodeURL(uri), "UTF-8").replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;");

pageContext.write(_caucho_part6, 0, _caucho_part6.length);
   out.print( encodedUri ); 
pageContext.write(_caucho_part7, 0, _caucho_part7.length);

  }
  else {

// Signed-in branch: the logout link always returns to `/forum.jsp`, not to this topic.
pageContext.write(_caucho_part8, 0, _caucho_part8.length);

  }

pageContext.write(_caucho_part9, 0, _caucho_part9.length);

  // The Topics link appears only when a topic was found, and it uses the topic's forum id rather
  // than the `forum` variable.
  if (topic != null) {

pageContext.write(_caucho_part10, 0, _caucho_part10.length);
   out.print(topic.getForum().getId()); 
pageContext.write(_caucho_part11, 0, _caucho_part11.length);

  }

pageContext.write(_caucho_part12, 0, _caucho_part12.length);
   // The full name passes through `escapeHtml`, so markup in a name is shown as text.
   out.print(escapeHtml(user.getFullName())); 
pageContext.write(_caucho_part13, 0, _caucho_part13.length);
                        
  // Both objects are required for the topic view; a forum found only through the `forumId`
  // fallback still leads to the redirect in the else branch.
  if (forum != null && topic != null) { 

pageContext.write(_caucho_part14, 0, _caucho_part14.length);
   out.print( escapeHtml(forum.getName()) ); 
pageContext.write(_caucho_part15, 0, _caucho_part15.length);
   out.print( escapeHtml(forum.getDescription()) ); 
pageContext.write(_caucho_part16, 0, _caucho_part16.length);
    
    // The New topic button appears only for an active forum; its URL carries the forum id.
    if (forum.getActive()) { 

pageContext.write(_caucho_part17, 0, _caucho_part17.length);
   out.print( forum.getId() ); 
pageContext.write(_caucho_part18, 0, _caucho_part18.length);

    } 

pageContext.write(_caucho_part0, 0, _caucho_part0.length);

    // Editing is offered to admins or to the topic's author. Authorship is decided by
    // `User.equals` against the current user, so the anonymous user only matches if `equals` says
    // so.
    if (user.isAdmin() || topic.getUser().equals(user)) {

pageContext.write(_caucho_part19, 0, _caucho_part19.length);
   out.print(topic.getId()); 
pageContext.write(_caucho_part20, 0, _caucho_part20.length);

    } 

pageContext.write(_caucho_part0, 0, _caucho_part0.length);

    // Reply is offered only while the topic is active, whatever the viewer's role.
    if (topic.getActive()) {

pageContext.write(_caucho_part21, 0, _caucho_part21.length);
   out.print( topic.getId() ); 
pageContext.write(_caucho_part22, 0, _caucho_part22.length);

    } 

pageContext.write(_caucho_part0, 0, _caucho_part0.length);

    // Admins get exactly one of Close or Open, chosen by the topic's active flag, plus a Delete
    // button that always appears.
    if (user.isAdmin()) {

pageContext.write(_caucho_part23, 0, _caucho_part23.length);
     if (topic.getActive())
          { 

pageContext.write(_caucho_part24, 0, _caucho_part24.length);
   out.print( topic.getId() ); 
pageContext.write(_caucho_part25, 0, _caucho_part25.length);

       }
          else
          { 

pageContext.write(_caucho_part26, 0, _caucho_part26.length);
   out.print( topic.getId() ); 
pageContext.write(_caucho_part27, 0, _caucho_part27.length);
                    } 

pageContext.write(_caucho_part28, 0, _caucho_part28.length);
   out.print( topic.getId() ); 
pageContext.write(_caucho_part29, 0, _caucho_part29.length);

    } 

pageContext.write(_caucho_part30, 0, _caucho_part30.length);

    // The view count rises on every render of a found topic, including views by its author, by
    // admins and by anonymous users.
    topic.incViewed();
    // One `ForumCtrl` bean serves both data calls and is removed afterwards. Topic data is written
    // first, then thread data, each transformed with `forum.xsl`.
    ForumCtrl forumCtrl = EJBGetter.getForumCtrlHome().create();
    out.println(XMLTransformer.transform("forum.xsl",
                                         forumCtrl.topicData(topic.getId())));  
    out.println(XMLTransformer.transform("forum.xsl",
                                         forumCtrl.threadData(topic.getId())));
    forumCtrl.remove();

pageContext.write(_caucho_part0, 0, _caucho_part0.length);

  }
  else { 

// The redirect is done client side by a script, so the server still goes on to write the footer
// below.
pageContext.write(_caucho_part31, 0, _caucho_part31.length);
   } 

pageContext.write(_caucho_part0, 0, _caucho_part0.length);

// The footer closes the tables opened by the header chunks; it is written on both branches.
pageContext.write(_caucho_part32, 0, _caucho_part32.length);

    } catch (Throwable e) {
      // Any `Throwable` from the body, including bean failures and the principal cast, goes to
      // `handlePageException`. The `finally` block releases the page context even after a failure.
      pageContext.handlePageException(e);
    } finally {
      JspFactory.getDefaultFactory().releasePageContext(pageContext);
    }
  }

  /**
   * Marks the page dead before the superclass cleanup, so later staleness checks report true.
   */
  public void destroy()
  {
    _caucho_isDead = true;
    super.destroy();
  }

  /**
   * Escapes the five HTML-special characters for text or quoted attributes. For example, a<b & "c"
   * becomes a&lt;b &amp; &quot;c&quot;. A null value becomes the literal text "null". The buffer
   * starts at the input length and grows as entities are added.
   */
  private static String escapeHtml(Object value)
  {
    String s = String.valueOf(value);
    StringBuffer sb = new StringBuffer(s.length());
    for (int i = 0; i < s.length(); i++) {
      char c = s.charAt(i);
      switch (c) {
      case '&': sb.append("&amp;"); break;
      case '<': sb.append("&lt;"); break;
      case '>': sb.append("&gt;"); break;
      case '"': sb.append("&quot;"); break;
      // The single quote becomes a numeric reference, which also covers values placed in
      // single-quoted attributes.
      case '\'': sb.append("&#39;"); break;
      default: sb.append(c);
      }
    }
    return sb.toString();
  }

  /**
   * Builds a merge path searched in the order added: the app directory, then the server home, then
   * the class loader's classpath.
   */
  public void init(com.caucho.java.LineMap lineMap, com.caucho.vfs.Path appDir)
    throws javax.servlet.ServletException
  {
    com.caucho.vfs.Path resinHome = com.caucho.util.CauchoSystem.getResinHome();
    com.caucho.vfs.MergePath mergePath = new com.caucho.vfs.MergePath();
    mergePath.addMergePath(appDir);
    mergePath.addMergePath(resinHome);
    mergePath.addClassPath(getClass().getClassLoader());

    // The map is keyed by this class's Java file name and the page's source path. Each `add` call
    // pairs positions, either in a named source file or in the one named by the previous call that
    // gave a file.
    _caucho_line_map
      = new com.caucho.java.LineMap("_forum_0intopic__jsp.java",
                                    "/var/site.example/forum_intopic.jsp");
    _caucho_line_map.add("/forum_intopic.jsp", 2, 1);
    _caucho_line_map.add("/forum_objects.jsp", 1, 1);
    _caucho_line_map.add("/forum_intopic.jsp", 1, 27);
    _caucho_line_map.add(4, 31);
    _caucho_line_map.add("/header.jsp", 1, 31);
    _caucho_line_map.add(10, 37);
    _caucho_line_map.add(53, 39);
    _caucho_line_map.add(54, 41);
    _caucho_line_map.add("/var/site.example/forum_intopic.jsp", 5, 43);
    _caucho_line_map.add("/forum_menu.jsp", 1, 43);
    _caucho_line_map.add("/forum_objects.jsp", 1, 43);
    _caucho_line_map.add("/forum_menu.jsp", 9, 76);
    _caucho_line_map.add(10, 78);
    _caucho_line_map.add(16, 85);
    _caucho_line_map.add(20, 87);
    _caucho_line_map.add(25, 89);
    _caucho_line_map.add(29, 91);
    _caucho_line_map.add(32, 95);
    _caucho_line_map.add(37, 97);
    _caucho_line_map.add("/var/site.example/forum_intopic.jsp", 6, 99);
    _caucho_line_map.add(11, 103);
    _caucho_line_map.add(11, 105);
    _caucho_line_map.add(15, 107);
    _caucho_line_map.add(16, 109);
    _caucho_line_map.add(17, 111);
    _caucho_line_map.add(18, 113);
    _caucho_line_map.add(19, 115);
    _caucho_line_map.add(20, 117);
    _caucho_line_map.add(21, 119);
    _caucho_line_map.add(22, 121);
    _caucho_line_map.add(23, 123);
    _caucho_line_map.add(24, 125);
    _caucho_line_map.add(25, 127);
    _caucho_line_map.add(26, 129);
    _caucho_line_map.add(27, 131);
    _caucho_line_map.add(28, 133);
    _caucho_line_map.add(29, 135);
    _caucho_line_map.add(30, 137);
    _caucho_line_map.add(31, 139);
    _caucho_line_map.add(44, 141);
    _caucho_line_map.add(51, 149);
    _caucho_line_map.add(57, 153);
    _caucho_line_map.add(60, 157);
    // Registers each of the five page source files under `appDir`, each with two fixed values.
    // `_caucho_isModified` asks each of them `isModified` on every check.
    Depend depend;
    depend = new com.caucho.vfs.Depend(appDir.lookup("header.jsp"), 1060232446000L, 5547);
    _caucho_depends.add(depend);
    depend = new com.caucho.vfs.Depend(appDir.lookup("forum_menu.jsp"), 1060232446000L, 2174);
    _caucho_depends.add(depend);
    depend = new com.caucho.vfs.Depend(appDir.lookup("forum_objects.jsp"), 1060232446000L, 895);
    _caucho_depends.add(depend);
    depend = new com.caucho.vfs.Depend(appDir.lookup("footer.jsp"), 1060232446000L, 2174);
    _caucho_depends.add(depend);
    depend = new com.caucho.vfs.Depend(appDir.lookup("forum_intopic.jsp"), 1060232446000L, 2555);
    _caucho_depends.add(depend);
  
  }
  static private final byte []_caucho_part0 =
"\r\n".getBytes();
  static private final byte []_caucho_part1 =
"\r\n<html>\r\n<!-- Creation date: 11/11/2002 -->\r\n<head>\r\n<title>AI Agent Application</title>\r\n".getBytes();
  /**
   * This chunk ends partway through an image file name inside an HTML comment, so the title
   * printed next completes that name, and part 3 closes it.
   */
  static private final byte []_caucho_part2 =
"\r\n<link rel=\"stylesheet\" type=\"text/css\" href=\"/main.css\">\r\n<script language=\"JavaScript\" src=\"/tabsize.js\"></script>\r\n</head>\r\n<body topmargin=\"0\" leftmargin=\"0\" marginwidth=\"0\" marginheight=\"0\" bgcolor=\"#121123\">\r\n<div id=\"overDiv\" style=\"position:absolute; visibility:hidden; z-index:1000;\"></div>\r\n<script language=\"javascript\" src=\"/overlib.js\"></script>\r\n<script language=\"javascript\">\r\n  function hint(text) {return overlib(text, FGCOLOR, '#FFDF01', BGCOLOR, '#800000', BORDER, '1');}\r\n</script><table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"100%\">\r\n<tr> \r\n  <td background=\"/img/bg_all.jpg\" style=\"background-repeat: repeat-x\"> <script language=\"JavaScript\">\r\n<!--\r\nfunction tour() {\r\n  window.open(\"tour.jsp\",\"\",\"toolbar=no, scrollbars=no, width=550, height=400\");\r\n}\r\ndocument.write(\"<table border=\\\"0\\\" cellpadding=\\\"0\\\" cellspacing=\\\"0\\\" width=\\\"\"+hsize+\"\\\">\");\r\n//-->\r\n</script> \r\n<tr> \r\n  <script language=\"JavaScript\">\r\n<!--\r\nif(showLeft) document.write('<td width=\"100%\" background=\"/img/left2.jpg\" valign=\"top\"><table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"100%\"><tr><td width=\"100%\" background=\"/img/left.jpg\" style=\"background-position:right; background-repeat:no-repeat\"><img src=\"/img/sp.gif\" width=\"1\" height=\"748\"></td><tr></table></td>');\r\n//-->\r\n</script>\r\n  <td width=\"777\" valign=\"top\" background=\"\"> <table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"777\">\r\n      <tr> \r\n        <td width=\"183\"><img src=\"/img/1.jpg\" width=\"183\" height=\"81\"></td>\r\n        <td width=\"594\"><img src=\"/img/2.jpg\" width=\"270\" height=\"81\"><a href=\"index.jsp\"><img src=\"/img/logo.jpg\" width=\"311\" height=\"81\" border=\"0\" alt=\"AI Agent : Buitd Knowledge, Create Power\"></a></td>\r\n      </tr>\r\n    </table>\r\n    <table border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\r\n      <tr> \r\n        <td width=\"509\" height=\"19\" colspan=\"3\"><img src=\"/img/3.jpg\" width=\"509\" height=\"19\"></td>\r\n        <td rowspan=\"2\" width=\"271\" height=\"47\"><img src=\"/img/3a.jpg\" width=\"268\" height=\"47\"></td>\r\n      </tr>\r\n      <tr> \r\n        <td width=\"237\" height=\"28\"><img src=\"/img/4.jpg\" width=\"237\" height=\"28\"></td>\r\n        <td width=\"211\" height=\"28\"> <table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"211\">\r\n            <tr> \r\n              <td height=\"1\"><img src=\"/img/6.jpg\" width=\"211\" height=\"1\"></td>\r\n            </tr>\r\n            <tr> \r\n              <!--td height=\"27\" background=\"/img/orange.jpg\" valign=\"bottom\"><img src=\"/img/ct_".getBytes();
  static private final byte []_caucho_part3 =
".jpg\" height=\"21\"></td-->\r\n              <td height=\"27\" background=\"/img/orange.jpg\" valign=\"top\"><span class=\"ct\">".getBytes();
  static private final byte []_caucho_part4 =
"</span></td>\r\n            </tr>\r\n          </table></td>\r\n        <td width=\"61\" height=\"28\"><img src=\"/img/5.jpg\" width=\"61\" height=\"28\"></td>\r\n      </tr>\r\n    </table>\r\n    <!-- menu -->\r\n    <table border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\r\n      <tr> \r\n        <td><img src=\"/img/m_l.jpg\" width=\"117\" height=\"20\"></td>\r\n        <td><a href=\"index.jsp\"><img src=\"/img/m2_home.jpg\" width=\"43\" height=\"20\" border=\"0\" alt=\"Home\"></a></td>\r\n        <td><a href=\"about.jsp\"><img src=\"/img/m_about.jpg\" width=\"45\" height=\"20\" border=\"0\" alt=\"About\"></a></td>\r\n        <td><a href=\"philosophy.jsp\"><img src=\"/img/m_phylosophy.jpg\" width=\"70\" height=\"20\" border=\"0\" alt=\"Phylosophy\"></a></td>\r\n        <td><a href=\"javascript:tour()\"><img src=\"/img/m_tour.jpg\" width=\"73\" height=\"20\" border=\"0\" alt=\"Take A Tour\"></a></td>\r\n        <td><a href=\"tribe.jsp\"><img src=\"/img/m_tribe.jpg\" width=\"78\" height=\"20\" border=\"0\" alt=\"Agents Tribe\"></a></td>\r\n        <td><a href=\"aiagent.jsp\"><img src=\"/img/m_aiagent.jpg\" width=\"76\" height=\"20\" border=\"0\" alt=\"Get AI Agent\"></a></td>\r\n        <td><a href=\"help.jsp\"><img src=\"/img/m_faq.jpg\" width=\"64\" height=\"20\" border=\"0\" alt=\"Help/FAQ\"></a></td>\r\n        <td><a href=\"news.jsp\"><img src=\"/img/m_news.jpg\" width=\"44\" height=\"20\" border=\"0\" alt=\"News\"></a></td>\r\n        <td><a href=\"forum.jsp\"><img src=\"/img/m_forum.jpg\" width=\"48\" height=\"20\" border=\"0\" alt=\"Forum\"></a></td>\r\n        <td><a href=\"purchase.jsp\"><img src=\"/img/m_purchase.jpg\" width=\"62\" height=\"20\" border=\"0\" alt=\"Purchase\"></a></td>\r\n        <td><a href=\"contact.jsp\"><img src=\"/img/m2_contact.jpg\" width=\"54\" height=\"20\" border=\"0\" alt=\"Contact\"></a></td>\r\n        <td><img src=\"/img/m_r.jpg\" width=\"3\" height=\"20\"></td>\r\n      </tr>\r\n    </table>\r\n    <!-- /menu -->\r\n    <table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"777\">\r\n      <tr> \r\n        <td width=\"183\"><img src=\"/img/7.jpg\" width=\"777\" height=\"4\"></td>\r\n      </tr>\r\n    </table><table border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\r\n    <tr> \r\n      <td width=\"217\" background=\"/img/bg_lt.jpg\" valign=\"top\"><img src=\"/img/8.jpg\" width=\"217\" height=\"421\"></td>\r\n      <td width=\"541\" background=\"/img/orange.jpg\" valign=\"top\"><table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"541\"> \r\n        <tr> \r\n          <td width=\"1\" background=\"/img/bg_ts.jpg\" valign=\"top\"><img src=\"/img/finger1.jpg\" width=\"1\" height=\"6\" vspace=\"30\"></td>\r\n          <td width=\"15\" background=\"/img/orange.jpg\" valign=\"top\"><img src=\"/img/finger2.jpg\" width=\"4\" height=\"6\" vspace=\"30\"></td>\r\n          <td width=\"509\" background=\"\" valign=\"top\" class=\"wtext\"> \r\n            <!-- main text -->\r\n          \r\n".getBytes();
  static private final byte []_caucho_part5 =
"\r\n<table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"509\">\r\n  <tr><td colspan=\"99\" height=\"2\"><img src=\"/img/sp.gif\" height=\"2\"></td></tr>\r\n  <tr> \r\n    <td> \r\n      <!-- top forum menu -->\r\n      <table border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\r\n        <tr> \r\n          ".getBytes();
  /**
   * Parts 6 and 7 wrap the encoded return path into the `j_uri` parameter of the login link's
   * href.
   */
  static private final byte []_caucho_part6 =
"\r\n          <td class=\"ytext\"><a href=\"login.jsp?j_uri=".getBytes();
  static private final byte []_caucho_part7 =
"\" class=\"mlink\">Login</a></td>\r\n          <td width=\"11\" align=\"center\" class=\"wtext\">|</td>\r\n          <td class=\"ytext\"><a href=\"register.jsp\" class=\"mlink\">Register</a></td>\r\n          <td width=\"11\" align=\"center\" class=\"wtext\">|</td>\r\n          ".getBytes();
  static private final byte []_caucho_part8 =
"\r\n          <td class=\"ytext\"><a href=\"/logout.jsp?j_uri=/forum.jsp\" class=\"mlink\">Logout</a></td>\r\n          <td width=\"11\" align=\"center\" class=\"wtext\">|</td>\r\n          <td class=\"ytext\"><a href=\"/profile.jsp\" class=\"mlink\">Profile</a></td>\r\n          <td width=\"11\" align=\"center\" class=\"wtext\">|</td>\r\n          ".getBytes();
  static private final byte []_caucho_part9 =
"\r\n          <td class=\"ytext\"><a href=\"/forum_search.jsp\" class=\"mlink\">Search</a></td>\r\n          <td width=\"11\" align=\"center\" class=\"wtext\">|</td>\r\n          <td class=\"ytext\"><a href=\"/forum.jsp\" class=\"mlink\">Forums</a></td>\r\n          ".getBytes();
  /**
   * Parts 10 and 11 place the forum id inside the Topics link URL.
   */
  static private final byte []_caucho_part10 =
"\r\n          <td width=\"11\" align=\"center\" class=\"wtext\">|</td>\r\n          <td class=\"ytext\"><a href=\"/forum_topics.jsp?forumId=".getBytes();
  static private final byte []_caucho_part11 =
"\" class=\"mlink\">Topics</a></td>\r\n          ".getBytes();
  static private final byte []_caucho_part12 =
"\r\n        </tr>\r\n      </table>\r\n      <!-- /top forum menu -->\r\n    </td>\r\n    <td height=\"20\" valign=\"bottom\" align=\"right\" class=\"ytext\">Welcome,&nbsp;".getBytes();
  static private final byte []_caucho_part13 =
"</td>\r\n  </tr>\r\n  <tr> \r\n    <td height=\"2\" colspan=\"2\"><img src=\"img/sp.gif\" width=\"1\" height=\"2\"></td>\r\n  </tr>\r\n  <tr> \r\n    <td height=\"1\" colspan=\"2\" background=\"img/h_dot.jpg\"><img src=\"img/sp.gif\" width=\"1\" height=\"1\"></td>\r\n  </tr>\r\n  <tr> \r\n    <td height=\"6\" colspan=\"2\"><img src=\"img/sp.gif\" width=\"1\" height=\"6\"></td>\r\n  </tr>\r\n</table>\r\n\r\n".getBytes();
  static private final byte []_caucho_part14 =
"\r\n<table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"509\">\r\n        <tr>\r\n          <td height=\"35\" valign=\"top\" class=\"ytext\"><b>".getBytes();
  static private final byte []_caucho_part15 =
"</b><br>".getBytes();
  static private final byte []_caucho_part16 =
"</td>\r\n        </tr>\r\n        <tr>\r\n          <td>\r\n".getBytes();
  static private final byte []_caucho_part17 =
"\r\n          <input type=\"image\" src=\"/btn/New_topic.gif\" border=\"0\" onclick=\"window.location.href='forum_newtopic.jsp?forumId=".getBytes();
  static private final byte []_caucho_part18 =
"'\" alt=\"New topic\" title=\"New topic\">\r\n".getBytes();
  static private final byte []_caucho_part19 =
"\r\n          <input type=\"image\" src=\"/btn/Edit_topic.gif\" border=\"0\" onclick=\"window.location.href='forum_edittopic.jsp?topicId=".getBytes();
  static private final byte []_caucho_part20 =
"'\" alt=\"Edit\" title=\"Edit topic\">\r\n".getBytes();
  static private final byte []_caucho_part21 =
"\r\n          <input type=\"image\" src=\"/btn/Reply.gif\" border=\"0\" onclick=\"window.location.href='forum_newtopic.jsp?topicId=".getBytes();
  static private final byte []_caucho_part22 =
"'\" alt=\"Reply\" title=\"Reply\">\r\n".getBytes();
  static private final byte []_caucho_part23 =
"\r\n          ".getBytes();
  /**
   * Each admin button pairs a prefix and a suffix around the topic id. For topic 42 that is
   * active, the onclick URL becomes `/forum_action.jsp?topicId=42&action=closeThread`.
   */
  static private final byte []_caucho_part24 =
"\r\n          <input type=\"image\" src=\"/btn/Close_thread.gif\" onclick=\"window.location.href='/forum_action.jsp?topicId=".getBytes();
  static private final byte []_caucho_part25 =
"&action=closeThread'\">\r\n          ".getBytes();
  static private final byte []_caucho_part26 =
"\r\n          <input type=\"image\" src=\"/btn/Open_thread.gif\" onclick=\"window.location.href='/forum_action.jsp?topicId=".getBytes();
  static private final byte []_caucho_part27 =
"&action=openThread'\">\r\n          ".getBytes();
  static private final byte []_caucho_part28 =
"\r\n          <input type=\"image\" src=\"/btn/Delete_topic.gif\" onclick=\"window.location.href='/forum_action.jsp?topicId=".getBytes();
  static private final byte []_caucho_part29 =
"&action=removeThread'\">\r\n".getBytes();
  static private final byte []_caucho_part30 =
"\r\n          </td>\r\n        </tr>\r\n        <tr>\r\n          <td height=\"10\" colspan=\"2\"><img src=\"img/sp.gif\" width=\"1\" height=\"10\"></td>\r\n        </tr>\r\n        <tr>\r\n          <td height=\"1\" background=\"img/h_dot.jpg\"><img src=\"img/sp.gif\" width=\"1\" height=\"1\"></td>\r\n        </tr>\r\n        <tr>\r\n          <td height=\"2\"><img src=\"img/sp.gif\" width=\"1\" height=\"2\"></td>\r\n        </tr>\r\n</table>\r\n".getBytes();
  /**
   * Written when topic or forum is missing; the browser replaces the page with `/forum.jsp` once
   * this script runs.
   */
  static private final byte []_caucho_part31 =
"\r\n<script language=\"JavaScript\">\r\n  window.location.href = \"/forum.jsp\";\r\n</script>\r\n".getBytes();
  /**
   * Closing layout and footer, written last on every successful render; its script reads the same
   * `hsize` and `showLeft` values that the header scripts use.
   */
  static private final byte []_caucho_part32 =
"                                                                </td>\r\n                                                        <td width=\"15\" background=\"/img/orange.jpg\"><img src=\"/img/sp.gif\" width=\"15\" height=\"1\"></td>\r\n                                                                <td width=\"1\" background=\"/img/bg_ts.jpg\"><img src=\"/img/sp.gif\" width=\"1\" height=\"546\"></td>\r\n                                                </tr>\r\n                                            </table>\r\n                                                </td>\r\n                                                <td width=\"19\" valign=\"top\" background=\"/img/bgn.jpg\"><img src=\"/img/9.jpg\" width=\"19\" height=\"546\"></td>\r\n                                </tr>\r\n                            </table>\r\n                                <table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"777\">\r\n                                <tr>\r\n                                        <td width=\"183\"><img src=\"/img/10.jpg\" width=\"777\" height=\"51\"></td>\r\n                                </tr>\r\n                            </table>\r\n                                </td>\r\n<script language=\"JavaScript\">\r\n<!--\r\nif(!showLeft) document.write('<td width=\"100%\" background=\"/img/bgn.jpg\" valign=\"top\"><table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"100%\"><tr><td width=\"100%\" background=\"/img/bg_all.jpg\"><img src=\"/img/sp.gif\" width=\"1\" height=\"747\"></td><tr></table></td>');\r\n//-->\r\n</script>\r\n                        </tr>\r\n                </table>\r\n                </td>\r\n        </tr>\r\n</table>\r\n<table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"100%\">\r\n        <tr>\r\n                <td background=\"/img/bg_bot.jpg\"><img src=\"/img/sp.gif\" width=\"1\" height=\"1\"></td>\r\n        </tr>\r\n</table>\r\n<script language=\"JavaScript\">\r\n<!--\r\ndocument.write(\"<table border=\\\"0\\\" cellpadding=\\\"0\\\" cellspacing=\\\"0\\\" width=\\\"\"+hsize+\"\\\">\");\r\n//-->\r\n</script>\r\n        <tr>\r\n          <td height=\"26\" class=\"ftext\" align=\"right\">&copy;&nbsp;Copyright Example Corporation, All Rights Reserved</td>\r\n          <td height=\"26\" class=\"ftext\" width=\"30px\">&nbsp;</td>\r\n        </tr>\r\n</table>\r\n</body>\r\n</html>\r\n\r\n".getBytes();
}
