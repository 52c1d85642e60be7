/*
 * Displays a background image with clickable hot areas that are read from applet parameters named
 * area1, area2 and so on. Each area can run ImageEffect objects when the mouse enters it or
 * presses it, and can show a tooltip once the mouse rests. init only queues images. start launches
 * a timer thread whose run method waits for the background image, repaints, and then loops showing
 * tooltips. update calls delayedInit once the background has loaded; delayedInit builds the
 * double-wide offscreen image and the areas. Mouse handlers dispatch to each HotArea, and mouseUp
 * opens the pressed area's destination through the applet context.
 */
import java.applet.Applet;
import java.awt.Color;
import java.awt.Event;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.StringTokenizer;
import java.util.Vector;

public class ImageMap extends Applet implements Runnable {

    // images for display
    Image backgroundImg;
    /**
     * Twice the applet width: the left half is what gets shown, and the right half holds the
     * pixels hidden under the current tooltip so clearTip can put them back.
     */
    Image offImage;
    /**
     * Created in delayedInit, which draws the background into it.
     */
    Graphics offGraphic;

    // hot areas
    HotArea []areas;
    HotArea activeArea; // the one the mouse is inside
    /**
     * Set by mouseDown and cleared by every mouseUp; a link is followed only if this still equals
     * activeArea on release.
     */
    HotArea downTarget; // the one clicked on

    Color bgColor;

    /**
     * Defaults to "|" in delayedInit; it splits polygon coordinate lists and the toolTips
     * parameter.
     */
    String separator; // separator between parameters

    Image enterImage; // image for mouse entering a hot area
    Image downImage; // image for mouse clicked on a hot area

    String displayString; // string to put in the tip

    /**
     * ID 0 holds the background image, which run and update poll; ID 1 holds the optional enter
     * and down images.
     */
    MediaTracker tracker = new MediaTracker(this);

    /**
     * Last cursor position seen by mouseMove, used to place the tooltip.
     */
    private int lastMouseX, lastMouseY;
    /**
     * False while the timer thread is still waiting for the mouse to rest.
     */
    private boolean tipOn = false;
    private Thread timerThread;

    /**
     * Timestamp of the last move event, compared by run against the time taken before each sleep.
     */
    private long lastMoveTime;
    /**
     * When clearTip last removed a tip; setTip uses it to decide whether to wait again.
     */
    private long clearTime;
    private FontMetrics fontInfo;
    /**
     * Null while no tip is drawn.
     */
    Rectangle tipRect;
    Color tipColor = Color.black;
    Color tipBgColor = Color.white;
    Font tipFont;

    /**
     * Milliseconds the mouse must rest before a tip shows; the tipdelay parameter can override it.
     */
    private long WAIT_TIME = 250;
    /**
     * Window in milliseconds after a clear during which a new tip may appear without a fresh wait.
     */
    private long KEEP_ON_TIME = 250;

    /**
     * Timestamp of the newest event handled, used by handleEvent to drop older ones.
     */
    long lastEventTime;

    /**
     * Only queues image loading and reads colours; the areas are parsed later in delayedInit, once
     * the background is available.
     */
    public void init() {

        // get the background image
        backgroundImg = getImage(getDocumentBase(),getParameter("image"));
        tracker.addImage(backgroundImg,0);

        // get the background color
        String s = getParameter("bgColor");
        if (s == null) {
            bgColor = getBackground();
        } else {
            bgColor = convertColor(s);
        }
        setBackground(bgColor);

        Color c;

        // allow the ability to change the two images from the browser
        // get the Image to use after the mouse has entered a hot area
        s = getParameter("enterImage");
        // A missing or empty parameter means no image.
        if (s == null)
            enterImage = null;
        else if (s.equals(""))
            enterImage = null;
        else {
            enterImage = getImage(getDocumentBase(),s);
            tracker.addImage(enterImage,1);
            c = null;
        }

        // get the Image to use after the mouse has been clicked on a hot area
        s = getParameter("downImage");
        if (s == null)
            downImage = null;
        else if (s.equals(""))
            downImage = null;
        else {
            downImage = getImage(getDocumentBase(),s);
            tracker.addImage(downImage,1);
            c = null;
        }

        // Passing true starts loading the ID 1 images without blocking.
        tracker.checkID(1,true);
    }


    /**
     * A fresh timer thread is created on each start, and stop ends it.
     */
    public void start() {
        timerThread = new Thread(this);
        timerThread.start();
    }


    /**
     * Runs once, from update, after the background image has loaded. It sets up the offscreen
     * buffer, the default effects, the hot areas and the tooltip settings.
     */
    private void delayedInit() {
        ImageEffect enterEffect, downEffect;

        // initialize the hotareas
        Vector v = new Vector();
        HotArea d = null;
        String s;

        // create a double-wide image to draw hot areas
        offImage = createImage(this.size().width*2, this.size().height);
        offGraphic = offImage.getGraphics();

        offGraphic.setColor(bgColor);

        // Passing bgColor fills any transparent pixels of the background.
        if (backgroundImg != null)
            offGraphic.drawImage(backgroundImg, 0, 0, bgColor, this);

        separator = getParameter("separator");
        if (separator == null)
            separator = "|";
        // Format is "class,args": the class name is lowercased and trimmed, and the rest is passed
        // to init. For example "fade,3" loads class fade with args "3", while "fade" alone passes
        // null. "(none)" or an empty value means no effect.
        String defEnterStr = getParameter("defaultEnterEffect");
        enterEffect = null;
        if (defEnterStr != null)
            if (!defEnterStr.equals("(none)") && !defEnterStr.equals(""))
                try {
                    int split = defEnterStr.indexOf(",");
                    // A comma at index 0 is not treated as a split, so the whole string becomes
                    // the class name.
                    if (split > 0)
                        s = defEnterStr.substring(0, split);
                    else
                        s = defEnterStr;

                    enterEffect = (ImageEffect) Class.forName(s.toLowerCase().trim()).newInstance();

                    if (split > 0)
                        defEnterStr = defEnterStr.substring(split+1);
                    else
                        defEnterStr = null;

                    enterEffect.init(this, defEnterStr);
                } catch (Exception e) {
                    System.out.println("error processing defaultEnterEffect: "+defEnterStr);
                }

        // Same format and handling as defaultEnterEffect.
        String defDownStr = getParameter("defaultDownEffect");
        downEffect = null;
        if (defDownStr != null)
            if (!defDownStr.equals("(none)") && !defDownStr.equals(""))
                try {
                    int split = defDownStr.indexOf(",");
                    if (split > 0)
                        s = defDownStr.substring(0, split);
                    else
                        s = defDownStr;

                    downEffect = (ImageEffect) Class.forName(s.toLowerCase()).newInstance();

                    if (split > 0)
                        defDownStr = defDownStr.substring(split+1);
                    else
                        defDownStr = null;

                    downEffect.init(this, defDownStr);
                } catch (Exception e) {
                    System.out.println("error processing defaultDownEffect: "+defDownStr);
                }


        // loop over each area looking for ones we can set up
        int i=0;
        // Reads area1, area2 and so on, and stops at the first missing number, so a gap ends the
        // list.
        while (true) {
            i++;
            String param = "area"+i;

            String hotAreaStr = getParameter(param);

            if (hotAreaStr == null) // no more hot area definitions, so break from the loop
                break;

            int x,y,width,height;
            d = null;

            try {
                // Format is name,type,destination,target,coordinates, optionally followed by an
                // enter effect class and its args, then a down effect class and its args.
                StringTokenizer st = new StringTokenizer(hotAreaStr, ",");
                String name = st.nextToken();

                // Every area starts with the default effects, which the optional trailing fields
                // may replace.
                d = new HotArea();
                d.name = name;
                d.downEffect = downEffect;
                d.enterEffect = enterEffect;

                String type = st.nextToken();
                if (type.equals("rect") || type.equals("circle")) {
                    if (type.equals("circle"))
                        d.type = 2; // circle
                    else
                        d.type = 1; // rectangle

                    try {
                        d.destination = st.nextToken();
                        d.targetFrame = st.nextToken();

                        // The literal text "null" means no destination or no target frame.
                        if (d.destination != null)
                            if (d.destination.equals("null"))
                                d.destination = null;

                        if (d.targetFrame != null)
                            if (d.targetFrame.equals("null"))
                                d.targetFrame = null;

                        x = Integer.parseInt(st.nextToken());
                        y = Integer.parseInt(st.nextToken());
                        // When more than one token remains after x,y, the next two are read as the
                        // right and bottom edges. For example "10,20,110,70" gives width 100 and
                        // height 50.
                        if (st.countTokens() > 1) {
                            width = Integer.parseInt(st.nextToken())-x;
                            height = Integer.parseInt(st.nextToken())-y;

                            // For a circle, x,y is the centre and the third value lies one radius
                            // to the right. Centre (50,50) with 60 gives radius 10 and bounds
                            // (40,40,20,20); the fourth value is parsed but unused.
                            if (type.equals("circle")) {
                                x -= width;
                                y -= width;
                                width *= 2;
                                height=width; // this isn't a mistake
                            }
                        } else {
                            // A single value gives a square bounding box of that side, starting at
                            // x,y.
                            width = Integer.parseInt(st.nextToken());
                            height = width;
                        }
                        // Both rectangles and circles store a Rectangle, and d.type tells them
                        // apart.
                        d.geometry = new Rectangle(x, y, width, height);
                    } catch (Exception e) {
                        System.out.println("Format error, wrong number or type of parameters for the hot area");
                        System.out.println("Ignoring this hot area:");
                        System.out.println(hotAreaStr);
                        // Skips the area entirely, so it never reaches the list.
                        continue;
                    }

                } else
                if (type.equals("poly")) {
                    // Unknown types fall through with no geometry, and the check after the try
                    // then drops the area.
                    d.type = 3; // polygon
                    try {
                        Polygon p = new Polygon();
                        d.destination = st.nextToken();
                        d.targetFrame = st.nextToken();

                        if (d.destination != null)
                            if (d.destination.equals("null"))
                                d.destination = null;

                        if (d.targetFrame != null)
                            if (d.targetFrame.equals("null"))
                                d.targetFrame = null;

                        // All coordinates sit in one comma-field, split by separator. For example
                        // "10|10|50|10|30|40" makes three points. An odd count makes nextToken
                        // throw, and the area is ignored.
                        StringTokenizer coords = new StringTokenizer(st.nextToken(), separator);
                        while (coords.hasMoreTokens()) {
                            x = Integer.parseInt(coords.nextToken());
                            y = Integer.parseInt(coords.nextToken());
                            p.addPoint(x, y);
                        }
                        d.geometry = p;
                    } catch (Exception e) {
                        System.out.println("Format error, wrong number or type of parameters for polygon hot area");
                        System.out.println("Ignoring this hot area:");
                        System.out.println(hotAreaStr);
                        continue;
                    }

                }

                // now check for any remaining parameters because we will know
                // whether they are given or not
                effects: {
                if (!st.hasMoreTokens())
                    break effects;

                // Effects come in pairs of class name and args token.
                type = st.nextToken(); // name of the enter effect class

                // "null" keeps the default effect but still consumes its args token.
                if (type.equals("null"))
                    st.nextToken(); // dont override broader defaults
                else {
                    // Class name is lowercased before loading.
                    ImageEffect effect = (ImageEffect) Class.forName(type.toLowerCase()).newInstance();
                    effect.init(this, st.nextToken());
                    d.enterEffect = effect;
                }

                if (!st.hasMoreTokens())
                    break effects;

                type = st.nextToken(); // name of the down effect class
                if (type.equals("null"))
                    st.nextToken(); // dont override broader defaults
                else {
                    ImageEffect effect = (ImageEffect) Class.forName(type.toLowerCase()).newInstance();
                    effect.init(this, st.nextToken());
                    d.downEffect = effect;
                }
                }

            } catch (Exception e) {
                // Reached, for example, when an effect class cannot be loaded. An area whose
                // geometry was already set is still added below, with whatever effects were
                // assigned before the failure.
                System.out.println("error processing line action"+i+": "+hotAreaStr);
            }

            // Areas with a broken name, type or geometry are dropped here.
            if (d == null || d.geometry == null)
                continue;
            d.theMap = this;
            v.addElement(d);
        }

        // Array length equals the number of areas that parsed.
        areas = new HotArea[v.size()];
        v.copyInto(areas);


        // Alternating name and tip separated by separator, such as "home|Go home|help|Help". A
        // name matches only the first area with that name.
        String toolTipString = getParameter("toolTips");

        // now that the areas are done, handle the tool tips
        if (toolTipString != null) {

            StringTokenizer st = new StringTokenizer(toolTipString, separator);

            while (st.hasMoreTokens()) {
                String name = st.nextToken();
                String tip = st.hasMoreTokens() ? st.nextToken() : null;

                for (int k=0;k < areas.length;k++) {
                    if (areas[k].name != null)
                        if (areas[k].name.equals(name)) {
                            if (tip != null)
                                areas[k].tip = tip;
                            else
                                System.out.println("Error: no tooltip to go with area "+name);
                            break;
                        }
                }
            }

            // Read only when toolTips is given, like the font and colour settings below.
            String temp = getParameter("tipdelay");
            if (temp != null) {
                try {
                WAIT_TIME = Integer.parseInt(temp);
                } catch (Exception e) {
                    System.out.println("Could not convert "+temp+" to an integer, using default value");
                }
            }

            // handle the mouse-over text
            tipFont = this.getGraphics().getFont();

            String family = tipFont.getName();
            int size = tipFont.getSize(),
                style = tipFont.getStyle();

            String s1 = getParameter("tipFont");
            if (s1 != null)
                family = s1;

            String s2 = getParameter("tipSize");
            if (s2 != null) {
                try {
                    size = Integer.parseInt(s2);
                } catch (Exception e) {
                    System.out.println("Could not convert "+s2+" to an integer, using default value");
                }
            }

            // Matching is case-insensitive, and unknown values fall back to plain.
            String s3 = getParameter("tipStyle");
            if (s3 != null) {
                s3 = s3.toLowerCase();
                if (s3.equals("plain"))
                    style = Font.PLAIN;
                else
                if (s3.equals("bold"))
                    style = Font.BOLD;
                else
                if (s3.equals("italic"))
                    style = Font.ITALIC;
                else
                if (s3.equals("bolditalic"))
                    style = Font.BOLD+Font.ITALIC;
                else
                {
                    System.out.println("Invalid style '"+s3+"' - using Plain...");
                    style = Font.PLAIN;
                }
            }

            tipFont = new Font(family, style, size);

            String tipColorStr = getParameter("tipColor");
            if (tipColorStr != null) {
                tipColor = convertColor(tipColorStr);
            }

            tipColorStr = getParameter("tipBgColor");
            if (tipColorStr != null) {
                tipBgColor = convertColor(tipColorStr);
            }
        }


        // waitForAll is called only when some image already reports ERRORED; isErrorAny then
        // decides whether to print the message.
        if ((tracker.statusAll(true) & MediaTracker.ERRORED) != 0) {
           try {
           tracker.waitForAll();
           } catch (Exception e) {
           }
        }
        if (tracker.isErrorAny())
            System.out.println("Error loading either or both of the enterImage and downImage");
    }


    /**
     * Stores the text and wakes the timer thread. If more than KEEP_ON_TIME has passed since the
     * last clear, tipOn is reset so the full WAIT_TIME applies again. For example, a clear at 1000
     * followed by setTip at 1100 is inside the 250 ms window, so tipOn is left as it was.
     */
    public void setTip(String s) {
        if (s == null)
            return;
        displayString = s;

        // this protects us against setTip being called while tip is on
        // even though nothing has changed
        if (this.clearTime + KEEP_ON_TIME < System.currentTimeMillis()) {
            tipOn = false;
        }
        timerThread.resume();
    }

    /**
     * Copies the saved pixels from the right half back over tipRect and redraws the screen. With
     * no tip showing, it instead suspends the timer thread so a pending tip is not drawn.
     */
    public void clearTip() {
        if (tipRect != null) {
            clearTime = System.currentTimeMillis();
            Graphics g = offImage.getGraphics();
            g.copyArea(tipRect.x + size().width, tipRect.y,
                       tipRect.width, tipRect.height, -size().width, 0);
            g.dispose();
            g = this.getGraphics();
            g.drawImage(offImage, 0, 0, null);
            g.dispose();
            tipRect = null;
        } else
            timerThread.suspend();
    }

    public void stop() {
        timerThread.stop();
    }

    /**
     * First polls the background image every 500 ms and repaints, so update can trigger
     * delayedInit. It then loops forever: it sleeps until setTip resumes it, waits for the mouse
     * to rest, and draws the tip.
     */
    public void run() {

        boolean wasNotLoaded = false;
        while (!tracker.checkID(0,true)) {
            wasNotLoaded = true;
            // wait until it is loaded
            repaint();
            try {
                Thread.sleep(500);
            } catch (Exception e) {
            }
        }

        // One more repaint once loading finishes, after the waiting loop's repaints.
        if (wasNotLoaded)
            repaint();

        while (true) {

        // turn off the thread
        // other thread wakes it back up
        timerThread.suspend();

        // loop until something happens...
        while (!tipOn) {
            // Time taken before the sleep. If a move arrives during the sleep, lastMoveTime
            // exceeds it and the wait repeats. For example, sleeping from 1000 with a move at 1100
            // loops again.
            long DELAY = System.currentTimeMillis();
            try {
                Thread.sleep(WAIT_TIME);
            } catch (Exception e) {};

            // show the tip once the mouse has not moved since before the sleep
            if ((DELAY > lastMoveTime))
                tipOn = true;
        }

        // Stays null until setTip supplies text.
        if (displayString != null) {
            // draw the tip string next to the mouse position

            Graphics g = offImage.getGraphics();
            g.setFont(tipFont);
            FontMetrics fm = g.getFontMetrics();
            // The tip box is the text width plus 4 by the text height. It sits 25 px below the
            // cursor, or text height plus 10 above when there is no room below. It moves to end at
            // the cursor when it would pass the right edge. With width 60 and the cursor at x=180
            // in a 200 px applet, it is drawn at x=116.
            int len = fm.stringWidth(displayString);
            int thight = fm.getAscent() + fm.getDescent();

            // pick a spot for the tip that stays inside the applet

            if (inside(lastMouseX, lastMouseY+thight+25)) { // there is room below
                if (inside(lastMouseX + len+4, lastMouseY)) { // put it on the right
                    tipRect = new Rectangle(lastMouseX, lastMouseY + 25, len+4, thight);
                } else {
                    // put it on the left
                    tipRect = new Rectangle(lastMouseX-len-4, lastMouseY + 25, len+4, thight);
                }
            } else {
                // put it above
                if (inside(lastMouseX + len+4, lastMouseY)) {
                    tipRect = new Rectangle(lastMouseX, lastMouseY - thight-10, len+4, thight);
                } else {
                    tipRect = new Rectangle(lastMouseX-len-4, lastMouseY - thight-10, len+4, thight);
                }
            }

            // save what is under the tip into the right half of the offscreen image
            g.copyArea(tipRect.x, tipRect.y, tipRect.width, tipRect.height, size().width, 0);
            // The copyArea before this must come first, or clearTip would restore the tip instead
            // of the background.
            g.setColor(tipBgColor);
            g.fillRect(tipRect.x, tipRect.y, tipRect.width, tipRect.height);
            g.setColor(tipColor);
            // Width and height minus one keep the border inside the box.
            g.drawRect(tipRect.x, tipRect.y, tipRect.width-1, tipRect.height-1);
            g.drawString(displayString, tipRect.x+2, tipRect.y+fm.getAscent());
            g.dispose();

            // Clipping limits the screen update to the tip area.
            g = this.getGraphics();
            g.clipRect(tipRect.x, tipRect.y, tipRect.width, tipRect.height);
            g.drawImage(offImage, 0, 0, null);
            g.dispose();
        }

        }
    }


    public boolean handleEvent(Event evt) {
        // Events stamped earlier than the last handled one return true without reaching the mouse
        // handlers.
        if (evt.when >= lastEventTime) {
        lastEventTime = evt.when;
        return super.handleEvent(evt);
        } else {
        // this event is outdated, don't process it
        return true;
        }
    }


    /**
     * Ignored until delayedInit has built the areas. Repeated positions are filtered, and each
     * area is told separately about enter or exit, so overlapping areas can all be entered.
     */
    public boolean mouseMove(Event e, int xpos, int ypos) {

        if (areas == null)
            return true;

        if ((lastMouseX == xpos) && (lastMouseY == ypos))
            return true;

        lastMouseX = xpos;
        lastMouseY = ypos;

        // Feeds the rest check in run.
        lastMoveTime = e.when;

        int i=0;
        for (;i < areas.length; i++) {
            if (areas[i].inside(xpos, ypos)) {
                areas[i].checkEnter();
            } else {
                areas[i].checkExit();
            }
        }

        return true;
    }

    /**
     * Dragging is handled exactly like moving.
     */
    public boolean mouseDrag(Event e, int x, int y) {
        return mouseMove(e, x, y);
    }

    /**
     * Stops the down effect of a pressed area even though the release will happen outside, then
     * exits every area.
     */
    public boolean mouseExit(Event e, int xpos, int ypos) {

        if (areas == null)
            return true;

        int i=0;
        for (;i < areas.length; i++) {
            if (downTarget == areas[i]) { // stop the effect even if mouse is outside
                if (downTarget.downEffect != null)
                    downTarget.downEffect.stop(downTarget);
            }
            areas[i].checkExit();
        }
        return true;
    }

    /**
     * Acts only when activeArea reports the mouse inside. It hides the tip, lets the down effect
     * draw into the offscreen image, and copies that image to the screen.
     */
    public boolean mouseDown(Event e, int xpos, int ypos) {
        if ((activeArea != null) && (activeArea.mouseInside)) {
            clearTip();
            downTarget = activeArea;
            if (downTarget.downEffect != null)
            {
                Graphics g = offImage.getGraphics();
                downTarget.downEffect.start(downTarget, g);
                g.dispose();
                g = this.getGraphics();
                g.drawImage(offImage, 0, 0, null);
                g.dispose();
            }
            return true;
        }

        return true;
    }

    /**
     * A click completes only when it is released over the same area it was pressed on. The
     * destination is resolved against the document base, and a non-null target frame selects the
     * two-argument showDocument. downTarget is reset on every path.
     */
    public boolean mouseUp(Event e, int xpos, int ypos) {
        if (downTarget == activeArea && activeArea != null) {
            if (downTarget.downEffect != null)
                downTarget.downEffect.stop(downTarget);
            if (downTarget.destination == null) {
                downTarget = null;
                return true; // no destination, nothing to show
            }

            try {
                if (downTarget.targetFrame == null)
                    getAppletContext().showDocument(new URL(getDocumentBase(), downTarget.destination));
                else
                    getAppletContext().showDocument(new URL(getDocumentBase(), downTarget.destination), downTarget.targetFrame);
            } catch (MalformedURLException ue) {
                System.out.println("The specified URL is not formatted correctly: "+downTarget.destination);
            }
            downTarget = null;
            return true;
        }
        downTarget = null;
        return true;
    }


    /**
     * Until offImage exists, it draws the background directly and checks whether it has loaded;
     * the first time it has, delayedInit runs. After that offImage is non-null, so setup never
     * repeats. Only the left half of the double-wide image falls inside the applet.
     */
    public void update(Graphics g) {

        if (offImage != null)
            g.drawImage(offImage, 0, 0, this); // draw offScreen
        else {
            g.drawImage(backgroundImg, 0, 0, null);
            if (tracker.checkID(0,true)) {
                delayedInit();
                repaint();
            }
        }
    }


    /**
     * All drawing goes through update.
     */
    public void paint(Graphics g) {
        update(g);
    }

    /**
     * Named colours are matched case-insensitively, and anything else is read as hex. If that
     * fails, the first character is dropped and hex is tried again, so "#ff8000" becomes ff8000.
     * null or an unparseable value gives black.
     */
    protected Color convertColor(String colorStr) {
        if (colorStr == null)
            return Color.black;

        String c = colorStr.toLowerCase().trim();

        if (c.equals("black"))
            return Color.black;
        if (c.equals("blue"))
            return Color.blue;
        if (c.equals("cyan"))
            return Color.cyan;
        if (c.equals("darkgray"))
            return Color.darkGray;
        if (c.equals("gray"))
            return Color.gray;
        if (c.equals("green"))
            return Color.green;
        if (c.equals("lightgray"))
            return Color.lightGray;
        if (c.equals("magenta"))
            return Color.magenta;
        if (c.equals("orange"))
            return Color.orange;
        if (c.equals("pink"))
            return Color.pink;
        if (c.equals("red"))
            return Color.red;
        if (c.equals("white"))
            return Color.white;
        if (c.equals("yellow"))
            return Color.yellow;

        try {
            return new Color(Integer.parseInt(c, 16));
        } catch (NumberFormatException e1) {
            // drop the first character (such as '#') and try again
            if (c.length() > 0) {
                String rest = c.substring(1);
                try {
                    return new Color(Integer.parseInt(rest, 16));
               } catch (NumberFormatException e2) {
               }
            }
        }
        System.out.println("Could not parse: '"+c+"' into a color, using black");
        return Color.black;
    }


    /**
     * Returns a fixed description string.
     */
    public String getAppletInfo() {
        return "Imagemap 1.0 - Copyright \u00a9 1996, Example Software";
    }
}
