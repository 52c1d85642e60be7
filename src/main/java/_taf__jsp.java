/*
 * Serves a tell-a-friend page. Each request reads three form values, and when the posted action
 * field equals "sendMessage" it asks a TellFriendCtrl bean to send the message. It then writes a
 * fixed HTML layout from precomputed byte arrays, with either a confirmation or the refilled form.
 * _jspService does all the request work, interleaving the static _jsp_string segments with dynamic
 * values, and escapeHtml guards the user-supplied values that are echoed back. init fills the line
 * map and the three file dependencies that _caucho_isModified later checks, and destroy marks the
 * instance so that check reports it stale.
 */
import com.caucho.java.LineMap;
import com.caucho.jsp.JavaPage;
import com.caucho.jsp.QJspFactory;
import com.caucho.jsp.QPageContext;
import com.caucho.vfs.Depend;
import com.caucho.vfs.MergePath;
import com.caucho.vfs.Path;

import ejb.ControlException;
import ejb.EJBGetter;
import ejb.TellFriendCtrl;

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

public class _taf__jsp extends JavaPage
{
  /**
   * Set only by destroy; once true, _caucho_isModified returns true without looking at versions or
   * files.
   */
  private boolean _caucho_isDead;
  /**
   * Built in init, so _caucho_getLineMap returns null until init has run.
   */
  private LineMap _caucho_line_map;
  /**
   * Holds the Depend entries added in init. The list is raw, so each element is cast back to
   * Depend when read.
   */
  private ArrayList _caucho_depends = new ArrayList();

  /**
   * After clearing, _caucho_isModified can only report true through the dead flag or the version
   * check.
   */
  protected void _caucho_clearDepends()
  {
    _caucho_depends.clear();
  }

  public LineMap _caucho_getLineMap()
  {
    return _caucho_line_map;
  }

  /**
   * Checks run cheapest first: the dead flag, then the platform version id, then each dependency.
   * The first check that fires returns true.
   */
  public boolean _caucho_isModified()
  {
    if (_caucho_isDead)
      return true;
    // Compares the running platform's version identifier with a fixed one held by this class; any
    // difference counts as modified.
    if (com.caucho.util.CauchoSystem.getVersionId() != 2057024151)
      return true;
    // Walks the list from the end, which is harmless because the first changed entry returns true.
    // An empty list falls through to false.
    for (int i = _caucho_depends.size() - 1; i >= 0; i--) {
      Depend depend = (Depend) _caucho_depends.get(i);
      if (depend.isModified())
        return true;
    }
    return false;
  }

  /**
   * Returns 0 every time, independent of the dependency list.
   */
  public long _caucho_lastModified()
  {
    return 0;
  }

  public void _jspService(HttpServletRequest request,
			  HttpServletResponse response)
    throws java.io.IOException, ServletException
  {
    // The arguments follow JspFactory.getPageContext: no error page URL, a session is required, an
    // 8192-byte buffer and autoflush. The buffer keeps the response uncommitted, so the cache
    // headers set further down still take effect after text has been written.
    QPageContext pageContext = (QPageContext) QJspFactory.create().getPageContext(this, request, response, null, true, 8192, true);
    JspWriter out = pageContext.getOut();
    ServletConfig config = getServletConfig();
    _taf__jsp page = this;
    HttpSession session = pageContext.getSession();
    ServletContext application = pageContext.getServletContext();
    // Content type is set before any body bytes are written.
    response.setContentType("text/html");
    try {
      // Each write copies a whole segment; these three write only a line break each, well under
      // the buffer size.
      pageContext.write(_jsp_string0, 0, _jsp_string0.length);
      pageContext.write(_jsp_string0, 0, _jsp_string0.length);
      pageContext.write(_jsp_string0, 0, _jsp_string0.length);
       // Each value is normalised with TextProcessor.normStr. The results are only echoed back
       // into the page, always through escapeHtml.
       String senderName = TextProcessor.normStr(request.getParameter( "senderName"));
        String senderEmail = TextProcessor.normStr(request.getParameter( "senderEmail"));
        String text = TextProcessor.normStr(request.getParameter( "text"));
        
        // Fixed token that is also printed into the form's hidden action field, so submitting that
        // form sends this exact value back and triggers the send.
        String action = "sendMessage";
        boolean sent = false;
        String errorMessage = null;
        
        // Calling equals on the constant means a missing parameter gives a null argument and false
        // rather than an exception. Example: a plain GET shows the empty form, while a POST from
        // tafForm carrying action=sendMessage runs the send.
        if (action.equals(request.getParameter( "action"))) {
        
          // A new bean is created for each send. create sits outside the inner try, so an
          // exception from it skips remove and goes straight to the outer catch.
          TellFriendCtrl ctrl = EJBGetter.getTellFriendCtrlHome().create();
          try {
            // The whole request is passed rather than the three normalised strings. The friendName
            // and friendEmail fields are not read anywhere on this page.
            ctrl.sendMessage(request);
            // Reached only when sendMessage returns normally, so the confirmation depends on it
            // not throwing.
            sent = true;
          } catch (ControlException e) {
            // The exception message becomes the text of the error row above the form. Other
            // exceptions skip this catch, still run remove, and reach handlePageException.
            errorMessage = e.getMessage();
          } finally {
            // Runs after success and after failure alike, so each created bean is removed once
            // sendMessage has been attempted.
            ctrl.remove();
          }
        
        }
        
      
      pageContext.write(_jsp_string0, 0, _jsp_string0.length);
       // Used twice in the header markup below.
       String pageName = "Tell A Friend";
      pageContext.write(_jsp_string0, 0, _jsp_string0.length);
       
        // A date of 0 is the epoch, so the page is always already expired. The three headers
        // together address HTTP/1.1 and HTTP/1.0 caches, and they can still be set because only a
        // few buffered bytes have been written.
        response.setDateHeader("Expires", 0); // prevent caching
        response.setHeader("Cache-Control", "no-cache, must-revalidate");
        response.setHeader("Pragma", "no-cache");
      
      pageContext.write(_jsp_string1, 0, _jsp_string1.length);
      // The included output lands inside the head element, between the title and the stylesheet
      // link.
      pageContext.include("/metadata.jsp");
      pageContext.write(_jsp_string2, 0, _jsp_string2.length);
      // This first print falls inside an HTML comment as part of an image file name, so it is not
      // displayed. The second print, below, fills the visible span.
      out.print(pageName);
      pageContext.write(_jsp_string3, 0, _jsp_string3.length);
      out.print(pageName);
      pageContext.write(_jsp_string4, 0, _jsp_string4.length);
       // Confirmation branch. It carries the sender's values into hidden fields of sendMoreForm.
       // That form has no action field, so submitting it fails the equals check and shows the form
       // again, prefilled.
       if (sent) { 
      pageContext.write(_jsp_string5, 0, _jsp_string5.length);
      // Escaped because the value lands inside a quoted attribute. Example: Tom "T" becomes Tom
      // &quot;T&quot;, so the value attribute is not closed early.
      out.print(escapeHtml(senderName));
      pageContext.write(_jsp_string6, 0, _jsp_string6.length);
      out.print(escapeHtml(senderEmail));
      pageContext.write(_jsp_string7, 0, _jsp_string7.length);
      // Inside a textarea, escaping < and & keeps text such as </textarea> from ending the
      // element.
      out.print(escapeHtml(text));
      pageContext.write(_jsp_string8, 0, _jsp_string8.length);
       } else { 
      // Form branch, reached on a first visit, a missing or different action value, or a send that
      // threw ControlException.
      pageContext.write(_jsp_string9, 0, _jsp_string9.length);
      // Writes the fixed token into the hidden action field, so the next submit of this form
      // performs the send.
      out.print(action);
      pageContext.write(_jsp_string10, 0, _jsp_string10.length);
       // errorMessage is non-null only after a ControlException, so the error row appears only
       // after a failed send.
       if (errorMessage != null) { 
      pageContext.write(_jsp_string11, 0, _jsp_string11.length);
      out.print(errorMessage);
      pageContext.write(_jsp_string12, 0, _jsp_string12.length);
       } 
      pageContext.write(_jsp_string13, 0, _jsp_string13.length);
      // The form is refilled with the escaped values so a user does not retype after an error. The
      // friend fields are always left empty.
      out.print(escapeHtml(senderName));
      pageContext.write(_jsp_string14, 0, _jsp_string14.length);
      out.print(escapeHtml(senderEmail));
      pageContext.write(_jsp_string15, 0, _jsp_string15.length);
      out.print(escapeHtml(text));
      pageContext.write(_jsp_string16, 0, _jsp_string16.length);
      // Prints the client address as reported by the servlet request, inside the notice about
      // logging.
      out.print(request.getRemoteAddr());
      pageContext.write(_jsp_string17, 0, _jsp_string17.length);
       } 
      // Both branches end here: a line break, then the footer segment that closes the layout
      // tables and the document.
      pageContext.write(_jsp_string0, 0, _jsp_string0.length);
      pageContext.write(_jsp_string18, 0, _jsp_string18.length);
      } catch (Throwable e) {
      // Any Throwable, including write IOExceptions and bean failures, is handed to the page
      // context instead of propagating.
      pageContext.handlePageException(e);
    } finally {
      // Runs on every path, so the page context is released even after handlePageException.
      JspFactory.getDefaultFactory().releasePageContext(pageContext);
    }
  }

  /**
   * Replaces the five characters that are special in HTML text and quoted attributes, and copies
   * all others unchanged. Null passes through as null. Example: a"<b&'c becomes
   * a&quot;&lt;b&amp;&#39;c.
   */
  private static String escapeHtml(String s)
  {
    if (s == null)
      return s;
    // Initial capacity equals the input length; each escape adds up to five characters, and the
    // buffer grows as needed.
    StringBuffer sb = new StringBuffer(s.length());
    for (int i = 0; i < s.length(); i++) {
      char c = s.charAt(i);
      switch (c) {
        case '&': sb.append("&amp;"); break;
        case '<': sb.append("&lt;"); break;
        case '>': sb.append("&gt;"); break;
        case '"': sb.append("&quot;"); break;
        // The apostrophe becomes a numeric reference, so values in single-quoted attributes are
        // covered too.
        case '\'': sb.append("&#39;"); break;
        default: sb.append(c);
      }
    }
    return sb.toString();
  }

  /**
   * Sets the dead flag before the superclass teardown, so any later _caucho_isModified call
   * reports the page stale.
   */
  public void destroy()
  {
    _caucho_isDead = true;
    super.destroy();
  }

  /**
   * Must run before _caucho_isModified can see any files. Until then the dependency list is empty
   * and only the flag and version checks apply.
   */
  public void init(LineMap lineMap, Path path)
    throws ServletException
  {
    Path home = com.caucho.util.CauchoSystem.getResinHome();
    MergePath mergePath = new MergePath();
    mergePath.addMergePath(path);
    mergePath.addMergePath(home);
    mergePath.addClassPath(getClass().getClassLoader());
    // Names this class's source file and the page source it maps to.
    _caucho_line_map = new LineMap("_taf__jsp.java", "/var/site.example/taf.jsp");
      // Entries are added in order; the three-argument calls name the source file that the
      // following two-argument pairs belong to.
      _caucho_line_map.add("/taf.jsp", 3, 1);
      _caucho_line_map.add(1, 28);
      _caucho_line_map.add(23, 51);
      _caucho_line_map.add(24, 53);
      _caucho_line_map.add("/header.jsp", 1, 53);
      _caucho_line_map.add(10, 59);
      _caucho_line_map.add(53, 61);
      _caucho_line_map.add(54, 63);
      _caucho_line_map.add("/var/site.example/taf.jsp", 25, 65);
      _caucho_line_map.add(31, 67);
      _caucho_line_map.add(32, 69);
      _caucho_line_map.add(33, 71);
      _caucho_line_map.add(37, 73);
      _caucho_line_map.add(46, 75);
      _caucho_line_map.add(50, 77);
      _caucho_line_map.add(55, 79);
      _caucho_line_map.add(58, 81);
      _caucho_line_map.add(62, 83);
      _caucho_line_map.add(70, 85);
      _caucho_line_map.add(95, 87);
      _caucho_line_map.add(99, 89);
      _caucho_line_map.add(110, 91);
      _caucho_line_map.add(111, 93);
    // Each Depend pairs a file resolved against the page directory with a recorded timestamp and
    // size to compare against. The page and its header and footer are tracked, so a change to any
    // of them makes _caucho_isModified true.
    Depend depend0 = new Depend(path.lookup("header.jsp"), 1060232446000L, 5547L);    _caucho_depends.add(depend0);
    Depend depend1 = new Depend(path.lookup("footer.jsp"), 1060232446000L, 2174L);    _caucho_depends.add(depend1);
    Depend depend2 = new Depend(path.lookup("taf.jsp"), 1060232446000L, 4613L);    _caucho_depends.add(depend2);
  }
  /**
   * Markup segments are encoded once at class load with the platform default charset through
   * getBytes(). _jspService writes them between the dynamic values.
   */
  private static byte []_jsp_string0 = "\r\n".getBytes();
  private static byte []_jsp_string1 = "\r\n<html>\r\n<!-- Creation date: 11/11/2002 -->\r\n<head>\r\n<title>AI Agent Application</title>\r\n".getBytes();
  /**
   * Ends partway through an image file name inside an HTML comment; the first pageName print
   * completes it.
   */
  private static byte []_jsp_string2 = "\r\n<link rel=\"stylesheet\" type=\"text/css\" href=\"/main.css\">\r\n<script language=\"JavaScript\" src=\"/tabsize.js\"></script>\r\n</head>\r\n<body topmargin=\"0\" leftmargin=\"0\" marginwidth=\"0\" marginheight=\"0\" bgcolor=\"#121123\">\r\n<div id=\"overDiv\" style=\"position:absolute; visibility:hidden; z-index:1000;\"></div>\r\n<script language=\"javascript\" src=\"/overlib.js\"></script>\r\n<script language=\"javascript\">\r\n  function hint(text) {return overlib(text, FGCOLOR, '#FFDF01', BGCOLOR, '#800000', BORDER, '1');}\r\n</script><table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"100%\">\r\n<tr> \r\n  <td background=\"/img/bg_all.jpg\" style=\"background-repeat: repeat-x\"> <script language=\"JavaScript\">\r\n<!--\r\nfunction tour() {\r\n  window.open(\"tour.jsp\",\"\",\"toolbar=no, scrollbars=no, width=550, height=400\");\r\n}\r\ndocument.write(\"<table border=\\\"0\\\" cellpadding=\\\"0\\\" cellspacing=\\\"0\\\" width=\\\"\"+hsize+\"\\\">\");\r\n//-->\r\n</script> \r\n<tr> \r\n  <script language=\"JavaScript\">\r\n<!--\r\nif(showLeft) document.write('<td width=\"100%\" background=\"/img/left2.jpg\" valign=\"top\"><table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"100%\"><tr><td width=\"100%\" background=\"/img/left.jpg\" style=\"background-position:right; background-repeat:no-repeat\"><img src=\"/img/sp.gif\" width=\"1\" height=\"748\"></td><tr></table></td>');\r\n//-->\r\n</script>\r\n  <td width=\"777\" valign=\"top\" background=\"\"> <table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"777\">\r\n      <tr> \r\n        <td width=\"183\"><img src=\"/img/1.jpg\" width=\"183\" height=\"81\"></td>\r\n        <td width=\"594\"><img src=\"/img/2.jpg\" width=\"270\" height=\"81\"><a href=\"index.jsp\"><img src=\"/img/logo.jpg\" width=\"311\" height=\"81\" border=\"0\" alt=\"AI Agent : Buitd Knowledge, Create Power\"></a></td>\r\n      </tr>\r\n    </table>\r\n    <table border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\r\n      <tr> \r\n        <td width=\"509\" height=\"19\" colspan=\"3\"><img src=\"/img/3.jpg\" width=\"509\" height=\"19\"></td>\r\n        <td rowspan=\"2\" width=\"271\" height=\"47\"><img src=\"/img/3a.jpg\" width=\"268\" height=\"47\"></td>\r\n      </tr>\r\n      <tr> \r\n        <td width=\"237\" height=\"28\"><img src=\"/img/4.jpg\" width=\"237\" height=\"28\"></td>\r\n        <td width=\"211\" height=\"28\"> <table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"211\">\r\n            <tr> \r\n              <td height=\"1\"><img src=\"/img/6.jpg\" width=\"211\" height=\"1\"></td>\r\n            </tr>\r\n            <tr> \r\n              <!--td height=\"27\" background=\"/img/orange.jpg\" valign=\"bottom\"><img src=\"/img/ct_".getBytes();
  private static byte []_jsp_string3 = ".jpg\" height=\"21\"></td-->\r\n              <td height=\"27\" background=\"/img/orange.jpg\" valign=\"top\"><span class=\"ct\">".getBytes();
  private static byte []_jsp_string4 = "</span></td>\r\n            </tr>\r\n          </table></td>\r\n        <td width=\"61\" height=\"28\"><img src=\"/img/5.jpg\" width=\"61\" height=\"28\"></td>\r\n      </tr>\r\n    </table>\r\n    <!-- menu -->\r\n    <table border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\r\n      <tr> \r\n        <td><img src=\"/img/m_l.jpg\" width=\"117\" height=\"20\"></td>\r\n        <td><a href=\"index.jsp\"><img src=\"/img/m2_home.jpg\" width=\"43\" height=\"20\" border=\"0\" alt=\"Home\"></a></td>\r\n        <td><a href=\"about.jsp\"><img src=\"/img/m_about.jpg\" width=\"45\" height=\"20\" border=\"0\" alt=\"About\"></a></td>\r\n        <td><a href=\"philosophy.jsp\"><img src=\"/img/m_phylosophy.jpg\" width=\"70\" height=\"20\" border=\"0\" alt=\"Phylosophy\"></a></td>\r\n        <td><a href=\"javascript:tour()\"><img src=\"/img/m_tour.jpg\" width=\"73\" height=\"20\" border=\"0\" alt=\"Take A Tour\"></a></td>\r\n        <td><a href=\"tribe.jsp\"><img src=\"/img/m_tribe.jpg\" width=\"78\" height=\"20\" border=\"0\" alt=\"Agents Tribe\"></a></td>\r\n        <td><a href=\"aiagent.jsp\"><img src=\"/img/m_aiagent.jpg\" width=\"76\" height=\"20\" border=\"0\" alt=\"Get AI Agent\"></a></td>\r\n        <td><a href=\"help.jsp\"><img src=\"/img/m_faq.jpg\" width=\"64\" height=\"20\" border=\"0\" alt=\"Help/FAQ\"></a></td>\r\n        <td><a href=\"news.jsp\"><img src=\"/img/m_news.jpg\" width=\"44\" height=\"20\" border=\"0\" alt=\"News\"></a></td>\r\n        <td><a href=\"forum.jsp\"><img src=\"/img/m_forum.jpg\" width=\"48\" height=\"20\" border=\"0\" alt=\"Forum\"></a></td>\r\n        <td><a href=\"purchase.jsp\"><img src=\"/img/m_purchase.jpg\" width=\"62\" height=\"20\" border=\"0\" alt=\"Purchase\"></a></td>\r\n        <td><a href=\"contact.jsp\"><img src=\"/img/m2_contact.jpg\" width=\"54\" height=\"20\" border=\"0\" alt=\"Contact\"></a></td>\r\n        <td><img src=\"/img/m_r.jpg\" width=\"3\" height=\"20\"></td>\r\n      </tr>\r\n    </table>\r\n    <!-- /menu -->\r\n    <table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"777\">\r\n      <tr> \r\n        <td width=\"183\"><img src=\"/img/7.jpg\" width=\"777\" height=\"4\"></td>\r\n      </tr>\r\n    </table><table border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\r\n    <tr> \r\n      <td width=\"217\" background=\"/img/bg_lt.jpg\" valign=\"top\"><img src=\"/img/8.jpg\" width=\"217\" height=\"421\"></td>\r\n      <td width=\"541\" background=\"/img/orange.jpg\" valign=\"top\"><table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"541\"> \r\n        <tr> \r\n          <td width=\"1\" background=\"/img/bg_ts.jpg\" valign=\"top\"><img src=\"/img/finger1.jpg\" width=\"1\" height=\"6\" vspace=\"30\"></td>\r\n          <td width=\"15\" background=\"/img/orange.jpg\" valign=\"top\"><img src=\"/img/finger2.jpg\" width=\"4\" height=\"6\" vspace=\"30\"></td>\r\n          <td width=\"509\" background=\"\" valign=\"top\" class=\"wtext\"> \r\n            <!-- main text -->\r\n          \r\n".getBytes();
  /**
   * Success block. It ends inside the hidden senderName value attribute, which the escaped sender
   * name completes.
   */
  private static byte []_jsp_string5 = "\r\n<img src=\"/img/sp.gif\" height=\"30\"><br>\r\n<p class=\"ytext2\"><b>Your message has been successfully sent!</b>\r\n<br><br>\r\n<div align=\"right\">\r\n  <form method=\"post\" name=\"sendMoreForm\">\r\n  <input type=\"hidden\" name=\"senderName\" value=\"".getBytes();
  private static byte []_jsp_string6 = "\">\r\n  <input type=\"hidden\" name=\"senderEmail\" value=\"".getBytes();
  private static byte []_jsp_string7 = "\">\r\n  <textarea name=\"text\" style=\"position:absolute; visibility:hidden;\">".getBytes();
  private static byte []_jsp_string8 = "</textarea>\r\n  <input type=\"image\" src=\"/btn/Send_more.gif\" onclick=\"document.sendMoreForm.submit();\">\r\n  </form>\r\n</div>\r\n".getBytes();
  /**
   * Form introduction. It ends inside the hidden action field's value attribute, which the printed
   * token completes.
   */
  private static byte []_jsp_string9 = "\r\n<br>\r\n<p class=\"ytext2\"><b>Tell a friend about AI Agent</b> \r\n<p class=\"wtext\" style=\"text-align:justify;\"> Know a co-worker who may require \r\n  AI Agent Application for solving some business tasks? Have a friend or relative \r\n  who may be interested in playing and working with smart agents? Take this opportunity \r\n  to tell them about it:<br>\r\n<table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"509\">\r\n  <form name=\"tafForm\" method=\"post\">\r\n    <input name=\"action\" value=\"".getBytes();
  private static byte []_jsp_string10 = "\" type=\"hidden\">\r\n    <tr>\r\n      <td colspan=\"3\"><img src=\"img/sp.gif\" width=\"1\" height=\"12\"></td>\r\n    </tr>\r\n    ".getBytes();
  /**
   * Opens the error row; the error message is printed right after it.
   */
  private static byte []_jsp_string11 = "\r\n    <tr> \r\n      <td colspan=\"3\"><img src=\"img/sp.gif\" width=\"1\" height=\"8\"></td>\r\n    </tr>\r\n    <tr> \r\n      <td colspan=\"3\" class=\"wtext\"><b>Error: </b>".getBytes();
  private static byte []_jsp_string12 = "<br>\r\n        <br></td>\r\n    </tr>\r\n    ".getBytes();
  private static byte []_jsp_string13 = "\r\n    <tr> \r\n      <td width=\"91\" height=\"16\" class=\"btext\">Your Name:</td>\r\n      <td width=\"15\" height=\"16\"><img src=\"img/sp.gif\" width=\"15\" height=\"16\"></td>\r\n      <td width=\"382\" height=\"16\" class=\"btext\"><input type=\"text\" name=\"senderName\" class=\"tf1\" value=\"".getBytes();
  private static byte []_jsp_string14 = "\"></td>\r\n    </tr>\r\n    <tr> \r\n      <td colspan=\"3\"><img src=\"img/sp.gif\" width=\"1\" height=\"8\"></td>\r\n    </tr>\r\n    <tr> \r\n      <td width=\"91\" height=\"16\" class=\"btext\">Your E-mail:</td>\r\n      <td width=\"15\" height=\"16\"><img src=\"img/sp.gif\" width=\"15\" height=\"16\"></td>\r\n      <td width=\"382\" height=\"16\" class=\"btext\"><input type=\"text\" name=\"senderEmail\" class=\"tf1\" value=\"".getBytes();
  private static byte []_jsp_string15 = "\"></td>\r\n    </tr>\r\n    <tr> \r\n      <td colspan=\"3\"><img src=\"img/sp.gif\" width=\"1\" height=\"8\"></td>\r\n    </tr>\r\n    <tr> \r\n      <td width=\"91\" height=\"16\" class=\"btext\">Friend Name:</td>\r\n      <td width=\"15\" height=\"16\"><img src=\"img/sp.gif\" width=\"15\" height=\"16\"></td>\r\n      <td width=\"382\" height=\"16\" class=\"btext\"><input type=\"text\" name=\"friendName\" class=\"tf1\"></td>\r\n    </tr>\r\n    <tr> \r\n      <td colspan=\"3\"><img src=\"img/sp.gif\" width=\"1\" height=\"8\"></td>\r\n    </tr>\r\n    <tr> \r\n      <td width=\"91\" height=\"16\" class=\"btext\">Friend E-mail:</td>\r\n      <td width=\"15\" height=\"16\"><img src=\"img/sp.gif\" width=\"15\" height=\"16\"></td>\r\n      <td width=\"382\" height=\"16\" class=\"btext\"><input type=\"text\" name=\"friendEmail\" class=\"tf1\"></td>\r\n    </tr>\r\n    <tr> \r\n      <td colspan=\"3\"><img src=\"img/sp.gif\" width=\"1\" height=\"8\"></td>\r\n    </tr>\r\n    <tr> \r\n      <td height=\"16\" colspan=\"3\" valign=\"top\" class=\"btext\">Your comments:</td>\r\n    </tr>\r\n    <tr> \r\n      <td height=\"184\" colspan=\"3\" valign=\"top\" class=\"btext\"><textarea name=\"text\" style=\"width:509px; height:180px;\" class=\"tf2\">".getBytes();
  /**
   * Closes the comments textarea and the form, then leads into the logging notice, ending just
   * before the client address.
   */
  private static byte []_jsp_string16 = "</textarea></td>\r\n    </tr>\r\n  </form>\r\n  <tr> \r\n    <td colspan=\"3\" class=\"wtext\">For security reasons, your IP Address (".getBytes();
  private static byte []_jsp_string17 = ") \r\n      will be logged.<img src=\"img/sp.gif\" width=\"1\" height=\"12\"></td>\r\n  </tr>\r\n  <tr> \r\n    <td colspan=\"3\" align=\"right\"><br>\r\n      <input type=\"image\" src=\"/btn/Submit.gif\" name=\"submit\" border=\"0\" value=\"Submit\" alt=\"Submit\" title=\"Submit\" onclick=\"document.tafForm.submit();\"></td>\r\n  </tr>\r\n  <tr> \r\n    <td colspan=\"3\"><img src=\"img/sp.gif\" width=\"1\" height=\"12\"></td>\r\n  </tr>\r\n</table>\r\n".getBytes();
  private static byte []_jsp_string18 = "                                                                </td>\r\n                                                        <td width=\"15\" background=\"/img/orange.jpg\"><img src=\"/img/sp.gif\" width=\"15\" height=\"1\"></td>\r\n                                                                <td width=\"1\" background=\"/img/bg_ts.jpg\"><img src=\"/img/sp.gif\" width=\"1\" height=\"546\"></td>\r\n                                                </tr>\r\n                                            </table>\r\n                                                </td>\r\n                                                <td width=\"19\" valign=\"top\" background=\"/img/bgn.jpg\"><img src=\"/img/9.jpg\" width=\"19\" height=\"546\"></td>\r\n                                </tr>\r\n                            </table>\r\n                                <table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"777\">\r\n                                <tr>\r\n                                        <td width=\"183\"><img src=\"/img/10.jpg\" width=\"777\" height=\"51\"></td>\r\n                                </tr>\r\n                            </table>\r\n                                </td>\r\n<script language=\"JavaScript\">\r\n<!--\r\nif(!showLeft) document.write('<td width=\"100%\" background=\"/img/bgn.jpg\" valign=\"top\"><table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"100%\"><tr><td width=\"100%\" background=\"/img/bg_all.jpg\"><img src=\"/img/sp.gif\" width=\"1\" height=\"747\"></td><tr></table></td>');\r\n//-->\r\n</script>\r\n                        </tr>\r\n                </table>\r\n                </td>\r\n        </tr>\r\n</table>\r\n<table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"100%\">\r\n        <tr>\r\n                <td background=\"/img/bg_bot.jpg\"><img src=\"/img/sp.gif\" width=\"1\" height=\"1\"></td>\r\n        </tr>\r\n</table>\r\n<script language=\"JavaScript\">\r\n<!--\r\ndocument.write(\"<table border=\\\"0\\\" cellpadding=\\\"0\\\" cellspacing=\\\"0\\\" width=\\\"\"+hsize+\"\\\">\");\r\n//-->\r\n</script>\r\n        <tr>\r\n          <td height=\"26\" class=\"ftext\" align=\"right\">&copy;&nbsp;Copyright Sample Software Inc., All Rights Reserved</td>\r\n          <td height=\"26\" class=\"ftext\" width=\"30px\">&nbsp;</td>\r\n        </tr>\r\n</table>\r\n</body>\r\n</html>\r\n\r\n".getBytes();
}
