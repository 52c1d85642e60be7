package servlet;

import ejb.EJBGetter;
import ejb.Topic;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.ejb.FinderException;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * FileServlet checks whether the current session has permission to access an
 * uploaded file and forwards the request to the default
 * com.caucho.server.http.FileServlet when ok.
 */
public class FileServlet extends com.caucho.server.http.FileServlet {
    /**
     * Handles file download assuring that only users with permission to view
     * the forum topic can get it, and sets Content-Type to
     * application/octet-stream.
     *
     * @param request Servlet request
     * @param response Servlet response
     */
    public void service (ServletRequest request, ServletResponse response)
        throws ServletException, IOException
    {
        int id = -1;

        HttpServletRequest req = (HttpServletRequest)request;
        HttpServletResponse resp = (HttpServletResponse) response;
        Matcher m = Pattern.compile("^/([0-9]+)/.*$").matcher(req.getPathInfo() == null ? "" : req.getPathInfo());

        if (m.matches()) {
            try {
                id = Integer.parseInt(m.group(1));
            } catch (Exception e) {}
        }

        Topic topic = null;

        try {
            topic = EJBGetter.getTopicHome().findByPrimaryKey(id);
        } catch (FinderException e) {}

        if (topic == null) {
            resp.sendError(404);
            return;
        }

        if (topic.getForum().getCurrentPrivilege() < 1) {
            resp.sendError(403);
            return;
        }

        response.setContentType("application/octet-stream");
        super.service(request, response);
    }
}
