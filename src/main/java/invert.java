/*
 * Highlights a hot area by filling its shape in XOR mode against white, so black and white pixels
 * swap and painting the same shape again restores them.
 */
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Polygon;
import java.awt.Rectangle;

class invert extends ImageEffect {
    public void start(HotArea ha, Graphics g) {
	g.setColor(Color.black);
	g.setXORMode(Color.white);
	// Type codes other than 1, 2 or 3 draw nothing.
	switch (ha.type) {
	case 1: // rectangle
	    Rectangle r = (Rectangle) ha.geometry;
	    g.fillRect(r.x, r.y, r.width, r.height);
	    break;
	case 2: // oval
	    r = (Rectangle) ha.geometry;
	    g.fillOval(r.x, r.y, r.width, r.height);
	    break;
	case 3: // polygon
	    g.fillPolygon((Polygon) ha.geometry);
	    break;
	}
    }
}
