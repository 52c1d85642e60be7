/*
 * Renders XML from the news, forum, brain and subscriber control beans through their XSL
 * stylesheets and checks fragments of the HTML. Each test creates its own rows through EJBGetter
 * homes and removes them in a finally block. The checks look for markup that is expected to
 * appear, so rows already in the database can only add to the pages. Some stylesheets also get a
 * request, for paging and form fields.
 */
package xml;

import static org.junit.Assert.*;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.junit.BeforeClass;
import org.junit.Test;

import ejb.*;
import host.Http;

public class StylesheetsTest {
  @BeforeClass
  public static void start() throws Exception {
    // Runs once, before any test of the class.
    Http.start();
  }

  /**
   * getParameterNames answers with the map's keys, and any other call is answered by looking up
   * its first argument. A call with no arguments other than getParameterNames fails, because args
   * is then null.
   */
  static HttpServletRequest request(Map<String,String> parameters) {
    return (HttpServletRequest) Proxy.newProxyInstance(StylesheetsTest.class.getClassLoader(),
      new Class[] { HttpServletRequest.class }, (proxy, method, args) ->
        method.getName().equals("getParameterNames") ? Collections.enumeration(parameters.keySet())
        : parameters.get(args[0]));
  }

  static int count(String s, String part) {
    // The limit -1 keeps trailing empty pieces, so pieces minus one is the number of
    // non-overlapping matches: "a,b," split on "," gives 3 pieces, so 2. Pattern.quote makes "..."
    // literal.
    return s.split(java.util.regex.Pattern.quote(part), -1).length - 1;
  }

  @Test
  public void newsStylesheetsRenderTheNews() throws Exception {
    NewsHome home = EJBGetter.getNewsHome();
    java.util.List<News> created = new java.util.ArrayList<>();
    for (int i = 1; i <= 12; i++) {
      News news = home.create("Item " + i, "<b>Text " + i + "</b>");
      // Item i is dated 100 - i days back: Item 1 is 99 days old and Item 12 is 88, so higher
      // numbers are newer.
      news.setPosted(new java.util.Date(System.currentTimeMillis() - (100 - i) * 86400000L));
      created.add(news);
    }
    try {
      NewsCtrl ctrl = EJBGetter.getNewsCtrlHome().create();
      String announce = XMLTransformer.transform("newsAnnounce.xsl", ctrl.xmlList(), request(Map.of()));
      // Five entries are expected, Item 12 among them and Item 7 not.
      assertEquals(5, count(announce, "Read more..."));
      assertTrue(announce.contains("Item 12. <a href=\"news.jsp#" + created.get(11).getId() + "\""));
      assertFalse(announce.contains("Item 7."));

      String page2 = XMLTransformer.transform("newsList.xsl", ctrl.xmlList(), request(Map.of("page", "2")));
      // The page-2 check wants Item 2 but not Item 3, a link back to page 1, the current page in
      // bold and a hidden field that keeps the page number.
      assertTrue(page2.contains(">Item 2</a>"));
      assertFalse(page2.contains(">Item 3</a>"));
      assertTrue(page2.contains("<a class=\"bylink\" href=\"javascript:gotoPage(1)\">1</a>"));
      assertTrue(page2.contains("<b>2</b>"));
      assertTrue(page2.contains("<input type=\"hidden\" name=\"page\" value=\"2\">"));

      int id = created.get(0).getId();
      // news.xsl is run without a request, as it needs no parameters.
      String one = XMLTransformer.transform("news.xsl", ctrl.xmlNews(id));
      assertTrue(one.contains(" - Item 1</div>"));
      assertTrue(one.contains("<b>Text 1</b>"));

      String admin = XMLTransformer.transform("newsAdmin.xsl", ctrl.xmlList());
      assertTrue(admin.contains("<a href=\"editNews.jsp?newsId=" + id + "\">Item 1</a>"));
    } finally {
      // The created rows are removed even when an assertion fails, so they do not stay in the
      // database for other tests.
      for (News news : created)
        news.remove();
    }
  }

  @Test
  public void forumStylesheetRendersForumsTopicsAndThreads() throws Exception {
    User admin = EJBGetter.getUserHome().findByPrimaryKey(User.ADMIN_ID);
    Forum forum = EJBGetter.getForumHome().create("Styled forum", "Its description");
    TopicHome topics = EJBGetter.getTopicHome();
    Topic root = null;
    for (int i = 1; i <= 22; i++)
      root = topics.create(forum, admin, "Topic " + i, "Text " + i);
    // The text already holds an entity and a <br>; the check on the rendered topic expects both to
    // come out unchanged.
    Topic reply = topics.create(root, admin, "Reply", "First&lt;line<br>second");
    Topic deeper = topics.create(reply, admin, "Deeper", "x");
    try {
      ForumCtrl ctrl = EJBGetter.getForumCtrlHome().create();
      String forums = XMLTransformer.transform("forum.xsl", ctrl.forumsList());
      assertTrue(forums.contains("<a href=\"forum_topics.jsp?forumId=" + forum.getId() + "\" class=\"bylink\">Styled forum</a><br>Its description"));

      String list = XMLTransformer.transform("forum.xsl", ctrl.topicsList(forum.getId()),
                                             request(Map.of("forumId", "" + forum.getId(), "page", "2")));
      // Page 2 of the 22 topics is expected to hold just two topic links.
      assertEquals(2, count(list, "forum_intopic.jsp?topicId="));
      assertTrue(list.contains("<b>2</b>"));
      assertTrue(list.contains("href=\"javascript:gotoPage(1)\">1</a>"));
      assertTrue(list.contains("name=\"forumId\" value=\"" + forum.getId() + "\""));

      String one = XMLTransformer.transform("forum.xsl", ctrl.topicData(reply.getId()));
      assertTrue(one.contains("First&lt;line<br>second"));
      assertTrue(one.contains("Reply</div>"));

      String thread = XMLTransformer.transform("forum.xsl", ctrl.threadData(deeper.getId()));
      // The thread indents 10 pixels per level from 5: root at 5, its reply at 15, the deepest at
      // 25. The deepest, the topic being shown, is plain text, not a link.
      assertTrue(thread.contains("margin-left:5px; text-align:left;\"><a href=\"forum_intopic.jsp?topicId=" + root.getId()));
      assertTrue(thread.contains("margin-left:15px; text-align:left;\"><a href=\"forum_intopic.jsp?topicId=" + reply.getId()));
      assertTrue(thread.contains("margin-left:25px; text-align:left;\">Deeper</div>"));
    } finally {
      forum.remove();
    }
  }

  @Test
  public void brainStylesheetsRenderTheCatalogue() throws Exception {
    Specialty specialty = EJBGetter.getSpecialtyHome().create("Cooking");
    Brain shown = EJBGetter.getBrainHome().create(specialty, "Recipes", "Chef", "Good & plenty");
    // No file is written for this brain, so it is expected to be left out of the bookshelf and
    // struck through in red on the admin page.
    Brain missing = EJBGetter.getBrainHome().create(specialty, "Lost", "", "");
    shown.setFile("recipes.brn");
    missing.setFile("lost.brn");
    // app.path is joined with no separator, so it is expected to end with one.
    File file = new File(System.getProperty("app.path") + "brains/recipes.brn");
    file.getParentFile().mkdirs();
    Files.write(file.toPath(), new byte[2048]);
    try {
      BrainCtrl ctrl = EJBGetter.getBrainCtrlHome().create();
      String shelf = XMLTransformer.transform("brain.xsl", ctrl.xmlBookshelf(""), request(Map.of()));
      assertTrue(shelf.contains("<b>Cooking</b>"));
      assertTrue(shelf.contains("<a href=\"/brains/recipes.brn\""));
      // The & in the description must come out escaped as &amp;.
      assertTrue(shelf.contains("<b>Description: </b>Good &amp; plenty"));
      assertTrue(shelf.contains("<b>Size: </b>2.0 KB"));
      assertFalse(shelf.contains("Lost"));

      String admin = XMLTransformer.transform("brainAdmin.xsl", ctrl.xmlList(), request(Map.of()));
      assertTrue(admin.contains("<a href=\"brain_edit.jsp?brainId=" + shown.getId() + "\">Recipes</a>"));
      assertTrue(admin.contains("<td style=\"text-decoration:line-through; color:red;\">lost.brn</td>"));
      assertTrue(admin.contains("delBrain(" + missing.getId() + ")"));
    } finally {
      file.delete();
      shown.remove();
      missing.remove();
      specialty.remove();
    }
  }

  @Test
  public void subscribersStylesheetListsAndPagesTheSubscribers() throws Exception {
    SubscriberHome home = EJBGetter.getSubscriberHome();
    java.util.List<Subscriber> created = new java.util.ArrayList<>();
    for (int i = 1; i <= 51; i++)
      created.add(home.create("s" + i + "@example.com", i % 2 + 1));
    created.get(0).setActive(true);
    try {
      String html = XMLTransformer.transform("subscribers.xsl",
        EJBGetter.getSubscribeCtrlHome().create().xmlSubscribersList(), request(Map.of()));
      int all = home.findAll().size();
      // The total counts every subscriber found, not only the 51 created here.
      assertTrue(html.contains("Total: " + all + " Active: "));
      // With at least 51 subscribers, one page is expected to show 50 Delete buttons and a link to
      // page 2.
      assertEquals(50, count(html, "value=\"Delete\""));
      assertTrue(html.contains("<td>s1@example.com</td>"));
      assertTrue(html.contains("HTML") && html.contains("TEXT"));
      assertTrue(html.contains("href=\"javascript:gotoPage(2)\">2</a>"));
    } finally {
      for (Subscriber subscriber : created)
        subscriber.remove();
    }
  }
}
