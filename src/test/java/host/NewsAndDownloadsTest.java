/*
 * Covers the news pages, the subscription mails, tell-a-friend, the download form and its cookies,
 * the brains catalogue and the announcement servlet. Beans are created through EJBGetter and
 * removed in finally blocks so other tests do not see them, and mails are read back with
 * Http.mails.
 */
package host;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.Test;

import ejb.*;

public class NewsAndDownloadsTest {
  /**
   * The constructor call starts the host and database before any EJB lookup. Item i is dated
   * (count - i) hours ago, so with count 12, Headline 1 is eleven hours old and Headline 12 is the
   * newest.
   */
  private static List<News> news(int count) throws Exception {
    new Http();
    List<News> created = new ArrayList<>();
    for (int i = 1; i <= count; i++) {
      News news = EJBGetter.getNewsHome().create("Headline " + i, "Story " + i);
      news.setPosted(new Date(System.currentTimeMillis() - (count - i) * 3600000L));
      created.add(news);
    }
    return created;
  }

  private static void remove(List<News> news) throws Exception {
    for (News n : news)
      n.remove();
  }

  @Test
  public void theHomePageAndTheNewsShowTheNews() throws Exception {
    List<News> created = news(12);
    try {
      Http http = new Http();
      String home = http.get("/");
      assertEquals(200, http.status);
      // The home page lists the five newest items, Headline 12 down to Headline 8.
      assertTrue(home.contains("Headline 12. <a href=\"news.jsp#" + created.get(11).getId() + "\""));
      assertTrue(home.contains("Headline 8."));
      assertFalse(home.contains("Headline 7."));
      String page = http.get("/news.jsp?page=2");
      // Page 2 begins at Headline 2, so Headlines 12 down to 3 fill the first page.
      assertTrue(page.contains(">Headline 2</a>"));
      assertFalse(page.contains(">Headline 3</a>"));
      // Index 4 holds the item made with i = 5.
      String one = http.get("/news_topic.jsp?id=" + created.get(4).getId());
      assertTrue(one.contains("Headline 5</div>") && one.contains("Story 5"));
    } finally {
      remove(created);
    }
  }

  @Test
  public void visitorsSubscribeConfirmAndCancel() throws Exception {
    Http http = new Http();
    // The field names are spelled as the page reads them.
    String html = http.post("/news.jsp", "subcribeEmail", "fan@example.com", "subcribeFormat", "2");
    assertTrue(html.contains("Thank you for subscribing"));
    String mail = Http.mails("fan@example.com").get(0);
    String link = mail.substring(mail.indexOf("http://")).split("\\s")[0];
    assertTrue(link.matches(".*/subscribe_confirm.jsp\\?email=fan@example.com&token=\\w+"));
    Subscriber subscriber = EJBGetter.getSubscriberHome().findByEmail("fan@example.com");
    // Without the token from the mail, the subscriber stays inactive.
    http.get("/subscribe_confirm.jsp?email=fan@example.com");
    assertFalse(subscriber.getActive());
    http.get(link.substring(link.indexOf("/subscribe_confirm")));
    assertTrue(subscriber.getActive());
    assertTrue(http.get("/subscribe_cancel.jsp?email=fan@example.com").contains("successfully removed"));
    try {
      EJBGetter.getSubscriberHome().findByEmail("fan@example.com");
      fail();
    } catch (javax.ejb.ObjectNotFoundException e) {
    }
    html = http.post("/news.jsp", "subcribeEmail", "not-an-address", "subcribeFormat", "1");
    // An address that cannot take mail gives an error page instead of the thank-you text.
    assertTrue(html.contains("couldn&#39;t send mail"));
  }

  @Test
  public void tellAFriendMailsTheFriend() throws Exception {
    Http http = new Http();
    http.post("/taf.jsp", "action", "sendMessage", "senderName", "Ann", "senderEmail", "ann@example.com",
              "friendName", "Bob", "friendEmail", "bob@example.com", "text", "Have a look");
    String mail = Http.mails("bob@example.com").get(0);
    assertTrue(mail.contains("Subject: Ann has sent you a suggestion!"));
    assertTrue(mail.contains("Hi Bob!") && mail.contains("Have a look"));
    String html = http.post("/taf.jsp", "action", "sendMessage", "senderName", "Ann", "senderEmail", "",
                            "friendName", "Bob", "friendEmail", "bob@example.com", "text", "x");
    // An empty sender address is refused before any mail is sent.
    assertTrue(html.contains("all field are required"));
  }

  @Test
  public void downloadsAskForNameAndEmailOnce() throws Exception {
    File file = new File("src/main/webapp/download/guz.acs");
    file.getParentFile().mkdirs();
    Files.write(file.toPath(), "the agent".getBytes());
    try {
      Http http = new Http();
      http.get("/download/guz.acs");
      // With no name and e-mail cookies yet, the file request is redirected to the form with the
      // file as its parameter.
      assertEquals(302, http.status);
      assertTrue(http.location.endsWith("/download_form.jsp?file=/download/guz.acs"));
      String html = http.post("/download_form.jsp?file=/download/guz.acs", "action", "download", "name", "Dan", "email", "");
      assertTrue(html.contains("name and e-mail required"));
      html = http.post("/download_form.jsp?file=/download/guz.acs", "action", "download", "name", "Dan Doe",
                       "email", "dan@example.com");
      assertTrue(html.contains("action=\"/download/guz.acs\""));
      // The form's action posts back to the file, which downloads now that the form has set the
      // cookies.
      assertEquals("the agent", http.post("/download/guz.acs"));
      assertTrue(Http.mails("dan@example.com").get(0).contains("downloading /download/guz.acs"));
      assertEquals(1, EJBGetter.getDownloadHome().findByEmail("dan@example.com") == null ? 0 : 1);
      Http later = new Http();
      // A new instance has no cookies, so it is redirected again.
      later.send("GET", "/download/guz.acs", null);
      assertEquals(302, later.status);
      later = new Http();
      // A quoted cookie value holding a comma is accepted as a name.
      later.cookie("download-name=\"Doe, Dan\"; download-email=dan@example.com");
      assertEquals("the agent", later.get("/download/guz.acs"));
      Http accented = new Http();
      accented.post("/download_form.jsp?file=/download/guz.acs", "action", "download", "name", "Zo\u00eb Smith",
                    "email", "zoe@example.com");
      assertEquals("the agent", accented.get("/download/guz.acs"));
      // An accented name set by the form still lets both later requests download.
      assertEquals("the agent", accented.get("/download/guz.acs"));
    } finally {
      file.delete();
      file.getParentFile().delete();
    }
  }

  @Test
  public void theBrainsCatalogueIsGroupedAndSearched() throws Exception {
    new Http();
    Specialty science = EJBGetter.getSpecialtyHome().create("Science");
    Brain physics = EJBGetter.getBrainHome().create(science, "Physics", "Ann", "Laws of nature");
    physics.setFile("physics.brn");
    File file = new File("src/main/webapp/brains/physics.brn");
    file.getParentFile().mkdirs();
    Files.write(file.toPath(), new byte[10]);
    try {
      Http http = new Http();
      String html = http.get("/brains.jsp");
      assertTrue(html.contains("<b>Science</b>") && html.contains("/brains/physics.brn"));
      // The filter also matches a part of a title, as Phys finds Physics.
      assertTrue(http.get("/brains.jsp?filter=Phys").contains("/brains/physics.brn"));
      assertFalse(http.get("/brains.jsp?filter=Chemistry").contains("/brains/physics.brn"));
    } finally {
      file.delete();
      file.getParentFile().delete();
      physics.remove();
      science.remove();
    }
  }

  @Test
  public void theAnnouncementMailsEachSubscriberDueOnce() throws Exception {
    List<News> created = news(2);
    SubscriberHome home = EJBGetter.getSubscriberHome();
    // Format 1 gets text/plain mail and format 2 gets text/html, as the checks below show.
    Subscriber text = home.create("plain@example.com", 1);
    Subscriber html = home.create("rich@example.com", 2);
    for (Subscriber s : new Subscriber[] { text, html }) {
      s.setActive(true);
      // Noticed is set 30 days back, so the news made above is due for both subscribers.
      s.setNoticed(new Date(System.currentTimeMillis() - 30 * 86400000L));
    }
    try {
      Http http = new Http();
      http.get("/newsAnnounce");
      String plain = Http.mails("plain@example.com").get(0);
      assertTrue(plain.contains("Content-Type: text/plain") && plain.contains("Headline 2"));
      String rich = Http.mails("rich@example.com").get(0);
      assertTrue(rich.contains("Content-Type: text/html") && rich.contains("news_topic.jsp?id=" + created.get(1).getId()));
      // After sending, the noticed date becomes the posted date of the newest item.
      assertEquals(created.get(1).getPosted(), text.getNoticed());
      http.get("/newsAnnounce");
      // The second run finds nothing newer than the noticed date, so no further mail goes out.
      assertEquals(1, Http.mails("plain@example.com").size());
    } finally {
      text.remove();
      html.remove();
      remove(created);
    }
  }
}
