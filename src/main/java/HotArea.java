/*
 * A clickable region of an ImageMap, held as a Polygon or as a Rectangle used as a rectangle or
 * circle depending on type. checkEnter and checkExit act only when mouseInside changes: they
 * update the status line and tip, switch the map's activeArea, and start or stop effects drawn
 * into the map's offImage.
 */
import java.awt.Graphics;
import java.awt.Polygon;
import java.awt.Rectangle;

class HotArea {
	boolean mouseInside=false;
	ImageMap theMap;
	String name;
	Object geometry; 
	byte type;
	String destination;	/* URL */
	String targetFrame;
	// Area that was active before this one
	HotArea lastActive;
	String   tip;
	String enterEffectName,enterEffectParams;
	String downEffectName,downEffectParams;
	ImageEffect enterEffect;
	ImageEffect downEffect;

	static final byte HOT_AREA_RECT = 1;
	static final byte HOT_AREA_OVAL = 2;
	static final byte HOT_AREA_POLY = 3;

	public boolean inside(int x, int y) {
		if (type == HOT_AREA_POLY) {
			return ((Polygon) geometry).inside (x, y);
		} else {
			Rectangle r = (Rectangle) geometry;
			boolean ins = r.inside(x, y);
			if(ins && type==HOT_AREA_OVAL) {
				// Circle, not ellipse
				double radius=r.width/2.0;
				// Distance from origin squared
				double len2=(r.x+radius-x)*(r.x+radius-x)+(r.y+radius-y)*(r.y+radius-y);
				// Height is ignored: a rectangle at (0,0) of width 10 gives radius 5 and centre
				// (5,5); point (9,9) lies in the rectangle but 16+16=32 is not below 25, so it
				// misses.
				return len2<radius*radius;
			}
			else
				return ins;
		}
	}
	
	public void checkEnter() {
		if (mouseInside == false) {
			mouseInside = true;

			/*
			** Set the URL in the status line
			**
			*/
			if(destination!=null) {
				theMap.showStatus(destination);
			}
			
			/* deal with tip */
			lastActive=theMap.activeArea;
			// The saved area is restored as activeArea by checkExit.
			theMap.activeArea=this;
			
			if (enterEffect != null) {
				Graphics off = theMap.offImage.getGraphics();
				enterEffect.start(this, off);
				off.dispose();
			}
			// The press effect is replayed only when this area is the map's downTarget.
			if (this == theMap.downTarget && downEffect != null) {
				Graphics off = theMap.offImage.getGraphics();
				downEffect.start(this, off);
				off.dispose();
			}

			/*
			** Now copy the picture to the screen
			*/

			Graphics screen = theMap.getGraphics();
			// Effects draw only into offImage, so this copy is what makes them visible.
			screen.drawImage(theMap.offImage, 0, 0, null);
			screen.dispose();
				 
			theMap.setTip(tip);
		}
	}

	public void checkExit() {
		if (mouseInside) {
			mouseInside = false;
	
	
			/*
			** Clear the status line
			**
			*/
			theMap.showStatus("");

			/* deal with tips */
			theMap.activeArea=lastActive;
			// Runs after activeArea is restored to the area that was active before this one.
			theMap.clearTip();

			if (enterEffect != null)
				enterEffect.stop(this);
			// Mirrors checkEnter: the press effect is stopped only for the area that is
			// downTarget.
			if (theMap.downTarget == this && downEffect != null)
				downEffect.stop(this);
		}
	}


}
