// Stand-in for Acme's GIF encoder: writes a PJAImage as a GIF, by javax.imageio's GIF writer.
package Acme.JPM.Encoders;

import java.io.IOException;
import java.io.OutputStream;

import javax.imageio.ImageIO;

import com.eteks.awt.PJAImage;

public class GifEncoderNoCM {
  private final PJAImage image;
  private final OutputStream out;

  public GifEncoderNoCM(PJAImage image, OutputStream out) {
    this.image = image;
    this.out = out;
  }

  public void encode() throws IOException {
    if (!ImageIO.write(image.getImage(), "gif", out))
      throw new IOException("no GIF writer");
  }
}
