/*
 * Starts the applets through AppletHost with "name=value" parameters and checks what they paint,
 * reading screen pixels and moving the mouse through Screen. A @BeforeClass step writes
 * solid-colour PNGs into a temporary directory, and base() hands that directory to each applet as
 * its base. When a link is opened, the tests read host.shown, which the assertions expect to hold
 * one "URL target" string per document. Every test disposes its host in a finally block, so a
 * failed assertion does not leave an applet window open for the next test.
 */
import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import org.junit.BeforeClass;
import org.junit.Test;

import host.AppletHost;

public class AppletsTest {
  static File base;

  /**
   * Writes a PNG of the given size, filled with one colour, into base. base must be set first.
   * RecordAppletsTest sets it to its own directory before calling this.
   */
  static void image(String name, int width, int height, Color color) throws Exception {
    BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
    Graphics2D g = image.createGraphics();
    g.setColor(color);
    g.fillRect(0, 0, width, height);
    ImageIO.write(image, "png", new File(base, name));
  }

  @BeforeClass
  public static void files() throws Exception {
    // Creates a fresh directory on each run, so files from earlier runs never reach the applets.
    base = Files.createTempDirectory("applets").toFile();
    image("bg.png", 200, 100, Color.blue);
    image("enter.png", 200, 100, Color.green);
    image("down.png", 200, 100, Color.red);
  }

  static String base() {
    // Gives the directory as a URI parameter, for example "base=file:/tmp/applets123/". Relative
    // names such as "bg.png" and "two.html" resolve against it, which is why the expected URLs
    // start with base.toURI().
    return "base=" + base.toURI();
  }

  static int rgb(BufferedImage image, int x, int y) {
    // getRGB returns ARGB. Masking off the alpha byte lets the tests compare against 0xRRGGBB, so
    // opaque blue 0xFF0000FF becomes 0x0000FF.
    return image.getRGB(x, y) & 0xFFFFFF;
  }

  @Test
  public void imageMapRunsTheEffectsOfItsAreas() throws Exception {
    // The points the test later moves to fall inside these rectangles: (30,30) in area1's 10..60,
    // (100,30) in area2's 80..130, (170,30) in area3's 150..190, and (30,80) in area4's rows
    // 70..95. area4 has no effect fields at all.
    AppletHost host = AppletHost.start("ImageMap", "width=200", "height=100", base(), "image=bg.png",
      "enterImage=enter.png", "downImage=down.png",
      "area1=one,rect,one.html,null,10,10,60,60,invert,x,null,x",
      "area2=two,rect,two.html,main,80,10,130,60,outline,red,replaceimage,down",
      "area3=three,rect,three.html,null,150,10,190,60,replaceimage,enter,null,x",
      "area4=plain,rect,plain.html,null,10,70,60,95",
      "toolTips=one|First area|two|Second area|three|Third|plain|Plain area", "tipdelay=100");
    try {
      // (100,80) lies outside every area, so blue there means the applet has painted bg.png.
      Screen.waitFor(() -> rgb(Screen.capture(host.applet), 100, 80) == 0x0000FF);
      assertEquals(0x0000FF, rgb(Screen.capture(host.applet), 30, 30));
      // Entering area1 must change the pixel at (40,40) from the background blue.
      Screen.move(host.applet, 30, 30);
      Screen.waitFor(() -> rgb(Screen.capture(host.applet), 40, 40) != 0x0000FF);
      assertNotEquals(0x0000FF, rgb(Screen.capture(host.applet), 40, 40));
      // Looks for any pure white pixel as the tool-tip. It tries up to five times, leaving to
      // (70,5) and re-entering area1 with a one-second wait each time, because the tip only
      // appears after a delay.
      for (int i = 0; i < 5 && !any(Screen.capture(host.applet), 0xFFFFFF); i++) {
        Screen.move(host.applet, 70, 5);
        Screen.move(host.applet, 30, 30);
        Thread.sleep(1000);
      }
      assertTrue("tool-tip", any(Screen.capture(host.applet), 0xFFFFFF));
      // Moving to (70,5) first leaves area1, so entering area3 is seen as a new entry. area3
      // replaces the picture with enter.png, which is green.
      Screen.move(host.applet, 70, 5);
      Screen.move(host.applet, 170, 30);
      Screen.waitFor(() -> rgb(Screen.capture(host.applet), 170, 40) == 0x00FF00);
      assertEquals(0x00FF00, rgb(Screen.capture(host.applet), 175, 45));
      // (80,30) is area2's left edge, where its red outline is expected.
      Screen.move(host.applet, 140, 5);
      Screen.move(host.applet, 100, 30);
      Screen.expect(0xFF0000, () -> rgb(Screen.capture(host.applet), 80, 30));
      // While the button is held inside area2, down.png, which is red, must show at (100,30).
      Screen.robot.mousePress(java.awt.event.InputEvent.BUTTON1_DOWN_MASK);
      Screen.expect(0xFF0000, () -> rgb(Screen.capture(host.applet), 100, 30));
      // Releasing the button opens area2's link. The entry records its target as "main".
      Screen.robot.mouseRelease(java.awt.event.InputEvent.BUTTON1_DOWN_MASK);
      Screen.waitFor(() -> host.shown.size() == 1);
      assertEquals(base.toURI() + "two.html main", host.shown.get(0));
      // area4 gives no target in its definition, and the applet is expected to report "_self".
      Screen.click(host.applet, 30, 80);
      Screen.waitFor(() -> host.shown.size() == 2);
      assertTrue(host.shown.get(1).endsWith("plain.html _self"));
    } finally {
      host.dispose();
    }
  }

  @Test
  public void bannersScrollTheirMessagesAndOpenTheirUrls() throws Exception {
    // Writes a message file for the second applet, in the same brace syntax used for the
    // "messages" parameter.
    Files.write(new File(base, "more.txt").toPath(), "From the file{url=file.html}".getBytes());
    // Messages are separated by "|" and carry attributes in braces. "Hello" links to hello.html
    // and is drawn in red; "World" has no url.
    AppletHost first = AppletHost.start("Banners", "width=300", "height=60", base(),
      "messages=Hello{url=hello.html}{textColor=red}|World", "bgColor=white", "fps=30", "cpf=8", "pause=2",
      "size=30");
    try {
      // Waits until red text appears somewhere, meaning "Hello" is on screen.
      Screen.expect(true, () -> any(Screen.capture(first.applet), 0xFF0000));
      // Clicks the middle up to 30 times until a document is shown, because the message under the
      // pointer changes as the banner scrolls. The link's target is expected to be "_parent".
      for (int i = 0; i < 30 && first.shown.isEmpty(); i++)
        Screen.click(first.applet, 150, 30);
      assertEquals(base.toURI() + "hello.html _parent", first.shown.get(0));
    } finally {
      first.dispose();
    }
    // Reads its messages from msgFile, resolved against base, instead of from a parameter.
    AppletHost host = AppletHost.start("Banners", "width=300", "height=60", base(), "msgFile=more.txt", "pause=2", "fps=30", "cpf=8");
    try {
      for (int i = 0; i < 30 && host.shown.isEmpty(); i++)
        Screen.click(host.applet, 150, 30);
      assertEquals(base.toURI() + "file.html _parent", host.shown.get(0));
    } finally {
      host.dispose();
    }
  }

  /**
   * Scans column by column and returns at the first pixel of the colour, or false if none has it.
   */
  static boolean any(BufferedImage image, int color) {
    for (int x = 0; x < image.getWidth(); x++)
      for (int y = 0; y < image.getHeight(); y++)
        if (rgb(image, x, y) == color)
          return true;
    return false;
  }

  @Test
  public void theSliderBringsItsImageToTheLeftEdge() throws Exception {
    // A 60 by 40 red image, narrower than the 200-pixel applet.
    image("slide.png", 60, 40, Color.red);
    AppletHost host = AppletHost.start("wImageSlider", "width=200", "height=40", base(), "sleeptime=20",
                                       "motiontype=0", "arg1=10", "image=slide.png");
    try {
      // Waits until the image reaches the left edge. x=100 is past the image's 60 pixels, so it
      // must show the white background.
      Screen.waitFor(() -> rgb(Screen.capture(host.applet), 5, 20) == 0xFF0000);
      BufferedImage done = Screen.capture(host.applet);
      assertEquals(0xFF0000, rgb(done, 5, 20));
      assertEquals(0xFFFFFF, rgb(done, 100, 20));
    } finally {
      host.dispose();
    }
  }

  @Test
  public void ip1ShowsTheHostName() throws Exception {
    // Only checks that some blue pixel appears, meaning the applet has drawn its text.
    AppletHost host = AppletHost.start("ip1", "width=150", "height=25", base());
    try {
      Screen.expect(true, () -> any(Screen.capture(host.applet), 0x0000FF));
    } finally {
      host.dispose();
    }
  }

}
