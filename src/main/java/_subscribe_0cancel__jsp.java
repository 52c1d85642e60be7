/*
 * Serves the subscription-cancel page: it writes a fixed HTML header, includes /metadata.jsp and
 * prints the section name "News" into the header. It then asks the subscription bean to
 * unsubscribe the address from the "email" request parameter and writes either a failure notice or
 * a confirmation that echoes the escaped address, followed by a fixed footer. The page markup sits
 * in static byte arrays filled by static initializers, and _jspService writes them in a fixed
 * order with the dynamic values printed between them. init builds the line map and registers three
 * file dependencies. _caucho_isModified reads those dependencies, the runtime version id and the
 * dead flag set by destroy to decide whether the page is stale.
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

import java.io.IOException;
import java.util.ArrayList;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;

public class _subscribe_0cancel__jsp extends JavaPage
{
  /**
   * Set only by destroy; once true, _caucho_isModified reports a change no matter what the
   * dependencies say.
   */
  private boolean _caucho_isDead;
  private LineMap _caucho_line_map;
  /**
   * Filled by init with Depend entries; the list is raw, so entries are cast back to Depend when
   * read.
   */
  private ArrayList _caucho_depends = new ArrayList();

  /**
   * After clearing, _caucho_isModified can only report a change through the dead flag or a version
   * mismatch, since no file is checked any more.
   */
  protected void _caucho_clearDepends()
  {
    _caucho_depends.clear();
  }

  /**
   * Stays null until init assigns the map.
   */
  public LineMap _caucho_getLineMap()
  {
    return _caucho_line_map;
  }

  /**
   * The checks run in order, and the first one that hits returns true: the dead flag, then the
   * runtime version id, then each registered file.
   */
  public boolean _caucho_isModified()
  {
    if (_caucho_isDead)
      return true;
    
    // A runtime that reports any other id marks the page as modified, even when no file has
    // changed.
    if (CauchoSystem.getVersionId() != 2057024151L)
      return true;
    
    // The list is walked from the last entry to the first; the order does not change the answer,
    // because any single modified dependency returns true.
    for (int i = _caucho_depends.size() - 1; i >= 0; i--) {
      Depend depend = (Depend) _caucho_depends.get(i);
      
      if (depend.isModified())
	return true;
    }
    return false;
  }

  /**
   * Always 0, whatever the state of the dependencies.
   */
  public long _caucho_lastModified()
  {
    return 0L;
  }

  public void _jspService(HttpServletRequest request,
                          HttpServletResponse response)
    throws IOException, ServletException
  {
    // The standard getPageContext arguments give no error page URL, a session, an 8192-byte output
    // buffer and autoflush.
    com.caucho.jsp.QPageContext pageContext = (com.caucho.jsp.QPageContext) QJspFactory.create().getPageContext(this, request, response, null, true, 8192, true);
    JspWriter out = pageContext.getOut();

    getServletConfig();
    pageContext.getSession();
    pageContext.getServletContext();

    // The content type is set before any body bytes are written.
    response.setContentType("text/html");
	String siteSection = "News";
    
    
    try {
      // text0 is written twice, so the body starts with two CRLF line breaks.
      pageContext.write(_subscribe_0cancel__jsp.text0, 0, _subscribe_0cancel__jsp.text0.length);
      pageContext.write(_subscribe_0cancel__jsp.text0, 0, _subscribe_0cancel__jsp.text0.length);
 
    // These headers still take effect after the writes above, because only a few bytes sit in the
    // 8192-byte buffer and the response is not yet committed. A date header of 0 is the epoch, so
    // the page counts as already expired.
    response.setDateHeader("Expires", 0);
	response.setHeader ("Cache-Control", "no-cache, must-revalidate");
	response.setHeader ("Pragma", "no-cache");
 
pageContext.write(_subscribe_0cancel__jsp.text1, 0, _subscribe_0cancel__jsp.text1.length);
// The included page's output lands inside the head element that text1 leaves open, before the
// stylesheet link in text2.
pageContext.include("/metadata.jsp");
pageContext.write(_subscribe_0cancel__jsp.text2, 0, _subscribe_0cancel__jsp.text2.length);
// text2 ends with "/img/ct_", so this print completes an image path such as "/img/ct_News.jpg"
// inside a commented-out cell.
out.print(siteSection );
pageContext.write(_subscribe_0cancel__jsp.text3, 0, _subscribe_0cancel__jsp.text3.length);
// This second print lands inside the span that text3 opens and text4 closes, where the section
// name shows as visible text.
out.print(siteSection);
pageContext.write(_subscribe_0cancel__jsp.text4, 0, _subscribe_0cancel__jsp.text4.length);

	
	// The flag stays false unless the unsubscribe call returns normally.
	boolean bGoodUnsubscribe = false;

	try {
		// A new bean is created on each request and receives the raw parameter, which is null when
		// "email" is absent. Any exception, whether from the home lookup, from create or from
		// unsubscribe, is treated as a failure.
		EJBGetter.getSubscribeCtrlHome().create().unsubscribe(request.getParameter("email"));
		bGoodUnsubscribe = true;
	} catch (Exception e) {
		bGoodUnsubscribe = false;
	}

	
// text5 opens the centered div that holds the result message.
pageContext.write(_subscribe_0cancel__jsp.text5, 0, _subscribe_0cancel__jsp.text5.length);
 // On failure, the fixed message in text6 blames a missing address, whatever exception actually
 // occurred.
 if (bGoodUnsubscribe == false){
pageContext.write(_subscribe_0cancel__jsp.text6, 0, _subscribe_0cancel__jsp.text6.length);
	}else {
// The confirmation sentence is assembled from text7, the escaped address and text8.
pageContext.write(_subscribe_0cancel__jsp.text7, 0, _subscribe_0cancel__jsp.text7.length);
// The address goes through escapeHtml, so a value such as "a<b@x" appears as "a&lt;b@x" and cannot
// add markup. If the parameter is null and the call still returned, escapeHtml returns null and
// JspWriter.print writes the text "null".
out.print( escapeHtml(request.getParameter("email")));
pageContext.write(_subscribe_0cancel__jsp.text8, 0, _subscribe_0cancel__jsp.text8.length);
	}
// text9 closes the div opened by text5, and text10 then writes the shared footer.
pageContext.write(_subscribe_0cancel__jsp.text9, 0, _subscribe_0cancel__jsp.text9.length);
pageContext.write(_subscribe_0cancel__jsp.text10, 0, _subscribe_0cancel__jsp.text10.length);
 
    } catch (Throwable e) {
      // Any Throwable, including a ServletException or IOException raised by the include, goes to
      // the page context's exception handling.
      pageContext.handlePageException(e);
    } finally {
      // The page context is released on every path, whether the page finished normally or failed.
      JspFactory.getDefaultFactory().releasePageContext(pageContext);
    }
  }

  // Escapes HTML special characters; null stays null.
  private static String escapeHtml(String text)
  {
    if (text == null)
      return null;
    // The initial capacity is the input length, and it grows when characters expand. For example,
    // "a<b" (3 chars) becomes "a&lt;b" (6 chars).
    StringBuilder sb = new StringBuilder(text.length());
    for (int i = 0; i < text.length(); i++) {
      char ch = text.charAt(i);
      switch (ch) {
      case '<': sb.append("&lt;"); break;
      case '>': sb.append("&gt;"); break;
      // Ampersand is replaced like the others, so an input that already holds "&lt;" comes out as
      // "&amp;lt;".
      case '&': sb.append("&amp;"); break;
      case '"': sb.append("&quot;"); break;
      case '\'': sb.append("&#39;"); break;
      default: sb.append(ch);
      }
    }
    return sb.toString();
  }

  /**
   * The flag is set before the superclass tears down, so any later staleness check already sees
   * the page as dead.
   */
  public void destroy()
  {
    _caucho_isDead = true;
    super.destroy();
  }

  public void init(LineMap lineMap, Path appDir)
    throws ServletException
  {
    Path resinHome = CauchoSystem.getResinHome();
    MergePath mergePath = new MergePath();
    mergePath.addMergePath(appDir);
    mergePath.addMergePath(resinHome);

    mergePath.addClassPath(getClass().getClassLoader());

    // _caucho_getLineMap returns this map from now on.
    _caucho_line_map = new LineMap("_subscribe_0cancel__jsp.java", "/var/site.example/subscribe_cancel.jsp");
    _caucho_line_map.add("/subscribe_cancel.jsp", 1, 1);
    _caucho_line_map.add(1, 26);
    _caucho_line_map.add(3, 29);
    _caucho_line_map.add("/header.jsp", 1, 29);
    _caucho_line_map.add(10, 35);
    _caucho_line_map.add(53, 37);
    _caucho_line_map.add(54, 39);
    _caucho_line_map.add("/var/site.example/subscribe_cancel.jsp", 5, 41);
    _caucho_line_map.add(17, 52);
    _caucho_line_map.add(18, 54);
    _caucho_line_map.add(19, 56);
    Depend depend;

    // Each Depend pairs a file under appDir with a recorded timestamp and length, and
    // _caucho_isModified asks each one whether its file has changed. /metadata.jsp, which is
    // included at request time, is not registered here.
    depend = new Depend(appDir.lookup("header.jsp"), 1060232446000L, 5547L);
    _caucho_depends.add(depend);

    depend = new Depend(appDir.lookup("footer.jsp"), 1060232446000L, 2174L);
    _caucho_depends.add(depend);

    depend = new Depend(appDir.lookup("subscribe_cancel.jsp"), 1060232446000L, 632L);
    _caucho_depends.add(depend);
  }

  
  /**
   * Each text array is built with String.getBytes(), which uses the platform default charset;
   * every text here is ASCII, so its bytes are the same under any ASCII-compatible charset.
   */
  private static byte []text5;
  static {
    try {
      // The div opened here is closed by text9 after whichever result branch runs.
      text5 = "\r\n<div class=\"wtext\" align=\"center\">\r\n".getBytes();
    } catch (Exception e) {
    }
  }

  
  private static byte []text8;
  static {
    try {
      // Follows the escaped address to finish the success sentence begun by text7.
      text8 = " has been successfully removed from our list!<br><br>\r\n".getBytes();
    } catch (Exception e) {
    }
  }

  
  private static byte []text1;
  static {
    try {
      // Leaves the head element open, so the output of the /metadata.jsp include falls inside it.
      text1 = "\r\n<html>\r\n<!-- Creation date: 11/11/2002 -->\r\n<head>\r\n<title>AI Agent Application</title>\r\n".getBytes();
    } catch (Exception e) {
    }
  }

  
  private static byte []text2;
  static {
    try {
      // Closes the head, opens the body and the page frame, and ends partway through an image src
      // attribute that the first siteSection print completes.
      text2 = "\r\n<link rel=\"stylesheet\" type=\"text/css\" href=\"/main.css\">\r\n<script language=\"JavaScript\" src=\"/tabsize.js\"></script>\r\n</head>\r\n<body topmargin=\"0\" leftmargin=\"0\" marginwidth=\"0\" marginheight=\"0\" bgcolor=\"#121123\">\r\n<div id=\"overDiv\" style=\"position:absolute; visibility:hidden; z-index:1000;\"></div>\r\n<script language=\"javascript\" src=\"/overlib.js\"></script>\r\n<script language=\"javascript\">\r\n  function hint(text) {return overlib(text, FGCOLOR, '#FFDF01', BGCOLOR, '#800000', BORDER, '1');}\r\n</script><table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"100%\">\r\n<tr> \r\n  <td background=\"/img/bg_all.jpg\" style=\"background-repeat: repeat-x\"> <script language=\"JavaScript\">\r\n<!--\r\nfunction tour() {\r\n  window.open(\"tour.jsp\",\"\",\"toolbar=no, scrollbars=no, width=550, height=400\");\r\n}\r\ndocument.write(\"<table border=\\\"0\\\" cellpadding=\\\"0\\\" cellspacing=\\\"0\\\" width=\\\"\"+hsize+\"\\\">\");\r\n//-->\r\n</script> \r\n<tr> \r\n  <script language=\"JavaScript\">\r\n<!--\r\nif(showLeft) document.write('<td width=\"100%\" background=\"/img/left2.jpg\" valign=\"top\"><table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"100%\"><tr><td width=\"100%\" background=\"/img/left.jpg\" style=\"background-position:right; background-repeat:no-repeat\"><img src=\"/img/sp.gif\" width=\"1\" height=\"748\"></td><tr></table></td>');\r\n//-->\r\n</script>\r\n  <td width=\"777\" valign=\"top\" background=\"\"> <table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"777\">\r\n      <tr> \r\n        <td width=\"183\"><img src=\"/img/1.jpg\" width=\"183\" height=\"81\"></td>\r\n        <td width=\"594\"><img src=\"/img/2.jpg\" width=\"270\" height=\"81\"><a href=\"index.jsp\"><img src=\"/img/logo.jpg\" width=\"311\" height=\"81\" border=\"0\" alt=\"AI Agent : Buitd Knowledge, Create Power\"></a></td>\r\n      </tr>\r\n    </table>\r\n    <table border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\r\n      <tr> \r\n        <td width=\"509\" height=\"19\" colspan=\"3\"><img src=\"/img/3.jpg\" width=\"509\" height=\"19\"></td>\r\n        <td rowspan=\"2\" width=\"271\" height=\"47\"><img src=\"/img/3a.jpg\" width=\"268\" height=\"47\"></td>\r\n      </tr>\r\n      <tr> \r\n        <td width=\"237\" height=\"28\"><img src=\"/img/4.jpg\" width=\"237\" height=\"28\"></td>\r\n        <td width=\"211\" height=\"28\"> <table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"211\">\r\n            <tr> \r\n              <td height=\"1\"><img src=\"/img/6.jpg\" width=\"211\" height=\"1\"></td>\r\n            </tr>\r\n            <tr> \r\n              <!--td height=\"27\" background=\"/img/orange.jpg\" valign=\"bottom\"><img src=\"/img/ct_".getBytes();
    } catch (Exception e) {
    }
  }

  
  private static byte []text6;
  static {
    try {
      // Written for any exception from the unsubscribe call, not only for an unknown address.
      text6 = "\r\nCan't cancel the subscription to AI Agent News.<br><br>\r\nThere is no such email address in the recepient list.<br>\r\n".getBytes();
    } catch (Exception e) {
    }
  }

  
  private static byte []text3;
  static {
    try {
      // Finishes the image path begun in text2 and opens the span that receives the second
      // siteSection print.
      text3 = ".jpg\" height=\"21\"></td-->\r\n              <td height=\"27\" background=\"/img/orange.jpg\" valign=\"top\"><span class=\"ct\">".getBytes();
    } catch (Exception e) {
    }
  }

  
  private static byte []text10;
  static {
    try {
      // Closes every table, the body and the html element opened by the earlier texts, so it must
      // always be written last.
      text10 = "                                                                </td>\r\n                                                        <td width=\"15\" background=\"/img/orange.jpg\"><img src=\"/img/sp.gif\" width=\"15\" height=\"1\"></td>\r\n                                                                <td width=\"1\" background=\"/img/bg_ts.jpg\"><img src=\"/img/sp.gif\" width=\"1\" height=\"546\"></td>\r\n                                                </tr>\r\n                                            </table>\r\n                                                </td>\r\n                                                <td width=\"19\" valign=\"top\" background=\"/img/bgn.jpg\"><img src=\"/img/9.jpg\" width=\"19\" height=\"546\"></td>\r\n                                </tr>\r\n                            </table>\r\n                                <table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"777\">\r\n                                <tr>\r\n                                        <td width=\"183\"><img src=\"/img/10.jpg\" width=\"777\" height=\"51\"></td>\r\n                                </tr>\r\n                            </table>\r\n                                </td>\r\n<script language=\"JavaScript\">\r\n<!--\r\nif(!showLeft) document.write('<td width=\"100%\" background=\"/img/bgn.jpg\" valign=\"top\"><table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"100%\"><tr><td width=\"100%\" background=\"/img/bg_all.jpg\"><img src=\"/img/sp.gif\" width=\"1\" height=\"747\"></td><tr></table></td>');\r\n//-->\r\n</script>\r\n                        </tr>\r\n                </table>\r\n                </td>\r\n        </tr>\r\n</table>\r\n<table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"100%\">\r\n        <tr>\r\n                <td background=\"/img/bg_bot.jpg\"><img src=\"/img/sp.gif\" width=\"1\" height=\"1\"></td>\r\n        </tr>\r\n</table>\r\n<script language=\"JavaScript\">\r\n<!--\r\ndocument.write(\"<table border=\\\"0\\\" cellpadding=\\\"0\\\" cellspacing=\\\"0\\\" width=\\\"\"+hsize+\"\\\">\");\r\n//-->\r\n</script>\r\n        <tr>\r\n          <td height=\"26\" class=\"ftext\" align=\"right\">&copy;&nbsp;Copyright Sample Systems Inc., All Rights Reserved</td>\r\n          <td height=\"26\" class=\"ftext\" width=\"30px\">&nbsp;</td>\r\n        </tr>\r\n</table>\r\n</body>\r\n</html>\r\n".getBytes();
    } catch (Exception e) {
    }
  }

  
  private static byte []text4;
  static {
    try {
      // Closes the span, writes the navigation menu and opens the main text cell, which stays open
      // until text10 closes it.
      text4 = "</span></td>\r\n            </tr>\r\n          </table></td>\r\n        <td width=\"61\" height=\"28\"><img src=\"/img/5.jpg\" width=\"61\" height=\"28\"></td>\r\n      </tr>\r\n    </table>\r\n    <!-- menu -->\r\n    <table border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\r\n      <tr> \r\n        <td><img src=\"/img/m_l.jpg\" width=\"117\" height=\"20\"></td>\r\n        <td><a href=\"index.jsp\"><img src=\"/img/m2_home.jpg\" width=\"43\" height=\"20\" border=\"0\" alt=\"Home\"></a></td>\r\n        <td><a href=\"about.jsp\"><img src=\"/img/m_about.jpg\" width=\"45\" height=\"20\" border=\"0\" alt=\"About\"></a></td>\r\n        <td><a href=\"philosophy.jsp\"><img src=\"/img/m_phylosophy.jpg\" width=\"70\" height=\"20\" border=\"0\" alt=\"Phylosophy\"></a></td>\r\n        <td><a href=\"javascript:tour()\"><img src=\"/img/m_tour.jpg\" width=\"73\" height=\"20\" border=\"0\" alt=\"Take A Tour\"></a></td>\r\n        <td><a href=\"tribe.jsp\"><img src=\"/img/m_tribe.jpg\" width=\"78\" height=\"20\" border=\"0\" alt=\"Agents Tribe\"></a></td>\r\n        <td><a href=\"aiagent.jsp\"><img src=\"/img/m_aiagent.jpg\" width=\"76\" height=\"20\" border=\"0\" alt=\"Get AI Agent\"></a></td>\r\n        <td><a href=\"help.jsp\"><img src=\"/img/m_faq.jpg\" width=\"64\" height=\"20\" border=\"0\" alt=\"Help/FAQ\"></a></td>\r\n        <td><a href=\"news.jsp\"><img src=\"/img/m_news.jpg\" width=\"44\" height=\"20\" border=\"0\" alt=\"News\"></a></td>\r\n        <td><a href=\"forum.jsp\"><img src=\"/img/m_forum.jpg\" width=\"48\" height=\"20\" border=\"0\" alt=\"Forum\"></a></td>\r\n        <td><a href=\"purchase.jsp\"><img src=\"/img/m_purchase.jpg\" width=\"62\" height=\"20\" border=\"0\" alt=\"Purchase\"></a></td>\r\n        <td><a href=\"contact.jsp\"><img src=\"/img/m2_contact.jpg\" width=\"54\" height=\"20\" border=\"0\" alt=\"Contact\"></a></td>\r\n        <td><img src=\"/img/m_r.jpg\" width=\"3\" height=\"20\"></td>\r\n      </tr>\r\n    </table>\r\n    <!-- /menu -->\r\n    <table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"777\">\r\n      <tr> \r\n        <td width=\"183\"><img src=\"/img/7.jpg\" width=\"777\" height=\"4\"></td>\r\n      </tr>\r\n    </table><table border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\r\n    <tr> \r\n      <td width=\"217\" background=\"/img/bg_lt.jpg\" valign=\"top\"><img src=\"/img/8.jpg\" width=\"217\" height=\"421\"></td>\r\n      <td width=\"541\" background=\"/img/orange.jpg\" valign=\"top\"><table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"541\"> \r\n        <tr> \r\n          <td width=\"1\" background=\"/img/bg_ts.jpg\" valign=\"top\"><img src=\"/img/finger1.jpg\" width=\"1\" height=\"6\" vspace=\"30\"></td>\r\n          <td width=\"15\" background=\"/img/orange.jpg\" valign=\"top\"><img src=\"/img/finger2.jpg\" width=\"4\" height=\"6\" vspace=\"30\"></td>\r\n          <td width=\"509\" background=\"\" valign=\"top\" class=\"wtext\"> \r\n            <!-- main text -->\r\n          \r\n<br><br>\r\n".getBytes();
    } catch (Exception e) {
    }
  }

  
  private static byte []text7;
  static {
    try {
      // Written only on the success branch, directly before the escaped address.
      text7 = "\r\nDear subsciber, ".getBytes();
    } catch (Exception e) {
    }
  }

  
  private static byte []text9;
  static {
    try {
      // Written on both branches, so the div from text5 is always closed.
      text9 = "\r\n</div>\r\n".getBytes();
    } catch (Exception e) {
    }
  }

  
  private static byte []text0;
  static {
    try {
      // Used only as the two leading line breaks at the start of the body.
      text0 = "\r\n".getBytes();
    } catch (Exception e) {
    }
  }
}
