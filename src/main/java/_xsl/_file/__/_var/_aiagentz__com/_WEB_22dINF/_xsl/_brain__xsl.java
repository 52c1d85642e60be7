/*
 * Turns an XML bookshelf document into an HTML page. A bookshelf element gets a script line and a
 * centered table, each specialty child becomes a shelf table with its name on a label, and each
 * brain child of that specialty becomes a hidden detail span plus a book image linking to its
 * file, with a mouse-over hint drawn from the span. Any other element is copied along with its
 * attributes and children. applyNode picks a template for each node through staticTemplates, which
 * the static block fills. init must run before any template, because every template reads
 * stylesheets[0].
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

public class _brain__xsl extends JavaStylesheet
{
  /**
   * Holds one StylesheetEnv. init fills it, and each template installs it on the Env before
   * writing output.
   */
  private StylesheetEnv []stylesheets;
  /**
   * Maps a key ("*" or "bookshelf") to the array of templates that getTemplateId searches in
   * applyNode. It is static, so all instances share it.
   */
  static HashMap staticTemplates = new HashMap();
  /**
   * This and the label arrays below are kept as char arrays so the templates can write them with
   * explicit lengths. Each length passed to write must equal the array length.
   */
  static char []scriptText;
  static char []nameLabel;
  static char []fileLabel;
  static char []sizeLabel;
  static char []authorLabel;
  static char []createdLabel;
  static char []updatedLabel;
  static char []descriptionLabel;
  /**
   * Length 32 is written at its use: 21 characters of text, one newline and ten spaces.
   */
  static char []downloadText;
  /**
   * Index 0 guards the Updated row and index 1 guards the Description row in the brain loop.
   */
  private static Expr []conditionExprs;
  /**
   * Index 0 selects attributes and child nodes for the copy template, index 1 names the specialty
   * loop and index 2 names the brain loop. Those loops pass the pattern only to env.setSelect.
   */
  private static AbstractPattern []selectPatterns;
  private static AbstractPattern []matchPatterns;
  static {
    try {
      // Two wildcard rules with the standard default priority of -0.5, one for elements and one
      // for attributes. Their trailing number 1 matches case 1 in applyNode.
      Template []templates = new Template[] {
        new Template(XPath.parseMatch("*").getPattern(),
                    "", 0, 0, -0.5, 1, "_xsl_template_", 1),
        new Template(XPath.parseMatch("attribute::*").getPattern(),
                    "", 0, 0, -0.5, 0, "_xsl_template_", 1),
      };
      // Registered under "*" first, so that initTemplates can merge these fallbacks into the
      // bookshelf entry.
      staticTemplates.put("*", templates);
      // If parsing throws here, the exception is only printed and staticTemplates stays partly
      // filled.
      initTemplates(templates);
    } catch (Exception e) {
      e.printStackTrace();
    }
    scriptText = "var ol_width = 250;".toCharArray();
    nameLabel = "Name: ".toCharArray();
    fileLabel = "File: ".toCharArray();
    sizeLabel = "Size: ".toCharArray();
    authorLabel = "Author: ".toCharArray();
    createdLabel = "Created: ".toCharArray();
    updatedLabel = "Updated: ".toCharArray();
    descriptionLabel = "Description: ".toCharArray();
    downloadText = "Click for download...\n          ".toCharArray();
    try {
      // Parsed once for the class. A failure leaves conditionExprs null, and the brain loop would
      // then fail when it reads them.
      conditionExprs = new Expr[] {
        XPath.parseExpr("(@created != @updated)"),
        XPath.parseExpr("(@description != '')"),
      };
    } catch (Exception e) {
      e.printStackTrace();
    }
    try {
      // Order matters: the templates index this array by position.
      selectPatterns = new AbstractPattern[] {
        XPath.parseSelect("attribute::*|node()").getPattern(),
        XPath.parseSelect("specialty").getPattern(),
        XPath.parseSelect("brain").getPattern(),
      };
      matchPatterns = new AbstractPattern[0];
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Adds a "bookshelf" entry that merges the priority-0 bookshelf rule with the earlier wildcard
   * rules, so a lookup for a bookshelf node sees both. The trailing 2 selects case 2,
   * _xsl_template_0.
   */
  private static void initTemplates(Template []priorTemplates)
    throws Exception
  {
    staticTemplates.put("bookshelf",
       StylesheetImpl.mergeTemplates(priorTemplates, new Template[] {
        new Template(XPath.parseMatch("bookshelf").getPattern(),
                    "", 0, 0, 0.0, 2, "_xsl_template_0", 2),
      }));
  }

  /**
   * Per-transformation setup hook. It only delegates to initVars.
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
   * Copy rule for nodes that only the wildcard patterns match. It emits a copy of the node,
   * applies templates to its attributes and children inside that copy, then closes it.
   */
  private void _xsl_template_(XslWriter out, Node contextNode, Env env)
    throws Exception
  {
    Node templateNode = contextNode;
    // Escaping is forced on for this template, and the caller's setting is put back at the end.
    boolean oldDisableEscaping = out.disableEscaping(false);
    env.setStylesheetEnv(stylesheets[0]);
    // Opens the copy. Every child applied in the loop below is written inside it until popCopy.
    out.pushCopy(templateNode);
    Env localEnv = XPath.createCall(env);
    // Records the attribute-and-child selection on a fresh call Env, so the children are processed
    // without changing the caller's Env.
    localEnv.setSelect(templateNode, selectPatterns[0]);
    for (Iterator selectIter = selectPatterns[0].select(templateNode, env);
         selectIter.hasNext(); ) {
      Node node = (Node) selectIter.next();
      localEnv.setCurrentNode(node);
      // Each selected node restarts at the full precedence range 0 to Integer.MAX_VALUE, so any
      // template may match it.
      applyNode(out, node, localEnv, 0, Integer.MAX_VALUE);
    }
    out.popCopy(templateNode);
    out.disableEscaping(oldDisableEscaping);
  }

  /**
   * Renders a bookshelf element. The order of push and pop calls builds the nesting: center >
   * table > three rows, where the middle row's cell holds one shelf table per specialty child.
   */
  private void _xsl_template_0(XslWriter out, Node contextNode, Env env)
    throws Exception
  {
    Node templateNode = contextNode;
    boolean oldDisableEscaping = out.disableEscaping(false);
    env.setStylesheetEnv(stylesheets[0]);
    // Tags what follows with a position in brain.xsl. These calls sit before each element.
    out.setLocation("file:/var/library.example/WEB-INF/xsl/brain.xsl", 15);
    out.pushElement("script");
    out.setLocation("file:/var/library.example/WEB-INF/xsl/brain.xsl", 16);
    // Writes all 19 characters of "var ol_width = 250;" inside the script element.
    out.write(scriptText, 0, 19);
    out.popElement();
    out.setLocation("file:/var/library.example/WEB-INF/xsl/brain.xsl", 16);
    out.pushElement("center");
    out.setLocation("file:/var/library.example/WEB-INF/xsl/brain.xsl", 16);
    out.pushElement("table");
    out.pushAttribute(null, "border", null);
    out.print("0");
    out.popAttribute();
    out.pushAttribute(null, "cellspacing", null);
    out.print("0");
    out.popAttribute();
    out.pushAttribute(null, "cellpadding", null);
    out.print("0");
    out.popAttribute();
    out.pushAttribute(null, "width", null);
    out.print("509");
    out.popAttribute();
    out.pushAttribute(null, "background", null);
    out.print("/img/books_bgr.jpg");
    out.popAttribute();
    out.setLocation("file:/var/library.example/WEB-INF/xsl/brain.xsl", 16);
    out.pushElement("tr");
    out.setLocation("file:/var/library.example/WEB-INF/xsl/brain.xsl", 16);
    out.pushElement("td");
    out.setLocation("file:/var/library.example/WEB-INF/xsl/brain.xsl", 16);
    out.pushElement("br");
    out.popElement();
    out.popElement();
    out.popElement();
    out.setLocation("file:/var/library.example/WEB-INF/xsl/brain.xsl", 16);
    out.pushElement("tr");
    out.setLocation("file:/var/library.example/WEB-INF/xsl/brain.xsl", 16);
    out.pushElement("td");
    out.pushAttribute(null, "align", null);
    out.print("center");
    out.popAttribute();
    AbstractPattern oldSelect8 = selectPatterns[1];
    Node node8Node10 = env.getContextNode();
    Node node8Node = env.getCurrentNode();
    AbstractPattern select8 = env.setSelect(templateNode, oldSelect8);
    ExprEnvironment exprEnv = env.setExprEnv(null);
    // Walks direct children only, in document order. Text nodes and other names are skipped, so a
    // bookshelf with no specialty children yields an empty middle cell.
    for (Node saveNode8 = templateNode.getFirstChild();
         saveNode8 != null;
         saveNode8 = saveNode8.getNextSibling()) {
      String nodeName8 = saveNode8.getNodeName();
      // Only Element children whose node name is "specialty" are rendered.
      if (nodeName8 == "specialty" && saveNode8 instanceof Element) {
        // Keeps the enclosing node so it can be restored after this iteration.
        Node outerTemplateNode = templateNode;
        Node specialtyNode = saveNode8;
        env.setCurrentNode(specialtyNode);
        out.setLocation("file:/var/library.example/WEB-INF/xsl/brain.xsl", 21);
        out.pushElement("table");
        out.pushAttribute(null, "border", null);
        out.print("0");
        out.popAttribute();
        out.pushAttribute(null, "width", null);
        out.print("394");
        out.popAttribute();
        out.pushAttribute(null, "height", null);
        out.print("148");
        out.popAttribute();
        out.pushAttribute(null, "cellspacing", null);
        out.print("0");
        out.popAttribute();
        out.pushAttribute(null, "cellpadding", null);
        out.print("0");
        out.popAttribute();
        out.pushAttribute(null, "background", null);
        out.print("/img/book_shelf.jpg");
        out.popAttribute();
        out.setLocation("file:/var/library.example/WEB-INF/xsl/brain.xsl", 21);
        out.pushElement("tr");
        out.setLocation("file:/var/library.example/WEB-INF/xsl/brain.xsl", 21);
        out.pushElement("td");
        out.setLocation("file:/var/library.example/WEB-INF/xsl/brain.xsl", 21);
        out.pushElement("img");
        out.pushAttribute(null, "src", null);
        out.print("/img/sp.gif");
        out.popAttribute();
        out.pushAttribute(null, "height", null);
        out.print("3");
        out.popAttribute();
        out.popElement();
        out.popElement();
        out.popElement();
        out.setLocation("file:/var/library.example/WEB-INF/xsl/brain.xsl", 21);
        out.pushElement("tr");
        out.setLocation("file:/var/library.example/WEB-INF/xsl/brain.xsl", 21);
        out.pushElement("td");
        out.pushAttribute(null, "valign", null);
        out.print("top");
        out.popAttribute();
        out.pushAttribute(null, "align", null);
        out.print("center");
        out.popAttribute();
        out.pushAttribute(null, "height", null);
        out.print("20");
        out.popAttribute();
        out.pushAttribute(null, "colspan", null);
        out.print("99");
        out.popAttribute();
        out.setLocation("file:/var/library.example/WEB-INF/xsl/brain.xsl", 21);
        out.pushElement("table");
        out.pushAttribute(null, "border", null);
        out.print("0");
        out.popAttribute();
        out.pushAttribute(null, "cellspacing", null);
        out.print("0");
        out.popAttribute();
        out.pushAttribute(null, "cellpadding", null);
        out.print("0");
        out.popAttribute();
        out.pushAttribute(null, "style", null);
        out.print("background-color:#FFFF00;");
        out.popAttribute();
        out.setLocation("file:/var/library.example/WEB-INF/xsl/brain.xsl", 21);
        out.pushElement("tr");
        out.setLocation("file:/var/library.example/WEB-INF/xsl/brain.xsl", 21);
        out.pushElement("td");
        out.pushAttribute(null, "valign", null);
        out.print("center");
        out.popAttribute();
        out.pushAttribute(null, "align", null);
        out.print("left");
        out.popAttribute();
        out.pushAttribute(null, "width", null);
        out.print("15");
        out.popAttribute();
        out.setLocation("file:/var/library.example/WEB-INF/xsl/brain.xsl", 21);
        out.pushElement("img");
        out.pushAttribute(null, "src", null);
        out.print("/img/nail.gif");
        out.popAttribute();
        out.popElement();
        out.popElement();
        out.setLocation("file:/var/library.example/WEB-INF/xsl/brain.xsl", 21);
        out.pushElement("td");
        out.pushAttribute(null, "class", null);
        out.print("btext");
        out.popAttribute();
        out.pushAttribute(null, "style", null);
        out.print("background-color:#FFFF00;");
        out.popAttribute();
        out.setLocation("file:/var/library.example/WEB-INF/xsl/brain.xsl", 21);
        out.pushElement("b");
        // Prints the specialty's name attribute in bold on the yellow label between two nail
        // images.
        if (specialtyNode instanceof Element) {
          Element specialtyElement = (Element) specialtyNode;
          out.print(specialtyElement.getAttribute("name"));
        }
        out.popElement();
        out.popElement();
        out.setLocation("file:/var/library.example/WEB-INF/xsl/brain.xsl", 29);
        out.pushElement("td");
        out.pushAttribute(null, "valign", null);
        out.print("center");
        out.popAttribute();
        out.pushAttribute(null, "align", null);
        out.print("right");
        out.popAttribute();
        out.pushAttribute(null, "width", null);
        out.print("15");
        out.popAttribute();
        out.setLocation("file:/var/library.example/WEB-INF/xsl/brain.xsl", 29);
        out.pushElement("img");
        out.pushAttribute(null, "src", null);
        out.print("/img/nail.gif");
        out.popAttribute();
        out.popElement();
        out.popElement();
        // These four pops close, in order, the label's row, the label table, the colspan-99 cell
        // and its row. The shelf table stays open for the book row.
        out.popElement();
        out.popElement();
        out.popElement();
        out.popElement();
        out.setLocation("file:/var/library.example/WEB-INF/xsl/brain.xsl", 29);
        out.pushElement("tr");
        out.setLocation("file:/var/library.example/WEB-INF/xsl/brain.xsl", 29);
        out.pushElement("td");
        out.pushAttribute(null, "valign", null);
        out.print("top");
        out.popAttribute();
        out.pushAttribute(null, "align", null);
        out.print("center");
        out.popAttribute();
        // Same save, walk and restore pattern as the specialty loop, one level down: brain
        // children of the current specialty.
        AbstractPattern oldSelect11 = selectPatterns[2];
        Node node11Node5 = env.getContextNode();
        Node node11Node = env.getCurrentNode();
        AbstractPattern select11 = env.setSelect(specialtyNode, oldSelect11);
        ExprEnvironment exprEnv11 = env.setExprEnv(null);
        for (Node saveNode11 = specialtyNode.getFirstChild();
             saveNode11 != null;
             saveNode11 = saveNode11.getNextSibling()) {
          String nodeName11 = saveNode11.getNodeName();
          // Each brain element adds a span and a linked image to the single book cell of this
          // shelf.
          if (nodeName11 == "brain" && saveNode11 instanceof Element) {
            Node outerSpecialtyNode = specialtyNode;
            Node brainNode = saveNode11;
            env.setCurrentNode(brainNode);
            out.setLocation("file:/var/library.example/WEB-INF/xsl/brain.xsl", 36);
            // The span id is "h_" followed by the brain's id, with no escaping. The onmouseover
            // handler below rebuilds the same id to find this span.
            out.pushElement("span");
            out.pushAttribute(null, "id", null);
            out.print("h_");
            if (brainNode instanceof Element) {
              Element brainElement = (Element) brainNode;
              out.print(brainElement.getAttribute("id"));
            }
            out.popAttribute();
            out.pushAttribute(null, "class", null);
            out.print("hdn");
            out.popAttribute();
            out.setLocation("file:/var/library.example/WEB-INF/xsl/brain.xsl", 36);
            out.pushElement("b");
            out.setLocation("file:/var/library.example/WEB-INF/xsl/brain.xsl", 38);
            // Every label length matches its text, for example "Author: " is 8 and "Description: "
            // is 13.
            out.write(nameLabel, 0, 6);
            out.popElement();
            if (brainNode instanceof Element) {
              Element brainElement = (Element) brainNode;
              out.print(brainElement.getAttribute("name"));
            }
            out.setLocation("file:/var/library.example/WEB-INF/xsl/brain.xsl", 38);
            out.pushElement("br");
            out.popElement();
            out.setLocation("file:/var/library.example/WEB-INF/xsl/brain.xsl", 38);
            out.pushElement("b");
            out.setLocation("file:/var/library.example/WEB-INF/xsl/brain.xsl", 39);
            out.write(fileLabel, 0, 6);
            out.popElement();
            if (brainNode instanceof Element) {
              Element brainElement = (Element) brainNode;
              out.print(brainElement.getAttribute("file"));
            }
            out.setLocation("file:/var/library.example/WEB-INF/xsl/brain.xsl", 39);
            out.pushElement("br");
            out.popElement();
            out.setLocation("file:/var/library.example/WEB-INF/xsl/brain.xsl", 39);
            out.pushElement("b");
            out.setLocation("file:/var/library.example/WEB-INF/xsl/brain.xsl", 40);
            out.write(sizeLabel, 0, 6);
            out.popElement();
            if (brainNode instanceof Element) {
              Element brainElement = (Element) brainNode;
              out.print(brainElement.getAttribute("size"));
            }
            out.setLocation("file:/var/library.example/WEB-INF/xsl/brain.xsl", 40);
            out.pushElement("br");
            out.popElement();
            out.setLocation("file:/var/library.example/WEB-INF/xsl/brain.xsl", 40);
            out.pushElement("b");
            out.setLocation("file:/var/library.example/WEB-INF/xsl/brain.xsl", 41);
            out.write(authorLabel, 0, 8);
            out.popElement();
            if (brainNode instanceof Element) {
              Element brainElement = (Element) brainNode;
              out.print(brainElement.getAttribute("author"));
            }
            out.setLocation("file:/var/library.example/WEB-INF/xsl/brain.xsl", 41);
            out.pushElement("br");
            out.popElement();
            out.setLocation("file:/var/library.example/WEB-INF/xsl/brain.xsl", 41);
            out.pushElement("b");
            out.setLocation("file:/var/library.example/WEB-INF/xsl/brain.xsl", 42);
            out.write(createdLabel, 0, 9);
            out.popElement();
            if (brainNode instanceof Element) {
              Element brainElement = (Element) brainNode;
              out.print(brainElement.getAttribute("created"));
            }
            out.setLocation("file:/var/library.example/WEB-INF/xsl/brain.xsl", 42);
            out.pushElement("br");
            out.popElement();
            // The Updated line appears only when the created and updated attributes differ.
            if (conditionExprs[0].evalBoolean(brainNode, env)) {
              // 'if' element
              out.setLocation("file:/var/library.example/WEB-INF/xsl/brain.xsl", 43);
              out.pushElement("b");
              out.setLocation("file:/var/library.example/WEB-INF/xsl/brain.xsl", 44);
              out.write(updatedLabel, 0, 9);
              out.popElement();
              if (brainNode instanceof Element) {
                Element brainElement = (Element) brainNode;
                out.print(brainElement.getAttribute("updated"));
              }
              out.setLocation("file:/var/library.example/WEB-INF/xsl/brain.xsl", 44);
              out.pushElement("br");
              out.popElement();
            }
            // The Description line is written only when the description attribute is not the empty
            // string.
            if (conditionExprs[1].evalBoolean(brainNode, env)) {
              // 'if' element
              out.setLocation("file:/var/library.example/WEB-INF/xsl/brain.xsl", 46);
              out.pushElement("b");
              out.setLocation("file:/var/library.example/WEB-INF/xsl/brain.xsl", 47);
              out.write(descriptionLabel, 0, 13);
              out.popElement();
              if (brainNode instanceof Element) {
                Element brainElement = (Element) brainNode;
                out.print(brainElement.getAttribute("description"));
              }
              out.setLocation("file:/var/library.example/WEB-INF/xsl/brain.xsl", 47);
              out.pushElement("br");
              out.popElement();
            }
            out.setLocation("file:/var/library.example/WEB-INF/xsl/brain.xsl", 47);
            out.pushElement("br");
            out.popElement();
            out.setLocation("file:/var/library.example/WEB-INF/xsl/brain.xsl", 49);
            out.write(downloadText, 0, 32);
            // Closes the span. The labels and the download text are its content, and the link that
            // follows is its sibling.
            out.popElement();
            out.setLocation("file:/var/library.example/WEB-INF/xsl/brain.xsl", 49);
            out.pushElement("a");
            out.pushAttribute(null, "href", null);
            // The link target is "/brains/" followed by the brain's file attribute, printed as is.
            out.print("/brains/");
            if (brainNode instanceof Element) {
              Element brainElement = (Element) brainNode;
              out.print(brainElement.getAttribute("file"));
            }
            out.popAttribute();
            out.pushAttribute(null, "onmouseover", null);
            // Builds a JavaScript call that passes the innerHTML of the matching span. The id sits
            // inside a single-quoted JS string, so it goes through jsStringContent here, unlike in
            // the span id itself.
            out.print("hint(document.getElementById('h_");
            if (brainNode instanceof Element) {
              Element brainElement = (Element) brainNode;
              out.print(jsStringContent(brainElement.getAttribute("id")));
            }
            out.print("').innerHTML);");
            out.popAttribute();
            out.pushAttribute(null, "onmouseout", null);
            out.print("nd();");
            out.popAttribute();
            out.setLocation("file:/var/library.example/WEB-INF/xsl/brain.xsl", 49);
            out.pushElement("img");
            out.pushAttribute(null, "border", null);
            out.print("0");
            out.popAttribute();
            out.pushAttribute(null, "src", null);
            // The image path joins "img/book", the image-number attribute and ".gif". An
            // image-number of 3 gives img/book3.gif.
            out.print("img/book");
            if (brainNode instanceof Element) {
              Element brainElement = (Element) brainNode;
              out.print(brainElement.getAttribute("image-number"));
            }
            out.print(".gif");
            out.popAttribute();
            out.popElement();
            out.popElement();
            // Restores the specialty node and the Env's current node saved before this brain
            // iteration, so the next sibling is handled from the same state.
            specialtyNode = outerSpecialtyNode;
            env.setCurrentNode(node11Node);
          }
        }
        // Puts back the expression environment and selection that were in place before the brain
        // loop.
        env.setExprEnv(exprEnv11);
        env.setSelect(node11Node5, select11);
        // These three pops close the book cell, the book row and the shelf table for this
        // specialty.
        out.popElement();
        out.popElement();
        out.popElement();
        templateNode = outerTemplateNode;
        env.setCurrentNode(node8Node);
      }
    }
    env.setExprEnv(exprEnv);
    env.setSelect(node8Node10, select8);
    out.popElement();
    out.popElement();
    out.setLocation("file:/var/library.example/WEB-INF/xsl/brain.xsl", 49);
    out.pushElement("tr");
    out.setLocation("file:/var/library.example/WEB-INF/xsl/brain.xsl", 49);
    out.pushElement("td");
    out.setLocation("file:/var/library.example/WEB-INF/xsl/brain.xsl", 49);
    out.pushElement("br");
    out.popElement();
    out.popElement();
    out.popElement();
    out.popElement();
    out.popElement();
    out.disableEscaping(oldDisableEscaping);
  }


  private static String jsStringContent(String value)
  {
    StringBuilder sb = new StringBuilder();
    for (int i = 0; i < value.length(); i++) {
      char ch = value.charAt(i);
      if (ch == '\\' || ch == '\'' || ch == '"' || ch < 0x20
          || ch == '<' || ch == '>' || ch == '&') {
        sb.append(String.format("\\u%04x", (int) ch));
      }
      else {
        sb.append(ch);
      }
    }
    return sb.toString();
  }

  /**
   * Dispatches a node to a template. getTemplateId searches staticTemplates within the given
   * precedence range, and its result selects a case: 1 runs the copy rule and 2 runs the bookshelf
   * rule.
   */
  protected void applyNode(XslWriter out, Node contextNode, Env env,
                           int minPrecedence, int maxPrecedence)
    throws Exception
  {
    switch (getTemplateId(staticTemplates, contextNode, env,
                          minPrecedence, maxPrecedence)) {
    case 1:
      _xsl_template_(out, contextNode, env);
      break;
    case 2:
      _xsl_template_0(out, contextNode, env);
      break;
    // With no match, container nodes recurse into their children and any other node type is passed
    // to applyNodeDefault.
    default:
      switch (contextNode.getNodeType()) {
        case Node.ELEMENT_NODE:
        case Node.DOCUMENT_NODE:
        case Node.DOCUMENT_FRAGMENT_NODE:
          // Clears the selection pattern, since the children here come from a plain child walk
          // rather than a select expression.
          env.setSelect(contextNode, null);
          for (Node node = contextNode.getFirstChild();
               node != null;
               node = node.getNextSibling()) {
            env.setCurrentNode(node);
            // Recursion depth follows the document's depth. Each child goes through the same
            // dispatch at full precedence.
            applyNode(out, node, env, 0, Integer.MAX_VALUE);
          }
          break;
        default:
          applyNodeDefault(out, contextNode, env);
      }
    }
  }

  /**
   * Must run before any template, since it creates the stylesheets array that they index at [0].
   * It calls the superclass init first, then adds brain.xsl as a dependency and sets the output
   * properties and functions.
   */
  public void init(Path path)
    throws Exception
  {
    super.init(path);
    Path xslPath = path.getParent();
    // Registers brain.xsl together with a recorded time and size. isModified in the superclass can
    // then report a change.
    addDepend(xslPath.lookup("/var/library.example/WEB-INF/xsl/brain.xsl"), 1060232438000L, 2582L);
    stylesheets = new StylesheetEnv[1];
    StylesheetEnv stylesheetEnv0 = new StylesheetEnv();
    stylesheets[0] = stylesheetEnv0;
    stylesheetEnv0.setPath(xslPath.lookup("/var/library.example/WEB-INF/xsl/brain.xsl"));
    // Output is HTML in ISO-8859-1 with indenting and normal escaping. defaultDisableEscaping
    // below matches the "false" given here.
    output.put("encoding", "ISO-8859-1");
    output.put("disable-output-escaping", "false");
    output.put("indent", "yes");
    output.put("method", "html");
    defaultDisableEscaping = false;
    // Makes the XSLT key() and format-number() functions available to expressions.
    addFunction("key", new KeyFun());
    addFunction("format-number", new FormatNumberFun());
  }

  // A different server version also forces recompilation.
  public boolean isModified()
  {
    // True when the running server's version id differs from the stored one or when the superclass
    // reports a changed dependency. The || skips super.isModified() when the version alone
    // differs.
    return CauchoSystem.getVersionId() != 2057024151 || super.isModified();
  }
}
