/*
 * Renders the news page by writing fixed HTML chunks, held as byte arrays, in one set order, mixed
 * with a few values computed per request. The first value is the page title. The second is either
 * a newsletter subscription form or a confirmation that replaces it. The third is a news list
 * built by running an XSL transform over XML from a news controller. init must run before requests
 * are served, because it builds the line map and the dependency list that _caucho_getLineMap and
 * _caucho_isModified read. destroy sets isDead, after which the page always reports itself as
 * modified.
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
import ejb.NewsCtrl;
import ejb.Subscriber;

import java.util.ArrayList;

import javax.servlet.ServletException;
import javax.servlet.jsp.JspFactory;

import xml.XMLTransformer;

public class _news__jsp extends JavaPage
{
  /**
   * Starts false and is set only by destroy; once true, _caucho_isModified returns true without
   * checking anything else.
   */
  private boolean isDead;
  /**
   * Stays null until init builds it, so _caucho_getLineMap returns null if called before init.
   */
  private LineMap lineMap;
  /**
   * Holds Depend entries for header.jsp, footer.jsp and news.jsp, added by init, emptied by
   * _caucho_clearDepends and scanned by _caucho_isModified.
   */
  private ArrayList depends = new ArrayList();

  /**
   * Confirmation text written in place of the form only when a subscription call returned a
   * subscriber.
   */
  private static final byte []_text9 =
("\r\n<div class=\"wtext\" align=\"center\">\r\nThank you for subscribing to AI " +
"Agent News!<br><br>\r\nYou will receive a confirmation e-mail shortly. To conf" +
"irm your subscription, click the link in the e-mail. Once you do that, you will" +
" be subscribed. Thanks again!\r\n</div>\r\n").getBytes();
  /**
   * Opens the subscription form and stops inside the value attribute of the first radio button, so
   * _jspService must write this chunk, the value 2, _text7, the value 1 and then _text8 in exactly
   * that order.
   */
  private static final byte []_text6 =
("\r\n<table border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\r\n<tr><form method=" +
"\"post\" name=\"subscribeForm\">\r\n<td valign=\"middle\" class=\"wtext\">Newsle" +
"tter:</td>\r\n<td style=\"width:10px\"><br></td>\r\n<td valign=\"middle\">\r\n  <" +
"input class=\"tf1\" style=\"width:150px;\" type=\"text\" name=\"subcribeEmail\" v" +
"alue=\"Enter your mail address...\" onFocus=\"javascript:document.subscribeForm." +
"subcribeEmail.value = '';\">\r\n</td>\r\n<td style=\"width:10px\"><br></td>\r\n<t" +
"d valign=\"middle\" class=\"wtext\">\r\n  <input type=\"radio\" name=\"subcribeFo" +
"rmat\" value=\"").getBytes();
  /**
   * Closes the first radio button, which is the checked one labelled html, and stops inside the
   * value attribute of the second radio button.
   */
  private static final byte []_text7 =
("\" checked>&nbsp;html&nbsp;\r\n  <input type=\"radio\" name=\"subcribeFormat\" v" +
"alue=\"").getBytes();
  private static final byte []_text5 =
"\r\n<br>\r\n".getBytes();
  /**
   * Horizontal separator drawn between the subscription area and the news list.
   */
  private static final byte []_text10 =
("\r\n<table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"509\">\r\n<tr" +
"><td><img src=\"img/sp.gif\" width=\"1\" height=\"15\"></td></tr>\r\n<tr><td hei" +
"ght=\"1\" background=\"img/h_dot.jpg\"><img src=\"img/sp.gif\" width=\"1\" heigh" +
"t=\"1\"></td></tr>\r\n<tr><td><img src=\"img/sp.gif\" width=\"1\" height=\"15\">" +
"</td></tr>\r\n</table>\r\n").getBytes();
  /**
   * Ends just after the title element, so whatever /metadata.jsp writes still lands inside the
   * head element.
   */
  private static final byte []_text1 =
("\r\n<html>\r\n<!-- Creation date: 11/11/2002 -->\r\n<head>\r\n<title>AI Agent Ap" +
"plication</title>\r\n").getBytes();
  /**
   * Ends inside the src attribute of an image in an HTML comment, where the page title is printed
   * next; _text3 then continues that attribute.
   */
  private static final byte []_text2 =
("\r\n<link rel=\"stylesheet\" type=\"text/css\" href=\"/main.css\">\r\n<script lan" +
"guage=\"JavaScript\" src=\"/tabsize.js\"></script>\r\n</head>\r\n<body topmargin=" +
"\"0\" leftmargin=\"0\" marginwidth=\"0\" marginheight=\"0\" bgcolor=\"#121123\">\r" +
"\n<div id=\"overDiv\" style=\"position:absolute; visibility:hidden; z-index:1000" +
";\"></div>\r\n<script language=\"javascript\" src=\"/overlib.js\"></script>\r\n<s" +
"cript language=\"javascript\">\r\n  function hint(text) {return overlib(text, F" +
"GCOLOR, '#FFDF01', BGCOLOR, '#800000', BORDER, '1');}\r\n</script><table border" +
"=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"100%\">\r\n<tr> \r\n  <td back" +
"ground=\"/img/bg_all.jpg\" style=\"background-repeat: repeat-x\"> <script langu" +
"age=\"JavaScript\">\r\n<!--\r\nfunction tour() {\r\n  window.open(\"tour.jsp\",\"\"" +
",\"toolbar=no, scrollbars=no, width=550, height=400\");\r\n}\r\ndocument.write(\"" +
"<table border=\\\"0\\\" cellpadding=\\\"0\\\" cellspacing=\\\"0\\\" width=\\\"\"+" +
"hsize+\"\\\">\");\r\n//-->\r\n</script> \r\n<tr> \r\n  <script language=\"JavaScr" +
"ipt\">\r\n<!--\r\nif(showLeft) document.write('<td width=\"100%\" background=\"" +
"/img/left2.jpg\" valign=\"top\"><table border=\"0\" cellpadding=\"0\" cellspacin" +
"g=\"0\" width=\"100%\"><tr><td width=\"100%\" background=\"/img/left.jpg\" style" +
"=\"background-position:right; background-repeat:no-repeat\"><img src=\"/img/sp." +
"gif\" width=\"1\" height=\"748\"></td><tr></table></td>');\r\n//-->\r\n</script>" +
"\r\n  <td width=\"777\" valign=\"top\" background=\"\"> <table border=\"0\" cellpad" +
"ding=\"0\" cellspacing=\"0\" width=\"777\">\r\n      <tr> \r\n        <td width=" +
"\"183\"><img src=\"/img/1.jpg\" width=\"183\" height=\"81\"></td>\r\n        <td " +
"width=\"594\"><img src=\"/img/2.jpg\" width=\"270\" height=\"81\"><a href=\"inde" +
"x.jsp\"><img src=\"/img/logo.jpg\" width=\"311\" height=\"81\" border=\"0\" alt=" +
"\"AI Agent : Buitd Knowledge, Create Power\"></a></td>\r\n      </tr>\r\n    " +
"</table>\r\n    <table border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\r\n    " +
"  <tr> \r\n        <td width=\"509\" height=\"19\" colspan=\"3\"><img src=\"/im" +
"g/3.jpg\" width=\"509\" height=\"19\"></td>\r\n        <td rowspan=\"2\" width=" +
"\"271\" height=\"47\"><img src=\"/img/3a.jpg\" width=\"268\" height=\"47\"></td>" +
"\r\n      </tr>\r\n      <tr> \r\n        <td width=\"237\" height=\"28\"><img s" +
"rc=\"/img/4.jpg\" width=\"237\" height=\"28\"></td>\r\n        <td width=\"211\" " +
"height=\"28\"> <table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"21" +
"1\">\r\n            <tr> \r\n              <td height=\"1\"><img src=\"/img/6" +
".jpg\" width=\"211\" height=\"1\"></td>\r\n            </tr>\r\n            <tr" +
"> \r\n              <!--td height=\"27\" background=\"/img/orange.jpg\" valign=" +
"\"bottom\"><img src=\"/img/ct_").getBytes();
  /**
   * Closes the layout tables and writes the footer, so it must be the last chunk sent.
   */
  private static final byte []_text11 =
"                                                                </td>\r\n                                                        <td width=\"15\" background=\"/img/orange.jpg\"><img src=\"/img/sp.gif\" width=\"15\" height=\"1\"></td>\r\n                                                                <td width=\"1\" background=\"/img/bg_ts.jpg\"><img src=\"/img/sp.gif\" width=\"1\" height=\"546\"></td>\r\n                                                </tr>\r\n                                            </table>\r\n                                                </td>\r\n                                                <td width=\"19\" valign=\"top\" background=\"/img/bgn.jpg\"><img src=\"/img/9.jpg\" width=\"19\" height=\"546\"></td>\r\n                                </tr>\r\n                            </table>\r\n                                <table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"777\">\r\n                                <tr>\r\n                                        <td width=\"183\"><img src=\"/img/10.jpg\" width=\"777\" height=\"51\"></td>\r\n                                </tr>\r\n                            </table>\r\n                                </td>\r\n<script language=\"JavaScript\">\r\n<!--\r\nif(!showLeft) document.write('<td width=\"100%\" background=\"/img/bgn.jpg\" valign=\"top\"><table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"100%\"><tr><td width=\"100%\" background=\"/img/bg_all.jpg\"><img src=\"/img/sp.gif\" width=\"1\" height=\"747\"></td><tr></table></td>');\r\n//-->\r\n</script>\r\n                        </tr>\r\n                </table>\r\n                </td>\r\n        </tr>\r\n</table>\r\n<table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"100%\">\r\n        <tr>\r\n                <td background=\"/img/bg_bot.jpg\"><img src=\"/img/sp.gif\" width=\"1\" height=\"1\"></td>\r\n        </tr>\r\n</table>\r\n<script language=\"JavaScript\">\r\n<!--\r\ndocument.write(\"<table border=\\\"0\\\" cellpadding=\\\"0\\\" cellspacing=\\\"0\\\" width=\\\"\"+hsize+\"\\\">\");\r\n//-->\r\n</script>\r\n        <tr>\r\n          <td height=\"26\" class=\"ftext\" align=\"right\">&copy;&nbsp;Copyright Acme Widgets Inc., All Rights Reserved</td>\r\n          <td height=\"26\" class=\"ftext\" width=\"30px\">&nbsp;</td>\r\n        </tr>\r\n</table>\r\n</body>\r\n</html>\r\n\r\n".getBytes();
  private static final byte []_text3 =
(".jpg\" height=\"21\"></td-->\r\n              <td height=\"27\" background=\"/im" +
"g/orange.jpg\" valign=\"top\"><span class=\"ct\">").getBytes();
  /**
   * Carries the menu and opens the main text cell; everything printed after it appears in the page
   * body.
   */
  private static final byte []_text4 =
("</span></td>\r\n            </tr>\r\n          </table></td>\r\n        <td wid" +
"th=\"61\" height=\"28\"><img src=\"/img/5.jpg\" width=\"61\" height=\"28\"></td>" +
"\r\n      </tr>\r\n    </table>\r\n    <!-- menu -->\r\n    <table border=\"0\" " +
"cellpadding=\"0\" cellspacing=\"0\">\r\n      <tr> \r\n        <td><img src=\"/i" +
"mg/m_l.jpg\" width=\"117\" height=\"20\"></td>\r\n        <td><a href=\"index.js" +
"p\"><img src=\"/img/m2_home.jpg\" width=\"43\" height=\"20\" border=\"0\" alt=" +
"\"Home\"></a></td>\r\n        <td><a href=\"about.jsp\"><img src=\"/img/m_about" +
".jpg\" width=\"45\" height=\"20\" border=\"0\" alt=\"About\"></a></td>\r\n      " +
"  <td><a href=\"philosophy.jsp\"><img src=\"/img/m_phylosophy.jpg\" width=\"70\" h" +
"eight=\"20\" border=\"0\" alt=\"Phylosophy\"></a></td>\r\n        <td><a href=" +
"\"javascript:tour()\"><img src=\"/img/m_tour.jpg\" width=\"73\" height=\"20\" bor" +
"der=\"0\" alt=\"Take A Tour\"></a></td>\r\n        <td><a href=\"tribe.jsp\"><im" +
"g src=\"/img/m_tribe.jpg\" width=\"78\" height=\"20\" border=\"0\" alt=\"Agents " +
"Tribe\"></a></td>\r\n        <td><a href=\"aiagent.jsp\"><img src=\"/img/m_aiage" +
"nt.jpg\" width=\"76\" height=\"20\" border=\"0\" alt=\"Get AI Agent\"></a></td>" +
"\r\n        <td><a href=\"help.jsp\"><img src=\"/img/m_faq.jpg\" width=\"64\" hei" +
"ght=\"20\" border=\"0\" alt=\"Help/FAQ\"></a></td>\r\n        <td><a href=\"ne" +
"ws.jsp\"><img src=\"/img/m_news.jpg\" width=\"44\" height=\"20\" border=\"0\" al" +
"t=\"News\"></a></td>\r\n        <td><a href=\"forum.jsp\"><img src=\"/img/m_foru" +
"m.jpg\" width=\"48\" height=\"20\" border=\"0\" alt=\"Forum\"></a></td>\r\n     " +
"   <td><a href=\"purchase.jsp\"><img src=\"/img/m_purchase.jpg\" width=\"62\" heig" +
"ht=\"20\" border=\"0\" alt=\"Purchase\"></a></td>\r\n        <td><a href=\"conta" +
"ct.jsp\"><img src=\"/img/m2_contact.jpg\" width=\"54\" height=\"20\" border=\"0\"" +
" alt=\"Contact\"></a></td>\r\n        <td><img src=\"/img/m_r.jpg\" width=\"3\" " +
"height=\"20\"></td>\r\n      </tr>\r\n    </table>\r\n    <!-- /menu -->\r\n   " +
" <table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"777\">\r\n      <" +
"tr> \r\n        <td width=\"183\"><img src=\"/img/7.jpg\" width=\"777\" height=" +
"\"4\"></td>\r\n      </tr>\r\n    </table><table border=\"0\" cellpadding=\"0\" c" +
"ellspacing=\"0\">\r\n    <tr> \r\n      <td width=\"217\" background=\"/img/bg_lt" +
".jpg\" valign=\"top\"><img src=\"/img/8.jpg\" width=\"217\" height=\"421\"></td>" +
"\r\n      <td width=\"541\" background=\"/img/orange.jpg\" valign=\"top\"><table bor" +
"der=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"541\"> \r\n        <tr> \r\n " +
"         <td width=\"1\" background=\"/img/bg_ts.jpg\" valign=\"top\"><img src=\"/im" +
"g/finger1.jpg\" width=\"1\" height=\"6\" vspace=\"30\"></td>\r\n          <td widt" +
"h=\"15\" background=\"/img/orange.jpg\" valign=\"top\"><img src=\"/img/finger2.jp" +
"g\" width=\"4\" height=\"6\" vspace=\"30\"></td>\r\n          <td width=\"509\" b" +
"ackground=\"\" valign=\"top\" class=\"wtext\"> \r\n            <!-- main text -->\r" +
"\n          \r\n").getBytes();
  /**
   * A single line break, written several times between script steps.
   */
  private static final byte []_text0 =
"\r\n".getBytes();
  /**
   * Ends the value attribute of the second radio button, which is labelled text, and closes the
   * form.
   */
  private static final byte []_text8 =
("\">&nbsp;text\r\n</td>\r\n<td style=\"width:10px\"><br></td>\r\n<td valign=\"midd" +
"le\">\r\n  <input type=\"image\" src=\"/btn/Subscribe_Me.gif\" alt=\"Subscribe M" +
"e\" title=\"Subscribe Me\">\r\n</td>\r\n</form></tr>\r\n</table>\r\n").getBytes();

  /**
   * Escapes the five characters that are special in HTML text and in quoted attributes, so "a<\"b"
   * becomes "a&lt;&quot;b". A null argument throws NullPointerException at s.length().
   */
  private static String escapeHtml(String s)
  {
    // Sizes the buffer to the input length; escaped characters grow it, so this is only a starting
    // capacity.
    StringBuffer sb = new StringBuffer(s.length());
    for (int i = 0; i < s.length(); i++) {
      char c = s.charAt(i);
      switch (c) {
        case '<': sb.append("&lt;"); break;
        case '>': sb.append("&gt;"); break;
        case '&': sb.append("&amp;"); break;
        case '"': sb.append("&quot;"); break;
        // Uses a numeric character reference for the apostrophe.
        case '\'': sb.append("&#39;"); break;
        default: sb.append(c);
      }
    }
    return sb.toString();
  }

  /**
   * With the list emptied, _caucho_isModified can only return true through isDead or a version
   * mismatch.
   */
  protected void _caucho_clearDepends()
  {
    depends.clear();
  }
  
  public LineMap _caucho_getLineMap()
  {
    return lineMap;
  }

  /**
   * Returns true if the page was destroyed, if the runtime version id differs from the constant
   * built into this class, or if any recorded dependency reports a change. Otherwise it returns
   * false.
   */
  public boolean _caucho_isModified()
  {
    if (isDead)
      return true;
    if (CauchoSystem.getVersionId() != 2057024151L) {
      return true;
    }
    // Walks the list from last to first and stops at the first modified entry.
    for (int i = depends.size() - 1; i >= 0; i--) {
      Depend depend = (Depend) depends.get(i);
      if (depend.isModified()) {
        return true;
      }
    }
    return false;
  }

  /**
   * Always returns 0, whatever the state of the dependencies.
   */
  public long _caucho_lastModified()
  {
    return 0;
  }

  public void _jspService(javax.servlet.http.HttpServletRequest request,
                          javax.servlet.http.HttpServletResponse response)
    throws java.io.IOException, javax.servlet.ServletException
  {
    
    // Requests a page context that uses the session, has an 8192-byte output buffer and flushes
    // automatically; the finally block at the end of this method releases it.
    QPageContext pageContext = (QPageContext) QJspFactory.create().getPageContext(this, request, response, null, true, 8192, true);
    
    javax.servlet.jsp.JspWriter out = pageContext.getOut();
    javax.servlet.ServletConfig config = getServletConfig();
    _news__jsp _jsp_parent_0 = this;
    javax.servlet.http.HttpSession session = pageContext.getSession();
    javax.servlet.ServletContext application = pageContext.getServletContext();
  
    // Set before any output is written, so the header goes out with the first flushed buffer.
    response.setContentType("text/html");

    try {
      // Only line breaks are written before the cache headers below, far less than the 8192-byte
      // buffer, so the response is not yet committed when those headers are set.
      pageContext.write(_text0, 0, _text0.length);
      pageContext.write(_text0, 0, _text0.length);

// Printed twice further down: once into the commented-out image source and once into the header
// span.
String title="News";
      
      pageContext.write(_text0, 0, _text0.length);

// Expires 0 together with the two no-cache headers asks browsers and proxies not to reuse this
// page, so a repeated subscription post is processed again.
response.setDateHeader("Expires", 0);
response.setHeader("Cache-Control", "no-cache, must-revalidate");
response.setHeader("Pragma", "no-cache");

      pageContext.write(_text1, 0, _text1.length);

// Output of the included page appears between the title element and the stylesheet link.
pageContext.include("/metadata.jsp");

      pageContext.write(_text2, 0, _text2.length);
      out.print(title);
      pageContext.write(_text3, 0, _text3.length);
      out.print( title );
      pageContext.write(_text4, 0, _text4.length);
 // error message of last operation
String err = null;

// suscription ?
Subscriber subscriber = null;
// A subcribeEmail parameter is present only when the form was posted. Without it, subscriber stays
// null and the form is shown.
String subcribeEmail = request.getParameter("subcribeEmail");
if ( subcribeEmail != null ) {
  subcribeEmail = subcribeEmail.trim();
  // Takes effect only if parsing succeeds; a failed parse skips the subscribe call altogether.
  int subcribeFormat = 0;
  try {
    // will ger an exceoption is subscribeFormat is null
    subcribeFormat = Integer.parseInt(request.getParameter("subcribeFormat"));
    // Creates a fresh subscribe controller for this call. Any exception in parsing, lookup or
    // subscribing leaves subscriber null, which shows the form again.
    subscriber = EJBGetter.getSubscribeCtrlHome().create().subscribe( subcribeEmail, subcribeFormat );
  } catch( Exception me ) {
    // getMessage may return null, in which case err stays null and nothing is printed.
    err = me.getMessage();
  }
  if ( err != null ) {
    // The message is HTML-escaped with escapeHtml before it is written into the page body.
    out.println( escapeHtml( err ) );
  }
}

      pageContext.write(_text5, 0, _text5.length);
// A null subscriber covers both cases: no email was posted, or the subscription attempt threw.
if ( subscriber == null ) {
      pageContext.write(_text6, 0, _text6.length);
 // Value of the html radio button, which _text7 marks as checked by default.
 out.print( 2 );
      pageContext.write(_text7, 0, _text7.length);
 // Value of the text radio button.
 out.print( 1 );
      pageContext.write(_text8, 0, _text8.length);
} else {
      pageContext.write(_text9, 0, _text9.length);
}
      pageContext.write(_text10, 0, _text10.length);

// loop over news
NewsCtrl ctrl = EJBGetter.getNewsCtrlHome().create();
// The news control is created per request and removed after its XML list is transformed, also when that fails.
try {
  // Applies newsList.xsl to the XML from xmlList, passing the request along, and prints the result
  // into the main text cell.
  out.println( XMLTransformer.transform( "newsList.xsl", ctrl.xmlList(), request ) );
} finally {
  ctrl.remove();
}

      pageContext.write(_text0, 0, _text0.length);
      // Sent after the news list so the layout closes in order.
      pageContext.write(_text11, 0, _text11.length);
    } catch (Throwable e) {
      // Any Throwable from the page body, including failures from the subscription or news calls,
      // is handed to the page context for error handling.
      pageContext.handlePageException(e);
    } finally {
      // Runs on every path, so the page context is always released, including after an error has
      // been handled.
      JspFactory.getDefaultFactory().releasePageContext(pageContext);
    }
  }

  public void destroy()
  {
    // Set before the parent destroy runs, so any later modification check already sees the page as
    // dead.
    isDead = true;
    super.destroy();
  }
  

  public void init(LineMap lineMap, Path appDir) throws ServletException
  {
    Path resinHome = CauchoSystem.getResinHome();
    
    

MergePath mergePath = new MergePath();
mergePath.addMergePath(appDir);
mergePath.addMergePath(resinHome);
mergePath.addClassPath(getClass().getClassLoader());


    // Built in init, returned by _caucho_getLineMap, and relates positions in news.jsp and
    // header.jsp to lines of this class.
    this.lineMap = new LineMap("_news__jsp.java", "/var/www.example/news.jsp");
    
    this.lineMap.add("/news.jsp", 2, 1);
this.lineMap.add(1, 27);
this.lineMap.add(4, 31);
this.lineMap.add("/header.jsp", 1, 31);
this.lineMap.add(10, 37);
this.lineMap.add(53, 39);
this.lineMap.add(54, 41);
this.lineMap.add("/var/www.example/news.jsp", 5, 43);
this.lineMap.add(32, 62);
this.lineMap.add(33, 64);
this.lineMap.add(41, 66);
this.lineMap.add(46, 68);
this.lineMap.add(52, 70);
this.lineMap.add(57, 76);

    Path path;
    Depend depend;

    // Each Depend records a file under appDir with a fixed timestamp and length.
    // _caucho_isModified asks each one whether its file has changed since then.
    path = appDir.lookup("header.jsp");
    depend = new Depend(path, 1060232446000L, 5547);
    depends.add(depend);
    path = appDir.lookup("footer.jsp");
    depend = new Depend(path, 1060232446000L, 2174);
    depends.add(depend);
    path = appDir.lookup("news.jsp");
    depend = new Depend(path, 1060232446000L, 2293);
    depends.add(depend);
  }
}
