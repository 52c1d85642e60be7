/*
 * Renders a subscribers-list XML element as an HTML admin page: optional page links, subscriber
 * totals, and a table of the current page's subscribers with a Delete button on each row. Static
 * blocks parse the XPath expressions, select patterns and template table once. init sets the
 * output options and the stylesheet environment, and initVars, called through _xsl_init, binds the
 * page and itemsPerPage globals with defaults 1 and 50. applyNode looks up the template for each
 * node and calls matchSubscribersList for the list element, or the copy templates for other
 * elements and attributes. matchSubscribersList binds cnt, firstItem and lastItem on the shared
 * Env and, when there are more than itemsPerPage subscribers, calls paginator above and below the
 * table.
 */
package _xsl._file.__._var._aiagentz__com._WEB_22dINF._xsl;

import com.caucho.util.CauchoSystem;
import com.caucho.vfs.Path;
import com.caucho.xpath.Env;
import com.caucho.xpath.Expr;
import com.caucho.xpath.ExprEnvironment;
import com.caucho.xpath.StylesheetEnv;
import com.caucho.xpath.XPath;
import com.caucho.xpath.pattern.AbstractPattern;
import com.caucho.xpath.pattern.NodeIterator;
import com.caucho.xsl.JavaStylesheet;
import com.caucho.xsl.StylesheetImpl;
import com.caucho.xsl.Template;
import com.caucho.xsl.XslWriter;
import com.caucho.xsl.fun.FormatNumberFun;
import com.caucho.xsl.fun.KeyFun;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class _subscribers__xsl extends JavaStylesheet
{
  /**
   * Holds one StylesheetEnv and is filled by init; every match method reads stylesheets[0], so
   * init must run before any template is applied.
   */
  private StylesheetEnv []stylesheets;
  /**
   * Maps a node name ("*" or "subscribers-list") to its candidate Templates; the subscribers-list
   * entry is merged with the wildcard templates.
   */
  static HashMap _static_templates = new HashMap();
  /**
   * Literal text is written with out.write(array, 0, length), and each call's length must equal
   * its array's length; "Page:" is written with 5, so changing any text here means changing the
   * length at its write call too.
   */
  static char []_xsl_script;
  static char []_xsl_total;
  static char []_xsl_active_count;
  static char []_xsl_id_header;
  static char []_xsl_email_header;
  static char []_xsl_subscribed_header;
  static char []_xsl_news_sent_header;
  static char []_xsl_format_header;
  static char []_xsl_active_header;
  static char []_xsl_text_format;
  static char []_xsl_html_format;
  static char []_xsl_unknown_format;
  static char []_xsl_page_label;
  
  static {
    try {
      // Wildcard templates for elements and attributes use the usual wildcard priority -0.5; their
      // trailing 2 and 1 are the case numbers applyNode's switch maps to matchAllNodes and
      // matchAll.
      Template []_xsl_begin = { new Template(XPath.parseMatch("*").getPattern(), "", 0, 0, -0.5, 3, "matchAllNodes", 2),
      new Template(XPath.parseMatch("attribute::*").getPattern(), "", 0, 0, -0.5, 2, "matchAllNodes", 2),
      new Template(XPath.parseMatch("*").getPattern(), "", 0, 0, -0.5, 1, "matchAll", 1),
      new Template(XPath.parseMatch("attribute::*").getPattern(), "", 0, 0, -0.5, 0, "matchAll", 1) };
      _static_templates.put("*", _xsl_begin);
      _init_templates_0(_xsl_begin);
    } catch (Exception e) {
      e.printStackTrace();
    }
    
    // gotoPage copies the chosen page number into paginatorForm's hidden page field and submits
    // the form; paginator's links call it, and matchSubscribersList writes both the form and this
    // script before calling paginator.
    _xsl_script = "\n        function gotoPage(num) {\n          document.paginatorForm.page.value = num;\n          document.paginatorForm.submit();\n        }\n      ".toCharArray();
    // Sized for its write call: one newline, four spaces and "Total: " give the 12 passed in
    // matchSubscribersList.
    _xsl_total = "\n    Total: ".toCharArray();
    _xsl_active_count = " Active: ".toCharArray();
    _xsl_id_header = "id".toCharArray();
    _xsl_email_header = "email".toCharArray();
    _xsl_subscribed_header = "subscribed".toCharArray();
    _xsl_news_sent_header = "news sent".toCharArray();
    _xsl_format_header = "format".toCharArray();
    _xsl_active_header = "active".toCharArray();
    // Whitespace is written as is: one newline, 12 spaces, "TEXT", a newline and 10 spaces give
    // the 28 passed at its write call; "UNKNOWN" makes its block 31.
    _xsl_text_format = "\n            TEXT\n          ".toCharArray();
    _xsl_html_format = "\n            HTML\n          ".toCharArray();
    _xsl_unknown_format = "\n            UNKNOWN\n          ".toCharArray();
    _xsl_page_label = "Page:".toCharArray();
  }
  
  static private Expr []_exprs;
  static private AbstractPattern []_select_patterns, _match_patterns;
  
  static {
    try {
      // Entries are used by index throughout, so adding or reordering one means renumbering every
      // _exprs[i] use below.
      _exprs = new Expr[] {
        /* 0 */
        XPath.parseExpr("count(subscriber)") ,
        /* 1 */
        XPath.parseExpr("($cnt > $itemsPerPage)") ,
        /* 2 */
        XPath.parseExpr("count(subscriber[(@active = 'true')])") ,
        /* 3 */
        XPath.parseExpr("((($page - 1.0) * $itemsPerPage) + 1.0)") ,
        /* 4 */
        XPath.parseExpr("((($page - 1.0) * $itemsPerPage) + $itemsPerPage)") ,
        /* 5 */
        XPath.parseExpr("(@format = 1.0)") ,
        /* 6 */
        XPath.parseExpr("(@format = 2.0)") ,
        /* 7 */
        XPath.parseExpr("(((position() - 1.0) mod $itemsPerPage) = 0.0)") ,
        /* 8 */
        XPath.parseExpr("(((position() - 1.0) div $itemsPerPage) + 1.0)") ,
        /* 9 */
        XPath.parseExpr("($n = $page)") ,
        /* 10 */
        XPath.parseExpr("$n") ,
        /* 11 */
        XPath.parseExpr("1.0") ,
        /* 12 */
        XPath.parseExpr("50.0")
      } ;
    } catch (Exception e) {
      e.printStackTrace();
    }
    
    try {
      // Index 0 selects attributes and child nodes for the copy templates, index 1 selects only
      // the subscribers on the current page through $firstItem and $lastItem, and index 2 selects
      // every subscriber child for the paginator.
      _select_patterns = new AbstractPattern[] {
        /* 0 */
        XPath.parseSelect("attribute::*|node()").getPattern() ,
        /* 1 */
        XPath.parseSelect("subscriber[((position() >= $firstItem) and (position() <= $lastItem))]").getPattern() ,
        /* 2 */
        XPath.parseSelect("subscriber").getPattern()
      } ;
      _match_patterns = new AbstractPattern[] {
        
      } ;
    } catch (Exception e) {
      e.printStackTrace();
    }
    
  }
  
  private static void
  _init_templates_0(Template []_xsl_begin)
    throws Exception
  {
    // The list template has priority 0.0, above the wildcard -0.5, and its trailing 3 sends it to
    // matchSubscribersList in applyNode.
    _static_templates.put("subscribers-list", StylesheetImpl.mergeTemplates(_xsl_begin, new Template[] { /* 0 */
    new Template(XPath.parseMatch("subscribers-list").getPattern(), "", 0, 0, 0.0, 4, "matchSubscribersList", 3) }));
  }
  
  protected void
  _xsl_init(XslWriter out, Node parent, Env env)
    throws Exception
  {
    initVars(out, parent, env);
  }
  
  // initialize the top level variables
  private void
  initVars(final XslWriter out, final Node parent, Env env)
    throws Exception
  {
    
    // Each global gets its default first and is replaced only when the caller passed a non-null
    // parameter of that name; a passed value is stored as given, and XPath arithmetic such as
    // _exprs[3] converts it to a number.
    env.setGlobal("page", _exprs[11].evalObject(parent, env));
    Object _local_param;
    _local_param = out.getParameter("page");
    if (_local_param != null)
      env.setGlobal("page", _local_param);
      
    env.setGlobal("itemsPerPage", _exprs[12].evalObject(parent, env));
    _local_param = out.getParameter("itemsPerPage");
    if (_local_param != null)
      env.setGlobal("itemsPerPage", _local_param);
      
    Path cwd = (Path) out.getProperty("caucho.pwd");
  }
  
  /**
   * Writes a one-row table: a "Page:" cell, then one cell per page, with the current page in bold
   * and every other page as a gotoPage link. It restores the select pattern and expression
   * environment it changes before returning.
   */
  void paginator(final XslWriter out, final Node parent, final Env env)
    throws Exception
  {
    Node _xsl_list = null;
    Node _xsl_node = null;
    
    _xsl_list = parent;
    out.setLocation("file:/var/site.example/WEB-INF/xsl/subscribers.xsl", 100);
    out.pushElement("table");
    
    out.setLocation("file:/var/site.example/WEB-INF/xsl/subscribers.xsl", 100);
    out.pushElement("tr");
    
    out.setLocation("file:/var/site.example/WEB-INF/xsl/subscribers.xsl", 100);
    out.pushElement("td");
    
    out.setLocation("file:/var/site.example/WEB-INF/xsl/subscribers.xsl", 26);
    out.write(_xsl_page_label, 0, 5);
    
    out.popElement();
    
    // Context, current node, select pattern and expression environment are saved here and restored
    // after the loop, so the caller's Env is left as it was.
    AbstractPattern _xsl_select = _select_patterns[2];
    Node _xsl_old_context = env.getContextNode();
    Node _xsl_old_current = env.getCurrentNode();
    AbstractPattern _xsl_old_select = env.setSelect(_xsl_list, _xsl_select);
    ExprEnvironment _xsl_old_expr = env.setExprEnv(null);
    
    // one page link for every itemsPerPage subscribers
    for (Node _xsl_node2 = _xsl_list.getFirstChild();
        _xsl_node2 != null;
        _xsl_node2 = _xsl_node2.getNextSibling()) {
      // Only subscriber elements count; whitespace text and other children between them are
      // skipped.
      if (_xsl_node2.getNodeName() != "subscriber"
          || ! (_xsl_node2 instanceof Element))
        continue;
      
      Node _xsl_oldnode = _xsl_node;
      _xsl_node = _xsl_node2;
      env.setCurrentNode(_xsl_node2);
      
      // Example with itemsPerPage 50 and 120 subscribers: positions 1, 51 and 101 pass, since
      // (position-1) mod 50 is 0, and _exprs[8] gives n = 1, 2 and 3, so three page cells are
      // written.
      if (_exprs[7].evalBoolean(_xsl_node, env)) {
        // n is bound for this cell only; popVars(1) at the end of the branch removes it, which
        // keeps the variable stack balanced for the next page.
        _exprs[8].addVar(env, "n", _xsl_node, env);
        out.setLocation("file:/var/site.example/WEB-INF/xsl/subscribers.xsl", 29);
        out.pushElement("td");
        
        // When n equals $page, for example both 2, the number is shown in bold without a link,
        // marking the page being viewed.
        if (_exprs[9].evalBoolean(_xsl_node, env)) {
          out.setLocation("file:/var/site.example/WEB-INF/xsl/subscribers.xsl", 31);
          out.pushElement("b");
          
          out.valueOf(_exprs[10].evalObject(_xsl_node, env));
          
          out.popElement();
        }
        else {
          out.setLocation("file:/var/site.example/WEB-INF/xsl/subscribers.xsl", 33);
          out.pushElement("a");
          
          // The href becomes javascript:gotoPage(n), for example gotoPage(3), which needs the
          // script matchSubscribersList writes earlier.
          out.pushAttribute(null, "href", null);
          out.print("javascript:gotoPage(");
          out.valueOf(_exprs[10].evalObject(_xsl_node, env));
          out.print(")");
          out.popAttribute();
          
          out.valueOf(_exprs[10].evalObject(_xsl_node, env));
          out.popElement();
        }
        
        out.popElement();
        
        env.popVars(1);
      }
      
      _xsl_node = _xsl_oldnode;
      env.setCurrentNode(_xsl_old_current);
    }
    
    env.setExprEnv(_xsl_old_expr);
    env.setSelect(_xsl_old_context, _xsl_old_select);
    // These two pops close the tr and the table opened at the start; the "Page:" td was closed
    // right after its label.
    out.popElement();
    
    out.popElement();
    
  }
  
  /**
   * Copies the matched node to the output, applies templates to its attributes and child nodes in
   * a new call Env, and then closes the copy, with escaping disabled and the old setting restored
   * at the end.
   */
  private void
  matchAll(final XslWriter out,
           final Node parent,
           Env env)
    throws Exception
  {
    Node _xsl_node;
    Node _xsl_list = parent;
    
    boolean oldDisableEscaping = out.disableEscaping(true);
    
    env.setStylesheetEnv(stylesheets[0]);
    
    // pushCopy and popCopy bracket the child applications, so the children are written inside the
    // copied node.
    out.pushCopy(_xsl_list);
    
    Env next = XPath.createCall(env);
    
    next.setSelect(_xsl_list, _select_patterns[0]);
    Iterator _xsl_iterator;
    for (_xsl_iterator = _select_patterns[0].select(_xsl_list, env);
        _xsl_iterator.hasNext();) {
      _xsl_node = (Node) _xsl_iterator.next();
      next.setCurrentNode(_xsl_node);
      // The range 0 to Integer.MAX_VALUE lets every template be considered for each child.
      applyNode(out, _xsl_node, next, 0, Integer.MAX_VALUE);
    }
    
    out.popCopy(_xsl_list);
    
    out.disableEscaping(oldDisableEscaping);
  }
  
  /**
   * Runs the same steps as matchAll; applyNode reaches it through case number 2 instead of 1.
   */
  private void
  matchAllNodes(final XslWriter out,
                final Node parent,
                Env env)
    throws Exception
  {
    Node _xsl_node;
    Node _xsl_list = parent;
    
    boolean oldDisableEscaping = out.disableEscaping(true);
    
    env.setStylesheetEnv(stylesheets[0]);
    
    out.pushCopy(_xsl_list);
    
    Env next = XPath.createCall(env);
    
    next.setSelect(_xsl_list, _select_patterns[0]);
    Iterator _xsl_iterator;
    for (_xsl_iterator = _select_patterns[0].select(_xsl_list, env);
        _xsl_iterator.hasNext();) {
      _xsl_node = (Node) _xsl_iterator.next();
      next.setCurrentNode(_xsl_node);
      applyNode(out, _xsl_node, next, 0, Integer.MAX_VALUE);
    }
    
    out.popCopy(_xsl_list);
    
    out.disableEscaping(oldDisableEscaping);
  }
  
  /**
   * Writes the whole page for a subscribers-list element: the optional pagination form, script and
   * links, the totals, the header row, the hidden delete form and one row per subscriber on the
   * current page, then page links again.
   */
  private void
  matchSubscribersList(final XslWriter out,
                       final Node parent,
                       Env env)
    throws Exception
  {
    Node _xsl_node = null;
    Node _xsl_list = parent;
    
    boolean oldDisableEscaping = out.disableEscaping(true);
    
    env.setStylesheetEnv(stylesheets[0]);
    
    // cnt stays bound to the end of this method, because popVars(2) later removes only firstItem
    // and lastItem, and the second paginator check still reads $cnt.
    _exprs[0].addVar(env, "cnt", _xsl_list, env);
    
    // With the default 50 per page, 50 subscribers give no pagination and 51 give it.
    if (_exprs[1].evalBoolean(_xsl_list, env)) {
      out.setLocation("file:/var/site.example/WEB-INF/xsl/subscribers.xsl", 47);
      out.pushElement("form");
      
      out.pushAttribute(null, "name", null);
      out.print("paginatorForm");
      out.popAttribute();
      
      out.pushAttribute(null, "method", null);
      out.print("get");
      out.popAttribute();
      
      out.pushAttribute(null, "style", null);
      out.print("position:absolute;");
      out.popAttribute();
      
      out.pushAttribute(null, "action", null);
      out.print("/admin/subscribers.jsp");
      out.popAttribute();
      
      out.setLocation("file:/var/site.example/WEB-INF/xsl/subscribers.xsl", 47);
      out.pushElement("input");
      
      out.pushAttribute(null, "type", null);
      out.print("hidden");
      out.popAttribute();
      
      out.pushAttribute(null, "name", null);
      out.print("page");
      out.popAttribute();
      
      // The hidden page value comes from the list element's own page attribute, not from the $page
      // parameter; when the context is not an Element the value stays empty.
      out.pushAttribute(null, "value", null);
      if (_xsl_list instanceof Element)
        out.print(((Element) _xsl_list).getAttribute("page"));
      out.popAttribute();
      
      out.popElement();
      out.popElement();
      
      out.setLocation("file:/var/site.example/WEB-INF/xsl/subscribers.xsl", 47);
      out.pushElement("script");
      
      out.pushAttribute(null, "language", null);
      out.print("JavaScript");
      out.popAttribute();
      
      out.setLocation("file:/var/site.example/WEB-INF/xsl/subscribers.xsl", 51);
      // The gotoPage script is written before paginator runs, so the links it emits have a
      // function to call.
      out.write(_xsl_script, 0, 144);
      
      out.popElement();
      
      // paginator gets a new call Env from XPath.createCall, so its n variable and select changes
      // happen there and not on this env.
      paginator(out, _xsl_list, XPath.createCall(env));
    }
    
    out.setLocation("file:/var/site.example/WEB-INF/xsl/subscribers.xsl", 47);
    out.write(_xsl_total, 0, 12);
    
    // Prints count(subscriber), then " Active: " and the count of subscribers whose active
    // attribute equals the string 'true'.
    out.valueOf(_exprs[0].evalObject(_xsl_list, env));
    out.setLocation("file:/var/site.example/WEB-INF/xsl/subscribers.xsl", 59);
    out.write(_xsl_active_count, 0, 9);
    
    out.valueOf(_exprs[2].evalObject(_xsl_list, env));
    out.setLocation("file:/var/site.example/WEB-INF/xsl/subscribers.xsl", 59);
    // The header row has seven columns; the last holds only a br and sits above the Delete
    // buttons.
    out.pushElement("table");
    
    out.pushAttribute(null, "width", null);
    out.print("100%");
    out.popAttribute();
    
    out.pushAttribute(null, "border", null);
    out.print("1");
    out.popAttribute();
    
    out.pushAttribute(null, "cellpadding", null);
    out.print("5");
    out.popAttribute();
    
    out.pushAttribute(null, "cellspacing", null);
    out.print("0");
    out.popAttribute();
    
    out.setLocation("file:/var/site.example/WEB-INF/xsl/subscribers.xsl", 59);
    out.pushElement("tr");
    
    out.setLocation("file:/var/site.example/WEB-INF/xsl/subscribers.xsl", 59);
    out.pushElement("th");
    
    out.pushAttribute(null, "bgcolor", null);
    out.print("#CCCCCC");
    out.popAttribute();
    
    out.setLocation("file:/var/site.example/WEB-INF/xsl/subscribers.xsl", 62);
    out.write(_xsl_id_header, 0, 2);
    
    out.popElement();
    
    out.setLocation("file:/var/site.example/WEB-INF/xsl/subscribers.xsl", 62);
    out.pushElement("th");
    
    out.pushAttribute(null, "bgcolor", null);
    out.print("#CCCCCC");
    out.popAttribute();
    
    out.setLocation("file:/var/site.example/WEB-INF/xsl/subscribers.xsl", 63);
    out.write(_xsl_email_header, 0, 5);
    
    out.popElement();
    
    out.setLocation("file:/var/site.example/WEB-INF/xsl/subscribers.xsl", 63);
    out.pushElement("th");
    
    out.pushAttribute(null, "bgcolor", null);
    out.print("#CCCCCC");
    out.popAttribute();
    
    out.setLocation("file:/var/site.example/WEB-INF/xsl/subscribers.xsl", 64);
    out.write(_xsl_subscribed_header, 0, 10);
    
    out.popElement();
    
    out.setLocation("file:/var/site.example/WEB-INF/xsl/subscribers.xsl", 64);
    out.pushElement("th");
    
    out.pushAttribute(null, "bgcolor", null);
    out.print("#CCCCCC");
    out.popAttribute();
    
    out.setLocation("file:/var/site.example/WEB-INF/xsl/subscribers.xsl", 65);
    out.write(_xsl_news_sent_header, 0, 9);
    
    out.popElement();
    
    out.setLocation("file:/var/site.example/WEB-INF/xsl/subscribers.xsl", 65);
    out.pushElement("th");
    
    out.pushAttribute(null, "bgcolor", null);
    out.print("#CCCCCC");
    out.popAttribute();
    
    out.setLocation("file:/var/site.example/WEB-INF/xsl/subscribers.xsl", 66);
    out.write(_xsl_format_header, 0, 6);
    
    out.popElement();
    
    out.setLocation("file:/var/site.example/WEB-INF/xsl/subscribers.xsl", 66);
    out.pushElement("th");
    
    out.pushAttribute(null, "bgcolor", null);
    out.print("#CCCCCC");
    out.popAttribute();
    
    out.setLocation("file:/var/site.example/WEB-INF/xsl/subscribers.xsl", 67);
    out.write(_xsl_active_header, 0, 6);
    
    out.popElement();
    
    out.setLocation("file:/var/site.example/WEB-INF/xsl/subscribers.xsl", 67);
    out.pushElement("th");
    
    out.pushAttribute(null, "bgcolor", null);
    out.print("#CCCCCC");
    out.popAttribute();
    
    out.setLocation("file:/var/site.example/WEB-INF/xsl/subscribers.xsl", 67);
    out.pushElement("br");
    
    out.popElement();
    
    out.popElement();
    
    out.popElement();
    
    // Example: page 2 with 50 per page gives firstItem = (2-1)*50+1 = 51 and lastItem = 50+50 =
    // 100, so _select_patterns[1] picks subscribers 51 to 100; page 1 picks 1 to 50.
    _exprs[3].addVar(env, "firstItem", _xsl_list, env);
    
    _exprs[4].addVar(env, "lastItem", _xsl_list, env);
    
    out.setLocation("file:/var/site.example/WEB-INF/xsl/subscribers.xsl", 71);
    // deleteForm is closed right after its hidden deleteId field, so the rows are outside it; each
    // Delete button reaches it by name through document.deleteForm.
    out.pushElement("form");
    
    out.pushAttribute(null, "name", null);
    out.print("deleteForm");
    out.popAttribute();
    
    out.pushAttribute(null, "method", null);
    out.print("post");
    out.popAttribute();
    
    out.setLocation("file:/var/site.example/WEB-INF/xsl/subscribers.xsl", 71);
    out.pushElement("input");
    
    out.pushAttribute(null, "type", null);
    out.print("hidden");
    out.popAttribute();
    
    out.pushAttribute(null, "name", null);
    out.print("deleteId");
    out.popAttribute();
    
    out.pushAttribute(null, "value", null);
    out.popAttribute();
    
    out.popElement();
    out.popElement();
    
    // rows of the current page only
    AbstractPattern _xsl_select = _select_patterns[1];
    env.getContextNode();
    Node _xsl_old_current = env.getCurrentNode();
    NodeIterator _xsl_iterator = _xsl_select.select(_xsl_list, env);
    ExprEnvironment _xsl_old_expr = env.setExprEnv(_xsl_iterator);
    
    while (_xsl_iterator.hasNext()) {
      
      Node _xsl_oldnode = _xsl_node;
      _xsl_node = _xsl_iterator.nextNode();
      env.setCurrentNode(_xsl_node);
      
      out.setLocation("file:/var/site.example/WEB-INF/xsl/subscribers.xsl", 75);
      out.pushElement("tr");
      
      out.pushAttribute(null, "valign", null);
      out.print("top");
      out.popAttribute();
      
      out.setLocation("file:/var/site.example/WEB-INF/xsl/subscribers.xsl", 75);
      out.pushElement("td");
      
      if (_xsl_node instanceof Element)
        out.print(((Element) _xsl_node).getAttribute("id"));
      out.popElement();
      
      out.setLocation("file:/var/site.example/WEB-INF/xsl/subscribers.xsl", 77);
      out.pushElement("td");
      
      if (_xsl_node instanceof Element) {
        // Escaping is switched on just for the email value, so characters such as < or & in an
        // address are escaped while the rest of the output stays unescaped.
        boolean _xsl_old_escaping = out.disableEscaping(false);
        out.print(((Element) _xsl_node).getAttribute("email"));
        out.disableEscaping(_xsl_old_escaping);
      }
      out.popElement();
      
      out.setLocation("file:/var/site.example/WEB-INF/xsl/subscribers.xsl", 78);
      out.pushElement("td");
      
      if (_xsl_node instanceof Element)
        out.print(((Element) _xsl_node).getAttribute("subscribed"));
      out.popElement();
      
      out.setLocation("file:/var/site.example/WEB-INF/xsl/subscribers.xsl", 79);
      out.pushElement("td");
      
      // The "news sent" column shows the noticed attribute.
      if (_xsl_node instanceof Element)
        out.print(((Element) _xsl_node).getAttribute("noticed"));
      out.popElement();
      
      out.setLocation("file:/var/site.example/WEB-INF/xsl/subscribers.xsl", 80);
      out.pushElement("td");
      
      // Format 1 prints TEXT and 2 prints HTML; any other value, including a missing attribute,
      // prints UNKNOWN.
      if (_exprs[5].evalBoolean(_xsl_node, env)) {
        out.setLocation("file:/var/site.example/WEB-INF/xsl/subscribers.xsl", 83);
        out.write(_xsl_text_format, 0, 28);
        
      }
      else if (_exprs[6].evalBoolean(_xsl_node, env)) {
        out.setLocation("file:/var/site.example/WEB-INF/xsl/subscribers.xsl", 86);
        out.write(_xsl_html_format, 0, 28);
        
      }
      else {
        out.setLocation("file:/var/site.example/WEB-INF/xsl/subscribers.xsl", 89);
        out.write(_xsl_unknown_format, 0, 31);
        
      }
      out.popElement();
      
      out.setLocation("file:/var/site.example/WEB-INF/xsl/subscribers.xsl", 89);
      out.pushElement("td");
      
      if (_xsl_node instanceof Element)
        out.print(((Element) _xsl_node).getAttribute("active"));
      out.popElement();
      
      out.setLocation("file:/var/site.example/WEB-INF/xsl/subscribers.xsl", 94);
      out.pushElement("td");
      
      out.setLocation("file:/var/site.example/WEB-INF/xsl/subscribers.xsl", 94);
      out.pushElement("input");
      
      out.pushAttribute(null, "type", null);
      out.print("button");
      out.popAttribute();
      
      out.pushAttribute(null, "value", null);
      out.print("Delete");
      out.popAttribute();
      
      out.pushAttribute(null, "onclick", null);
      // The onclick stores this row's id in deleteId and submits deleteForm; for id 7 it becomes
      // deleteForm.deleteId.value='7';document.deleteForm.submit();.
      out.print("javascript:document.deleteForm.deleteId.value='");
      if (_xsl_node instanceof Element)
        out.print(((Element) _xsl_node).getAttribute("id"));
      out.print("';document.deleteForm.submit();");
      out.popAttribute();
      
      // These pops close the input, its td and the row.
      out.popElement();
      out.popElement();
      out.popElement();
      
      _xsl_node = _xsl_oldnode;
      env.setCurrentNode(_xsl_old_current);
    }
    
    env.setExprEnv(_xsl_old_expr);
    // Removes lastItem and firstItem; cnt is left bound for the check below.
    env.popVars(2);
    
    // Closes the table opened before the header row.
    out.popElement();
    
    // Page links are repeated below the table under the same cnt > itemsPerPage condition.
    if (_exprs[1].evalBoolean(_xsl_list, env)) {
      paginator(out, _xsl_list, XPath.createCall(env));
    }
    out.disableEscaping(oldDisableEscaping);
  }
  
  /**
   * Asks getTemplateId for the case number of the template matching this node within the given
   * range, then calls the method for that number.
   */
  protected void
  applyNode(XslWriter out,
            Node parent,
            Env env,
            int minTemplate,
            int maxTemplate)
    throws Exception
  {
    switch (getTemplateId(_static_templates, parent,
        env, minTemplate, maxTemplate)) {
      case 1:
        matchAll(out, parent, env);
        break;
      case 2:
        matchAllNodes(out, parent, env);
        break;
      case 3:
        matchSubscribersList(out, parent, env);
        break;
      default:
        // With no matching template, elements, documents and fragments have each child applied in
        // turn with env's select cleared, and every other node type goes to applyNodeDefault.
        switch (parent.getNodeType()) {
          case Node.ELEMENT_NODE:
          case Node.DOCUMENT_NODE:
          case Node.DOCUMENT_FRAGMENT_NODE:
            {
              env.setSelect(parent, null);
              
              for (Node node = parent.getFirstChild();
                  node != null;
                  node = node.getNextSibling()) {
                env.setCurrentNode(node);
                applyNode(out, node, env, 0, Integer.MAX_VALUE);
              }
            }
            break;
          default:
            applyNodeDefault(out, parent, env);
            break;
        }
    }
  }
  
  /**
   * Sets up stylesheets[0], the HTML output options with escaping disabled by default, the page
   * and itemsPerPage global parameters read by initVars, and the key and format-number functions.
   */
  public void init(Path filename)
    throws Exception
  {
    super.init(filename);
    
    Path basedir = filename.getParent();
    // Registers the source stylesheet as a dependency of this stylesheet.
    addDepend(basedir.lookup("/var/site.example/WEB-INF/xsl/subscribers.xsl"), 1060232438000L, 3737);
    stylesheets = new StylesheetEnv[1];
    StylesheetEnv stylesheet = new StylesheetEnv();
    stylesheets[0] = stylesheet;
    stylesheet.setPath(basedir.lookup("/var/site.example/WEB-INF/xsl/subscribers.xsl"));
    
    output.put("encoding", "ISO-8859-1");
    output.put("disable-output-escaping", "true");
    output.put("indent", "yes");
    output.put("method", "html");
    ArrayList globalParams = new ArrayList();
    globalParams.add("page");
    globalParams.add("itemsPerPage");
    setProperty("caucho.global.param", globalParams);
    super.defaultDisableEscaping = true;
    super.addFunction("key",
        new KeyFun());
    super.addFunction("format-number",
        new FormatNumberFun());
  }
  
  // stale when compiled by another Resin version
  public boolean isModified()
  {
    // The version check comes first, so super.isModified() is consulted only when the ids match.
    return CauchoSystem.getVersionId() != 2057024151
           || super.isModified();
  }
}
