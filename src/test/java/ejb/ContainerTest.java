/*
 * Calls the beans through the EJBGetter homes after Http.start. It covers creating, finding,
 * updating and removing news, forums with their topics, subscribers and users, and calling session
 * beans for XML, mail and subscription. Lookups of removed or absent rows must throw
 * ObjectNotFoundException, and a failed session call must leave nothing stored.
 */
package ejb;

import static org.junit.Assert.*;

import java.util.Collection;

import javax.ejb.CreateException;
import javax.ejb.ObjectNotFoundException;

import org.junit.Before;
import org.junit.Test;
import org.w3c.dom.Document;

import host.Http;

public class ContainerTest {
  @Before
  public void start() throws Exception {
    // Runs before every test.
    Http.start();
  }

  @Test
  public void newsIsCreatedFoundUpdatedAndRemoved() throws Exception {
    NewsHome home = EJBGetter.getNewsHome();
    News news = home.create("Subject", "Text");
    int id = news.getId();
    // A created entity is given a positive id.
    assertTrue(id > 0);
    assertEquals("Subject", home.findByPrimaryKey(id).getSubject());
    news.setSubject("Changed");
    assertEquals("Changed", home.findByPrimaryKey(id).getSubject());
    // findAll is expected to return the same bean, so the check relies on the beans' equals.
    assertTrue(home.findAll().contains(news));
    news.remove();
    // After remove, using a bean found by the old key must throw ObjectNotFoundException.
    try {
      home.findByPrimaryKey(id).getSubject();
      fail();
    } catch (ObjectNotFoundException e) {
    }
  }

  @Test
  public void aForumIsRemovedWithItsTopics() throws Exception {
    User admin = EJBGetter.getUserHome().findByPrimaryKey(User.ADMIN_ID);
    // System.nanoTime makes the name unique across runs, so findByName returns this forum.
    Forum forum = EJBGetter.getForumHome().create("Forum " + System.nanoTime(), "About");
    TopicHome topics = EJBGetter.getTopicHome();
    Topic topic = topics.create(forum, admin, "First", "Text");
    Topic reply = topics.create(topic, admin, "Re: First", "Answer");
    assertEquals(forum, EJBGetter.getForumHome().findByName(forum.getName()));
    // findRoot returns only topics without a parent, so the reply is not counted.
    Collection roots = topics.findRoot(forum);
    assertEquals(1, roots.size());
    assertTrue(roots.contains(topic));
    assertEquals(topic, reply.getParent());
    assertTrue(topics.findChild(topic).contains(reply));
    // "%" is the SQL LIKE wildcard, so "Re: Fir%" matches "Re: First".
    assertTrue(topics.findBySubectLike("Re: Fir%").contains(reply));
    assertNotNull(forum.getLastPost());
    // The ids are kept before the forum goes, so the test can check that removing the forum also
    // removed both topics.
    int topicId = topic.getId(), replyId = reply.getId();
    forum.remove();
    for (int id : new int[] { topicId, replyId }) {
      try {
        topics.findByPrimaryKey(id).getSubject();
        fail();
      } catch (ObjectNotFoundException e) {
      }
    }
  }

  @Test
  public void subscribersAreFoundByEmailAndLoginsAreUnique() throws Exception {
    Subscriber subscriber = EJBGetter.getSubscriberHome().create("reader@example.com", 2);
    assertEquals(subscriber, EJBGetter.getSubscriberHome().findByEmail("reader@example.com"));
    UserHome users = EJBGetter.getUserHome();
    User user = users.create("twice", "pw", "Twice", "twice@example.com");
    assertEquals(user, users.findByLogin("twice"));
    assertTrue(users.findAll().contains(user));
    // Creating a second user with the same login must fail with a CreateException whose message
    // contains "duplicate".
    try {
      users.create("twice", "other", "Other", "other@example.com");
      fail();
    } catch (CreateException e) {
      assertTrue(e.getMessage().contains("duplicate"));
    }
  }

  @Test
  public void newsCtrlListsTheNewsAsXml() throws Exception {
    News news = EJBGetter.getNewsHome().create("Listed", "Body text");
    Document doc = EJBGetter.getNewsCtrlHome().create().xmlList();
    assertEquals("news-list", doc.getDocumentElement().getTagName());
    // Serializes the DOM through DOM Load and Save to check that the subject text is present.
    assertTrue(org.w3c.dom.ls.DOMImplementationLS.class.cast(doc.getImplementation())
      .createLSSerializer().writeToString(doc).contains("Listed"));
    news.remove();
  }

  @Test
  public void mailSenderPutsAMessageIntoTheMailDrop() throws Exception {
    MailSender mailer = EJBGetter.getMailSenderHome().create();
    mailer.sendText("from@localhost", "drop-test@example.com", "Hello", "The body");
    mailer.remove();
    // Http.mails reads what the mail drop holds for that recipient. Headers end in CRLF, and a
    // blank line separates them from the body.
    java.util.List<String> mails = Http.mails("drop-test@example.com");
    assertEquals(1, mails.size());
    String mail = mails.get(0);
    assertTrue(mail.contains("From: from@localhost\r\n"));
    assertTrue(mail.contains("Subject: Hello\r\n"));
    assertTrue(mail.endsWith("\r\n\r\nThe body\r\n"));
  }

  @Test
  public void aFinderOnAMissingKeyThrowsObjectNotFound() throws Exception {
    try {
      EJBGetter.getUserHome().findByLogin("nobody");
      fail();
    } catch (ObjectNotFoundException e) {
    }
  }

  @Test
  public void aFailedSessionCallRollsBackAndThrowsItsOwnException() throws Exception {
    String from = System.getProperty("mail.news");
    // Without the mail.news property, subscribe must fail. The property is restored in the finally
    // block only if it was set before.
    System.clearProperty("mail.news");
    try {
      EJBGetter.getSubscribeCtrlHome().create().subscribe("rolled-back@example.com", 1);
      fail();
    } catch (ControlException e) {
      // The exception must be the bean's own class, from the ejb package.
      assertTrue(e.getClass().getName().startsWith("ejb."));
    } finally {
      if (from != null)
        System.setProperty("mail.news", from);
    }
    try {
      // The subscriber written before the failure must not remain.
      EJBGetter.getSubscriberHome().findByEmail("rolled-back@example.com");
      fail();
    } catch (ObjectNotFoundException e) {
    }
  }
}
