/*
 * Turns a DOM document into an HTML admin page: a table of brain elements with edit links and
 * delete buttons, plus a list of specialty options. Rendering starts in applyNode, which asks
 * getTemplateId for the template matching the current node and dispatches to renderAll,
 * renderBrainsList or renderSpecialtySelector, or else walks the children itself. renderAll copies
 * each element and reapplies templates to its attributes and children, so the recursion reaches
 * any brains-list or specialty-selector element at any depth. The template table, the parsed XPath
 * expressions and the header text are static and built once when the class loads; init must run
 * before rendering, because every render method reads stylesheets[0].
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

/**
 * Template ids 1, 2 and 3 map to the render methods through the switch in applyNode; id 0 falls
 * through to the default handling.
 */
public class _brainAdmin__xsl extends JavaStylesheet
{

  /**
   * Holds one environment, created in init; every render method installs stylesheets[0] on the Env
   * before writing.
   */
  private StylesheetEnv []stylesheets;

  
  /**
   * Maps a node-name key ("*", "brains-list" or "specialty-selector") to the templates that can
   * match a node with that key.
   */
  static HashMap _static_templates = new HashMap ();
  /**
   * Header and label text kept as char arrays so the render methods can write them with a fixed
   * length, such as "specialty" at 9 characters.
   */
  static char []specialtyHeader;
  static char []nameHeader;
  static char []authorHeader;
  static char []fileHeader;
  static char []sizeHeader;
  static char []visibleHeader;
  static char []strikeStyle;
  static char []deleteLabel;

  static {
    try {
      

      // If template parsing throws, the trace is printed and the class still loads, with
      // _static_templates possibly left incomplete.
      parseAll(_static_templates);
    } catch (Exception e) {
      e.printStackTrace();
    }
    specialtyHeader = "specialty".toCharArray();
    nameHeader = "name".toCharArray();
    authorHeader = "author".toCharArray();
    fileHeader = "file".toCharArray();
    sizeHeader = "size".toCharArray();
    visibleHeader = "visible".toCharArray();
    // Written in full by renderBrainsList: "text-decoration:" (16) plus "line-through;" (13) plus
    // " color:red;" (11) gives the 40 characters passed to write.
    strikeStyle = "text-decoration:line-through; color:red;".toCharArray();
    deleteLabel = "Delete".toCharArray();
  }

  /**
   * exprs[0] tests a brain's file-exists attribute; exprs[1] tests a specialty's selected
   * attribute.
   */
  private static Expr []exprs;
  /**
   * The index of each select pattern is fixed by position: renderAll uses 0, renderBrainsList uses
   * 1 and renderSpecialtySelector uses 2.
   */
  private static AbstractPattern []selectPatterns;
  private static AbstractPattern []matchPatterns;

  static {
    try {
      exprs = new Expr[] {
XPath.parseExpr("(@file-exists = 'false')"),
XPath.parseExpr("(@selected = 'true')"),
};
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  static {
    try {
      // Each pattern is used only to record the current selection on the Env; the loops in the
      // render methods match children by name themselves.
      selectPatterns = new AbstractPattern[] {
XPath.parseSelect("attribute::*|node()").getPattern(),
XPath.parseSelect("brain").getPattern(),
XPath.parseSelect("specialty").getPattern(),
};

      matchPatterns = new AbstractPattern[] {
};
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Builds the fallback templates under the "*" key and then passes them on, so every
   * name-specific entry also contains these fallbacks.
   */
  private static void parseAll(HashMap map)
    throws Exception
  {
    // The wildcard patterns take priority -0.5, below the 0.0 of the named patterns in
    // initTemplates, so a brains-list element matches template 2 rather than the "*" template 1.
    Template []templates = new Template[] {

      new Template (XPath.parseMatch ("*").getPattern (),
                      "",
                      0, 0, -0.5, 1,
                      "_xsl_template_", 1),
      
      new Template (XPath.parseMatch ("attribute::*").getPattern (),
                      "",
                      0, 0, -0.5, 0,
                      "_xsl_template_", 1),
      
    };

    map.put ("*", templates);

    // This must run after map.put, because initTemplates merges the same array into the named
    // entries.
    initTemplates(templates);
  }

  private static void initTemplates(Template []templates)
    throws Exception
  {
    // A specialty-selector element can match either its own template (id 3) or the merged
    // fallbacks; the higher priority lets id 3 win.
    _static_templates.put("specialty-selector",
             StylesheetImpl.mergeTemplates(templates, new Template[] {

      new Template (XPath.parseMatch ("specialty-selector").getPattern (),
                      "",
                      0, 0, 0.0, 3,
                      "_xsl_template_1", 3),
      
    }));

    _static_templates.put("brains-list",
             StylesheetImpl.mergeTemplates(templates, new Template[] {

      new Template (XPath.parseMatch ("brains-list").getPattern (),
                      "",
                      0, 0, 0.0, 2,
                      "_xsl_template_0", 2),
      
    }));
  }

  /**
   * Hook called before rendering; it only hands off to initVars.
   */
  protected void _xsl_init(XslWriter out, Node contextNode, Env env)
    throws Exception
  {
    initVars(out, contextNode, env);
  }

  private void initVars(XslWriter out, Node contextNode, Env env)
    throws Exception
  {
    Path pwd = (Path) out.getProperty("caucho.pwd");

  }

  /**
   * Template 1, used for any element without a more specific template: it copies the node and
   * applies templates to its attributes and child nodes.
   */
  private void renderAll(XslWriter out, Node contextNode, Env env)
    throws Exception
  {
    
    Node node;

    Node topNode = contextNode;
    // Escaping is turned off for the copied content, and the previous setting is restored at the
    // end.
    boolean oldEscape = out.disableEscaping(true);
    env.setStylesheetEnv(stylesheets[0]);
    // pushCopy writes a copy of the node itself; popCopy closes it after the children are
    // processed, so the output keeps the input's nesting.
    out.pushCopy(topNode);
    Env callEnv = XPath.createCall(env);
    // callEnv is a separate call environment, so the current node set for each child does not
    // change the caller's env.
    callEnv.setSelect(topNode, selectPatterns[0]);
    for (Iterator subIter = selectPatterns[0].select(topNode, env);
         subIter.hasNext();) {
      node = (Node) subIter.next();
      callEnv.setCurrentNode(node);
      // A start of 0 and an end of Integer.MAX_VALUE let every template be considered for each
      // child.
      applyNode(out, node, callEnv, 0, Integer.MAX_VALUE);
    }
    out.popCopy(topNode);
    out.disableEscaping(oldEscape);

  }

  /**
   * Template 2: writes a table with one header row and one row per brain child of the context
   * node.
   */
  private void renderBrainsList(XslWriter out, Node contextNode, Env env)
    throws Exception
  {
    Node topNode = contextNode;
    // Unlike renderAll, this method turns escaping on, so attribute values written with print are
    // escaped in the output.
    boolean oldEscape = out.disableEscaping(false);
    env.setStylesheetEnv(stylesheets[0]);
    out.setLocation("file:/var/site.example/WEB-INF/xsl/brainAdmin.xsl", 15);
    // The table element stays open until the popElement after the row loop, so every brain row is
    // nested inside it.
    out.pushElement("table");
    {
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
      out.setLocation("file:/var/site.example/WEB-INF/xsl/brainAdmin.xsl", 15);
      out.pushElement("tr");
      out.setLocation("file:/var/site.example/WEB-INF/xsl/brainAdmin.xsl", 15);
      out.pushElement("th");
      {
        out.pushAttribute(null, "bgcolor", null);
        out.print("#CCCCCC");
        out.popAttribute();
        out.setLocation("file:/var/site.example/WEB-INF/xsl/brainAdmin.xsl", 18);
        // The count passed to write equals the array length: "specialty" has 9 characters.
        out.write(specialtyHeader, 0, 9);
      }
      out.popElement();
      out.setLocation("file:/var/site.example/WEB-INF/xsl/brainAdmin.xsl", 18);
      out.pushElement("th");
      {
        out.pushAttribute(null, "bgcolor", null);
        out.print("#CCCCCC");
        out.popAttribute();
        out.setLocation("file:/var/site.example/WEB-INF/xsl/brainAdmin.xsl", 19);
        out.write(nameHeader, 0, 4);
      }
      out.popElement();
      out.setLocation("file:/var/site.example/WEB-INF/xsl/brainAdmin.xsl", 19);
      out.pushElement("th");
      {
        out.pushAttribute(null, "bgcolor", null);
        out.print("#CCCCCC");
        out.popAttribute();
        out.setLocation("file:/var/site.example/WEB-INF/xsl/brainAdmin.xsl", 20);
        out.write(authorHeader, 0, 6);
      }
      out.popElement();
      out.setLocation("file:/var/site.example/WEB-INF/xsl/brainAdmin.xsl", 20);
      out.pushElement("th");
      {
        out.pushAttribute(null, "bgcolor", null);
        out.print("#CCCCCC");
        out.popAttribute();
        out.setLocation("file:/var/site.example/WEB-INF/xsl/brainAdmin.xsl", 21);
        out.write(fileHeader, 0, 4);
      }
      out.popElement();
      out.setLocation("file:/var/site.example/WEB-INF/xsl/brainAdmin.xsl", 21);
      out.pushElement("th");
      {
        out.pushAttribute(null, "bgcolor", null);
        out.print("#CCCCCC");
        out.popAttribute();
        out.setLocation("file:/var/site.example/WEB-INF/xsl/brainAdmin.xsl", 22);
        out.write(sizeHeader, 0, 4);
      }
      out.popElement();
      out.setLocation("file:/var/site.example/WEB-INF/xsl/brainAdmin.xsl", 22);
      out.pushElement("th");
      {
        out.pushAttribute(null, "bgcolor", null);
        out.print("#CCCCCC");
        out.popAttribute();
        out.setLocation("file:/var/site.example/WEB-INF/xsl/brainAdmin.xsl", 23);
        out.write(visibleHeader, 0, 7);
      }
      out.popElement();
      out.setLocation("file:/var/site.example/WEB-INF/xsl/brainAdmin.xsl", 23);
      out.pushElement("th");
      {
        out.pushAttribute(null, "bgcolor", null);
        out.print("#CCCCCC");
        out.popAttribute();
        out.setLocation("file:/var/site.example/WEB-INF/xsl/brainAdmin.xsl", 23);
        // The last header cell holds only a br and sits above the column of delete buttons.
        out.pushElement("br");
        out.popElement();
      }
      out.popElement();
    }
    // Closes the header row; the table itself is still open.
    out.popElement();
    // The name oldSelect is kept, but this is the new pattern, installed by the next setSelect;
    // the previous one is saved in oldPattern.
    AbstractPattern oldSelect = selectPatterns[1];
    Node oldContextNode = env.getContextNode();
    Node oldNode = env.getCurrentNode();
    // Saves the previous context node, current node and selection so they can be restored after
    // the loop, letting nested rendering go on unchanged.
    AbstractPattern oldPattern = env.setSelect(topNode, oldSelect);
    // The expression environment is cleared while the rows are built and restored afterwards.
    ExprEnvironment exprEnv = env.setExprEnv(null);
    // Only direct children of the context node are visited, in document order; a brain nested
    // deeper is not listed.
    for (Node subNode = contextNode.getFirstChild();
         subNode != null;
         subNode = subNode.getNextSibling()) {
        // Text nodes, other elements and non-element nodes are skipped.
        if (subNode.getNodeName() != "brain" || !(subNode instanceof Element))
          continue;
        topNode = contextNode;
        Node currentNode = subNode;
        // The current node is set so that exprs[0] and any function that reads the Env see this
        // brain.
        env.setCurrentNode(currentNode);
        out.setLocation("file:/var/site.example/WEB-INF/xsl/brainAdmin.xsl", 26);
        out.pushElement("tr");
        {
          out.pushAttribute(null, "valign", null);
          out.print("top");
          out.popAttribute();
          out.setLocation("file:/var/site.example/WEB-INF/xsl/brainAdmin.xsl", 26);
          out.pushElement("td");
          {
            if (currentNode instanceof Element)
              out.print(((Element) currentNode).getAttribute("specialty"));
          }
          out.popElement();
          out.setLocation("file:/var/site.example/WEB-INF/xsl/brainAdmin.xsl", 28);
          out.pushElement("td");
          {
            out.setLocation("file:/var/site.example/WEB-INF/xsl/brainAdmin.xsl", 28);
            out.pushElement("a");
            {
              out.pushAttribute(null, "href", null);
              // The link is built from the id attribute; a brain with id 7 gives href
              // brain_edit.jsp?brainId=7.
              out.print("brain_edit.jsp?brainId=");
              if (currentNode instanceof Element)
                out.print(((Element) currentNode).getAttribute("id"));
              out.popAttribute();
              if (currentNode instanceof Element)
                out.print(((Element) currentNode).getAttribute("name"));
            }
            out.popElement();
          }
          out.popElement();
          out.setLocation("file:/var/site.example/WEB-INF/xsl/brainAdmin.xsl", 29);
          out.pushElement("td");
          {
            if (currentNode instanceof Element)
              out.print(((Element) currentNode).getAttribute("author"));
          }
          out.popElement();
          out.setLocation("file:/var/site.example/WEB-INF/xsl/brainAdmin.xsl", 30);
          out.pushElement("td");
          {
            // When file-exists is the string 'false', the file cell gets the red strike-through
            // style; any other value, or no such attribute, leaves the cell plain.
            if (exprs[0].evalBoolean(currentNode, env))
            {
              out.pushAttribute("style");
              out.write(strikeStyle, 0, 40);
              out.popAttribute();
            }
            if (currentNode instanceof Element)
              out.print(((Element) currentNode).getAttribute("file"));
          }
          out.popElement();
          out.setLocation("file:/var/site.example/WEB-INF/xsl/brainAdmin.xsl", 35);
          out.pushElement("td");
          {
            if (currentNode instanceof Element)
              out.print(((Element) currentNode).getAttribute("size"));
          }
          out.popElement();
          out.setLocation("file:/var/site.example/WEB-INF/xsl/brainAdmin.xsl", 37);
          out.pushElement("td");
          {
            if (currentNode instanceof Element)
              out.print(((Element) currentNode).getAttribute("visible"));
          }
          out.popElement();
          out.setLocation("file:/var/site.example/WEB-INF/xsl/brainAdmin.xsl", 38);
          out.pushElement("td");
          {
            out.setLocation("file:/var/site.example/WEB-INF/xsl/brainAdmin.xsl", 38);
            out.pushElement("button");
            {
              // For id 7 the handler text is javascript:return delBrain(7); the id is inserted
              // without quotes.
              out.pushAttribute(null, "onClick", null);
              out.print("javascript:return delBrain(");
              if (currentNode instanceof Element)
                out.print(((Element) currentNode).getAttribute("id"));
              out.print(");");
              out.popAttribute();
              out.setLocation("file:/var/site.example/WEB-INF/xsl/brainAdmin.xsl", 39);
              // Writes the 6 characters of "Delete" as the button label.
              out.write(deleteLabel, 0, 6);
            }
            out.popElement();
          }
          out.popElement();
        }
        out.popElement();
        topNode = contextNode;
        // The current node is reset after each row, so the Env is as it was before the loop even
        // when no brain child exists.
        env.setCurrentNode(oldNode);
    }
    env.setExprEnv(exprEnv);
    env.setSelect(oldContextNode, oldPattern);
    // Closes the table opened before the header row.
    out.popElement();
    out.disableEscaping(oldEscape);

  }

  /**
   * Template 3: writes a leading option with value 0, then one option per specialty child, with no
   * wrapping element.
   */
  private void renderSpecialtySelector(XslWriter out, Node contextNode, Env env)
    throws Exception
  {
    Node topNode = contextNode;
    boolean oldEscape = out.disableEscaping(false);
    env.setStylesheetEnv(stylesheets[0]);
    out.setLocation("file:/var/site.example/WEB-INF/xsl/brainAdmin.xsl", 45);
    out.pushElement("option");
    {
      out.pushAttribute(null, "value", null);
      out.print("0");
      out.popAttribute();
    }
    out.popElement();
    // Index 2 is the specialty pattern; the save and restore of the Env follows the same steps as
    // in renderBrainsList.
    AbstractPattern oldSelect = selectPatterns[2];
    Node oldContextNode = env.getContextNode();
    Node oldNode = env.getCurrentNode();
    AbstractPattern oldPattern = env.setSelect(topNode, oldSelect);
    ExprEnvironment exprEnv = env.setExprEnv(null);
    for (Node subNode = contextNode.getFirstChild();
         subNode != null;
         subNode = subNode.getNextSibling()) {
        if (subNode.getNodeName() != "specialty" || !(subNode instanceof Element))
          continue;
        topNode = contextNode;
        Node currentNode = subNode;
        env.setCurrentNode(currentNode);
        out.setLocation("file:/var/site.example/WEB-INF/xsl/brainAdmin.xsl", 47);
        out.pushElement("option");
        {
          out.pushAttribute(null, "value", null);
          if (currentNode instanceof Element)
            out.print(((Element) currentNode).getAttribute("id"));
          out.popAttribute();
          // Adds a valueless selected attribute only when the specialty's selected attribute is
          // exactly 'true'.
          if (exprs[1].evalBoolean(currentNode, env))
          {
            out.pushAttribute("selected");
            out.popAttribute();
          }
          if (currentNode instanceof Element)
            out.print(((Element) currentNode).getAttribute("name"));
        }
        out.popElement();
        topNode = contextNode;
        // Restores the caller's current node after each option.
        env.setCurrentNode(oldNode);
    }
    env.setExprEnv(exprEnv);
    env.setSelect(oldContextNode, oldPattern);
    out.disableEscaping(oldEscape);

  }

  /**
   * Dispatches a node to its template; start and end are passed on to getTemplateId to limit which
   * templates it considers.
   */
  protected void applyNode(XslWriter out,
                           Node contextNode,
                           Env env,
                           int start,
                           int end)
    throws Exception
  {
    // Ids 1 to 3 each render and return; 0, or any id not listed, falls through to the built-in
    // handling below.
    switch (getTemplateId(_static_templates, contextNode, env, start, end)) {

      case 1:
        renderAll(out, contextNode, env);
        return;
      
      case 2:
        renderBrainsList(out, contextNode, env);
        return;
      
      case 3:
        renderSpecialtySelector(out, contextNode, env);
        return;
      
      default:
        break;
    }
    // Container nodes are handled by recursing into their children; text, attributes and other
    // nodes go to applyNodeDefault.
    switch (contextNode.getNodeType()) {
      case Node.ELEMENT_NODE:
      case Node.DOCUMENT_NODE:
      case Node.DOCUMENT_FRAGMENT_NODE:

        // The selection is cleared, so the children are processed with no select pattern in
        // effect.
        env.setSelect(contextNode, null);

        for (Node subNode = contextNode.getFirstChild();
             subNode != null;
             subNode = subNode.getNextSibling()) {
          env.setCurrentNode(subNode);
          // Recursing over the whole child list means a document node reaches its root element
          // and, through template 1, every nested element.
          applyNode(out, subNode, env, 0, Integer.MAX_VALUE);
        }
        return;

      default:

        // Attribute nodes from template 0 reach this branch, because their node type is not one of
        // the container cases.
        applyNodeDefault(out, contextNode, env);
    }
  }

  /**
   * Must be called before any rendering: it records the stylesheet file as a dependency, creates
   * stylesheets[0] and sets the output properties.
   */
  public void init (Path path)
    throws Exception
  {
    super.init(path);

    Path pwd = path.getParent();

    // The two numbers are stored with the dependency and used when checking whether the file has
    // changed.
    addDepend(pwd.lookup("/var/site.example/WEB-INF/xsl/brainAdmin.xsl"), 1060232438000L, 1958L);


    // Only one environment is created, which matches the index 0 used by every render method.
    stylesheets = new StylesheetEnv[1];
    StylesheetEnv env = new StylesheetEnv();

    stylesheets[0] = env;
    env.setPath(pwd.lookup("/var/site.example/WEB-INF/xsl/brainAdmin.xsl"));


    // Output is ISO-8859-1 HTML with indenting; disable-output-escaping is set here, and
    // renderBrainsList and renderSpecialtySelector turn escaping back on for their own output.
    output.put("encoding", "ISO-8859-1");

    output.put("disable-output-escaping", "true");

    output.put("indent", "yes");

    output.put("method", "html");



  
    // This default applies where a render method does not set escaping itself.
    defaultDisableEscaping = true;

    // Registers the key and format-number functions by name.
    addFunction("key", new KeyFun());

    addFunction("format-number", new FormatNumberFun());
  }

  /**
   * Reports the class as modified when the runtime's version id differs from the fixed value, or
   * when the base class finds a changed dependency.
   */
  public boolean isModified()
  {
    return CauchoSystem.getVersionId() != 2057024151
           || super.isModified();
  }


}
