// Stand-in for the Visual Cafe component symantec.itools.awt.ImageButton: a bevelled button showing
// the image at a URL, centred (style 1) or scaled to fit (style 2).
package symantec.itools.awt;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.Toolkit;
import java.beans.PropertyVetoException;
import java.net.URL;

public class ImageButton extends ButtonBase {
  private Image image;
  private int style = 2;

  public void setImageURL(URL url) throws PropertyVetoException {
    image = url == null ? null : Toolkit.getDefaultToolkit().getImage(url);
    repaint();
  }

  public void setImageStyle(int style) throws PropertyVetoException {
    this.style = style;
    repaint();
  }

  protected void paintFace(Graphics g, int x, int y, int width, int height) {
    if (image == null)
      return;
    if (style == 1) {
      int w = image.getWidth(this), h = image.getHeight(this);
      if (w > 0 && h > 0)
        g.drawImage(image, x + (width - w) / 2, y + (height - h) / 2, this);
    } else {
      g.drawImage(image, x, y, width, height, this);
    }
  }
}
