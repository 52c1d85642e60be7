import java.applet.Applet;
import java.awt.Graphics;
import java.awt.Image;

/**
 * An applet that paints off-screen and then copies the picture, so that
 * a repaint does not clear the screen first and flicker.
 */
public class NoFlickerApplet extends Applet {
	private Image offImage;

	public void update(Graphics g) {
		int w = size().width, h = size().height;
		if (offImage == null || offImage.getWidth(this) != w || offImage.getHeight(this) != h)
			offImage = createImage(w, h);
		Graphics off = offImage.getGraphics();
		paint(off);
		off.dispose();
		g.drawImage(offImage, 0, 0, this);
	}
}
