package ejb;

import javax.ejb.EJBLocalObject;
import javax.servlet.http.HttpServletRequest;

import org.w3c.dom.Document;

/**
 * Forum control EJB. This session bean functinality is to provide forum beans
 * manipulation api.
 */
public interface ForumCtrl extends EJBLocalObject {
    /**
     * This method creates new forum using request parameters.
     * Creates new forum using request parameters. Request must have "name" and
     * "description" paramaters.
     * @param request http request with data
     * @throws ControlException either if forum name is not specified or its a dublicate one
     * @return newly created forum
     */
    Forum createForum(HttpServletRequest request) throws ControlException;
    
    /**
     * This method creates new topic using request parameters.
     * Request must have "topicId" or "forumId", "subject" and "text" paramaters.
     * @param request http request with data
     * @throws ControlException either if forum name or topic subject is not specified or forum or topic doesn't exist or topic is inactive
     * @return newly created topic
     */
    Topic createTopic(HttpServletRequest request) throws ControlException;
    
    /**
     * Builds XML document with all registered forums. No checks are done.
     * @return all registered forums XML document
     */
    Document forumsList();
    
    /**
     * Builds XML document representing resulting threads.
     * @param keywords keywords used for search.
     * @return search result
     */
    Document searchResult(String keywords);
    /**
     * This method builds XML document that represents current topic and all related subtopics.
     * In contrast to <code>topic</code> XML document does not contain body messages
     * @param topicId topic id
     * @return XML document
     * @throws Exception if the topic couldn't be found or read
     */
    Document threadData(int topicId) throws  Exception;
    /**
     * Builds XML for speciffied topic. This method is used for viewing all information relates stored in topic, except subtopics
     * @param topicId topic id
     * @return XML document
     * @throws Exception if the topic couldn't be found or read
     */
    Document topicData(int topicId) throws  Exception;
    /**
     * Builds XML document with all topic in speciffied forum
     * @param forumId forum id
     * @return topics in forum XML document
     */
    Document topicsList(int forumId);
    
    /**
     * Updates existing forum parameters using request parameters. Request must have "name" and "description" paramaters.
     * @param request http request with data
     * @throws ControlException either if forum name is not specified or its a dublicate one
     * @return updated forum
     */
    Forum updateForum(HttpServletRequest request) throws ControlException ;
    
    /**
     * This method updates existing topic using request parameters.
     * @param request http request with data
     * @throws ControlException either if topic id or subject is not specified or topic doesn't exist
     * @return updated topic
     */
    Topic updateTopic(HttpServletRequest request) throws ControlException;
}
