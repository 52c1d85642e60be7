/**
 * Serves an About page: each request streams a fixed run of prebuilt HTML byte segments through
 * one buffered page context, with the page title printed twice and /metadata.jsp included between
 * them. init must run first: it fills the line map and appends four file dependencies looked up
 * under the application directory. _caucho_isModified reads those dependencies together with a
 * flag that destroy sets and a runtime version id, and reports true as soon as any of them shows a
 * change. The HTML segments are static byte arrays, built once when the class loads and shared by
 * every request.
 */
public class _about__jsp extends com.caucho.jsp.JavaPage
{
  /**
   * Set by destroy and never cleared; once true, _caucho_isModified returns true without looking
   * at the version id or any file.
   */
  private boolean _caucho_isDead;
  /**
   * Null until init runs, so _caucho_getLineMap returns null for any call made before init.
   */
  private com.caucho.java.LineMap _caucho_line_map;
  /**
   * Raw list in which every element must be a com.caucho.vfs.Depend, because _caucho_isModified
   * casts each one; init appends to it and _caucho_clearDepends empties it.
   */
  private java.util.ArrayList _caucho_depends =
    new java.util.ArrayList();

  /**
   * After this runs, the loop in _caucho_isModified has nothing to check, so the result rests only
   * on the dead flag and the version id until init adds entries again.
   */
  protected void _caucho_clearDepends()
  {
    _caucho_depends.clear();
  }

  public com.caucho.java.LineMap _caucho_getLineMap()
  {
    return _caucho_line_map;
  }

  /**
   * Reasons are tried in this order: destroyed instance, version mismatch, then a changed tracked
   * file; the first one that holds returns true.
   */
  public boolean _caucho_isModified()
  {
    if (_caucho_isDead)
      return true;

    // A runtime version id other than the one fixed in this check counts as modified even when no
    // tracked file has changed.
    if (com.caucho.util.CauchoSystem.getVersionId() != 2057024151)
      return true;

    // Walks from the last dependency back to the first and returns at the first one that reports a
    // change; with an empty list, for example before init, the loop does nothing and the result is
    // false.
    for (int i = _caucho_depends.size() - 1; i >= 0; i--) {
      com.caucho.vfs.Depend depend;
      depend = (com.caucho.vfs.Depend) _caucho_depends.get(i);

      if (depend.isModified())
        return true;
    }

    return false;
  }

  /**
   * Always 0, whatever the tracked files say; file changes reach callers only through
   * _caucho_isModified.
   */
  public long _caucho_lastModified()
  {
    return 0;
  }

  /**
   * Handles one request: sets the content type and cache headers, then writes byte segments, title
   * prints and one include in a fixed order, all inside one try so the page context is released
   * however the request ends.
   */
  public void _jspService(javax.servlet.http.HttpServletRequest request,
                          javax.servlet.http.HttpServletResponse response)
    throws java.io.IOException, javax.servlet.ServletException
  {
    // Arguments follow JspFactory.getPageContext: no error page URL, session participation on, an
    // 8192-byte buffer and autoflush on. The buffer is what lets the headers set below still take
    // effect after output has started, since the response stays uncommitted until 8192 bytes are
    // written.
    com.caucho.jsp.QPageContext pageContext = (com.caucho.jsp.QPageContext) com.caucho.jsp.QJspFactory.create().getPageContext(this, request, response, null, true, 8192, true);
    javax.servlet.jsp.JspWriter out = pageContext.getOut();
    javax.servlet.ServletConfig config = getServletConfig();
    _about__jsp page = this;
    javax.servlet.http.HttpSession session = pageContext.getSession();
    javax.servlet.ServletContext application = pageContext.getServletContext();

    // Fixed to text/html before any page bytes are written.
    response.setContentType("text/html");

    try {
      // The same value is printed twice below, once after _jsp_string2 and once after
      // _jsp_string3.
      String title="About";
      // Only a line break is written here; it stays in the buffer, so the response is still
      // uncommitted when the cache headers follow.
      pageContext.write(_jsp_string0, 0, _jsp_string0.length);
      
      response.setDateHeader("Expires", 0);
      response.setHeader("Cache-Control", "no-cache, must-revalidate");
      response.setHeader("Pragma", "no-cache");
      
      // _jsp_string1 opens the document and head and ends just after the title element, so
      // whatever /metadata.jsp writes lands inside the head, before the stylesheet link that
      // starts _jsp_string2.
      pageContext.write(_jsp_string1, 0, _jsp_string1.length);
      pageContext.include("/metadata.jsp");
      pageContext.write(_jsp_string2, 0, _jsp_string2.length);
      // _jsp_string2 ends partway through an image file name inside an HTML comment, so this print
      // completes that name and the markup around it stays commented out.
      out.print(title);
      pageContext.write(_jsp_string3, 0, _jsp_string3.length);
      // _jsp_string3 ends inside a span, so this second print is the visible heading text, closed
      // by the start of _jsp_string4.
      out.print(title);
      pageContext.write(_jsp_string4, 0, _jsp_string4.length);
      // _jsp_string5 carries the section menu and body text and _jsp_string6 closes the layout
      // tables and the body and html elements; they are written back to back with nothing spliced
      // between them.
      pageContext.write(_jsp_string5, 0, _jsp_string5.length);
      pageContext.write(_jsp_string6, 0, _jsp_string6.length);
    } catch (Throwable e) {
      // Any Throwable from the writes, headers or include is passed to handlePageException rather
      // than leaving this method directly.
      pageContext.handlePageException(e);
    } finally {
      // Runs on success and failure alike, so the page context is released even when
      // handlePageException itself throws.
      javax.servlet.jsp.JspFactory.getDefaultFactory().releasePageContext(pageContext);
    }
  }

  public void destroy()
  {
    // The flag is set before super.destroy, so _caucho_isModified reports true afterwards even if
    // the parent's destroy throws.
    _caucho_isDead = true;
    super.destroy();
  }

  /**
   * appDir is the base for every dependency lookup below and the first entry of the merge path,
   * followed by the server home and then this class's class loader.
   */
  public void init(com.caucho.java.LineMap lineMap, com.caucho.vfs.Path appDir)
    throws javax.servlet.ServletException
  {
    com.caucho.vfs.Path resinHome = com.caucho.util.CauchoSystem.getResinHome();
    com.caucho.vfs.MergePath mergePath = new com.caucho.vfs.MergePath();
    mergePath.addMergePath(appDir);
    mergePath.addMergePath(resinHome);
    mergePath.addClassPath(getClass().getClassLoader());
    // The map is built fresh on each init, so calling init again replaces the earlier entries
    // instead of adding to them.
    _caucho_line_map = new com.caucho.java.LineMap(("_about__jsp.java"), ("/var/webapp.example/about.jsp"));
    // Keep these calls in this order: each two-argument add names no file of its own and sits
    // after one of the adds that does name a file.
    _caucho_line_map.add(("/about.jsp"), 1, 1);
    _caucho_line_map.add(1, 25);
    _caucho_line_map.add(2, 27);
    _caucho_line_map.add(("/header.jsp"), 1, 27);
    _caucho_line_map.add(10, 33);
    _caucho_line_map.add(53, 35);
    _caucho_line_map.add(54, 37);
    _caucho_line_map.add(("/var/webapp.example/about.jsp"), 3, 39);
    _caucho_line_map.add(44, 40);
    // Each Depend pairs a file looked up under appDir with a recorded long value and a size;
    // _caucho_isModified asks each one whether its file has changed.
    com.caucho.vfs.Depend depend;
    depend = new com.caucho.vfs.Depend(appDir.lookup("header.jsp"), 1060232446000L, 5547);
    // Unlike the line map, this list is appended to rather than rebuilt, so a second init without
    // _caucho_clearDepends tracks each file twice; the duplicates only repeat the same check.
    _caucho_depends.add(depend);
    depend = new com.caucho.vfs.Depend(appDir.lookup("about_menu.jsp"), 1060232445000L, 1058);
    _caucho_depends.add(depend);
    depend = new com.caucho.vfs.Depend(appDir.lookup("footer.jsp"), 1060232446000L, 2174);
    _caucho_depends.add(depend);
    // about.jsp is added last, so the backward loop in _caucho_isModified checks it first.
    depend = new com.caucho.vfs.Depend(appDir.lookup("about.jsp"), 1060232445000L, 3837);
    _caucho_depends.add(depend);
  }
  /**
   * The arrays are declared out of numeric order, but _jspService writes them in order 0 through
   * 6; each must keep its exact boundaries, because title prints are spliced between 2 and 3 and
   * between 3 and 4.
   */
  private static byte []_jsp_string1;
  private static byte []_jsp_string5;
  private static byte []_jsp_string6;
  private static byte []_jsp_string3;
  private static byte []_jsp_string4;
  private static byte []_jsp_string0;
  private static byte []_jsp_string2;
  static {
    _jsp_string1 = "\r\n<html>\r\n<!-- Creation date: 11/11/2002 -->\r\n<head>\r\n<title>AI Agent Application</title>\r\n".getBytes();
    _jsp_string5 = "<table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"509\">\r\n  <tr><td colspan=\"99\" height=\"2\"><img src=\"/img/sp.gif\" height=\"2\"></td></tr>\r\n  <tr> \r\n    <td>\r\n      <!-- top about menu -->\r\n      <table border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\r\n        <tr> \r\n          <td class=\"ytext\"><a href=\"about.jsp\" class=\"mlink\">About</a></td>\r\n          <td width=\"11\" align=\"center\" class=\"wtext\">|</td>\r\n          <td class=\"ytext\"><a href=\"awards.jsp\" class=\"mlink\">Awards</a></td>\r\n          <td width=\"11\" align=\"center\" class=\"wtext\">|</td>\r\n          <td class=\"ytext\"><a href=\"publications.jsp\" class=\"mlink\">Publications</a></td>\r\n        </tr>\r\n      </table>\r\n      <!-- /top about menu -->\r\n    </td>\r\n  </tr>\r\n  <tr> \r\n    <td height=\"2\" colspan=\"2\"><img src=\"img/sp.gif\" width=\"1\" height=\"2\"></td>\r\n  </tr>\r\n  <tr> \r\n    <td height=\"1\" colspan=\"2\" background=\"img/h_dot.jpg\"><img src=\"img/sp.gif\" width=\"1\" height=\"1\"></td>\r\n  </tr>\r\n  <tr> \r\n    <td height=\"6\" colspan=\"2\"><img src=\"img/sp.gif\" width=\"1\" height=\"6\"></td>\r\n  </tr>\r\n</table>\r\n\r\n<div style=\"text-align:justify;\">\r\n<p>\r\nWelcome to AI Agent. A place to build and share information, the smart way.\r\n<p>\r\nAI Agent is an application that lets you build easy-to-use knowledge bases (Brains). These databases are presented in a variety of new and unique ways. Users will appreciate the interactive nature of our many animated agents. \r\n<p>\r\nThe animated characters are ready-to-learn (Agents) and live on your PC desktop.  They happily interact with you, making your life easier and more organized by storing your information at your command. These fascinating agents are able to learn, search and retrieve, access online resources, read text and clone themselves as you direct them.\r\n<p>\r\nAI Agent application allows you to create as many agents as you wish. Each of them will have their own characters and backend database, with a smart query engine using Artificial Intelligence search methods.\r\n<p>\r\nYou can increase their knowledge over time by feeding them information and data. The power to continually educate your agent is unlimited, and each brain is at your fingertips at all times.\r\nYou can access and find your much needed information using the smart engine, or simply access their brains in open format, using brain edit utility.\r\n<p>\r\nYour Agent remains available on your desktop and always visible.  There is only a single menu system, which can be accessed by a simple right-mouse-click. This simple interface provides a unique functionality that everyone, spanning from children to savvy businessmen, will benefit from.\r\n<p>\r\nAI AGENT application has multiple fun-to-use features: Agent cloning, Brain importing, and Brain merging.  Each of these functions allows you to become the creator of your own Agent, by placing these controls at your very own fingertips. \r\n<p>\r\nAs the creator, you can build, teach, and clone your own portable agents and send them to your friends by e-mail. These agents are in a form of single file and are fully installable and require no additional applications to run.  Your agents will carry your set of permissions, so you are fully in control of what the receiver can or cannot do with your agents.\r\n<p>\r\nYou can also send or receive brain(s) of agents. This feature lets everyone who is using AI AGENT application to exchange and share his or her agent's brains. It is like having your own brain factory.  You can merge one brain with two or three others, or meld as many as you wish into one, thereby forming your very own super agents.\r\n<p>\r\nIt is so much fun to use this application, so please go head and give it a try. We are providing you with a <a href=\"aiagent.jsp\" class=\"bylink\">downloadable version</a> of AI AGENT. You will be able to see and feel the functionality of the AI AGENT application. After that, if you are satisfied and interested to start your own creation and use other utilities, the AI AGENT is available for <a href=\"purchase.jsp\" class=\"bylink\">purchase</a> for only US 29.95.\r\n<p>\r\nWe are very excited about AI AGENT. In the near future, we will have ready-to-use brains in our web center, making your agents smarter and more productive. We will also present our users with more characters by allowing the character designers to present their artworks through our Web center.  \r\n<p>\r\n<a href=\"tour.jsp\" class=\"bylink\">Take a Tour</a> to get to know more about AI Agent.\r\n<br><br><br>\r\n<b>Brightwave Labs</b><br>\r\n<p>\r\nAI Agent is a product of Brightwave Labs. Brightwave Labs line of software is based on simplicity and intelligence. Simply intelligent or Intelligently simple is the motto of Brightwave Labs. Read more about our <a href=\"philosophy.jsp\" class=\"bylink\">Philosophy</a>.\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n</div>\r\n".getBytes();
    _jsp_string6 = "                                                                </td>\r\n                                                        <td width=\"15\" background=\"/img/orange.jpg\"><img src=\"/img/sp.gif\" width=\"15\" height=\"1\"></td>\r\n                                                                <td width=\"1\" background=\"/img/bg_ts.jpg\"><img src=\"/img/sp.gif\" width=\"1\" height=\"546\"></td>\r\n                                                </tr>\r\n                                            </table>\r\n                                                </td>\r\n                                                <td width=\"19\" valign=\"top\" background=\"/img/bgn.jpg\"><img src=\"/img/9.jpg\" width=\"19\" height=\"546\"></td>\r\n                                </tr>\r\n                            </table>\r\n                                <table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"777\">\r\n                                <tr>\r\n                                        <td width=\"183\"><img src=\"/img/10.jpg\" width=\"777\" height=\"51\"></td>\r\n                                </tr>\r\n                            </table>\r\n                                </td>\r\n<script language=\"JavaScript\">\r\n<!--\r\nif(!showLeft) document.write('<td width=\"100%\" background=\"/img/bgn.jpg\" valign=\"top\"><table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"100%\"><tr><td width=\"100%\" background=\"/img/bg_all.jpg\"><img src=\"/img/sp.gif\" width=\"1\" height=\"747\"></td><tr></table></td>');\r\n//-->\r\n</script>\r\n                        </tr>\r\n                </table>\r\n                </td>\r\n        </tr>\r\n</table>\r\n<table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"100%\">\r\n        <tr>\r\n                <td background=\"/img/bg_bot.jpg\"><img src=\"/img/sp.gif\" width=\"1\" height=\"1\"></td>\r\n        </tr>\r\n</table>\r\n<script language=\"JavaScript\">\r\n<!--\r\ndocument.write(\"<table border=\\\"0\\\" cellpadding=\\\"0\\\" cellspacing=\\\"0\\\" width=\\\"\"+hsize+\"\\\">\");\r\n//-->\r\n</script>\r\n        <tr>\r\n          <td height=\"26\" class=\"ftext\" align=\"right\">&copy;&nbsp;Copyright Brightwave Labs, All Rights Reserved</td>\r\n          <td height=\"26\" class=\"ftext\" width=\"30px\">&nbsp;</td>\r\n        </tr>\r\n</table>\r\n</body>\r\n</html>\r\n\r\n".getBytes();
    _jsp_string3 = ".jpg\" height=\"21\"></td-->\r\n              <td height=\"27\" background=\"/img/orange.jpg\" valign=\"top\"><span class=\"ct\">".getBytes();
    _jsp_string4 = "</span></td>\r\n            </tr>\r\n          </table></td>\r\n        <td width=\"61\" height=\"28\"><img src=\"/img/5.jpg\" width=\"61\" height=\"28\"></td>\r\n      </tr>\r\n    </table>\r\n    <!-- menu -->\r\n    <table border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\r\n      <tr> \r\n        <td><img src=\"/img/m_l.jpg\" width=\"117\" height=\"20\"></td>\r\n        <td><a href=\"index.jsp\"><img src=\"/img/m2_home.jpg\" width=\"43\" height=\"20\" border=\"0\" alt=\"Home\"></a></td>\r\n        <td><a href=\"about.jsp\"><img src=\"/img/m_about.jpg\" width=\"45\" height=\"20\" border=\"0\" alt=\"About\"></a></td>\r\n        <td><a href=\"philosophy.jsp\"><img src=\"/img/m_phylosophy.jpg\" width=\"70\" height=\"20\" border=\"0\" alt=\"Phylosophy\"></a></td>\r\n        <td><a href=\"javascript:tour()\"><img src=\"/img/m_tour.jpg\" width=\"73\" height=\"20\" border=\"0\" alt=\"Take A Tour\"></a></td>\r\n        <td><a href=\"tribe.jsp\"><img src=\"/img/m_tribe.jpg\" width=\"78\" height=\"20\" border=\"0\" alt=\"Agents Tribe\"></a></td>\r\n        <td><a href=\"aiagent.jsp\"><img src=\"/img/m_aiagent.jpg\" width=\"76\" height=\"20\" border=\"0\" alt=\"Get AI Agent\"></a></td>\r\n        <td><a href=\"help.jsp\"><img src=\"/img/m_faq.jpg\" width=\"64\" height=\"20\" border=\"0\" alt=\"Help/FAQ\"></a></td>\r\n        <td><a href=\"news.jsp\"><img src=\"/img/m_news.jpg\" width=\"44\" height=\"20\" border=\"0\" alt=\"News\"></a></td>\r\n        <td><a href=\"forum.jsp\"><img src=\"/img/m_forum.jpg\" width=\"48\" height=\"20\" border=\"0\" alt=\"Forum\"></a></td>\r\n        <td><a href=\"purchase.jsp\"><img src=\"/img/m_purchase.jpg\" width=\"62\" height=\"20\" border=\"0\" alt=\"Purchase\"></a></td>\r\n        <td><a href=\"contact.jsp\"><img src=\"/img/m2_contact.jpg\" width=\"54\" height=\"20\" border=\"0\" alt=\"Contact\"></a></td>\r\n        <td><img src=\"/img/m_r.jpg\" width=\"3\" height=\"20\"></td>\r\n      </tr>\r\n    </table>\r\n    <!-- /menu -->\r\n    <table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"777\">\r\n      <tr> \r\n        <td width=\"183\"><img src=\"/img/7.jpg\" width=\"777\" height=\"4\"></td>\r\n      </tr>\r\n    </table><table border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\r\n    <tr> \r\n      <td width=\"217\" background=\"/img/bg_lt.jpg\" valign=\"top\"><img src=\"/img/8.jpg\" width=\"217\" height=\"421\"></td>\r\n      <td width=\"541\" background=\"/img/orange.jpg\" valign=\"top\"><table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"541\"> \r\n        <tr> \r\n          <td width=\"1\" background=\"/img/bg_ts.jpg\" valign=\"top\"><img src=\"/img/finger1.jpg\" width=\"1\" height=\"6\" vspace=\"30\"></td>\r\n          <td width=\"15\" background=\"/img/orange.jpg\" valign=\"top\"><img src=\"/img/finger2.jpg\" width=\"4\" height=\"6\" vspace=\"30\"></td>\r\n          <td width=\"509\" background=\"\" valign=\"top\" class=\"wtext\"> \r\n            <!-- main text -->\r\n          \r\n".getBytes();
    // A single line break, the only output written before the cache headers are set.
    _jsp_string0 = "\r\n".getBytes();
    _jsp_string2 = "\r\n<link rel=\"stylesheet\" type=\"text/css\" href=\"/main.css\">\r\n<script language=\"JavaScript\" src=\"/tabsize.js\"></script>\r\n</head>\r\n<body topmargin=\"0\" leftmargin=\"0\" marginwidth=\"0\" marginheight=\"0\" bgcolor=\"#121123\">\r\n<div id=\"overDiv\" style=\"position:absolute; visibility:hidden; z-index:1000;\"></div>\r\n<script language=\"javascript\" src=\"/overlib.js\"></script>\r\n<script language=\"javascript\">\r\n  function hint(text) {return overlib(text, FGCOLOR, '#FFDF01', BGCOLOR, '#800000', BORDER, '1');}\r\n</script><table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"100%\">\r\n<tr> \r\n  <td background=\"/img/bg_all.jpg\" style=\"background-repeat: repeat-x\"> <script language=\"JavaScript\">\r\n<!--\r\nfunction tour() {\r\n  window.open(\"tour.jsp\",\"\",\"toolbar=no, scrollbars=no, width=550, height=400\");\r\n}\r\ndocument.write(\"<table border=\\\"0\\\" cellpadding=\\\"0\\\" cellspacing=\\\"0\\\" width=\\\"\"+hsize+\"\\\">\");\r\n//-->\r\n</script> \r\n<tr> \r\n  <script language=\"JavaScript\">\r\n<!--\r\nif(showLeft) document.write('<td width=\"100%\" background=\"/img/left2.jpg\" valign=\"top\"><table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"100%\"><tr><td width=\"100%\" background=\"/img/left.jpg\" style=\"background-position:right; background-repeat:no-repeat\"><img src=\"/img/sp.gif\" width=\"1\" height=\"748\"></td><tr></table></td>');\r\n//-->\r\n</script>\r\n  <td width=\"777\" valign=\"top\" background=\"\"> <table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"777\">\r\n      <tr> \r\n        <td width=\"183\"><img src=\"/img/1.jpg\" width=\"183\" height=\"81\"></td>\r\n        <td width=\"594\"><img src=\"/img/2.jpg\" width=\"270\" height=\"81\"><a href=\"index.jsp\"><img src=\"/img/logo.jpg\" width=\"311\" height=\"81\" border=\"0\" alt=\"AI Agent : Buitd Knowledge, Create Power\"></a></td>\r\n      </tr>\r\n    </table>\r\n    <table border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\r\n      <tr> \r\n        <td width=\"509\" height=\"19\" colspan=\"3\"><img src=\"/img/3.jpg\" width=\"509\" height=\"19\"></td>\r\n        <td rowspan=\"2\" width=\"271\" height=\"47\"><img src=\"/img/3a.jpg\" width=\"268\" height=\"47\"></td>\r\n      </tr>\r\n      <tr> \r\n        <td width=\"237\" height=\"28\"><img src=\"/img/4.jpg\" width=\"237\" height=\"28\"></td>\r\n        <td width=\"211\" height=\"28\"> <table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"211\">\r\n            <tr> \r\n              <td height=\"1\"><img src=\"/img/6.jpg\" width=\"211\" height=\"1\"></td>\r\n            </tr>\r\n            <tr> \r\n              <!--td height=\"27\" background=\"/img/orange.jpg\" valign=\"bottom\"><img src=\"/img/ct_".getBytes();
  }
}
