// Stand-in for Resin 2's com.caucho.server.http.FileServlet: serves the web app's static files, by
// Jetty's DefaultServlet.
package com.caucho.server.http;

public class FileServlet extends org.eclipse.jetty.servlet.DefaultServlet {
}
