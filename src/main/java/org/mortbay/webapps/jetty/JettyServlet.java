/*
 * Serves static resources found under the servlet path, either wrapped in a page layout or
 * streamed as they are. getLastModified resolves the resource and stores it in the request
 * attribute "JettyResource". doGet reuses that stored resource and resolves it again only when the
 * attribute is absent. Modification times are never reported earlier than __minModTime, the time
 * this class was loaded.
 */
package org.mortbay.webapps.jetty;

import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.mortbay.html.Include;
import org.mortbay.util.Code;
import org.mortbay.util.IO;
import org.mortbay.util.Resource;

/* ------------------------------------------------------------ */
/** This is the "WebApps" servlet, which is for serving
 * HTML with includes and templates.
 */
public class JettyServlet extends HttpServlet
{

    /* ------------------------------------------------------------ */
    public static long __minModTime=System.currentTimeMillis();

    /* ------------------------------------------------------------ */
    public void doGet(HttpServletRequest request,
                      HttpServletResponse response)
         throws ServletException, IOException
    {
        String servletPath=request.getServletPath();
        // Reuses the resource stored by getLastModified, which HttpServlet calls before doGet for
        // GET requests, so the lookup is not repeated.
        Resource resource=(Resource)request.getAttribute("JettyResource");
        if (resource==null)
            resource=Resource.newResource(
                getServletContext().getResource(servletPath));
        
        if (resource==null || !resource.exists())
        {
            response.sendError(404);
            return;
        }
        
        Code.debug("Resource=",resource);
        
        JettyPage jettyPage=new JettyPage(request.getContextPath(),servletPath);

        // A path that maps to a page section gets the resource included as HTML inside the page
        // layout; any other path gets the raw bytes with the type that the context reports for the
        // file name.
        if (jettyPage.getSection()!=null)
        {
            response.setContentType("text/html");     
            jettyPage.add(new Include(resource.getInputStream()));
            PrintWriter pout=response.getWriter();
            jettyPage.write(pout);
        }
        else
        {        
            String mime_type=getServletContext().getMimeType(resource.getName());
            if (mime_type!=null)
                response.setContentType(mime_type);
            // A length of zero or less leaves Content-Length unset.
            if (resource.length()>0)
                response.setContentLength((int)resource.length());            
            InputStream in=resource.getInputStream();
            try
            {
                IO.copy(in,response.getOutputStream());
            }
            finally
            {
                in.close();
            }
        }
    }

    /* ------------------------------------------------------------ */
    public long getLastModified(HttpServletRequest request)
    {
        long lm=-1;
        try{
            String pathInfo=request.getServletPath();
            Resource resource =
                Resource.newResource(getServletContext().getResource(pathInfo));    
            request.setAttribute("JettyResource",resource);

            if (resource!=null && resource.exists())
            {
                lm=resource.lastModified();
                // For example, a file dated a year ago reports the class load time instead, so no
                // client sees a time earlier than this servlet's start.
                if (lm<__minModTime)
                    lm=__minModTime;
            }
        }
        catch(Exception e)
        {
            // Any failure leaves -1, which tells HttpServlet that no modification time is known.
            Code.ignore(e);
        }
        return lm;
    }
}
