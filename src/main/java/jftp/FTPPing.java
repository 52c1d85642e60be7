/*
 * Checks whether a TCP connection to the given host and port opens within ten seconds.
 */
package jftp;

import java.net.InetSocketAddress;
import java.net.Socket;

public class FTPPing {
    private String host;
    private int port;

    public FTPPing (String host, int port) {
	this.host = host;
	this.port = port;
    }

    public boolean ping () {
	Socket socket = new Socket();

	try {
	    // Any failure, such as a refused connection or an unknown host, gives false, and the
	    // socket is closed either way.
	    socket.connect(new InetSocketAddress(host, port), 10000);
	    return true;
	} catch (Exception e) {
	    return false;
	} finally {
	    try { socket.close(); } catch (Exception e) {}
	}
    }
}
