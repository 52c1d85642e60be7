/*
 * Serves the Characters page of the tribe section through Resin's JSP classes. _jspService writes
 * a fixed run of prebuilt byte chunks and splices in dynamic text between them: the page title,
 * the output of an included /metadata.jsp, and a size from FileSize for each of nine downloadable
 * character files. init has to run before requests. It builds the line map and fills
 * _caucho_depends with four source-file Depend records. _caucho_isModified then reads those
 * records, the dead flag that destroy sets and the Resin version id to tell the container whether
 * the page is stale. The chunks are written in ascending order of their numeric suffix.
 */
import com.caucho.java.LineMap;
import com.caucho.jsp.JavaPage;
import com.caucho.jsp.QJspFactory;
import com.caucho.jsp.QPageContext;
import com.caucho.util.CauchoSystem;
import com.caucho.vfs.Depend;
import com.caucho.vfs.MergePath;
import com.caucho.vfs.Path;

import java.io.IOException;
import java.util.ArrayList;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;

import util.FileSize;

/**
 * Extends JavaPage so the container can call init, _jspService and destroy on one instance. The
 * instance fields hold state shared by those calls, while the byte chunks are static and shared by
 * every instance.
 */
public class _tribe__jsp extends JavaPage
{
  /**
   * Set only by destroy. Once it is true, _caucho_isModified reports the page as stale without
   * looking at any dependency.
   */
  private boolean _caucho_isDead;
  /**
   * Null until init assigns it, so a _caucho_getLineMap call made before init returns null.
   */
  private LineMap _caucho_line_map;
  /**
   * Raw list of Depend objects: init appends four and _caucho_clearDepends empties it.
   * _caucho_isModified casts every element to Depend, so adding any other type would fail there
   * with a ClassCastException.
   */
  private ArrayList _caucho_depends = new ArrayList();

  /**
   * Each static chunk is encoded once, at class load, with String.getBytes(), which uses the
   * platform default charset. The chunks are declared out of order; their numeric suffix gives the
   * order in which _jspService writes them. This one closes the span opened at the end of
   * _jsp_string3, draws the top menu and opens the main text cell.
   */
  private static byte []_jsp_string4 = "</span></td>\r\n            </tr>\r\n          </table></td>\r\n        <td width=\"61\" height=\"28\"><img src=\"/img/5.jpg\" width=\"61\" height=\"28\"></td>\r\n      </tr>\r\n    </table>\r\n    <!-- menu -->\r\n    <table border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\r\n      <tr> \r\n        <td><img src=\"/img/m_l.jpg\" width=\"117\" height=\"20\"></td>\r\n        <td><a href=\"index.jsp\"><img src=\"/img/m2_home.jpg\" width=\"43\" height=\"20\" border=\"0\" alt=\"Home\"></a></td>\r\n        <td><a href=\"about.jsp\"><img src=\"/img/m_about.jpg\" width=\"45\" height=\"20\" border=\"0\" alt=\"About\"></a></td>\r\n        <td><a href=\"philosophy.jsp\"><img src=\"/img/m_phylosophy.jpg\" width=\"70\" height=\"20\" border=\"0\" alt=\"Phylosophy\"></a></td>\r\n        <td><a href=\"javascript:tour()\"><img src=\"/img/m_tour.jpg\" width=\"73\" height=\"20\" border=\"0\" alt=\"Take A Tour\"></a></td>\r\n        <td><a href=\"tribe.jsp\"><img src=\"/img/m_tribe.jpg\" width=\"78\" height=\"20\" border=\"0\" alt=\"Agents Tribe\"></a></td>\r\n        <td><a href=\"aiagent.jsp\"><img src=\"/img/m_aiagent.jpg\" width=\"76\" height=\"20\" border=\"0\" alt=\"Get AI Agent\"></a></td>\r\n        <td><a href=\"help.jsp\"><img src=\"/img/m_faq.jpg\" width=\"64\" height=\"20\" border=\"0\" alt=\"Help/FAQ\"></a></td>\r\n        <td><a href=\"news.jsp\"><img src=\"/img/m_news.jpg\" width=\"44\" height=\"20\" border=\"0\" alt=\"News\"></a></td>\r\n        <td><a href=\"forum.jsp\"><img src=\"/img/m_forum.jpg\" width=\"48\" height=\"20\" border=\"0\" alt=\"Forum\"></a></td>\r\n        <td><a href=\"purchase.jsp\"><img src=\"/img/m_purchase.jpg\" width=\"62\" height=\"20\" border=\"0\" alt=\"Purchase\"></a></td>\r\n        <td><a href=\"contact.jsp\"><img src=\"/img/m2_contact.jpg\" width=\"54\" height=\"20\" border=\"0\" alt=\"Contact\"></a></td>\r\n        <td><img src=\"/img/m_r.jpg\" width=\"3\" height=\"20\"></td>\r\n      </tr>\r\n    </table>\r\n    <!-- /menu -->\r\n    <table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"777\">\r\n      <tr> \r\n        <td width=\"183\"><img src=\"/img/7.jpg\" width=\"777\" height=\"4\"></td>\r\n      </tr>\r\n    </table><table border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\r\n    <tr> \r\n      <td width=\"217\" background=\"/img/bg_lt.jpg\" valign=\"top\"><img src=\"/img/8.jpg\" width=\"217\" height=\"421\"></td>\r\n      <td width=\"541\" background=\"/img/orange.jpg\" valign=\"top\"><table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"541\"> \r\n        <tr> \r\n          <td width=\"1\" background=\"/img/bg_ts.jpg\" valign=\"top\"><img src=\"/img/finger1.jpg\" width=\"1\" height=\"6\" vspace=\"30\"></td>\r\n          <td width=\"15\" background=\"/img/orange.jpg\" valign=\"top\"><img src=\"/img/finger2.jpg\" width=\"4\" height=\"6\" vspace=\"30\"></td>\r\n          <td width=\"509\" background=\"\" valign=\"top\" class=\"wtext\"> \r\n            <!-- main text -->\r\n           \r\n".getBytes();
  /**
   * Written after Zuppurr's size. It closes that cell with Zuppurr's download link, then opens the
   * Zook entry and stops at "File size: " so the next print fills it in.
   */
  private static byte []_jsp_string14 = "</td>\r\n      <td align=\"right\"><a href=\"/download/zuppurr.acs\"><img src=\"/btn/Download.gif\" border=\"0\" alt=\"Download\"></a></div></td>\r\n      </tr></table>\r\n  </tr>\r\n</table>\r\n<table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"509\">\r\n  <tr> \r\n    <td><img src=\"img/sp.gif\" width=\"1\" height=\"15\"></td>\r\n  </tr>\r\n  <tr> \r\n    <td height=\"1\" background=\"img/h_dot.jpg\"><img src=\"img/sp.gif\" width=\"1\" height=\"1\"></td>\r\n  </tr>\r\n  <tr> \r\n    <td><img src=\"img/sp.gif\" width=\"1\" height=\"15\"></td>\r\n  </tr>\r\n</table>\r\n<table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"509\">\r\n  <tr> \r\n    <td width=\"160\" align=\"center\" valign=\"top\"><img src=\"img/ag5.gif\" width=\"128\" height=\"128\"><br> \r\n    <td class=\"wtext\" valign=\"top\"> \r\n    <td class=\"wtext\" valign=\"top\"><span class=\"ytext2\"><b>Zook</b></span><br> \r\n      <br>\r\n      As adorable and cute as he is, Zook BELIEVES there is more to LIFE. RED \r\n      flag is the NAME and SAUCER flying one of many GAMES he likes to play. With \r\n      the help of his multi-layered USERS, Zook will ASSIST without the COLOUR \r\n      master knowing which SWITCH to hit. \r\n      <table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"100%\"><tr>\r\n      <td align=\"left\" valign=\"bottom\" class=\"wtext\">File size: ".getBytes();
  /**
   * Opens html, head and the title element. The metadata include comes right after it, so the
   * included output lands inside head.
   */
  private static byte []_jsp_string1 = "\r\n<html>\r\n<!-- Creation date: 11/11/2002 -->\r\n<head>\r\n<title>AI Agent Application</title>\r\n".getBytes();
  /**
   * Follows FuZion's size with FuZion's download link, then opens the GuZ entry and ends at "File
   * size: ".
   */
  private static byte []_jsp_string11 = "</td>\r\n      <td align=\"right\"><a href=\"/download/fuzion.acs\"><img src=\"/btn/Download.gif\" border=\"0\" alt=\"Download\"></a></div></td>\r\n      </tr></table>\r\n    </tr>\r\n</table>\r\n<table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"509\">\r\n  <tr> \r\n    <td><img src=\"img/sp.gif\" width=\"1\" height=\"15\"></td>\r\n  </tr>\r\n  <tr> \r\n    <td height=\"1\" background=\"img/h_dot.jpg\"><img src=\"img/sp.gif\" width=\"1\" height=\"1\"></td>\r\n  </tr>\r\n  <tr> \r\n    <td><img src=\"img/sp.gif\" width=\"1\" height=\"15\"></td>\r\n  </tr>\r\n</table>\r\n<table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"509\">\r\n  <tr> \r\n    <td width=\"160\" align=\"center\" valign=\"top\"><img src=\"img/ag8.gif\" width=\"128\" height=\"128\"><br> \r\n    <td class=\"wtext\" valign=\"top\"><span class=\"ytext2\"><b>GuZ</b></span><br> \r\n      <br>\r\n      A recent graduate of telAngelix starfleet resistance, GuZ is on the run. \r\n      Every command that has function to his flying operation is available for \r\n      use. The unknown similarity between GuZ and his partners in crime can only \r\n      be determined by those users closest to him.<br><br> \r\n      <table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"100%\"><tr>\r\n      <td align=\"left\" valign=\"bottom\" class=\"wtext\">File size: ".getBytes();
  /**
   * Follows GuZ's size with GuZ's download link, then opens the Zeed entry and ends at "File size:
   * ".
   */
  private static byte []_jsp_string12 = "</td>\r\n      <td align=\"right\"><a href=\"/download/guz.acs\"><img src=\"/btn/Download.gif\" border=\"0\" alt=\"Download\"></a></div></td>\r\n      </tr></table>\r\n    </tr>\r\n</table>\r\n<table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"509\">\r\n  <tr> \r\n    <td><img src=\"img/sp.gif\" width=\"1\" height=\"15\"></td>\r\n  </tr>\r\n  <tr> \r\n    <td height=\"1\" background=\"img/h_dot.jpg\"><img src=\"img/sp.gif\" width=\"1\" height=\"1\"></td>\r\n  </tr>\r\n  <tr> \r\n    <td><img src=\"img/sp.gif\" width=\"1\" height=\"15\"></td>\r\n  </tr>\r\n</table>\r\n<table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"509\">\r\n  <tr> \r\n    <td width=\"160\" align=\"center\" valign=\"top\"><img src=\"img/ag6.gif\" width=\"128\" height=\"128\"><br> \r\n    <td class=\"wtext\" valign=\"top\"> <span class=\"ytext2\"><b>Zeed</b></span><br> \r\n      <br>\r\n      The precocious Zeed is perhaps the most POTENT of all POTIONS positioned \r\n      among aiagents. He is often discovered under the boardwalk by moms and dads \r\n      alike. The green thumbs usually FIND success amongst the most SELFLESS of \r\n      \u0093potted\u0094 PLANTS.<br><br>\r\n      <table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"100%\"><tr>\r\n      <td align=\"left\" valign=\"bottom\" class=\"wtext\">File size: ".getBytes();
  /**
   * Final chunk, closing the layout tables, body and html. Its scripts read showLeft and hsize,
   * which this class never defines; they must come from the page's included scripts.
   */
  private static byte []_jsp_string16 = "                                                                </td>\r\n                                                        <td width=\"15\" background=\"/img/orange.jpg\"><img src=\"/img/sp.gif\" width=\"15\" height=\"1\"></td>\r\n                                                                <td width=\"1\" background=\"/img/bg_ts.jpg\"><img src=\"/img/sp.gif\" width=\"1\" height=\"546\"></td>\r\n                                                </tr>\r\n                                            </table>\r\n                                                </td>\r\n                                                <td width=\"19\" valign=\"top\" background=\"/img/bgn.jpg\"><img src=\"/img/9.jpg\" width=\"19\" height=\"546\"></td>\r\n                                </tr>\r\n                            </table>\r\n                                <table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"777\">\r\n                                <tr>\r\n                                        <td width=\"183\"><img src=\"/img/10.jpg\" width=\"777\" height=\"51\"></td>\r\n                                </tr>\r\n                            </table>\r\n                                </td>\r\n<script language=\"JavaScript\">\r\n<!--\r\nif(!showLeft) document.write('<td width=\"100%\" background=\"/img/bgn.jpg\" valign=\"top\"><table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"100%\"><tr><td width=\"100%\" background=\"/img/bg_all.jpg\"><img src=\"/img/sp.gif\" width=\"1\" height=\"747\"></td><tr></table></td>');\r\n//-->\r\n</script>\r\n                        </tr>\r\n                </table>\r\n                </td>\r\n        </tr>\r\n</table>\r\n<table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"100%\">\r\n        <tr>\r\n                <td background=\"/img/bg_bot.jpg\"><img src=\"/img/sp.gif\" width=\"1\" height=\"1\"></td>\r\n        </tr>\r\n</table>\r\n<script language=\"JavaScript\">\r\n<!--\r\ndocument.write(\"<table border=\\\"0\\\" cellpadding=\\\"0\\\" cellspacing=\\\"0\\\" width=\\\"\"+hsize+\"\\\">\");\r\n//-->\r\n</script>\r\n        <tr>\r\n          <td height=\"26\" class=\"ftext\" align=\"right\">&copy;&nbsp;Copyright Northwind Labs, All Rights Reserved</td>\r\n          <td height=\"26\" class=\"ftext\" width=\"30px\">&nbsp;</td>\r\n        </tr>\r\n</table>\r\n</body>\r\n</html>\r\n\r\n".getBytes();
  /**
   * Intro text and the first entry, AZra. It ends at "File size: ", so the size printed next
   * belongs to azra.acs.
   */
  private static byte []_jsp_string6 = "\r\n<br>\r\nThis page contains only pluggable Character files for registered AI Agent Application.<br>\r\n<br>\r\n<a href=\"http://www.microsoft.com/products/msagent/default.asp\" target=\"_blank\"><img src=\"/img/agent_button.gif\" width=\"87\" height=\"31\" border=\"0\"></a><br>\r\nAIAGENT can import any character which is based on Microsoft&reg; Agent technology \r\n<br>\r\nand use it as its agents. You can find many more Microsoft characters <a href=\"http://www.msagentring.org\"target=\"_blank\" class=\"bylink\">here</a>. \r\n<br>\r\n<br>\r\n<br>\r\n<table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"509\">\r\n  <tr> \r\n    <td width=\"160\" align=\"center\" valign=\"top\"><img src=\"img/ag1.gif\" width=\"128\" height=\"128\"><br> \r\n    <td class=\"wtext\" valign=\"top\"> <span class=\"ytext2\"><b>AZra</b></span><br> \r\n      <br>\r\n      The aiagent known as AZra can help you become a STARRY first lady. Her red \r\n      hair and blue were designed by a COLOUR MASTER desperate to achieve notoriety. \r\n      A combination peacock blue hat with matching shoes is only the INITIALIZATION \r\n      of color immersion within AZra\u0092s unlimited ability. Her users will be afforded \r\n      ample profiles promising UNRIVALLED indemnities wheresoever they ACHIEVE \r\n      PRIORITY AZra\u0092s contribution.<br>\r\n      <table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"100%\"><tr>\r\n      <td align=\"left\" valign=\"bottom\" class=\"wtext\">File size: ".getBytes();
  /**
   * Follows GooGoosh's size with its download link, then opens the Zamba entry and ends at "File
   * size: ".
   */
  private static byte []_jsp_string9 = "</td>\r\n          <td align=\"right\"><a href=\"/download/googoosh.acs\"><img src=\"/btn/Download.gif\" border=\"0\" alt=\"Download\"></a></td>\r\n        </tr>\r\n      </table>\r\n  </tr>\r\n</table>\r\n<table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"509\">\r\n  <tr> \r\n    <td><img src=\"img/sp.gif\" width=\"1\" height=\"15\"></td>\r\n  </tr>\r\n  <tr> \r\n    <td height=\"1\" background=\"img/h_dot.jpg\"><img src=\"img/sp.gif\" width=\"1\" height=\"1\"></td>\r\n  </tr>\r\n  <tr> \r\n    <td><img src=\"img/sp.gif\" width=\"1\" height=\"15\"></td>\r\n  </tr>\r\n</table>\r\n<table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"509\">\r\n  <tr> \r\n    <td width=\"160\" align=\"center\" valign=\"top\"><img src=\"img/ag3.gif\" width=\"128\" height=\"128\"><br> \r\n    <td class=\"wtext\" valign=\"top\"><span class=\"ytext2\"><b>Zamba</b></span><br>\r\n      <br>\r\n      The \u0093tassle\u0094 version of Zamba is SEEKING WISDOM and requires devoted users. \r\n      Only the most patient and understanding PERSONS will achieve the ULTIMATE \r\n      application of his KNOWLEDGE. Before he was Granted PROFESSOR status, users \r\n      were allowed to INQUIRE without preJUDGEMENT.<br> \r\n      <table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"100%\"><tr>\r\n      <td align=\"left\" valign=\"bottom\" class=\"wtext\">File size: ".getBytes();
  /**
   * A bare CRLF, written twice before the head markup.
   */
  private static byte []_jsp_string0 = "\r\n".getBytes();
  /**
   * Follows Zamba's size with Zamba's download link, then opens the FuZion entry and ends at "File
   * size: ".
   */
  private static byte []_jsp_string10 = "</td>\r\n      <td align=\"right\"><a href=\"/download/zamba.acs\"><img src=\"/btn/Download.gif\" border=\"0\" alt=\"Download\"></a></div></td>\r\n      </tr></table>\r\n  </tr>\r\n</table>\r\n<table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"509\">\r\n  <tr> \r\n    <td><img src=\"img/sp.gif\" width=\"1\" height=\"15\"></td>\r\n  </tr>\r\n  <tr> \r\n    <td height=\"1\" background=\"img/h_dot.jpg\"><img src=\"img/sp.gif\" width=\"1\" height=\"1\"></td>\r\n  </tr>\r\n  <tr> \r\n    <td><img src=\"img/sp.gif\" width=\"1\" height=\"15\"></td>\r\n  </tr>\r\n</table>\r\n<table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"509\">\r\n  <tr> \r\n    <td width=\"160\" align=\"center\" valign=\"top\"><img src=\"img/ag4.gif\" width=\"128\" height=\"128\"><br> \r\n    <td class=\"wtext\" valign=\"top\"> <span class=\"ytext2\"><b>FuZion</b></span><br> \r\n      <br>\r\n      FuZion is a highlighter LIGHT. He is looking for the POWERFULL USERS. The \r\n      red flag is his SECRET WEAPON of choice. Although he likes to travel across \r\n      RED WAVES ALONE, if he likes a new user he can sometimes be convinced to \r\n      bring them along. FuZion is very CHOOSY about revealing other weapons to \r\n      magicians requesting ACCESS.\r\n      <table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"100%\"><tr>\r\n      <td align=\"left\" valign=\"bottom\" class=\"wtext\">File size: ".getBytes();
  /**
   * Follows Zeed's size with Zeed's download link, then opens the Zuppurr entry and ends at "File
   * size: ".
   */
  private static byte []_jsp_string13 = "</td>\r\n      <td align=\"right\"><a href=\"/download/zeed.acs\"><img src=\"/btn/Download.gif\" border=\"0\" alt=\"Download\"></a></div></td>\r\n      </tr></table>\r\n  </tr>\r\n</table>\r\n<table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"509\">\r\n  <tr> \r\n    <td><img src=\"img/sp.gif\" width=\"1\" height=\"15\"></td>\r\n  </tr>\r\n  <tr> \r\n    <td height=\"1\" background=\"img/h_dot.jpg\"><img src=\"img/sp.gif\" width=\"1\" height=\"1\"></td>\r\n  </tr>\r\n  <tr> \r\n    <td><img src=\"img/sp.gif\" width=\"1\" height=\"15\"></td>\r\n  </tr>\r\n</table>\r\n<table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"509\">\r\n  <tr> \r\n    <td width=\"160\" align=\"center\" valign=\"top\"><img src=\"img/ag7.gif\" width=\"128\" height=\"128\"><br> \r\n    <td class=\"wtext\" valign=\"top\"> <span class=\"ytext2\"><b>Zuppurr</b></span><br> \r\n      <br>\r\n      The \u0093crescent\u0094 moon of this Zuppurr is really a ghost. BLACK CAT is never \r\n      gone for long, and she ALWAYS remains in TUNE. The best part about becoming \r\n      a Zuppurr-adoring USER is that the upward trajectory cannot be underscored.<br><br> \r\n      <table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"100%\"><tr>\r\n      <td align=\"left\" valign=\"bottom\" class=\"wtext\">File size: ".getBytes();
  /**
   * Characters/Brains sub-menu. It is written straight after _jsp_string4 with no dynamic text
   * between them.
   */
  private static byte []_jsp_string5 = "<table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"509\">\r\n  <tr><td colspan=\"99\" height=\"2\"><img src=\"/img/sp.gif\" height=\"2\"></td></tr>\r\n  <tr> \r\n    <td> \r\n      <!-- top tribe menu -->\r\n      <table border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\r\n        <tr> \r\n          <td class=\"ytext\"><a href=\"tribe.jsp\" class=\"mlink\">Characters</a></td>\r\n          <td width=\"11\" align=\"center\" class=\"wtext\">|</td>\r\n          <td class=\"ytext\"><a href=\"brains.jsp\" class=\"mlink\">Brains</a></td>\r\n        </tr>\r\n      </table>\r\n      <!-- /top tribe menu -->\r\n    </td>\r\n  </tr>\r\n  <tr> \r\n    <td height=\"2\" colspan=\"2\"><img src=\"img/sp.gif\" width=\"1\" height=\"2\"></td>\r\n  </tr>\r\n  <tr> \r\n    <td height=\"1\" colspan=\"2\" background=\"img/h_dot.jpg\"><img src=\"img/sp.gif\" width=\"1\" height=\"1\"></td>\r\n  </tr>\r\n  <tr> \r\n    <td height=\"6\" colspan=\"2\"><img src=\"img/sp.gif\" width=\"1\" height=\"6\"></td>\r\n  </tr>\r\n</table>\r\n\r\n".getBytes();
  /**
   * Stylesheet, scripts and header layout. The chunk stops inside an HTML comment, halfway through
   * an img src attribute, so the title printed next becomes part of that file name. With title
   * "Characters" the browser receives /img/ct_Characters.jpg inside a commented-out cell.
   */
  private static byte []_jsp_string2 = "\r\n<link rel=\"stylesheet\" type=\"text/css\" href=\"/main.css\">\r\n<script language=\"JavaScript\" src=\"/tabsize.js\"></script>\r\n</head>\r\n<body topmargin=\"0\" leftmargin=\"0\" marginwidth=\"0\" marginheight=\"0\" bgcolor=\"#121123\">\r\n<div id=\"overDiv\" style=\"position:absolute; visibility:hidden; z-index:1000;\"></div>\r\n<script language=\"javascript\" src=\"/overlib.js\"></script>\r\n<script language=\"javascript\">\r\n  function hint(text) {return overlib(text, FGCOLOR, '#FFDF01', BGCOLOR, '#800000', BORDER, '1');}\r\n</script><table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"100%\">\r\n<tr> \r\n  <td background=\"/img/bg_all.jpg\" style=\"background-repeat: repeat-x\"> <script language=\"JavaScript\">\r\n<!--\r\nfunction tour() {\r\n  window.open(\"tour.jsp\",\"\",\"toolbar=no, scrollbars=no, width=550, height=400\");\r\n}\r\ndocument.write(\"<table border=\\\"0\\\" cellpadding=\\\"0\\\" cellspacing=\\\"0\\\" width=\\\"\"+hsize+\"\\\">\");\r\n//-->\r\n</script> \r\n<tr> \r\n  <script language=\"JavaScript\">\r\n<!--\r\nif(showLeft) document.write('<td width=\"100%\" background=\"/img/left2.jpg\" valign=\"top\"><table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"100%\"><tr><td width=\"100%\" background=\"/img/left.jpg\" style=\"background-position:right; background-repeat:no-repeat\"><img src=\"/img/sp.gif\" width=\"1\" height=\"748\"></td><tr></table></td>');\r\n//-->\r\n</script>\r\n  <td width=\"777\" valign=\"top\" background=\"\"> <table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"777\">\r\n      <tr> \r\n        <td width=\"183\"><img src=\"/img/1.jpg\" width=\"183\" height=\"81\"></td>\r\n        <td width=\"594\"><img src=\"/img/2.jpg\" width=\"270\" height=\"81\"><a href=\"index.jsp\"><img src=\"/img/logo.jpg\" width=\"311\" height=\"81\" border=\"0\" alt=\"AI Agent : Buitd Knowledge, Create Power\"></a></td>\r\n      </tr>\r\n    </table>\r\n    <table border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\r\n      <tr> \r\n        <td width=\"509\" height=\"19\" colspan=\"3\"><img src=\"/img/3.jpg\" width=\"509\" height=\"19\"></td>\r\n        <td rowspan=\"2\" width=\"271\" height=\"47\"><img src=\"/img/3a.jpg\" width=\"268\" height=\"47\"></td>\r\n      </tr>\r\n      <tr> \r\n        <td width=\"237\" height=\"28\"><img src=\"/img/4.jpg\" width=\"237\" height=\"28\"></td>\r\n        <td width=\"211\" height=\"28\"> <table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"211\">\r\n            <tr> \r\n              <td height=\"1\"><img src=\"/img/6.jpg\" width=\"211\" height=\"1\"></td>\r\n            </tr>\r\n            <tr> \r\n              <!--td height=\"27\" background=\"/img/orange.jpg\" valign=\"bottom\"><img src=\"/img/ct_".getBytes();
  /**
   * Follows KaZooo's size with its download link, then opens the GooGoosh entry, whose markup
   * differs from the others, and ends at "File size: ".
   */
  private static byte []_jsp_string8 = "</td>\r\n      <td align=\"right\"><a href=\"/download/kazooo.acs\"><img src=\"/btn/Download.gif\" border=\"0\" alt=\"Download\"></a></div></td>\r\n      </tr></table>\r\n  </tr>\r\n</table>\r\n<table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"509\">\r\n  <tr> \r\n    <td><img src=\"img/sp.gif\" width=\"1\" height=\"15\"></td>\r\n  </tr>\r\n  <tr> \r\n    <td height=\"1\" background=\"img/h_dot.jpg\"><img src=\"img/sp.gif\" width=\"1\" height=\"1\"></td>\r\n  </tr>\r\n  <tr> \r\n    <td><img src=\"img/sp.gif\" width=\"1\" height=\"15\"></td>\r\n  </tr>\r\n</table>\r\n\r\n<table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"509\">\r\n  <tr> \r\n    <td width=\"160\" align=\"center\" valign=\"center\">\r\n      <img src=\"img/googoosh.gif\" width=\"128\" height=\"128\">\r\n    </td>\r\n    <td class=\"wtext\" valign=\"top\"><span class=\"ytext2\"><b>GooGoosh</b></span><br><br>\r\n      This talented Iranian Singer/Legend is praised by many as the Goddess of Persian music.\r\n      Blessed in heart, she sings her soul to each of us. Offered specifically for her fans from\r\n      Her official Web site: <a href=\"http://www.googoosh.com\" class=\"bylink\" target=\"_blank\">www.googoosh.com</a><br>\r\n      This agent will have downloadable info packs (brains) following upcoming personal interviews.<br>\r\n      For those unfamiliar with her legacy, you can look forward to discovering a world of love and\r\n      music while visiting <a href=\"http://www.googoosh.com\" class=\"bylink\" target=\"_blank\">www.googoosh.com</a>\r\n      <table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"100%\">\r\n        <tr>\r\n          <td align=\"left\" valign=\"bottom\" class=\"wtext\">File size: ".getBytes();
  /**
   * Finishes the commented-out tag begun in _jsp_string2 and opens the ct span that receives the
   * second print of the title.
   */
  private static byte []_jsp_string3 = ".jpg\" height=\"21\"></td-->\r\n              <td height=\"27\" background=\"/img/orange.jpg\" valign=\"top\"><span class=\"ct\">".getBytes();
  /**
   * Follows Zook's size with Zook's download link and the closing notes. No dynamic text follows
   * it; _jsp_string16 is written directly after.
   */
  private static byte []_jsp_string15 = "</td>\r\n      <td align=\"right\"><a href=\"/download/zook.acs\"><img src=\"/btn/Download.gif\" border=\"0\" alt=\"Download\"></a></div></td>\r\n      </tr></table>\r\n   </tr>\r\n</table>\r\n<br>\r\n<br>\r\n<br>\r\n<a href=\"http://www.microsoft.com/products/msagent/default.asp\" target=\"_blank\"><img src=\"/img/agent_button.gif\" width=\"87\" height=\"31\" border=\"0\"></a><br>\r\n<br>\r\nAIAGENT can import any character which is based on Microsoft&reg; Agent technology \r\nand use it as its agents.<br>\r\nYou can find many more Microsoft characters <a href=\"http://www.msagentring.org\"target=\"_blank\" class=\"bylink\">here</a>. \r\n<br>\r\n<br>\r\n<span class=\"ytext2\"><b>ATTENTION: MS Character Designers</b></span><br>\r\n<br>\r\nAiAgent can add to your Agents a powerful application which is based on knowledge \r\nmanagement with exceptional features.<br>\r\n<br>\r\nIf you are the MS characters' designer and would like to be featured at this page, \r\nplease send us the info about your characters to <a href=\"mailto:sales@vendor.example\" class=\"bylink\">sales@vendor.example</a>.<br>\r\nPlease have in mind that if you'd like to use this opportunity no membership is \r\nrequired, but you are to be a registered user (purchasing a copy of AI AGENT).<br>\r\n\r\n<br>\r\n".getBytes();
  /**
   * Follows AZra's size with AZra's download link, then opens the KaZooo entry and ends at "File
   * size: ".
   */
  private static byte []_jsp_string7 = "</td>\r\n      <td align=\"right\"><a href=\"/download/azra.acs\"><img src=\"/btn/Download.gif\" border=\"0\" alt=\"Download\"></a></div></td>\r\n      </tr></table>\r\n  </tr>\r\n</table>\r\n<table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"509\">\r\n  <tr> \r\n    <td><img src=\"img/sp.gif\" width=\"1\" height=\"15\"></td>\r\n  </tr>\r\n  <tr> \r\n    <td height=\"1\" background=\"img/h_dot.jpg\"><img src=\"img/sp.gif\" width=\"1\" height=\"1\"></td>\r\n  </tr>\r\n  <tr> \r\n    <td><img src=\"img/sp.gif\" width=\"1\" height=\"15\"></td>\r\n  </tr>\r\n</table>\r\n<table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"509\">\r\n  <tr> \r\n    <td width=\"160\" align=\"center\" valign=\"top\"><img src=\"img/ag2.gif\" width=\"128\" height=\"128\"><br> \r\n    <td class=\"wtext\" valign=\"top\"> <span class=\"ytext2\"><b>KaZooo</b></span><br> \r\n      <br>\r\n      There is a time and a place for every KaZooo user. This \u0093yawner\u0094 is the \r\n      MERLIN-LIKE magician who likes to take chances OVERofficespace.. The GLOBE \r\n      is usually found twirling in his right hand, while his BLUEBEARD has been \r\n      known to accept REQUESTS for CHANGE.<br><br> \r\n      <table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"100%\"><tr>\r\n      <td align=\"left\" valign=\"bottom\" class=\"wtext\">File size: ".getBytes();

  /**
   * Drops every recorded dependency. Afterwards the loop in _caucho_isModified runs zero times, so
   * only the dead flag or the version check can report a change.
   */
  protected void _caucho_clearDepends()
  {
    _caucho_depends.clear();
  }

  /**
   * Exposes the map built in init; it is null before init runs.
   */
  public LineMap _caucho_getLineMap()
  {
    return _caucho_line_map;
  }

  /**
   * Returns true as soon as one of three conditions holds, checked in this order: the page was
   * destroyed, the running Resin build's version id differs from the one compiled in, or some
   * Depend reports isModified. It returns false only when all three fail. For example, a live page
   * with four unchanged dependencies walks all four and returns false.
   */
  public boolean _caucho_isModified()
  {
    if (_caucho_isDead)
      return true;
    // a different Resin build requires recompilation
    if (CauchoSystem.getVersionId() != 2057024151)
      return true;
    // Walks from the last added dependency back to the first. After init that means tribe.jsp is
    // checked first. The direction only decides which check can end the loop early; it never
    // changes the result.
    for (int i = _caucho_depends.size() - 1; i >= 0; i--) {
      if (((Depend) _caucho_depends.get(i)).isModified())
        return true;
    }
    return false;
  }

  /**
   * Supplies no timestamp of its own: every call returns 0, so freshness has to come from
   * _caucho_isModified.
   */
  public long _caucho_lastModified()
  {
    return 0L;
  }

  /**
   * Renders the whole page for one request, and the order of steps matters. Headers are set while
   * almost nothing is buffered, and the include comes after them. Each file size is printed
   * between the chunk ending in "File size: " and the chunk whose download link names that same
   * file.
   */
  public void
  _jspService(HttpServletRequest request, HttpServletResponse response)
    throws IOException, ServletException
  {
    // Requests a page context following JspFactory.getPageContext's argument order: no error page
    // URL, a session, an 8192-byte buffer and auto-flush on. The cast relies on Resin's factory
    // returning a QPageContext.
    QPageContext pageContext = (QPageContext) QJspFactory.create()
      .getPageContext(this, request, response, null, true, 8192, true);
    // Dynamic values are printed through this writer, between the pageContext.write calls that
    // emit the static chunks.
    JspWriter out = pageContext.getOut();
    getServletConfig();
    _tribe__jsp page = this;
    pageContext.getSession();
    pageContext.getServletContext();
    // Set before any body bytes go out, so the content type is in place when the response commits.
    response.setContentType("text/html");

    try {
      pageContext.write(_jsp_string0, 0, _jsp_string0.length);
      // A plain local that is printed twice further down. The first print lands inside an image
      // file name in a commented-out cell, the second inside the visible ct span.
      String title = "Characters";
      pageContext.write(_jsp_string0, 0, _jsp_string0.length);
      // Expires 0 plus the two no-cache headers stop browsers and proxies from reusing a stored
      // copy, so the sizes printed below are current on each visit. They are set here because only
      // four bytes sit in the 8192-byte buffer and the include has not yet run; headers added
      // after the response commits are ignored.
      response.setDateHeader("Expires", 0L);
      response.setHeader("Cache-Control", "no-cache, must-revalidate");
      response.setHeader("Pragma", "no-cache");
      pageContext.write(_jsp_string1, 0, _jsp_string1.length);
      // PageContext.include flushes the current writer before dispatching, and that flush commits
      // the status and headers. Anything that touches headers must stay above this call. The
      // included output sits inside head, right after the title element.
      pageContext.include("/metadata.jsp");
      pageContext.write(_jsp_string2, 0, _jsp_string2.length);
      out.print(title);
      pageContext.write(_jsp_string3, 0, _jsp_string3.length);
      out.print(title);
      pageContext.write(_jsp_string4, 0, _jsp_string4.length);
      pageContext.write(_jsp_string5, 0, _jsp_string5.length);
      // One FileSize is built from the request and reused for all nine lookups below. Each path
      // passed to get must match the href in the chunk written right after it. Otherwise the size
      // shown would belong to a different download than the button beside it.
      FileSize size = new FileSize(request);
      pageContext.write(_jsp_string6, 0, _jsp_string6.length);
      // Whatever size.get returns is printed via out.print. It lands after AZra's "File size: "
      // and before the "</td>" that starts _jsp_string7.
      out.print(size.get("/download/azra.acs"));
      pageContext.write(_jsp_string7, 0, _jsp_string7.length);
      out.print(size.get("/download/kazooo.acs"));
      pageContext.write(_jsp_string8, 0, _jsp_string8.length);
      out.print(size.get("/download/googoosh.acs"));
      pageContext.write(_jsp_string9, 0, _jsp_string9.length);
      out.print(size.get("/download/zamba.acs"));
      pageContext.write(_jsp_string10, 0, _jsp_string10.length);
      out.print(size.get("/download/fuzion.acs"));
      pageContext.write(_jsp_string11, 0, _jsp_string11.length);
      out.print(size.get("/download/guz.acs"));
      pageContext.write(_jsp_string12, 0, _jsp_string12.length);
      out.print(size.get("/download/zeed.acs"));
      pageContext.write(_jsp_string13, 0, _jsp_string13.length);
      out.print(size.get("/download/zuppurr.acs"));
      pageContext.write(_jsp_string14, 0, _jsp_string14.length);
      // Last lookup. A tenth character would need a chunk ending in "File size: ", a lookup here,
      // and a following chunk that carries its download link, in the same pattern as the other
      // entries.
      out.print(size.get("/download/zook.acs"));
      pageContext.write(_jsp_string15, 0, _jsp_string15.length);
      pageContext.write(_jsp_string16, 0, _jsp_string16.length);
    } catch (Throwable e) {
      // Every Throwable from the writes, the include or the lookups goes to handlePageException
      // instead of escaping directly. That call may itself throw IOException or ServletException
      // out of this method.
      pageContext.handlePageException(e);
    } finally {
      // Runs on success and failure alike, so the page context obtained above is handed back to
      // the factory after every request.
      JspFactory.getDefaultFactory().releasePageContext(pageContext);
    }
  }

  /**
   * Marks the page dead before delegating to the parent. From then on _caucho_isModified returns
   * true whatever the dependencies say.
   */
  public void destroy()
  {
    _caucho_isDead = true;
    super.destroy();
  }

  /**
   * Must run before the first request and before the container asks for the line map or the
   * modification state. The map is rebuilt from scratch, but the Depend records are appended.
   * Calling init twice without _caucho_clearDepends would leave eight entries, all of them
   * checked.
   */
  public void init(LineMap map, Path path)
    throws ServletException
  {
    Path resinHome = CauchoSystem.getResinHome();
    MergePath mergePath = new MergePath();
    mergePath.addMergePath(path);
    mergePath.addMergePath(resinHome);
    mergePath.addClassPath(getClass().getClassLoader());
    // Builds a fresh map tying this class to the page source. Each two-argument add pairs a source
    // position with a position in this class. The three-argument form switches which source file
    // the following pairs belong to: first /tribe.jsp, then /header.jsp, then the page's full
    // path.
    _caucho_line_map = new LineMap("_tribe__jsp.java", "/var/site.example/tribe.jsp");
    _caucho_line_map.add("/tribe.jsp", 1, 1);
    _caucho_line_map.add(1, 26);
    _caucho_line_map.add(3, 29);
    _caucho_line_map.add("/header.jsp", 1, 29);
    _caucho_line_map.add(10, 35);
    _caucho_line_map.add(53, 37);
    _caucho_line_map.add(54, 39);
    // Switches back to the page itself, now named by its full path. This call and the ten pairs
    // after it cover the page body.
    _caucho_line_map.add("/var/site.example/tribe.jsp", 4, 41);
    _caucho_line_map.add(28, 44);
    _caucho_line_map.add(54, 46);
    _caucho_line_map.add(85, 48);
    _caucho_line_map.add(112, 50);
    _caucho_line_map.add(139, 52);
    _caucho_line_map.add(165, 54);
    _caucho_line_map.add(191, 56);
    _caucho_line_map.add(216, 58);
    _caucho_line_map.add(243, 60);
    _caucho_line_map.add(269, 62);
    // source files whose change forces a recompile
    Depend headerDepend = new Depend(path.lookup("header.jsp"), 1060232446000L, 5547L);
    _caucho_depends.add(headerDepend);
    Depend menuDepend = new Depend(path.lookup("tribe_menu.jsp"), 1060232446000L, 910L);
    _caucho_depends.add(menuDepend);
    Depend footerDepend = new Depend(path.lookup("footer.jsp"), 1060232446000L, 2174L);
    _caucho_depends.add(footerDepend);
    // The page source is added last, so the reverse loop in _caucho_isModified checks it before
    // the three included files.
    Depend pageDepend = new Depend(path.lookup("tribe.jsp"), 1102209890000L, 13395L);
    _caucho_depends.add(pageDepend);
  }
}
