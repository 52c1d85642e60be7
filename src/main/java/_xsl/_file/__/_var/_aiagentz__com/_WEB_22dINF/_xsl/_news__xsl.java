/*
 * Turns XML into HTML: each "news" element becomes a two-row table whose header shows its posted
 * and subject attributes joined by " - ", and whose body holds the output of applying templates to
 * its children. applyNode is the single dispatcher. It asks getTemplateId for a template id
 * against staticTemplates, then calls copyTemplate for id 1 or newsTemplate for id 2. With no
 * match it recurses into children itself or hands the node to applyNodeDefault. init must run
 * before any template, since both template methods read stylesheets[0]. The static pattern tables
 * are built once at class load and shared by every instance.
 */
package _xsl._file.__._var._aiagentz__com._WEB_22dINF._xsl;

import com.caucho.util.CauchoSystem;
import com.caucho.vfs.Path;
import com.caucho.xpath.Env;
import com.caucho.xpath.StylesheetEnv;
import com.caucho.xpath.XPath;
import com.caucho.xpath.pattern.AbstractPattern;
import com.caucho.xsl.JavaStylesheet;
import com.caucho.xsl.Template;
import com.caucho.xsl.XslWriter;
import com.caucho.xsl.fun.FormatNumberFun;
import com.caucho.xsl.fun.KeyFun;

import java.util.HashMap;
import java.util.Iterator;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class _news__xsl extends JavaStylesheet {
    private StylesheetEnv[] stylesheets;

    /**
     * Maps the keys "*" and "news" to Template arrays. Each constructor's final argument is the id
     * that applyNode switches on: 1 for both default-copy rules, 2 for the news rule.
     */
    static HashMap staticTemplates = new HashMap();

    static {
        try {
            Template []templates
                = new Template[] {
// default copy for elements and attributes
new Template(
XPath.parseMatch("*")
.getPattern(), "", 0, 0, -0.5, 1, "_xsl_template_", 1),
new Template(
XPath.parseMatch("attribute::*")
.getPattern(), "", 0, 0, -0.5, 0, "_xsl_template_", 1)
};

            staticTemplates.put("*", templates);

            // Must follow the put of "*", because the "news" entry is built by merging these
            // default templates. An exception here is only printed, which can leave the map with
            // the "*" entry alone.
            initTemplates(templates);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

  /**
   * Written between posted and subject; the count of 3 passed to write in newsTemplate must equal
   * this array's length.
   */
  static char []separatorChars = " - ".toCharArray();

  static private AbstractPattern []selectPatterns;

    static private AbstractPattern []matchPatterns;

  static {
    try {
      // copyTemplate uses this one pattern to visit the current node's attributes and then its
      // children.
      selectPatterns = new AbstractPattern[] {
        XPath.parseSelect("attribute::*|node()").getPattern()
      };
      matchPatterns = new AbstractPattern[0];
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

    private static void initTemplates(Template []prevTemplates)
    throws Exception {
        // The "news" entry holds the default rules plus the news rule, so a lookup under that key
        // sees all three; getTemplateId picks among them.
        staticTemplates.put("news", mergeTemplates(prevTemplates, new Template[] {
// <xsl:template match="news">
new Template(
XPath.parseMatch("news")
.getPattern(), "", 0, 
0, 0, 2, "_xsl_template_0", 2)
}));

    }

    protected void _xsl_init(XslWriter out,
        Node _xsl_node, Env _xsl_env)
    throws Exception {
        

        initVars(out, _xsl_node, _xsl_env);
    }

    private void initVars(XslWriter out,
        Node _xsl_node, Env _xsl_env)
    throws Exception {
        Path pwd;

    pwd = (Path) out.getProperty("caucho.pwd");


    }

  private void copyTemplate(XslWriter out,
      Node node, Env env)
    throws Exception
{
    // The previous escaping state is returned here and restored before the method returns
    // normally.
    boolean preservedState = out.disableEscaping(true);

    Node currentNode = node;

    // xsl:copy of the current node, then apply templates to its
    // attributes and children

    env.setStylesheetEnv(stylesheets[0]);

    // pushCopy and popCopy bracket the loop, so the visited attributes and children land inside
    // the copied node.
    out.pushCopy(currentNode);

    // A separate call environment, so changing the current node per selected node leaves the
    // caller's env untouched.
    Env envCopy = XPath.createCall(env);


    envCopy.setSelect(currentNode, selectPatterns[0]);

    Iterator selectIter
      = selectPatterns[0].select(currentNode, env);

    while (selectIter.hasNext()) {
      Node selectNode = (Node) selectIter.next();

      envCopy.setCurrentNode(selectNode);

      applyNode(out, selectNode, envCopy,
        0, Integer.MAX_VALUE); // apply-template
    }

    out.popCopy(currentNode);

    out.disableEscaping(preservedState);

  }
  private void newsTemplate(XslWriter out,
      Node node, Env env)
    throws Exception
{
    // Saved escaping state, restored on the method's last line.
    boolean preservedState = out.disableEscaping(true);

    Node currentNode = node;

    // xsl:template match="news"
    // literal:<table width="509" border="0" cellpadding="0" cellspacing="0">
    // <tr> <td bgcolor="#ff7100"> <div style="text-align:justify; margin:10px 10px 10px 10px;" class="ytext2" valign="middle"><xsl:value-of select="@posted"/> - <xsl:value-of select="@subject"/> </div> </td> </tr><tr><td> <div class="wtext" style="text-align:justify; margin:10px 10px 10px 40px;"><xsl:apply-templates/> </div> </td></tr> </table>

    env.setStylesheetEnv(stylesheets[0]);

    out.setLocation("file:/var/newsportal.example/WEB-INF/xsl/news.xsl", 22);
      out.pushElement("table");


out.pushAttribute(null, "width", null);
out.print("509");
out.popAttribute();

out.pushAttribute(null, "border", null);
out.print("0");
out.popAttribute();

out.pushAttribute(null, "cellpadding", null);
out.print("0");
out.popAttribute();

out.pushAttribute(null, "cellspacing", null);
out.print("0");
out.popAttribute();

    out.setLocation("file:/var/newsportal.example/WEB-INF/xsl/news.xsl", 22);
      out.pushElement("tr");


    out.setLocation("file:/var/newsportal.example/WEB-INF/xsl/news.xsl", 22);
      out.pushElement("td");


out.pushAttribute(null, "bgcolor", null);
out.print("#ff7100");
out.popAttribute();

    out.setLocation("file:/var/newsportal.example/WEB-INF/xsl/news.xsl", 22);
      out.pushElement("div");


out.pushAttribute(null, "style", null);
out.print("text-align:justify; margin:10px 10px 10px 10px;");
out.popAttribute();

out.pushAttribute(null, "class", null);
out.print("ytext2");
out.popAttribute();

out.pushAttribute(null, "valign", null);
out.print("middle");
out.popAttribute();


 // Only an Element has attributes to read; any other matched node prints nothing here. With
 // posted="Monday" and subject="Launch", the header reads "Monday - Launch".
 if (currentNode instanceof Element) {out.print(((Element) currentNode).getAttribute("posted"));}
    out.setLocation("file:/var/newsportal.example/WEB-INF/xsl/news.xsl", 26);
        out.write(separatorChars, 0, 3);

 if (currentNode instanceof Element) {out.print(((Element) currentNode).getAttribute("subject"));}
  // Closes the div, td and tr of the header row; the table stays open for the body row.
  out.popElement();
  out.popElement();
  out.popElement();
    out.setLocation("file:/var/newsportal.example/WEB-INF/xsl/news.xsl", 26);
      out.pushElement("tr");


    out.setLocation("file:/var/newsportal.example/WEB-INF/xsl/news.xsl", 26);
      out.pushElement("td");


    out.setLocation("file:/var/newsportal.example/WEB-INF/xsl/news.xsl", 26);
      out.pushElement("div");


out.pushAttribute(null, "class", null);
out.print("wtext");
out.popAttribute();

out.pushAttribute(null, "style", null);
out.print("text-align:justify; margin:10px 10px 10px 40px;");
out.popAttribute();


      // Walks the children through sibling links, which matches apply-templates with no select.
      Env envCopy = XPath.createCall(env);
      envCopy.setSelect(currentNode, null);
      
      Node selectNode;
      for (selectNode = currentNode.getFirstChild();
           selectNode != null;
           selectNode = selectNode.getNextSibling()) {
        envCopy.setCurrentNode(selectNode);

        applyNode(out, selectNode, envCopy,
          0, Integer.MAX_VALUE); // apply-template
      }

 // Four pops close the div, td and tr of the body row, then the table opened at the start.
 out.popElement();
  out.popElement();
  out.popElement();
  out.popElement();





    out.disableEscaping(preservedState);
  }

  protected void applyNode(XslWriter out, Node node, Env env,
      int start, int end)
    throws Exception
  {
    Node selectNode;
    int templateId;

    // The range 0 to Integer.MAX_VALUE lets every template compete.
    templateId = getTemplateId(staticTemplates, node, env, start, end);

    switch (templateId) {
      case 1:
        copyTemplate(out, node, env);
        return;
      case 2:
        newsTemplate(out, node, env);
        return;
    }
  
    // Fallback when no template matched: containers recurse into their children, and every other
    // node type goes to applyNodeDefault.
    switch (node.getNodeType()) {
      case Node.ELEMENT_NODE:
      case Node.DOCUMENT_FRAGMENT_NODE:
      case Node.DOCUMENT_NODE:
        // Unlike the template methods, this path mutates the env it was given rather than a copy.
        env.setSelect(node, null);
        for (selectNode = node.getFirstChild();
             selectNode != null;
             selectNode = selectNode.getNextSibling()) {
          env.setCurrentNode(selectNode);
          applyNode(out, selectNode, env, 0, Integer.MAX_VALUE);
        }
        return;

      default:
        applyNodeDefault(out, node, env);
        return;
    }
  }

  public void init(Path path) throws Exception
  {
    super.init(path);
    Path pwd = path.getParent();
    // Registers the source file as a dependency, so a change to it can be detected through
    // super.isModified.
    addDepend(pwd.lookup("/var/newsportal.example/WEB-INF/xsl/news.xsl"), 1060232438000L, 1033L);

    // One stylesheet environment; index 0 is the only slot the template methods read.
    stylesheets = new StylesheetEnv[1];

    StylesheetEnv env = new StylesheetEnv();
    stylesheets[0] = env;

    env.setPath(pwd.lookup("/var/newsportal.example/WEB-INF/xsl/news.xsl"));

    // HTML output in ISO-8859-1 with indenting and output escaping turned off;
    // defaultDisableEscaping keeps the field in line with the property.
    output.put("encoding", "ISO-8859-1");
    output.put("disable-output-escaping", "true");
    output.put("indent", "yes");
    output.put("method", "html");
    defaultDisableEscaping = true;

    addFunction("key", new KeyFun());
    addFunction("format-number", new FormatNumberFun());

  }

  public boolean isModified()
  {
    // Reports modified when the runtime version id differs from the fixed value, or when the
    // superclass reports a change.
    return CauchoSystem.getVersionId() != 2057024151 || super.isModified();
  }
}
