/*
 * Serves the forum topic-list page by streaming fixed HTML chunks, held as static byte arrays,
 * between values worked out per request. A request first resolves the current user, then a topic
 * and forum from the `topicId` or `forumId` parameters. It then writes the header, a menu that
 * depends on login state, and either the forum's topic list (rendered through an XSL transform) or
 * a script that sends the browser to `/forum.jsp`. `init` fills the line map and the dependency
 * list. `_caucho_isModified` reads that list and the `isDead` flag that `destroy` sets, so it
 * reports changes only after `init` has run.
 */
import com.caucho.java.LineMap;
import com.caucho.jsp.JavaPage;
import com.caucho.jsp.QJspFactory;
import com.caucho.jsp.QPageContext;
import com.caucho.util.CauchoSystem;
import com.caucho.vfs.Depend;
import com.caucho.vfs.MergePath;
import com.caucho.vfs.Path;

import ejb.EJBGetter;
import ejb.Forum;
import ejb.ForumCtrl;
import ejb.Topic;
import ejb.User;
import ejb.UserCtrl;

import java.io.IOException;
import java.util.ArrayList;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;

import xml.XMLTransformer;

public class _forum_0topics__jsp extends JavaPage
{
  /**
   * Set once by `destroy` and never cleared, so from then on `_caucho_isModified` always answers
   * true.
   */
  private boolean isDead;
  private LineMap _caucho_lineMap;
  /**
   * `Depend` entries added by `init` for the page and each included page, scanned by
   * `_caucho_isModified` and emptied by `_caucho_clearDepends`.
   */
  private ArrayList _caucho_depends = new ArrayList();
  	/**
  	 * The page's fixed HTML as bytes, all assigned in the static block at class load, so every
  	 * request finds them ready and writes them unchanged.
  	 */
  	private static byte []_caucho_segment_11;
	private static byte []_caucho_segment_7;
	private static byte []_caucho_segment_10;
	private static byte []_caucho_segment_1;
	private static byte []_caucho_segment_23;
	private static byte []_caucho_segment_6;
	private static byte []_caucho_segment_13;
	private static byte []_caucho_segment_5;
	private static byte []_caucho_segment_0;
	private static byte []_caucho_segment_15;
	private static byte []_caucho_segment_9;
	private static byte []_caucho_segment_22;
	private static byte []_caucho_segment_8;
	private static byte []_caucho_segment_21;
	private static byte []_caucho_segment_20;
	private static byte []_caucho_segment_16;
	private static byte []_caucho_segment_17;
	private static byte []_caucho_segment_12;
	private static byte []_caucho_segment_2;
	private static byte []_caucho_segment_14;
	private static byte []_caucho_segment_3;
	private static byte []_caucho_segment_4;
	private static byte []_caucho_segment_19;
	private static byte []_caucho_segment_18;
  /**
   * Empties the dependency list; `_caucho_isModified` then only checks `isDead` and the version id
   * until `init` adds entries again.
   */
  protected void _caucho_clearDepends()
  {
    _caucho_depends.clear();
  }
  
  public LineMap _caucho_getLineMap() { return _caucho_lineMap; }

  /**
   * Answers true when the page has been destroyed, when the running system's version id differs
   * from the fixed one recorded here, or when any recorded dependency reports a change; otherwise
   * false.
   */
  public boolean _caucho_isModified()
  {
    if (isDead)
      return true;

    if (CauchoSystem.getVersionId() != 2057024151)
      return true;

    // Walks from the last entry to the first and stops at the first modified `Depend`; the order
    // changes only how soon it returns, not the answer.
    for (int i = _caucho_depends.size() - 1; i >= 0; i--) {
      Depend depend = (Depend) _caucho_depends.get(i);

      if (depend.isModified())
        return true;
    }

    return false;
  }

  public long _caucho_lastModified()
  {
    return 0;
  }
  
  /**
   * Writes the whole page for one request, in the order header, cache headers, object lookup,
   * menu, forum body or redirect script, and footer, with any failure handed to the page context.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws IOException, ServletException
  {
    // Asks for a page context with an 8192-byte output buffer and auto-flush; the two `true` flags
    // follow the standard factory signature for session use and auto-flush.
    QPageContext pageContext = (QPageContext) QJspFactory.create().getPageContext(this, request, response, null, true, 8192, true);
    JspWriter out = pageContext.getOut();
    getServletConfig();
    pageContext.getSession();
    pageContext.getServletContext();
    
    response.setContentType("text/html");
    

	  // Everything that can fail, including the bean lookups and the `User` cast, sits in this try
	  // so a single `handlePageException` path reports it.
	  try {
      
pageContext.write(_caucho_segment_0, 0, _caucho_segment_0.length);
pageContext.write(_caucho_segment_0, 0, _caucho_segment_0.length);
// Used as the page title and also as the caption printed in the header's orange bar.
String header_title = "Forum";
pageContext.write(_caucho_segment_0, 0, _caucho_segment_0.length);
 // `Expires` of 0 plus the two no-cache headers make browsers and proxies refetch the page, so
 // login state and topic lists are not served stale.
 response.setDateHeader("Expires", 0); response.setHeader("Cache-Control", "no-cache, must-revalidate"); response.setHeader("Pragma", "no-cache"); 

// header.jsp
pageContext.write(_caucho_segment_1, 0, _caucho_segment_1.length);
// The included page's output lands between the title segment and the stylesheet segment inside
// `<head>`.
pageContext.include("/metadata.jsp");
pageContext.write(_caucho_segment_2, 0, _caucho_segment_2.length);
out.print(header_title);
pageContext.write(_caucho_segment_3, 0, _caucho_segment_3.length);
out.print(header_title);
pageContext.write(_caucho_segment_4, 0, _caucho_segment_4.length);
pageContext.write(_caucho_segment_0, 0, _caucho_segment_0.length);
 response.setDateHeader("Expires", 0); response.setHeader("Cache-Control", "no-cache, must-revalidate"); response.setHeader("Pragma", "no-cache");

  // forum_objects.jsp: resolve the current user, topic and forum
  Forum mForum = null;
  Topic mTopic = null;
  // The container's principal is expected to be a `User`; a different principal type throws here
  // and ends up in the outer catch.
  User mUser = (User) 
  request.getUserPrincipal();
  // With no logged-in principal, a short-lived user controller bean supplies the anonymous user
  // and is removed right after, so `mUser` is never null below.
  if (mUser==null) {
    UserCtrl userCtrl = EJBGetter.getUserCtrlHome().create();
    mUser = userCtrl.getAnonymous();userCtrl.remove();
  }
  // A topic id wins over a forum id. For example, `?topicId=7&forumId=3` shows topic 7's forum
  // when topic 7 exists, and forum 3 otherwise. Any failure here (missing or non-numeric
  // parameter, unknown key) is swallowed and leaves the variables as they were.
  try {
    int topicId = Integer.parseInt(request.getParameter("topicId"));
    mTopic = EJBGetter.getTopicHome().findByPrimaryKey(topicId);
    mForum = mTopic.getForum();
  } catch (Exception e) {}
  // Runs only when no forum came from a topic. This includes the case where the topic was found
  // but `getForum` threw, which leaves `mTopic` set and `mForum` null.
  if (mForum==null) try {
    int forumId = Integer.parseInt(request.getParameter("forumId"));
    mForum = EJBGetter.getForumHome().findByPrimaryKey(forumId);
  } catch (Exception e) {}

// forum_menu.jsp
pageContext.write(_caucho_segment_5, 0, _caucho_segment_5.length);
// Anonymous visitors get Login and Register links; logged-in users get Logout and Profile links
// instead.
if (mUser.isAnonymous()) {
pageContext.write(_caucho_segment_0, 0, _caucho_segment_0.length);
  // Rebuilds the current address so the login page can send the user back here. For example,
  // `/forum_topics.jsp` with query `forumId=3` becomes `/forum_topics.jsp?forumId=3`.
  String redirectTo = request.getRequestURI();
  if(request.getQueryString()!=null) {
    redirectTo+="?";
    redirectTo+=request.getQueryString();
  }
  // `encodeURL` may add a session id; URL-encoding then turns the address into a single parameter
  // value. For example, `/forum_topics.jsp?forumId=3` becomes `%2Fforum_topics.jsp%3FforumId%3D3`,
  // so its `?` and `=` don't split the outer `j_uri` query.
  redirectTo = java.net.URLEncoder.encode(response.encodeURL(redirectTo), "UTF-8");
pageContext.write(_caucho_segment_6, 0, _caucho_segment_6.length);
// HTML-escaping keeps the encoded value from breaking out of the quoted `href` attribute.
out.print(escapeHtml(redirectTo));
pageContext.write(_caucho_segment_7, 0, _caucho_segment_7.length);
} else {    
pageContext.write(_caucho_segment_8, 0, _caucho_segment_8.length);
}
pageContext.write(_caucho_segment_9, 0, _caucho_segment_9.length);
// When a topic was resolved, adds a Topics link back to the list of that topic's forum, fetching
// the forum again from the topic.
if (mTopic!=null) {    
pageContext.write(_caucho_segment_10, 0, _caucho_segment_10.length);
out.print(mTopic.getForum().getId());
pageContext.write(_caucho_segment_11, 0, _caucho_segment_11.length);
}
pageContext.write(_caucho_segment_12, 0, _caucho_segment_12.length);
// `String.valueOf` turns a null full name into the text "null", so `escapeHtml` never gets a null
// argument.
out.print(escapeHtml(String.valueOf(mUser.getFullName())));
pageContext.write(_caucho_segment_13, 0, _caucho_segment_13.length);
// The forum body is written only when a forum was resolved; otherwise the else branch emits the
// redirect script.
if (mForum!=null) {
pageContext.write(_caucho_segment_14, 0, _caucho_segment_14.length);
// Name and description are printed between the bold-title segments, and the forum id then
// completes the New topic button's link.
out.print(mForum.getName());
pageContext.write(_caucho_segment_15, 0, _caucho_segment_15.length);
out.print(mForum.getDescription());
pageContext.write(_caucho_segment_16, 0, _caucho_segment_16.length);
out.print(mForum.getId());
pageContext.write(_caucho_segment_17, 0, _caucho_segment_17.length);
// Admins also get Edit and Remove buttons. Both print the same forum id, into
// `forum_editforum.jsp` and into `forum_action.jsp` with `action=removeForum`.
if (mUser.isAdmin()) {
pageContext.write(_caucho_segment_18, 0, _caucho_segment_18.length);
out.print(mForum.getId());
pageContext.write(_caucho_segment_19, 0, _caucho_segment_19.length);
out.print(mForum.getId());
pageContext.write(_caucho_segment_20, 0, _caucho_segment_20.length);
}
pageContext.write(_caucho_segment_21, 0, _caucho_segment_21.length);

  // A forum controller bean builds the topic list for this forum id. `XMLTransformer` renders it
  // with `forum.xsl` and the request, and the result is printed as one line.
  ForumCtrl forumCtrl = EJBGetter.getForumCtrlHome().create();
  // The `finally` removes the bean even when the transform throws; `create` sits outside the try,
  // so a failed create leaves nothing to remove.
  try {
  out.println(
    XMLTransformer.transform("forum.xsl", forumCtrl.topicsList(mForum.getId()), request));
  } finally {
    forumCtrl.remove();
  }
pageContext.write(_caucho_segment_0, 0, _caucho_segment_0.length);
} else {
// no forum found: send the browser back to the forum list
pageContext.write(_caucho_segment_22, 0, _caucho_segment_22.length);
}

// footer.jsp
pageContext.write(_caucho_segment_0, 0, _caucho_segment_0.length);
// Writes the footer markup that closes the layout tables and the document.
pageContext.write(_caucho_segment_23, 0, _caucho_segment_23.length);
	} catch (Throwable e) {
      // Catches every `Throwable`, including errors from the beans and from parsing, and hands it
      // to the page context to report.
      pageContext.handlePageException(e);
    } finally {
      // The page context is released on every path, success or failure, once the response body has
      // been written.
      JspFactory.getDefaultFactory().releasePageContext(pageContext);
    }
  }

  /**
   * Replaces the five HTML-special characters with entity references and copies all others as they
   * are. For example, `a<"b` becomes `a&lt;&quot;b`. A null argument would throw, so callers pass
   * non-null text.
   */
  private static String escapeHtml(String s)
  {
    // The initial capacity is only a starting size; the buffer grows when entities make the result
    // longer than the input.
    StringBuffer sb = new StringBuffer(s.length());
    for (int i = 0; i < s.length(); i++) {
      char c = s.charAt(i);
      switch (c) {
        case '&': sb.append("&amp;"); break;
        case '<': sb.append("&lt;"); break;
        case '>': sb.append("&gt;"); break;
        case '"': sb.append("&quot;"); break;
        case '\'': sb.append("&#39;"); break;
        default: sb.append(c);
      }
    }
    return sb.toString();
  }

  /**
   * Marks the page dead before the superclass teardown, so any later `_caucho_isModified` call
   * reports a change.
   */
  public void destroy()
  {
    isDead = true;
    super.destroy();
  }

  /**
   * Runs before requests are served. It builds the line map and registers each included page as a
   * dependency, which is what gives `_caucho_isModified` something to check.
   */
  public void init(LineMap lineMap, Path appDir) throws ServletException
  {
    Path resinHome = CauchoSystem.getResinHome();
    
    MergePath mp = new MergePath();
    mp .addMergePath(appDir); mp .addMergePath(resinHome);
    mp .addClassPath((getClass().getClassLoader()));
    
    // Ties this class's source name to the page it renders; the `add` calls that follow record
    // positions in the page and its included files, and the calls without a file name follow on
    // from the file named most recently.
    _caucho_lineMap = new LineMap("_forum_0topics__jsp.java", "/var/forum-site.example/forum_topics.jsp");
    _caucho_lineMap.add("/forum_topics.jsp", 2, 1);
    _caucho_lineMap.add("/forum_objects.jsp", 1, 1);
    _caucho_lineMap.add("/forum_topics.jsp", 1, 27);
    _caucho_lineMap.add(4, 31);
    _caucho_lineMap.add("/header.jsp", 1, 31);
    _caucho_lineMap.add(10, 37);
    _caucho_lineMap.add(53, 39);
    _caucho_lineMap.add(54, 41);
    _caucho_lineMap.add("/var/forum-site.example/forum_topics.jsp", 5, 43);
    _caucho_lineMap.add("/forum_menu.jsp", 1, 43);
    _caucho_lineMap.add("/forum_objects.jsp", 1, 43);
    _caucho_lineMap.add("/forum_menu.jsp", 9, 76);
    _caucho_lineMap.add(10, 78);
    _caucho_lineMap.add(16, 85);
    _caucho_lineMap.add(20, 87);
    _caucho_lineMap.add(25, 89);
    _caucho_lineMap.add(29, 91);
    _caucho_lineMap.add(32, 95);
    _caucho_lineMap.add(37, 97);
    _caucho_lineMap.add("/var/forum-site.example/forum_topics.jsp", 6, 99);
    _caucho_lineMap.add(11, 103);
    _caucho_lineMap.add(12, 105);
    _caucho_lineMap.add(16, 107);
    _caucho_lineMap.add(17, 109);
    _caucho_lineMap.add(18, 111);
    _caucho_lineMap.add(19, 113);
    _caucho_lineMap.add(20, 115);
    _caucho_lineMap.add(33, 117);
    _caucho_lineMap.add(38, 123);
    _caucho_lineMap.add(44, 127);
    _caucho_lineMap.add(47, 131);
    // Each `Depend` pairs a page looked up under the application directory with the two values
    // recorded for it; `isModified` on these entries is what the page relies on to notice edits to
    // the page or its included files.
    _caucho_depends.add(new Depend(appDir.lookup("header.jsp"), 1060232446000L,
          5547L));
    _caucho_depends.add(new Depend(appDir.lookup("forum_menu.jsp"), 1060232446000L,
          2174L));
    _caucho_depends.add(new Depend(appDir.lookup("forum_objects.jsp"), 1060232446000L,
          895L));
    _caucho_depends.add(new Depend(appDir.lookup("footer.jsp"), 1060232446000L,
          2174L));
    _caucho_depends.add(new Depend(appDir.lookup("forum_topics.jsp"), 1060232446000L,
          1545L));
  }
	static {
		// `getBytes` uses the platform's default charset, so non-ASCII text in these segments
		// would be written in that encoding.
		_caucho_segment_11 = "\" class=\"mlink\">Topics</a></td>\r\n          ".getBytes();
		_caucho_segment_7 = "\" class=\"mlink\">Login</a></td>\r\n          <td width=\"11\" align=\"center\" class=\"wtext\">|</td>\r\n          <td class=\"ytext\"><a href=\"register.jsp\" class=\"mlink\">Register</a></td>\r\n          <td width=\"11\" align=\"center\" class=\"wtext\">|</td>\r\n          ".getBytes();
		_caucho_segment_10 = "\r\n          <td width=\"11\" align=\"center\" class=\"wtext\">|</td>\r\n          <td class=\"ytext\"><a href=\"/forum_topics.jsp?forumId=".getBytes();
		_caucho_segment_1 = "\r\n<html>\r\n<!-- Creation date: 11/11/2002 -->\r\n<head>\r\n<title>AI Agent Application</title>\r\n".getBytes();
		_caucho_segment_23 = "                                                                </td>\r\n                                                        <td width=\"15\" background=\"/img/orange.jpg\"><img src=\"/img/sp.gif\" width=\"15\" height=\"1\"></td>\r\n                                                                <td width=\"1\" background=\"/img/bg_ts.jpg\"><img src=\"/img/sp.gif\" width=\"1\" height=\"546\"></td>\r\n                                                </tr>\r\n                                            </table>\r\n                                                </td>\r\n                                                <td width=\"19\" valign=\"top\" background=\"/img/bgn.jpg\"><img src=\"/img/9.jpg\" width=\"19\" height=\"546\"></td>\r\n                                </tr>\r\n                            </table>\r\n                                <table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"777\">\r\n                                <tr>\r\n                                        <td width=\"183\"><img src=\"/img/10.jpg\" width=\"777\" height=\"51\"></td>\r\n                                </tr>\r\n                            </table>\r\n                                </td>\r\n<script language=\"JavaScript\">\r\n<!--\r\nif(!showLeft) document.write('<td width=\"100%\" background=\"/img/bgn.jpg\" valign=\"top\"><table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"100%\"><tr><td width=\"100%\" background=\"/img/bg_all.jpg\"><img src=\"/img/sp.gif\" width=\"1\" height=\"747\"></td><tr></table></td>');\r\n//-->\r\n</script>\r\n                        </tr>\r\n                </table>\r\n                </td>\r\n        </tr>\r\n</table>\r\n<table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"100%\">\r\n        <tr>\r\n                <td background=\"/img/bg_bot.jpg\"><img src=\"/img/sp.gif\" width=\"1\" height=\"1\"></td>\r\n        </tr>\r\n</table>\r\n<script language=\"JavaScript\">\r\n<!--\r\ndocument.write(\"<table border=\\\"0\\\" cellpadding=\\\"0\\\" cellspacing=\\\"0\\\" width=\\\"\"+hsize+\"\\\">\");\r\n//-->\r\n</script>\r\n        <tr>\r\n          <td height=\"26\" class=\"ftext\" align=\"right\">&copy;&nbsp;Copyright Example Company, All Rights Reserved</td>\r\n          <td height=\"26\" class=\"ftext\" width=\"30px\">&nbsp;</td>\r\n        </tr>\r\n</table>\r\n</body>\r\n</html>\r\n\r\n".getBytes();
		_caucho_segment_6 = "\r\n          <td class=\"ytext\"><a href=\"login.jsp?j_uri=".getBytes();
		_caucho_segment_13 = "</td>\r\n  </tr>\r\n  <tr> \r\n    <td height=\"2\" colspan=\"2\"><img src=\"img/sp.gif\" width=\"1\" height=\"2\"></td>\r\n  </tr>\r\n  <tr> \r\n    <td height=\"1\" colspan=\"2\" background=\"img/h_dot.jpg\"><img src=\"img/sp.gif\" width=\"1\" height=\"1\"></td>\r\n  </tr>\r\n  <tr> \r\n    <td height=\"6\" colspan=\"2\"><img src=\"img/sp.gif\" width=\"1\" height=\"6\"></td>\r\n  </tr>\r\n</table>\r\n\r\n".getBytes();
		_caucho_segment_5 = "\r\n<table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"509\">\r\n  <tr><td colspan=\"99\" height=\"2\"><img src=\"/img/sp.gif\" height=\"2\"></td></tr>\r\n  <tr> \r\n    <td> \r\n      <!-- top forum menu -->\r\n      <table border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\r\n        <tr> \r\n          ".getBytes();
		// A bare line break, written wherever the page needs a separator between other segments.
		_caucho_segment_0 = "\r\n".getBytes();
		_caucho_segment_15 = "</b><br>\r\n      ".getBytes();
		_caucho_segment_9 = "\r\n          <td class=\"ytext\"><a href=\"/forum_search.jsp\" class=\"mlink\">Search</a></td>\r\n          <td width=\"11\" align=\"center\" class=\"wtext\">|</td>\r\n          <td class=\"ytext\"><a href=\"/forum.jsp\" class=\"mlink\">Forums</a></td>\r\n          ".getBytes();
		// Segment 22 is the fallback body used when no forum resolves: a script that sets
		// `window.location.href` to `/forum.jsp` in the browser.
		_caucho_segment_22 = "\r\n<script language=\"JavaScript\">\r\n  window.location.href = \"/forum.jsp\";\r\n</script>\r\n".getBytes();
		_caucho_segment_8 = "\r\n          <td class=\"ytext\"><a href=\"/logout.jsp?j_uri=/forum.jsp\" class=\"mlink\">Logout</a></td>\r\n          <td width=\"11\" align=\"center\" class=\"wtext\">|</td>\r\n          <td class=\"ytext\"><a href=\"/profile.jsp\" class=\"mlink\">Profile</a></td>\r\n          <td width=\"11\" align=\"center\" class=\"wtext\">|</td>\r\n          ".getBytes();
		_caucho_segment_21 = "\r\n    </td>\r\n  </tr>\r\n  <tr> \r\n    <td height=\"10\" colspan=\"2\"><img src=\"img/sp.gif\" width=\"1\" height=\"10\"></td>\r\n  </tr>\r\n  <tr> \r\n    <td height=\"1\" background=\"img/h_dot.jpg\"><img src=\"img/sp.gif\" width=\"1\" height=\"1\"></td>\r\n  </tr>\r\n  <tr> \r\n    <td height=\"2\"><img src=\"img/sp.gif\" width=\"1\" height=\"2\"></td>\r\n  </tr>\r\n</table>\r\n".getBytes();
		// Closes the Remove button's link after the forum id printed from segment 19; segments 17
		// and 19 close the New topic and Edit links the same way.
		_caucho_segment_20 = "&action=removeForum';\">\r\n".getBytes();
		_caucho_segment_16 = "</td>\r\n  </tr>\r\n  <tr> \r\n    <td height=\"2\">\r\n      <input type=\"image\" src=\"/btn/New_topic.gif\" onclick=\"window.location.href='/forum_newtopic.jsp?forumId=".getBytes();
		_caucho_segment_17 = "';\">\r\n".getBytes();
		_caucho_segment_12 = "\r\n        </tr>\r\n      </table>\r\n      <!-- /top forum menu -->\r\n    </td>\r\n    <td height=\"20\" valign=\"bottom\" align=\"right\" class=\"ytext\">Welcome,&nbsp;".getBytes();
		// Segment 2 ends inside an HTML comment, just before the title is printed, and segment 3
		// continues it right after the title.
		_caucho_segment_2 = "\r\n<link rel=\"stylesheet\" type=\"text/css\" href=\"/main.css\">\r\n<script language=\"JavaScript\" src=\"/tabsize.js\"></script>\r\n</head>\r\n<body topmargin=\"0\" leftmargin=\"0\" marginwidth=\"0\" marginheight=\"0\" bgcolor=\"#121123\">\r\n<div id=\"overDiv\" style=\"position:absolute; visibility:hidden; z-index:1000;\"></div>\r\n<script language=\"javascript\" src=\"/overlib.js\"></script>\r\n<script language=\"javascript\">\r\n  function hint(text) {return overlib(text, FGCOLOR, '#FFDF01', BGCOLOR, '#800000', BORDER, '1');}\r\n</script><table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"100%\">\r\n<tr> \r\n  <td background=\"/img/bg_all.jpg\" style=\"background-repeat: repeat-x\"> <script language=\"JavaScript\">\r\n<!--\r\nfunction tour() {\r\n  window.open(\"tour.jsp\",\"\",\"toolbar=no, scrollbars=no, width=550, height=400\");\r\n}\r\ndocument.write(\"<table border=\\\"0\\\" cellpadding=\\\"0\\\" cellspacing=\\\"0\\\" width=\\\"\"+hsize+\"\\\">\");\r\n//-->\r\n</script> \r\n<tr> \r\n  <script language=\"JavaScript\">\r\n<!--\r\nif(showLeft) document.write('<td width=\"100%\" background=\"/img/left2.jpg\" valign=\"top\"><table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"100%\"><tr><td width=\"100%\" background=\"/img/left.jpg\" style=\"background-position:right; background-repeat:no-repeat\"><img src=\"/img/sp.gif\" width=\"1\" height=\"748\"></td><tr></table></td>');\r\n//-->\r\n</script>\r\n  <td width=\"777\" valign=\"top\" background=\"\"> <table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"777\">\r\n      <tr> \r\n        <td width=\"183\"><img src=\"/img/1.jpg\" width=\"183\" height=\"81\"></td>\r\n        <td width=\"594\"><img src=\"/img/2.jpg\" width=\"270\" height=\"81\"><a href=\"index.jsp\"><img src=\"/img/logo.jpg\" width=\"311\" height=\"81\" border=\"0\" alt=\"AI Agent : Buitd Knowledge, Create Power\"></a></td>\r\n      </tr>\r\n    </table>\r\n    <table border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\r\n      <tr> \r\n        <td width=\"509\" height=\"19\" colspan=\"3\"><img src=\"/img/3.jpg\" width=\"509\" height=\"19\"></td>\r\n        <td rowspan=\"2\" width=\"271\" height=\"47\"><img src=\"/img/3a.jpg\" width=\"268\" height=\"47\"></td>\r\n      </tr>\r\n      <tr> \r\n        <td width=\"237\" height=\"28\"><img src=\"/img/4.jpg\" width=\"237\" height=\"28\"></td>\r\n        <td width=\"211\" height=\"28\"> <table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"211\">\r\n            <tr> \r\n              <td height=\"1\"><img src=\"/img/6.jpg\" width=\"211\" height=\"1\"></td>\r\n            </tr>\r\n            <tr> \r\n              <!--td height=\"27\" background=\"/img/orange.jpg\" valign=\"bottom\"><img src=\"/img/ct_".getBytes();
		_caucho_segment_14 = "\r\n<table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"509\">\r\n  <tr> \r\n    <td height=\"35\" valign=\"top\" class=\"ytext\"><b>".getBytes();
		_caucho_segment_3 = ".jpg\" height=\"21\"></td-->\r\n              <td height=\"27\" background=\"/img/orange.jpg\" valign=\"top\"><span class=\"ct\">".getBytes();
		_caucho_segment_4 = "</span></td>\r\n            </tr>\r\n          </table></td>\r\n        <td width=\"61\" height=\"28\"><img src=\"/img/5.jpg\" width=\"61\" height=\"28\"></td>\r\n      </tr>\r\n    </table>\r\n    <!-- menu -->\r\n    <table border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\r\n      <tr> \r\n        <td><img src=\"/img/m_l.jpg\" width=\"117\" height=\"20\"></td>\r\n        <td><a href=\"index.jsp\"><img src=\"/img/m2_home.jpg\" width=\"43\" height=\"20\" border=\"0\" alt=\"Home\"></a></td>\r\n        <td><a href=\"about.jsp\"><img src=\"/img/m_about.jpg\" width=\"45\" height=\"20\" border=\"0\" alt=\"About\"></a></td>\r\n        <td><a href=\"philosophy.jsp\"><img src=\"/img/m_phylosophy.jpg\" width=\"70\" height=\"20\" border=\"0\" alt=\"Phylosophy\"></a></td>\r\n        <td><a href=\"javascript:tour()\"><img src=\"/img/m_tour.jpg\" width=\"73\" height=\"20\" border=\"0\" alt=\"Take A Tour\"></a></td>\r\n        <td><a href=\"tribe.jsp\"><img src=\"/img/m_tribe.jpg\" width=\"78\" height=\"20\" border=\"0\" alt=\"Agents Tribe\"></a></td>\r\n        <td><a href=\"aiagent.jsp\"><img src=\"/img/m_aiagent.jpg\" width=\"76\" height=\"20\" border=\"0\" alt=\"Get AI Agent\"></a></td>\r\n        <td><a href=\"help.jsp\"><img src=\"/img/m_faq.jpg\" width=\"64\" height=\"20\" border=\"0\" alt=\"Help/FAQ\"></a></td>\r\n        <td><a href=\"news.jsp\"><img src=\"/img/m_news.jpg\" width=\"44\" height=\"20\" border=\"0\" alt=\"News\"></a></td>\r\n        <td><a href=\"forum.jsp\"><img src=\"/img/m_forum.jpg\" width=\"48\" height=\"20\" border=\"0\" alt=\"Forum\"></a></td>\r\n        <td><a href=\"purchase.jsp\"><img src=\"/img/m_purchase.jpg\" width=\"62\" height=\"20\" border=\"0\" alt=\"Purchase\"></a></td>\r\n        <td><a href=\"contact.jsp\"><img src=\"/img/m2_contact.jpg\" width=\"54\" height=\"20\" border=\"0\" alt=\"Contact\"></a></td>\r\n        <td><img src=\"/img/m_r.jpg\" width=\"3\" height=\"20\"></td>\r\n      </tr>\r\n    </table>\r\n    <!-- /menu -->\r\n    <table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"777\">\r\n      <tr> \r\n        <td width=\"183\"><img src=\"/img/7.jpg\" width=\"777\" height=\"4\"></td>\r\n      </tr>\r\n    </table><table border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\r\n    <tr> \r\n      <td width=\"217\" background=\"/img/bg_lt.jpg\" valign=\"top\"><img src=\"/img/8.jpg\" width=\"217\" height=\"421\"></td>\r\n      <td width=\"541\" background=\"/img/orange.jpg\" valign=\"top\"><table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"541\"> \r\n        <tr> \r\n          <td width=\"1\" background=\"/img/bg_ts.jpg\" valign=\"top\"><img src=\"/img/finger1.jpg\" width=\"1\" height=\"6\" vspace=\"30\"></td>\r\n          <td width=\"15\" background=\"/img/orange.jpg\" valign=\"top\"><img src=\"/img/finger2.jpg\" width=\"4\" height=\"6\" vspace=\"30\"></td>\r\n          <td width=\"509\" background=\"\" valign=\"top\" class=\"wtext\"> \r\n            <!-- main text -->\r\n          \r\n".getBytes();
		_caucho_segment_19 = "';\">\r\n      <input type=\"image\" src=\"/btn/Remove_forum.gif\" onclick=\"window.location.href='/forum_action.jsp?forumId=".getBytes();
		// Segment 18 opens the admin Edit button's link and leaves it ending at `forumId=`, so the
		// forum id printed next completes the address.
		_caucho_segment_18 = "\r\n      <input type=\"image\" src=\"/btn/Edit_forum.gif\" onclick=\"window.location.href='/forum_editforum.jsp?forumId=".getBytes();
	}
}
