
/*
 * Drives the calculator twice with the same key sequence: once as an applet and once through main,
 * where it opens its own "Calculator" frame. Each key is an AWT Button found by its label, and the
 * result is read from the first TextField.
 */
import static org.junit.Assert.*;

import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.TextField;

import org.junit.Test;

import host.AppletHost;

public class CalculatorTest {
  /**
   * Searches depth-first, including nested containers, and returns the first Button whose label
   * matches. It returns null if there is none.
   */
  static Component find(Container c, String label) {
    for (Component child : c.getComponents()) {
      if (child instanceof Button && ((Button) child).getLabel().equals(label))
        return child;
      if (child instanceof Container) {
        Component found = find((Container) child, label);
        if (found != null)
          return found;
      }
    }
    return null;
  }

  /**
   * Unlike find, it only looks at direct children.
   */
  static TextField display(Container c) {
    for (Component child : c.getComponents())
      if (child instanceof TextField)
        return (TextField) child;
    return null;
  }

  /**
   * keys is split on spaces, so "1/x" counts as a single key. expect waits until the display text
   * equals result.
   */
  static void press(Container calculator, String keys, String result) throws Exception {
    for (String key : keys.split(" "))
      Screen.click(find(calculator, key));
    Screen.expect(result, display(calculator)::getText);
  }

  static void compute(Container calculator) throws Exception {
    // Operations chain from left to right: 12.5 * 4 = 50, and 50 - 3 = 47, shown as "47.0".
    press(calculator, "1 2 . 5 * 4 - 3 =", "47.0");
    press(calculator, "clr", "0");
    // After "clr", the 1/x key applied to 4 gives 0.25.
    press(calculator, "4 1/x", "0.25");
  }

  @Test
  public void theAppletComputes() throws Exception {
    AppletHost host = AppletHost.start("Calculator", "width=200", "height=220");
    try {
      compute(host.applet);
    } finally {
      host.dispose();
    }
  }

  @Test
  public void theProgramComputes() throws Exception {
    // main opens its frame itself. The loop keeps the last visible frame whose title is
    // "Calculator".
    Calculator.main(new String[0]);
    Frame frame = null;
    for (Frame f : Frame.getFrames())
      if (f.isVisible() && f.getTitle().equals("Calculator"))
        frame = f;
    try {
      // Assumes the calculator is the frame's first component.
      compute((Container) frame.getComponent(0));
    } finally {
      frame.dispose();
    }
  }
}
