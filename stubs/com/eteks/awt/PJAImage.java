// Stand-in for the PJA toolkit's com.eteks.awt.PJAImage: an off-screen RGB image, drawn by Java2D.
package com.eteks.awt;

import java.awt.image.BufferedImage;

public class PJAImage {
  final BufferedImage image;

  public PJAImage(int width, int height) {
    image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
  }

  public PJAGraphics getGraphics() {
    return new PJAGraphics(image.createGraphics());
  }

  /** The pixels, for the encoders. */
  public BufferedImage getImage() {
    return image;
  }
}
