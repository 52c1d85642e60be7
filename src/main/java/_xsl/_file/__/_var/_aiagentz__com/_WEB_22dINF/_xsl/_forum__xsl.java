/*
 * Turns forum XML into HTML pages: a forums list, a topics list with paging, a reply thread and a
 * single topic with its message body. Static tables of parsed XPath expressions, select patterns
 * and Template entries are built once per class and shared by every transform. The base class must
 * call init first, which sets the output properties and the one StylesheetEnv that every template
 * installs into the Env. Per transform, _xsl_init binds the page and topicsPerPage globals.
 * applyNode then picks a template id for each node and runs the matching _xsl_template_ method,
 * which writes through balanced XslWriter push/pop calls and recurses through applyNode for child
 * nodes.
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

/**
 * Of the methods here, _xsl_init and applyNode are protected overrides that the JavaStylesheet
 * base drives. All other members are reached from them.
 */
public class _forum__xsl extends JavaStylesheet {
	/**
	 * Maps an element name to its candidate Template array, and maps "*" to the two wildcard
	 * templates alone. Each named entry also holds the wildcards, so a lookup for, say, "thread"
	 * sees both its own template (priority 0) and the wildcards (priority -0.5). Under normal XSLT
	 * priority rules the named one wins.
	 */
	static HashMap _static_templates = new HashMap();
	/**
	 * Registers the five element-specific templates. In each Template, the final argument is the
	 * id that applyNode switches on. For example, "topic" is given 5, and case 5 calls
	 * _xsl_template_3, which matches the method name given as a string. A new template needs an
	 * entry here and a matching case in applyNode.
	 */
	private static void _init_templates_0(Template[] templates)
    throws Exception
	{
		_static_templates.put("topic",
			mergeTemplates(templates,
				new Template[] {
					new Template(XPath.parseMatch("topic").getPattern(), "", 0, 0, (double) 0.000000, 5, "_xsl_template_3", 5)
				}));

		_static_templates.put("thread-topic",
			mergeTemplates(templates,
				new Template[] {
					new Template(XPath.parseMatch("thread-topic").getPattern(), "", 0, 0, (double) 0.000000, 3, "_xsl_template_1", 3)
				}));

		_static_templates.put("forums",
			mergeTemplates(templates,
				new Template[] {
					new Template(XPath.parseMatch("forums").getPattern(), "", 0, 0, (double) 0.000000, 2, "_xsl_template_0", 2)
				}));

		_static_templates.put("topics",
			mergeTemplates(templates,
				new Template[] {
					new Template(XPath.parseMatch("topics").getPattern(), "", 0, 0, (double) 0.000000, 6, "_xsl_template_4", 6)
				}));

		_static_templates.put("thread",
			mergeTemplates(templates,
				new Template[] {
					new Template(XPath.parseMatch("thread").getPattern(), "", 0, 0, (double) 0.000000, 4, "_xsl_template_2", 4)
				}));
	}
	static {
		// The wildcard pair must exist before _init_templates_0 runs, because that method merges
		// it into every named entry. If parsing throws, the stack trace is printed and class
		// loading goes on, so the map may be only partly filled.
		try {
			// Both wildcard templates, one for elements and one for attributes, carry id 1. Any
			// element or attribute without a named template is therefore handled by
			// _xsl_template_, the copy-through template.
			Template[] templates = new Template[] {
				new Template(XPath.parseMatch("*").getPattern(), "", 0, 0, (double) -0.500000, 1, "_xsl_template_", 1),
				new Template(XPath.parseMatch("attribute::*").getPattern(), "", 0, 0, (double) -0.500000, 0, "_xsl_template_", 1),
			};

			_static_templates.put("*", templates);
			_init_templates_0(templates);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Holds a single StylesheetEnv, created in init. Every template sets stylesheets[0] on the Env
	 * before writing, so no template may run before init has filled this array.
	 */
	private StylesheetEnv []stylesheets;

	/**
	 * Per-transform setup hook. Its only work is binding the global parameters.
	 */
	protected void _xsl_init(XslWriter writer, Node _node, Env env)
		throws Exception
	{
		_xsl_init_vars(writer, _node, env);
	}
	private void _xsl_init_vars(XslWriter writer, Node _node, Env env)
		throws Exception
	{
		// Each global is first bound to its default (page 1 from _exprs[14], topicsPerPage 20 from
		// _exprs[15]), then replaced by a writer parameter of the same name when one is present.
		// For example, a caller passing page "3" makes $page "3", and the XPath arithmetic in
		// _exprs[7] and _exprs[8] converts it to a number.
		env.setGlobal("page", _exprs[14].evalObject(_node, env));
		Object _result = writer.getParameter("page");
		// A null result means the caller gave no such parameter, so the default stays bound.
		if (_result != null)
			env.setGlobal("page", _result);
		// Same default-then-override scheme as page. Every paging expression divides or multiplies
		// by this value, so it sets both the page size and the page boundaries.
		env.setGlobal("topicsPerPage", _exprs[15].evalObject(_node, env));
		_result = writer.getParameter("topicsPerPage");
		if (_result != null)
			env.setGlobal("topicsPerPage", _result);
		Path cwd = (Path) writer.getProperty("caucho.pwd");
	}
	/**
	 * Writes a script element that defines hintClosed and hintActive with topic wording. The icons
	 * in the thread and topics templates call these functions on mouseover. The thread and topics
	 * templates call this with a fresh call Env, so nothing it might bind leaks back to them.
	 */
	void _xsl_macro_hint_ncscript( XslWriter writer, Node source, Env env )
		throws Exception
	{
		Node _node = source;
		writer.setLocation("file:/var/forum-site.example/WEB-INF/xsl/forum.xsl", 264);
		writer.pushElement("script");
		writer.pushAttribute(null, "language", null);
		writer.print("javascript");
		writer.popAttribute();
		{
			writer.setLocation("file:/var/forum-site.example/WEB-INF/xsl/forum.xsl", 65);
			// writer.write takes an explicit length that must equal the char array's length (143
			// here). If the text of _xsl_string20 changes, this count must change with it, or the
			// script is cut short or the call fails.
			writer.write(_xsl_string20, 0, 143);
		}
		writer.popElement();
	}

	/**
	 * Writes a one-row table with a "Page:" label cell followed by one cell per page. The topics
	 * template calls it above and below the topic list. The page count comes from walking
	 * /topics/topic from the document root, not from the node passed in, so it counts every topic
	 * under a root element named topics.
	 */
	void _xsl_macro_paginator( XslWriter writer, Node source, Env env )
		throws Exception
	{
		Node _node = source;
		writer.setLocation("file:/var/forum-site.example/WEB-INF/xsl/forum.xsl", 65);
		writer.pushElement("table");
		{
			writer.setLocation("file:/var/forum-site.example/WEB-INF/xsl/forum.xsl", 65);
			writer.pushElement("tr");
			{
				writer.setLocation("file:/var/forum-site.example/WEB-INF/xsl/forum.xsl", 65);
				writer.pushElement("td");
				writer.pushAttribute(null, "class", null);
				writer.print("wtext");
				writer.popAttribute();
				{
					writer.setLocation("file:/var/forum-site.example/WEB-INF/xsl/forum.xsl", 184);
					// "Page:" is 5 characters, matching the length argument.
					writer.write(_xsl_string21, 0, 5);
				}
				writer.popElement();
				{
					// The current node, context node, select pattern and expression environment of
					// the shared Env are saved here and restored after the loop. Without the
					// restore, expressions evaluated later in the topics template would see this
					// loop's topic as their current node.
					Node oldContextNode = env.getContextNode();
					Node oldCurrentNode = env.getCurrentNode();
					AbstractPattern oldSelectPattern = env.setSelect(_node, (_select_patterns[5]));
					ExprEnvironment oldExpr = env.setExprEnv(null);
					// The walk starts at the owner document's first child, so only a root element
					// named "topics" qualifies. The hand-written nested loop mirrors select
					// pattern 5, "/topics/topic", which setSelect installed above.
					for (Node child = ((StylesheetImpl) this).ownerDocument(_node).getFirstChild();
						 child != null;
						 child = child.getNextSibling()) {
						// == compares string references, so this test relies on the DOM returning
						// the same interned String instance for node names. An equal but
						// separately built string would not match.
						if (child.getNodeName() == "topics" &&
							child instanceof Element) {
							for (Node child1 = child.getFirstChild();
								 child1 != null;
								 child1 = child1.getNextSibling()) {
								if (child1.getNodeName() == "topic" &&
									child1 instanceof Element) {
									// _node is switched to the topic for the loop body and
									// switched back at the end of each iteration. Code in the body
									// reads the topic through _node1.
									Node _node1 = child1;
									Node oldSource = _node;
									_node = _node1;
									env.setCurrentNode(_node1);
									// one page link per block of $topicsPerPage topics
									if ((_exprs[10].evalBoolean(_node1, env))) {
										// Binds $n, the page number for this block, as (position()
										// - 1) div topicsPerPage + 1. With 20 per page, positions
										// 1, 21 and 41 pass the block-start test and give n = 1, 2
										// and 3. A list of 45 topics therefore shows three pages;
										// position 45 gives 44 mod 20 = 4, so no fourth link
										// appears.
										_exprs[11].addVar(env, "n", _node1, env);
										writer.setLocation("file:/var/forum-site.example/WEB-INF/xsl/forum.xsl", 187);
										writer.pushElement("td");
										writer.pushAttribute(null, "class", null);
										writer.print("wtext");
										writer.popAttribute();
										// The page equal to $page is shown in bold without a link.
										// XPath = between the number $n and a string-valued $page
										// converts the string to a number, so a parameter "2"
										// still matches n = 2.
										if ((_exprs[12].evalBoolean(_node1, env))) {
											{
												writer.setLocation("file:/var/forum-site.example/WEB-INF/xsl/forum.xsl", 189);
												writer.pushElement("b");
												writer.valueOf(_exprs[13].evalObject(_node1, env));
												writer.popElement();
											}
										}
										else {
											{
												writer.setLocation("file:/var/forum-site.example/WEB-INF/xsl/forum.xsl", 191);
												// Every other page becomes a link that calls
												// gotoPage(n). That function is defined by the
												// script the topics template writes in the same
												// branch that calls this macro, so the link and its
												// function always appear together.
												writer.pushElement("a");
												writer.pushAttribute(null, "class", null);
												writer.print("bylink");
												writer.popAttribute();
												writer.pushAttribute(null, "href", null);
												{
													writer.print("javascript:gotoPage(");
													writer.valueOf(_exprs[13].evalObject(_node1, env));
													writer.print(")");
												}
												writer.popAttribute();
												writer.valueOf(_exprs[13].evalObject(_node1, env));
												writer.popElement();
											}
										}
										writer.popElement();
										// Removes the single $n bound above. The count must match
										// the addVar calls, which is why this sits inside the same
										// if block as the binding.
										env.popVars(1);
									}
									_node = oldSource;
									// Restores the current node that was saved before the loop,
									// not the previous topic, so each iteration starts from the
									// caller's state.
									env.setCurrentNode(oldCurrentNode);
								}
							}
						}
					}
					// Restores the expression environment and the select context in the reverse of
					// the order they were replaced.
					env.setExprEnv(oldExpr);
					env.setSelect(oldContextNode, oldSelectPattern);
				}
			}
			writer.popElement();
		}
		writer.popElement();
	}

	/**
	 * Copy-through template for any element or attribute without a named template. pushCopy writes
	 * a copy of the node, templates are applied to its attributes and child nodes (select pattern
	 * 0), and popCopy closes it. For example, a b element inside a message body is written as b
	 * with its converted content. Escaping is turned off for the copy, and the caller's flag is
	 * restored at the end.
	 */
	private void _xsl_template_(XslWriter writer, Node _node, Env env)
		throws Exception
	{
		boolean oldDisableEscaping = writer.disableEscaping(true);
		env.setStylesheetEnv(stylesheets[0]);
		writer.pushCopy(_node);
		{
			// A fresh call Env carries the select pattern and current node for the children. The
			// caller's Env keeps its own state, and nothing needs restoring afterwards.
			Env _env = XPath.createCall(env);
			_env.setSelect(_node, _select_patterns[0]);
			Iterator selectIterator = _select_patterns[0].select(_node, env);
			while (selectIterator.hasNext()) {
				Node child = (Node) selectIterator.next();
				_env.setCurrentNode(child);
				// The range 0 to 0x7fffffff lets any template be chosen for the child.
				applyNode(writer, child, _env, 0x0, 0x7fffffff);
			}
		}
		writer.popCopy(_node);
		writer.disableEscaping(oldDisableEscaping);
	}
	/**
	 * Writes the forums overview: the forum hint script, a header row, and for each forum child
	 * element a data row followed by a 1-pixel orange rule.
	 */
	private void _xsl_template_0(XslWriter writer, Node _node, Env env)
		throws Exception
	{
		// Turns escaping on for this template's output and restores the caller's setting at the
		// end. init sets defaultDisableEscaping to true, so this call is what makes forum
		// attribute text escaped.
		boolean oldDisableEscaping = writer.disableEscaping(false);
		env.setStylesheetEnv(stylesheets[0]);
		writer.setLocation("file:/var/forum-site.example/WEB-INF/xsl/forum.xsl", 29);
		writer.pushElement("script");
		writer.pushAttribute(null, "language", null);
		writer.print("javascript");
		writer.popAttribute();
		{
			writer.setLocation("file:/var/forum-site.example/WEB-INF/xsl/forum.xsl", 30);
			// "Forum name" is 10 characters, hence the length 10; _xsl_string0 is 143.
			writer.write(_xsl_string0, 0, 143);
		}
		writer.popElement();
		writer.setLocation("file:/var/forum-site.example/WEB-INF/xsl/forum.xsl", 30);
		// The column widths 249 + 1 + 119 + 1 + 61 + 1 + 77 add up to 509, the table width. Each
		// data row repeats the same widths so its cells line up under the headers. Changing one
		// width means changing the matching data cell and the total.
		writer.pushElement("table");
		writer.pushAttribute(null, "border", null);
		writer.print("0");
		writer.popAttribute();
		writer.pushAttribute(null, "cellpadding", null);
		writer.print("0");
		writer.popAttribute();
		writer.pushAttribute(null, "cellspacing", null);
		writer.print("0");
		writer.popAttribute();
		writer.pushAttribute(null, "width", null);
		writer.print("509");
		writer.popAttribute();
		{
			writer.setLocation("file:/var/forum-site.example/WEB-INF/xsl/forum.xsl", 30);
			writer.pushElement("tr");
			{
				writer.setLocation("file:/var/forum-site.example/WEB-INF/xsl/forum.xsl", 30);
				writer.pushElement("td");
				writer.pushAttribute(null, "width", null);
				writer.print("249");
				writer.popAttribute();
				writer.pushAttribute(null, "background", null);
				writer.print("img/bg_ftabtit.gif");
				writer.popAttribute();
				writer.pushAttribute(null, "class", null);
				writer.print("btext");
				writer.popAttribute();
				writer.pushAttribute(null, "style", null);
				writer.print("text-indent:1em;");
				writer.popAttribute();
				{
					writer.setLocation("file:/var/forum-site.example/WEB-INF/xsl/forum.xsl", 36);
					writer.write(_xsl_string1, 0, 10);
				}
				writer.popElement();
				{
					writer.setLocation("file:/var/forum-site.example/WEB-INF/xsl/forum.xsl", 36);
					// A 1-pixel spacer column holding a 1x16 transparent image, placed between
					// every pair of header cells. The same pattern divides the columns in every
					// table this class writes.
					writer.pushElement("td");
					writer.pushAttribute(null, "width", null);
					writer.print("1");
					writer.popAttribute();
					writer.pushAttribute(null, "height", null);
					writer.print("16");
					writer.popAttribute();
					{
						writer.setLocation("file:/var/forum-site.example/WEB-INF/xsl/forum.xsl", 36);
						writer.pushElement("img");
						writer.pushAttribute(null, "src", null);
						writer.print("img/sp.gif");
						writer.popAttribute();
						writer.pushAttribute(null, "width", null);
						writer.print("1");
						writer.popAttribute();
						writer.pushAttribute(null, "height", null);
						writer.print("16");
						writer.popAttribute();
						writer.popElement();
					}
					writer.popElement();
				}
				{
					writer.setLocation("file:/var/forum-site.example/WEB-INF/xsl/forum.xsl", 36);
					writer.pushElement("td");
					writer.pushAttribute(null, "width", null);
					writer.print("119");
					writer.popAttribute();
					writer.pushAttribute(null, "background", null);
					writer.print("img/bg_ftabtit.gif");
					writer.popAttribute();
					writer.pushAttribute(null, "align", null);
					writer.print("center");
					writer.popAttribute();
					writer.pushAttribute(null, "class", null);
					writer.print("btext");
					writer.popAttribute();
					{
						writer.setLocation("file:/var/forum-site.example/WEB-INF/xsl/forum.xsl", 38);
						writer.write(_xsl_string2, 0, 9);
					}
					writer.popElement();
				}
				{
					writer.setLocation("file:/var/forum-site.example/WEB-INF/xsl/forum.xsl", 38);
					writer.pushElement("td");
					writer.pushAttribute(null, "width", null);
					writer.print("1");
					writer.popAttribute();
					writer.pushAttribute(null, "height", null);
					writer.print("16");
					writer.popAttribute();
					{
						writer.setLocation("file:/var/forum-site.example/WEB-INF/xsl/forum.xsl", 38);
						writer.pushElement("img");
						writer.pushAttribute(null, "src", null);
						writer.print("img/sp.gif");
						writer.popAttribute();
						writer.pushAttribute(null, "width", null);
						writer.print("1");
						writer.popAttribute();
						writer.pushAttribute(null, "height", null);
						writer.print("16");
						writer.popAttribute();
						writer.popElement();
					}
					writer.popElement();
				}
				{
					writer.setLocation("file:/var/forum-site.example/WEB-INF/xsl/forum.xsl", 38);
					writer.pushElement("td");
					writer.pushAttribute(null, "width", null);
					writer.print("61");
					writer.popAttribute();
					writer.pushAttribute(null, "background", null);
					writer.print("img/bg_ftabtit.gif");
					writer.popAttribute();
					writer.pushAttribute(null, "align", null);
					writer.print("center");
					writer.popAttribute();
					writer.pushAttribute(null, "class", null);
					writer.print("btext");
					writer.popAttribute();
					{
						writer.setLocation("file:/var/forum-site.example/WEB-INF/xsl/forum.xsl", 40);
						writer.write(_xsl_string3, 0, 6);
					}
					writer.popElement();
				}
				{
					writer.setLocation("file:/var/forum-site.example/WEB-INF/xsl/forum.xsl", 40);
					writer.pushElement("td");
					writer.pushAttribute(null, "width", null);
					writer.print("1");
					writer.popAttribute();
					writer.pushAttribute(null, "height", null);
					writer.print("16");
					writer.popAttribute();
					{
						writer.setLocation("file:/var/forum-site.example/WEB-INF/xsl/forum.xsl", 40);
						writer.pushElement("img");
						writer.pushAttribute(null, "src", null);
						writer.print("img/sp.gif");
						writer.popAttribute();
						writer.pushAttribute(null, "width", null);
						writer.print("1");
						writer.popAttribute();
						writer.pushAttribute(null, "height", null);
						writer.print("16");
						writer.popAttribute();
						writer.popElement();
					}
					writer.popElement();
				}
				{
					writer.setLocation("file:/var/forum-site.example/WEB-INF/xsl/forum.xsl", 40);
					writer.pushElement("td");
					writer.pushAttribute(null, "width", null);
					writer.print("77");
					writer.popAttribute();
					writer.pushAttribute(null, "background", null);
					writer.print("img/bg_ftabtit.gif");
					writer.popAttribute();
					writer.pushAttribute(null, "align", null);
					writer.print("center");
					writer.popAttribute();
					writer.pushAttribute(null, "class", null);
					writer.print("btext");
					writer.popAttribute();
					{
						writer.setLocation("file:/var/forum-site.example/WEB-INF/xsl/forum.xsl", 42);
						writer.write(_xsl_string4, 0, 8);
					}
					writer.popElement();
				}
			}
			writer.popElement();
			{
				// Same save/restore of Env state as in the paginator, here around the loop over
				// forum children.
				Node oldContextNode = env.getContextNode();
				Node oldCurrentNode = env.getCurrentNode();
				AbstractPattern oldSelectPattern = env.setSelect(_node, (_select_patterns[1]));
				ExprEnvironment oldExpr = env.setExprEnv(null);
				// Only direct children, in document order. Children that are not elements named
				// "forum" are skipped. A forums element with no forum children produces only the
				// header row.
				for (Node child = _node.getFirstChild();
					 child != null;
					 child = child.getNextSibling()) {
					if (child.getNodeName() == "forum" &&
						child instanceof Element) {
						Node _node1 = child;
						Node oldSource = _node;
						_node = _node1;
						env.setCurrentNode(_node1);
						{
							writer.setLocation("file:/var/forum-site.example/WEB-INF/xsl/forum.xsl", 44);
							writer.pushElement("tr");
							{
								writer.setLocation("file:/var/forum-site.example/WEB-INF/xsl/forum.xsl", 44);
								writer.pushElement("td");
								writer.pushAttribute(null, "width", null);
								writer.print("249");
								writer.popAttribute();
								writer.pushAttribute(null, "height", null);
								writer.print("17");
								writer.popAttribute();
								writer.pushAttribute(null, "class", null);
								writer.print("wtext");
								writer.popAttribute();
								{
									writer.setLocation("file:/var/forum-site.example/WEB-INF/xsl/forum.xsl", 44);
									writer.pushElement("a");
									// The href is the fixed query prefix followed by the forum's
									// id attribute, printed inside the attribute's push/pop pair.
									writer.pushAttribute(null, "href", null);
									{
										writer.print("forum_topics.jsp?forumId=");
										writer.print(((Element) _node1).getAttribute("id"));
									}
									writer.popAttribute();
									writer.pushAttribute(null, "class", null);
									writer.print("bylink");
									writer.popAttribute();
									// The forum name is the link text. A br follows, and then the
									// description, all inside the same 249-pixel cell.
									writer.print(((Element) _node1).getAttribute("name"));
									writer.popElement();
								}
								{
									writer.setLocation("file:/var/forum-site.example/WEB-INF/xsl/forum.xsl", 47);
									writer.pushElement("br");
									writer.popElement();
								}
								writer.print(((Element) _node1).getAttribute("description"));
								writer.popElement();
							}
							{
								writer.setLocation("file:/var/forum-site.example/WEB-INF/xsl/forum.xsl", 48);
								writer.pushElement("td");
								writer.pushAttribute(null, "width", null);
								writer.print("1");
								writer.popAttribute();
								writer.pushAttribute(null, "height", null);
								writer.print("16");
								writer.popAttribute();
								{
									writer.setLocation("file:/var/forum-site.example/WEB-INF/xsl/forum.xsl", 48);
									writer.pushElement("img");
									writer.pushAttribute(null, "src", null);
									writer.print("img/sp.gif");
									writer.popAttribute();
									writer.pushAttribute(null, "width", null);
									writer.print("1");
									writer.popAttribute();
									writer.pushAttribute(null, "height", null);
									writer.print("16");
									writer.popAttribute();
									writer.popElement();
								}
								writer.popElement();
							}
							{
								writer.setLocation("file:/var/forum-site.example/WEB-INF/xsl/forum.xsl", 48);
								writer.pushElement("td");
								writer.pushAttribute(null, "width", null);
								writer.print("119");
								writer.popAttribute();
								writer.pushAttribute(null, "height", null);
								writer.print("17");
								writer.popAttribute();
								writer.pushAttribute(null, "align", null);
								writer.print("center");
								writer.popAttribute();
								writer.pushAttribute(null, "class", null);
								writer.print("wtext");
								writer.popAttribute();
								// Last-post, topics and messages are copied from the forum's
								// attributes into cells whose widths match the header.
								writer.print(((Element) _node1).getAttribute("last-post"));
								writer.popElement();
							}
							{
								writer.setLocation("file:/var/forum-site.example/WEB-INF/xsl/forum.xsl", 51);
								writer.pushElement("td");
								writer.pushAttribute(null, "width", null);
								writer.print("1");
								writer.popAttribute();
								writer.pushAttribute(null, "height", null);
								writer.print("16");
								writer.popAttribute();
								{
									writer.setLocation("file:/var/forum-site.example/WEB-INF/xsl/forum.xsl", 51);
									writer.pushElement("img");
									writer.pushAttribute(null, "src", null);
									writer.print("img/sp.gif");
									writer.popAttribute();
									writer.pushAttribute(null, "width", null);
									writer.print("1");
									writer.popAttribute();
									writer.pushAttribute(null, "height", null);
									writer.print("16");
									writer.popAttribute();
									writer.popElement();
								}
								writer.popElement();
							}
							{
								writer.setLocation("file:/var/forum-site.example/WEB-INF/xsl/forum.xsl", 51);
								writer.pushElement("td");
								writer.pushAttribute(null, "width", null);
								writer.print("61");
								writer.popAttribute();
								writer.pushAttribute(null, "height", null);
								writer.print("17");
								writer.popAttribute();
								writer.pushAttribute(null, "align", null);
								writer.print("center");
								writer.popAttribute();
								writer.pushAttribute(null, "class", null);
								writer.print("wtext");
								writer.popAttribute();
								writer.print(((Element) _node1).getAttribute("topics"));
								writer.popElement();
							}
							{
								writer.setLocation("file:/var/forum-site.example/WEB-INF/xsl/forum.xsl", 53);
								writer.pushElement("td");
								writer.pushAttribute(null, "width", null);
								writer.print("1");
								writer.popAttribute();
								writer.pushAttribute(null, "height", null);
								writer.print("16");
								writer.popAttribute();
								{
									writer.setLocation("file:/var/forum-site.example/WEB-INF/xsl/forum.xsl", 53);
									writer.pushElement("img");
									writer.pushAttribute(null, "src", null);
									writer.print("img/sp.gif");
									writer.popAttribute();
									writer.pushAttribute(null, "width", null);
									writer.print("1");
									writer.popAttribute();
									writer.pushAttribute(null, "height", null);
									writer.print("16");
									writer.popAttribute();
									writer.popElement();
								}
								writer.popElement();
							}
							{
								writer.setLocation("file:/var/forum-site.example/WEB-INF/xsl/forum.xsl", 53);
								writer.pushElement("td");
								writer.pushAttribute(null, "width", null);
								writer.print("77");
								writer.popAttribute();
								writer.pushAttribute(null, "height", null);
								writer.print("17");
								writer.popAttribute();
								writer.pushAttribute(null, "align", null);
								writer.print("center");
								writer.popAttribute();
								writer.pushAttribute(null, "class", null);
								writer.print("wtext");
								writer.popAttribute();
								writer.print(((Element) _node1).getAttribute("messages"));
								writer.popElement();
							}
							writer.popElement();
							{
								writer.setLocation("file:/var/forum-site.example/WEB-INF/xsl/forum.xsl", 55);
								// The rule row's cell has colspan 99, more than the seven columns,
								// so it spans the whole table. Its 1x1 image gives the row its
								// 1-pixel height.
								writer.pushElement("tr");
								{
									writer.setLocation("file:/var/forum-site.example/WEB-INF/xsl/forum.xsl", 55);
									writer.pushElement("td");
									writer.pushAttribute(null, "height", null);
									writer.print("1");
									writer.popAttribute();
									writer.pushAttribute(null, "colspan", null);
									writer.print("99");
									writer.popAttribute();
									writer.pushAttribute(null, "bgcolor", null);
									writer.print("#ffa000");
									writer.popAttribute();
									{
										writer.setLocation("file:/var/forum-site.example/WEB-INF/xsl/forum.xsl", 55);
										writer.pushElement("img");
										writer.pushAttribute(null, "src", null);
										writer.print("img/sp.gif");
										writer.popAttribute();
										writer.pushAttribute(null, "width", null);
										writer.print("1");
										writer.popAttribute();
										writer.pushAttribute(null, "height", null);
										writer.print("1");
										writer.popAttribute();
										writer.popElement();
									}
									writer.popElement();
								}
								writer.popElement();
							}
						}
						// Puts back the forums node and the saved current node, so the next forum
						// child is read from the right context.
						_node = oldSource;
						env.setCurrentNode(oldCurrentNode);
					}
				}
				env.setExprEnv(oldExpr);
				env.setSelect(oldContextNode, oldSelectPattern);
			}
		}
		writer.popElement();
		writer.disableEscaping(oldDisableEscaping);
	}
	/**
	 * Writes one reply row: a status icon, the subject (indented by $indent pixels and linked
	 * unless this is the current topic), the author and the posted time, followed by an orange
	 * rule row. It then handles the nested thread-topic children the same way, one level deeper.
	 * It reads $indent, which the thread template and this template's own recursion bind.
	 */
	private void _xsl_template_1(XslWriter writer, Node _node, Env env)
		throws Exception
	{
		boolean oldDisableEscaping = writer.disableEscaping(false);
		env.setStylesheetEnv(stylesheets[0]);
		{
			writer.setLocation("file:/var/forum-site.example/WEB-INF/xsl/forum.xsl", 72);
			writer.pushElement("tr");
			{
				writer.setLocation("file:/var/forum-site.example/WEB-INF/xsl/forum.xsl", 72);
				writer.pushElement("td");
				writer.pushAttribute(null, "width", null);
				writer.print("18");
				writer.popAttribute();
				// _exprs[0] tests @status = 'active'. Any other status, or a missing attribute,
				// gives the closed icon with the closed hint. Both icons clear the hint on
				// mouseout with nd().
				if ((_exprs[0].evalBoolean(_node, env))) {
					{
						writer.setLocation("file:/var/forum-site.example/WEB-INF/xsl/forum.xsl", 75);
						writer.pushElement("img");
						writer.pushAttribute(null, "src", null);
						writer.print("img/f_norm.gif");
						writer.popAttribute();
						writer.pushAttribute(null, "border", null);
						writer.print("0");
						writer.popAttribute();
						writer.pushAttribute(null, "height", null);
						writer.print("12");
						writer.popAttribute();
						writer.pushAttribute(null, "width", null);
						writer.print("18");
						writer.popAttribute();
						writer.pushAttribute(null, "onmouseover", null);
						writer.print("hintActive();");
						writer.popAttribute();
						writer.pushAttribute(null, "onmouseout", null);
						writer.print("nd();");
						writer.popAttribute();
						writer.popElement();
					}
				}
				else {
					{
						writer.setLocation("file:/var/forum-site.example/WEB-INF/xsl/forum.xsl", 75);
						writer.pushElement("img");
						writer.pushAttribute(null, "src", null);
						writer.print("img/f_closed.gif");
						writer.popAttribute();
						writer.pushAttribute(null, "border", null);
						writer.print("0");
						writer.popAttribute();
						writer.pushAttribute(null, "height", null);
						writer.print("12");
						writer.popAttribute();
						writer.pushAttribute(null, "width", null);
						writer.print("18");
						writer.popAttribute();
						writer.pushAttribute(null, "onmouseover", null);
						writer.print("hintClosed();");
						writer.popAttribute();
						writer.pushAttribute(null, "onmouseout", null);
						writer.print("nd();");
						writer.popAttribute();
						writer.popElement();
					}
				}
				writer.popElement();
			}
			{
				writer.setLocation("file:/var/forum-site.example/WEB-INF/xsl/forum.xsl", 75);
				writer.pushElement("td");
				writer.pushAttribute(null, "width", null);
				writer.print("1");
				writer.popAttribute();
				writer.pushAttribute(null, "height", null);
				writer.print("14");
				writer.popAttribute();
				{
					writer.setLocation("file:/var/forum-site.example/WEB-INF/xsl/forum.xsl", 75);
					writer.pushElement("br");
					writer.popElement();
				}
				writer.popElement();
			}
			{
				writer.setLocation("file:/var/forum-site.example/WEB-INF/xsl/forum.xsl", 75);
				writer.pushElement("td");
				writer.pushAttribute(null, "class", null);
				writer.print("wtext");
				writer.popAttribute();
				{
					writer.setLocation("file:/var/forum-site.example/WEB-INF/xsl/forum.xsl", 75);
					writer.pushElement("div");
					writer.pushAttribute(null, "style", null);
					{
						writer.print("margin-left:");
						// The left margin comes from $indent. Replies directly under the thread
						// get 5px, their replies 15px, the next level 25px, and so on.
						writer.valueOf(_exprs[1].evalObject(_node, env));
						writer.print("px; text-align:left;");
					}
					writer.popAttribute();
					// _exprs[2] tests @current = 'true'. The topic being viewed shows its subject
					// as plain text. Every other reply links to forum_intopic.jsp with its id.
					if ((_exprs[2].evalBoolean(_node, env))) {
						{
							writer.print(((Element) _node).getAttribute("subject"));
						}
					}
					else {
						{
							writer.setLocation("file:/var/forum-site.example/WEB-INF/xsl/forum.xsl", 89);
							writer.pushElement("a");
							writer.pushAttribute(null, "href", null);
							{
								writer.print("forum_intopic.jsp?topicId=");
								writer.print(((Element) _node).getAttribute("id"));
							}
							writer.popAttribute();
							writer.pushAttribute(null, "class", null);
							writer.print("bylink");
							writer.popAttribute();
							writer.print(((Element) _node).getAttribute("subject"));
							writer.popElement();
						}
					}
					writer.popElement();
				}
				writer.popElement();
			}
			{
				writer.setLocation("file:/var/forum-site.example/WEB-INF/xsl/forum.xsl", 92);
				writer.pushElement("td");
				writer.pushAttribute(null, "width", null);
				writer.print("1");
				writer.popAttribute();
				writer.pushAttribute(null, "height", null);
				writer.print("14");
				writer.popAttribute();
				{
					writer.setLocation("file:/var/forum-site.example/WEB-INF/xsl/forum.xsl", 92);
					writer.pushElement("br");
					writer.popElement();
				}
				writer.popElement();
			}
			{
				writer.setLocation("file:/var/forum-site.example/WEB-INF/xsl/forum.xsl", 92);
				writer.pushElement("td");
				writer.pushAttribute(null, "class", null);
				writer.print("wtext");
				writer.popAttribute();
				writer.print(((Element) _node).getAttribute("author"));
				writer.popElement();
			}
			{
				writer.setLocation("file:/var/forum-site.example/WEB-INF/xsl/forum.xsl", 99);
				writer.pushElement("td");
				writer.pushAttribute(null, "width", null);
				writer.print("1");
				writer.popAttribute();
				writer.pushAttribute(null, "height", null);
				writer.print("14");
				writer.popAttribute();
				{
					writer.setLocation("file:/var/forum-site.example/WEB-INF/xsl/forum.xsl", 99);
					writer.pushElement("br");
					writer.popElement();
				}
				writer.popElement();
			}
			{
				writer.setLocation("file:/var/forum-site.example/WEB-INF/xsl/forum.xsl", 99);
				writer.pushElement("td");
				writer.pushAttribute(null, "class", null);
				writer.print("wtext");
				writer.popAttribute();
				writer.print(((Element) _node).getAttribute("posted"));
				writer.popElement();
			}
			writer.popElement();
			{
				writer.setLocation("file:/var/forum-site.example/WEB-INF/xsl/forum.xsl", 103);
				writer.pushElement("tr");
				{
					writer.setLocation("file:/var/forum-site.example/WEB-INF/xsl/forum.xsl", 103);
					writer.pushElement("td");
					writer.pushAttribute(null, "height", null);
					writer.print("1");
					writer.popAttribute();
					writer.pushAttribute(null, "colspan", null);
					writer.print("99");
					writer.popAttribute();
					writer.pushAttribute(null, "bgcolor", null);
					writer.print("#ffa000");
					writer.popAttribute();
					{
						writer.setLocation("file:/var/forum-site.example/WEB-INF/xsl/forum.xsl", 103);
						writer.pushElement("img");
						writer.pushAttribute(null, "src", null);
						writer.print("img/sp.gif");
						writer.popAttribute();
						writer.pushAttribute(null, "width", null);
						writer.print("1");
						writer.popAttribute();
						writer.pushAttribute(null, "height", null);
						writer.print("1");
						writer.popAttribute();
						writer.popElement();
					}
					writer.popElement();
				}
				writer.popElement();
			}
		}
		{
			// nested replies are indented 10px deeper than their parent
			Env _env = XPath.createCall(env);
			// $indent + 10 is evaluated in the caller's Env but bound into the new call Env, so it
			// reaches only this row's children. With indent 15, the children get 25, while the
			// next sibling of this row still reads 15 from the untouched Env.
			_exprs[3].addVar(_env, "indent", _node, env);
			_env.setSelect(_node, _select_patterns[2]);
			// Only child elements named thread-topic are processed. Any other content of a
			// thread-topic is not written.
			for (Node child = _node.getFirstChild();
			     child != null;
			     child = child.getNextSibling()) {
				if (child.getNodeName() == "thread-topic" &&
					child instanceof Element) {
					_env.setCurrentNode(child);
					// applyNode resolves these children to id 3, which brings control back into
					// this method. Recursion depth equals the reply nesting depth.
					applyNode(writer, child, _env, 0x0, 0x7fffffff);
				}
			}
		}
		writer.disableEscaping(oldDisableEscaping);
	}
	/**
	 * Writes the reply thread page: the topic hint script, a header row with Subject, Author and
	 * Posted, then every top-level thread-topic child as an indented row inside the same table.
	 */
	private void _xsl_template_2(XslWriter writer, Node _node, Env env)
		throws Exception
	{
		boolean oldDisableEscaping = writer.disableEscaping(false);
		env.setStylesheetEnv(stylesheets[0]);
		// A fresh call Env is passed so the macro cannot change this template's Env.
		_xsl_macro_hint_ncscript(writer, _node, XPath.createCall(env));
		{
			writer.setLocation("file:/var/forum-site.example/WEB-INF/xsl/forum.xsl", 115);
			// The header widths 18 + 1 + 288 + 1 + 100 + 1 + 100 add up to 509. Thread-topic rows
			// use seven cells in the same order.
			writer.pushElement("table");
			writer.pushAttribute(null, "border", null);
			writer.print("0");
			writer.popAttribute();
			writer.pushAttribute(null, "cellpadding", null);
			writer.print("0");
			writer.popAttribute();
			writer.pushAttribute(null, "cellspacing", null);
			writer.print("0");
			writer.popAttribute();
			writer.pushAttribute(null, "width", null);
			writer.print("509");
			writer.popAttribute();
			{
				writer.setLocation("file:/var/forum-site.example/WEB-INF/xsl/forum.xsl", 115);
				writer.pushElement("tr");
				{
					writer.setLocation("file:/var/forum-site.example/WEB-INF/xsl/forum.xsl", 115);
					writer.pushElement("td");
					writer.pushAttribute(null, "width", null);
					writer.print("18");
					writer.popAttribute();
					writer.pushAttribute(null, "height", null);
					writer.print("14");
					writer.popAttribute();
					writer.pushAttribute(null, "bgcolor", null);
					writer.print("#ffa000");
					writer.popAttribute();
					{
						writer.setLocation("file:/var/forum-site.example/WEB-INF/xsl/forum.xsl", 115);
						writer.pushElement("br");
						writer.popElement();
					}
					writer.popElement();
				}
				{
					writer.setLocation("file:/var/forum-site.example/WEB-INF/xsl/forum.xsl", 115);
					writer.pushElement("td");
					writer.pushAttribute(null, "width", null);
					writer.print("1");
					writer.popAttribute();
					writer.pushAttribute(null, "height", null);
					writer.print("14");
					writer.popAttribute();
					{
						writer.setLocation("file:/var/forum-site.example/WEB-INF/xsl/forum.xsl", 115);
						writer.pushElement("br");
						writer.popElement();
					}
					writer.popElement();
				}
				{
					writer.setLocation("file:/var/forum-site.example/WEB-INF/xsl/forum.xsl", 115);
					writer.pushElement("td");
					writer.pushAttribute(null, "width", null);
					writer.print("288");
					writer.popAttribute();
					writer.pushAttribute(null, "height", null);
					writer.print("14");
					writer.popAttribute();
					writer.pushAttribute(null, "class", null);
					writer.print("btext");
					writer.popAttribute();
					writer.pushAttribute(null, "bgcolor", null);
					writer.print("#ffa000");
					writer.popAttribute();
					writer.pushAttribute(null, "align", null);
					writer.print("center");
					writer.popAttribute();
					{
						writer.setLocation("file:/var/forum-site.example/WEB-INF/xsl/forum.xsl", 120);
						writer.write(_xsl_string5, 0, 7);
					}
					writer.popElement();
				}
				{
					writer.setLocation("file:/var/forum-site.example/WEB-INF/xsl/forum.xsl", 120);
					writer.pushElement("td");
					writer.pushAttribute(null, "width", null);
					writer.print("1");
					writer.popAttribute();
					writer.pushAttribute(null, "height", null);
					writer.print("14");
					writer.popAttribute();
					{
						writer.setLocation("file:/var/forum-site.example/WEB-INF/xsl/forum.xsl", 120);
						writer.pushElement("br");
						writer.popElement();
					}
					writer.popElement();
				}
				{
					writer.setLocation("file:/var/forum-site.example/WEB-INF/xsl/forum.xsl", 120);
					writer.pushElement("td");
					writer.pushAttribute(null, "width", null);
					writer.print("100");
					writer.popAttribute();
					writer.pushAttribute(null, "height", null);
					writer.print("14");
					writer.popAttribute();
					writer.pushAttribute(null, "class", null);
					writer.print("btext");
					writer.popAttribute();
					writer.pushAttribute(null, "bgcolor", null);
					writer.print("#ffa000");
					writer.popAttribute();
					writer.pushAttribute(null, "align", null);
					writer.print("center");
					writer.popAttribute();
					{
						writer.setLocation("file:/var/forum-site.example/WEB-INF/xsl/forum.xsl", 122);
						writer.write(_xsl_string6, 0, 6);
					}
					writer.popElement();
				}
				{
					writer.setLocation("file:/var/forum-site.example/WEB-INF/xsl/forum.xsl", 122);
					writer.pushElement("td");
					writer.pushAttribute(null, "width", null);
					writer.print("1");
					writer.popAttribute();
					writer.pushAttribute(null, "height", null);
					writer.print("14");
					writer.popAttribute();
					{
						writer.setLocation("file:/var/forum-site.example/WEB-INF/xsl/forum.xsl", 122);
						writer.pushElement("br");
						writer.popElement();
					}
					writer.popElement();
				}
				{
					writer.setLocation("file:/var/forum-site.example/WEB-INF/xsl/forum.xsl", 122);
					writer.pushElement("td");
					writer.pushAttribute(null, "width", null);
					writer.print("100");
					writer.popAttribute();
					writer.pushAttribute(null, "height", null);
					writer.print("14");
					writer.popAttribute();
					writer.pushAttribute(null, "class", null);
					writer.print("btext");
					writer.popAttribute();
					writer.pushAttribute(null, "bgcolor", null);
					writer.print("#ffa000");
					writer.popAttribute();
					writer.pushAttribute(null, "align", null);
					writer.print("center");
					writer.popAttribute();
					{
						writer.setLocation("file:/var/forum-site.example/WEB-INF/xsl/forum.xsl", 124);
						writer.write(_xsl_string7, 0, 6);
					}
					writer.popElement();
				}
			}
			writer.popElement();
		}
		{
			Env _env = XPath.createCall(env);
			// The starting indent is the constant 5.0 (_exprs[4]), evaluated in env and bound into
			// the fresh call Env. _xsl_template_1 reads it as $indent for the first level and adds
			// 10 for each level below.
			_exprs[4].addVar(_env, "indent", _node, env);
			_env.setSelect(_node, _select_patterns[2]);
			for (Node child = _node.getFirstChild();
			     child != null;
			     child = child.getNextSibling()) {
				if (child.getNodeName() == "thread-topic" &&
					child instanceof Element) {
					_env.setCurrentNode(child);
					applyNode(writer, child, _env, 0x0, 0x7fffffff);
				}
			}
		}
		// Closes the table opened for the header. The rows written by the loop above therefore sit
		// inside it, below the header row.
		writer.popElement();
		writer.disableEscaping(oldDisableEscaping);
	}
	/**
	 * Writes the single-topic page: a style rule for the mrg class, an info table (author, posted,
	 * view count, subject) with 1-pixel gaps between rows, then a dotted-border box holding the
	 * message body.
	 */
	private void _xsl_template_3(XslWriter writer, Node _node, Env env)
		throws Exception
	{
		boolean oldDisableEscaping = writer.disableEscaping(false);
		env.setStylesheetEnv(stylesheets[0]);
		{
			writer.setLocation("file:/var/forum-site.example/WEB-INF/xsl/forum.xsl", 132);
			writer.pushElement("style");
			{
				writer.setLocation("file:/var/forum-site.example/WEB-INF/xsl/forum.xsl", 133);
				// _xsl_string8 defines .mrg with 7-pixel side margins. Every div in the info table
				// below uses this class.
				writer.write(_xsl_string8, 0, 51);
			}
			writer.popElement();
		}
		{
			writer.setLocation("file:/var/forum-site.example/WEB-INF/xsl/forum.xsl", 133);
			writer.pushElement("table");
			writer.pushAttribute(null, "border", null);
			writer.print("0");
			writer.popAttribute();
			writer.pushAttribute(null, "cellpadding", null);
			writer.print("0");
			writer.popAttribute();
			writer.pushAttribute(null, "cellspacing", null);
			writer.print("0");
			writer.popAttribute();
			writer.pushAttribute(null, "width", null);
			writer.print("509");
			writer.popAttribute();
			{
				writer.setLocation("file:/var/forum-site.example/WEB-INF/xsl/forum.xsl", 133);
				writer.pushElement("tr");
				{
					writer.setLocation("file:/var/forum-site.example/WEB-INF/xsl/forum.xsl", 133);
					writer.pushElement("td");
					writer.pushAttribute(null, "width", null);
					writer.print("90");
					writer.popAttribute();
					writer.pushAttribute(null, "height", null);
					writer.print("14");
					writer.popAttribute();
					writer.pushAttribute(null, "class", null);
					writer.print("btext");
					writer.popAttribute();
					writer.pushAttribute(null, "bgcolor", null);
					writer.print("#ffa000");
					writer.popAttribute();
					{
						writer.setLocation("file:/var/forum-site.example/WEB-INF/xsl/forum.xsl", 133);
						writer.pushElement("div");
						writer.pushAttribute(null, "class", null);
						writer.print("mrg");
						writer.popAttribute();
						{
							writer.setLocation("file:/var/forum-site.example/WEB-INF/xsl/forum.xsl", 138);
							writer.write(_xsl_string9, 0, 7);
						}
						writer.popElement();
					}
					writer.popElement();
				}
				{
					writer.setLocation("file:/var/forum-site.example/WEB-INF/xsl/forum.xsl", 138);
					writer.pushElement("td");
					writer.pushAttribute(null, "width", null);
					writer.print("1");
					writer.popAttribute();
					writer.pushAttribute(null, "height", null);
					writer.print("14");
					writer.popAttribute();
					{
						writer.setLocation("file:/var/forum-site.example/WEB-INF/xsl/forum.xsl", 138);
						writer.pushElement("img");
						writer.pushAttribute(null, "src", null);
						writer.print("img/sp.gif");
						writer.popAttribute();
						writer.pushAttribute(null, "width", null);
						writer.print("1");
						writer.popAttribute();
						writer.pushAttribute(null, "height", null);
						writer.print("14");
						writer.popAttribute();
						writer.popElement();
					}
					writer.popElement();
				}
				{
					writer.setLocation("file:/var/forum-site.example/WEB-INF/xsl/forum.xsl", 138);
					writer.pushElement("td");
					writer.pushAttribute(null, "width", null);
					writer.print("418");
					writer.popAttribute();
					writer.pushAttribute(null, "height", null);
					writer.print("14");
					writer.popAttribute();
					writer.pushAttribute(null, "class", null);
					writer.print("wtext");
					writer.popAttribute();
					writer.pushAttribute(null, "bgcolor", null);
					writer.print("#ffa000");
					writer.popAttribute();
					{
						writer.setLocation("file:/var/forum-site.example/WEB-INF/xsl/forum.xsl", 138);
						writer.pushElement("div");
						writer.pushAttribute(null, "class", null);
						writer.print("mrg");
						writer.popAttribute();
						// The author attribute goes into the wide cell next to its label.
						writer.print(((Element) _node).getAttribute("author"));
						writer.popElement();
					}
					writer.popElement();
				}
				writer.popElement();
			}
			{
				writer.setLocation("file:/var/forum-site.example/WEB-INF/xsl/forum.xsl", 140);
				// A 1-pixel gap row between info rows, made with colspan 5 and a 1x1 image.
				writer.pushElement("tr");
				{
					writer.setLocation("file:/var/forum-site.example/WEB-INF/xsl/forum.xsl", 140);
					writer.pushElement("td");
					writer.pushAttribute(null, "height", null);
					writer.print("1");
					writer.popAttribute();
					writer.pushAttribute(null, "colspan", null);
					writer.print("5");
					writer.popAttribute();
					{
						writer.setLocation("file:/var/forum-site.example/WEB-INF/xsl/forum.xsl", 140);
						writer.pushElement("img");
						writer.pushAttribute(null, "src", null);
						writer.print("img/sp.gif");
						writer.popAttribute();
						writer.pushAttribute(null, "width", null);
						writer.print("1");
						writer.popAttribute();
						writer.pushAttribute(null, "height", null);
						writer.print("1");
						writer.popAttribute();
						writer.popElement();
					}
					writer.popElement();
				}
				writer.popElement();
			}
			{
				writer.setLocation("file:/var/forum-site.example/WEB-INF/xsl/forum.xsl", 140);
				writer.pushElement("tr");
				{
					writer.setLocation("file:/var/forum-site.example/WEB-INF/xsl/forum.xsl", 140);
					writer.pushElement("td");
					writer.pushAttribute(null, "width", null);
					writer.print("90");
					writer.popAttribute();
					writer.pushAttribute(null, "height", null);
					writer.print("14");
					writer.popAttribute();
					writer.pushAttribute(null, "class", null);
					writer.print("btext");
					writer.popAttribute();
					writer.pushAttribute(null, "bgcolor", null);
					writer.print("#ffa000");
					writer.popAttribute();
					{
						writer.setLocation("file:/var/forum-site.example/WEB-INF/xsl/forum.xsl", 140);
						writer.pushElement("div");
						writer.pushAttribute(null, "class", null);
						writer.print("mrg");
						writer.popAttribute();
						{
							writer.setLocation("file:/var/forum-site.example/WEB-INF/xsl/forum.xsl", 146);
							writer.write(_xsl_string10, 0, 7);
						}
						writer.popElement();
					}
					writer.popElement();
				}
				{
					writer.setLocation("file:/var/forum-site.example/WEB-INF/xsl/forum.xsl", 146);
					writer.pushElement("td");
					writer.pushAttribute(null, "width", null);
					writer.print("1");
					writer.popAttribute();
					writer.pushAttribute(null, "height", null);
					writer.print("14");
					writer.popAttribute();
					{
						writer.setLocation("file:/var/forum-site.example/WEB-INF/xsl/forum.xsl", 146);
						writer.pushElement("img");
						writer.pushAttribute(null, "src", null);
						writer.print("img/sp.gif");
						writer.popAttribute();
						writer.pushAttribute(null, "width", null);
						writer.print("1");
						writer.popAttribute();
						writer.pushAttribute(null, "height", null);
						writer.print("14");
						writer.popAttribute();
						writer.popElement();
					}
					writer.popElement();
				}
				{
					writer.setLocation("file:/var/forum-site.example/WEB-INF/xsl/forum.xsl", 146);
					writer.pushElement("td");
					writer.pushAttribute(null, "width", null);
					writer.print("418");
					writer.popAttribute();
					writer.pushAttribute(null, "height", null);
					writer.print("14");
					writer.popAttribute();
					writer.pushAttribute(null, "class", null);
					writer.print("wtext");
					writer.popAttribute();
					writer.pushAttribute(null, "bgcolor", null);
					writer.print("#ffa000");
					writer.popAttribute();
					{
						writer.setLocation("file:/var/forum-site.example/WEB-INF/xsl/forum.xsl", 146);
						writer.pushElement("div");
						writer.pushAttribute(null, "class", null);
						writer.print("mrg");
						writer.popAttribute();
						writer.print(((Element) _node).getAttribute("posted"));
						writer.popElement();
					}
					writer.popElement();
				}
				writer.popElement();
			}
			{
				writer.setLocation("file:/var/forum-site.example/WEB-INF/xsl/forum.xsl", 148);
				writer.pushElement("tr");
				{
					writer.setLocation("file:/var/forum-site.example/WEB-INF/xsl/forum.xsl", 148);
					writer.pushElement("td");
					writer.pushAttribute(null, "height", null);
					writer.print("1");
					writer.popAttribute();
					writer.pushAttribute(null, "colspan", null);
					writer.print("5");
					writer.popAttribute();
					{
						writer.setLocation("file:/var/forum-site.example/WEB-INF/xsl/forum.xsl", 148);
						writer.pushElement("img");
						writer.pushAttribute(null, "src", null);
						writer.print("img/sp.gif");
						writer.popAttribute();
						writer.pushAttribute(null, "width", null);
						writer.print("1");
						writer.popAttribute();
						writer.pushAttribute(null, "height", null);
						writer.print("1");
						writer.popAttribute();
						writer.popElement();
					}
					writer.popElement();
				}
				writer.popElement();
			}
			{
				writer.setLocation("file:/var/forum-site.example/WEB-INF/xsl/forum.xsl", 148);
				writer.pushElement("tr");
				{
					writer.setLocation("file:/var/forum-site.example/WEB-INF/xsl/forum.xsl", 148);
					writer.pushElement("td");
					writer.pushAttribute(null, "width", null);
					writer.print("90");
					writer.popAttribute();
					writer.pushAttribute(null, "height", null);
					writer.print("14");
					writer.popAttribute();
					writer.pushAttribute(null, "class", null);
					writer.print("btext");
					writer.popAttribute();
					writer.pushAttribute(null, "bgcolor", null);
					writer.print("#ffa000");
					writer.popAttribute();
					{
						writer.setLocation("file:/var/forum-site.example/WEB-INF/xsl/forum.xsl", 148);
						writer.pushElement("div");
						writer.pushAttribute(null, "class", null);
						writer.print("mrg");
						writer.popAttribute();
						{
							writer.setLocation("file:/var/forum-site.example/WEB-INF/xsl/forum.xsl", 154);
							writer.write(_xsl_string11, 0, 7);
						}
						writer.popElement();
					}
					writer.popElement();
				}
				{
					writer.setLocation("file:/var/forum-site.example/WEB-INF/xsl/forum.xsl", 154);
					writer.pushElement("td");
					writer.pushAttribute(null, "width", null);
					writer.print("1");
					writer.popAttribute();
					writer.pushAttribute(null, "height", null);
					writer.print("14");
					writer.popAttribute();
					{
						writer.setLocation("file:/var/forum-site.example/WEB-INF/xsl/forum.xsl", 154);
						writer.pushElement("img");
						writer.pushAttribute(null, "src", null);
						writer.print("img/sp.gif");
						writer.popAttribute();
						writer.pushAttribute(null, "width", null);
						writer.print("1");
						writer.popAttribute();
						writer.pushAttribute(null, "height", null);
						writer.print("14");
						writer.popAttribute();
						writer.popElement();
					}
					writer.popElement();
				}
				{
					writer.setLocation("file:/var/forum-site.example/WEB-INF/xsl/forum.xsl", 154);
					writer.pushElement("td");
					writer.pushAttribute(null, "width", null);
					writer.print("418");
					writer.popAttribute();
					writer.pushAttribute(null, "height", null);
					writer.print("14");
					writer.popAttribute();
					writer.pushAttribute(null, "class", null);
					writer.print("wtext");
					writer.popAttribute();
					writer.pushAttribute(null, "bgcolor", null);
					writer.print("#ffa000");
					writer.popAttribute();
					{
						writer.setLocation("file:/var/forum-site.example/WEB-INF/xsl/forum.xsl", 154);
						writer.pushElement("div");
						writer.pushAttribute(null, "class", null);
						writer.print("mrg");
						writer.popAttribute();
						// The view count is followed by " times" (6 characters). For example,
						// viewed "42" prints as "42 times".
						writer.print(((Element) _node).getAttribute("viewed"));
						{
							writer.setLocation("file:/var/forum-site.example/WEB-INF/xsl/forum.xsl", 156);
							writer.write(_xsl_string12, 0, 6);
						}
						writer.popElement();
					}
					writer.popElement();
				}
				writer.popElement();
			}
			{
				writer.setLocation("file:/var/forum-site.example/WEB-INF/xsl/forum.xsl", 156);
				writer.pushElement("tr");
				{
					writer.setLocation("file:/var/forum-site.example/WEB-INF/xsl/forum.xsl", 156);
					writer.pushElement("td");
					writer.pushAttribute(null, "height", null);
					writer.print("1");
					writer.popAttribute();
					writer.pushAttribute(null, "colspan", null);
					writer.print("5");
					writer.popAttribute();
					{
						writer.setLocation("file:/var/forum-site.example/WEB-INF/xsl/forum.xsl", 156);
						writer.pushElement("img");
						writer.pushAttribute(null, "src", null);
						writer.print("img/sp.gif");
						writer.popAttribute();
						writer.pushAttribute(null, "width", null);
						writer.print("1");
						writer.popAttribute();
						writer.pushAttribute(null, "height", null);
						writer.print("1");
						writer.popAttribute();
						writer.popElement();
					}
					writer.popElement();
				}
				writer.popElement();
			}
			{
				writer.setLocation("file:/var/forum-site.example/WEB-INF/xsl/forum.xsl", 156);
				writer.pushElement("tr");
				{
					writer.setLocation("file:/var/forum-site.example/WEB-INF/xsl/forum.xsl", 156);
					writer.pushElement("td");
					writer.pushAttribute(null, "width", null);
					writer.print("90");
					writer.popAttribute();
					writer.pushAttribute(null, "height", null);
					writer.print("14");
					writer.popAttribute();
					writer.pushAttribute(null, "class", null);
					writer.print("btext");
					writer.popAttribute();
					writer.pushAttribute(null, "bgcolor", null);
					writer.print("#ffa000");
					writer.popAttribute();
					{
						writer.setLocation("file:/var/forum-site.example/WEB-INF/xsl/forum.xsl", 156);
						writer.pushElement("div");
						writer.pushAttribute(null, "class", null);
						writer.print("mrg");
						writer.popAttribute();
						{
							writer.setLocation("file:/var/forum-site.example/WEB-INF/xsl/forum.xsl", 162);
							writer.write(_xsl_string13, 0, 8);
						}
						writer.popElement();
					}
					writer.popElement();
				}
				{
					writer.setLocation("file:/var/forum-site.example/WEB-INF/xsl/forum.xsl", 162);
					writer.pushElement("td");
					writer.pushAttribute(null, "width", null);
					writer.print("1");
					writer.popAttribute();
					writer.pushAttribute(null, "height", null);
					writer.print("14");
					writer.popAttribute();
					{
						writer.setLocation("file:/var/forum-site.example/WEB-INF/xsl/forum.xsl", 162);
						writer.pushElement("img");
						writer.pushAttribute(null, "src", null);
						writer.print("img/sp.gif");
						writer.popAttribute();
						writer.pushAttribute(null, "width", null);
						writer.print("1");
						writer.popAttribute();
						writer.pushAttribute(null, "height", null);
						writer.print("14");
						writer.popAttribute();
						writer.popElement();
					}
					writer.popElement();
				}
				{
					writer.setLocation("file:/var/forum-site.example/WEB-INF/xsl/forum.xsl", 162);
					writer.pushElement("td");
					writer.pushAttribute(null, "width", null);
					writer.print("418");
					writer.popAttribute();
					writer.pushAttribute(null, "height", null);
					writer.print("14");
					writer.popAttribute();
					writer.pushAttribute(null, "class", null);
					writer.print("wtext");
					writer.popAttribute();
					writer.pushAttribute(null, "bgcolor", null);
					writer.print("#ffa000");
					writer.popAttribute();
					{
						writer.setLocation("file:/var/forum-site.example/WEB-INF/xsl/forum.xsl", 162);
						writer.pushElement("div");
						writer.pushAttribute(null, "class", null);
						writer.print("mrg");
						writer.popAttribute();
						// The subject is the last info row. The table closes right after it.
						writer.print(((Element) _node).getAttribute("subject"));
						writer.popElement();
					}
					writer.popElement();
				}
				writer.popElement();
			}
			writer.popElement();
		}
		{
			writer.setLocation("file:/var/forum-site.example/WEB-INF/xsl/forum.xsl", 164);
			// A 3x3 frame: the top and bottom rows span three columns with a horizontal dotted
			// background, the middle row has 1-pixel vertical dotted cells on both sides, and the
			// body sits in the centre cell.
			writer.pushElement("table");
			writer.pushAttribute(null, "border", null);
			writer.print("0");
			writer.popAttribute();
			writer.pushAttribute(null, "cellpadding", null);
			writer.print("0");
			writer.popAttribute();
			writer.pushAttribute(null, "cellspacing", null);
			writer.print("0");
			writer.popAttribute();
			writer.pushAttribute(null, "width", null);
			writer.print("509");
			writer.popAttribute();
			{
				writer.setLocation("file:/var/forum-site.example/WEB-INF/xsl/forum.xsl", 164);
				writer.pushElement("tr");
				{
					writer.setLocation("file:/var/forum-site.example/WEB-INF/xsl/forum.xsl", 164);
					writer.pushElement("td");
					writer.pushAttribute(null, "height", null);
					writer.print("1");
					writer.popAttribute();
					writer.pushAttribute(null, "background", null);
					writer.print("img/h_dot.jpg");
					writer.popAttribute();
					writer.pushAttribute(null, "colspan", null);
					writer.print("3");
					writer.popAttribute();
					{
						writer.setLocation("file:/var/forum-site.example/WEB-INF/xsl/forum.xsl", 164);
						writer.pushElement("img");
						writer.pushAttribute(null, "src", null);
						writer.print("img/sp.gif");
						writer.popAttribute();
						writer.pushAttribute(null, "width", null);
						writer.print("1");
						writer.popAttribute();
						writer.pushAttribute(null, "height", null);
						writer.print("1");
						writer.popAttribute();
						writer.popElement();
					}
					writer.popElement();
				}
				writer.popElement();
			}
			{
				writer.setLocation("file:/var/forum-site.example/WEB-INF/xsl/forum.xsl", 164);
				writer.pushElement("tr");
				{
					writer.setLocation("file:/var/forum-site.example/WEB-INF/xsl/forum.xsl", 164);
					writer.pushElement("td");
					writer.pushAttribute(null, "background", null);
					writer.print("img/v_dot.jpg");
					writer.popAttribute();
					writer.pushAttribute(null, "width", null);
					writer.print("1");
					writer.popAttribute();
					{
						writer.setLocation("file:/var/forum-site.example/WEB-INF/xsl/forum.xsl", 164);
						writer.pushElement("img");
						writer.pushAttribute(null, "src", null);
						writer.print("img/sp.gif");
						writer.popAttribute();
						writer.pushAttribute(null, "width", null);
						writer.print("1");
						writer.popAttribute();
						writer.pushAttribute(null, "height", null);
						writer.print("20");
						writer.popAttribute();
						writer.popElement();
					}
					writer.popElement();
				}
				{
					writer.setLocation("file:/var/forum-site.example/WEB-INF/xsl/forum.xsl", 164);
					writer.pushElement("td");
					{
						writer.setLocation("file:/var/forum-site.example/WEB-INF/xsl/forum.xsl", 164);
						writer.pushElement("div");
						writer.pushAttribute(null, "class", null);
						writer.print("btext");
						writer.popAttribute();
						writer.pushAttribute(null, "style", null);
						writer.print("margin: 8px 8px 8px 8px;");
						writer.popAttribute();
						{
							// message body: apply templates to all children
							boolean bodyDisableEscaping = writer.disableEscaping(true);
							// Every child node is processed, text included, with no select
							// pattern. Elements without a named template go to _xsl_template_ and
							// are copied through, and text nodes go to applyNodeDefault. Escaping
							// is off for the whole loop, so markup and characters such as < in the
							// body pass through unescaped.
							Env _env = XPath.createCall(env);
							_env.setSelect(_node, null);
							for (Node child = _node.getFirstChild();
								 child != null;
								 child = child.getNextSibling()) {
								_env.setCurrentNode(child);
								applyNode(writer, child, _env, 0x0, 0x7fffffff);
							}
							// Puts back the escaping flag that was in force before the body, so
							// the closing frame cells are written under this template's setting
							// again.
							writer.disableEscaping(bodyDisableEscaping);
						}
						writer.popElement();
					}
					writer.popElement();
				}
				{
					writer.setLocation("file:/var/forum-site.example/WEB-INF/xsl/forum.xsl", 174);
					writer.pushElement("td");
					writer.pushAttribute(null, "background", null);
					writer.print("img/v_dot.jpg");
					writer.popAttribute();
					writer.pushAttribute(null, "width", null);
					writer.print("1");
					writer.popAttribute();
					{
						writer.setLocation("file:/var/forum-site.example/WEB-INF/xsl/forum.xsl", 174);
						writer.pushElement("img");
						writer.pushAttribute(null, "src", null);
						writer.print("img/sp.gif");
						writer.popAttribute();
						writer.pushAttribute(null, "width", null);
						writer.print("1");
						writer.popAttribute();
						writer.pushAttribute(null, "height", null);
						writer.print("20");
						writer.popAttribute();
						writer.popElement();
					}
					writer.popElement();
				}
				writer.popElement();
			}
			{
				writer.setLocation("file:/var/forum-site.example/WEB-INF/xsl/forum.xsl", 174);
				writer.pushElement("tr");
				{
					writer.setLocation("file:/var/forum-site.example/WEB-INF/xsl/forum.xsl", 174);
					writer.pushElement("td");
					writer.pushAttribute(null, "height", null);
					writer.print("1");
					writer.popAttribute();
					writer.pushAttribute(null, "background", null);
					writer.print("img/h_dot.jpg");
					writer.popAttribute();
					writer.pushAttribute(null, "colspan", null);
					writer.print("3");
					writer.popAttribute();
					{
						writer.setLocation("file:/var/forum-site.example/WEB-INF/xsl/forum.xsl", 174);
						writer.pushElement("img");
						writer.pushAttribute(null, "src", null);
						writer.print("img/sp.gif");
						writer.popAttribute();
						writer.pushAttribute(null, "width", null);
						writer.print("1");
						writer.popAttribute();
						writer.pushAttribute(null, "height", null);
						writer.print("1");
						writer.popAttribute();
						writer.popElement();
					}
					writer.popElement();
				}
				writer.popElement();
			}
			writer.popElement();
		}
		writer.disableEscaping(oldDisableEscaping);
	}
	/**
	 * Writes one forum's topic list. It binds $cnt. When there are more topics than fit on one
	 * page, it writes a hidden-field form, the gotoPage script and the paginator. It then writes
	 * the header and the rows of the current page, repeats the paginator below when paging, and
	 * unbinds $cnt at the end.
	 */
	private void _xsl_template_4(XslWriter writer, Node _node, Env env)
		throws Exception
	{
		boolean oldDisableEscaping = writer.disableEscaping(false);
		env.setStylesheetEnv(stylesheets[0]);
		{
			// $cnt is count(topic) over this node's children. It is bound on the caller's Env
			// itself, not a call Env, so the popVars(1) at the end is required to leave that Env's
			// variable stack as it was. With 45 topics and 20 per page, _exprs[6] is true; with
			// exactly 20, it is false and no paging controls appear.
			_exprs[5].addVar(env, "cnt", _node, env);
			// the paginator is only shown when there is more than one page
			if ((_exprs[6].evalBoolean(_node, env))) {
				{
					writer.setLocation("file:/var/forum-site.example/WEB-INF/xsl/forum.xsl", 205);
					// The form named paginatorForm uses GET and holds one hidden input per
					// pgn:parameter child. The gotoPage script sets document.paginatorForm.page
					// before submitting, so it needs one of those parameters to be named page.
					writer.pushElement("form");
					writer.pushAttribute(null, "name", null);
					writer.print("paginatorForm");
					writer.popAttribute();
					writer.pushAttribute(null, "method", null);
					writer.print("get");
					writer.popAttribute();
					writer.pushAttribute(null, "style", null);
					writer.print("position:absolute;");
					writer.popAttribute();
					{
						Node oldContextNode = env.getContextNode();
						Node oldCurrentNode = env.getCurrentNode();
						AbstractPattern oldSelectPattern = env.setSelect(_node, (_select_patterns[3]));
						ExprEnvironment oldExpr = env.setExprEnv(null);
						for (Node child = _node.getFirstChild();
							 child != null;
							 child = child.getNextSibling()) {
							// The prefix is part of the compared node name, so only elements
							// written with exactly the prefix pgn match.
							if (child.getNodeName() == "pgn:parameter" &&
								child instanceof Element) {
								Node _node1 = child;
								Node oldSource = _node;
								_node = _node1;
								env.setCurrentNode(_node1);
								{
									writer.setLocation("file:/var/forum-site.example/WEB-INF/xsl/forum.xsl", 207);
									writer.pushElement("input");
									writer.pushAttribute(null, "type", null);
									writer.print("hidden");
									writer.popAttribute();
									writer.pushAttribute(null, "name", null);
									// The name and value attributes of each pgn:parameter are
									// copied unchanged into the hidden input.
									writer.print(((Element) _node1).getAttribute("name"));
									writer.popAttribute();
									writer.pushAttribute(null, "value", null);
									writer.print(((Element) _node1).getAttribute("value"));
									writer.popAttribute();
									writer.popElement();
								}
								_node = oldSource;
								env.setCurrentNode(oldCurrentNode);
							}
						}
						env.setExprEnv(oldExpr);
						env.setSelect(oldContextNode, oldSelectPattern);
					}
				}
				writer.popElement();
				{
					writer.setLocation("file:/var/forum-site.example/WEB-INF/xsl/forum.xsl", 207);
					writer.pushElement("script");
					{
						writer.setLocation("file:/var/forum-site.example/WEB-INF/xsl/forum.xsl", 211);
						// Defines gotoPage(num), the function the paginator's links call, as a
						// 144-character script.
						writer.write(_xsl_string14, 0, 144);
					}
					writer.popElement();
				}
				// First paginator, above the list. Like the form and script, it is written only
				// when paging is needed.
				_xsl_macro_paginator(writer, _node, XPath.createCall(env));
			}
			// Always written, because the status icons in every row call hintActive and
			// hintClosed.
			_xsl_macro_hint_ncscript(writer, _node, XPath.createCall(env));
			{
				writer.setLocation("file:/var/forum-site.example/WEB-INF/xsl/forum.xsl", 219);
				writer.pushElement("table");
				writer.pushAttribute(null, "border", null);
				writer.print("0");
				writer.popAttribute();
				writer.pushAttribute(null, "cellpadding", null);
				writer.print("0");
				writer.popAttribute();
				writer.pushAttribute(null, "cellspacing", null);
				writer.print("0");
				writer.popAttribute();
				writer.pushAttribute(null, "width", null);
				writer.print("509");
				writer.popAttribute();
				{
					writer.setLocation("file:/var/forum-site.example/WEB-INF/xsl/forum.xsl", 219);
					writer.pushElement("tr");
					{
						writer.setLocation("file:/var/forum-site.example/WEB-INF/xsl/forum.xsl", 219);
						writer.pushElement("td");
						writer.pushAttribute(null, "width", null);
						writer.print("197");
						writer.popAttribute();
						writer.pushAttribute(null, "background", null);
						writer.print("img/bg_ftabtit.gif");
						writer.popAttribute();
						writer.pushAttribute(null, "style", null);
						writer.print("text-indent:1em;");
						writer.popAttribute();
						writer.pushAttribute(null, "class", null);
						writer.print("btext");
						writer.popAttribute();
						{
							writer.setLocation("file:/var/forum-site.example/WEB-INF/xsl/forum.xsl", 222);
							// _xsl_string5, "Subject", is shared with the thread header. Both
							// calls pass length 7.
							writer.write(_xsl_string5, 0, 7);
						}
						writer.popElement();
					}
					{
						writer.setLocation("file:/var/forum-site.example/WEB-INF/xsl/forum.xsl", 222);
						writer.pushElement("td");
						writer.pushAttribute(null, "width", null);
						writer.print("1");
						writer.popAttribute();
						writer.pushAttribute(null, "height", null);
						writer.print("16");
						writer.popAttribute();
						{
							writer.setLocation("file:/var/forum-site.example/WEB-INF/xsl/forum.xsl", 222);
							writer.pushElement("img");
							writer.pushAttribute(null, "src", null);
							writer.print("img/sp.gif");
							writer.popAttribute();
							writer.pushAttribute(null, "width", null);
							writer.print("1");
							writer.popAttribute();
							writer.pushAttribute(null, "height", null);
							writer.print("16");
							writer.popAttribute();
							writer.popElement();
						}
						writer.popElement();
					}
					{
						writer.setLocation("file:/var/forum-site.example/WEB-INF/xsl/forum.xsl", 222);
						writer.pushElement("td");
						writer.pushAttribute(null, "width", null);
						writer.print("200");
						writer.popAttribute();
						writer.pushAttribute(null, "background", null);
						writer.print("img/bg_ftabtit.gif");
						writer.popAttribute();
						writer.pushAttribute(null, "align", null);
						writer.print("center");
						writer.popAttribute();
						writer.pushAttribute(null, "class", null);
						writer.print("btext");
						writer.popAttribute();
						{
							writer.setLocation("file:/var/forum-site.example/WEB-INF/xsl/forum.xsl", 224);
							writer.write(_xsl_string15, 0, 7);
						}
						writer.popElement();
					}
					{
						writer.setLocation("file:/var/forum-site.example/WEB-INF/xsl/forum.xsl", 224);
						writer.pushElement("td");
						writer.pushAttribute(null, "width", null);
						writer.print("1");
						writer.popAttribute();
						writer.pushAttribute(null, "height", null);
						writer.print("16");
						writer.popAttribute();
						{
							writer.setLocation("file:/var/forum-site.example/WEB-INF/xsl/forum.xsl", 224);
							writer.pushElement("img");
							writer.pushAttribute(null, "src", null);
							writer.print("img/sp.gif");
							writer.popAttribute();
							writer.pushAttribute(null, "width", null);
							writer.print("1");
							writer.popAttribute();
							writer.pushAttribute(null, "height", null);
							writer.print("16");
							writer.popAttribute();
							writer.popElement();
						}
						writer.popElement();
					}
					{
						writer.setLocation("file:/var/forum-site.example/WEB-INF/xsl/forum.xsl", 224);
						writer.pushElement("td");
						writer.pushAttribute(null, "width", null);
						writer.print("55");
						writer.popAttribute();
						writer.pushAttribute(null, "background", null);
						writer.print("img/bg_ftabtit.gif");
						writer.popAttribute();
						writer.pushAttribute(null, "align", null);
						writer.print("center");
						writer.popAttribute();
						writer.pushAttribute(null, "class", null);
						writer.print("btext");
						writer.popAttribute();
						{
							writer.setLocation("file:/var/forum-site.example/WEB-INF/xsl/forum.xsl", 226);
							writer.write(_xsl_string16, 0, 7);
						}
						writer.popElement();
					}
					{
						writer.setLocation("file:/var/forum-site.example/WEB-INF/xsl/forum.xsl", 226);
						writer.pushElement("td");
						writer.pushAttribute(null, "width", null);
						writer.print("1");
						writer.popAttribute();
						writer.pushAttribute(null, "height", null);
						writer.print("16");
						writer.popAttribute();
						{
							writer.setLocation("file:/var/forum-site.example/WEB-INF/xsl/forum.xsl", 226);
							writer.pushElement("img");
							writer.pushAttribute(null, "src", null);
							writer.print("img/sp.gif");
							writer.popAttribute();
							writer.pushAttribute(null, "width", null);
							writer.print("1");
							writer.popAttribute();
							writer.pushAttribute(null, "height", null);
							writer.print("16");
							writer.popAttribute();
							writer.popElement();
						}
						writer.popElement();
					}
					{
						writer.setLocation("file:/var/forum-site.example/WEB-INF/xsl/forum.xsl", 226);
						writer.pushElement("td");
						writer.pushAttribute(null, "width", null);
						writer.print("55");
						writer.popAttribute();
						writer.pushAttribute(null, "background", null);
						writer.print("img/bg_ftabtit.gif");
						writer.popAttribute();
						writer.pushAttribute(null, "align", null);
						writer.print("center");
						writer.popAttribute();
						writer.pushAttribute(null, "class", null);
						writer.print("btext");
						writer.popAttribute();
						{
							writer.setLocation("file:/var/forum-site.example/WEB-INF/xsl/forum.xsl", 228);
							writer.write(_xsl_string17, 0, 6);
						}
						writer.popElement();
					}
				}
				writer.popElement();
			}
			writer.popElement();
			{
				writer.setLocation("file:/var/forum-site.example/WEB-INF/xsl/forum.xsl", 228);
				writer.pushElement("table");
				writer.pushAttribute(null, "border", null);
				writer.print("0");
				writer.popAttribute();
				writer.pushAttribute(null, "cellpadding", null);
				writer.print("0");
				writer.popAttribute();
				writer.pushAttribute(null, "cellspacing", null);
				writer.print("0");
				writer.popAttribute();
				writer.pushAttribute(null, "width", null);
				writer.print("509");
				writer.popAttribute();
				{
					// only the topics of the current page
					_exprs[7].addVar(env, "firstTopic", _node, env);
					// The page window is first = (page - 1) * topicsPerPage + 1 and last = (page -
					// 1) * topicsPerPage + topicsPerPage. For page 3 with 20 per page, that gives
					// 41 to 60. With only 45 topics the last page shows 41 to 45. Both variables
					// must be bound before the iterator below is created, because select pattern 4
					// reads them.
					_exprs[8].addVar(env, "lastTopic", _node, env);
					Node oldCurrentNode = env.getCurrentNode();
					// The iterator yields only the topic children whose position lies in the
					// window. It is installed as the expression environment while the rows are
					// written.
					NodeIterator selectIterator = _select_patterns[4].select(_node, env);
					ExprEnvironment oldExpr = env.setExprEnv(selectIterator);
					while (selectIterator.hasNext()) {
						Node oldSource = _node;
						Node _node1 = selectIterator.nextNode();
						_node = _node1;
						env.setCurrentNode(_node1);
						{
							writer.setLocation("file:/var/forum-site.example/WEB-INF/xsl/forum.xsl", 234);
							writer.pushElement("tr");
							// _exprs[9] is true at even positions, so the second, fourth and later
							// rows get the bgcolor _xsl_string18. The attribute is added right
							// after the tr is opened and before its first td, because an attribute
							// can only attach to the element still open for attributes.
							if ((_exprs[9].evalBoolean(_node1, env))) {
								writer.pushAttribute("bgcolor");
								writer.write(_xsl_string18, 0, 7);
								writer.popAttribute();
							}
							{
								writer.setLocation("file:/var/forum-site.example/WEB-INF/xsl/forum.xsl", 237);
								writer.pushElement("td");
								writer.pushAttribute(null, "width", null);
								writer.print("18");
								writer.popAttribute();
								writer.pushAttribute(null, "valign", null);
								writer.print("middle");
								writer.popAttribute();
								// Same active/closed icon rule as the reply rows in
								// _xsl_template_1.
								if ((_exprs[0].evalBoolean(_node1, env))) {
									{
										writer.setLocation("file:/var/forum-site.example/WEB-INF/xsl/forum.xsl", 240);
										writer.pushElement("img");
										writer.pushAttribute(null, "src", null);
										writer.print("img/f_norm.gif");
										writer.popAttribute();
										writer.pushAttribute(null, "border", null);
										writer.print("0");
										writer.popAttribute();
										writer.pushAttribute(null, "height", null);
										writer.print("12");
										writer.popAttribute();
										writer.pushAttribute(null, "width", null);
										writer.print("18");
										writer.popAttribute();
										writer.pushAttribute(null, "onmouseover", null);
										writer.print("hintActive();");
										writer.popAttribute();
										writer.pushAttribute(null, "onmouseout", null);
										writer.print("nd();");
										writer.popAttribute();
										writer.popElement();
									}
								}
								else {
									{
										writer.setLocation("file:/var/forum-site.example/WEB-INF/xsl/forum.xsl", 240);
										writer.pushElement("img");
										writer.pushAttribute(null, "src", null);
										writer.print("img/f_closed.gif");
										writer.popAttribute();
										writer.pushAttribute(null, "border", null);
										writer.print("0");
										writer.popAttribute();
										writer.pushAttribute(null, "height", null);
										writer.print("12");
										writer.popAttribute();
										writer.pushAttribute(null, "width", null);
										writer.print("18");
										writer.popAttribute();
										writer.pushAttribute(null, "onmouseover", null);
										writer.print("hintClosed();");
										writer.popAttribute();
										writer.pushAttribute(null, "onmouseout", null);
										writer.print("nd();");
										writer.popAttribute();
										writer.popElement();
									}
								}
								writer.popElement();
							}
							{
								writer.setLocation("file:/var/forum-site.example/WEB-INF/xsl/forum.xsl", 240);
								writer.pushElement("td");
								writer.pushAttribute(null, "width", null);
								writer.print("7");
								writer.popAttribute();
								writer.pushAttribute(null, "height", null);
								writer.print("16");
								writer.popAttribute();
								{
									writer.setLocation("file:/var/forum-site.example/WEB-INF/xsl/forum.xsl", 240);
									writer.pushElement("img");
									writer.pushAttribute(null, "src", null);
									writer.print("img/sp.gif");
									writer.popAttribute();
									writer.pushAttribute(null, "width", null);
									writer.print("1");
									writer.popAttribute();
									writer.pushAttribute(null, "height", null);
									writer.print("16");
									writer.popAttribute();
									writer.popElement();
								}
								writer.popElement();
							}
							{
								writer.setLocation("file:/var/forum-site.example/WEB-INF/xsl/forum.xsl", 240);
								writer.pushElement("td");
								writer.pushAttribute(null, "width", null);
								writer.print("176");
								writer.popAttribute();
								{
									writer.setLocation("file:/var/forum-site.example/WEB-INF/xsl/forum.xsl", 240);
									// The subject links to forum_intopic.jsp with the topic's id.
									writer.pushElement("a");
									writer.pushAttribute(null, "href", null);
									{
										writer.print("forum_intopic.jsp?topicId=");
										writer.print(((Element) _node1).getAttribute("id"));
									}
									writer.popAttribute();
									writer.pushAttribute(null, "class", null);
									writer.print("bylink");
									writer.popAttribute();
									writer.print(((Element) _node1).getAttribute("subject"));
									writer.popElement();
								}
								writer.popElement();
							}
							{
								writer.setLocation("file:/var/forum-site.example/WEB-INF/xsl/forum.xsl", 250);
								writer.pushElement("td");
								writer.pushAttribute(null, "width", null);
								writer.print("1");
								writer.popAttribute();
								writer.pushAttribute(null, "height", null);
								writer.print("16");
								writer.popAttribute();
								{
									writer.setLocation("file:/var/forum-site.example/WEB-INF/xsl/forum.xsl", 250);
									writer.pushElement("img");
									writer.pushAttribute(null, "src", null);
									writer.print("img/sp.gif");
									writer.popAttribute();
									writer.pushAttribute(null, "width", null);
									writer.print("1");
									writer.popAttribute();
									writer.pushAttribute(null, "height", null);
									writer.print("16");
									writer.popAttribute();
									writer.popElement();
								}
								writer.popElement();
							}
							{
								writer.setLocation("file:/var/forum-site.example/WEB-INF/xsl/forum.xsl", 250);
								writer.pushElement("td");
								writer.pushAttribute(null, "width", null);
								writer.print("200");
								writer.popAttribute();
								writer.pushAttribute(null, "height", null);
								writer.print("17");
								writer.popAttribute();
								writer.pushAttribute(null, "class", null);
								writer.print("wtext");
								writer.popAttribute();
								// The posted time, a br, "by " and the author share one 200-pixel
								// cell.
								writer.print(((Element) _node1).getAttribute("posted"));
								{
									writer.setLocation("file:/var/forum-site.example/WEB-INF/xsl/forum.xsl", 252);
									writer.pushElement("br");
									writer.popElement();
								}
								writer.setLocation("file:/var/forum-site.example/WEB-INF/xsl/forum.xsl", 252);
								writer.write(_xsl_string19, 0, 3);
								writer.print(((Element) _node1).getAttribute("author"));
								writer.popElement();
							}
							{
								writer.setLocation("file:/var/forum-site.example/WEB-INF/xsl/forum.xsl", 252);
								writer.pushElement("td");
								writer.pushAttribute(null, "width", null);
								writer.print("1");
								writer.popAttribute();
								writer.pushAttribute(null, "height", null);
								writer.print("16");
								writer.popAttribute();
								{
									writer.setLocation("file:/var/forum-site.example/WEB-INF/xsl/forum.xsl", 252);
									writer.pushElement("img");
									writer.pushAttribute(null, "src", null);
									writer.print("img/sp.gif");
									writer.popAttribute();
									writer.pushAttribute(null, "width", null);
									writer.print("1");
									writer.popAttribute();
									writer.pushAttribute(null, "height", null);
									writer.print("16");
									writer.popAttribute();
									writer.popElement();
								}
								writer.popElement();
							}
							{
								writer.setLocation("file:/var/forum-site.example/WEB-INF/xsl/forum.xsl", 252);
								writer.pushElement("td");
								writer.pushAttribute(null, "width", null);
								writer.print("55");
								writer.popAttribute();
								writer.pushAttribute(null, "height", null);
								writer.print("17");
								writer.popAttribute();
								writer.pushAttribute(null, "align", null);
								writer.print("center");
								writer.popAttribute();
								writer.pushAttribute(null, "class", null);
								writer.print("wtext");
								writer.popAttribute();
								writer.print(((Element) _node1).getAttribute("messages"));
								writer.popElement();
							}
							{
								writer.setLocation("file:/var/forum-site.example/WEB-INF/xsl/forum.xsl", 254);
								writer.pushElement("td");
								writer.pushAttribute(null, "width", null);
								writer.print("1");
								writer.popAttribute();
								writer.pushAttribute(null, "height", null);
								writer.print("16");
								writer.popAttribute();
								{
									writer.setLocation("file:/var/forum-site.example/WEB-INF/xsl/forum.xsl", 254);
									writer.pushElement("img");
									writer.pushAttribute(null, "src", null);
									writer.print("img/sp.gif");
									writer.popAttribute();
									writer.pushAttribute(null, "width", null);
									writer.print("1");
									writer.popAttribute();
									writer.pushAttribute(null, "height", null);
									writer.print("16");
									writer.popAttribute();
									writer.popElement();
								}
								writer.popElement();
							}
							{
								writer.setLocation("file:/var/forum-site.example/WEB-INF/xsl/forum.xsl", 254);
								writer.pushElement("td");
								writer.pushAttribute(null, "width", null);
								writer.print("55");
								writer.popAttribute();
								writer.pushAttribute(null, "height", null);
								writer.print("17");
								writer.popAttribute();
								writer.pushAttribute(null, "align", null);
								writer.print("center");
								writer.popAttribute();
								writer.pushAttribute(null, "class", null);
								writer.print("wtext");
								writer.popAttribute();
								writer.print(((Element) _node1).getAttribute("viewed"));
								writer.popElement();
							}
							writer.popElement();
							{
								writer.setLocation("file:/var/forum-site.example/WEB-INF/xsl/forum.xsl", 256);
								writer.pushElement("tr");
								{
									writer.setLocation("file:/var/forum-site.example/WEB-INF/xsl/forum.xsl", 256);
									writer.pushElement("td");
									writer.pushAttribute(null, "height", null);
									writer.print("1");
									writer.popAttribute();
									writer.pushAttribute(null, "colspan", null);
									// colspan 9 equals the nine cells of a data row, so the rule
									// spans the full row.
									writer.print("9");
									writer.popAttribute();
									writer.pushAttribute(null, "bgcolor", null);
									writer.print("#ffa000");
									writer.popAttribute();
									{
										writer.setLocation("file:/var/forum-site.example/WEB-INF/xsl/forum.xsl", 256);
										writer.pushElement("img");
										writer.pushAttribute(null, "src", null);
										writer.print("img/sp.gif");
										writer.popAttribute();
										writer.pushAttribute(null, "width", null);
										writer.print("1");
										writer.popAttribute();
										writer.pushAttribute(null, "height", null);
										writer.print("1");
										writer.popAttribute();
										writer.popElement();
									}
									writer.popElement();
								}
								writer.popElement();
							}
						}
						// Restores _node to the topics element and the saved current node before
						// the next row.
						_node = oldSource;
						env.setCurrentNode(oldCurrentNode);
					}
					env.setExprEnv(oldExpr);
					// Removes $firstTopic and $lastTopic, the two variables bound for this table,
					// and leaves $cnt in place because the check below still reads it.
					env.popVars(2);
				}
				writer.popElement();
			}
			// Repeats the paging test to write a second paginator below the list. The form and
			// script were written once above and serve both.
			if ((_exprs[6].evalBoolean(_node, env))) {
				_xsl_macro_paginator(writer, _node, XPath.createCall(env));
			}
			// Removes $cnt, balancing the addVar at the start of this template.
			env.popVars(1);
		}
		writer.disableEscaping(oldDisableEscaping);
	}
	/**
	 * Dispatches on the id from getTemplateId. Ids 1 to 6 go to the six template methods. Any
	 * other result falls through to the built-in rules below.
	 */
	protected void applyNode(XslWriter out, Node _node, Env env,
							int minPriority, int maxPriority)
		throws Exception
	{
		switch (getTemplateId(_static_templates, _node, env, minPriority, maxPriority)) {
			case 1: _xsl_template_(out, _node, env); return;
			case 2: _xsl_template_0(out, _node, env); return;
			case 3: _xsl_template_1(out, _node, env); return;
			case 4: _xsl_template_2(out, _node, env); return;
			case 5: _xsl_template_3(out, _node, env); return;
			case 6: _xsl_template_4(out, _node, env); return;
		}

		// no template matched: built-in rules
		switch (_node.getNodeType()) {
		case Node.DOCUMENT_NODE:
		case Node.DOCUMENT_FRAGMENT_NODE:
		case Node.ELEMENT_NODE:
			// Documents, fragments and elements that no template claims have their children
			// processed in order on the same Env. For example, a document whose root is forums has
			// no template itself, so the loop reaches the forums element, which resolves to id 2.
			env.setSelect(_node, null);
			for (Node child = _node.getFirstChild(); child != null;
			     child = child.getNextSibling()) {
				env.setCurrentNode(child);
				applyNode(out, child, env, 0, Integer.MAX_VALUE);
			}
			break;

		default:
			// Other node types, such as text in a message body, are handled by the base class's
			// applyNodeDefault.
			applyNodeDefault(out, _node, env);
		}
	}

	 /**
	  * Must run before any transform: the templates use stylesheets[0] and the output settings
	  * made here.
	  */
	 public void init(Path path)
		throws Exception
	{
		// super.init runs first, and the settings below build on what it prepares.
		super.init(path);
		Path parent = path.getParent();
		// Registers the stylesheet source, resolved from the parent path, as a dependency with two
		// fixed values.
		addDepend(parent.lookup("/var/forum-site.example/WEB-INF/xsl/forum.xsl"), 1060232438000L, 12016L);
		stylesheets = new StylesheetEnv[1];
		{
			StylesheetEnv stylesheet;
			stylesheet = new StylesheetEnv();
			stylesheets[0] = stylesheet;
			// The single StylesheetEnv is tied to the stylesheet source path, and each template
			// installs it into the Env.
			stylesheet.setPath(parent.lookup("/var/forum-site.example/WEB-INF/xsl/forum.xsl"));
		}

		// Output is HTML in ISO-8859-1 with indenting. Escaping is off by default, and templates 0
		// to 4 turn it on for their own output.
		output.put("encoding", "ISO-8859-1");
		output.put("disable-output-escaping", "true");
		output.put("indent", "yes");
		output.put("method", "html");
		ArrayList globals = new ArrayList();
		globals.add("page");
		globals.add("topicsPerPage");
		// Lists the two names _xsl_init_vars reads from writer parameters.
		setProperty("caucho.global.param", globals);
		defaultDisableEscaping = true;
		// Makes key() and format-number() callable from XPath in this stylesheet.
		addFunction("key", new KeyFun());
		addFunction("format-number", new FormatNumberFun());
	}
	/**
	 * Fixed text pieces written with writer.write and explicit lengths. Each length at the call
	 * site equals the array length; for example, "Forum name" is 10. _xsl_string0 and
	 * _xsl_string20 define the same two functions with forum and topic wording respectively.
	 */
	static char []_xsl_string0 = "\n      function hintClosed() { return hint('This forum is closed'); }\n      function hintActive() { return hint('This forum is active'); }\n    ".toCharArray();
	static char []_xsl_string1 = "Forum name".toCharArray();
	static char []_xsl_string2 = "Last post".toCharArray();
	static char []_xsl_string3 = "Topics".toCharArray();
	static char []_xsl_string4 = "Messages".toCharArray();
	static char []_xsl_string5 = "Subject".toCharArray();
	static char []_xsl_string6 = "Author".toCharArray();
	static char []_xsl_string7 = "Posted".toCharArray();
	static char []_xsl_string8 = "\n    .mrg {margin-left:7px; margin-right:7px;}\n    ".toCharArray();
	static char []_xsl_string9 = "Author:".toCharArray();
	static char []_xsl_string10 = "Posted:".toCharArray();
	static char []_xsl_string11 = "Viewed:".toCharArray();
	static char []_xsl_string12 = " times".toCharArray();
	static char []_xsl_string13 = "Subject:".toCharArray();
	static char []_xsl_string14 = "\n        function gotoPage(num) {\n          document.paginatorForm.page.value = num;\n          document.paginatorForm.submit();\n        }\n      ".toCharArray();
	static char []_xsl_string15 = "Created".toCharArray();
	static char []_xsl_string16 = "Replies".toCharArray();
	static char []_xsl_string17 = "Viewed".toCharArray();
	static char []_xsl_string18 = "#ff7100".toCharArray();
	static char []_xsl_string19 = "by ".toCharArray();
	static char []_xsl_string20 = "\n      function hintClosed() { return hint('This topic is closed'); }\n      function hintActive() { return hint('This topic is active'); }\n    ".toCharArray();
	static char []_xsl_string21 = "Page:".toCharArray();

	static private AbstractPattern []_match_patterns;
	/**
	 * The indices are fixed by use: 0 to 3 are the apply-templates selections of the copy, forums
	 * and thread templates, 4 is the current-page topic window, and 5 is the absolute topic path
	 * the paginator walks.
	 */
	static private AbstractPattern []_select_patterns;
	static private Expr []_exprs;
	static {
		try {
			// The index order is fixed by use. 0 is the active-status test; 1 to 4 handle reply
			// indent (read, add 10, start at 5); 5 and 6 count topics and decide paging; 7 and 8
			// set the page window; 9 marks even rows; 10 to 13 build paginator links; 14 and 15
			// are the page and topicsPerPage defaults. Inserting an entry shifts every later index
			// used above.
			_exprs = new Expr[] {
				XPath.parseExpr("(@status = 'active')"),
				XPath.parseExpr("$indent"),
				XPath.parseExpr("(@current = 'true')"),
				XPath.parseExpr("($indent + 10.0)"),
				XPath.parseExpr("5.0"),
				XPath.parseExpr("count(topic)"),
				XPath.parseExpr("($cnt > $topicsPerPage)"),
				XPath.parseExpr("((($page - 1.0) * $topicsPerPage) + 1.0)"),
				XPath.parseExpr("((($page - 1.0) * $topicsPerPage) + $topicsPerPage)"),
				XPath.parseExpr("((position() mod 2.0) = 0.0)"),
				XPath.parseExpr("(((position() - 1.0) mod $topicsPerPage) = 0.0)"),
				XPath.parseExpr("(((position() - 1.0) div $topicsPerPage) + 1.0)"),
				XPath.parseExpr("($n = $page)"),
				XPath.parseExpr("$n"),
				XPath.parseExpr("1.0"),
				XPath.parseExpr("20.0"),
			};
		} catch (Exception e) {
			// A parse failure prints the stack trace and leaves _exprs null, so the first template
			// that reads an expression fails instead.
			e.printStackTrace();
		}
	}
	static {
		try {
			_select_patterns = new AbstractPattern[] {
				XPath.parseSelect("attribute::*|node()").getPattern(),
				XPath.parseSelect("forum").getPattern(),
				XPath.parseSelect("thread-topic").getPattern(),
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
	 * Reports a change when the runtime's version id differs from the fixed value here, or when
	 * the base class reports one.
	 */
	public boolean isModified()
	{
		return CauchoSystem.getVersionId() != 2057024151 || super.isModified();
	}
}
