// Stand-in for the Visual Cafe component symantec.itools.awt.ButtonBase: a bevelled button drawn in
// AWT that fires ActionEvents when clicked.
package symantec.itools.awt;

import java.awt.AWTEventMulticaster;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyVetoException;

public abstract class ButtonBase extends Canvas {
  protected Color buttonColor = Color.lightGray;
  protected Color borderColor = Color.black;
  protected int bevel = 1;
  protected boolean pressed;
  private ActionListener listeners;

  protected ButtonBase() {
    addMouseListener(new MouseAdapter() {
      public void mousePressed(MouseEvent e) {
        if (isEnabled()) {
          pressed = true;
          repaint();
        }
      }

      public void mouseReleased(MouseEvent e) {
        if (pressed) {
          pressed = false;
          repaint();
          if (listeners != null && contains(e.getPoint()))
            listeners.actionPerformed(new ActionEvent(ButtonBase.this, ActionEvent.ACTION_PERFORMED, ""));
        }
      }
    });
  }

  public void setButtonColor(Color color) throws PropertyVetoException {
    buttonColor = color;
    repaint();
  }

  public void setBorderColor(Color color) throws PropertyVetoException {
    borderColor = color;
    repaint();
  }

  public void setBevelHeight(int height) throws PropertyVetoException {
    bevel = height;
    repaint();
  }

  public void addActionListener(ActionListener listener) {
    listeners = AWTEventMulticaster.add(listeners, listener);
  }

  public void paint(Graphics g) {
    int w = getWidth(), h = getHeight();
    g.setColor(buttonColor);
    g.fillRect(0, 0, w, h);
    for (int i = 0; i < bevel; i++)
      g.draw3DRect(i, i, w - 1 - 2 * i, h - 1 - 2 * i, !pressed);
    g.setColor(borderColor);
    g.drawRect(0, 0, w - 1, h - 1);
    paintFace(g, bevel, bevel, w - 2 * bevel, h - 2 * bevel);
  }

  /** Draws what the button shows inside its bevel. */
  protected abstract void paintFace(Graphics g, int x, int y, int width, int height);
}
