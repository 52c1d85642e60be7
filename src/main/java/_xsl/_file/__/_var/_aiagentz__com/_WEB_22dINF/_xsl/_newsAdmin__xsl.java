/*
 * Renders a news-list element as an HTML table with a grey header row ("posted", "subject") and
 * one row per news child element. Each row shows the posted attribute and a link to editNews.jsp
 * that carries the id attribute and uses the subject as its text. The static blocks build the
 * template lookup map and the select patterns. applyNode asks getTemplateId for a template id and
 * dispatches to newsListTemplate (id 2) or defaultTemplate (id 1), or otherwise recurses over
 * children itself. init must run before any template runs, because both templates read
 * stylesheets[0], which only init fills.
 */
package _xsl._file.__._var._aiagentz__com._WEB_22dINF._xsl;

import com.caucho.util.CauchoSystem;
import com.caucho.vfs.Path;
import com.caucho.xpath.Env;
import com.caucho.xpath.ExprEnvironment;
import com.caucho.xpath.StylesheetEnv;
import com.caucho.xpath.XPath;
import com.caucho.xpath.pattern.AbstractPattern;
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

public class _newsAdmin__xsl extends JavaStylesheet {
  private StylesheetEnv []stylesheets;

  /**
   * Maps a key ("*" or the element name "news-list") to the array of candidate templates that
   * getTemplateId chooses from for a node.
   */
  static HashMap staticTemplates = new HashMap();
  static {
    try {
      // Both fallback candidates, one for any element and one for any attribute, end with id 1,
      // which applyNode routes to defaultTemplate.
      Template []t_0 = new Template[] {
        new Template(XPath.parseMatch("*").getPattern(), "", 0, 0, -0.5, 1, "_xsl_template_", 1),
        new Template(XPath.parseMatch("attribute::*").getPattern(), "", 0, 0, -0.5, 0, "_xsl_template_", 1),
      };
      staticTemplates.put("*", t_0);
      initTemplates0(t_0);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Header labels are held as char arrays and written with write(char[], offset, length); the
   * lengths 6 and 7 passed later equal "posted" and "subject".
   */
  static char []postedHeader;
  static char []subjectHeader;

  private static void initTemplates0(Template []t_0) throws Exception {
    // The news-list entry combines the wildcard fallbacks with a news-list template whose id 2
    // makes applyNode call newsListTemplate.
    staticTemplates.put("news-list", StylesheetImpl.mergeTemplates(t_0, new Template[] {
      new Template(XPath.parseMatch("news-list").getPattern(), "", 0, 0, 0, 2, "_xsl_template_0", 2),
    }));
  }

  static {
    postedHeader = "posted".toCharArray();
    subjectHeader = "subject".toCharArray();
  }

  private static  AbstractPattern []selectPatterns;
  private static  AbstractPattern []matchPatterns;

  static {
    try {
      // Index 0 drives defaultTemplate's walk over attributes and child nodes; index 1 ("news") is
      // installed by newsListTemplate as the select pattern for its loop.
      selectPatterns = new AbstractPattern[] {
        XPath.parseSelect("attribute::*|node()").getPattern(),
        XPath.parseSelect("news").getPattern(),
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
   * Copies the node through the pushCopy/popCopy bracket and applies templates to its attributes
   * and children in between, so unmatched subtrees are reproduced recursively with escaping
   * disabled.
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

      // A separate call environment is used so that setting the current node for each selected
      // node leaves the caller's env current node unchanged.
      Env newEnv = XPath.createCall(env);
      newEnv.setSelect(selectNode, selectPatterns[0]);
      for (Iterator iter = selectPatterns[0].select(selectNode, env);
          iter.hasNext();) {
        Node node = (Node) iter.next();

        newEnv.setCurrentNode(node);
        // The level range 0 to Integer.MAX_VALUE lets getTemplateId consider templates at every
        // level for each child.
        applyNode(out, node, newEnv, 0, Integer.MAX_VALUE);
      }
    }
// </xsl:copy>

    out.popCopy(template);
    out.disableEscaping(oldDisableEscaping);

  }

  /**
   * Emits the whole table: header row first, then one data row per news child, and the closing
   * popElement at the end closes the table opened here.
   */
  private void newsListTemplate(XslWriter out, Node top, Env env)
    throws Exception
  {
    Node template = top;

    boolean oldDisableEscaping = out.disableEscaping(true);

    env.setStylesheetEnv(stylesheets[0]);

// <table width="100%" border="1" cellpadding="5" cellspacing="0">
    out.setLocation("file:/var/site.example/WEB-INF/xsl/newsAdmin.xsl", 15);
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
// <tr><th bgcolor="#CCCCCC">
  out.setLocation("file:/var/site.example/WEB-INF/xsl/newsAdmin.xsl", 15);
      out.pushElement("tr");
  out.setLocation("file:/var/site.example/WEB-INF/xsl/newsAdmin.xsl", 15);
      out.pushElement("th");
      out.pushAttribute(null, "bgcolor", null);
      out.print("#CCCCCC");
      out.popAttribute();
// posted
  out.setLocation("file:/var/site.example/WEB-INF/xsl/newsAdmin.xsl", 18);
      // Writes all 6 characters of "posted" as the text of the first header cell.
      out.write(postedHeader, 0, 6);
// </th>
      out.popElement();
// <th bgcolor="#CCCCCC" width="100%">
  out.setLocation("file:/var/site.example/WEB-INF/xsl/newsAdmin.xsl", 18);
      out.pushElement("th");
      out.pushAttribute(null, "bgcolor", null);
      out.print("#CCCCCC");
      out.popAttribute();
      out.pushAttribute(null, "width", null);
      out.print("100%");
      out.popAttribute();
// subject
  out.setLocation("file:/var/site.example/WEB-INF/xsl/newsAdmin.xsl", 19);
      // Writes all 7 characters of "subject" as the text of the second header cell.
      out.write(subjectHeader, 0, 7);
// </th></tr>
      out.popElement();
      out.popElement();
// <xsl:for-each select="news">
    {


      AbstractPattern pattern = selectPatterns[1];

      // Context node, current node, select pattern and expression environment are saved so that
      // they can be restored after the loop and env returns to the caller as it was.
      Node oldContextNode = env.getContextNode();
      Node oldNode = env.getCurrentNode();

      AbstractPattern oldSelect = env.setSelect(template, pattern);
      ExprEnvironment oldExpr = env.setExprEnv(null);

      for (Node selectChild = template.getFirstChild();
           selectChild != null;
           selectChild = selectChild.getNextSibling()) {
        // Only element children named news produce rows; text and other children between them are
        // skipped.
        if (selectChild.getNodeName() != "news" || ! (selectChild instanceof Element))
          continue;

        Node currentNode = selectChild;

          env.setCurrentNode(currentNode);
// <tr valign="top">
  out.setLocation("file:/var/site.example/WEB-INF/xsl/newsAdmin.xsl", 21);
                out.pushElement("tr");
                out.pushAttribute(null, "valign", null);
                out.print("top");
                out.popAttribute();
// <td nowrap="1">
  out.setLocation("file:/var/site.example/WEB-INF/xsl/newsAdmin.xsl", 21);
                  out.pushElement("td");
                  out.pushAttribute(null, "nowrap", null);
                  out.print("1");
                  out.popAttribute();
// <xsl:value-of select="@posted"/>
              if (currentNode instanceof Element) {
                // Attribute values are read straight from the DOM element; non-element nodes are
                // excluded by the instanceof guard.
                out.print(((Element) currentNode).getAttribute("posted"));
              }
// </td>
                  out.popElement();
// <td>
  out.setLocation("file:/var/site.example/WEB-INF/xsl/newsAdmin.xsl", 23);
                  out.pushElement("td");
// <a>
  out.setLocation("file:/var/site.example/WEB-INF/xsl/newsAdmin.xsl", 23);
                    out.pushElement("a");
                    // The href value is built inside one attribute: the literal prefix and then
                    // the id, so an id of 42 yields editNews.jsp?newsId=42.
                    out.pushAttribute(null, "href", null);
                    out.print("editNews.jsp?newsId=");
// <xsl:value-of select="@id"/>
              if (currentNode instanceof Element) {
                out.print(((Element) currentNode).getAttribute("id"));
              }
                    out.popAttribute();
// <xsl:value-of select="@subject"/>
              if (currentNode instanceof Element) {
                out.print(((Element) currentNode).getAttribute("subject"));
              }
// </a>
                    out.popElement();
// </td>
                  out.popElement();
// </tr>
                out.popElement();
        // Restores the saved current node after each row, so every iteration starts from the same
        // env state.
        env.setCurrentNode(oldNode);
      }

      env.setExprEnv(oldExpr);
      // Puts back the context node and select pattern that were saved before the loop.
      env.setSelect(oldContextNode, oldSelect);
    }
// </xsl:for-each>
      out.popElement();
    // Restores the escaping flag that the caller had, undoing the change made at entry.
    out.disableEscaping(oldDisableEscaping);

  }

  /**
   * Chooses a handler from getTemplateId: 1 copies the node, 2 renders a news-list, and any other
   * id falls back to built-in handling.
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
      // Elements, documents and fragments recurse into their children; every other node type goes
      // to applyNodeDefault.
      switch (top.getNodeType()) {
      default:
        ((StylesheetImpl) this).applyNodeDefault(out, top, env);
        break;
      case Node.ELEMENT_NODE:
      case Node.DOCUMENT_NODE:
      case Node.DOCUMENT_FRAGMENT_NODE:
        // Clears the select pattern so that the children visited below are not tied to a pattern
        // left by an earlier caller.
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
   * Records the stylesheet file as a dependency, binds stylesheets[0] to it, and sets HTML output
   * in ISO-8859-1 with indenting and escaping disabled. It also registers the key and
   * format-number functions.
   */
  public void init(Path path)
    throws Exception
  {
    super.init(path);

    Path pwd = path.getParent();
      addDepend(pwd.lookup("/var/site.example/WEB-INF/xsl/newsAdmin.xsl"), 1060232438000L,965);
    stylesheets = new StylesheetEnv[1];
    stylesheets[0] = new StylesheetEnv();
    stylesheets[0].setPath(pwd.lookup("/var/site.example/WEB-INF/xsl/newsAdmin.xsl"));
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
    // Reports a change when the runtime version id differs from the stored constant, or when the
    // superclass reports one.
    return CauchoSystem.getVersionId() != 2057024151L || super.isModified();
  }
}
