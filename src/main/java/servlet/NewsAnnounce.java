/*
 * Mails the latest news digest to each subscriber due for it and echoes every digest to the
 * response. The date of the newest news item selects the subscribers. For each one the digest is
 * fetched from a plain-text or HTML template page under site.url, mailed in that format, and
 * recorded as the subscriber's noticed date. Both beans are released in nested finally blocks. Any
 * exception stops the loop and is rethrown as a ServletException.
 */
package servlet;

import com.caucho.vfs.ReadStream;
import com.caucho.vfs.Vfs;

import ejb.EJBGetter;
import ejb.MailSender;
import ejb.MailSenderException;
import ejb.SubscribeCtrlException;
import ejb.Subscriber;

import java.io.IOException;
import java.util.Date;
import java.util.Iterator;

import javax.ejb.EJBLocalObject;
import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * NewsAnnounce mails the latest news digest to the subscribers.
 */
public final class NewsAnnounce extends HttpServlet {
    private static final String SUBJECT = "AI Agent news digest";

    /**
     * Sends the digest to each subscriber due for it and echoes it to the response
     */
    public void doGet (HttpServletRequest request,
                       HttpServletResponse response)
        throws ServletException, IOException
    {
        ServletOutputStream out = response.getOutputStream();

        Date lastSent = null;

        try {
            // Any failure here leaves lastSent null, so the servlet returns with an empty
            // response.
            lastSent = EJBGetter.getNewsHome().findLast().getPosted();
        } catch (Exception e) {}

        if (lastSent == null) { return; }

        try {
            MailSender ms = EJBGetter.getMailSenderHome().create();

            try {
                Iterator it = EJBGetter.getSubscriberHome().findForAnnounce(lastSent).iterator();

                // Removed in the inner finally block, before ms is removed in the outer one.
                EJBLocalObject sc =
                    EJBGetter.getSubscribeCtrlHome().create();

                try {

                String from = System.getProperty("mail.news");

                while (it.hasNext()) {
                    Subscriber s = (Subscriber) it.next();

                    // For example, subscriber 42 with format 2 fetches site.url +
                    // "templates/announceTemplateHTML.jsp?subscriberId=42".
                    String uri = System.getProperty("site.url")
                        + "templates/announceTemplate";

                    // format 1 is plain text, format 2 is HTML
                    if (s.getFormat() == 1) {
                        uri += "Text";
                    } else if (s.getFormat() == 2) {
                        uri += "HTML";
                    } else {
                        // An unknown format ends the whole run, not just this subscriber, because
                        // the outer catch rethrows it.
                        throw new ServletException("unknown subscription format");
                    }

                    uri += ".jsp?subscriberId=" + s.getId();

                    ReadStream rs = Vfs.openRead(uri);
                    StringBuffer news = new StringBuffer();
                    String line;

                    try {
                        while ((line = rs.readLine()) != null) {
                            // Blank lines are skipped only until the first line of content; later
                            // blank lines are kept, and every line ends in CRLF.
                            if (news.length() <= 0 && "".equals(line)) { continue; }
                            news.append(line).append("\r\n");
                        }
                    } finally {
                        rs.close();
                    }

                    out.println(news.toString());

                    try {
                        if (s.getFormat() == 1) {
                            ms.sendText(from, s.getEmail(), SUBJECT,
                                        news.toString());
                        } else if (s.getFormat() == 2) {
                            ms.sendHTML(from, s.getEmail(), SUBJECT,
                                        news.toString());
                        } else {
                            throw new ServletException("unknown subscription " +
                                                       "format");
                        }
                    } catch (MailSenderException e) {
                        // A mail failure is wrapped here and wrapped again by the outer catch, so
                        // it also stops the loop.
                        throw new SubscribeCtrlException(e.getMessage(), e);
                    }

                    // Reached only after the mail was sent, so it marks the news date this
                    // subscriber has now received.
                    s.setNoticed(lastSent);
                }

                } finally {
                    sc.remove();
                }
            } finally {
                ms.remove();
            }
        } catch (Exception e) {
            // Every exception, including the ServletExceptions thrown above, is wrapped with an
            // empty message.
            throw new ServletException("", e);
        }
    }
}
