/*
 * Renders forum XML as HTML tables: a list of forums, a threaded tree of replies, a single message
 * with its attachments, and a paged list of topics with page-link bars. A static block builds the
 * template map keyed by element name, along with the text constants, XPath expressions and select
 * patterns that the template methods read by index. Rendering enters applyNode, which asks
 * getTemplateId for a numeric id and runs the matching template method. Templates call back into
 * applyNode for child nodes, and elements or attributes with no named template are copied through
 * unchanged. init must run before rendering, and the global parameters page and topicsPerPage
 * decide which topics are listed and how many page links appear.
 */
package _xsl._file.__._var._forum._WEB_22dINF._xsl;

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

public class _forum__xsl extends JavaStylesheet
{
	/**
	 * Filled by init with one entry, which each template method installs on the Env it receives; a
	 * template called before init throws NullPointerException here.
	 */
	private StylesheetEnv []stylesheets;

 /**
  * Maps an element name, or "*" for the catch-all case, to the candidate templates that
  * getTemplateId chooses among; each named entry is the catch-all array merged with one template
  * for that name.
  */
 static HashMap _static_templates=new HashMap();
 /**
  * Text constants written with explicit lengths, so changing a string also means changing the
  * length at its write call; for example "Forum name" is written with length 10.
  */
 static char []_xsl_string0;
 static char []_xsl_string1;
 static char []_xsl_string2;
 static char []_xsl_string3;
 static char []_xsl_string4;
 static char []_xsl_string5;
 static char []_xsl_string6;
 static char []_xsl_string7;
 static char []_xsl_string8;
 static char []_xsl_string9;
 static char []_xsl_string10;
 static char []_xsl_string11;
 static char []_xsl_string12;
 static char []_xsl_string13;
 static char []_xsl_string14;
 static char []_xsl_string15;
 static char []_xsl_string16;
 static char []_xsl_string17;
 static char []_xsl_string18;
 static char []_xsl_string19;
 static char []_xsl_string20;
 static char []_xsl_string21;
 static char []_xsl_string22;
 /**
  * Parsed XPath expressions read by index; indices 17 and 18 supply the defaults 1 and 20 for page
  * and topicsPerPage, and the template methods use the rest.
  */
 private static Expr []_exprs;
 /**
  * Select patterns by index: 0 covers attributes and child nodes for copying, and 1 to 6 cover
  * forums, reply topics, attachment files, pgn:parameter elements, the current page's topics, and
  * every topic under the root.
  */
 private static AbstractPattern []_select_patterns;
 private static AbstractPattern []_match_patterns;

 /**
  * Runs once when the class loads. Each try block only prints its exception, so a parse failure
  * leaves that array null, and the first method that indexes it then throws.
  */
 static 
 {
  try {
    // Both catch-all templates carry id 1 as their last constructor argument, and applyNode maps
    // that id to _xsl_template_. Their -0.5 and the named templates' 0.0 match the XSLT default
    // priorities for a wildcard and a name test, so a named match wins.
    Template []templates = {
    new Template(XPath.parseMatch("*").getPattern(),"",0,0,-0.5,1,"_xsl_template_",1),
    new Template(XPath.parseMatch("attribute::*").getPattern(),"",0,0,-0.5,0,"_xsl_template_",1),
    };
  _static_templates.put("*",templates);

  // Must run after the catch-all array exists, because each named entry is built by merging it
  // with one named template.
  _init_templates_0(templates);
  } catch (Exception e) { 
     e.printStackTrace();
  }

  // Header labels and fixed text fragments; each one is written whole at the call site that uses
  // it.
  _xsl_string0 = "Forum name".toCharArray();
  _xsl_string1 = "Last post".toCharArray();
  _xsl_string2 = "Topics".toCharArray();
  _xsl_string3 = "Messages".toCharArray();
  _xsl_string4 = "Subject".toCharArray();
  _xsl_string5 = "Author".toCharArray();
  _xsl_string6 = "Posted".toCharArray();
  _xsl_string7 = "Author:".toCharArray();
  _xsl_string8 = "Posted:".toCharArray();
  _xsl_string9 = "Viewed:".toCharArray();
  _xsl_string10 = " times".toCharArray();
  _xsl_string11 = "Subject:".toCharArray();
  _xsl_string12 = " (".toCharArray();
  _xsl_string13 = ")".toCharArray();
  // The gotoPage script sets the page field of the form named paginatorForm and submits it, so
  // page links only work when that form has a field called page.
  _xsl_string14 = "\n        function gotoPage(num) {\n          document.paginatorForm.page.value = num;\n          document.paginatorForm.submit();\n        }\n      ".toCharArray();
  _xsl_string15 = "Info".toCharArray();
  _xsl_string16 = "Replies".toCharArray();
  _xsl_string17 = "Viewed".toCharArray();
  _xsl_string18 = "#F9F9F9".toCharArray();
  _xsl_string19 = "\n          Created: ".toCharArray();
  _xsl_string20 = " by ".toCharArray();
  _xsl_string21 = "Last post: ".toCharArray();
  _xsl_string22 = "Page:".toCharArray();

  try { 
   _exprs = new Expr[] {
XPath.parseExpr("(@status = 'new')"),
XPath.parseExpr("(@status = 'closed')"),
XPath.parseExpr("$indent"),
XPath.parseExpr("(@current = 'true')"),
XPath.parseExpr("($indent + 10.0)"),
XPath.parseExpr("5.0"),
XPath.parseExpr("(count(/topic/attachments/file) > 0.0)"),
XPath.parseExpr("count(topic)"),
XPath.parseExpr("($cnt > $topicsPerPage)"),
XPath.parseExpr("((($page - 1.0) * $topicsPerPage) + 1.0)"),
XPath.parseExpr("((($page - 1.0) * $topicsPerPage) + $topicsPerPage)"),
XPath.parseExpr("((position() mod 2.0) = 0.0)"),
XPath.parseExpr("(@last-reply-date != '')"),
XPath.parseExpr("(((position() - 1.0) mod $topicsPerPage) = 0.0)"),
XPath.parseExpr("(((position() - 1.0) div $topicsPerPage) + 1.0)"),
XPath.parseExpr("($n = $page)"),
XPath.parseExpr("$n"),
XPath.parseExpr("1.0"),
XPath.parseExpr("20.0"),
};
  } catch (Exception e) {
     e.printStackTrace();
  }

  try { 
   _select_patterns = new AbstractPattern[] {
XPath.parseSelect("attribute::*|node()").getPattern(),
XPath.parseSelect("forum").getPattern(),
XPath.parseSelect("thread-topic").getPattern(),
XPath.parseSelect("/topic/attachments/file").getPattern(),
XPath.parseSelect("pgn:parameter").getPattern(),
XPath.parseSelect("topic[((position() >= $firstTopic) and (position() <= $lastTopic))]").getPattern(),
XPath.parseSelect("/topics/topic").getPattern(),
};
   _match_patterns = new AbstractPattern[] {
};
  } catch (Exception e) {
     e.printStackTrace();
  }

}

 /**
  * Registers topic, thread-topic, forums, topics and thread with ids 5, 3, 2, 6 and 4. applyNode
  * dispatches these ids to _xsl_template_3, _xsl_template_1, _xsl_template_0, _xsl_template_4 and
  * _xsl_template_2.
  */
 private static void _init_templates_0(Template []templates) throws Exception
 {
  _static_templates.put("topic",StylesheetImpl.mergeTemplates(templates,new Template[] { new Template(XPath.parseMatch("topic").getPattern(),"",0,0,0.0,5,"_xsl_template_3",5), }));

  _static_templates.put("thread-topic",StylesheetImpl.mergeTemplates(templates,new Template[] { new Template(XPath.parseMatch("thread-topic").getPattern(),"",0,0,0.0,3,"_xsl_template_1",3), }));

  _static_templates.put("forums",StylesheetImpl.mergeTemplates(templates,new Template[] { new Template(XPath.parseMatch("forums").getPattern(),"",0,0,0.0,2,"_xsl_template_0",2), }));

  _static_templates.put("topics",StylesheetImpl.mergeTemplates(templates,new Template[] { new Template(XPath.parseMatch("topics").getPattern(),"",0,0,0.0,6,"_xsl_template_4",6), }));

  _static_templates.put("thread",StylesheetImpl.mergeTemplates(templates,new Template[] { new Template(XPath.parseMatch("thread").getPattern(),"",0,0,0.0,4,"_xsl_template_2",4), }));

 }

 /**
  * Binds the global variables by delegating to _xsl_init_vars.
  */
 protected void _xsl_init(XslWriter out, Node contextNode, Env env) 
   throws Exception
 {
    _xsl_init_vars(out, contextNode, env);
 }

 /**
  * Each global is first bound to its default from _exprs and then replaced when the writer carries
  * a non-null parameter of that name. With no parameters, page is 1 and topicsPerPage is 20, so
  * the topics template lists topics 1 to 20.
  */
 private void _xsl_init_vars(XslWriter out, Node contextNode, Env env) 
   throws Exception
 {

  env.setGlobal("page", _exprs[17].evalObject(contextNode,env));
  Object _param_page = out.getParameter("page");
  if (_param_page != null) {
   env.setGlobal("page", _param_page);
  }
  env.setGlobal("topicsPerPage", _exprs[18].evalObject(contextNode,env));
  Object _param_topicsPerPage = out.getParameter("topicsPerPage");
  if (_param_topicsPerPage != null) {
   env.setGlobal("topicsPerPage", _param_topicsPerPage);
  }

  Path _cwd = (Path) out.getProperty("caucho.pwd");

 }

 /**
  * Writes a one-row table with a "Page:" label cell and then one cell per page: the current page
  * in bold, and every other page as a javascript link to gotoPage. It walks /topics/topic from the
  * document root rather than from contextNode, so it counts the topics of the whole document. Both
  * callers pass an Env made by XPath.createCall.
  */
 void _xsl_macro_paginator(XslWriter out, Node contextNode, Env env) throws Exception
 {
  Node _xsl_node = contextNode;

 out.setLocation("file:/var/forum/WEB-INF/xsl/forum.xsl",200);
 out.pushElement("table");

 out.setLocation("file:/var/forum/WEB-INF/xsl/forum.xsl",200);
 out.pushElement("tr");

 out.setLocation("file:/var/forum/WEB-INF/xsl/forum.xsl",200);
 out.pushElement("td");

 // Each attribute is opened, its value printed and then closed before any content of the element
 // is written.
 out.pushAttribute(null,"class",null);
 out.print("wtext");
 out.popAttribute();

 out.setLocation("file:/var/forum/WEB-INF/xsl/forum.xsl",124);
 out.write(_xsl_string22,0,5);

 // Closes only the label cell; the page cells become siblings in the same row, and the row and
 // table close after the loop.
 out.popElement();

//EXPR: /topics/topic

AbstractPattern _fun_select_pattern = _select_patterns[6];
 // The context node, current node, select pattern and expression environment are saved here and
 // restored after the loop. Expressions evaluated inside therefore see this selection, and the
 // caller's state returns afterward.
 Node _fun_context_node = env.getContextNode();
 Node _fun_current_node = env.getCurrentNode();
 AbstractPattern _old_select = env.setSelect(_xsl_node, _fun_select_pattern);
 ExprEnvironment _old_expr_env = env.setExprEnv(null);

 // one page cell for every topic that starts a block of $topicsPerPage topics
 for (Node _sub_node = ((StylesheetImpl) this) .ownerDocument(_xsl_node).getFirstChild();  _sub_node != null; _sub_node = _sub_node.getNextSibling()) {
 // Only root children named topics and their topic children are visited, matching /topics/topic;
 // topic elements anywhere else are ignored.
 if (_sub_node.getNodeName() == "topics" && _sub_node instanceof Element) {
 for (Node _topic_node = _sub_node.getFirstChild();  _topic_node != null; _topic_node = _topic_node.getNextSibling()) {
 if (_topic_node.getNodeName() == "topic" && _topic_node instanceof Element) {

 Node topic_save_xsl = _xsl_node;
 Node topic = _topic_node;
 env.setCurrentNode(topic);
          // With topicsPerPage 20, positions 1, 21 and 41 satisfy (position() - 1) mod 20 = 0, so
          // 45 topics produce three page cells.
          if (_exprs[13].evalBoolean(topic,env)) {
 // n is the page number of the block: for position 21, (21 - 1) div 20 + 1 = 2. It is popped when
 // its cell closes, so each cell binds its own n.
 _exprs[14].addVar(env,"n",topic,env);

 out.setLocation("file:/var/forum/WEB-INF/xsl/forum.xsl",127);
 out.pushElement("td");

 out.pushAttribute(null,"class",null);
 out.print("wtext");
 out.popAttribute();
          // Compares n with the global page; when they are equal, the number is shown bold with no
          // link.
          if (_exprs[15].evalBoolean(topic,env)) {

 out.setLocation("file:/var/forum/WEB-INF/xsl/forum.xsl",129);
 out.pushElement("b");
 // valueOf writes the XPath string value of n, so page 2 prints as 2.
 out.valueOf(_exprs[16].evalObject(topic,env));

 out.popElement();
          } else {

 out.setLocation("file:/var/forum/WEB-INF/xsl/forum.xsl",131);
 out.pushElement("a");

 out.pushAttribute(null,"href",null);
          // The href becomes, for example, javascript:gotoPage(3).
          out.print("javascript:gotoPage(");
          out.valueOf(_exprs[16].evalObject(topic,env));
          out.print(")");
 out.popAttribute();
 out.valueOf(_exprs[16].evalObject(topic,env));

 out.popElement();
          }
 out.popElement();

          // Balances the addVar above and runs only in the branch where n was bound.
          env.popVars(1);
           }
 // The current node is restored after every topic, including topics that start no page.
 _xsl_node = topic_save_xsl;
 env.setCurrentNode(_fun_current_node);
 }
 }
 }
 }

  // Undoes the setup in reverse order: the expression environment first, then the select pattern
  // together with the saved context node.
  env.setExprEnv(_old_expr_env);
  env.setSelect(_fun_context_node,_old_select);

 // Closes the row and then the table opened at the top.
 out.popElement();
 out.popElement();

 }
 /**
  * Copies the node itself, then applies templates to its attributes and children through select
  * pattern 0. This lets unmatched elements inside a message body pass through with their markup.
  * Escaping is off while it runs, and the previous setting is restored at the end.
  */
 private void _xsl_template_(XslWriter out, Node contextNode,Env env) throws Exception
 {
  Node _xsl_node = contextNode;
  boolean _old_disable_escaping = out.disableEscaping(true);
  env.setStylesheetEnv(stylesheets[0]);

  out.pushCopy(_xsl_node);

   // The children run with a call Env derived from env, whose select is set to pattern 0 over
   // contextNode.
   Env _xsl_env = XPath.createCall(env);
   _xsl_env.setSelect(contextNode, _select_patterns[0]); 
 AbstractPattern _xsl_pattern = _select_patterns[0];
 for (Iterator _sub_iter = _xsl_pattern.select(contextNode, env);
      _sub_iter.hasNext(); ) {
Node _sub_node = (Node) _sub_iter.next();

          _xsl_env.setCurrentNode(_sub_node);
          applyNode(out, _sub_node, _xsl_env, 0, Integer.MAX_VALUE);
}

  // popCopy closes the copied node only after its attributes and children have been written inside
  // it.
  out.popCopy(_xsl_node);

  out.disableEscaping(_old_disable_escaping);
 }
 /**
  * Renders a forums element as a four-column table: a header row, then one row per direct forum
  * child. Each row holds a link built from the id attribute with the name as its text, the
  * description in small type beneath it, and the last-post, topics and messages values. A missing
  * attribute prints nothing, because DOM getAttribute returns an empty string for it.
  */
 private void _xsl_template_0(XslWriter out, Node contextNode,Env env) throws Exception
 {
  Node _xsl_node = contextNode;
  // Turning escaping off matches the disable-output-escaping output setting from init; the
  // returned prior value is put back when the template ends.
  boolean _old_disable_escaping = out.disableEscaping(true);
  env.setStylesheetEnv(stylesheets[0]);

 out.setLocation("file:/var/forum/WEB-INF/xsl/forum.xsl",18);
 out.pushElement("table");

 out.pushAttribute(null,"border",null);
 out.print("1");
 out.popAttribute();

 out.pushAttribute(null,"cellpadding",null);
 out.print("5");
 out.popAttribute();

 out.pushAttribute(null,"cellspacing",null);
 out.print("0");
 out.popAttribute();

 out.pushAttribute(null,"width",null);
 out.print("100%");
 out.popAttribute();

 out.setLocation("file:/var/forum/WEB-INF/xsl/forum.xsl",18);
 out.pushElement("tr");

 out.setLocation("file:/var/forum/WEB-INF/xsl/forum.xsl",18);
 out.pushElement("th");

 out.setLocation("file:/var/forum/WEB-INF/xsl/forum.xsl",21);
 out.write(_xsl_string0,0,10);

 out.popElement();

 out.setLocation("file:/var/forum/WEB-INF/xsl/forum.xsl",21);
 out.pushElement("th");

 out.setLocation("file:/var/forum/WEB-INF/xsl/forum.xsl",22);
 out.write(_xsl_string1,0,9);

 out.popElement();

 out.setLocation("file:/var/forum/WEB-INF/xsl/forum.xsl",22);
 out.pushElement("th");

 out.setLocation("file:/var/forum/WEB-INF/xsl/forum.xsl",23);
 out.write(_xsl_string2,0,6);

 out.popElement();

 out.setLocation("file:/var/forum/WEB-INF/xsl/forum.xsl",23);
 out.pushElement("th");

 out.setLocation("file:/var/forum/WEB-INF/xsl/forum.xsl",24);
 out.write(_xsl_string3,0,8);

 out.popElement();

 out.popElement();

//EXPR: forum

AbstractPattern _fun_select_pattern = _select_patterns[1];
 Node _fun_context_node = env.getContextNode();
 Node _fun_current_node = env.getCurrentNode();
 // setSelect installs the forum pattern and returns the old one, which is restored after the loop
 // along with the saved context node.
 AbstractPattern _old_select = env.setSelect(_xsl_node, _fun_select_pattern);
 ExprEnvironment _old_expr_env = env.setExprEnv(null);

 // Walks the siblings directly instead of evaluating the pattern. Only element children named
 // forum produce rows, and text and other elements between them are skipped.
 for (Node _sub_node = _xsl_node.getFirstChild();  _sub_node != null; _sub_node = _sub_node.getNextSibling()) {
 if (_sub_node.getNodeName() == "forum" && _sub_node instanceof Element) {

 Node forum_save_xsl = _xsl_node;
 env.setCurrentNode(_sub_node);
 out.setLocation("file:/var/forum/WEB-INF/xsl/forum.xsl",26);
 out.pushElement("tr");

 out.setLocation("file:/var/forum/WEB-INF/xsl/forum.xsl",26);
 out.pushElement("td");

 out.pushAttribute(null,"height",null);
 out.print("17");
 out.popAttribute();

 out.setLocation("file:/var/forum/WEB-INF/xsl/forum.xsl",26);
 out.pushElement("a");

 out.pushAttribute(null,"href",null);
 out.print("forum_topics.jsp?forumId=");
          // The raw id attribute is appended to the query string; an id of 7 gives
          // forum_topics.jsp?forumId=7.
          if (_sub_node instanceof Element) {
       out.print( ((Element) _sub_node).getAttribute("id"));
          }
 out.popAttribute();

 out.pushAttribute(null,"class",null);
 out.print("bylink");
 out.popAttribute();
          if (_sub_node instanceof Element) {
       out.print( ((Element) _sub_node).getAttribute("name"));
          }
 out.popElement();

 out.setLocation("file:/var/forum/WEB-INF/xsl/forum.xsl",29);
 out.pushElement("br");

 out.popElement();

 out.setLocation("file:/var/forum/WEB-INF/xsl/forum.xsl",29);
 out.pushElement("span");

 out.pushAttribute(null,"class",null);
 out.print("small");
 out.popAttribute();
          if (_sub_node instanceof Element) {
       out.print( ((Element) _sub_node).getAttribute("description"));
          }
 out.popElement();

 out.popElement();

 out.setLocation("file:/var/forum/WEB-INF/xsl/forum.xsl",30);
 out.pushElement("td");

 out.pushAttribute(null,"align",null);
 out.print("center");
 out.popAttribute();
          if (_sub_node instanceof Element) {
       out.print( ((Element) _sub_node).getAttribute("last-post"));
          }
 out.popElement();

 out.setLocation("file:/var/forum/WEB-INF/xsl/forum.xsl",32);
 out.pushElement("td");

 out.pushAttribute(null,"align",null);
 out.print("center");
 out.popAttribute();
          if (_sub_node instanceof Element) {
       out.print( ((Element) _sub_node).getAttribute("topics"));
          }
 out.popElement();

 out.setLocation("file:/var/forum/WEB-INF/xsl/forum.xsl",33);
 out.pushElement("td");

 out.pushAttribute(null,"align",null);
 out.print("center");
 out.popAttribute();
          if (_sub_node instanceof Element) {
       out.print( ((Element) _sub_node).getAttribute("messages"));
          }
 out.popElement();

 out.popElement();
 // Restoring the current node after each forum leaves env pointing at the caller's node once the
 // loop ends.
 _xsl_node = forum_save_xsl;
 env.setCurrentNode(_fun_current_node);
 }
 }

  env.setExprEnv(_old_expr_env);
  env.setSelect(_fun_context_node,_old_select);

 // Closes the table; the header row was closed before the loop.
 out.popElement();

  out.disableEscaping(_old_disable_escaping);
 }
 /**
  * Renders one reply as a table row: a status icon, the subject indented by $indent pixels, the
  * author and the posted value. It then applies templates to its thread-topic children, which
  * become further rows of the same table. A reply with current="true" shows its subject bold and
  * unlinked; other replies link to forum_intopic.jsp with their id.
  */
 private void _xsl_template_1(XslWriter out, Node contextNode,Env env) throws Exception
 {
  Node _xsl_node = contextNode;
  boolean _old_disable_escaping = out.disableEscaping(true);
  env.setStylesheetEnv(stylesheets[0]);

 out.setLocation("file:/var/forum/WEB-INF/xsl/forum.xsl",41);
 out.pushElement("tr");

 out.setLocation("file:/var/forum/WEB-INF/xsl/forum.xsl",41);
 out.pushElement("td");
          // Status new gives f_norm.gif, closed gives f_closed.gif, and any other value or a
          // missing status gives f_norm_no.gif; every icon is 18 by 12.
          if (_exprs[0].evalBoolean(_xsl_node,env)) {

 out.setLocation("file:/var/forum/WEB-INF/xsl/forum.xsl",44);
 out.pushElement("img");

 out.pushAttribute(null,"src",null);
 out.print("img/f_norm.gif");
 out.popAttribute();

 out.pushAttribute(null,"border",null);
 out.print("0");
 out.popAttribute();

 out.pushAttribute(null,"height",null);
 out.print("12");
 out.popAttribute();

 out.pushAttribute(null,"width",null);
 out.print("18");
 out.popAttribute();

 out.popElement();
          } else {
          if (_exprs[1].evalBoolean(_xsl_node,env)) {

 out.setLocation("file:/var/forum/WEB-INF/xsl/forum.xsl",44);
 out.pushElement("img");

 out.pushAttribute(null,"src",null);
 out.print("img/f_closed.gif");
 out.popAttribute();

 out.pushAttribute(null,"border",null);
 out.print("0");
 out.popAttribute();

 out.pushAttribute(null,"height",null);
 out.print("12");
 out.popAttribute();

 out.pushAttribute(null,"width",null);
 out.print("18");
 out.popAttribute();

 out.popElement();
          } else {

 out.setLocation("file:/var/forum/WEB-INF/xsl/forum.xsl",44);
 out.pushElement("img");

 out.pushAttribute(null,"src",null);
 out.print("img/f_norm_no.gif");
 out.popAttribute();

 out.pushAttribute(null,"border",null);
 out.print("0");
 out.popAttribute();

 out.pushAttribute(null,"height",null);
 out.print("12");
 out.popAttribute();

 out.pushAttribute(null,"width",null);
 out.print("18");
 out.popAttribute();

 out.popElement();
          }
          }
 out.popElement();

 out.setLocation("file:/var/forum/WEB-INF/xsl/forum.xsl",44);
 out.pushElement("td");

 out.setLocation("file:/var/forum/WEB-INF/xsl/forum.xsl",44);
 out.pushElement("div");

 out.pushAttribute(null,"style",null);
 out.print("margin-left:");
 // $indent comes from the Env this template was called with. Top-level replies under thread get
 // 5px, their children 15px, and the next level 25px.
 out.valueOf(_exprs[2].evalObject(_xsl_node,env));
 out.print("px; text-align:left;");
 out.popAttribute();
          if (_exprs[3].evalBoolean(_xsl_node,env)) {

 out.setLocation("file:/var/forum/WEB-INF/xsl/forum.xsl",58);
 out.pushElement("b");
          if (_xsl_node instanceof Element) {
       out.print( ((Element) _xsl_node).getAttribute("subject"));
          }
 out.popElement();
          } else {

 out.setLocation("file:/var/forum/WEB-INF/xsl/forum.xsl",60);
 out.pushElement("a");

 out.pushAttribute(null,"href",null);
 out.print("forum_intopic.jsp?topicId=");
          if (_xsl_node instanceof Element) {
       out.print( ((Element) _xsl_node).getAttribute("id"));
          }
 out.popAttribute();

 out.pushAttribute(null,"class",null);
 out.print("bylink");
 out.popAttribute();
          if (_xsl_node instanceof Element) {
       out.print( ((Element) _xsl_node).getAttribute("subject"));
          }
 out.popElement();
          }
 out.popElement();

 out.popElement();

 out.setLocation("file:/var/forum/WEB-INF/xsl/forum.xsl",63);
 out.pushElement("td");
          if (_xsl_node instanceof Element) {
       out.print( ((Element) _xsl_node).getAttribute("author"));
          }
 out.popElement();

 out.setLocation("file:/var/forum/WEB-INF/xsl/forum.xsl",68);
 out.pushElement("td");
          if (_xsl_node instanceof Element) {
       out.print( ((Element) _xsl_node).getAttribute("posted"));
          }
 out.popElement();

 // The row is closed before the children are applied, so nested replies become sibling rows, not
 // content of this row.
 out.popElement();

//EXPR: thread-topic

 // nested replies are indented 10px deeper than their parent
 Env _xsl_env = XPath.createCall(env);
 // Bound on the new call Env rather than on env, so expressions evaluated on env still see this
 // reply's own $indent.
 _exprs[4].addVar(_xsl_env,"indent",_xsl_node,env);

   _xsl_env.setSelect(contextNode, _select_patterns[2]); 
 // Only element children named thread-topic are applied; any other child content of a reply is not
 // rendered by this loop.
 for (Node _sub_node = _xsl_node.getFirstChild();  _sub_node != null; _sub_node = _sub_node.getNextSibling()) {
 if (_sub_node.getNodeName() == "thread-topic" && _sub_node instanceof Element) {
          _xsl_env.setCurrentNode(_sub_node);
          applyNode(out, _sub_node, _xsl_env, 0, Integer.MAX_VALUE);
}
}

  out.disableEscaping(_old_disable_escaping);
 }
 /**
  * Opens a four-column table with an empty icon header, then Subject, Author and Posted. It
  * applies templates to the direct thread-topic children with $indent set to 5, and closes the
  * table only after every nested row has been written.
  */
 private void _xsl_template_2(XslWriter out, Node contextNode,Env env) throws Exception
 {
  Node _xsl_node = contextNode;
  boolean _old_disable_escaping = out.disableEscaping(true);
  env.setStylesheetEnv(stylesheets[0]);

 out.setLocation("file:/var/forum/WEB-INF/xsl/forum.xsl",76);
 out.pushElement("table");

 out.pushAttribute(null,"border",null);
 out.print("1");
 out.popAttribute();

 out.pushAttribute(null,"cellpadding",null);
 out.print("5");
 out.popAttribute();

 out.pushAttribute(null,"cellspacing",null);
 out.print("0");
 out.popAttribute();

 out.pushAttribute(null,"width",null);
 out.print("100%");
 out.popAttribute();

 out.setLocation("file:/var/forum/WEB-INF/xsl/forum.xsl",76);
 out.pushElement("tr");

 out.setLocation("file:/var/forum/WEB-INF/xsl/forum.xsl",76);
 out.pushElement("th");

 out.pushAttribute(null,"width",null);
 out.print("18");
 out.popAttribute();

 out.setLocation("file:/var/forum/WEB-INF/xsl/forum.xsl",76);
 out.pushElement("br");

 out.popElement();

 out.popElement();

 out.setLocation("file:/var/forum/WEB-INF/xsl/forum.xsl",76);
 out.pushElement("th");

 out.pushAttribute(null,"align",null);
 out.print("center");
 out.popAttribute();

 out.setLocation("file:/var/forum/WEB-INF/xsl/forum.xsl",80);
 out.write(_xsl_string4,0,7);

 out.popElement();

 out.setLocation("file:/var/forum/WEB-INF/xsl/forum.xsl",80);
 out.pushElement("th");

 out.pushAttribute(null,"width",null);
 out.print("150");
 out.popAttribute();

 out.pushAttribute(null,"align",null);
 out.print("center");
 out.popAttribute();

 out.setLocation("file:/var/forum/WEB-INF/xsl/forum.xsl",81);
 out.write(_xsl_string5,0,6);

 out.popElement();

 out.setLocation("file:/var/forum/WEB-INF/xsl/forum.xsl",81);
 out.pushElement("th");

 out.pushAttribute(null,"width",null);
 out.print("150");
 out.popAttribute();

 out.pushAttribute(null,"align",null);
 out.print("center");
 out.popAttribute();

 out.setLocation("file:/var/forum/WEB-INF/xsl/forum.xsl",82);
 out.write(_xsl_string6,0,6);

 out.popElement();

 out.popElement();

//EXPR: thread-topic

 Env _xsl_env = XPath.createCall(env);
 // Top-level replies start at 5px, and the replies template adds 10 for each deeper level.
 _exprs[5].addVar(_xsl_env,"indent",_xsl_node,env);

   _xsl_env.setSelect(contextNode, _select_patterns[2]); 
 for (Node _sub_node = _xsl_node.getFirstChild();  _sub_node != null; _sub_node = _sub_node.getNextSibling()) {
 if (_sub_node.getNodeName() == "thread-topic" && _sub_node instanceof Element) {
          _xsl_env.setCurrentNode(_sub_node);
          applyNode(out, _sub_node, _xsl_env, 0, Integer.MAX_VALUE);
}
}

 // Closing the table after the recursion keeps every nested reply row inside it.
 out.popElement();

  out.disableEscaping(_old_disable_escaping);
 }
 /**
  * Renders one message as a table of Author, Posted, Viewed and Subject rows, then a full-width
  * row holding the body in a monospace div. An attachment row follows when files exist, and a br
  * follows the table. The body comes from applying templates to every child node of the topic
  * element, so those nodes go through applyNode.
  */
 private void _xsl_template_3(XslWriter out, Node contextNode,Env env) throws Exception
 {
  Node _xsl_node = contextNode;
  boolean _old_disable_escaping = out.disableEscaping(true);
  env.setStylesheetEnv(stylesheets[0]);

 out.setLocation("file:/var/forum/WEB-INF/xsl/forum.xsl",90);
 out.pushElement("table");

 out.pushAttribute(null,"border",null);
 out.print("1");
 out.popAttribute();

 out.pushAttribute(null,"cellpadding",null);
 out.print("5");
 out.popAttribute();

 out.pushAttribute(null,"cellspacing",null);
 out.print("0");
 out.popAttribute();

 out.pushAttribute(null,"width",null);
 out.print("100%");
 out.popAttribute();

 out.setLocation("file:/var/forum/WEB-INF/xsl/forum.xsl",90);
 out.pushElement("tr");

 out.setLocation("file:/var/forum/WEB-INF/xsl/forum.xsl",90);
 out.pushElement("th");

 out.pushAttribute(null,"width",null);
 out.print("70");
 out.popAttribute();

 out.setLocation("file:/var/forum/WEB-INF/xsl/forum.xsl",94);
 out.write(_xsl_string7,0,7);

 out.popElement();

 out.setLocation("file:/var/forum/WEB-INF/xsl/forum.xsl",94);
 out.pushElement("td");

 out.pushAttribute(null,"width",null);
 out.print("100%");
 out.popAttribute();
          if (_xsl_node instanceof Element) {
       out.print( ((Element) _xsl_node).getAttribute("author"));
          }
 out.popElement();

 out.popElement();

 out.setLocation("file:/var/forum/WEB-INF/xsl/forum.xsl",95);
 out.pushElement("tr");

 out.setLocation("file:/var/forum/WEB-INF/xsl/forum.xsl",95);
 out.pushElement("th");

 out.pushAttribute(null,"width",null);
 out.print("70");
 out.popAttribute();

 out.setLocation("file:/var/forum/WEB-INF/xsl/forum.xsl",98);
 out.write(_xsl_string8,0,7);

 out.popElement();

 out.setLocation("file:/var/forum/WEB-INF/xsl/forum.xsl",98);
 out.pushElement("td");

 out.pushAttribute(null,"width",null);
 out.print("100%");
 out.popAttribute();
          if (_xsl_node instanceof Element) {
       out.print( ((Element) _xsl_node).getAttribute("posted"));
          }
 out.popElement();

 out.popElement();

 out.setLocation("file:/var/forum/WEB-INF/xsl/forum.xsl",99);
 out.pushElement("tr");

 out.setLocation("file:/var/forum/WEB-INF/xsl/forum.xsl",99);
 out.pushElement("th");

 out.pushAttribute(null,"width",null);
 out.print("70");
 out.popAttribute();

 out.setLocation("file:/var/forum/WEB-INF/xsl/forum.xsl",102);
 out.write(_xsl_string9,0,7);

 out.popElement();

 out.setLocation("file:/var/forum/WEB-INF/xsl/forum.xsl",102);
 out.pushElement("td");

 out.pushAttribute(null,"width",null);
 out.print("100%");
 out.popAttribute();
          if (_xsl_node instanceof Element) {
       out.print( ((Element) _xsl_node).getAttribute("viewed"));
          }

 out.setLocation("file:/var/forum/WEB-INF/xsl/forum.xsl",103);
 // " times" follows the viewed value directly, so viewed 12 reads "12 times".
 out.write(_xsl_string10,0,6);

 out.popElement();

 out.popElement();

 out.setLocation("file:/var/forum/WEB-INF/xsl/forum.xsl",103);
 out.pushElement("tr");

 out.setLocation("file:/var/forum/WEB-INF/xsl/forum.xsl",103);
 out.pushElement("th");

 out.pushAttribute(null,"width",null);
 out.print("70");
 out.popAttribute();

 out.setLocation("file:/var/forum/WEB-INF/xsl/forum.xsl",106);
 out.write(_xsl_string11,0,8);

 out.popElement();

 out.setLocation("file:/var/forum/WEB-INF/xsl/forum.xsl",106);
 out.pushElement("td");

 out.pushAttribute(null,"width",null);
 out.print("100%");
 out.popAttribute();
          if (_xsl_node instanceof Element) {
       out.print( ((Element) _xsl_node).getAttribute("subject"));
          }
 out.popElement();

 out.popElement();

 out.setLocation("file:/var/forum/WEB-INF/xsl/forum.xsl",107);
 out.pushElement("tr");

 out.setLocation("file:/var/forum/WEB-INF/xsl/forum.xsl",107);
 out.pushElement("td");

 out.pushAttribute(null,"colspan",null);
 out.print("2");
 out.popAttribute();

 out.pushAttribute(null,"width",null);
 out.print("100%");
 out.popAttribute();

 out.pushAttribute(null,"style",null);
 out.print("font-size:12px; font-family: 'Courier New',monospace;");
 out.popAttribute();

 out.setLocation("file:/var/forum/WEB-INF/xsl/forum.xsl",107);
 out.pushElement("div");

 out.pushAttribute(null,"style",null);
 out.print("font-family: Courier,monospace; font-size: 12px;");
 out.popAttribute();

 // message body: apply templates to all child nodes
 Env _xsl_env = XPath.createCall(env);

  // No select pattern is set for the body; the loop picks every child, text nodes included.
  _xsl_env.setSelect(contextNode, null); 
 for (Node _sub_node = _xsl_node.getFirstChild();  _sub_node != null; _sub_node = _sub_node.getNextSibling()) {
           _xsl_env.setCurrentNode(_sub_node);
          applyNode(out, _sub_node, _xsl_env, 0, Integer.MAX_VALUE);
}

 out.popElement();

 out.popElement();

 out.popElement();
          // count(/topic/attachments/file) > 0 is evaluated from the root. The attachment row
          // therefore appears only when the document element is topic and it has at least one
          // attachments/file descendant on that path.
          if (_exprs[6].evalBoolean(_xsl_node,env)) {

 out.setLocation("file:/var/forum/WEB-INF/xsl/forum.xsl",112);
 out.pushElement("tr");

 out.setLocation("file:/var/forum/WEB-INF/xsl/forum.xsl",112);
 out.pushElement("td");

 out.pushAttribute(null,"colspan",null);
 out.print("2");
 out.popAttribute();
//EXPR: /topic/attachments/file

AbstractPattern _fun_select_pattern = _select_patterns[3];
 Node _fun_context_node = env.getContextNode();
 Node _fun_current_node = env.getCurrentNode();
 AbstractPattern _old_select = env.setSelect(_xsl_node, _fun_select_pattern);
 ExprEnvironment _old_expr_env = env.setExprEnv(null);

 // Three nested loops walk root, then topic, then attachments, then file in document order. Each
 // file yields a link to its url that opens in a new window, a file icon, the file name, the size
 // in parentheses and a 15px spacer image.
 for (Node _sub_node = ((StylesheetImpl) this) .ownerDocument(_xsl_node).getFirstChild();  _sub_node != null; _sub_node = _sub_node.getNextSibling()) {
 if (_sub_node.getNodeName() == "topic" && _sub_node instanceof Element) {
 for (Node _attachments_node = _sub_node.getFirstChild();  _attachments_node != null; _attachments_node = _attachments_node.getNextSibling()) {
 if (_attachments_node.getNodeName() == "attachments" && _attachments_node instanceof Element) {
 for (Node _file_node = _attachments_node.getFirstChild();  _file_node != null; _file_node = _file_node.getNextSibling()) {
 if (_file_node.getNodeName() == "file" && _file_node instanceof Element) {

 Node file_save_xsl = _xsl_node;
 Node file = _file_node;
 env.setCurrentNode(file);
 out.setLocation("file:/var/forum/WEB-INF/xsl/forum.xsl",114);
 out.pushElement("a");

 out.pushAttribute(null,"href",null);
          if (file instanceof Element) {
       out.print( ((Element) file).getAttribute("url"));
          }
 out.popAttribute();

 out.pushAttribute(null,"target",null);
 out.print("_blank");
 out.popAttribute();

 out.setLocation("file:/var/forum/WEB-INF/xsl/forum.xsl",114);
 out.pushElement("img");

 out.pushAttribute(null,"src",null);
 out.print("/img/file.gif");
 out.popAttribute();

 out.pushAttribute(null,"border",null);
 out.print("0");
 out.popAttribute();

 out.popElement();
          if (file instanceof Element) {
       out.print( ((Element) file).getAttribute("name"));
          }
 out.popElement();

 out.setLocation("file:/var/forum/WEB-INF/xsl/forum.xsl",115);
 // Writes " (", then the size, then ")", so a size of 34 reads "name (34)".
 out.write(_xsl_string12,0,2);
          if (file instanceof Element) {
       out.print( ((Element) file).getAttribute("size"));
          }

 out.setLocation("file:/var/forum/WEB-INF/xsl/forum.xsl",115);
 out.write(_xsl_string13,0,1);

 out.setLocation("file:/var/forum/WEB-INF/xsl/forum.xsl",115);
 out.pushElement("img");

 out.pushAttribute(null,"src",null);
 out.print("/img/sp.gif");
 out.popAttribute();

 out.pushAttribute(null,"height",null);
 out.print("5");
 out.popAttribute();

 out.pushAttribute(null,"width",null);
 out.print("15");
 out.popAttribute();

 out.popElement();
 _xsl_node = file_save_xsl;
 env.setCurrentNode(_fun_current_node);
 }
 }
 }
 }
 }
 }

  env.setExprEnv(_old_expr_env);
  env.setSelect(_fun_context_node,_old_select);

 out.popElement();

 out.popElement();
          }
 out.popElement();

 out.setLocation("file:/var/forum/WEB-INF/xsl/forum.xsl",115);
 out.pushElement("br");

 out.popElement();

  out.disableEscaping(_old_disable_escaping);
 }
 /**
  * Renders a paged topic list and binds $cnt to the number of topic children. When $cnt exceeds
  * $topicsPerPage, it first writes a hidden GET form, the gotoPage script and a paginator bar. It
  * then writes the table of the current page's topics, and after the table the same paginator
  * again. With 45 topics and 20 per page there are three page links; with exactly 20 topics no
  * form or paginator appears.
  */
 private void _xsl_template_4(XslWriter out, Node contextNode,Env env) throws Exception
 {
  Node _xsl_node = contextNode;
  boolean _old_disable_escaping = out.disableEscaping(true);
  env.setStylesheetEnv(stylesheets[0]);
 // $cnt is not popped along with the page range below, so it is still bound for the second
 // paginator check at the end.
 _exprs[7].addVar(env,"cnt",_xsl_node,env);
          if (_exprs[8].evalBoolean(_xsl_node,env)) {

 out.setLocation("file:/var/forum/WEB-INF/xsl/forum.xsl",145);
 out.pushElement("form");

 out.pushAttribute(null,"name",null);
 out.print("paginatorForm");
 out.popAttribute();

 out.pushAttribute(null,"method",null);
 out.print("get");
 out.popAttribute();

 out.pushAttribute(null,"style",null);
 out.print("position:absolute;");
 out.popAttribute();
//EXPR: pgn:parameter

AbstractPattern _fun_select_pattern = _select_patterns[4];
 Node _fun_context_node = env.getContextNode();
 Node _fun_current_node = env.getCurrentNode();
 AbstractPattern _old_select = env.setSelect(_xsl_node, _fun_select_pattern);
 ExprEnvironment _old_expr_env = env.setExprEnv(null);

 // Each pgn:parameter child becomes a hidden input whose name and value come from its attributes.
 // gotoPage writes to a field named page, so one of these parameters must be named page for the
 // page links to submit the chosen number.
 for (Node _sub_node = _xsl_node.getFirstChild();  _sub_node != null; _sub_node = _sub_node.getNextSibling()) {
 if (_sub_node.getNodeName() == "pgn:parameter" && _sub_node instanceof Element) {

 Node parameter_save_xsl = _xsl_node;
 env.setCurrentNode(_sub_node);
 out.setLocation("file:/var/forum/WEB-INF/xsl/forum.xsl",147);
 out.pushElement("input");

 out.pushAttribute(null,"type",null);
 out.print("hidden");
 out.popAttribute();

 out.pushAttribute(null,"name",null);
          if (_sub_node instanceof Element) {
       out.print( ((Element) _sub_node).getAttribute("name"));
          }
 out.popAttribute();

 out.pushAttribute(null,"value",null);
          if (_sub_node instanceof Element) {
       out.print( ((Element) _sub_node).getAttribute("value"));
          }
 out.popAttribute();

 out.popElement();
 _xsl_node = parameter_save_xsl;
 env.setCurrentNode(_fun_current_node);
 }
 }

  env.setExprEnv(_old_expr_env);
  env.setSelect(_fun_context_node,_old_select);

 // The form closes before the script and the paginator, so it holds only the hidden inputs; the
 // script finds it by its name, paginatorForm.
 out.popElement();

 out.setLocation("file:/var/forum/WEB-INF/xsl/forum.xsl",147);
 out.pushElement("script");

 out.setLocation("file:/var/forum/WEB-INF/xsl/forum.xsl",151);
 out.write(_xsl_string14,0,144);

 out.popElement();

          // The paginator gets a fresh call Env and the topics node. It counts /topics/topic on
          // its own, so its number of links comes from the document root, not from $cnt.
          _xsl_macro_paginator(out, _xsl_node, XPath.createCall(env));
          }

 out.setLocation("file:/var/forum/WEB-INF/xsl/forum.xsl",157);
 out.pushElement("table");

 out.pushAttribute(null,"border",null);
 out.print("1");
 out.popAttribute();

 out.pushAttribute(null,"cellpadding",null);
 out.print("3");
 out.popAttribute();

 out.pushAttribute(null,"cellspacing",null);
 out.print("0");
 out.popAttribute();

 out.pushAttribute(null,"width",null);
 out.print("100%");
 out.popAttribute();

 out.setLocation("file:/var/forum/WEB-INF/xsl/forum.xsl",157);
 out.pushElement("tr");

 out.setLocation("file:/var/forum/WEB-INF/xsl/forum.xsl",157);
 out.pushElement("th");

 out.pushAttribute(null,"width",null);
 out.print("18");
 out.popAttribute();

 out.setLocation("file:/var/forum/WEB-INF/xsl/forum.xsl",157);
 out.pushElement("img");

 out.pushAttribute(null,"src",null);
 out.print("img/sp.gif");
 out.popAttribute();

 out.pushAttribute(null,"width",null);
 out.print("18");
 out.popAttribute();

 out.pushAttribute(null,"height",null);
 out.print("16");
 out.popAttribute();

 out.popElement();

 out.popElement();

 out.setLocation("file:/var/forum/WEB-INF/xsl/forum.xsl",157);
 out.pushElement("th");

 out.pushAttribute(null,"width",null);
 out.print("100%");
 out.popAttribute();

 out.setLocation("file:/var/forum/WEB-INF/xsl/forum.xsl",162);
 // Reuses the "Subject" constant from the thread header.
 out.write(_xsl_string4,0,7);

 out.popElement();

 out.setLocation("file:/var/forum/WEB-INF/xsl/forum.xsl",162);
 out.pushElement("th");

 out.setLocation("file:/var/forum/WEB-INF/xsl/forum.xsl",163);
 out.write(_xsl_string15,0,4);

 out.popElement();

 out.setLocation("file:/var/forum/WEB-INF/xsl/forum.xsl",163);
 out.pushElement("th");

 out.setLocation("file:/var/forum/WEB-INF/xsl/forum.xsl",164);
 out.write(_xsl_string16,0,7);

 out.popElement();

 out.setLocation("file:/var/forum/WEB-INF/xsl/forum.xsl",164);
 out.pushElement("th");

 out.setLocation("file:/var/forum/WEB-INF/xsl/forum.xsl",165);
 out.write(_xsl_string17,0,6);

 out.popElement();

 out.popElement();
 // topic range shown on the current page
 _exprs[9].addVar(env,"firstTopic",_xsl_node,env);
 // With page 2 and 20 per page, firstTopic = (2 - 1) * 20 + 1 = 21 and lastTopic = (2 - 1) * 20 +
 // 20 = 40, so topics 21 to 40 are written. A page past the end selects nothing and leaves only
 // the header row.
 _exprs[10].addVar(env,"lastTopic",_xsl_node,env);
//EXPR: topic[((position() >= $firstTopic) and (position() <= $lastTopic))]

AbstractPattern _fun_select_pattern = _select_patterns[5];
 env.getContextNode();
 Node _fun_current_node = env.getCurrentNode();
 // Unlike the other loops, this one evaluates the pattern, because the position predicate needs
 // it. The iterator is installed as the expression environment while rows are written, and the old
 // one is restored after the loop.
 NodeIterator _fun_iter = _fun_select_pattern.select(_xsl_node, env);
 ExprEnvironment _fun_expr_env = env.setExprEnv(_fun_iter);

 while (_fun_iter.hasNext()) {
           Node topic_save_xsl = _xsl_node;
           Node _sub_node = _fun_iter.nextNode();
 env.setCurrentNode(_sub_node);
 out.setLocation("file:/var/forum/WEB-INF/xsl/forum.xsl",169);
 out.pushElement("tr");
          // Rows at even positions get the #F9F9F9 background; odd rows keep the default.
          if (_exprs[11].evalBoolean(_sub_node,env)) {

 out.pushAttribute("bgcolor");
 out.write(_xsl_string18,0,7);
 out.popAttribute();
          }

 out.setLocation("file:/var/forum/WEB-INF/xsl/forum.xsl",172);
 out.pushElement("td");

 out.pushAttribute(null,"width",null);
 out.print("18");
 out.popAttribute();

 out.pushAttribute(null,"valign",null);
 out.print("middle");
 out.popAttribute();
          // Uses the same status-to-icon choice as the reply rows.
          if (_exprs[0].evalBoolean(_sub_node,env)) {

 out.setLocation("file:/var/forum/WEB-INF/xsl/forum.xsl",175);
 out.pushElement("img");

 out.pushAttribute(null,"src",null);
 out.print("img/f_norm.gif");
 out.popAttribute();

 out.pushAttribute(null,"border",null);
 out.print("0");
 out.popAttribute();

 out.pushAttribute(null,"height",null);
 out.print("12");
 out.popAttribute();

 out.pushAttribute(null,"width",null);
 out.print("18");
 out.popAttribute();

 out.popElement();
          } else {
          if (_exprs[1].evalBoolean(_sub_node,env)) {

 out.setLocation("file:/var/forum/WEB-INF/xsl/forum.xsl",175);
 out.pushElement("img");

 out.pushAttribute(null,"src",null);
 out.print("img/f_closed.gif");
 out.popAttribute();

 out.pushAttribute(null,"border",null);
 out.print("0");
 out.popAttribute();

 out.pushAttribute(null,"height",null);
 out.print("12");
 out.popAttribute();

 out.pushAttribute(null,"width",null);
 out.print("18");
 out.popAttribute();

 out.popElement();
          } else {

 out.setLocation("file:/var/forum/WEB-INF/xsl/forum.xsl",175);
 out.pushElement("img");

 out.pushAttribute(null,"src",null);
 out.print("img/f_norm_no.gif");
 out.popAttribute();

 out.pushAttribute(null,"border",null);
 out.print("0");
 out.popAttribute();

 out.pushAttribute(null,"height",null);
 out.print("12");
 out.popAttribute();

 out.pushAttribute(null,"width",null);
 out.print("18");
 out.popAttribute();

 out.popElement();
          }
          }
 out.popElement();

 out.setLocation("file:/var/forum/WEB-INF/xsl/forum.xsl",175);
 out.pushElement("td");

 out.pushAttribute(null,"width",null);
 out.print("100%");
 out.popAttribute();

 out.setLocation("file:/var/forum/WEB-INF/xsl/forum.xsl",175);
 out.pushElement("a");

 out.pushAttribute(null,"href",null);
 out.print("forum_intopic.jsp?topicId=");
          if (_sub_node instanceof Element) {
       out.print( ((Element) _sub_node).getAttribute("id"));
          }
 out.popAttribute();
          if (_sub_node instanceof Element) {
       out.print( ((Element) _sub_node).getAttribute("subject"));
          }
 out.popElement();

 out.popElement();

 out.setLocation("file:/var/forum/WEB-INF/xsl/forum.xsl",187);
 out.pushElement("td");

 out.pushAttribute(null,"nowrap",null);
 out.print("true");
 out.popAttribute();

 out.setLocation("file:/var/forum/WEB-INF/xsl/forum.xsl",188);
 out.write(_xsl_string19,0,20);
          if (_sub_node instanceof Element) {
       out.print( ((Element) _sub_node).getAttribute("posted"));
          }

 out.setLocation("file:/var/forum/WEB-INF/xsl/forum.xsl",189);
 out.write(_xsl_string20,0,4);
          if (_sub_node instanceof Element) {
       out.print( ((Element) _sub_node).getAttribute("author"));
          }
          // last-reply-date != '' is false when the attribute is absent, so topics without it show
          // only the Created line.
          if (_exprs[12].evalBoolean(_sub_node,env)) {

 out.setLocation("file:/var/forum/WEB-INF/xsl/forum.xsl",190);
 out.pushElement("br");

 out.popElement();

 out.setLocation("file:/var/forum/WEB-INF/xsl/forum.xsl",191);
 out.write(_xsl_string21,0,11);
          if (_sub_node instanceof Element) {
       out.print( ((Element) _sub_node).getAttribute("last-reply-date"));
          }

 out.setLocation("file:/var/forum/WEB-INF/xsl/forum.xsl",191);
 out.write(_xsl_string20,0,4);
          if (_sub_node instanceof Element) {
       out.print( ((Element) _sub_node).getAttribute("last-reply-author"));
          }
          }
 out.popElement();

 out.setLocation("file:/var/forum/WEB-INF/xsl/forum.xsl",191);
 out.pushElement("td");

 out.pushAttribute(null,"align",null);
 out.print("center");
 out.popAttribute();
          // The messages and viewed values fill the Replies and Viewed columns; the Info column
          // holds the Created and Last post text.
          if (_sub_node instanceof Element) {
       out.print( ((Element) _sub_node).getAttribute("messages"));
          }
 out.popElement();

 out.setLocation("file:/var/forum/WEB-INF/xsl/forum.xsl",194);
 out.pushElement("td");

 out.pushAttribute(null,"align",null);
 out.print("center");
 out.popAttribute();
          if (_sub_node instanceof Element) {
       out.print( ((Element) _sub_node).getAttribute("viewed"));
          }
 out.popElement();

 out.popElement();
 _xsl_node = topic_save_xsl;
 env.setCurrentNode(_fun_current_node);
 }

  env.setExprEnv(_fun_expr_env);

  // Pops firstTopic and lastTopic, the two most recent bindings, while $cnt stays bound for the
  // check below.
  env.popVars(2);

 out.popElement();
          // Repeats the $cnt > $topicsPerPage test from the top, so the bar appears both above and
          // below the table, or not at all.
          if (_exprs[8].evalBoolean(_xsl_node,env)) {

          _xsl_macro_paginator(out, _xsl_node, XPath.createCall(env));
          }

  out.disableEscaping(_old_disable_escaping);
 }
 /**
  * Picks a template through getTemplateId from the static map and runs the method whose id
  * matches: 1 is the catch-all copy, and 2 to 6 are the named elements. With no match, documents,
  * fragments and elements recurse into their children with no select pattern, and other node types
  * go to applyNodeDefault.
  */
 protected void applyNode(XslWriter out,
                          Node contextNode,
                          Env env,
                          int minPriority, int maxPriority)
    throws Exception
 {
  switch (getTemplateId(_static_templates,contextNode,env,minPriority,maxPriority)) {
   case 1:
    _xsl_template_(out, contextNode, env);
    break;
   case 2:
    _xsl_template_0(out, contextNode, env);
    break;
   case 3:
    _xsl_template_1(out, contextNode, env);
    break;
   case 4:
    _xsl_template_2(out, contextNode, env);
    break;
   case 5:
    _xsl_template_3(out, contextNode, env);
    break;
   case 6:
    _xsl_template_4(out, contextNode, env);
    break;

  default:
   {
    switch (contextNode.getNodeType()) {
     case Node.DOCUMENT_NODE:
     case Node.DOCUMENT_FRAGMENT_NODE:
     case Node.ELEMENT_NODE:
   env.setSelect(contextNode,null);
   for (Node _sub_node = contextNode.getFirstChild();
	_sub_node != null;
	_sub_node = _sub_node.getNextSibling()) {
    env.setCurrentNode(_sub_node);
    // Every child is applied in document order, text nodes included, with the full priority range.
    applyNode(out, _sub_node, env, 0, Integer.MAX_VALUE);
  }
   return;
     default:
    applyNodeDefault(out, contextNode, env);
     return;
    }
   }
  }
 }
  /**
   * Prepares the instance for rendering. It records forum.xsl as a dependency with a stored time
   * value and a length of 7636, and builds the single StylesheetEnv that every template installs.
   * It then sets HTML output in ISO-8859-1 with indenting and escaping disabled, declares page and
   * topicsPerPage as global parameters, and registers the key and format-number functions.
   */
  public void init(Path path)
    throws Exception
  {
    super.init(path);

    Path _cwd = path.getParent();

    addDepend(_cwd.lookup("/var/forum/WEB-INF/xsl/forum.xsl"), 1064596573000L, 7636L);
    stylesheets = new StylesheetEnv[1];
    StylesheetEnv stylesheet;
    stylesheet = new StylesheetEnv();
    stylesheets[0] = stylesheet;
    stylesheet.setPath(_cwd.lookup("/var/forum/WEB-INF/xsl/forum.xsl"));
    output.put("encoding", "ISO-8859-1");
    output.put("disable-output-escaping", "true");
    output.put("indent", "yes");
    output.put("method", "html");

 ArrayList _params = new ArrayList();
 _params.add("page");
 _params.add("topicsPerPage");
 // These names match the globals bound in _xsl_init_vars.
 setProperty("caucho.global.param", _params);
 // Matches the disable-output-escaping output setting; each template also turns escaping off for
 // its own output.
 defaultDisableEscaping = true;
 addFunction("key", new KeyFun());
 addFunction("format-number", new FormatNumberFun());
  }
  /**
   * Reports a change when the running CauchoSystem version id differs from the stored constant, or
   * when the base class reports one.
   */
  public boolean isModified()
  {
    return CauchoSystem.getVersionId() != 2057024151 || super.isModified();
  }
}
