
import java.awt.Component;
import java.awt.Point;
import java.awt.Robot;
import java.awt.event.InputEvent;
import java.awt.image.BufferedImage;

/** Mouse and screen of the display the applets run on. */
class Screen {
  static final Robot robot;
  static {
    try {
      robot = new Robot();
    } catch (Exception e) {
      throw new ExceptionInInitializerError(e);
    }
  }

  static void move(Component c, int x, int y) throws InterruptedException {
    // a newly shown window's components reach their places on the screen a moment after its layout
    java.awt.Window w = javax.swing.SwingUtilities.getWindowAncestor(c);
    Point laid = javax.swing.SwingUtilities.convertPoint(c, 0, 0, w);
    Point origin = w.getLocationOnScreen();
    laid.translate(origin.x, origin.y);
    waitFor(() -> laid.equals(c.getLocationOnScreen()));
    Point p = c.getLocationOnScreen();
    robot.mouseMove(p.x + x, p.y + y);
    robot.delay(200);
  }

  static void click(Component c) throws InterruptedException {
    click(c, c.getWidth() / 2, c.getHeight() / 2);
  }

  static void click(Component c, int x, int y) throws InterruptedException {
    move(c, x, y);
    robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
    robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
    robot.delay(100);
  }

  static BufferedImage capture(Component c) {
    robot.waitForIdle();
    Point p = c.getLocationOnScreen();
    return robot.createScreenCapture(new java.awt.Rectangle(p.x, p.y, c.getWidth(), c.getHeight()));
  }

  /** Asserts that actual comes to equal expected, once the events before have been handled. */
  static void expect(Object expected, java.util.function.Supplier<?> actual) throws InterruptedException {
    waitFor(() -> expected.equals(actual.get()));
    org.junit.Assert.assertEquals(expected, actual.get());
  }

  static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
    for (int i = 0; i < 100 && !condition.getAsBoolean(); i++)
      Thread.sleep(100);
  }
}
