/*
 * Requests captions as /btn/<caption>.gif and checks that each answer is a 20-pixel-high GIF with
 * set colours and readable caption pixels, the same bytes on a repeat request, and a width that
 * grows with the caption.
 */
package servlet;

import static org.junit.Assert.*;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.util.Arrays;

import javax.imageio.ImageIO;

import org.junit.Test;

import host.Http;

public class ButtonTest {
  @Test
  public void buttonsAreDrawnAsGifsOfTheirCaptions() throws Exception {
    Http http = new Http();
    for (String caption : new String[] { "Submit", "GO!", "New_topic" }) {
      http.get("/btn/" + caption + ".gif");
      assertEquals("image/gif", http.type);
      byte[] first = http.bytes;
      BufferedImage image = ImageIO.read(new ByteArrayInputStream(first));
      assertEquals(20, image.getHeight());
      assertTrue(image.getWidth() >= 77);
      // getRGB gives ARGB, so the mask drops the alpha byte before comparing; (3, 10) is near the
      // left edge, halfway down the 20 rows.
      assertEquals(0xFF7F00, image.getRGB(3, 10) & 0xFFFFFF);
      assertEquals(0xFFDD00, image.getRGB(image.getWidth() / 2, 0) & 0xFFFFFF);
      boolean text = false;
      for (int x = 0; x < image.getWidth(); x++)
        text |= (image.getRGB(x, 10) & 0xFFFFFF) == 0xFFEBD9;
      assertTrue(caption, text);
      http.get("/btn/" + caption + ".gif");
      // The repeated request must give a byte-identical GIF, so drawing the same caption has to be
      // deterministic.
      assertTrue(Arrays.equals(first, http.bytes));
    }
    http.get("/btn/New_topic.gif");
    int wide = ImageIO.read(new ByteArrayInputStream(http.bytes)).getWidth();
    http.get("/btn/A_much_longer_caption_than_the_others.gif");
    // A longer caption must give a wider image than New_topic, so width follows the caption rather
    // than staying at a fixed minimum.
    assertTrue(ImageIO.read(new ByteArrayInputStream(http.bytes)).getWidth() > wide);
  }
}
