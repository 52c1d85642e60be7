package servlet;

import java.util.Enumeration;
import java.util.Properties;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;

/**
 * Load servlet copies its init parameters into the system properties
 */
public final class Load extends HttpServlet {
    /**
     * Stores the init parameters and the application path ("app.path")
     */
    public void init (ServletConfig config) throws ServletException {
        super.init(config);

        Properties props = System.getProperties();

        Enumeration params = config.getInitParameterNames();

        while (params.hasMoreElements()) {
            String name = (String) params.nextElement();
            props.setProperty(name, config.getInitParameter(name));
        }

        props.setProperty("app.path", getServletContext().getRealPath("/"));

        System.setProperties(props);
    }
}
