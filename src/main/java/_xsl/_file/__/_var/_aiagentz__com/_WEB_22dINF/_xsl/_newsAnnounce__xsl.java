/*
 * Renders a news-list element as a 556-pixel-wide HTML table of at most five news entries. Each
 * entry gets a row with a pointer image, a spacer cell, and a text cell showing "posted - subject.
 * " followed by a "Read more..." link to news.jsp#id, then a spacer row. The static blocks build
 * the template lookup map, the count(news) expression and the select patterns. applyNode asks
 * getTemplateId for an id and dispatches to newsListTemplate (id 2) or defaultTemplate (id 1), or
 * otherwise recurses over children. init must run before any template runs, because both templates
 * read stylesheets[0], which only init fills.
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
import com.caucho.xsl.AbstractStylesheet;
import com.caucho.xsl.JavaStylesheet;
import com.caucho.xsl.StylesheetImpl;
import com.caucho.xsl.Template;
import com.caucho.xsl.XslWriter;
import com.caucho.xsl.fun.FormatNumberFun;
import com.caucho.xsl.fun.KeyFun;

import java.util.HashMap;
import java.util.Iterator;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class _newsAnnounce__xsl extends JavaStylesheet {
  private StylesheetEnv []stylesheets;

  /**
   * Maps a key ("*" or the element name "news-list") to the candidate templates from which
   * getTemplateId picks an id for a node.
   */
  static HashMap staticTemplates = new HashMap();
  static {
    try {
      // Both fallback candidates, for any element and any attribute, end with id 1, which
      // applyNode maps to defaultTemplate.
      Template []t_0 = new Template[] {
        new Template(XPath.parseMatch("*").getPattern(), "", 0, 0, -0.5, 1, "_xsl_template_", 1),
        new Template(XPath.parseMatch("attribute::*").getPattern(), "", 0, 0, -0.5, 0, "_xsl_template_", 1),
      };
      staticTemplates.put("*", t_0);
      initTemplates0(t_0);
    } catch (Exception e) {
      // A parse failure is only printed, so class initialisation still completes.
      e.printStackTrace();
    }
  }

  /**
   * Literal text pieces are kept as char arrays; the lengths passed to write later (3, 2, 12)
   * equal " - ", ". " and "Read more...".
   */
  static char []separatorDash;
  static char []separatorDot;
  static char []readMoreLabel;

  private static void initTemplates0(Template []t_0) throws Exception {
    // The news-list entry joins the wildcard fallbacks with a news-list template whose id 2 leads
    // applyNode to newsListTemplate.
    staticTemplates.put("news-list", StylesheetImpl.mergeTemplates(t_0, new Template[] {
      new Template(XPath.parseMatch("news-list").getPattern(), "", 0, 0, 0, 2, "_xsl_template_0", 2),
    }));
  }

  static {
    separatorDash = " - ".toCharArray();
    separatorDot = ". ".toCharArray();
    readMoreLabel = "Read more...".toCharArray();
  }

  private static  Expr []exprs;
  private static  AbstractPattern []selectPatterns;
  private static  AbstractPattern []matchPatterns;

  static {
    try {
      // Holds the one expression, count(news), that newsListTemplate binds to the variable cnt.
      exprs = new Expr[] {
        XPath.parseExpr("count(news)"),
      };
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  static {
    try {
      // Index 0 feeds defaultTemplate's walk over attributes and children. Index 1 keeps news
      // children only while position() is at most 5: eight news children give five rows, and three
      // give three.
      selectPatterns = new AbstractPattern[] {
        XPath.parseSelect("attribute::*|node()").getPattern(),
        XPath.parseSelect("news[(position() <= 5.0)]").getPattern(),
      };
      matchPatterns = new AbstractPattern[] {};
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  protected void _xsl_init(XslWriter out, Node top, Env env)
    throws Exception
  {
    initVars(out, top, env);
  }

  private void initVars(XslWriter out, Node top, Env env)
    throws Exception
  {
    Path pwd;
    pwd = (Path) out.getProperty("caucho.pwd");
  }

  /**
   * Copies the node inside the pushCopy/popCopy bracket and applies templates to its attributes
   * and children in between, which reproduces unmatched subtrees recursively.
   */
  private void defaultTemplate(XslWriter out, Node top, Env env)
    throws Exception
  {
    Node template = top;

    boolean oldDisableEscaping = out.disableEscaping(true);

    env.setStylesheetEnv(stylesheets[0]);

    out.pushCopy(template);
// <xsl:apply-templates select="@*|node()"/>
    {

      Node selectNode = template;

      // Uses a separate call environment so that setting the current node for each selected node
      // does not change the caller's env.
      Env newEnv = XPath.createCall(env);
      newEnv.setSelect(selectNode, selectPatterns[0]);
      for (Iterator iter = selectPatterns[0].select(selectNode, env);
          iter.hasNext();) {
        Node node = (Node) iter.next();

        newEnv.setCurrentNode(node);
        applyNode(out, node, newEnv, 0, Integer.MAX_VALUE);
      }
    }
// </xsl:copy>

    out.popCopy(template);
    out.disableEscaping(oldDisableEscaping);

  }

  /**
   * Binds cnt, opens the table, writes the rows for the first five news children, and closes the
   * table with the popElement after the loop.
   */
  private void newsListTemplate(XslWriter out, Node top, Env env)
    throws Exception
  {
    Node template = top;

    boolean oldDisableEscaping = out.disableEscaping(true);

    env.setStylesheetEnv(stylesheets[0]);

// <xsl:variable name="cnt" select="count(news)"/>
exprs[0].addVar(env, "cnt", template, env);
// <table border="0" cellpadding="0" cellspacing="0" width="556">
    out.setLocation("file:/var/site.example/WEB-INF/xsl/newsAnnounce.xsl", 35);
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
      out.print("556");
      out.popAttribute();
// <xsl:for-each select="news[(position() <= 5.0)]">
    {


      AbstractPattern pattern = selectPatterns[1];

      env.getContextNode();
      Node oldNode = env.getCurrentNode();

      // The iterator comes from the positional pattern, so the five-entry limit is applied here,
      // not by checking names as children are walked.
      NodeIterator __iter = pattern.select(template, env);
      // Installs the iterator as the expression environment for the loop body and keeps the
      // previous one, which is restored once the loop ends.
      ExprEnvironment __oldExpr = env.setExprEnv(__iter);

      while (__iter.hasNext()) {
        Node currentNode = __iter.nextNode();
          // Each selected news element becomes the current node, so the attribute reads below
          // refer to it.
          env.setCurrentNode(currentNode);
// <tr>
  out.setLocation("file:/var/site.example/WEB-INF/xsl/newsAnnounce.xsl", 37);
                out.pushElement("tr");
// <td width="7" valign="top">
  out.setLocation("file:/var/site.example/WEB-INF/xsl/newsAnnounce.xsl", 37);
                  out.pushElement("td");
                  out.pushAttribute(null, "width", null);
                  out.print("7");
                  out.popAttribute();
                  out.pushAttribute(null, "valign", null);
                  out.print("top");
                  out.popAttribute();
// <img src="img/i_pointer.jpg" width="7" height="7" vspace="3"/>
  out.setLocation("file:/var/site.example/WEB-INF/xsl/newsAnnounce.xsl", 37);
                    // Empty image element: the popElement directly after its attributes closes it
                    // with no content.
                    out.pushElement("img");
                    out.pushAttribute(null, "src", null);
                    out.print("img/i_pointer.jpg");
                    out.popAttribute();
                    out.pushAttribute(null, "width", null);
                    out.print("7");
                    out.popAttribute();
                    out.pushAttribute(null, "height", null);
                    out.print("7");
                    out.popAttribute();
                    out.pushAttribute(null, "vspace", null);
                    out.print("3");
                    out.popAttribute();
                    out.popElement();
// </td>
                  out.popElement();
// <td width="10"><img src="img/sp.gif" width="10" height="1"/></td>
  out.setLocation("file:/var/site.example/WEB-INF/xsl/newsAnnounce.xsl", 37);
                  out.pushElement("td");
                  out.pushAttribute(null, "width", null);
                  out.print("10");
                  out.popAttribute();
  out.setLocation("file:/var/site.example/WEB-INF/xsl/newsAnnounce.xsl", 37);
                    out.pushElement("img");
                    out.pushAttribute(null, "src", null);
                    out.print("img/sp.gif");
                    out.popAttribute();
                    out.pushAttribute(null, "width", null);
                    out.print("10");
                    out.popAttribute();
                    out.pushAttribute(null, "height", null);
                    out.print("1");
                    out.popAttribute();
                  out.popElement();
// </td>
                  out.popElement();
// <td width="539" class="wtext">
  out.setLocation("file:/var/site.example/WEB-INF/xsl/newsAnnounce.xsl", 37);
                  // The text cell takes the main width, 539 pixels, beside the 7-pixel pointer
                  // cell and the 10-pixel spacer cell.
                  out.pushElement("td");
                  out.pushAttribute(null, "width", null);
                  out.print("539");
                  out.popAttribute();
                  out.pushAttribute(null, "class", null);
                  out.print("wtext");
                  out.popAttribute();
// <xsl:value-of select="@posted"/>
              if (currentNode instanceof Element) {
                out.print(((Element) currentNode).getAttribute("posted"));
              }
// - 
  out.setLocation("file:/var/site.example/WEB-INF/xsl/newsAnnounce.xsl", 42);
                  // Writes " - " between the posted value and the subject, so posted "A" and
                  // subject "B" become "A - B. Read more...".
                  out.write(separatorDash, 0, 3);
// <xsl:value-of select="@subject"/>
              if (currentNode instanceof Element) {
                out.print(((Element) currentNode).getAttribute("subject"));
              }
// . 
  out.setLocation("file:/var/site.example/WEB-INF/xsl/newsAnnounce.xsl", 42);
                  // Writes ". " after the subject, which separates it from the link that follows.
                  out.write(separatorDot, 0, 2);
// <a href="news.jsp#{@id}" class="ylink">
  out.setLocation("file:/var/site.example/WEB-INF/xsl/newsAnnounce.xsl", 42);
                    out.pushElement("a");
                    out.pushAttribute(null, "href", null);
                    // Builds the href from the literal "news.jsp#" and the id attribute, so an id
                    // of 7 gives news.jsp#7.
                    out.print("news.jsp#");
              if (currentNode instanceof Element) {
                out.print(((Element) currentNode).getAttribute("id"));
              }
                    out.popAttribute();
                    out.pushAttribute(null, "class", null);
                    out.print("ylink");
                    out.popAttribute();
// Read more... 
  out.setLocation("file:/var/site.example/WEB-INF/xsl/newsAnnounce.xsl", 42);
                    // Writes all 12 characters of "Read more..." as the link text before the
                    // anchor is closed.
                    out.write(readMoreLabel, 0, 12);
// </a>
                    out.popElement();
// </td></tr>
                  out.popElement();
                out.popElement();
// <tr><td colspan="3">
  out.setLocation("file:/var/site.example/WEB-INF/xsl/newsAnnounce.xsl", 42);
                // A spacer row spans the three cells above with colspan 3 and holds a
                // 10-pixel-high image that separates the entries.
                out.pushElement("tr");
  out.setLocation("file:/var/site.example/WEB-INF/xsl/newsAnnounce.xsl", 42);
                  out.pushElement("td");
                  out.pushAttribute(null, "colspan", null);
                  out.print("3");
                  out.popAttribute();
// <img src="img/sp.gif" width="1" height="10"/>
  out.setLocation("file:/var/site.example/WEB-INF/xsl/newsAnnounce.xsl", 42);
                    out.pushElement("img");
                    out.pushAttribute(null, "src", null);
                    out.print("img/sp.gif");
                    out.popAttribute();
                    out.pushAttribute(null, "width", null);
                    out.print("1");
                    out.popAttribute();
                    out.pushAttribute(null, "height", null);
                    out.print("10");
                    out.popAttribute();
                    out.popElement();
// </td></tr>
                  out.popElement();
                out.popElement();
          // Puts the saved current node back after every entry, so every iteration starts from the
          // same env state.
          env.setCurrentNode(oldNode);
      }

      // Restores the expression environment that was replaced before the loop.
      env.setExprEnv(__oldExpr);
    }
// </xsl:for-each>
      out.popElement();
    // Restores the caller's escaping flag, undoing the change made at entry.
    out.disableEscaping(oldDisableEscaping);

  }

  /**
   * Dispatches on the id from getTemplateId: 1 copies the node, 2 renders a news-list, and any
   * other id uses built-in handling.
   */
  protected void applyNode(XslWriter out, Node top, Env env, int minLevel, int maxLevel)
    throws Exception
  {
    int templateId;

    templateId = getTemplateId(staticTemplates, top, env, minLevel, maxLevel);
    switch (templateId) {
      case 1:
        defaultTemplate(out, top, env);
        break;
      case 2:
        newsListTemplate(out, top, env);
        break;
    default:
      // Elements, documents and fragments recurse over their children; other node types go to
      // applyNodeDefault.
      switch (top.getNodeType()) {
      default:
        ((StylesheetImpl) this).applyNodeDefault(out, top, env);
        break;
      case Node.ELEMENT_NODE:
      case Node.DOCUMENT_NODE:
      case Node.DOCUMENT_FRAGMENT_NODE:
        // Clears the select pattern before the children are visited, so no pattern from an earlier
        // caller remains in effect.
        env.setSelect(top, null);

        for (Node child = top.getFirstChild();
             child != null;
             child = child.getNextSibling()) {
          env.setCurrentNode(child);

          applyNode(out, child, env, 0, Integer.MAX_VALUE);
        }
        break;
      }
      break;
    }
  }

  /**
   * Records the stylesheet file as a dependency and binds stylesheets[0] to it. It sets HTML
   * output in ISO-8859-1 with indenting and escaping disabled, and registers the key and
   * format-number functions.
   */
  public void init(Path path)
    throws Exception
  {
    super.init(path);

    Path pwd = path.getParent();
      addDepend(pwd.lookup("/var/site.example/WEB-INF/xsl/newsAnnounce.xsl"), 1060232438000L,1611);
    stylesheets = new StylesheetEnv[1];
    stylesheets[0] = new StylesheetEnv();
    stylesheets[0].setPath(pwd.lookup("/var/site.example/WEB-INF/xsl/newsAnnounce.xsl"));
      ((AbstractStylesheet) this).output.put("encoding", "ISO-8859-1");
      ((AbstractStylesheet) this).output.put("disable-output-escaping", "true");
      ((AbstractStylesheet) this).output.put("indent", "yes");
      ((AbstractStylesheet) this).output.put("method", "html");
    ((StylesheetImpl) this).defaultDisableEscaping = true;
    ((StylesheetImpl) this).addFunction("key", new KeyFun());
    ((StylesheetImpl) this).addFunction("format-number", new FormatNumberFun());
  }

  public boolean isModified()
  {
    // True when the runtime version id differs from the stored constant, or when the superclass
    // reports a change.
    return CauchoSystem.getVersionId() != 2057024151L || super.isModified();
  }
}
