// Stand-in for the Visual Cafe component symantec.itools.multimedia.ScrollingText: a marquee that
// scrolls its messages from right to left, one after the other.
package symantec.itools.multimedia;

import java.awt.Canvas;
import java.awt.Graphics;
import java.beans.PropertyVetoException;

public class ScrollingText extends Canvas implements Runnable {
  private String[] messages = {};
  private int current;
  private int offset = -1;
  private Thread thread;

  public void setMessageList(String[] messages) throws PropertyVetoException {
    this.messages = messages;
    current = 0;
    offset = -1;
  }

  public void addNotify() {
    super.addNotify();
    if (thread == null) {
      thread = new Thread(this, "ScrollingText");
      thread.setDaemon(true);
      thread.start();
    }
  }

  public void removeNotify() {
    thread = null;
    super.removeNotify();
  }

  public void run() {
    while (thread == Thread.currentThread()) {
      offset -= 2;
      repaint();
      try {
        Thread.sleep(40);
      } catch (InterruptedException e) {
        return;
      }
    }
  }

  public void paint(Graphics g) {
    if (messages.length == 0)
      return;
    String message = messages[current];
    int width = g.getFontMetrics().stringWidth(message);
    if (offset < -width) {
      current = (current + 1) % messages.length;
      offset = getWidth();
      message = messages[current];
    }
    g.setColor(getForeground());
    g.drawString(message, offset, (getHeight() + g.getFontMetrics().getAscent()) / 2);
  }
}
