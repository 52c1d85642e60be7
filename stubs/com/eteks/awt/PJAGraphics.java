// Stand-in for the PJA toolkit's com.eteks.awt.PJAGraphics: draws on a PJAImage through Java2D.
package com.eteks.awt;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

public class PJAGraphics {
  private final Graphics2D g;

  PJAGraphics(Graphics2D g) {
    this.g = g;
    g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
  }

  public void setFont(String name, int style, int size) {
    g.setFont(new Font(name, style, size));
  }

  /** The width of s in the current font, in pixels. */
  public int getStringWidth(String s) {
    return g.getFontMetrics().stringWidth(s);
  }

  public void setColor(Color color) {
    g.setColor(color);
  }

  public void fillRect(int x, int y, int width, int height) {
    g.fillRect(x, y, width, height);
  }

  public void drawString(String s, int x, int y) {
    g.drawString(s, x, y);
  }

  public void drawRoundRect(int x, int y, int width, int height, int arcWidth, int arcHeight) {
    g.drawRoundRect(x, y, width, height, arcWidth, arcHeight);
  }
}
