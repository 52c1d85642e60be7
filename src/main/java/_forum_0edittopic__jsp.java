/*
 * Serves the forum page for editing an existing topic. A request with action=updateTopic hands the
 * whole request to a ForumCtrl bean: on success it redirects to the topic view, and on a
 * ControlException it keeps the message for display. The page then resolves the user and the
 * topic, falling back to the forum, and writes no-cache HTML. That HTML is static byte-array
 * fragments interleaved with dynamic values, with /metadata.jsp included in the head. The
 * prefilled edit form appears only when a topic was found. Freshness is tracked by init, which
 * registers dependency records, and _caucho_isModified, which checks them together with the flag
 * destroy sets.
 */
import com.caucho.jsp.JavaPage;

import ejb.ControlException;
import ejb.EJBGetter;
import ejb.Forum;
import ejb.ForumCtrl;
import ejb.Topic;
import ejb.User;
import ejb.UserCtrl;

import util.TextProcessor;

/**
 * Each static fragment ends partway through a tag or attribute, and the next dynamic value
 * completes it, so the write order in _jspService must match the fragment order exactly.
 */
public class _forum_0edittopic__jsp extends JavaPage
{
  /**
   * Set only by destroy, so that _caucho_isModified reports a destroyed instance as modified.
   */
  private boolean _caucho_isDead;
  /**
   * Built in init and handed out by _caucho_getLineMap; it relates positions in this class to
   * positions in the page sources.
   */
  private com.caucho.java.LineMap _caucho_lineMap;
  /**
   * Filled in init with one record per page source; _caucho_isModified returns true as soon as any
   * record reports a change.
   */
  private java.util.ArrayList _caucho_depends = new java.util.ArrayList();



  /**
   * After clearing, _caucho_isModified can return true only through the dead flag or a version
   * mismatch.
   */
  protected void _caucho_clearDepends()
  {
      _caucho_depends.clear();
  }

  public com.caucho.java.LineMap _caucho_getLineMap()
  {
      return _caucho_lineMap;
  }

  /**
   * Checks run in order: the dead flag, then the runtime version id against the fixed constant,
   * then each dependency from last to first. The scan order does not change the answer, and an
   * empty list alone yields false.
   */
  public boolean _caucho_isModified()
  {
      if (_caucho_isDead)
  	    return true;
      if (com.caucho.util.CauchoSystem.getVersionId() != 2057024151L)
  	    return true;
      for (int i = _caucho_depends.size() - 1; i >= 0; i--) {
          com.caucho.vfs.Depend depend;
          depend = (com.caucho.vfs.Depend) _caucho_depends.get(i);
          if (depend.isModified())
        return true;
      }
      return false;
  }

  /**
   * Returns 0, so this page offers no last-modified time.
   */
  public long _caucho_lastModified()
  {
      return 0;
  }

  /**
   * Flow: optional update and redirect, then headers, page head, title, user and topic lookup, the
   * form if a topic exists, and the page end. Any throwable goes to handlePageException, and the
   * page context is released on every path.
   */
  public void _jspService(javax.servlet.http.HttpServletRequest request,
                            javax.servlet.http.HttpServletResponse response)
    throws java.io.IOException, javax.servlet.ServletException
  {
    javax.servlet.ServletConfig config = getServletConfig();
    javax.servlet.ServletContext application;
    javax.servlet.jsp.JspWriter out;
    final com.caucho.jsp.QPageContext pageContext;
    javax.servlet.http.HttpSession session = null;
    // Arguments follow JspFactory.getPageContext: no error page URL, a session is needed, an
    // 8192-byte buffer, and autoflush on. The buffer holds early output, so sendRedirect can still
    // run after the first newline has been written.
    com.caucho.jsp.QPageContext pageContextImpl = (com.caucho.jsp.QPageContext) com.caucho.jsp.QJspFactory.create().getPageContext(this, request, response, null, true, 8192, true);
    pageContext = pageContextImpl;
    out = pageContext.getOut();
    _forum_0edittopic__jsp _jsp_parent_5 = this;
    session = pageContext.getSession();
    application = pageContext.getServletContext();
    response.setContentType("text/html");
    try {
      pageContext.write(newline, 0, newline.length);

  out.write('\r');
  out.write('\n');
  pageContext.write(newline, 0, newline.length);



 // getParameter returns null when the action is absent, and "updateTopic".equals(null) is false,
 // so a plain GET skips the update branch.
 String action = (String)request.getParameter("action");
 String errorMessage = null;
 if ("updateTopic".equals(action)) {
   // The bean is created before the try so the finally block always has a bean to remove. If
   // create itself throws, the exception bypasses that finally and reaches the outer catch.
   ForumCtrl ctrl = EJBGetter.getForumCtrlHome().create();
   try {
     // updateTopic reads whatever form fields it needs straight from the request and returns the
     // saved topic, whose id builds the redirect target.
     Topic newTopic = ctrl.updateTopic(request);

  // Returning right after the redirect stops any further page output. The inner finally still
  // removes the bean, and the outer finally still releases the page context.
  response.sendRedirect("/forum_intopic.jsp?topicId=" + newTopic.getId());
  return;

   }
   catch (ControlException ex) {
     // Only ControlException is kept as a user-visible message; any other exception from
     // updateTopic propagates after the bean is removed.
     errorMessage = ex.getMessage();
   }
   finally {
     ctrl.remove();
   }
 }
 String title = "Forum";

  out.write('\r');
  out.write('\n');
  pageContext.write(newline, 0, newline.length);
 response.setDateHeader ("Expires", 0L); 
 response.setHeader ("Cache-Control", "no-cache, must-revalidate"); 
 response.setHeader ("Pragma", "no-cache");

  pageContext.write(htmlHead, 0, htmlHead.length);
  // The include lands between the head fragment and bodyStart, so its output sits inside the HTML
  // head element.
  pageContext.include("/metadata.jsp");


  pageContext.write(bodyStart, 0, bodyStart.length);
  // The title is printed twice. Here it completes an image file name inside a commented-out cell,
  // for example ct_ plus Forum plus .jpg. The second print fills the visible heading span.
  out.print( title );
  pageContext.write(contentTitleStart, 0, contentTitleStart.length);
  out.print( title );
  pageContext.write(contentTitleEnd, 0, contentTitleEnd.length);
  pageContext.write(newline, 0, newline.length);
 // setDateHeader and setHeader replace earlier values, so repeating these three headers leaves the
 // response unchanged.
 response.setDateHeader ("Expires", 0L); 
 response.setHeader ("Cache-Control", "no-cache, must-revalidate"); 
 response.setHeader ("Pragma", "no-cache");


 Topic topic = null;
 Forum forum = null;
 User user = null;
 // Without an authenticated principal, the anonymous user comes from a temporary UserCtrl bean.
 // Otherwise the principal itself is cast to User, which requires the container's principal to
 // implement that type.
 if (request.getUserPrincipal() == null) {
   UserCtrl ctrl = EJBGetter.getUserCtrlHome().create();
   user = ctrl.getAnonymous();
   ctrl.remove();
 }
 else
   user = (User)request.getUserPrincipal();
 int forumId = 0;
 try {
   // Every failure here is swallowed. A missing or non-numeric topicId throws
   // NumberFormatException, and a failed lookup throws as well. If the topic loads but getForum
   // throws, topic is set while forum stays null.
   int topicId = Integer.parseInt(request.getParameter("topicId"));
   topic = EJBGetter.getTopicHome().findByPrimaryKey(topicId);
   forum = topic.getForum();
 }
 catch (Exception ignore) {}
 // The forum is looked up by forumId only when the topic path produced no forum. A bad forumId
 // leaves forumId at 0 and forum null.
 if (forum == null) {
   try {
     forumId = Integer.parseInt(request.getParameter("forumId"));
     forum = EJBGetter.getForumHome().findByPrimaryKey(forumId);
   }
   catch (Exception ignore) {}
 }


  out.write('\r');
  out.write('\n');
 // With no topic, the page is only the header and pageEnd, with no form and no error row, even
 // after a failed update.
 if (topic != null) {
  int topicId = topic.getId();
  // A submitted text parameter takes priority, so a failed update shows what the user typed.
  // Otherwise the stored text is passed through TextProcessor.postProcess and printed into the
  // textarea as that method returns it.
  String text = request.getParameter("text")!=null ? escapeHtml(request.getParameter("text")) : TextProcessor.postProcess(topic.getText());
  // Submitted and stored subjects are both escaped because they land inside a quoted value
  // attribute. When neither exists, subject is empty.
  String subject = request.getParameter("subject")!=null ? escapeHtml(request.getParameter("subject")) : (topic.getSubject() != null ? escapeHtml(topic.getSubject()) : "");

  // topicFormStart ends inside the hidden topicId input's value attribute. The int is printed
  // there, and afterTopicIdValue closes the input, so the posted form carries the id back to
  // updateTopic.
  pageContext.write(topicFormStart, 0, topicFormStart.length);
  out.print(topicId);
  pageContext.write(afterTopicIdValue, 0, afterTopicIdValue.length);
  // errorMessage is non-null only after a failed updateTopic call in this same request.
  if (errorMessage != null) {
            pageContext.write(formBodyStart, 0, formBodyStart.length);
            out.print(escapeHtml(errorMessage));
            pageContext.write(errorEnd, 0, errorEnd.length);
	}
	
            // subject goes into the value attribute opened at the end of subjectStart. text goes
            // between the textarea tags opened at the end of textStart.
            pageContext.write(subjectStart, 0, subjectStart.length);
            out.print(subject);
            pageContext.write(textStart, 0, textStart.length);
            out.print(text);
            pageContext.write(iconsAndCancelStart, 0, iconsAndCancelStart.length);
            // The topic id completes the cancel button's URL, forum_intopic.jsp?topicId= plus the
            // id, and formEnd then closes the quote and the onclick attribute.
            out.print(topicId);
            pageContext.write(formEnd, 0, formEnd.length);
    
 }

  // pageEnd is written whether or not a topic was found, so the layout tables are always closed.
  pageContext.write(pageEnd, 0, pageEnd.length);

    } catch (Throwable __e) {
      // Also receives IOException from sendRedirect or writes, and any exception from bean
      // creation or lookups not caught above.
      pageContext.handlePageException(__e);
    } finally {
      // Runs after the early return too, so the page context from the factory is always released.
      javax.servlet.jsp.JspFactory.getDefaultFactory().releasePageContext(pageContext);
    }
  }

  // Escapes submitted text so it is shown literally inside form fields.
  private static String escapeHtml(String value)
  {
    // The buffer starts at the input length and grows as five-character entities replace single
    // characters. An empty string returns an empty string. value must not be null; the subject and
    // text callers check for null first.
    StringBuffer buf = new StringBuffer(value.length());
    for (int i = 0; i < value.length(); i++) {
      char ch = value.charAt(i);
      // Escaping both quote kinds plus <, > and & stops the value from ending a quoted attribute
      // or the textarea. For example, a<b & "c" becomes a&lt;b &amp; &quot;c&quot;.
      switch (ch) {
      case '&': buf.append("&amp;"); break;
      case '<': buf.append("&lt;"); break;
      case '>': buf.append("&gt;"); break;
      case '"': buf.append("&quot;"); break;
      case '\'': buf.append("&#39;"); break;
      default: buf.append(ch); break;
      }
    }
    // Characters other than the five listed are copied unchanged, so plain text such as Hello
    // comes back identical.
    return buf.toString();
  }


  /**
   * Setting the flag before delegating makes any later _caucho_isModified call return true.
   */
  public void destroy()
  {
      _caucho_isDead = true;
      super.destroy();
  }

  /**
   * Runs before requests are served. It fills the line map and registers four dependency records
   * that _caucho_isModified consults.
   */
  public void init(com.caucho.java.LineMap lineMap,
                    com.caucho.vfs.Path appDir)
    throws javax.servlet.ServletException
  {
    com.caucho.vfs.Path resinHome = com.caucho.util.CauchoSystem.getResinHome();
    com.caucho.vfs.MergePath mergePath = new com.caucho.vfs.MergePath();
    mergePath.addMergePath(appDir);
    mergePath.addMergePath(resinHome);
    mergePath.addClassPath(getClass().getClassLoader());
        // The map is named after this class and the page source. The add calls that follow
        // register source files and positions for use in error reports.
        _caucho_lineMap = new com.caucho.java.LineMap("_forum_0edittopic__jsp.java",
   "/var/sample-site.example/forum_edittopic.jsp");
        _caucho_lineMap.add("/forum_edittopic.jsp", 3, 1);
        _caucho_lineMap.add("/forum_objects.jsp", 1, 1);
        _caucho_lineMap.add("/forum_edittopic.jsp", 1, 28);
        _caucho_lineMap.add(20, 48);
        _caucho_lineMap.add(21, 50);
        _caucho_lineMap.add("/header.jsp", 1, 50);
        _caucho_lineMap.add(10, 56);
        _caucho_lineMap.add(53, 58);
        _caucho_lineMap.add(54, 60);
        _caucho_lineMap.add("/var/sample-site.example/forum_edittopic.jsp", 22, 62);
        _caucho_lineMap.add("/forum_objects.jsp", 1, 62);
        _caucho_lineMap.add("/var/sample-site.example/forum_edittopic.jsp", 23, 95);
        _caucho_lineMap.add(47, 111);
        _caucho_lineMap.add(48, 113);
        _caucho_lineMap.add(57, 119);
        _caucho_lineMap.add(63, 121);
        _caucho_lineMap.add(86, 123);
        _caucho_lineMap.add(93, 125);

      com.caucho.vfs.Depend depend;
      // Each Depend pairs a file looked up under appDir with two recorded values that its
      // isModified check uses. A change to header.jsp, forum_objects.jsp, footer.jsp or the page
      // itself marks this page modified.
      depend = new com.caucho.vfs.Depend(appDir.lookup("header.jsp"), 1060232446000L, 5547);
      _caucho_depends.add(depend);
      depend = new com.caucho.vfs.Depend(appDir.lookup("forum_objects.jsp"), 1060232446000L, 895);
      _caucho_depends.add(depend);
      depend = new com.caucho.vfs.Depend(appDir.lookup("footer.jsp"), 1060232446000L, 2174);
      _caucho_depends.add(depend);
      depend = new com.caucho.vfs.Depend(appDir.lookup("forum_edittopic.jsp"), 1060232446000L, 3643);
      _caucho_depends.add(depend);
  }
  /**
   * Every fragment is encoded with the platform default charset by getBytes, and pageContext.write
   * sends the bytes unchanged.
   */
  final static private byte []newline = "\r\n".getBytes();

    /**
     * Opens the error table row and ends right after the bold Error label, where the escaped
     * message is printed. errorEnd closes the cell and the row.
     */
    static private byte []formBodyStart = "\r\n    <tr> \r\n      <td class=\"wtext\"><br> <b>Error: </b>".getBytes();

    static private byte []errorEnd = "<br> <br></td>\r\n    </tr>\r\n    ".getBytes();

    /**
     * Ends with the title element still open before the head closes; the metadata include follows,
     * and bodyStart then closes the head.
     */
    static private byte []htmlHead = "\r\n<html>\r\n<!-- Creation date: 11/11/2002 -->\r\n<head>\r\n<title>AI Agent Application</title>\r\n".getBytes();

    /**
     * Carries the stylesheet, scripts, banner tables and menu header. It ends inside a
     * commented-out image source right after the prefix ct_, which the first title print and
     * contentTitleStart complete.
     */
    static private byte []bodyStart = "\r\n<link rel=\"stylesheet\" type=\"text/css\" href=\"/main.css\">\r\n<script language=\"JavaScript\" src=\"/tabsize.js\"></script>\r\n</head>\r\n<body topmargin=\"0\" leftmargin=\"0\" marginwidth=\"0\" marginheight=\"0\" bgcolor=\"#121123\">\r\n<div id=\"overDiv\" style=\"position:absolute; visibility:hidden; z-index:1000;\"></div>\r\n<script language=\"javascript\" src=\"/overlib.js\"></script>\r\n<script language=\"javascript\">\r\n  function hint(text) {return overlib(text, FGCOLOR, '#FFDF01', BGCOLOR, '#800000', BORDER, '1');}\r\n</script><table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"100%\">\r\n<tr> \r\n  <td background=\"/img/bg_all.jpg\" style=\"background-repeat: repeat-x\"> <script language=\"JavaScript\">\r\n<!--\r\nfunction tour() {\r\n  window.open(\"tour.jsp\",\"\",\"toolbar=no, scrollbars=no, width=550, height=400\");\r\n}\r\ndocument.write(\"<table border=\\\"0\\\" cellpadding=\\\"0\\\" cellspacing=\\\"0\\\" width=\\\"\"+hsize+\"\\\">\");\r\n//-->\r\n</script> \r\n<tr> \r\n  <script language=\"JavaScript\">\r\n<!--\r\nif(showLeft) document.write('<td width=\"100%\" background=\"/img/left2.jpg\" valign=\"top\"><table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"100%\"><tr><td width=\"100%\" background=\"/img/left.jpg\" style=\"background-position:right; background-repeat:no-repeat\"><img src=\"/img/sp.gif\" width=\"1\" height=\"748\"></td><tr></table></td>');\r\n//-->\r\n</script>\r\n  <td width=\"777\" valign=\"top\" background=\"\"> <table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"777\">\r\n      <tr> \r\n        <td width=\"183\"><img src=\"/img/1.jpg\" width=\"183\" height=\"81\"></td>\r\n        <td width=\"594\"><img src=\"/img/2.jpg\" width=\"270\" height=\"81\"><a href=\"index.jsp\"><img src=\"/img/logo.jpg\" width=\"311\" height=\"81\" border=\"0\" alt=\"AI Agent : Buitd Knowledge, Create Power\"></a></td>\r\n      </tr>\r\n    </table>\r\n    <table border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\r\n      <tr> \r\n        <td width=\"509\" height=\"19\" colspan=\"3\"><img src=\"/img/3.jpg\" width=\"509\" height=\"19\"></td>\r\n        <td rowspan=\"2\" width=\"271\" height=\"47\"><img src=\"/img/3a.jpg\" width=\"268\" height=\"47\"></td>\r\n      </tr>\r\n      <tr> \r\n        <td width=\"237\" height=\"28\"><img src=\"/img/4.jpg\" width=\"237\" height=\"28\"></td>\r\n        <td width=\"211\" height=\"28\"> <table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"211\">\r\n            <tr> \r\n              <td height=\"1\"><img src=\"/img/6.jpg\" width=\"211\" height=\"1\"></td>\r\n            </tr>\r\n            <tr> \r\n              <!--td height=\"27\" background=\"/img/orange.jpg\" valign=\"bottom\"><img src=\"/img/ct_".getBytes();

    /**
     * Begins by closing the JavaScript string and onclick attribute left open by
     * iconsAndCancelStart, closes the form table, and then moves focus to the subject field.
     */
    static private byte []formEnd = "';\" alt=\"Cancel\" title=\"Cancel\"> \r\n    </td>\r\n  </tr>\r\n</table>\r\n<script language=\"JavaScript\">\r\n  document.topicForm.subject.focus();\r\n</script>\r\n".getBytes();

    /**
     * Closes the textarea and adds emoticon links that append codes to the text field through
     * insertIcon. It also adds a Submit button that submits topicForm, and ends inside the cancel
     * URL right after topicId=.
     */
    static private byte []iconsAndCancelStart = "</textarea></td>\r\n    </tr>\r\n    <tr> \r\n      <td height=\"23\" valign=\"top\"> <a href=\"javascript:insertIcon(':)');\"><img src=\"emoticons/smile.gif\" border=0></a> \r\n        <a href=\"javascript:insertIcon(':(');\"><img src=\"emoticons/frown.gif\" border=0></a> \r\n        <a href=\"javascript:insertIcon('0]');\"><img src=\"emoticons/alien.gif\" border=0></a> \r\n        <a href=\"javascript:insertIcon('8)');\"><img src=\"emoticons/glasses.gif\" border=0></a> \r\n        <a href=\"javascript:insertIcon('8o');\"><img src=\"emoticons/nerd.gif\" border=0></a> \r\n        <a href=\"javascript:insertIcon(':b');\"><img src=\"emoticons/tongue.gif\" border=0></a> \r\n        <a href=\"javascript:insertIcon(':D');\"><img src=\"emoticons/happy.gif\" border=0></a> \r\n        <a href=\"javascript:insertIcon(';)');\"><img src=\"emoticons/wink.gif\" border=0></a> \r\n        <a href=\"javascript:insertIcon(':o');\"><img src=\"emoticons/embarassed.gif\" border=0></a> \r\n      </td>\r\n    </tr>\r\n  </form>\r\n  <tr> \r\n    <td height=\"1\" background=\"img/h_dot.jpg\"><img src=\"img/sp.gif\" width=\"1\" height=\"1\"></td>\r\n  </tr>\r\n  <tr> \r\n    <td><img src=\"img/sp.gif\" width=\"1\" height=\"6\"></td>\r\n  </tr>\r\n  <tr> \r\n    <td align=\"right\"> <input type=\"image\" src=\"/btn/Submit.gif\" onclick=\"javascript:document.topicForm.submit();\" alt=\"Submit\" title=\"Submit\"> \r\n      <input type=\"image\" src=\"/btn/Cancel.gif\" onclick=\"javascript:window.location.href='forum_intopic.jsp?topicId=".getBytes();

    /**
     * Closes the subject value attribute and its cell, then opens the text textarea whose contents
     * follow.
     */
    static private byte []textStart = "\"></td>\r\n    </tr>\r\n    <tr> \r\n      <td height=\"16\" valign=\"top\" class=\"btext\">Text</td>\r\n    </tr>\r\n    <tr> \r\n      <td height=\"184\" valign=\"top\" class=\"btext\"><textarea name=\"text\" cols=\"50\" rows=\"12\" class=\"tf2\" style=\"width:509px; height:300px\">".getBytes();

    /**
     * Starts the subject row and ends inside the subject input's value attribute, which the
     * escaped subject fills.
     */
    static private byte []subjectStart = "\r\n    <tr> \r\n      <td height=\"16\" valign=\"top\" class=\"btext\">Subject</td>\r\n    </tr>\r\n    <tr> \r\n      <td height=\"26\" valign=\"top\" class=\"btext\"><input type=\"text\" name=\"subject\" class=\"tf1\" maxlength=\"100\" style=\"width:100%\" value=\"".getBytes();

    /**
     * Closes the hidden topicId input; the optional error row or the subject row comes next.
     */
    static private byte []afterTopicIdValue = "\">\r\n    ".getBytes();

    /**
     * Defines insertIcon, opens the table and a form that posts back to this page, and adds the
     * hidden action=updateTopic field that triggers the update branch on submit.
     */
    static private byte []topicFormStart = "\r\n<script language=\"JavaScript\">\r\nfunction insertIcon(icon) {\r\n  document.topicForm.text.value += icon;\r\n  document.topicForm.text.focus();\r\n}\r\n</script>\r\n<table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"509\">\r\n  <form name=\"topicForm\" method=\"post\">\r\n    <input type=\"hidden\" name=\"action\" value=\"updateTopic\">\r\n    <input type=\"hidden\" name=\"topicId\" value=\"".getBytes();

    /**
     * Closes the content cell and the layout tables, adds the footer table, and ends the body and
     * html elements.
     */
    static private byte []pageEnd = "                                                                </td>\r\n                                                        <td width=\"15\" background=\"/img/orange.jpg\"><img src=\"/img/sp.gif\" width=\"15\" height=\"1\"></td>\r\n                                                                <td width=\"1\" background=\"/img/bg_ts.jpg\"><img src=\"/img/sp.gif\" width=\"1\" height=\"546\"></td>\r\n                                                </tr>\r\n                                            </table>\r\n                                                </td>\r\n                                                <td width=\"19\" valign=\"top\" background=\"/img/bgn.jpg\"><img src=\"/img/9.jpg\" width=\"19\" height=\"546\"></td>\r\n                                </tr>\r\n                            </table>\r\n                                <table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"777\">\r\n                                <tr>\r\n                                        <td width=\"183\"><img src=\"/img/10.jpg\" width=\"777\" height=\"51\"></td>\r\n                                </tr>\r\n                            </table>\r\n                                </td>\r\n<script language=\"JavaScript\">\r\n<!--\r\nif(!showLeft) document.write('<td width=\"100%\" background=\"/img/bgn.jpg\" valign=\"top\"><table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"100%\"><tr><td width=\"100%\" background=\"/img/bg_all.jpg\"><img src=\"/img/sp.gif\" width=\"1\" height=\"747\"></td><tr></table></td>');\r\n//-->\r\n</script>\r\n                        </tr>\r\n                </table>\r\n                </td>\r\n        </tr>\r\n</table>\r\n<table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"100%\">\r\n        <tr>\r\n                <td background=\"/img/bg_bot.jpg\"><img src=\"/img/sp.gif\" width=\"1\" height=\"1\"></td>\r\n        </tr>\r\n</table>\r\n<script language=\"JavaScript\">\r\n<!--\r\ndocument.write(\"<table border=\\\"0\\\" cellpadding=\\\"0\\\" cellspacing=\\\"0\\\" width=\\\"\"+hsize+\"\\\">\");\r\n//-->\r\n</script>\r\n        <tr>\r\n          <td height=\"26\" class=\"ftext\" align=\"right\">&copy;&nbsp;Copyright Example Corporation, All Rights Reserved</td>\r\n          <td height=\"26\" class=\"ftext\" width=\"30px\">&nbsp;</td>\r\n        </tr>\r\n</table>\r\n</body>\r\n</html>\r\n\r\n".getBytes();

    /**
     * Finishes the commented-out image name begun by bodyStart and opens the visible heading span
     * for the second title print.
     */
    static private byte []contentTitleStart = ".jpg\" height=\"21\"></td-->\r\n              <td height=\"27\" background=\"/img/orange.jpg\" valign=\"top\"><span class=\"ct\">".getBytes();

    /**
     * Closes the heading, writes the navigation menu and opens the main content cell where the
     * form or nothing is written.
     */
    static private byte []contentTitleEnd = "</span></td>\r\n            </tr>\r\n          </table></td>\r\n        <td width=\"61\" height=\"28\"><img src=\"/img/5.jpg\" width=\"61\" height=\"28\"></td>\r\n      </tr>\r\n    </table>\r\n    <!-- menu -->\r\n    <table border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\r\n      <tr> \r\n        <td><img src=\"/img/m_l.jpg\" width=\"117\" height=\"20\"></td>\r\n        <td><a href=\"index.jsp\"><img src=\"/img/m2_home.jpg\" width=\"43\" height=\"20\" border=\"0\" alt=\"Home\"></a></td>\r\n        <td><a href=\"about.jsp\"><img src=\"/img/m_about.jpg\" width=\"45\" height=\"20\" border=\"0\" alt=\"About\"></a></td>\r\n        <td><a href=\"philosophy.jsp\"><img src=\"/img/m_phylosophy.jpg\" width=\"70\" height=\"20\" border=\"0\" alt=\"Phylosophy\"></a></td>\r\n        <td><a href=\"javascript:tour()\"><img src=\"/img/m_tour.jpg\" width=\"73\" height=\"20\" border=\"0\" alt=\"Take A Tour\"></a></td>\r\n        <td><a href=\"tribe.jsp\"><img src=\"/img/m_tribe.jpg\" width=\"78\" height=\"20\" border=\"0\" alt=\"Agents Tribe\"></a></td>\r\n        <td><a href=\"aiagent.jsp\"><img src=\"/img/m_aiagent.jpg\" width=\"76\" height=\"20\" border=\"0\" alt=\"Get AI Agent\"></a></td>\r\n        <td><a href=\"help.jsp\"><img src=\"/img/m_faq.jpg\" width=\"64\" height=\"20\" border=\"0\" alt=\"Help/FAQ\"></a></td>\r\n        <td><a href=\"news.jsp\"><img src=\"/img/m_news.jpg\" width=\"44\" height=\"20\" border=\"0\" alt=\"News\"></a></td>\r\n        <td><a href=\"forum.jsp\"><img src=\"/img/m_forum.jpg\" width=\"48\" height=\"20\" border=\"0\" alt=\"Forum\"></a></td>\r\n        <td><a href=\"purchase.jsp\"><img src=\"/img/m_purchase.jpg\" width=\"62\" height=\"20\" border=\"0\" alt=\"Purchase\"></a></td>\r\n        <td><a href=\"contact.jsp\"><img src=\"/img/m2_contact.jpg\" width=\"54\" height=\"20\" border=\"0\" alt=\"Contact\"></a></td>\r\n        <td><img src=\"/img/m_r.jpg\" width=\"3\" height=\"20\"></td>\r\n      </tr>\r\n    </table>\r\n    <!-- /menu -->\r\n    <table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"777\">\r\n      <tr> \r\n        <td width=\"183\"><img src=\"/img/7.jpg\" width=\"777\" height=\"4\"></td>\r\n      </tr>\r\n    </table><table border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\r\n    <tr> \r\n      <td width=\"217\" background=\"/img/bg_lt.jpg\" valign=\"top\"><img src=\"/img/8.jpg\" width=\"217\" height=\"421\"></td>\r\n      <td width=\"541\" background=\"/img/orange.jpg\" valign=\"top\"><table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"541\"> \r\n        <tr> \r\n          <td width=\"1\" background=\"/img/bg_ts.jpg\" valign=\"top\"><img src=\"/img/finger1.jpg\" width=\"1\" height=\"6\" vspace=\"30\"></td>\r\n          <td width=\"15\" background=\"/img/orange.jpg\" valign=\"top\"><img src=\"/img/finger2.jpg\" width=\"4\" height=\"6\" vspace=\"30\"></td>\r\n          <td width=\"509\" background=\"\" valign=\"top\" class=\"wtext\"> \r\n            <!-- main text -->\r\n          \r\n".getBytes();
}
