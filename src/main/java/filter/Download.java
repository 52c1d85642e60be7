/*
 * Gates file downloads behind a registered name and email, held per session in a download-control
 * bean. For each request doFilter finds the bean through getDownloadCtrl, redirects to the
 * download form when there is none, and otherwise disables caching and passes the request on. When
 * fromStart sees a request for the file's first byte, it refreshes the name and email cookies and
 * records the download. Each request from a User-Agent matching the given prefix skips all of
 * this. All other work runs while holding the session's lock.
 */
package filter;

import com.caucho.util.URLUtil;

import ejb.DownloadCtrl;
import ejb.EJBGetter;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import util.CookieUtil;
import util.TextProcessor;

public class Download implements Filter {
    private static final String C_NAME = "download-name";
    private static final String C_EMAIL = "download-email";

    /**
     * In seconds: 30*24*3600 = 2,592,000, so the cookies last thirty days.
     */
    private static int MAX_COOKIE_AGE = 30*24*3600;

    /**
     * Destroyed method for the Filter
     */
    public void destroy () {}

    /**
     * doFilter method for the Filter (called for each request)
     */
    public void doFilter (ServletRequest request, ServletResponse response, FilterChain chain)
        throws ServletException, IOException
    {
        HttpServletRequest req = (HttpServletRequest)request;
        String ua = req.getHeader("User-Agent");

        if (ua != null && ua.matches("^AIAgent.*")) {
            chain.doFilter(request, response);
            return;
        }

        HttpServletResponse resp = (HttpServletResponse)response;

        synchronized (req.getSession()) {
            // The normalised, URL-encoded request URI is used both as the form's file parameter
            // and as the name recorded for the download.
            String name = URLUtil.encodeURL(TextProcessor.normStr(req.getRequestURI()));
            DownloadCtrl dc = (DownloadCtrl)getDownloadCtrl(req);

            // Having no bean means no session bean and no complete cookie pair, or a failed bean
            // creation; the visitor must fill in the form first.
            if (dc == null) {
                resp.sendRedirect(System.getProperty("site.url")
                                  + "download_form.jsp?file=" + name);
                return;
            }

            resp.setDateHeader("Expires", 0);
            resp.setHeader("Cache-Control", "no-cache, must-revalidate");
            resp.setHeader("Pragma", "no-cache");

            // Only requests that start at byte zero are counted, so resumed or chunked fetches of
            // the same file are not registered again.
            if (fromStart(req)) {
                Cookie c = new Cookie(C_NAME, dc.getName());
                c.setMaxAge(MAX_COOKIE_AGE);
                resp.addCookie(c);

                c = new Cookie(C_EMAIL, dc.getEmail());
                c.setMaxAge(MAX_COOKIE_AGE);
                resp.addCookie(c);

                dc.registerDownload(name, request.getRemoteAddr());
            }

            chain.doFilter(request, response);
        }
    }

    private boolean fromStart (HttpServletRequest req) {
        String r = req.getHeader("Range");
        if (r == null) { r = req.getHeader("Request-Range"); }

        // With no range header the whole file is requested; for example "bytes=0-1023" counts as a
        // start, while "bytes=500-" does not.
        if (r == null) { return true; }
        return r.startsWith("bytes=0-");
    }

    private DownloadCtrl getDownloadCtrl (HttpServletRequest req) {
        HttpSession sess = req.getSession();
        DownloadCtrl dc = (DownloadCtrl) sess.getAttribute("downloadCtrl");

        if (dc != null) { return dc; }

        // Both cookies must be present to rebuild the bean; if either is missing the method
        // returns null.
        String name = CookieUtil.getString(req, C_NAME);
        String email = CookieUtil.getString(req, C_EMAIL);

        if (name != null && email != null) {
            try {
                dc = EJBGetter.getDownloadCtrlHome().create(name, email);
                synchronized (sess) {
                    sess.setAttribute("downloadCtrl", dc);
                }
            } catch (Exception e) {
                // A failed bean creation yields null, which sends the caller to the form.
                e.printStackTrace();
                dc = null;
            }
        }

        return dc;
    }

    /**
     * Init method for this filter
     */
    public void init (FilterConfig config) throws ServletException {}
}
