// Stand-in for the Visual Cafe component symantec.itools.awt.DirectionButton: a bevelled button
// showing an arrow, pointing left (direction 0, the default) or right (1).
package symantec.itools.awt;

import java.awt.Color;
import java.awt.Graphics;
import java.beans.PropertyVetoException;

public class DirectionButton extends ButtonBase {
  public static final int LEFT = 0;
  public static final int RIGHT = 1;
  private Color arrowColor = Color.black;
  private int direction = LEFT;

  public void setArrowColor(Color color) throws PropertyVetoException {
    arrowColor = color;
    repaint();
  }

  public void setDirection(int direction) throws PropertyVetoException {
    this.direction = direction;
    repaint();
  }

  protected void paintFace(Graphics g, int x, int y, int width, int height) {
    int cy = y + height / 2, half = Math.max(2, height / 3), left = x + width / 3, right = x + 2 * width / 3;
    g.setColor(isEnabled() ? arrowColor : Color.gray);
    if (direction == RIGHT)
      g.fillPolygon(new int[] { left, right, left }, new int[] { cy - half, cy, cy + half }, 3);
    else
      g.fillPolygon(new int[] { right, left, right }, new int[] { cy - half, cy, cy + half }, 3);
  }
}
