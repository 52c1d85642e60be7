/*
 * Highlights a hot area by copying part of the map's enter or down image onto the map's off-screen
 * image. init parses the argument string once into a source rectangle and a destination point, or
 * leaves doDefault set. start then draws the copy. Under the default it uses the area's own
 * bounding rectangle, so the replacement covers exactly the area's box.
 */
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.util.StringTokenizer;

class replaceimage extends ImageEffect {
    int srcX, srcY, srcW, srcH, dstX, dstY;
    Image newImage;
    /**
     * Stays true unless all six numbers parse, which makes start use the hot area's bounds.
     */
    boolean doDefault = true;
    
    public void init(ImageMap im, String args) {
	StringTokenizer st = new StringTokenizer(args,"|");
	if (st.countTokens()<1) {
	    System.out.println("Incorrect number of arguments for 'replaceimage' effect, need 1 or 7 have 0");
	    System.out.println(args);
	    return;
	}
	// Any first token other than enter, compared case-insensitively, selects downImage.
	if (st.nextToken().equalsIgnoreCase("enter")) {
	    if (im.enterImage == null) {
		System.out.println("Error: No enterImage parameter specified");
	    } else {
		newImage = im.enterImage;
	    }
	} else {
	    if (im.downImage == null) {
		System.out.println("Error: No downImage parameter specified");
	    } else {
		newImage = im.downImage;
	    }
	}
	if (st.countTokens() == 0) {
	    return;
	}
	// countTokens counts only the tokens left after the image choice, hence the +1 in the message;
	// "down|1|2|3" has 3 left and reports 4.
	if (st.countTokens() != 6) {
	    System.out.println("Incorrect number of arguments for 'replaceimage' effect, need 1 or 7 have "+
			       (st.countTokens()+1));
	    System.out.println("Arguments given: "+args);
	    return;
	}
	try {
	    srcX = Integer.parseInt(st.nextToken());
	    srcY = Integer.parseInt(st.nextToken());
	    srcW = Integer.parseInt(st.nextToken());
	    srcH = Integer.parseInt(st.nextToken());
	    dstX = Integer.parseInt(st.nextToken());
	    dstY = Integer.parseInt(st.nextToken());
	    doDefault = false;
	} catch (Exception e) {
	    System.out.println("Could not translate all parameters after the image to integers: "+args);
	    System.out.println("Using default replacement of entire rectangle instead");
	    System.out.println(args);
	    return;
	}
    }

    public void start(HotArea ha, Graphics g) {
	if (newImage == null) return;
	
	// Draw onto the map's off-screen image
	g = ha.theMap.offImage.getGraphics();

	if (doDefault) {
	    Rectangle r;
	    if (ha.type == 3) {
		r = ((Polygon) ha.geometry).getBoundingBox();
	    } else {
		r = (Rectangle) ha.geometry;
	    }
	    srcX = r.x;
	    srcY = r.y;
	    srcW = r.width;
	    srcH = r.height;
	    dstX = srcX;
	    dstY = srcY;
	}
	// Clips to the destination box and offsets the image so its pixel (srcX, srcY) lands at (dstX,
	// dstY); source 10,20 and destination 50,60 draw the image at 40,40.
	g.clipRect(dstX,dstY,srcW,srcH);
	g.drawImage(newImage,dstX-srcX,dstY-srcY,null);
	// Disposes only the off-screen graphics created above; the g passed in is never drawn on.
	g.dispose();
    }
}
