/*
 * Highlights a hot area by drawing its outline in a color that the image map parses from the
 * effect's argument string.
 */
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Polygon;
import java.awt.Rectangle;

class outline extends ImageEffect {
    Color outlineColor;
    
    public void init(ImageMap im, String args) {
	// The color is fixed once here, and start uses it for every outline.
	outlineColor = im.convertColor(args);
    }

    public void start(HotArea ha, Graphics g) {
	g.setColor(outlineColor);
	// Codes 1 and 2 read the geometry as a Rectangle and code 3 reads it as a Polygon; any other
	// code draws nothing.
	switch (ha.type) {
	case 1: // rectangle
	    Rectangle r = (Rectangle) ha.geometry;
	    g.drawRect(r.x, r.y, r.width, r.height);
	    break;
	case 2: // oval
	    r = (Rectangle) ha.geometry;
	    g.drawOval(r.x, r.y, r.width, r.height);
	    break;
	case 3: // polygon
	    g.drawPolygon((Polygon) ha.geometry);
	    break;
	}
    }
}
