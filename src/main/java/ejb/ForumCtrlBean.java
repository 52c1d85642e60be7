/*
 * Implements the forum control session bean: it validates HTTP request parameters to create or
 * update forums and topics, and it renders forums and topics as XML documents for the view layer.
 * Every entity access goes through EJBGetter homes. Creating a topic also sends a best-effort
 * notification mail through a MailSender session bean. The list builders that take no id,
 * forumsList and searchResult, swallow failures and return whatever document was built. topicsList
 * wraps failures in EJBException, and threadData and topicData let them propagate.
 */
package ejb;

import com.caucho.ejb.AbstractSessionBean;
import com.caucho.xml.CauchoDocument;
import com.caucho.xml.Xml;

import java.util.Collection;
import java.util.Iterator;
import java.util.StringTokenizer;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.FinderException;
import javax.servlet.http.HttpServletRequest;

import org.w3c.dom.CDATASection;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import util.Format;
import util.TextProcessor;

/**
 * Session bean for forum control implementation
 */
public class ForumCtrlBean extends AbstractSessionBean {
    /**
     * Values of the "status" attribute; an element is "active" only when both it and its forum are
     * active, otherwise "closed".
     */
    private static final String STATUS_ACTIVE = "active";
    private static final String STATUS_CLOSED = "closed";
    
    /**
     * Depth-first walk of the reply tree: appends a thread-topic element for currentTopic under
     * parent, then recurses into each child, so the XML nesting mirrors the reply nesting.
     * topicToGetSubs is only used to flag which node the caller asked for. Any finder or entity
     * failure propagates to threadData.
     */
    private void collectSubtopics(Node parent, Topic currentTopic,
            Topic topicToGetSubs) throws Exception {
        Document doc = parent.getOwnerDocument();
        Element thread = doc.createElement("thread-topic");
        
        parent.appendChild(thread);
        // A topic in a closed forum shows as closed even if its own flag is true; for example, an
        // active topic in an inactive forum gives status "closed".
        boolean topicActive = currentTopic.getActive() &&
                currentTopic.getForum().getActive();
        thread.setAttribute("id", String.valueOf(currentTopic.getId()));
        thread.setAttribute("posted",
                Format.dateTime(currentTopic.getPosted()));
        thread.setAttribute("author", currentTopic.getUser().getFullName());
        thread.setAttribute("subject", currentTopic.getSubject());
        thread.setAttribute("viewed", String.valueOf(currentTopic.getViewed()));
        thread.setAttribute("status", topicActive ?
            STATUS_ACTIVE : STATUS_CLOSED);
        // Marks the requested topic so the view can highlight it within the whole thread.
        if (topicToGetSubs.equals(currentTopic)) {
            thread.setAttribute("current", "true");
        }
        
        // Recursion stops at topics whose findChild collection is empty.
        Collection subtopics = EJBGetter.getTopicHome().findChild(currentTopic);
        Iterator iterator =subtopics.iterator();

        while(iterator.hasNext())
        {
            collectSubtopics(thread, (Topic) iterator.next(), topicToGetSubs);
        }
        
    }
    
    /**
     * This method creates new forum using request data
     * @param request request containing data for forum creation
     * @return crated forum
     * @throws ControlException either if forum name isn's specified or items is not unique one
     */
    public Forum createForum(HttpServletRequest request) throws ControlException {
        // The empty check rejects a name that normStr turns into an empty string before any lookup
        // is made.
        String name = TextProcessor.normStr(request.getParameter("name"));
        String description = TextProcessor.normStr(request.getParameter("description"));
        if ("".equals(name)) {
            throw new ControlException("forum name required");
        }
        try {
            Forum forum = null;
            // A FinderException here is treated as "no forum with this name", so only a found
            // forum counts as a duplicate.
            try {
                forum = EJBGetter.getForumHome().findByName(name);
            } catch (FinderException fe) {
                
            }
            if (forum != null) {
                throw new ControlException("'" + name + "' is a duplicate forum name");
            }
            // ForumBean.ejbCreate repeats the empty and duplicate checks; its CreateException is
            // turned into a ControlException carrying the same message.
            return EJBGetter.getForumHome().create(name, description);
        } catch (CreateException e) {
            throw new ControlException(e.getMessage(), e);
        }
    }
    
    /**
     * This method creates new topic using request parameters.
     * Request must have "topicId" or "forumId", "subject" and "text" paramaters.
     * @param request http request with data
     * @throws ControlException either if forum name or topic subject is not specified or forum or topic doesn't exist or topic is inactive
     * @return newly created topic
     */
    public Topic createTopic(HttpServletRequest request) throws ControlException {
        Forum forum = null;
        Topic topic = null;
        
        // First tries to treat the request as a reply: a valid topicId selects the parent topic
        // and its forum. A missing or non-numeric topicId (NumberFormatException) or an unknown id
        // falls through to the forumId branch, which creates a new root topic.
        try {
            int topicId = Integer.parseInt(request.getParameter("topicId"));
            topic = EJBGetter.getTopicHome().findByPrimaryKey(topicId);
            forum = topic.getForum();
            if (!topic.getActive()) {
                throw new ControlException("could not post reply because topic is closed");
            }
        } catch (ControlException e) {
            throw e;
        } catch (Exception e) {
            // Fallback path: topic stays null, which later selects root-topic creation; any
            // failure here ends with one generic message.
            try {
                int forumId = Integer.parseInt(request.getParameter("forumId"));
                forum = EJBGetter.getForumHome().findByPrimaryKey(forumId);
            } catch (Exception exc) {
                throw new ControlException("could not create new topic");
            }
            
        }
        // Applies to both paths; for a reply, forum is the parent topic's forum, so replies into a
        // closed forum are refused too.
        if (!forum.getActive()) {
            throw new ControlException("could not post new topic because forum is closed");
        }
        String subject = TextProcessor.normStr(request.getParameter("subject"));
        if ("".equals(subject)) {
            throw new ControlException("subject required");
        }
        String text = TextProcessor.preProcess(
                TextProcessor.normStr(request.getParameter("text")));
        Topic newTopic = null;
        
        // this is example of principal check for authorization
        if (request.getUserPrincipal() == null) {
            throw new ControlException("topic creation is not permited for " +
                    "Anonymous user");
        }
        // The cast requires the container's principal to be a User entity; another principal type
        // would throw ClassCastException.
        User user = (User) request.getUserPrincipal();
        
        try {
            // Chooses the create overload: with no parent topic the new topic is a root topic of
            // the forum, otherwise it is a reply under topic.
            if (topic == null) {
                newTopic = EJBGetter.getTopicHome().create(forum, user, subject, text);
            } else {
                newTopic = EJBGetter.getTopicHome().create(topic, user, subject, text);
            }
        } catch (CreateException e) {
            throw new ControlException(e.getMessage(), e);
        }
        
        // Notification is best effort: every Throwable is printed and ignored, so a mail failure
        // never undoes or hides the already created topic. If forum.notify is unset the tokenizer
        // throws, and if it holds no addresses MailSenderBean.send fails on the empty recipient
        // list; both end here.
        try {
            
            MailSender mailSender = EJBGetter.getMailSenderHome().create();
            // Splits on ';' and ',' and trims each token; for example "first;second, third" yields
            // three recipients.
            StringTokenizer st = new StringTokenizer(System.getProperty("forum.notify"), ";,", false);
            while (st.hasMoreTokens()) {
                mailSender.addTo(st.nextToken().trim());
            }
            mailSender.setFrom(System.getProperty("mail.support"));
            mailSender.setSubject("New message is posted into forum");
            StringBuffer newBody = new StringBuffer();
            newBody.append("Forum: ").append(newTopic.getForum().getName()).append("\r\n");
            newBody.append("Topic: ").append(newTopic.getSubject()).append("\r\n");
            // For a new topic with id 42 the line ends in "forum_intopic.jsp?topicId=42", appended
            // directly after site.url, so that property must end with a path separator.
            newBody.append("URL: ").append(System.getProperty("site.url")).
                    append("forum_intopic.jsp?topicId=").append(newTopic.getId()).
                    append("\r\n");
            mailSender.setBodyText(newBody.toString());
            mailSender.send();
            // Releases the session bean once the message is sent.
            mailSender.remove();
        } catch (Throwable t) {
            t.printStackTrace();
        }
        
        return newTopic;
    }
    
    /**
     * Empty Session EJB implementation
     */
    public void ejbCreate() {
    }
    
    /**
     * This method builds XML document with all regietrd forums.
     * Build all registered forums XML document
     * @return XML document
     */
    public Document forumsList() {
        // Any exception ends the build and returns the document as built so far, which may hold
        // only part of the forum list or no root element at all.
        CauchoDocument doc = Xml.createDocument();
        
        try {
            Element forumsElement = doc.createElement("forums");
            doc.appendChild(forumsElement);
            Iterator forums = EJBGetter.getForumHome().findAll().iterator();
            TopicHome topicHome = EJBGetter.getTopicHome();
            while (forums.hasNext()) {
                Forum forum = (Forum) forums.next();
                boolean active = forum.getActive();
                // Both counts come from the ejbSelect queries in ForumBean, which yield 0 on
                // FinderException.
                int topicCount = forum.getTopicsCount();
                int msgCount = forum.getMessagesCount();
                
                Element forumElement = doc.createElement("forum");
                forumsElement.appendChild(forumElement);
                forumElement.setAttribute("id", String.valueOf(forum.getId()));
                forumElement.setAttribute("name", forum.getName());
                forumElement.setAttribute("description",
                        forum.getDescription());
                forumElement.setAttribute("last-post",
                        Format.dateTime(forum.getLastPost()));
                forumElement.setAttribute("status", active ?
                    STATUS_ACTIVE : STATUS_CLOSED);
                forumElement.setAttribute("topics", String.valueOf(topicCount));
                forumElement.setAttribute("messages", String.valueOf(msgCount));
            }
        } catch (Exception e) {
        }
        
        return doc;
    }

    
    /**
     * This method builds XML documen that represents search result
     * @param keywords list of keywords for search
     * @return search result XML
     */
    public Document searchResult(String keywords) {
        // The keywords string is handed unchanged to the finder. As in forumsList, a failure
        // returns the partial document instead of an error.
        CauchoDocument doc = Xml.createDocument();
        
        try {
            Element topicsElement = doc.createElement("topics");
            doc.appendChild(topicsElement);
            Iterator topics = EJBGetter.getTopicHome().
                    findBySubectLike(keywords).iterator();
            
            while (topics.hasNext()) {
                Topic topic = (Topic) topics.next();
                boolean active = topic.getActive() &&
                        topic.getForum().getActive();
                // The "messages" attribute is the topic's subtopic count, not including the topic
                // itself.
                int msgCount = topic.getSubtopicsCount();
                
                Element topicElement = doc.createElement("topic");
                topicsElement.appendChild(topicElement);
                topicElement.setAttribute("id",
                        String.valueOf(topic.getId()));
                topicElement.setAttribute("posted",
                        Format.dateTime(topic.getPosted()));
                topicElement.setAttribute("author",
                        topic.getUser().getFullName());
                topicElement.setAttribute("subject", topic.getSubject());
                topicElement.setAttribute("messages", String.valueOf(msgCount));
                topicElement.setAttribute("viewed",
                        String.valueOf(topic.getViewed()));
                topicElement.setAttribute("status", active ?
                    STATUS_ACTIVE : STATUS_CLOSED);
            }
        } catch (Exception e) {
        }
        
        return doc;
    }

    /**
     * This method builds XML documen that represents current topic and all related subtopics.
     * In contrast to <code>topic</code> XML document does not contain body messages
     * @param topicId topic id
     * @return XML document
     * @throws Exception if the topic couldn't be found or read
     */
    public Document threadData(int topicId) throws  Exception {
        // Renders the whole thread from its root, even when topicId names a reply, and flags the
        // requested topic as current. Lookup failures propagate to the caller.
        Topic topic = EJBGetter.getTopicHome().findByPrimaryKey(topicId);
        Topic root = topic.getRoot();
        CauchoDocument doc = Xml.createDocument();
        Element threadElement = doc.createElement("thread");
        doc.appendChild(threadElement);

        collectSubtopics(threadElement, root, topic);
        return doc;        
    }

    /**
     * Builds XML for speciffied topic.
     * @param topicId topic id
     * @return XML document
     * @throws Exception if the topic couldn't be found or read
     */
    public Document topicData(int topicId) throws  Exception {
        CauchoDocument doc = Xml.createDocument();
        Topic topic = EJBGetter.getTopicHome().findByPrimaryKey(topicId);
        boolean active = topic.getActive() &&
                        topic.getForum().getActive();
        topic.getRoot();
        int msgCount = topic.getSubtopicsCount();
    
        Element topicElement = doc.createElement("topic");
        doc.appendChild(topicElement);
        topicElement.setAttribute("id",
                        String.valueOf(topic.getId()));
        topicElement.setAttribute("posted",
                        Format.dateTime(topic.getPosted()));
        topicElement.setAttribute("author",
                        topic.getUser().getFullName());
        topicElement.setAttribute("subject", topic.getSubject());
        topicElement.setAttribute("messages", String.valueOf(msgCount));
        topicElement.setAttribute("viewed",
                        String.valueOf(topic.getViewed()));
        topicElement.setAttribute("status", active ?
                STATUS_ACTIVE : STATUS_CLOSED);
        // The body goes in a CDATA section so that markup characters in the text are kept as text
        // rather than parsed as XML.
        CDATASection section = doc.createCDATASection(topic.getText());
        topicElement.appendChild(section);
        return doc;
    }

    /**
     * Builds XML document with all topic in speciffied forum
     * @param forumId forum id
     * @return XML document
     */
    public Document topicsList(int forumId) {
        // Lists only root topics of the forum; replies are reached through threadData. Unlike
        // forumsList, failures such as an unknown forumId are rethrown as EJBException.
        CauchoDocument doc = Xml.createDocument();
        
        try {
            Element topicsElement = doc.createElement("topics");
            doc.appendChild(topicsElement);
            Forum forum = EJBGetter.getForumHome().findByPrimaryKey(forumId);
            TopicHome topicHome = EJBGetter.getTopicHome();
            
            Collection topics = topicHome.findRoot(forum);
            Iterator topicIterator = topics.iterator();
            
            while (topicIterator.hasNext()) {
                Topic topic = (Topic) topicIterator.next();
                boolean active = topic.getActive() &&
                        topic.getForum().getActive();
                int msgCount = topic.getSubtopicsCount();
                
                Element topicElement = doc.createElement("topic");
                topicsElement.appendChild(topicElement);
                topicElement.setAttribute("id",
                        String.valueOf(topic.getId()));
                topicElement.setAttribute("posted",
                        Format.dateTime(topic.getPosted()));
                topicElement.setAttribute("author",
                        topic.getUser().getFullName());
                topicElement.setAttribute("subject", topic.getSubject());
                topicElement.setAttribute("messages", String.valueOf(msgCount));
                topicElement.setAttribute("viewed",
                        String.valueOf(topic.getViewed()));
                topicElement.setAttribute("status", active ?
                    STATUS_ACTIVE : STATUS_CLOSED);
            }
        } catch (Exception e) {
            throw new EJBException(e);
        }
        
        return doc;
    }

    /**
     * Update choosen forum with supplied data.
     * @param request request containing data for forum updation
     * @return updated forum
     * @throws ControlException either if forum name is not specified or forum is duplicate one or no such forum could be found
     */
    public Forum updateForum(HttpServletRequest request) throws ControlException {
        // The id is parsed first, so a missing or bad id is reported before the name is validated.
        int forumId;
        
        try {
            forumId = Integer.parseInt(request.getParameter("forumId"));
        } catch (Exception e) {
            throw new ControlException("invalid or missing forum id");
        }
        
        String name = TextProcessor.normStr(request.getParameter("name"));
        String description = TextProcessor.normStr(request.getParameter("description"));
        if ("".equals(name)) {
            throw new ControlException("forum name required");
        }
        try {
            Forum forum = null;
            try {
                forum = EJBGetter.getForumHome().findByName(name);
            } catch (FinderException fe) {
                
            }
            // The duplicate test ignores the forum being edited, so a forum can keep its own name.
            // For example, renaming forum 5 to a name that forum 5 already has passes, while the
            // same name held by forum 7 is rejected.
            if (forum != null && forum.getId() != forumId) {
                throw new ControlException("'" + name + "' is a duplicate forum name");
            }
            // A FinderException from this lookup, not from findByName, produces the "forum not
            // found" error.
            forum = EJBGetter.getForumHome().findByPrimaryKey(forumId);
            forum.setName(name);
            forum.setDescription(description);
            return forum;
        }  catch (FinderException e) {
            throw new ControlException("forum not found", e);
        }
    }

    /**
     * This method updates topic using request data.
     * @param request containing data for topic updation
     * @return updated topic
     * @throws ControlException either if topic id or subject is not specified or no such topic could be found
     */
    public Topic updateTopic(HttpServletRequest request) throws ControlException {
        int topicId;
        
        try {
            topicId = Integer.parseInt(request.getParameter("topicId"));
        } catch (Exception e) {
            throw new ControlException("invalid or missing topic id");
        }

        // Subject is validated before the topic lookup, so an empty subject is reported even for
        // an unknown topic id.
        String subject = TextProcessor.normStr(request.getParameter("subject"));
        if ("".equals(subject)) {
            throw new ControlException("subject required");
        }
        // Text goes through the same normStr and preProcess steps as in createTopic, so edited and
        // new bodies are stored in the same form.
        String text = TextProcessor.preProcess(
                TextProcessor.normStr(request.getParameter("text")));

        try {
            Topic topic = EJBGetter.getTopicHome().findByPrimaryKey(topicId);
            topic.setSubject(subject);
            topic.setText(text);
            return topic;
        }  catch (FinderException e) {
            throw new ControlException("topic not found", e);
        }
    }

}
