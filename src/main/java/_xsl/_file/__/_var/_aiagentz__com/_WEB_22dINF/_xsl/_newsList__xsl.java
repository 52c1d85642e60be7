/*
 * Renders one news-list XML element as an HTML fragment with a news table that shows one page of
 * items. Around the table it emits a script that expands items, optional paginator controls, and a
 * script that opens the item named in the URL fragment. initVars first sets the global page and
 * newsPerPage values. applyNode then sends each node to a template, using the patterns registered
 * in _staticTemplates. The news-list template binds count and range variables, walks the news
 * children in that range, and passes their content back through applyNode. There, elements and
 * attributes that no other template handles are copied as they are. All templates share the static
 * expression and pattern tables by index.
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

public class _newsList__xsl extends JavaStylesheet
{
  /**
   * Holds a single entry, created in init; every template installs it as the stylesheet
   * environment, so init must run before any template is applied.
   */
  private StylesheetEnv []_stylesheets;
  /**
   * Maps a match key to its candidate templates; getTemplateId searches it, and the template ids 1
   * and 2 stored here are the cases of the first switch in applyNode.
   */
  static HashMap _staticTemplates = new HashMap();
  /**
   * Defines showNews(id), which toggles element "news"+id between empty and a copy of the hidden
   * "news_src_"+id, and swaps the arrow image "img_"+id. The write call passes a fixed length of
   * 645, so editing this text means updating that count too.
   */
  static char []_toggleScript = "\n      ar_right = new Image();\n      ar_right.src = \"img/ar_right.gif\";\n      ar_down = new Image();\n      ar_down.src = \"img/ar_down.gif\";\n      function showNews(id) {\n        obj = document.getElementById(\"news\" + id);\n        if (obj != null) {\n          if (obj.innerHTML == \"\") {\n            document.images[\"img_\"+id].src = ar_down.src;\n            obj.innerHTML = document.getElementById(\"news_src_\" + id).innerHTML;\n          } else {\n            document.images[\"img_\"+id].src = ar_right.src;\n            obj.innerHTML = \"\";\n          }\n        }\n      }\n      function hintToggle() { hint(\"Click for toggle news\"); return true; }\n    ".toCharArray();
  /**
   * gotoPage(num) stores num in the paginatorForm field named page and submits the form; it is
   * written with a fixed length of 144.
   */
  static char []_gotoPageScript = "\n        function gotoPage(num) {\n          document.paginatorForm.page.value = num;\n          document.paginatorForm.submit();\n        }\n      ".toCharArray();
  /**
   * Background for odd-numbered rows; written with a fixed length of 7.
   */
  static char []_rowColor = "#ff7100".toCharArray();
  /**
   * Separator between an item's posted text and its subject link, written with length 3.
   */
  static char []_dash = " - ".toCharArray();
  /**
   * Reads the URL fragment and, if it is not empty, calls showNews with it, so a link ending in
   * #id opens that item. It relies on showNews from _toggleScript, which is emitted earlier in the
   * same output; written with length 94.
   */
  static char []_hashScript = "\n      id = window.location.hash.substring(1);\n      if (id != \"\") \n        showNews(id);\n    ".toCharArray();
  /**
   * Paginator label, written with length 5.
   */
  static char []_pageLabel = "Page:".toCharArray();
  
  /**
   * By index: 0 counts news, 1 tests whether paging is needed, 2 and 3 give the first and last
   * position on the page, 4 tests for an odd row, 5 tests for the first item of a page, 6 gives an
   * item's page number, 7 tests for the current page, 8 reads $n, and 9 and 10 are the defaults
   * for page and newsPerPage.
   */
  private static Expr []_expressions;
  /**
   * By index: 0 selects attributes and child nodes for the identity copy, 1 selects pgn:parameter,
   * 2 selects the news items on the current page, and 3 selects all news.
   */
  private static AbstractPattern []_selectPatterns;
  private static AbstractPattern []_matchPatterns;

  static {
    // A parse failure here is only printed, so the class still loads, possibly with an incomplete
    // template map.
    try {
      // Both fallback templates use priority -0.5, so any pattern with a higher priority wins;
      // elements and attributes both go to template id 1, the identity copy.
      Template []templates = new Template[] {
        new Template(XPath.parseMatch("*").getPattern(), "", 0, 0, -0.5, 1, "_xsl_template_", 1),
        new Template(XPath.parseMatch("attribute::*").getPattern(), "", 0, 0, -0.5, 0, "_xsl_template_", 1),
      };
      
      _staticTemplates.put("*", templates);
      // Must come after the "*" entry is stored, because the news-list entry is built by merging
      // these fallbacks.
      initTemplates(templates);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Stores the fallbacks together with the news-list template, which has priority 0 and id 2, so
   * that a news-list element picks template 2 over the -0.5 copy template.
   */
  private static void initTemplates(Template []oldTemplates)
    throws Exception
  {
    _staticTemplates.put("news-list", StylesheetImpl.mergeTemplates(oldTemplates, new Template[] {
      new Template(XPath.parseMatch("news-list").getPattern(), "", 0, 0, 0, 2, "_xsl_template_0", 2),
    }));
  }

  static {
    try {
      // Parsed once per class load and shared by every run; a parse error is printed and leaves
      // the array null.
      _expressions = new Expr[] {
        XPath.parseExpr("count(news)"),
        XPath.parseExpr("($cnt > $newsPerPage)"),
        XPath.parseExpr("((($page - 1.0) * $newsPerPage) + 1.0)"),
        XPath.parseExpr("((($page - 1.0) * $newsPerPage) + $newsPerPage)"),
        XPath.parseExpr("((position() mod 2.0) = 1.0)"),
        XPath.parseExpr("(((position() - 1.0) mod $newsPerPage) = 0.0)"),
        XPath.parseExpr("(((position() - 1.0) div $newsPerPage) + 1.0)"),
        XPath.parseExpr("($n = $page)"),
        XPath.parseExpr("$n"),
        XPath.parseExpr("1.0"),
        XPath.parseExpr("10.0"),
      };
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  static {
    try {
      // Patterns 1 and 3 only set the select context in their loops; those loops walk the child
      // nodes and check names directly.
      _selectPatterns = new AbstractPattern[] {
        XPath.parseSelect("attribute::*|node()").getPattern(),
        XPath.parseSelect("pgn:parameter").getPattern(),
        XPath.parseSelect("news[((position() >= $firstTopic) and (position() <= $lastTopic))]").getPattern(),
        XPath.parseSelect("news").getPattern(),
      };
      
      _matchPatterns = new AbstractPattern[] {
      };
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Initialize
   */
  protected void _xsl_init(XslWriter out, Node node, Env env)
    throws Exception
  {
    // Globals must be set before any template runs, because expressions 1 through 3, 5 and 6 read
    // $page and $newsPerPage.
    initVars(out, node, env);
  }

  /**
   * Each global first gets its default and is then replaced by a non-null caller parameter. With
   * page 3 and newsPerPage 10, for example, the page shows news positions 21 to 30; with no
   * parameters it shows positions 1 to 10.
   */
  private void initVars(XslWriter out, Node node, Env env)
    throws Exception
  {
    env.setGlobal("page", _expressions[9].evalObject(node, env));
    
    Object pageParam = out.getParameter("page");
    if (pageParam != null) env.setGlobal("page", pageParam);
    
    env.setGlobal("newsPerPage", _expressions[10].evalObject(node, env));
    
    Object newsPerPageParam = out.getParameter("newsPerPage");
    if (newsPerPageParam != null) env.setGlobal("newsPerPage", newsPerPageParam);
    
    Path pwd = (Path) out.getProperty("caucho.pwd");
  }

  // one page link for every $newsPerPage news items, the current page in bold
  void paginator(XslWriter out, Node node, Env env)
    throws Exception
  {
    Node base = node;
    AbstractPattern select;
    Node oldContext;
    Node oldCurrent;
    AbstractPattern oldSelect;
        out.setLocation("file:/var/newsportal.example/WEB-INF/xsl/newsList.xsl", 110);
    // Opens a one-row table: the first cell holds the label, and then one cell is added for each
    // page.
    out.pushElement("table");
        out.setLocation("file:/var/newsportal.example/WEB-INF/xsl/newsList.xsl", 110);
    out.pushElement("tr");
        out.setLocation("file:/var/newsportal.example/WEB-INF/xsl/newsList.xsl", 110);
    out.pushElement("td");
    out.pushAttribute(null, "class", null);
    out.print("wtext");
    out.popAttribute();
        out.setLocation("file:/var/newsportal.example/WEB-INF/xsl/newsList.xsl", 19);
    out.write(_pageLabel, 0, 5);
    out.popElement();
    select = _selectPatterns[3];
    oldContext = env.getContextNode();
    oldCurrent = env.getCurrentNode();
    // Registers the news pattern as the current selection so that position() in expressions 5 and
    // 6 counts the news children of base.
    oldSelect = env.setSelect(base, select);
    ExprEnvironment oldExprEnv = env.setExprEnv(null);
    // Visits only element children named news, in document order; other nodes do not advance the
    // page count.
    for (Node child = base.getFirstChild(); child != null; child = child.getNextSibling()) {
      if (! (child.getNodeName() == "news" && child instanceof Element)) continue;
      {
        Node saved = base;
        node = child;
        env.setCurrentNode(node);
            // Emits a cell only for the first item of each page. With 25 items and 10 per page,
            // positions 1, 11 and 21 pass, and expression 6 gives pages 0/10+1=1, 10/10+1=2 and
            // 20/10+1=3.
            if (_expressions[5].evalBoolean(node, env)) {
        // Binds n to this item's page number; popVars(1) below must remove it before the next
        // child binds its own n.
        _expressions[6].addVar(env, "n", node, env);
            out.setLocation("file:/var/newsportal.example/WEB-INF/xsl/newsList.xsl", 22);
        out.pushElement("td");
    out.pushAttribute(null, "class", null);
    out.print("wtext");
    out.popAttribute();
                // The current page is shown in bold with no link; every other page becomes a link.
                if (_expressions[7].evalBoolean(node, env)) {
                out.setLocation("file:/var/newsportal.example/WEB-INF/xsl/newsList.xsl", 24);
        out.pushElement("b");
                out.valueOf(_expressions[8].evalObject(node, env));
        out.popElement();
              }
              else {
                out.setLocation("file:/var/newsportal.example/WEB-INF/xsl/newsList.xsl", 26);
        out.pushElement("a");
    out.pushAttribute(null, "class", null);
    out.print("bylink");
    out.popAttribute();
    // The link calls gotoPage, which the news-list template emits before its first paginator call.
    out.pushAttribute(null, "href", null);
    out.print("javascript:gotoPage(");
                out.valueOf(_expressions[8].evalObject(node, env));
    out.print(")");
    out.popAttribute();
                out.valueOf(_expressions[8].evalObject(node, env));
        out.popElement();
              }
        out.popElement();
        env.popVars(1);
      }
          node = saved;
      // Resets the current node after each child, so the next test runs with a clean context.
      env.setCurrentNode(oldCurrent);
    }
    }
    // Restores the caller's expression environment and selection, so position() works as before
    // once the paginator returns.
    env.setExprEnv(oldExprEnv);
    env.setSelect(oldContext, oldSelect);
    // Closes the row and the table opened at the start; the label cell was already closed.
    out.popElement();
    out.popElement();
  }

  // identity copy of elements and attributes
  private void _xsl_template_(XslWriter out, Node node, Env env)
    throws Exception
  {
    Node base = node;
    boolean oldEscaping;
    Env callEnv;
    Node child;
    // Output escaping stays off while the node is copied, matching the stylesheet's output
    // settings, and the previous value is restored at the end.
    oldEscaping = out.disableEscaping(true);
    env.setStylesheetEnv(_stylesheets[0]);
    
    // pushCopy opens a shallow copy of the node. Its attributes and children then go through
    // applyNode, so nested content gets the same template dispatch, and attributes come back here
    // through the attribute::* template.
    out.pushCopy(base);
    
    // A separate call environment lets the loop move the current node without disturbing the
    // caller's environment.
    callEnv = XPath.createCall(env);
    callEnv.setSelect(base, _selectPatterns[0]);
    for (Iterator iter = _selectPatterns[0].select(base, env);
         iter.hasNext(); ) {
      child = (Node) iter.next();
      callEnv.setCurrentNode(child);
      applyNode(out, child, callEnv, 0, Integer.MAX_VALUE);
    }
    
    out.popCopy(base);
    out.disableEscaping(oldEscaping);
  }

  /**
   * Builds the whole news page. It emits the toggle script and, when needed, the paginator form
   * and links. Next it renders three table rows, a separator row and a hidden copy of the content
   * for each news item on the page. It ends with a second paginator and the script that opens the
   * item named in the URL fragment.
   */
  private void _xsl_template_0(XslWriter out, Node node, Env env)
    throws Exception
  {
    Node base = node;
    boolean oldEscaping;
    AbstractPattern paramSelect;
    Node oldContext;
    Node oldCurrent;
    AbstractPattern oldSelect;
    AbstractPattern newsSelect;
    NodeIterator newsIter;
    oldEscaping = out.disableEscaping(true);
    env.setStylesheetEnv(_stylesheets[0]);
    out.setLocation("file:/var/newsportal.example/WEB-INF/xsl/newsList.xsl", 38);
    out.pushElement("script");
    out.pushAttribute(null, "language", null);
    out.print("JavaScript");
    out.popAttribute();
    out.setLocation("file:/var/newsportal.example/WEB-INF/xsl/newsList.xsl", 39);
    out.write(_toggleScript, 0, 645);
    out.popElement();
    // cnt stays bound for the rest of this method, because expression 1 is tested again after the
    // table.
    _expressions[0].addVar(env, "cnt", node, env);
    // Paging appears only when there are more items than fit on one page. With 10 items and 10 per
    // page there is no form and no paginator; with 11 there are two pages.
    if (_expressions[1].evalBoolean(node, env)) {
    out.setLocation("file:/var/newsportal.example/WEB-INF/xsl/newsList.xsl", 59);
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
    out.print("news.jsp");
    out.popAttribute();
    // Each pgn:parameter child becomes a hidden input, so submitting the form resends those
    // values. gotoPage writes to a field named page, and only these inputs exist in the form, so
    // the input must provide a parameter named page.
    paramSelect = _selectPatterns[1];
    oldContext = env.getContextNode();
    oldCurrent = env.getCurrentNode();
    oldSelect = env.setSelect(base, paramSelect);
    ExprEnvironment oldExprEnv = env.setExprEnv(null);
    for (Node child = base.getFirstChild(); child != null; child = child.getNextSibling()) {
      if (! (child.getNodeName() == "pgn:parameter" && child instanceof Element)) continue;
      {
        Node saved = base;
        node = child;
        env.setCurrentNode(node);
            out.setLocation("file:/var/newsportal.example/WEB-INF/xsl/newsList.xsl", 61);
        out.pushElement("input");
    out.pushAttribute(null, "type", null);
    out.print("hidden");
    out.popAttribute();
    out.pushAttribute(null, "name", null);
                // DOM getAttribute returns an empty string for a missing attribute, so a parameter
                // without a name or value gives an empty attribute.
                if (node instanceof Element) {
            out.print(((Element) node).getAttribute("name"));
          }
    out.popAttribute();
    out.pushAttribute(null, "value", null);
                if (node instanceof Element) {
            out.print(((Element) node).getAttribute("value"));
          }
    out.popAttribute();
        out.popElement();
          node = saved;
      env.setCurrentNode(oldCurrent);
      }
    }
    env.setExprEnv(oldExprEnv);
    env.setSelect(oldContext, oldSelect);
    // Closes the form.
    out.popElement();
    out.setLocation("file:/var/newsportal.example/WEB-INF/xsl/newsList.xsl", 61);
    out.pushElement("script");
    out.pushAttribute(null, "language", null);
    out.print("JavaScript");
    out.popAttribute();
    out.setLocation("file:/var/newsportal.example/WEB-INF/xsl/newsList.xsl", 65);
    out.write(_gotoPageScript, 0, 144);
    out.popElement();
  // node was restored to the news-list element after the loop, so the paginator counts its news
  // children. A fresh call environment keeps the paginator's variables and selection out of this
  // one.
  paginator(out, node, XPath.createCall(env));
    }
    out.setLocation("file:/var/newsportal.example/WEB-INF/xsl/newsList.xsl", 71);
    out.pushElement("table");
    out.pushAttribute(null, "border", null);
    out.print("0");
    out.popAttribute();
    out.pushAttribute(null, "cellpadding", null);
    out.print("0");
    out.popAttribute();
    out.pushAttribute(null, "cellspacing", null);
    out.print("0");
    out.popAttribute();
    out.pushAttribute(null, "width", null);
    out.print("509");
    out.popAttribute();
    // With page 2 and 10 per page, firstTopic is (2-1)*10+1=11 and lastTopic is 20, so pattern 2
    // selects news positions 11 to 20. A page past the end selects nothing, leaving the table
    // empty.
    _expressions[2].addVar(env, "firstTopic", node, env);
    _expressions[3].addVar(env, "lastTopic", node, env);
    newsSelect = _selectPatterns[2];
    oldContext = env.getContextNode();
    oldCurrent = env.getCurrentNode();
    newsIter = newsSelect.select(base, env);
    // Installing the iterator makes position() in expression 4 refer to each node's place in this
    // page's selection, so row striping begins again on every page.
    ExprEnvironment oldExprEnv = env.setExprEnv(newsIter);
    while (newsIter.hasNext()) {
      Node saved = base;
        node = newsIter.nextNode();
      env.setCurrentNode(node);
            out.setLocation("file:/var/newsportal.example/WEB-INF/xsl/newsList.xsl", 76);
      out.pushElement("tr");
              // Odd positions get the highlight; the same test is repeated on all three of an
              // item's rows so they share one color.
              if (_expressions[4].evalBoolean(node, env)) {
              out.pushAttribute("bgcolor"); out.write(_rowColor, 0, 7); out.popAttribute();
            }
              out.setLocation("file:/var/newsportal.example/WEB-INF/xsl/newsList.xsl", 79);
        out.pushElement("td");
    out.pushAttribute(null, "width", null);
    out.print("509");
    out.popAttribute();
    out.pushAttribute(null, "height", null);
    out.print("5");
    out.popAttribute();
    out.pushAttribute(null, "colspan", null);
    out.print("2");
    out.popAttribute();
        out.setLocation("file:/var/newsportal.example/WEB-INF/xsl/newsList.xsl", 79);
        // Named anchor equal to the item id, which lets a URL fragment scroll to the item that
        // _hashScript then opens.
        out.pushElement("a");
    out.pushAttribute(null, "name", null);
                if (node instanceof Element) {
            out.print(((Element) node).getAttribute("id"));
          }
    out.popAttribute();
        out.popElement();
        out.popElement();
      out.popElement();
        out.setLocation("file:/var/newsportal.example/WEB-INF/xsl/newsList.xsl", 79);
      out.pushElement("tr");
    out.pushAttribute(null, "valign", null);
    out.print("top");
    out.popAttribute();
              if (_expressions[4].evalBoolean(node, env)) {
              out.pushAttribute("bgcolor"); out.write(_rowColor, 0, 7); out.popAttribute();
            }
              out.setLocation("file:/var/newsportal.example/WEB-INF/xsl/newsList.xsl", 85);
        out.pushElement("td");
    out.pushAttribute(null, "width", null);
    out.print("9");
    out.popAttribute();
        out.setLocation("file:/var/newsportal.example/WEB-INF/xsl/newsList.xsl", 85);
        // The arrow link toggles the item; the image id built below is the one showNews uses to
        // swap the arrow.
        out.pushElement("a");
    out.pushAttribute(null, "href", null);
    out.print("javascript:showNews('");
                if (node instanceof Element) {
            out.print(((Element) node).getAttribute("id"));
          }
    out.print("');");
    out.popAttribute();
        out.setLocation("file:/var/newsportal.example/WEB-INF/xsl/newsList.xsl", 85);
        out.pushElement("img");
    out.pushAttribute(null, "border", null);
    out.print("0");
    out.popAttribute();
    out.pushAttribute(null, "id", null);
    out.print("img_");
                if (node instanceof Element) {
            out.print(((Element) node).getAttribute("id"));
          }
    out.popAttribute();
    out.pushAttribute(null, "src", null);
    out.print("img/ar_right.gif");
    out.popAttribute();
    out.pushAttribute(null, "width", null);
    out.print("14");
    out.popAttribute();
    out.pushAttribute(null, "height", null);
    out.print("14");
    out.popAttribute();
        out.popElement();
        out.popElement();
      out.popElement();
        out.setLocation("file:/var/newsportal.example/WEB-INF/xsl/newsList.xsl", 85);
        out.pushElement("td");
    out.pushAttribute(null, "width", null);
    out.print("500");
    out.popAttribute();
        out.setLocation("file:/var/newsportal.example/WEB-INF/xsl/newsList.xsl", 85);
      out.pushElement("div");
    out.pushAttribute(null, "style", null);
    out.print("margin-left:10px;");
    out.popAttribute();
    out.pushAttribute(null, "class", null);
    out.print("wtext");
    out.popAttribute();
                // The cell shows the posted attribute, the separator, and a subject link that
                // toggles the same item.
                if (node instanceof Element) {
            out.print(((Element) node).getAttribute("posted"));
          }
        out.setLocation("file:/var/newsportal.example/WEB-INF/xsl/newsList.xsl", 89);
        out.write(_dash, 0, 3);
        out.setLocation("file:/var/newsportal.example/WEB-INF/xsl/newsList.xsl", 89);
      out.pushElement("a");
    out.pushAttribute(null, "href", null);
    out.print("javascript:showNews('");
                if (node instanceof Element) {
            out.print(((Element) node).getAttribute("id"));
          }
    out.print("');");
    out.popAttribute();
    out.pushAttribute(null, "class", null);
    out.print("bylink");
    out.popAttribute();
    out.pushAttribute(null, "onmouseover", null);
    out.print("hintToggle();");
    out.popAttribute();
    out.pushAttribute(null, "onmouseout", null);
    out.print("nd();");
    out.popAttribute();
                if (node instanceof Element) {
            out.print(((Element) node).getAttribute("subject"));
          }
      out.popElement();
      out.popElement();
        out.popElement();
      out.popElement();
        out.setLocation("file:/var/newsportal.example/WEB-INF/xsl/newsList.xsl", 89);
      out.pushElement("tr");
              if (_expressions[4].evalBoolean(node, env)) {
              out.pushAttribute("bgcolor"); out.write(_rowColor, 0, 7); out.popAttribute();
            }
              out.setLocation("file:/var/newsportal.example/WEB-INF/xsl/newsList.xsl", 94);
        out.pushElement("td");
    out.pushAttribute(null, "width", null);
    out.print("509");
    out.popAttribute();
    out.pushAttribute(null, "height", null);
    out.print("5");
    out.popAttribute();
    out.pushAttribute(null, "colspan", null);
    out.print("9");
    out.popAttribute();
    // This cell starts empty; showNews fills it from the hidden news_src_ div with the same id and
    // empties it again on the next click.
    out.pushAttribute(null, "id", null);
    out.print("news");
                if (node instanceof Element) {
            out.print(((Element) node).getAttribute("id"));
          }
    out.popAttribute();
        out.popElement();
        out.popElement();
        out.setLocation("file:/var/newsportal.example/WEB-INF/xsl/newsList.xsl", 94);
        out.pushElement("tr");
        out.setLocation("file:/var/newsportal.example/WEB-INF/xsl/newsList.xsl", 94);
        out.pushElement("td");
    out.pushAttribute(null, "height", null);
    out.print("1");
    out.popAttribute();
    out.pushAttribute(null, "colspan", null);
    out.print("9");
    out.popAttribute();
    out.pushAttribute(null, "bgcolor", null);
    out.print("#ffa000");
    out.popAttribute();
        out.setLocation("file:/var/newsportal.example/WEB-INF/xsl/newsList.xsl", 94);
        out.pushElement("img");
    out.pushAttribute(null, "src", null);
    out.print("img/sp.gif");
    out.popAttribute();
    out.pushAttribute(null, "width", null);
    out.print("1");
    out.popAttribute();
    out.pushAttribute(null, "height", null);
    out.print("1");
    out.popAttribute();
        out.popElement();
        out.setLocation("file:/var/newsportal.example/WEB-INF/xsl/newsList.xsl", 94);
      // A hidden container whose inner HTML is the source that showNews copies into the visible
      // cell.
      out.pushElement("div");
    out.pushAttribute(null, "id", null);
    out.print("news_src_");
                if (node instanceof Element) {
            out.print(((Element) node).getAttribute("id"));
          }
    out.popAttribute();
    out.pushAttribute(null, "style", null);
    out.print("position:absolute; visibility:hidden;");
    out.popAttribute();
        out.setLocation("file:/var/newsportal.example/WEB-INF/xsl/newsList.xsl", 94);
      out.pushElement("div");
    out.pushAttribute(null, "class", null);
    out.print("wtext");
    out.popAttribute();
    out.pushAttribute(null, "style", null);
    out.print("text-align:justify; margin:10px 10px 10px 40px;");
    out.popAttribute();
      // Every child of the news element goes through applyNode. Elements and attributes with no
      // other template are copied, and a nested news-list would be rendered by the full template
      // again.
      Env callEnv = XPath.createCall(env);
        callEnv.setSelect(node, null);
      for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling()) {
        callEnv.setCurrentNode(child);
              applyNode(out, child, callEnv, 0, Integer.MAX_VALUE);
      }
      out.popElement();
      out.popElement();
        out.popElement();
      out.popElement();
      // Resets node and the current node, so the next item and the code after the loop see the
      // news-list context.
      node = saved;
      env.setCurrentNode(oldCurrent);
    }
    // The iterator is finished; the previous expression environment is restored before firstTopic
    // and lastTopic are removed.
    env.setExprEnv(oldExprEnv);
    // Removes firstTopic and lastTopic, the two variables added before the loop.
    env.popVars(2);
    out.popElement();
    // Repeats the paging test so a second paginator appears below the table under the same
    // condition.
    if (_expressions[1].evalBoolean(node, env)) {
  paginator(out, node, XPath.createCall(env));
    }
    out.setLocation("file:/var/newsportal.example/WEB-INF/xsl/newsList.xsl", 108);
    out.pushElement("script");
    out.pushAttribute(null, "language", null);
    out.print("JavaScript");
    out.popAttribute();
    out.setLocation("file:/var/newsportal.example/WEB-INF/xsl/newsList.xsl", 110);
    // Emitted after the table, so the elements that showNews looks up already exist when this
    // script runs.
    out.write(_hashScript, 0, 94);
    out.popElement();
    out.disableEscaping(oldEscaping);
  }
  /**
   * Uses the template that getTemplateId picks within the priority bounds. If none applies, it
   * recurses into the children of elements, documents and fragments and hands all other node types
   * to applyNodeDefault.
   */
  protected void applyNode(XslWriter out, Node node, Env env,
                           int minPriority, int maxPriority)
    throws Exception
  {
    // Case 1 is the identity copy and case 2 is the news-list page; any other result falls through
    // to the built-in handling.
    switch (getTemplateId(_staticTemplates, node, env, minPriority, maxPriority)) {
      case 1:
        _xsl_template_(out, node, env);
        return;
      case 2:
        _xsl_template_0(out, node, env);
        return;
    }
    switch (node.getNodeType()) {
      case Node.ELEMENT_NODE:
      case Node.DOCUMENT_NODE:
      case Node.DOCUMENT_FRAGMENT_NODE:
        // Clears the selection so the children are processed with the node as context and no
        // pattern.
        env.setSelect(node, null);
        for (Node ptr = node.getFirstChild(); ptr != null; ptr = ptr.getNextSibling()) {
          env.setCurrentNode(ptr);
          applyNode(out, ptr, env, 0, Integer.MAX_VALUE);
        }
        return;
      default:
        applyNodeDefault(out, node, env);
        return;
    }
  }
  /**
   * Sets up the stylesheet before use: registers its source file as a dependency, creates the
   * shared stylesheet environment, sets the output options, declares the global parameters, and
   * adds the key and format-number functions.
   */
  public void init(Path pwd) throws Exception {
    super.init(pwd);
    Path parent = pwd.getParent();
    // Records the source file so that the superclass's isModified can report a change to it.
    addDepend(parent.lookup("/var/newsportal.example/WEB-INF/xsl/newsList.xsl"),
              1060232438000L, 4599L);
    // Templates read _stylesheets[0], so applying any template before this runs would fail.
    _stylesheets = new StylesheetEnv[1];
    StylesheetEnv stylesheetEnv;
    {
      stylesheetEnv = new StylesheetEnv();
      _stylesheets[0] = stylesheetEnv;
      stylesheetEnv.setPath(parent.lookup("/var/newsportal.example/WEB-INF/xsl/newsList.xsl"));
    }
    // Output is HTML in ISO-8859-1, indented, with escaping disabled, which matches
    // defaultDisableEscaping below.
    output.put("encoding", "ISO-8859-1");
    output.put("disable-output-escaping", "true");
    output.put("indent", "yes");
    output.put("method", "html");
    // These names match the parameters that initVars reads from the writer.
    ArrayList<String> globalParams = new ArrayList<String>();
    globalParams.add("page");
    globalParams.add("newsPerPage");
    setProperty("caucho.global.param", globalParams);
    defaultDisableEscaping = true;
    { addFunction("key", new KeyFun());
    }
    { addFunction("format-number", new FormatNumberFun());
    }
  }
  /**
   * Reports a change when the runtime's version id differs from the one recorded here, or when the
   * superclass reports one, for example a changed dependency.
   */
  public boolean isModified() {
    return CauchoSystem.getVersionId() != 2057024151 || super.isModified();
  }
}
