/*
 * Serves the page for writing a new forum topic or a reply to one. When the posted action is
 * createTopic, it asks a forum control bean to create the topic and redirects to it. Otherwise it
 * renders an HTML form. _jspService first resolves the user, then finds the topic from the topicId
 * parameter, falling back to the forum from forumId, and uses them to prefill the subject and a
 * quoted reply text. The markup is held in static byte arrays written in a fixed order with
 * dynamic values printed between them. init fills the line map and the dependency list that
 * _caucho_isModified scans, and destroy marks the page dead.
 */
import com.caucho.java.LineMap;
import com.caucho.jsp.JavaPage;
import com.caucho.jsp.QJspFactory;
import com.caucho.jsp.QPageContext;
import com.caucho.vfs.Depend;

import ejb.ControlException;
import ejb.EJBGetter;
import ejb.Forum;
import ejb.ForumCtrl;
import ejb.Topic;
import ejb.User;
import ejb.UserCtrl;

import java.io.IOException;
import java.util.ArrayList;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;

import util.TextProcessor;

public class _forum_0newtopic__jsp extends JavaPage {
    /**
     * Set by destroy; once true, _caucho_isModified reports true whatever the dependencies say.
     */
    private boolean _caucho_isDead;
    private LineMap _caucho_line_map;
    /**
     * Holds Depend entries added by init; the list is untyped, so each element is cast back to
     * Depend when read.
     */
    private ArrayList _caucho_depends=new ArrayList();


  protected void _caucho_clearDepends()
  {
    // After this the dependency scan finds nothing, so only the dead flag or the version check can
    // make the page count as modified.
    _caucho_depends.clear();
  }

  public boolean _caucho_isModified()
  {
    // The checks run in order: a destroyed page, then a runtime version id that differs from the
    // fixed one, then each dependency from last added to first; the first one that hits returns
    // true.
    if (_caucho_isDead) return true;
    if (com.caucho.util.CauchoSystem.getVersionId() != 2057024151) return true;
    for (int i = _caucho_depends.size() - 1; i >= 0; i--) {@SuppressWarnings ("unchecked")
      Depend depend = (Depend) _caucho_depends.get(i);
      if (depend.isModified())
        return true;
    }
    // With no changed dependency and a matching version, the page counts as unchanged.
    return false;
  }

  public long _caucho_lastModified()
  {
    return 0;
  }

  public LineMap _caucho_getLineMap()
  {
    // Stays null until init has built the map.
    return _caucho_line_map;
  }

  public void _jspService(HttpServletRequest request,
                          HttpServletResponse response)
    throws IOException, ServletException
  {
    ServletConfig config = getServletConfig();
    Object page = this;
    JspFactory _jspxFactory = JspFactory.getDefaultFactory();
    
      // Asks for a page context with a session and an 8192-byte buffer; the finally at the end of
      // this method releases it, and the early return after a redirect passes through that finally
      // too.
      QPageContext pageContext = (QPageContext) QJspFactory.create().getPageContext(
        this, request, response, null, true, 8192, true);
      
      JspWriter out = pageContext.getOut();
      HttpSession session = pageContext.getSession();
      ServletContext application = pageContext.getServletContext();
      // The content type is set before anything is written, while the response is still
      // unbuffered-free to change headers.
      response.setContentType("text/html");

    try {
  pageContext.write(newline, 0, newline.length);
  pageContext.write(newline, 0, newline.length);
  pageContext.write(newline, 0, newline.length);

// variable initialization
	String	action;
	// Topic and forum start as null because both lookups below may fail, and later code tests them
	// for null.
	Forum	forum = null;
   	Topic	topic = null;
    User	user;
	String 	subject;
	String 	text;

	// Stays null unless topic creation fails; a non-null value adds an error row above the form.
	String errorMessage = null;

	// The same value is printed into the form's hidden action field, so submitting the form sends
	// createTopic back to this page.
	action = "createTopic";
	// Calling equals on the constant keeps a missing action parameter, which is null, from
	// throwing; the creation step is simply skipped.
	if (action.equals(request.getParameter("action"))) {
		// process create topic 
		ForumCtrl ctrl = EJBGetter.getForumCtrlHome().create();
		try {
			// createTopic reads the request itself. A ControlException becomes the error message,
			// and the form is then shown again with the posted subject and text.
			Topic t = ctrl.createTopic(request);
			// On success the response is a redirect to the new topic's page. The return skips all
			// rendering, while the outer finally still releases the page context.
			response.sendRedirect ("/forum_intopic.jsp?topicId="+
				t.getId());
			return;
		} 
		catch (ControlException e) {
			errorMessage = e.getMessage();
		} 
		finally {
			ctrl.remove();	
		}
	}

  pageContext.write(newline, 0, newline.length);
  pageContext.write(newline, 0, newline.length);

	// Forbids caching so the form is rebuilt on each visit; these headers have to be set before
	// the 8192-byte buffer fills and commits the response.
	response.setDateHeader ("Expires", 0L);
	response.setHeader ("Cache-Control", "no-cache, must-revalidate");
	response.setHeader ("Pragma", "no-cache");

// check user profile
      // check logon
      	if (request.getUserPrincipal() == null) {
		// check anonymous mode
		UserCtrl uCtrl = EJBGetter.getUserCtrlHome().create();
		try {
			user = uCtrl.getAnonymous();
		} finally {
			uCtrl.remove();
		}
      	} else {
	        user = (User)request.getUserPrincipal();
	}

// check parameters
// Check if user want answer on some topic
		try {
			// A missing or non-numeric topicId, or a failed lookup, is swallowed here and leaves
			// forum null, so the forumId parameter is tried next.
			int tId = Integer.parseInt(request.getParameter(
				"topicId"));
			topic = EJBGetter.getTopicHome().findByPrimaryKey(tId);
			forum = topic.getForum();
		} catch (Exception e) {}

// Checking another parameters
		if (forum == null) {
			try {
			int forumId = Integer.parseInt(request.getParameter(
				"forumId"));
			forum = EJBGetter.getForumHome().findByPrimaryKey(forumId);
			} catch (Exception e) {}
		}

  pageContext.write(newline, 0, newline.length);

   subject = TextProcessor.normStr(request.getParameter("subject"));
   text = TextProcessor.normStr(request.getParameter("text"));
	
   // -1 means not found. The render step shows the form only when at least one of these two ids
   // has been set.
   int topicId = -1;
   int forumId = -1;

   // Reply case: both ids come from the topic, and a text or subject the user has not filled in is
   // prefilled from the topic.
   if (topic != null) {
   	topicId = topic.getId();
   	forumId = topic.getForum().getId();
	if (text.length() == 0) {
   		// An empty text becomes the topic's text run through postProcess and then reply.
   		text = TextProcessor.reply(TextProcessor.postProcess(topic.getText()));
		// The author's full name and "wrote:" are added on a line of their own; the break uses the
		// server's line separator, so it varies with the host platform.
		text = topic.getUser().getFullName()+" wrote:" + System.getProperty("line.separator") + text;
	}
	// For example, replying to a topic whose subject is Hello gives the subject RE:Hello; a
	// subject the user has already typed is kept.
	if (subject.length() == 0) 
   		subject = "RE:" + topic.getSubject();
   } else {
	// New-topic case: only forumId is set and topicId stays -1; if no forum was found either, both
	// remain -1.
	if (forum != null) 
		forumId = forum.getId();
   }
        
  
  pageContext.write(newline, 0, newline.length);




  // Printed twice: first inside a commented-out image name in the banner, then in the visible
  // title span.
  String caption1 = "Forum";

  pageContext.write(newline, 0, newline.length);

  response.setDateHeader ("Expires", 0L);
  response.setHeader ("Cache-Control", "no-cache, must-revalidate");
  response.setHeader ("Pragma", "no-cache");

  // Each array ends where a value must be printed, and the next array begins by closing that spot.
  // Reordering these writes or editing one array without its neighbour breaks the markup.
  pageContext.write(pageHead, 0, pageHead.length);
 // The metadata page is included inside the head, between pageHead and bodyStart.
 pageContext.include("/metadata.jsp");
  pageContext.write(bodyStart, 0, bodyStart.length);
 out.print(caption1); 
  pageContext.write(titleSpanStart, 0, titleSpanStart.length);
 out.print(caption1); 
  pageContext.write(menuAndTextStart, 0, menuAndTextStart.length);
  // Without an error message, no error row is written.
  if (errorMessage != null) {
  pageContext.write(errorOpen, 0, errorOpen.length);
 out.print(errorMessage); 
  pageContext.write(errorClose, 0, errorClose.length);
   } 
  pageContext.write(newline, 0, newline.length);
 // Both ids at -1 means neither a topic nor a forum was found, so the fixed "Topic does not exist"
 // row replaces the whole form.
 if (topicId == -1 && forumId == -1) {
  pageContext.write(topicMissing, 0, topicMissing.length);
 } else { 
  pageContext.write(formStart, 0, formStart.length);
 // This is always createTopic here, because the creation branch returns after a success.
 out.print(action); 
  pageContext.write(topicIdField, 0, topicIdField.length);
 // A new topic sends -1 back as topicId, and a reply sends the id of the topic being answered.
 out.print(topicId); 
  pageContext.write(forumIdField, 0, forumIdField.length);
 out.print(forumId); 
  pageContext.write(subjectField, 0, subjectField.length);
 // Subject and text come from the request or from a stored topic. escapeHtml keeps their quotes
 // and angle brackets from ending the value attribute or the textarea.
 out.print(escapeHtml(subject)); 
  pageContext.write(textField, 0, textField.length);
 out.print(escapeHtml(text)); 
  pageContext.write(emoticonLinks, 0, emoticonLinks.length);
 // Cancel returns to the topic when replying, and otherwise to the forum's topic list. In the else
 // branch topic is null, so this point was reached only through forumId, which is set only from a
 // non-null forum; forum is therefore not null there.
 if (topic != null) { 
  pageContext.write(cancelTopicStart, 0, cancelTopicStart.length);
 out.print(topic.getId()); 
  pageContext.write(cancelButtonEnd, 0, cancelButtonEnd.length);
 } else { 
  pageContext.write(cancelForumStart, 0, cancelForumStart.length);
 out.print(forum.getId()); 
  pageContext.write(cancelButtonEnd, 0, cancelButtonEnd.length);
 } 
  pageContext.write(formEnd, 0, formEnd.length);
 }
  pageContext.write(tableEnd, 0, tableEnd.length);
  pageContext.write(footer, 0, footer.length);

  } catch (Throwable e) {
    pageContext.handlePageException(e);
 } finally {
    // Runs on every exit, including the return after the redirect, so each page context obtained
    // at the start is released.
    _jspxFactory.releasePageContext(pageContext);
 }
  }

  public void destroy()
  {
    // From here on _caucho_isModified returns true.
    _caucho_isDead = true;
    super.destroy();
  }

  /**
   * Replaces the five characters that can end an HTML attribute or element. For example, a<b & "c"
   * becomes a&lt;b &amp; &quot;c&quot;. Null is returned as null, and an empty string gives an
   * empty string.
   */
  private static String escapeHtml(String s)
  {
    if (s == null) return null;
    // Capacity starts at the input length; each entity makes the output longer, and the builder
    // grows as needed.
    StringBuilder sb = new StringBuilder(s.length());
    for (int i = 0; i < s.length(); i++) {
      char c = s.charAt(i);
      switch (c) {
        case '&': sb.append("&amp;"); break;
        case '<': sb.append("&lt;"); break;
        case '>': sb.append("&gt;"); break;
        case '"': sb.append("&quot;"); break;
        // The single quote is escaped too, so the result also works inside single-quoted
        // attributes.
        case '\'': sb.append("&#39;"); break;
        default: sb.append(c);
      }
    }
    return sb.toString();
  }

  public void init(com.caucho.java.LineMap lineMap,
                   com.caucho.vfs.Path appDir)
    throws ServletException
  {
    com.caucho.vfs.Path resinHome = com.caucho.util.CauchoSystem.getResinHome();
    com.caucho.vfs.MergePath mergePath = new com.caucho.vfs.MergePath();
    mergePath.addMergePath(appDir);
    mergePath.addMergePath(resinHome);
    mergePath.addClassPath(getClass().getClassLoader());
    // This is the map _caucho_getLineMap returns. Its entries tie this page and its included
    // object and header pages to positions in this class.
    _caucho_line_map = new LineMap("_forum_0newtopic__jsp.java", "/var/forum-site.example/forum_newtopic.jsp");
    _caucho_line_map.add("/forum_newtopic.jsp", 3, 1);
    _caucho_line_map.add("/forum_objects.jsp", 1, 1);
    _caucho_line_map.add("/forum_newtopic.jsp", 1, 28);
 _caucho_line_map.add(20, 48);
 _caucho_line_map.add("/forum_objects.jsp", 1, 48);
 _caucho_line_map.add("/var/forum-site.example/forum_newtopic.jsp", 21, 81);
 _caucho_line_map.add(42, 103);
 _caucho_line_map.add(43, 105);
 _caucho_line_map.add("/header.jsp", 1, 105);
 _caucho_line_map.add(10, 111);
 _caucho_line_map.add(53, 113);
 _caucho_line_map.add(54, 115);
 _caucho_line_map.add("/var/forum-site.example/forum_newtopic.jsp", 51, 117);
 _caucho_line_map.add(56, 123);
 _caucho_line_map.add(60, 125);
 _caucho_line_map.add(63, 129);
 _caucho_line_map.add(64, 131);
 _caucho_line_map.add(69, 133);
 _caucho_line_map.add(75, 135);
 _caucho_line_map.add(100, 137);
 _caucho_line_map.add(101, 139);
 _caucho_line_map.add(102, 141);
 _caucho_line_map.add(103, 143);
 _caucho_line_map.add(104, 145);
 _caucho_line_map.add(110, 147);
     com.caucho.vfs.Path depend;
   // Each Depend pairs a page file with recorded values, and _caucho_isModified reports a change
   // once any of them differs. The files are the shared objects page, the header, the footer and
   // this page's own source.
   depend = appDir.lookup("forum_objects.jsp");
   _caucho_depends.add(new Depend(depend, 1060232446000L, 895));
   depend = appDir.lookup("header.jsp");
   _caucho_depends.add(new Depend(depend, 1060232446000L, 5547));
   depend = appDir.lookup("footer.jsp");
   _caucho_depends.add(new Depend(depend, 1060232446000L, 2174));
   depend = appDir.lookup("forum_newtopic.jsp");
   _caucho_depends.add(new Depend(depend, 1060232446000L, 4341));
   }

	/**
	 * Opens the reply-case Cancel button, whose script URL ends at topicId=. The topic's id is
	 * printed next, and cancelButtonEnd closes the quote and the tag.
	 */
	private static byte []cancelTopicStart;
	static {
		cancelTopicStart = ("" +
		"\r\n" +
		"      <input type=\"image\" src=\"/btn/Cancel.gif\" onclick=\"javascript:window.location.href=\'/forum_intopic.jsp?topicId=").getBytes();
	}
	/**
	 * Closes the title span and draws the menu and content frame. It defines insertIcon, which
	 * appends an emoticon code to the form's text area and focuses it, then ends by opening the
	 * content table that tableEnd closes.
	 */
	private static byte []menuAndTextStart;
	static {
		menuAndTextStart = ("" +
		"</span></td>\r\n" +
		"            </tr>\r\n" +
		"          </table></td>\r\n" +
		"        <td width=\"61\" height=\"28\"><img src=\"/img/5.jpg\" width=\"61\" height=\"28\"></td>\r\n" +
		"      </tr>\r\n" +
		"    </table>\r\n" +
		"    <!-- menu -->\r\n" +
		"    <table border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\r\n" +
		"      <tr> \r\n" +
		"        <td><img src=\"/img/m_l.jpg\" width=\"117\" height=\"20\"></td>\r\n" +
		"        <td><a href=\"index.jsp\"><img src=\"/img/m2_home.jpg\" width=\"43\" height=\"20\" border=\"0\" alt=\"Home\"></a></td>\r\n" +
		"        <td><a href=\"about.jsp\"><img src=\"/img/m_about.jpg\" width=\"45\" height=\"20\" border=\"0\" alt=\"About\"></a></td>\r\n" +
		"        <td><a href=\"philosophy.jsp\"><img src=\"/img/m_phylosophy.jpg\" width=\"70\" height=\"20\" border=\"0\" alt=\"Phylosophy\"></a></td>\r\n" +
		"        <td><a href=\"javascript:tour()\"><img src=\"/img/m_tour.jpg\" width=\"73\" height=\"20\" border=\"0\" alt=\"Take A Tour\"></a></td>\r\n" +
		"        <td><a href=\"tribe.jsp\"><img src=\"/img/m_tribe.jpg\" width=\"78\" height=\"20\" border=\"0\" alt=\"Agents Tribe\"></a></td>\r\n" +
		"        <td><a href=\"aiagent.jsp\"><img src=\"/img/m_aiagent.jpg\" width=\"76\" height=\"20\" border=\"0\" alt=\"Get AI Agent\"></a></td>\r\n" +
		"        <td><a href=\"help.jsp\"><img src=\"/img/m_faq.jpg\" width=\"64\" height=\"20\" border=\"0\" alt=\"Help/FAQ\"></a></td>\r\n" +
		"        <td><a href=\"news.jsp\"><img src=\"/img/m_news.jpg\" width=\"44\" height=\"20\" border=\"0\" alt=\"News\"></a></td>\r\n" +
		"        <td><a href=\"forum.jsp\"><img src=\"/img/m_forum.jpg\" width=\"48\" height=\"20\" border=\"0\" alt=\"Forum\"></a></td>\r\n" +
		"        <td><a href=\"purchase.jsp\"><img src=\"/img/m_purchase.jpg\" width=\"62\" height=\"20\" border=\"0\" alt=\"Purchase\"></a></td>\r\n" +
		"        <td><a href=\"contact.jsp\"><img src=\"/img/m2_contact.jpg\" width=\"54\" height=\"20\" border=\"0\" alt=\"Contact\"></a></td>\r\n" +
		"        <td><img src=\"/img/m_r.jpg\" width=\"3\" height=\"20\"></td>\r\n" +
		"      </tr>\r\n" +
		"    </table>\r\n" +
		"    <!-- /menu -->\r\n" +
		"    <table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"777\">\r\n" +
		"      <tr> \r\n" +
		"        <td width=\"183\"><img src=\"/img/7.jpg\" width=\"777\" height=\"4\"></td>\r\n" +
		"      </tr>\r\n" +
		"    </table><table border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\r\n" +
		"    <tr> \r\n" +
		"      <td width=\"217\" background=\"/img/bg_lt.jpg\" valign=\"top\"><img src=\"/img/8.jpg\" width=\"217\" height=\"421\"></td>\r\n" +
		"      <td width=\"541\" background=\"/img/orange.jpg\" valign=\"top\"><table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"541\"> \r\n" +
		"        <tr> \r\n" +
		"          <td width=\"1\" background=\"/img/bg_ts.jpg\" valign=\"top\"><img src=\"/img/finger1.jpg\" width=\"1\" height=\"6\" vspace=\"30\"></td>\r\n" +
		"          <td width=\"15\" background=\"/img/orange.jpg\" valign=\"top\"><img src=\"/img/finger2.jpg\" width=\"4\" height=\"6\" vspace=\"30\"></td>\r\n" +
		"          <td width=\"509\" background=\"\" valign=\"top\" class=\"wtext\"> \r\n" +
		"            <!-- main text -->\r\n" +
		"          \r\n" +
		"<script language=\"JavaScript\">\r\n" +
		"function insertIcon(icon) {\r\n" +
		"  document.topicForm.text.value += icon;\r\n" +
		"  document.topicForm.text.focus();\r\n" +
		"}\r\n" +
		"</script>\r\n" +
		"<table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"509\">\r\n" +
		"").getBytes();
	}
	/**
	 * Opens an error row; the message is printed right after, and errorClose ends the row.
	 */
	private static byte []errorOpen;
	static {
		errorOpen = ("" +
		"\r\n" +
		"  <tr>\r\n" +
		"    <td class=\"wtext\"><br><b>Error: </b>").getBytes();
	}
	/**
	 * Closes the hidden topicId value and opens the hidden forumId value.
	 */
	private static byte []forumIdField;
	static {
		forumIdField = ("\">\r\n" +
		"  <input type=\"hidden\" name=\"forumId\" value=\"").getBytes();
	}
	/**
	 * Starts the document and its head; the metadata include and bodyStart follow it.
	 */
	private static byte []pageHead;
	static {
		pageHead = ("" +
		"\r\n" +
		"<html>\r\n" +
		"<!-- Creation date: 11/11/2002 -->\r\n" +
		"<head>\r\n" +
		"<title>AI Agent Application</title>\r\n" +
		"").getBytes();
	}
	private static byte []footer;
	static {
		footer = ("" +
		"                                                                </td>\r\n" +
		"                                                        <td width=\"15\" background=\"/img/orange.jpg\"><img src=\"/img/sp.gif\" width=\"15\" height=\"1\"></td>\r\n" +
		"                                                                <td width=\"1\" background=\"/img/bg_ts.jpg\"><img src=\"/img/sp.gif\" width=\"1\" height=\"546\"></td>\r\n" +
		"                                                </tr>\r\n" +
		"                                            </table>\r\n" +
		"                                                </td>\r\n" +
		"                                                <td width=\"19\" valign=\"top\" background=\"/img/bgn.jpg\"><img src=\"/img/9.jpg\" width=\"19\" height=\"546\"></td>\r\n" +
		"                                </tr>\r\n" +
		"                            </table>\r\n" +
		"                                <table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"777\">\r\n" +
		"                                <tr>\r\n" +
		"                                        <td width=\"183\"><img src=\"/img/10.jpg\" width=\"777\" height=\"51\"></td>\r\n" +
		"                                </tr>\r\n" +
		"                            </table>\r\n" +
		"                                </td>\r\n" +
		"<script language=\"JavaScript\">\r\n" +
		"<!--\r\n" +
		"if(!showLeft) document.write(\'<td width=\"100%\" background=\"/img/bgn.jpg\" valign=\"top\"><table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"100%\"><tr><td width=\"100%\" background=\"/img/bg_all.jpg\"><img src=\"/img/sp.gif\" width=\"1\" height=\"747\"></td><tr></table></td>\');\r\n" +
		"//-->\r\n" +
		"</script>\r\n" +
		"                        </tr>\r\n" +
		"                </table>\r\n" +
		"                </td>\r\n" +
		"        </tr>\r\n" +
		"</table>\r\n" +
		"<table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"100%\">\r\n" +
		"        <tr>\r\n" +
		"                <td background=\"/img/bg_bot.jpg\"><img src=\"/img/sp.gif\" width=\"1\" height=\"1\"></td>\r\n" +
		"        </tr>\r\n" +
		"</table>\r\n" +
		"<script language=\"JavaScript\">\r\n" +
		"<!--\r\n" +
		"document.write(\"<table border=\\\"0\\\" cellpadding=\\\"0\\\" cellspacing=\\\"0\\\" width=\\\"\"+hsize+\"\\\">\");\r\n" +
		"//-->\r\n" +
		"</script>\r\n" +
		"        <tr>\r\n" +
		"          <td height=\"26\" class=\"ftext\" align=\"right\">&copy;&nbsp;Copyright Sample Vendor Inc., All Rights Reserved</td>\r\n" +
		"          <td height=\"26\" class=\"ftext\" width=\"30px\">&nbsp;</td>\r\n" +
		"        </tr>\r\n" +
		"</table>\r\n" +
		"</body>\r\n" +
		"</html>\r\n" +
		"\r\n" +
		"").getBytes();
	}
	/**
	 * Ends the error row that errorOpen started.
	 */
	private static byte []errorClose;
	static {
		errorClose = ("<br><br></td>\r\n" +
		"  </tr>\r\n" +
		"").getBytes();
	}
	/**
	 * A complete row with a fixed message, written instead of the form when both ids are -1.
	 */
	private static byte []topicMissing;
	static {
		topicMissing = ("" +
		"\r\n" +
		"  <tr>\r\n" +
		"    <td class=\"wtext\"><br><b>Error: </b>Topic does not exist<br><br></td>\r\n" +
		"  </tr>\r\n" +
		"").getBytes();
	}
	/**
	 * Closes the subject input and its row, then opens the textarea; the escaped text becomes its
	 * content.
	 */
	private static byte []textField;
	static {
		textField = ("\"></td>\r\n" +
		"  </tr>\r\n" +
		"  <tr>\r\n" +
		"    <td height=\"16\" valign=\"top\" class=\"btext\">Text</td>\r\n" +
		"  </tr>\r\n" +
		"  <tr>\r\n" +
		"    <td height=\"184\" valign=\"top\" class=\"btext\"><textarea name=\"text\" cols=\"50\" rows=\"12\" class=\"tf2\" style=\"width:509px; height:300px\">").getBytes();
	}
	/**
	 * Shared by both Cancel variants: it closes the script URL string after the printed id and
	 * ends the image button.
	 */
	private static byte []cancelButtonEnd;
	static {
		cancelButtonEnd = ("\';\" alt=\"Cancel\" title=\"Cancel\">\r\n" +
		"").getBytes();
	}
	/**
	 * CR LF only; it is written for the blank lines between template blocks.
	 */
	private static byte []newline;
	static {
		newline = "\r\n".getBytes();
	}
	/**
	 * Closes the content table opened at the end of menuAndTextStart; it is written whether or not
	 * the form was shown.
	 */
	private static byte []tableEnd;
	static {
		tableEnd = ("\r\n" +
		"</table>\r\n" +
		"").getBytes();
	}
	/**
	 * Closes the textarea and adds links that call insertIcon with emoticon codes. It then closes
	 * the form and adds a Submit image, which submits topicForm by script because it sits outside
	 * the form.
	 */
	private static byte []emoticonLinks;
	static {
		emoticonLinks = ("</textarea></td>\r\n" +
		"  </tr>\r\n" +
		"  <tr>\r\n" +
		"    <td height=\"23\" valign=\"top\">\r\n" +
		"    <a href=\"javascript:insertIcon(\':)\');\"><img src=\"emoticons/smile.gif\" border=0></a>\r\n" +
		"    <a href=\"javascript:insertIcon(\':(\');\"><img src=\"emoticons/frown.gif\" border=0></a>\r\n" +
		"    <a href=\"javascript:insertIcon(\'0]\');\"><img src=\"emoticons/alien.gif\" border=0></a>\r\n" +
		"    <a href=\"javascript:insertIcon(\'8)\');\"><img src=\"emoticons/glasses.gif\" border=0></a>\r\n" +
		"    <a href=\"javascript:insertIcon(\'8o\');\"><img src=\"emoticons/nerd.gif\" border=0></a>\r\n" +
		"    <a href=\"javascript:insertIcon(\':b\');\"><img src=\"emoticons/tongue.gif\" border=0></a>\r\n" +
		"    <a href=\"javascript:insertIcon(\':D\');\"><img src=\"emoticons/happy.gif\" border=0></a>\r\n" +
		"    <a href=\"javascript:insertIcon(\';)\');\"><img src=\"emoticons/wink.gif\" border=0></a>\r\n" +
		"    <a href=\"javascript:insertIcon(\':o\');\"><img src=\"emoticons/embarassed.gif\" border=0></a>\r\n" +
		"    </td>\r\n" +
		"  </tr>\r\n" +
		"  </form>\r\n" +
		"  <tr>\r\n" +
		"    <td height=\"1\" background=\"img/h_dot.jpg\"><img src=\"img/sp.gif\" width=\"1\" height=\"1\"></td>\r\n" +
		"  </tr>\r\n" +
		"  <tr>\r\n" +
		"    <td><img src=\"img/sp.gif\" width=\"1\" height=\"6\"></td>\r\n" +
		"  </tr>\r\n" +
		"  <tr>\r\n" +
		"    <td align=\"right\">\r\n" +
		"      <input type=\"image\" src=\"/btn/Submit.gif\" onclick=\"javascript:document.topicForm.submit();\" alt=\"Submit\" title=\"Submit\">\r\n" +
		"").getBytes();
	}
	/**
	 * Opens the new-topic Cancel button, whose script URL ends at forumId=; the forum's id
	 * follows.
	 */
	private static byte []cancelForumStart;
	static {
		cancelForumStart = ("" +
		"\r\n" +
		"      <input type=\"image\" src=\"/btn/Cancel.gif\" onclick=\"javascript:window.location.href=\'/forum_topics.jsp?forumId=").getBytes();
	}
	/**
	 * Closes the hidden forumId value and opens the subject input's value attribute, which is
	 * limited to 100 characters.
	 */
	private static byte []subjectField;
	static {
		subjectField = ("\">\r\n" +
		"  <tr>\r\n" +
		"    <td height=\"16\" valign=\"top\" class=\"btext\">Subject:</td>\r\n" +
		"  </tr>\r\n" +
		"  <tr>\r\n" +
		"    <td height=\"26\" valign=\"top\" class=\"btext\"><input type=\"text\" name=\"subject\" class=\"tf1\" maxlength=\"100\" style=\"width:100%\" value=\"").getBytes();
	}
	/**
	 * Links the stylesheet and scripts, ends the head and builds the banner. It stops inside a
	 * commented-out image name, so the first caption print completes that name.
	 */
	private static byte []bodyStart;
	static {
		bodyStart = ("" +
		"\r\n" +
		"<link rel=\"stylesheet\" type=\"text/css\" href=\"/main.css\">\r\n" +
		"<script language=\"JavaScript\" src=\"/tabsize.js\"></script>\r\n" +
		"</head>\r\n" +
		"<body topmargin=\"0\" leftmargin=\"0\" marginwidth=\"0\" marginheight=\"0\" bgcolor=\"#121123\">\r\n" +
		"<div id=\"overDiv\" style=\"position:absolute; visibility:hidden; z-index:1000;\"></div>\r\n" +
		"<script language=\"javascript\" src=\"/overlib.js\"></script>\r\n" +
		"<script language=\"javascript\">\r\n" +
		"  function hint(text) {return overlib(text, FGCOLOR, \'#FFDF01\', BGCOLOR, \'#800000\', BORDER, \'1\');}\r\n" +
		"</script><table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"100%\">\r\n" +
		"<tr> \r\n" +
		"  <td background=\"/img/bg_all.jpg\" style=\"background-repeat: repeat-x\"> <script language=\"JavaScript\">\r\n" +
		"<!--\r\n" +
		"function tour() {\r\n" +
		"  window.open(\"tour.jsp\",\"\",\"toolbar=no, scrollbars=no, width=550, height=400\");\r\n" +
		"}\r\n" +
		"document.write(\"<table border=\\\"0\\\" cellpadding=\\\"0\\\" cellspacing=\\\"0\\\" width=\\\"\"+hsize+\"\\\">\");\r\n" +
		"//-->\r\n" +
		"</script> \r\n" +
		"<tr> \r\n" +
		"  <script language=\"JavaScript\">\r\n" +
		"<!--\r\n" +
		"if(showLeft) document.write(\'<td width=\"100%\" background=\"/img/left2.jpg\" valign=\"top\"><table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"100%\"><tr><td width=\"100%\" background=\"/img/left.jpg\" style=\"background-position:right; background-repeat:no-repeat\"><img src=\"/img/sp.gif\" width=\"1\" height=\"748\"></td><tr></table></td>\');\r\n" +
		"//-->\r\n" +
		"</script>\r\n" +
		"  <td width=\"777\" valign=\"top\" background=\"\"> <table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"777\">\r\n" +
		"      <tr> \r\n" +
		"        <td width=\"183\"><img src=\"/img/1.jpg\" width=\"183\" height=\"81\"></td>\r\n" +
		"        <td width=\"594\"><img src=\"/img/2.jpg\" width=\"270\" height=\"81\"><a href=\"index.jsp\"><img src=\"/img/logo.jpg\" width=\"311\" height=\"81\" border=\"0\" alt=\"AI Agent : Buitd Knowledge, Create Power\"></a></td>\r\n" +
		"      </tr>\r\n" +
		"    </table>\r\n" +
		"    <table border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\r\n" +
		"      <tr> \r\n" +
		"        <td width=\"509\" height=\"19\" colspan=\"3\"><img src=\"/img/3.jpg\" width=\"509\" height=\"19\"></td>\r\n" +
		"        <td rowspan=\"2\" width=\"271\" height=\"47\"><img src=\"/img/3a.jpg\" width=\"268\" height=\"47\"></td>\r\n" +
		"      </tr>\r\n" +
		"      <tr> \r\n" +
		"        <td width=\"237\" height=\"28\"><img src=\"/img/4.jpg\" width=\"237\" height=\"28\"></td>\r\n" +
		"        <td width=\"211\" height=\"28\"> <table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"211\">\r\n" +
		"            <tr> \r\n" +
		"              <td height=\"1\"><img src=\"/img/6.jpg\" width=\"211\" height=\"1\"></td>\r\n" +
		"            </tr>\r\n" +
		"            <tr> \r\n" +
		"              <!--td height=\"27\" background=\"/img/orange.jpg\" valign=\"bottom\"><img src=\"/img/ct_").getBytes();
	}
	/**
	 * Finishes the commented-out image and opens the visible title span that receives the second
	 * caption print.
	 */
	private static byte []titleSpanStart;
	static {
		titleSpanStart = ("" +
		"" +
		".jpg\" height=\"21\"></td-->\r\n" +
		"              <td height=\"27\" background=\"/img/orange.jpg\" valign=\"top\"><span class=\"ct\">").getBytes();
	}
	/**
	 * Closes the button cell and, by script, puts focus on the subject field once the form is
	 * shown.
	 */
	private static byte []formEnd;
	static {
		formEnd = ("" +
		"\r\n" +
		"    </td>\r\n" +
		"  </tr>\r\n" +
		"<script language=\"JavaScript\">\r\n" +
		"  document.topicForm.subject.focus();\r\n" +
		"</script>\r\n" +
		"").getBytes();
	}
	/**
	 * Opens topicForm, which has no action URL and so posts back to this same page, then opens the
	 * hidden action field's value.
	 */
	private static byte []formStart;
	static {
		formStart = ("\r\n" +
		"  <form name=\"topicForm\" method=\"post\">\r\n" +
		"  <input type=\"hidden\" name=\"action\" value=\"").getBytes();
	}
	/**
	 * Closes the action value and opens the hidden topicId value.
	 */
	private static byte []topicIdField;
	static {
		topicIdField = ("\">\r\n" +
		"  <input type=\"hidden\" name=\"topicId\" value=\"").getBytes();
	}
}
