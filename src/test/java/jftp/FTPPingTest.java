/*
 * Checks that FTPPing reports true while a ServerSocket on a free local port listens, and false
 * once that socket is closed.
 */
package jftp;

import static org.junit.Assert.*;

import java.net.ServerSocket;

import org.junit.Test;

public class FTPPingTest {
  @Test
  public void pingAnswersWhetherAPortListens() throws Exception {
    int port;
    try (ServerSocket server = new ServerSocket(0)) {
      port = server.getLocalPort();
      assertTrue(new FTPPing("localhost", port).ping());
    }
    assertFalse(new FTPPing("localhost", port).ping());
  }
}
