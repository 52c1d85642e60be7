/*
 * Drives the forum pages over HTTP as the admin, a registered member and an anonymous visitor, and
 * checks both the returned HTML and the entity beans read through EJBGetter. The helpers log in,
 * create a forum or post a topic, and read the new id from the redirect's Location header. Each
 * test makes its own forums and topics under its own names, so the assertions look only at rows it
 * created, although all tests share one database.
 */
package host;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

import ejb.*;

public class ForumTest {
  /**
   * Logs in through the container's form login; the session cookie kept in this Http instance
   * makes every later request through it run as admin.
   */
  private static Http admin() throws Exception {
    Http http = new Http();
    http.post("/j_security_check", "j_uri", "/forum.jsp", "j_username", "admin", "j_password", "admin");
    return http;
  }

  /**
   * Expects the create post to answer 302 with a Location that ends in forumId=N; the id is parsed
   * from the 8 characters after "forumId=" to the end, so any text after the id would make
   * parseInt throw.
   */
  private static int newForum(Http admin, String name) throws Exception {
    admin.post("/forum_newforum.jsp", "action", "createForum", "name", name, "description", "About " + name);
    assertEquals(302, admin.status);
    return Integer.parseInt(admin.location.substring(admin.location.indexOf("forumId=") + 8));
  }

  /**
   * The field picks the parent: with "forumId" the post starts a thread in that forum, with
   * "topicId" it replies to that topic, as the tests below use it; the id comes from the Location
   * the same way as in newForum.
   */
  private static int post(Http http, String field, int id, String subject, String text) throws Exception {
    http.post("/forum_newtopic.jsp", "action", "createTopic", field, "" + id, "subject", subject, "text", text);
    assertEquals(302, http.status);
    return Integer.parseInt(http.location.substring(http.location.indexOf("topicId=") + 8));
  }

  @Test
  public void theForumListShowsCountsAndTheAdminCreatesForums() throws Exception {
    Http admin = admin();
    int forum = newForum(admin, "Counting");
    int topic = post(admin, "forumId", forum, "First", "One");
    post(admin, "topicId", topic, "Second", "Two");
    String html = new Http().get("/forum.jsp");
    // Cuts the page at this forum's link, so the pattern below checks this forum's row and not the
    // rows of forums other tests made earlier.
    String row = html.substring(html.indexOf("forumId=" + forum + "\""));
    // After the name and description, the row must show a last-post time as yyyy-MM-dd HH:mm, then
    // the cells 1 and 2 for the one thread and its two posts.
    assertTrue(row.matches("(?s)[^\\n]*>Counting</a><br>About Counting.*?\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d</td>.*?>1</td>.*?>2</td>.*"));
    // An empty name returns the form with an error instead of the 302 redirect.
    assertTrue(admin.post("/forum_newforum.jsp", "action", "createForum", "name", "", "description", "x")
               .contains("forum name required"));
  }

  @Test
  public void theAdminEditsAForum() throws Exception {
    Http admin = admin();
    int forum = newForum(admin, "Before edit");
    // A second forum whose name the edit below tries to take.
    newForum(admin, "Taken");
    assertTrue(admin.get("/forum_editforum.jsp?forumId=" + forum).contains("name=\"name\" maxlength=\"100\" value=\"Before edit\""));
    admin.post("/forum_editforum.jsp", "action", "updateForum", "forumId", "" + forum, "name", "After edit", "description", "Changed");
    assertTrue(admin.location.endsWith("/forum_topics.jsp?forumId=" + forum));
    assertTrue(new Http().get("/forum.jsp").contains(">After edit</a><br>Changed"));
    String page = "/forum_editforum.jsp?forumId=" + forum;
    // The forumId travels in the query string here, not in the form body.
    assertTrue(admin.post(page, "action", "updateForum", "name", "", "description", "x").contains("forum name required"));
    // The error quotes the name with its apostrophes HTML-escaped as &#39;.
    assertTrue(admin.post(page, "action", "updateForum", "name", "Taken", "description", "x")
               .contains("&#39;Taken&#39; is a duplicate forum name"));
  }

  @Test
  public void topicsAreListedInPagesAndReadWithTheirThread() throws Exception {
    Http admin = admin();
    int forum = newForum(admin, "Paged");
    int first = 0;
    // 21 topics, one more than the 20 the first page shows, so page 2 holds exactly one.
    for (int i = 1; i <= 21; i++) {
      int id = post(admin, "forumId", forum, "Paged topic " + i, "Text " + i);
      if (i == 1)
        first = id;
    }
    int reply = post(admin, "topicId", first, "An answer", "Yes");
    Http visitor = new Http();
    String page1 = visitor.get("/forum_topics.jsp?forumId=" + forum);
    String page2 = visitor.get("/forum_topics.jsp?forumId=" + forum + "&page=2");
    // Splitting on the link text gives one piece more than the number of matches, hence the minus
    // one.
    assertEquals(20, page1.split("class=\"bylink\">Paged topic").length - 1);
    assertEquals(1, page2.split("class=\"bylink\">Paged topic").length - 1);
    String html = visitor.get("/forum_intopic.jsp?topicId=" + reply);
    assertTrue(html.contains("Yes"));
    assertTrue(html.contains("margin-left:15px; text-align:left;\">An answer</div>"));
    assertTrue(html.contains("forum_intopic.jsp?topicId=" + first + "\" class=\"bylink\">Paged topic 1</a>"));
    // Only the single read above has happened, so the reply's view count is 1.
    assertEquals(1, EJBGetter.getTopicHome().findByPrimaryKey(reply).getViewed());
  }

  @Test
  public void postsAreMadeQuotedAndNotifiedAndVisitorsAreRefused() throws Exception {
    Http admin = admin();
    int forum = newForum(admin, "Posting");
    // Counts the notices already delivered, so the notice for this post is the one at that index.
    int notices = Http.mails("forum@localhost").size();
    int topic = post(admin, "forumId", forum, "Smiles", "line one\r\nline two :) a<b");
    String html = admin.get("/forum_intopic.jsp?topicId=" + topic);
    // Shows the rendering rules: CRLF becomes br, the :) smiley becomes an image, and < is
    // escaped.
    assertTrue(html.contains("line one<br>line two <img src=\"emoticons/smile.gif\" border=\"0\"> a&lt;b"));
    assertTrue(Http.mails("forum@localhost").get(notices).contains("forum_intopic.jsp?topicId=" + topic));
    String form = admin.get("/forum_newtopic.jsp?topicId=" + topic);
    // The reply form quotes each line of the parent with an escaped "> " and prefixes the subject
    // with RE:.
    assertTrue(form.contains("Administrator wrote:\n&gt; line one\n&gt; line two :) a&lt;b</textarea>"));
    assertTrue(form.contains("RE:Smiles"));
    // A fresh Http has no session, so this post is made as the anonymous user.
    html = new Http().post("/forum_newtopic.jsp", "action", "createTopic", "forumId", "" + forum,
                           "subject", "Anonymous", "text", "x");
    assertTrue(html.contains("topic creation is not permited for Anonymous user"));
  }

  @Test
  public void messagesAreEditedAndFoundBySubject() throws Exception {
    Http admin = admin();
    int forum = newForum(admin, "Editing");
    int topic = post(admin, "forumId", forum, "Before edit", "Old text");
    admin.post("/forum_edittopic.jsp", "action", "updateTopic", "topicId", "" + topic,
               "subject", "Searchable subject", "text", "New <text>");
    assertEquals(302, admin.status);
    Topic found = EJBGetter.getTopicHome().findByPrimaryKey(topic);
    assertEquals("Searchable subject", found.getSubject());
    // The text is stored HTML-escaped, not escaped only when shown.
    assertEquals("New &lt;text&gt;", found.getText());
    // The query matches a fragment from inside the subject: "chable sub" finds "Searchable
    // subject".
    String html = new Http().get("/forum_search.jsp?q=chable+sub");
    assertTrue(html.contains("forum_intopic.jsp?topicId=" + topic + "\" class=\"bylink\">Searchable subject</a>"));
    int accented = post(admin, "forumId", forum, "Caf\u00e9 au lait", "x");
    // %E9 is é in ISO-8859-1, the same charset Http uses to encode form fields.
    assertTrue(new Http().get("/forum_search.jsp?q=caf%E9").contains("topicId=" + accented + "\""));
  }

  @Test
  public void threadsAreClosedReopenedAndRemovedAndForumsRemoved() throws Exception {
    Http admin = admin();
    int forum = newForum(admin, "Moderated");
    int topic = post(admin, "forumId", forum, "Moderate me", "x");
    TopicHome topics = EJBGetter.getTopicHome();
    Http member = AccountsTest.register("member", "pw");
    // A plain member is not allowed to moderate, so neither action changes the topic.
    member.get("/forum_action.jsp?action=closeThread&topicId=" + topic);
    member.get("/forum_action.jsp?action=removeThread&topicId=" + topic);
    assertTrue(topics.findByPrimaryKey(topic).getActive());
    admin.get("/forum_action.jsp?action=closeThread&topicId=" + topic);
    assertFalse(topics.findByPrimaryKey(topic).getActive());
    // A reply to a closed thread answers 200 with the form instead of a 302 redirect.
    admin.post("/forum_newtopic.jsp", "action", "createTopic", "topicId", "" + topic, "subject", "Re", "text", "y");
    assertEquals(200, admin.status);
    admin.get("/forum_action.jsp?action=openThread&topicId=" + topic);
    assertTrue(topics.findByPrimaryKey(topic).getActive());
    admin.get("/forum_action.jsp?action=removeThread&topicId=" + topic);
    assertTrue(admin.location.endsWith("forum_topics.jsp?forumId=" + forum));
    // The finder throws ObjectNotFoundException once the topic row is gone, which proves the
    // removal.
    try {
      topics.findByPrimaryKey(topic).getSubject();
      fail();
    } catch (javax.ejb.ObjectNotFoundException e) {
    }
    admin.get("/forum_action.jsp?action=removeForum&forumId=" + forum);
    try {
      EJBGetter.getForumHome().findByPrimaryKey(forum).getName();
      fail();
    } catch (javax.ejb.ObjectNotFoundException e) {
    }
  }

  @Test
  public void attachmentsNeedAPrivilegeOnTheForum() throws Exception {
    Http admin = admin();
    int forum = newForum(admin, "Attached");
    int topic = post(admin, "forumId", forum, "With a file", "x");
    // Attachments are read from app.path/files/<topicId>/, so the file is written there directly.
    File file = new File(System.getProperty("app.path") + "files/" + topic + "/notes.txt");
    file.getParentFile().mkdirs();
    Files.write(file.toPath(), "attached notes".getBytes());
    try {
      Http reader = AccountsTest.register("reader", "pw");
      reader.get("/files/" + topic + "/notes.txt");
      assertEquals(403, reader.status);
      User user = EJBGetter.getUserHome().findByLogin("reader");
      // A privilege of level 1 on the forum is enough to read its attachments.
      EJBGetter.getUserForumPrivilegeHome().create(user, EJBGetter.getForumHome().findByPrimaryKey(forum), 1);
      assertEquals("attached notes", reader.get("/files/" + topic + "/notes.txt"));
      // An unknown topic answers 404 rather than 403.
      reader.get("/files/999999/notes.txt");
      assertEquals(404, reader.status);
      Http visitor = new Http();
      visitor.get("/files/" + topic + "/notes.txt");
      assertEquals(403, visitor.status);
    } finally {
      file.delete();
      file.getParentFile().delete();
    }
  }
}
