/*
 * Drives the admin pages as a logged-in administrator and checks the effects both through the
 * EJBGetter homes and through the public pages. It covers news, subscribers, brain files, forum
 * and user privileges, the user list and uploads. The last test starts a second copy of the site
 * with start.sh and restarts it through the admin page. Rows and files each test creates are
 * removed in finally blocks where the test sets them up.
 */
package host;

import static org.junit.Assert.*;

import java.io.File;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import ejb.*;

public class AdminTest {
  /**
   * Logs in with j_uri "/admin/" and returns the client holding that session.
   */
  private static Http admin() throws Exception {
    Http http = new Http();
    http.post("/j_security_check", "j_uri", "/admin/", "j_username", "admin", "j_password", "admin");
    return http;
  }

  /**
   * Takes the digits between the last "newsId=" and the link text. For example,
   * 'editNews.jsp?newsId=42">Admin item</a>' gives 42.
   */
  private static int newsId(String html, String subject) {
    String part = html.substring(0, html.indexOf("\">" + subject + "</a>"));
    return Integer.parseInt(part.substring(part.lastIndexOf("newsId=") + 7));
  }

  @Test
  public void theAdministratorPostsEditsAndRemovesNews() throws Exception {
    Http admin = admin();
    // A stored item redirects back to /admin/. The id is then read from the list.
    admin.post("/admin/newNews.jsp", "submitNews", "1", "subject", "Admin item", "text", "Admin text");
    assertTrue(admin.location.endsWith("/admin/"));
    int id = newsId(admin.get("/admin/index.jsp"), "Admin item");
    // An empty subject is refused, and the message is shown on the returned page.
    assertTrue(admin.post("/admin/newNews.jsp", "submitNews", "1", "subject", "", "text", "x").contains("subject required"));
    admin.post("/admin/editNews.jsp?newsId=" + id, "submitNews", "1", "subject", "Edited item", "text", "New text");
    assertEquals("Edited item", EJBGetter.getNewsHome().findByPrimaryKey(id).getSubject());
    admin.post("/admin/editNews.jsp?newsId=" + id, "removeNews", "1");
    assertFalse(admin.get("/admin/").contains("Edited item"));
  }

  @Test
  public void theAdministratorManagesTheSubscribers() throws Exception {
    Http admin = admin();
    // massEmails holds one address per line, and each becomes a subscriber.
    String result = admin.post("/admin/subscribers.jsp", "startImport", "1",
                               "massEmails", "mass1@example.com\nmass2@example.com");
    SubscriberHome home = EJBGetter.getSubscriberHome();
    Subscriber one = home.findByEmail("mass1@example.com");
    assertNotNull(home.findByEmail("mass2@example.com"));
    assertTrue(result.contains("<td>mass1@example.com</td>"));
    // A line starting with "- " removes that address instead of adding it.
    admin.post("/admin/subscribers.jsp", "startImport", "1", "massEmails", "- mass2@example.com");
    try {
      home.findByEmail("mass2@example.com");
      fail();
    } catch (javax.ejb.ObjectNotFoundException e) {
    }
    String html = admin.post("/admin/subscribers.jsp", "deleteId", "" + one.getId());
    assertFalse(html.contains("mass1@example.com"));
    List<Subscriber> many = new ArrayList<>();
    // 51 subscribers are expected to make the list show a link to page 2. They are removed again
    // in the finally block.
    for (int i = 0; i < 51; i++)
      many.add(home.create("many" + i + "@example.com", 1));
    try {
      assertTrue(admin.get("/admin/subscribers.jsp").contains("javascript:gotoPage(2)"));
    } finally {
      for (Subscriber s : many)
        s.remove();
    }
  }

  @Test
  public void theAdministratorListsAndRemovesBrains() throws Exception {
    Specialty specialty = EJBGetter.getSpecialtyHome().create("History");
    Brain brain = EJBGetter.getBrainHome().create(specialty, "Rome", "Livy", "Old");
    // The brain's file is expected under app.path + "brains/". Deleting the brain through the page
    // must delete the file too.
    brain.setFile("rome.brn");
    File file = new File(System.getProperty("app.path") + "brains/rome.brn");
    file.getParentFile().mkdirs();
    Files.write(file.toPath(), new byte[3]);
    try {
      Http admin = admin();
      String html = admin.get("/admin/brain.jsp");
      assertTrue(html.contains("<td>History</td><td><a href=\"brain_edit.jsp?brainId=" + brain.getId() + "\">Rome</a>"));
      admin.post("/admin/brain.jsp", "deleteBrainId", "" + brain.getId());
      assertFalse(file.exists());
      assertFalse(admin.get("/admin/brain.jsp").contains(">Rome</a>"));
    } finally {
      file.delete();
      specialty.remove();
    }
  }

  @Test
  public void theAdministratorSetsPrivileges() throws Exception {
    Http admin = admin();
    Forum forum = EJBGetter.getForumHome().create("Private " + System.nanoTime(), "Members only");
    // "% 100000" keeps at most the last five digits, so each run gets a different, short login.
    User user = EJBGetter.getUserHome().create("member" + System.nanoTime() % 100000, "pw", "Member", "m@example.com");
    assertTrue(admin.get("/admin/forums.jsp").contains(forum.getName()));
    String page = "/admin/editForumPriv.jsp?forumId=" + forum.getId();
    assertTrue(admin.get(page).contains("<select name='priv_" + user.getId() + "'>"));
    // Posting "priv_" plus the user id with 1 must store privilege 1 for this user and forum.
    admin.post(page, "action", "Submit", "priv_" + user.getId(), "1");
    UserForumPrivilegeHome privileges = EJBGetter.getUserForumPrivilegeHome();
    assertEquals(1, privileges.findByPrimaryKey(new UserForumPrivilegePK(user, forum)).getPrivilege());

    admin.get("/admin/editUser.jsp?userId=" + user.getId());
    // Sets the global privilege to 1 and every forum's privilege to 1, except this forum, which
    // gets 0.
    List<String> form = new ArrayList<>(List.of("action", "Submit", "privGlobal", "1"));
    for (Object o : EJBGetter.getForumHome().findAll()) {
      form.add("priv_" + ((Forum) o).getId());
      form.add(o.equals(forum) ? "0" : "1");
    }
    admin.post("/admin/editUser.jsp?userId=" + user.getId(), form.toArray(new String[0]));
    assertEquals(1, user.getGlobalPrivilege());
    assertEquals(0, privileges.findByPrimaryKey(new UserForumPrivilegePK(user, forum)).getPrivilege());
    // The saved global privilege must come back selected on the page.
    assertTrue(admin.get("/admin/editUser.jsp?userId=" + user.getId()).contains("<option selected value='1'>"));
  }

  @Test
  public void theAdministratorAddsAndEditsBrains() throws Exception {
    Http admin = admin();
    Specialty chosen = EJBGetter.getSpecialtyHome().create("Physics");
    try {
      // The client-side path "C:\\brains\\added.brn" must be stored as "added.brn". specialtyId 0
      // together with a typed "Typed" creates a new specialty, which the finally block finds by
      // name.
      admin.upload("/admin/brain_new.jsp", "file", "C:\\brains\\added.brn", "added", "submitBrain", "1", "specialtyId", "0",
                   "specialty", "Typed", "name", "Added", "author", "Ann", "description", "New");
      assertTrue(admin.location.endsWith("/admin/brain.jsp"));
      admin.upload("/admin/brain_new.jsp", "file", "chosen.brn", "chosen", "submitBrain", "1",
                   "specialtyId", "" + chosen.getId(), "specialty", "", "name", "Chosen", "author", "", "description", "");
      String list = admin.get("/admin/brain.jsp");
      // An empty author is listed as "Unknown", and 6 is the length of the uploaded content
      // "chosen".
      assertTrue(list.contains(">Chosen</a></td><td>Unknown</td><td>chosen.brn</td><td>6</td><td>true</td>"));
      // Keeps only the id captured from the "Added" row's edit link.
      String id = list.replaceAll("(?s).*<td>Typed</td><td><a href=\"brain_edit.jsp\\?brainId=(\\d+)\">Added</a>.*", "$1");
      // The public page lists added.brn and serves its content.
      assertTrue(new Http().get("/brains.jsp").contains("/brains/added.brn"));
      assertEquals("added", new Http().get("/brains/added.brn"));
      // An empty name is refused with an error, and the other fields, such as the author "Kept",
      // stay filled in the form.
      String refused = admin.upload("/admin/brain_new.jsp", "file", "x.brn", "x", "submitBrain", "1", "specialtyId", "0",
                                    "specialty", "Typed", "name", "", "author", "Kept", "description", "");
      assertTrue(refused.contains("<b>Error: </b>name required") && refused.contains("value=\"Kept\""));
      // A plain form post that names a server file and its own "file.filename" must not create
      // brains/copied.brn.
      admin.post("/admin/brain_new.jsp", "submitBrain", "1", "specialtyId", "" + chosen.getId(), "specialty", "",
                 "name", "Copied", "author", "", "description", "", "file", new File("pom.xml").getAbsolutePath(),
                 "file.filename", "copied.brn");
      assertFalse(new File(System.getProperty("app.path") + "brains/copied.brn").exists());

      assertTrue(admin.get("/admin/brain_edit.jsp?brainId=" + id).contains("value=\"Added\""));
      // Uploading a new file replaces the old one. The list then shows edited.brn with 6 bytes and
      // false, the public page no longer lists it, and added.brn is deleted.
      admin.upload("/admin/brain_edit.jsp", "file", "edited.brn", "edited", "submitBrain", "1", "brainId", id,
                   "specialtyId", "" + chosen.getId(), "specialty", "", "name", "Edited", "author", "Ann", "description", "New");
      assertTrue(admin.get("/admin/brain.jsp").contains("<td>Physics</td><td><a href=\"brain_edit.jsp?brainId=" + id
                                                        + "\">Edited</a></td><td>Ann</td><td>edited.brn</td><td>6</td><td>false</td>"));
      assertFalse(new Http().get("/brains.jsp").contains("edited.brn"));
      assertFalse(new File(System.getProperty("app.path") + "brains/added.brn").exists());
      // An empty file keeps edited.brn. visible=1 makes it appear on the public page again.
      admin.upload("/admin/brain_edit.jsp", "file", "", "", "submitBrain", "1", "brainId", id, "specialtyId", "0",
                   "specialty", "Typed", "name", "Edited", "author", "Ann", "description", "New", "visible", "1");
      assertTrue(new Http().get("/brains.jsp").contains("/brains/edited.brn"));
      assertEquals("edited", new Http().get("/brains/edited.brn"));
    } finally {
      // Removes every brain, not only those this test created.
      for (Object brain : EJBGetter.getBrainHome().findAll())
        ((Brain) brain).remove();
      EJBGetter.getSpecialtyHome().findByName("Typed").remove();
      chosen.remove();
    }
  }

  @Test
  public void theUsersAreListedAndOpenTheirPage() throws Exception {
    Http admin = admin();
    User user = EJBGetter.getUserHome().findByLogin("admin");
    assertTrue(admin.get("/admin/users.jsp").contains("<a href='editUser.jsp?userId=" + user.getId() + "'>admin, "));
    // Cancel leaves the page and redirects to the user list.
    admin.post("/admin/editUser.jsp?userId=" + user.getId(), "action", "Cancel");
    assertTrue(admin.location.endsWith("/admin/users.jsp"));
  }

  @Test
  public void anUploadIsSavedWhereThePageSays() throws Exception {
    // ul.jsp saves the upload as /tmp/uploaded-test.txt, and the test reads it back from there.
    String html = new Http().upload("/ul.jsp", "file", "uploaded-test.txt", "uploaded content", "action", "upload");
    assertTrue(html.contains("file: uploaded-test.txt"));
    File saved = new File("/tmp/uploaded-test.txt");
    assertEquals("uploaded content", new String(Files.readAllBytes(saved.toPath())));
    saved.delete();
  }

  @Test
  public void theStartCommandStartsTheSiteAgainAfterARestart() throws Exception {
    new Http();
    // Uses the port next to Http.PORT for a second copy of the site, sharing the database and mail
    // drop properties of this run.
    int port = Http.PORT + 1;
    // Its output goes to target/restart-host.log.
    Process site = new ProcessBuilder("sh", "start.sh", "-B", "-q", "-Dport=" + port, "-Ddb.url=" + System.getProperty("db.url"),
      "-Dmail.drop=" + System.getProperty("mail.drop")).redirectErrorStream(true)
      .redirectOutput(new File("target/restart-host.log")).start();
    try {
      HttpClient client = HttpClient.newBuilder().cookieHandler(new java.net.CookieManager()).build();
      String url = "http://localhost:" + port;
      // Logs in with a GET to j_security_check and expects a 302. The cookie manager keeps the
      // session for the next request.
      assertEquals(302, status(client, url + "/j_security_check?j_uri=/&j_username=admin&j_password=admin"));
      assertEquals(200, status(client, url + "/admin/index.jsp"));
      try {
        // The connection can drop while the site restarts, so an IOException here is ignored.
        client.send(HttpRequest.newBuilder(URI.create(url + "/admin/restart.jsp")).build(), HttpResponse.BodyHandlers.ofString());
      } catch (java.io.IOException e) {
      }
      // the site started again knows no session: the administrator is asked to log in
      for (int i = 0; status(client, url + "/admin/index.jsp") != 302; i++) {
        // Gives up after 240 checks 500 ms apart.
        assertTrue(i < 240);
        Thread.sleep(500);
      }
      // The started process must still be running after the restart.
      assertTrue(site.isAlive());
    } finally {
      // Stops the process's children before the process itself.
      site.descendants().forEach(ProcessHandle::destroyForcibly);
      site.destroyForcibly();
    }
  }

  /** The status of a GET, once the site answers (up to two minutes). */
  private static int status(HttpClient client, String url) throws Exception {
    // Any answer returns its status. Only a failed connection is retried, every 500 ms, and after
    // 240 retries, about two minutes, the test fails.
    for (int i = 0; ; i++) {
      try {
        return client.send(HttpRequest.newBuilder(URI.create(url)).build(), HttpResponse.BodyHandlers.discarding()).statusCode();
      } catch (java.io.IOException e) {
        assertTrue(i < 240);
        Thread.sleep(500);
      }
    }
  }
}
