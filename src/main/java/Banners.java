/*
 * Runs a text-banner applet in which a background thread cycles through a linked chain of message
 * records, animating each into and out of a bordered display area through off-screen images. The
 * first paint call builds the image buffers and reads the applet parameters into a default record.
 * It then parses the message string, or a message file, into the chain and sets the flag that run
 * waits on. On each frame, run calls nextFrame, which moves the current message through enter,
 * pause, exit and done states using cueAnimation and applyAnimation; cueNextMessage then repeats
 * the message or moves to the next, reloading the file when its interval has passed. Position,
 * size and color fields shared between these methods carry the animation state from frame to
 * frame. Plain clicks open the message's URL, and shift- or control-clicks pause or resume the
 * thread.
 */
import java.applet.Applet;
import java.applet.AppletContext;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.io.DataInputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.StringTokenizer;

public class Banners extends Applet implements Runnable {
    // configuration vars
    private String          msgFile, separator;
    /**
     * borderWidth sets both the bevel thickness and the display inset (dOffset is three times it);
     * reloadInterval is in milliseconds, converted from seconds, and 0 disables reloading.
     */
    private int             borderWidth, reloadInterval;

    // banners vars
    private int             xPos, yPos, frameDelay;
    private int             redV, greenV, blueV;  // used for coloring effects
    /**
     * effectVal counts frames for the color effect; animVal holds the current zoom font size or
     * the visible wipe extent in pixels.
     */
    private int             effectVal, animVal;
    /**
     * dWidth and dHeight are the size of the text area inside the border, and dOffset is its inset
     * from each applet edge.
     */
    private int             dWidth, dHeight, dOffset;
    /**
     * numImages is the next free MediaTracker id; centerX and centerY are where scroll-in
     * animations stop (centerY is a baseline); msgIndex is a shared loop counter reused by several
     * methods.
     */
    private int             numImages, centerX, centerY, msgIndex;
    /**
     * startTime is the scheduled time of the last frame, startPause marks when a message's pause
     * began, and lastReloadTime marks the last successful message-file read.
     */
    private long            startTime, startPause, lastReloadTime;

    // color vars
    private Color           borderColor, borderHilite, borderShadow;
    /**
     * animColor is the in-progress fade color; fgColor is the color the main text lines are drawn
     * in on the current frame.
     */
    private Color           animColor, fgColor;

    // misc vars
    private Thread          animatorThread;
    /**
     * Tracks whether a shift- or control-click has suspended the animator thread, so the next such
     * click resumes it.
     */
    private boolean         threadSuspended = false;
    /**
     * mouseOver is kept by mouseEnter and mouseExit so cueNextMessage knows whether to show the
     * new message's URL in the status bar.
     */
    private boolean         bgLoaded = false, mouseOver = false;
    /**
     * Set at the end of initInstance; run polls this before starting to animate.
     */
    private boolean         initialized = false, debug = false;

    // double buffering vars
    private Image           offImage, offBgImage;
    /**
     * offImage holds the composed frame (background plus text); offBgImage holds the message
     * background and border that each frame starts from.
     */
    private Graphics        offGraphics, offBgGraphics;

    /**
     * Tracks background image loading by id: the default image uses id 0, and per-message images
     * take ids from numImages.
     */
    private MediaTracker    imageTracker = new MediaTracker(this);

    // message states
    private static final int    MSG_ENTER = 0, MSG_EXIT = 1 , MSG_PAUSE = 2, MSG_DONE = 3;

    // effect, animation, background and alignment types
    private static final int    EFF_NONE = 0, EFF_COLOR = 1;
    /**
     * Animation codes produced by convertAnimation and dispatched in cueAnimation and
     * applyAnimation, for both enter and exit.
     */
    private static final int    ANI_NONE = 0, ANI_SCROLLLEFT = 1, ANI_SCROLLRIGHT = 2, ANI_SCROLLUP = 3, ANI_SCROLLDOWN = 4;
    private static final int    ANI_ZOOMIN = 5, ANI_ZOOMOUT = 6, ANI_FADE = 7;
    private static final int    ANI_WIPELEFT = 8, ANI_WIPERIGHT = 9, ANI_WIPEUP = 10, ANI_WIPEDOWN = 11;
    /**
     * Background transition codes used by cueNextMessage for a message's bgEnter and bgExit.
     */
    private static final int    BG_NONE = 0, BG_SQUEEZE = 1;
    /**
     * Alignment codes; left and right set only the x position, and top and bottom set only the y
     * position (see alignMessage).
     */
    private static final int    ALN_CENTER = 0, ALN_LEFT = 1, ALN_RIGHT = 2, ALN_TOP = 3, ALN_BOTTOM = 4;
    /**
     * Zoom bounds in points: zoom-in entry starts at MIN_ZOOM, zoom-out entry at MAX_ZOOM, and
     * zoom exits end once the size passes the opposite bound.
     */
    private static final int    MAX_ZOOM = 100, MIN_ZOOM = 1;

    /**
     * firstMsg heads the chain; msg is the message the mouse handlers and cueNextMessage see.
     * parseMessages also uses msg as its cursor and leaves it null, which restarts playback at the
     * head.
     */
    private BannersMsg      firstMsg, msg;
    /**
     * Holds the applet-level parameter values that parseMessages copies into every message before
     * applying that message's own {name=value} pairs.
     */
    private BannersMsg      def = new BannersMsg();

    /**
     * Nothing happens here; buffer creation and parameter parsing run from paint through
     * initInstance instead.
     */
    public void init() {
    }

    public String getAppletInfo() {
        return "Banners 1.02, copyright 1996, Example Software";
    }

    /**
     * Creates a new animator thread only when none exists, so repeated start calls do not run two
     * loops.
     */
    public void start() {
        if (animatorThread == null) {
            threadSuspended = false;
            animatorThread = new Thread(this);
            animatorThread.start();
        }
    }

    public void stop() {
        if ((animatorThread != null) && (animatorThread.isAlive())){
            animatorThread.stop();
        }

        // Clearing the field also ends the run loop, whose condition compares the current thread
        // to animatorThread.
        animatorThread = null;

        threadSuspended = true;
    }

    /**
     * Frame loop for the animator thread; it runs until stop or a new start replaces
     * animatorThread.
     */
    public void run() {
        BannersMsg  msg = null;

        // wait for init to finish, params to be parsed, etc
        while (!initialized) {
            try {
                // Polls every 50 ms until the first paint has run initInstance and parsed the
                // messages.
                Thread.sleep(50);
            } catch(InterruptedException e) {
            }
        }

        // Parsing produced no messages, so the thread reports the problem and ends without
        // animating.
        if (firstMsg == null) {
            raiseErr("No valid messages found, can't run...");
            return;
        }

        // With the msg field null, this call starts at the head of the chain and cues its enter
        // animation.
        msg = cueNextMessage();

        // startTime is our record of the last time we drew a frame.
        startTime = System.currentTimeMillis();

        // Ends once animatorThread no longer refers to this thread, either because stop cleared it
        // or start replaced it.
        while (Thread.currentThread() == animatorThread) {
            // put next frame in the offscreen buffer
            msg = nextFrame(msg);

            // Advances a fixed schedule rather than measuring from the current time, so a slow
            // frame gets a shorter sleep next time. Example: at fps 15, frameDelay is 66; if a
            // frame took 80 ms, delay is negative, no sleep happens, and the next frame is drawn
            // at once to catch up.
            startTime += frameDelay;

            // Delay depending on how far we are behind.
            long delay = startTime - System.currentTimeMillis();
            if (delay > 0) {
                try {
                    Thread.sleep(delay);
                } catch (InterruptedException e) {
                }
            }
        }
    }

    /**
     * Repaints the screen from the off-screen buffers; the animator thread also draws frames
     * directly.
     */
    public void paint(Graphics g) {
        // The first paint only builds buffers and parses parameters, then returns; frames appear
        // once the thread starts drawing.
        if (!initialized) {
            initInstance(g);
            return;
        }

        // Draws the whole background (including the border) unclipped, then the text frame clipped
        // to the display area.
        if (offImage != null) {
            // fill in background
            g.drawImage(offBgImage, 0, 0, this);
            // calculate clipping rectangle
            g.clipRect(dOffset, dOffset, dWidth, dHeight);
            // draw current frame of the text
            g.drawImage(offImage, 0, 0, this);
        }
    }

    // put an image containing the next frame in the animation into offImage
    private synchronized BannersMsg nextFrame(BannersMsg msg) {
        Dimension   d = size();    // get dimensions of the applet
        // A fresh Graphics each frame discards clip rectangles that wipe animations set on the
        // previous frame.
        offGraphics = offImage.getGraphics();

        // Passing lock as false tiles the background image only until the message is marked
        // loaded, so a late-arriving image appears without redrawing it every frame.
        tryToLoadBgImage(msg, false);
        // Copying the background over the whole frame buffer erases the previous frame's text.
        offGraphics.drawImage(offBgImage, 0, 0, this);

        // apply an animatation
        if ( (msg.state == MSG_ENTER) && (applyAnimation(msg, msg.enter) == false) ){
            // The enter animation has finished (applyAnimation returned false), so the message
            // either pauses or goes straight to its exit animation.
            if (msg.pause > 0) {
                msg.state = MSG_PAUSE;
                startPause = System.currentTimeMillis();
            } else {
                msg.state = MSG_EXIT;
                cueAnimation(msg, msg.exit);
            }
        }

        // pause is in milliseconds, e.g. a parameter of 2.5 seconds gives 2500, and the exit is
        // cued on the first frame after that time has passed.
        if ((msg.state == MSG_PAUSE) && (System.currentTimeMillis()-startPause > msg.pause)){
                msg.state = MSG_EXIT;
                cueAnimation(msg, msg.exit);
        }

        // Runs in the same frame the message switched to exit, so the first exit step is not
        // delayed by a frame.
        if (msg.state == MSG_EXIT) {
            if (applyAnimation(msg, msg.exit) == false){
                msg.state = MSG_DONE;
            }
        }

        // apply any effects (such as color fading) to the msg
        applyEffect(msg);

        // if msg is done, start a new one
        if (msg.state == MSG_DONE) {
            // The finished message's frame is not copied to the screen; the next message's first
            // frame is drawn on the next pass of the run loop.
            return cueNextMessage();
        }

        offGraphics.setFont(msg.font);
        // Shadow copies are drawn before the main text so the text covers them; emboss adds a
        // white copy shifted up-left by shadowDepth, and the shadow is shifted down-right.
        if (msg.shadowColor != null) {
            if (msg.emboss == true) {
                offGraphics.setColor(Color.white);

                for (msgIndex = 0; msgIndex < msg.numLines; msgIndex++) {
                    offGraphics.drawString(msg.text[msgIndex], xPos-msg.shadowDepth,yPos-msg.shadowDepth+(msgIndex*msg.lineHeight) );
                }
            }
            offGraphics.setColor(msg.shadowColor);
            for (msgIndex = 0; msgIndex < msg.numLines; msgIndex++) {
                offGraphics.drawString(msg.text[msgIndex], xPos+msg.shadowDepth,
                                                            yPos+msg.shadowDepth+(msgIndex*msg.lineHeight) );
            }
        }
        // fgColor was set by cueAnimation, by a fade step or by the color effect, in that order of
        // precedence within a frame.
        offGraphics.setColor(fgColor);

        // Lines are stacked from the baseline yPos, one lineHeight apart.
        for (msgIndex = 0; msgIndex < msg.numLines; msgIndex++) {
            offGraphics.drawString(msg.text[msgIndex], xPos, yPos+(msgIndex*msg.lineHeight) );
        }

        // draw the frame directly on the applet
        Graphics g = getGraphics();
        // getGraphics can return null when the applet is not displayable; the clip keeps the frame
        // from overwriting the border.
        if (g != null) {
            // calculate clipping rectangle
            g.clipRect(dOffset, dOffset, dWidth, dHeight);
            // draw current frame of the text
            g.drawImage(offImage, 0, 0, this);
        }

        return msg;
    }


    /**
     * Advances the given animation by one step of msg.cpf, moving xPos, yPos, animVal, animColor
     * or the frame clip. Returns true while the animation continues and false once it has
     * finished. The message state decides whether it is an entering or an exiting animation.
     */
    private synchronized boolean applyAnimation(BannersMsg msg, int ani) {
        boolean     endAnimation = false;
        boolean     entering = false, exiting = false;

        if (msg.state == MSG_ENTER) entering = true;
        if (msg.state == MSG_EXIT) exiting = true;

        switch(ani) {
            // No animation finishes at once, so a message with enter none goes straight to its
            // pause or exit.
            case ANI_NONE:
                endAnimation = true;
                break;
            case ANI_SCROLLLEFT:
                // Entry stops when xPos lands within one step of centerX, whatever the alignment.
                // Example: dOffset 0, dWidth 300, textWidth 100 gives centerX 100; starting at 300
                // with cpf 2, xPos reaches 100 after 100 steps and the next call ends.
                if ( (entering == true) && (xPos <= centerX) && (xPos > centerX-msg.cpf)){
                    endAnimation = true;
                } else {
                    // Exiting ends only once the whole text width is past the left edge of the
                    // display area.
                    if ( (exiting == true) && (xPos < dOffset+(-msg.textWidth))) {
                        endAnimation = true;
                    } else {
                        xPos -= msg.cpf;
                    }
                }
                break;
            case ANI_SCROLLRIGHT:
                // Enters from left of the area, moving right, and stops in the same one-step
                // window ending at centerX.
                if ( (entering == true) && (xPos <= centerX) && (xPos > centerX-msg.cpf)) {
                    endAnimation = true;
                } else {
                    // Exiting ends once the text's left edge is past the right edge of the display
                    // area.
                    if ( (exiting == true) && (xPos > dOffset+dWidth)) {
                        endAnimation = true;
                    } else {
                        xPos += msg.cpf;
                    }
                }
                break;
            case ANI_SCROLLUP:
                // yPos is a baseline; entry stops within one step of centerY.
                if ( (entering == true) && (yPos <= centerY) && (yPos > centerY-msg.cpf)){
                    endAnimation = true;
                } else {
                    // True once the bottom of the text block is above the top of the display area.
                    if ( (exiting == true) && (yPos < dOffset+msg.textAscent-msg.textHeight)) {
                        endAnimation = true;
                    } else {
                        yPos -= msg.cpf;
                    }
                }
                break;
            case ANI_SCROLLDOWN:
                // Enters from above, moving down to the one-step window at centerY.
                if ( (entering == true) && (yPos <= centerY)  && (yPos > centerY-msg.cpf)) {
                    endAnimation = true;
                } else if ( (exiting == true) && (yPos > dHeight+msg.textAscent-dOffset)) {
                    // Exiting ends once the baseline has moved below the display area by more than
                    // the ascent offset.
                    endAnimation = true;
                } else {
                    yPos += msg.cpf;
                }
                break;
            case ANI_ZOOMIN:
            case ANI_ZOOMOUT:
                // Entry ends on the call after animVal reaches msg.size, which the clamp below
                // guarantees. Example: zoom in from 1 with size 36 and cpf 2 goes 1, 3, ... 35,
                // then 37 is clamped to 36, and the next call ends.
                if ( (entering == true) && (animVal == msg.size)){
                    endAnimation = true;
                } else {
                    if (ani == ANI_ZOOMIN) {
                        animVal += msg.cpf;
                    } else {
                        animVal -= msg.cpf;
                    }
                    if (entering == true) {
                        if (    (ani == ANI_ZOOMIN && animVal >= msg.size ) ||
                                (ani == ANI_ZOOMOUT && animVal <= msg.size) ) {
                            animVal = msg.size;
                        }
                    } else {
                        if (exiting == true) {
                            // Exiting ends when the size passes MAX_ZOOM growing or drops below
                            // MIN_ZOOM shrinking.
                            if (    ((ani == ANI_ZOOMIN) && (animVal > MAX_ZOOM)) ||
                                    ((ani == ANI_ZOOMOUT) && (animVal < MIN_ZOOM)) ) {
                                endAnimation = true;
                            }
                        }
                    }
                }
                // Rebuilding the font changes textWidth and textHeight, so the message is
                // realigned to keep it in position as it grows or shrinks.
                if (endAnimation == false) {
                    setupMsgFont(msg, animVal);
                    alignMessage(msg, ani);
                }
                break;
            case ANI_FADE:
                if (entering == true) {
                    // Each step moves every color channel cpf units toward the text color;
                    // fadeColor returns null once the color is reached.
                    animColor = fadeColor(animColor, msg.textColor, msg.cpf);
                    if (animColor == null) {
                        endAnimation = true;
                        animColor = msg.textColor;
                    }
                } else {
                    if (exiting == true) {
                        // Exiting fades toward the message background color so the text disappears
                        // into it.
                        animColor = fadeColor(animColor, msg.bgColor, msg.cpf);
                        if (animColor == null) {
                            endAnimation = true;
                            animColor = msg.bgColor;
                        }
                    }
                }
                if (endAnimation == false) {
                    // On the final step fgColor is left unchanged; it already holds the target
                    // color from the previous step.
                    fgColor = animColor;
                }
                break;
            case ANI_WIPELEFT:
                // animVal runs from textWidth down to 0. Entering shows the part right of
                // xPos+animVal, so text appears from its right side; exiting keeps the left part
                // animVal wide.
                animVal -= msg.cpf;
                if (animVal < 0) {
                    endAnimation = true;
                    // Resets animVal to its start value for the next wipe of this kind.
                    animVal = msg.textWidth;
                } else {
                    if (entering == true) {
                        // The clip applies only to this frame's offGraphics, which nextFrame
                        // replaces on the next frame.
                        offGraphics.clipRect(xPos+animVal, yPos-msg.textAscent, msg.textWidth-animVal, msg.textHeight);
                    } else {
                        if (exiting == true) {
                            offGraphics.clipRect(xPos, yPos-msg.textAscent, animVal, msg.textHeight);
                        }
                    }
                }
                break;
            case ANI_WIPERIGHT:
                // animVal runs from 0 up to textWidth: entering reveals the left part animVal
                // wide, and exiting keeps the part right of xPos+animVal.
                animVal += msg.cpf;
                if (animVal > msg.textWidth) {
                    endAnimation = true;
                    animVal = 0;
                } else {
                    if (entering == true) {
                        offGraphics.clipRect(xPos, yPos-msg.textAscent, animVal, msg.textHeight);
                    } else {
                        if (exiting == true) {
                            offGraphics.clipRect(xPos+animVal, yPos-msg.textAscent, msg.textWidth-animVal, msg.textHeight);
                        }
                    }
                }
                break;
            case ANI_WIPEUP:
                // Vertical form of the left wipe using textHeight; the clip's top is at yPos minus
                // the ascent, so the rectangle starts at the text's top edge.
                animVal -= msg.cpf;
                if (animVal < 0) {
                    endAnimation = true;
                    animVal = msg.textHeight;
                } else {
                    if (entering == true) {
                        offGraphics.clipRect(xPos, yPos-msg.textAscent+animVal, msg.textWidth, msg.textHeight-animVal);
                    } else {
                        if (exiting == true) {
                            offGraphics.clipRect(xPos, yPos-msg.textAscent, msg.textWidth, animVal);
                        }
                    }
                }
                break;
            case ANI_WIPEDOWN:
                // Vertical form of the right wipe: entering reveals from the top down, and exiting
                // keeps the lower part.
                animVal += msg.cpf;
                if (animVal > msg.textHeight) {
                    endAnimation = true;
                    animVal = 0;
                } else {
                    if (entering == true) {
                        offGraphics.clipRect(xPos, yPos-msg.textAscent, msg.textWidth, animVal);
                    } else {
                        if (exiting == true) {
                            offGraphics.clipRect(xPos, yPos-msg.textAscent+animVal, msg.textWidth, msg.textHeight-animVal);
                        }
                    }
                }
                break;
            default: break;
        }

        // The return is inverted from endAnimation: true means another frame is needed.
        if (endAnimation == true) return false;
        return true;
    }

    /**
     * Applied after the animation step, so the color effect overrides a fade's fgColor on the
     * frames where it changes the color.
     */
    private synchronized void applyEffect(BannersMsg msg) {
        switch (msg.effect){

            case EFF_COLOR:
                // Changes color on the sixth call for a message chain (effectVal starts at 0),
                // then every fifth call after resetting to 0.
                if (effectVal > 4)  {
                    // Each channel is 0 to 254, because Math.random is below 1 and the cast
                    // truncates.
                    redV = (int) (255.0*Math.random());
                    greenV = (int) (255.0*Math.random());
                    blueV = (int) (255.0*Math.random());
                    fgColor = new Color(redV, greenV, blueV);
                    effectVal = 0;
                }
                effectVal++;
                break;
            default:
                break;
        }
    }

    // for double buffering
    private void initInstance(Graphics g) {

        // Runs once; later paints before initialized is set do nothing here.
        if (offImage != null) return;

        Dimension    d = size();
        // Both buffers match the applet size at the time of the first paint and are not resized
        // later.
        offImage = createImage(d.width, d.height);
        offBgImage = createImage(d.width, d.height);
        offBgGraphics = offBgImage.getGraphics();
        // bgColor is read here, before parseParams, so the first paint can show the background
        // color at once; parseParams reads it again for the defaults.
        String str = getParameter("bgColor");
        if (str == null)
            def.bgColor = getBackground();
        else
            def.bgColor = convertColor(str);
        offBgGraphics.setColor(def.bgColor);
        offBgGraphics.fillRect(0, 0, d.width, d.height);
        g.drawImage(offBgImage, 0, 0, this);

        // Must come before the bevel colors are computed, because borderColor is set inside
        // parseParams.
        parseParams();

        int r = borderColor.getRed();
        int gr = borderColor.getGreen();
        int b = borderColor.getBlue();

        // The bevel colors are the border color lightened and darkened by 40 per channel, clamped
        // to 0–255. Example: red 230 gives a highlight of 255 and a shadow of 190.
        borderHilite = new Color((r+40 < 256) ? r+40 : 255, (gr+40 < 256) ? gr+40 : 255, (b+40 < 256) ? b+40 : 255);
        borderShadow = new Color((r-40 >= 0) ? r-40 : 0, (gr-40 >= 0) ? gr-40 : 0, (b-40 >= 0) ? b-40 : 0);

        // The display area is inset three border widths on each side; e.g. borderWidth 2 on a
        // 200x100 applet gives dOffset 6 and a 188x88 area.
        dOffset = borderWidth*3;
        dWidth = d.width-(2*dOffset);
        dHeight = d.height-(2*dOffset);

        // Releases run from its polling loop; everything above must be ready first.
        initialized = true;
    }

    /**
     * Returns the message to animate next, repeating the current one until its repeat count is
     * used up and then moving on. On a move it plays background transitions, sets the frame delay
     * and the center positions, and updates the status bar. Every path cues a fresh enter
     * animation.
     */
    private synchronized BannersMsg cueNextMessage() {
        boolean             newPage;
        String              txt;
        Graphics            g;

        // check and see if time for a reload
        if ( ((reloadInterval > 0) && (msgFile != null)) && (System.currentTimeMillis()-lastReloadTime > reloadInterval) ){
            txt = getMsgsFromFile(msgFile);
            parseMessages(def, txt);
        }

        if (firstMsg == null) {
            raiseErr("No valid messages were found, applet can't run...");
            return null;
        }

        // check for the head of the message list
        if (msg == null) {
            newPage = true;
            msg = firstMsg;
        } else {
            newPage = false;
        }

        // repeat defaults to 1, so each message plays once per pass; repeatCnt counts the plays so
        // far of the current message.
        if ( newPage || (msg.repeatCnt >= msg.repeat) ){
            // if not first msg
            if (newPage == false) {
                // The exit transition squeezes the last composed frame out to the default
                // background color.
                switch (msg.bgExit) {
                    case BG_NONE:
                        break;
                    case BG_SQUEEZE:
                        g = getGraphics();
                        if (g != null) {
                            bgTransition(g, offImage, def.bgColor, "out");
                        }
                        break;
                    default:
                        break;
                }
                msg = msg.next;
                // Reaching the end of the chain wraps back to the first message.
                if (msg == null)
                    msg = firstMsg;
            }

            // set some msg information
            msg.repeatCnt = 0;
            // Example: fps 15 gives 1000/15 = 66 ms per frame; fps 0 or negative falls back to 100
            // ms.
            frameDelay = (msg.fps > 0) ? (1000/msg.fps):100;

            // handle bgEnter effects
            offBgGraphics = offBgImage.getGraphics();

            // drawBackground is called with initBg true, so it blocks until the message's
            // background image has loaded or failed.
            switch (msg.bgEnter) {
                case BG_NONE:
                    drawBackground(offBgGraphics, msg, true);
                    g = getGraphics();
                    if (g != null)
                        g.drawImage(offBgImage, 0, 0, this);
                    break;
                case BG_SQUEEZE:
                    drawBackground(offBgGraphics, msg, true);
                    g = getGraphics();
                    if (g != null) {
                        bgTransition(g, offBgImage, def.bgColor, "in");
                    }
                    break;
                default:
                    break;
            }

            // Computes metrics at the full size so the center positions match the resting text.
            setupMsgFont(msg, msg.size);

            // Example: dOffset 6, dHeight 88, textHeight 40 and ascent 30 give centerY = 6 + 24 +
            // 30 = 60.
            centerX = dOffset + ((dWidth - msg.textWidth)/2);
            centerY = dOffset + ((dHeight - msg.textHeight)/2) + msg.textAscent;

            // Shows the new message's URL only while the pointer is over the applet; otherwise the
            // status is cleared.
            if ((mouseOver == true) && (msg.url != null)){
                showStatus(msg.url);
            } else {
                showStatus("");
            }
        }

        // Resets the font to full size on every cue, since a zoom may have left it at another
        // size.
        setupMsgFont(msg, msg.size);
        msg.repeatCnt++;
        msg.state = MSG_ENTER;
        cueAnimation(msg, msg.enter);
        return msg;
    }

    /**
     * Sets the starting position, animVal and animColor for an enter or exit animation according
     * to the message state. fgColor is always reset to the text color at the end.
     */
    private void cueAnimation(BannersMsg msg, int ani) {
         boolean    entering = false, exiting = false;

        if (msg.state == MSG_ENTER) entering = true;
        if (msg.state == MSG_EXIT) exiting = true;

        // sets xpos/ypos
        if (entering == true) {
            // Scroll entries start just outside the display area on the side they come from; the
            // other axis is set by alignMessage.
            switch (ani){
                case ANI_SCROLLLEFT:
                    xPos = dOffset + dWidth;
                    break;
                case ANI_SCROLLRIGHT:
                    xPos = dOffset+(-msg.textWidth);
                    break;
                case ANI_SCROLLUP:
                    yPos = dOffset+dHeight+msg.textAscent;
                    break;
                case ANI_SCROLLDOWN:
                    yPos = dOffset-msg.textHeight+msg.textAscent;
                    break;
                default:
                    break;
            }
            // alignMessage leaves the scrolling axis alone, so the offscreen start set above is
            // kept.
            alignMessage(msg, ani);
        }

        // set animVal
        switch (ani) {
            case ANI_ZOOMIN:
            case ANI_ZOOMOUT:
                // Entering starts at a zoom bound and grows or shrinks toward msg.size; exiting
                // starts from msg.size.
                if (entering == true) {
                    if (ani == ANI_ZOOMIN) {
                        animVal = MIN_ZOOM;
                    } else {
                        animVal = MAX_ZOOM;
                    }
                } else {
                    if (exiting == true) {
                            animVal = msg.size;
                    }
                }
                setupMsgFont(msg, animVal);
                alignMessage(msg, ani);
                break;
            case ANI_FADE:
                // Entering starts at the background color so the text fades in; exiting starts at
                // the text color.
                if (entering == true) {
                    animColor = msg.bgColor;
                } else {
                    if (exiting == true) {
                        animColor = msg.textColor;
                    }
                }
                break;
            // Wipe start values match the ranges applyAnimation steps through: width or height for
            // the left and up wipes, 0 for the right and down wipes.
            case ANI_WIPELEFT:
                animVal = msg.textWidth;
                break;
            case ANI_WIPERIGHT:
                animVal = 0;
                break;
            case ANI_WIPEUP:
                animVal = msg.textHeight;
                break;
            case ANI_WIPEDOWN:
                animVal = 0;
                break;
            default: break;
        }

        // A fade overwrites this on its first step in applyAnimation, because nextFrame animates
        // before it draws.
        fgColor = msg.textColor;
    }


    // aligns the msg in X and Y positions
    private void alignMessage(BannersMsg msg, int ani) {

        // Horizontal placement is skipped for horizontal scrolls. Left and right set x to an edge,
        // and any other alignment, including top and bottom, centers it. Example: dOffset 6,
        // dWidth 188, textWidth 100 give a centered xPos of 50.
        if ((ani != ANI_SCROLLLEFT) && (ani != ANI_SCROLLRIGHT)){
            if (msg.align == ALN_LEFT) {
                xPos = dOffset;
            } else {
                if (msg.align == ALN_RIGHT) {
                    xPos = dOffset + dWidth - msg.textWidth;
                } else {
                    xPos = dOffset + (dWidth - msg.textWidth)/2;
                }
            }
        }
        // Vertical placement is skipped for vertical scrolls; yPos is a baseline, so the ascent is
        // added to the text block's top.
        if ((ani != ANI_SCROLLUP) && (ani != ANI_SCROLLDOWN)) {
            if (msg.align == ALN_TOP) {
                yPos = dOffset + msg.textAscent;
            } else {
                if (msg.align == ALN_BOTTOM) {
                    yPos = dOffset + dHeight - msg.textHeight + msg.textAscent;
                } else {
                    yPos = dOffset + (dHeight - msg.textHeight)/2 + msg.textAscent;
                }
            }
        }

    }

    // sets up msg's font info and text math
    private void setupMsgFont(BannersMsg msg, int size) {
        // setup font information
        msg.font = new Font(msg.fontName, msg.style, size);
        // Builds the font at the requested size and recomputes the text box from its metrics.
        FontMetrics fm = getFontMetrics(msg.font);
        msg.textAscent = fm.getAscent();
        msg.textDescent = fm.getDescent();
        msg.lineHeight = fm.getHeight();
        // textWidth becomes the width of the widest line.
        msg.textWidth = 0;

        for (msgIndex = 0; msgIndex < msg.numLines; msgIndex++) {
            msg.textWidth = Math.max(msg.textWidth, fm.stringWidth(msg.text[msgIndex]) );
        }
        // The leading below the last line is not counted. Example: 2 lines with height 40 and
        // leading 2 give textHeight 78.
        msg.textHeight = (msg.lineHeight * msg.numLines)-fm.getLeading();

        // increment textwidth/height/descent if there is a shadow
        if (msg.shadowColor != null) {
            // Emboss draws copies on both sides of the text, so the box grows by twice
            // shadowDepth; a plain shadow grows it by one depth. msgIndex is reused here as that
            // multiplier.
            if (msg.emboss == true) {
                msgIndex = 2;
            } else {
                msgIndex = 1;
            }
            msg.textWidth += (msgIndex*msg.shadowDepth);
            msg.textHeight += (msgIndex*msg.shadowDepth);
            msg.textDescent += (msgIndex*msg.shadowDepth);
        }
    }

    /**
     * A plain click opens the current message's URL, resolved against the document base, in its
     * target frame or "_parent". A shift- or control-click pauses or resumes the animator thread.
     */
    public boolean mouseDown(Event evt, int x, int y) {
        URL             url = null;
        AppletContext   target;

        if (!evt.controlDown() && !evt.shiftDown()) {
            if (msg != null) {
                if (msg.url != null) {
                    try {
                        url = new URL(getDocumentBase(), msg.url);
                    } catch (MalformedURLException e) {
                        raiseErr("Unable to get url '" + msg.url + "' relative to '" +
                                    getDocumentBase() + "'");
                        // A URL that will not resolve is reported in the status bar and nothing
                        // opens.
                        return false;
                    }
                    target = getAppletContext();
                    if (msg.urlTargetFrame == null)
                        target.showDocument(url, "_parent");
                    else
                        target.showDocument(url, msg.urlTargetFrame);
                }
            }
        } else {
            // control-click or shift-click toggles pause
            if (threadSuspended) {
                // Status messages tell the user how to resume while paused.
                showStatus("");
                animatorThread.resume();
            } else {
                showStatus("Applet paused, shift-click to resume");
                animatorThread.suspend();
            }
            // Flips the flag to match the thread state just set.
            threadSuspended = ! threadSuspended;
        }

        // The click is never reported as handled.
        return false;
    }

    /**
     * Shows the current message's URL while the pointer is over the applet; cueNextMessage keeps
     * it updated as messages change.
     */
    public boolean mouseEnter(Event evt, int x, int y) {
        mouseOver = true;
        if ((msg != null) && (msg.url != null)){
            showStatus(msg.url);
            return true;
        }
        return false;
    }

    public boolean mouseExit(Event event, int x, int y) {
        mouseOver = false;
        return false;
    }

    /**
     * Builds a message's background into g: border first, then the message color and any tiled
     * image inside the display area. With initBg true it waits for the image to finish loading.
     */
    private void drawBackground(Graphics g, BannersMsg msg, boolean initBg) {
        Dimension       d;
        boolean         loaded;

        // The border is drawn before clipping, because the clip below confines later drawing to
        // the display area.
        drawBorder(g);

        // The clip stays on g, so the full-size fill below covers only the display area.
        g.clipRect(dOffset, dOffset, dWidth, dHeight);

        g.setColor(msg.bgColor);
        d = size();
        g.fillRect(0, 0, d.width, d.height);

        if (msg.bgImageURL != null) {
            loaded = tryToLoadBgImage(msg, true);
            // This blocking wait runs on the animator thread when cueNextMessage starts a message,
            // polling every 50 ms until the image has loaded or errored.
            if (initBg == true) {
                while (loaded == false) {
                    try {
                        Thread.sleep(50);
                    } catch(InterruptedException e) {
                    }
                    loaded = tryToLoadBgImage(msg, true);
                }
            }
        }
    }


    // used to see if we can load a bgimage into a bgcolor buffer
    private boolean tryToLoadBgImage(BannersMsg msg, boolean lock) {
        // Tiles a message's background image into offBgImage once MediaTracker reports it
        // complete. It returns true when the image was drawn or has failed, and false while it is
        // still loading. With lock true, it redraws even if the image was already marked loaded.
        Image   bgImg;
        int     h, w, x, y;
        Graphics bg;
        boolean returnVal = false;

        if ( (msg.bgImage != null) && ((msg.bgLoaded == false) || (lock == true)) ) {
            // Passing true to statusID also starts loading the image if it has not begun.
            if ( (imageTracker.statusID(msg.imageNum, true) & MediaTracker.COMPLETE) != 0) {
                bgImg = msg.bgImage;
                w = bgImg.getWidth(null);
                h = bgImg.getHeight(null);
                bg = offBgImage.getGraphics();

                returnVal = true;
                bg.clipRect(dOffset, dOffset, dWidth, dHeight);

                // tile the image over the background
                if ((w > 0) && (h > 0)) {
                    // Tiles from the display area's corner in steps of the image size; the clip
                    // trims the last row and column.
                    for (x = dOffset; x < dOffset+dWidth; x += w) {
                        for (y = dOffset; y < dOffset+dHeight; y += h) {
                            bg.drawImage(bgImg, x, y, this);
                        }
                    }
                }
                showStatus("");
                msg.bgLoaded = true;
                // Resets the frame schedule so run does not try to catch up on the time spent
                // waiting for the image.
                startTime = System.currentTimeMillis();
            } else {
                // A failed image is marked loaded and reported as done, so drawBackground's wait
                // loop ends and the plain color remains.
                if (imageTracker.isErrorID(msg.imageNum) ) {
                    raiseErr("Error loading " + msg.bgImageURL + ", skipping...");
                    msg.bgLoaded = true;
                    returnVal = true;
                    startTime = System.currentTimeMillis();
                } else {
                    showStatus("Loading background " + msg.bgImageURL +"...");
                }
            }
        }
        return returnVal;
    }

    /**
     * Draws an outer raised bevel, a flat band in borderColor and an inner sunken bevel; nothing
     * is drawn when borderWidth is below 1.
     */
    private void drawBorder(Graphics g) {
        Dimension       d;
        int             bw, bw2;
        if (borderWidth < 1) return;

        d = size();
        bw = borderWidth;
        bw2 = 2*bw;
        // Widens the clip to the whole applet, since g may carry a narrower clip from earlier
        // drawing.
        g.clipRect(0,0, d.width, d.height);
        drawRaisedRect(g, 0, 0, d.width-1, d.height-1, bw, borderHilite, borderShadow, true);
        g.setColor(borderColor);
        g.fillRect(bw, bw, d.width-bw2, d.height-bw2);
        drawRaisedRect(g, bw2, bw2, d.width-bw2-1, d.height-bw2-1, bw2, borderHilite, borderShadow, false);
    }

    /**
     * Draws width nested one-pixel rectangles, each inset one pixel further; the top and left
     * edges use one color and the bottom and right edges the other. With raised true the top-left
     * is the highlight, and otherwise it is the shadow, giving a sunken look.
     */
    private static void drawRaisedRect(Graphics g, int x1, int y1, int x2, int y2, int width, Color hi, Color drk, boolean raised) {
        int             i;

        for (i = 0; i < width; i++) {
            if (raised == true) {
                g.setColor(hi);
            } else {
                g.setColor(drk);
            }
            g.drawLine(x1+i,y1+i,x2-i,y1+i);
            g.drawLine(x1+i,y1+i,x1+i,y2-i);
            if (raised == true) {
                g.setColor(drk);
            } else {
                g.setColor(hi);
            }
            g.drawLine(x2-i,y1+i,x2-i,y2-i);
            g.drawLine(x1+i,y2-i,x2-i,y2-i);
        }
    }

    /**
     * Plays a vertical squeeze on the screen: bg is copied into the right half of a double-width
     * image, and shrink repeatedly draws a squashed copy into the left half. "out" shrinks the
     * image toward nothing; "in" grows it and ends with the full image.
     */
    private void bgTransition(Graphics g, Image bg, Color bgColor, String direction) {
        Dimension   d = size();
        Image       image;
        Graphics    g2;

        image = createImage(2*d.width, d.height);
        g2 = image.getGraphics();
        g2.drawImage(bg, d.width, 0, this);

        if (direction.equals("out")) {
            // About ten steps from 90% of the height down toward zero, each redrawn and followed
            // by a 10 ms sleep.
            for (double i = 0.9; i >= 0.0; i -= 0.1) {
                shrink(g, image, bgColor, d, d.width, 10, 1.0, i);
            }
        } else {
            if (direction.equals("in")) {
                // Grows from 10% to 90% in 0.1 steps; the final drawImage shows the image at full
                // size.
                for (double i = 0.1; i <= 0.95; i += 0.1) {
                    shrink(g, image, bgColor, d, d.width, 10, 1.0, i);
                }
                g.drawImage(bg, 0, 0, this);
            }
        }
    }




    /**
     * Clears the left half of bg to bgColor, then copies each 10-row band of the right half into
     * the left half, keeping only its top round(10*pctY) rows and packing the bands together,
     * centered vertically. It then draws the result to g and sleeps 10 ms. With bgTransition's
     * arguments (dx equal to the width, pctX 1.0), cpf is 0 and the inner loop runs once per band.
     */
    private void shrink(Graphics g, Image bg, Color bgColor, Dimension d, int dx, int dy, double pctX, double pctY) {
        Graphics g2 = bg.getGraphics();
        int      tx, ty, xpos, ypos, x, y, w, h;
        double   cpf = 0.0;

        tx = 0;
        cpf = (1.0-pctX)/(d.height/dy);
       	h = (int)Math.round(dy*pctY);
        // Example: height 100 and pctY 0.5 give h = 5 and ypos = 25, so the bands land at rows 25,
        // 30, 35 and so on, filling rows 25 to 75.
        ypos = (int)Math.round((d.height - (d.height*pctY))/2.0);
        w = (int)Math.round(dx*pctX);
        xpos = 0;
        pctX = 1.0;

        g2.setColor(bgColor);
	    g2.fillRect(0,0,d.width,d.height);
        for (y = 0; y < d.height; y += dy) {
            ty = 0;
            for (x = d.width; x < 2*d.width; x += dx) {
                // copyArea offsets are relative: the destination is x plus the x offset and y plus
                // ypos minus tx, where tx is the total rows dropped by earlier bands.
                g2.copyArea(x, y, w, h, xpos-ty-d.width, ypos-tx);
                ty += dx-w;
            }
            tx += dy-h;

            pctX -= cpf;
              xpos = (int)Math.round((d.width-(d.width*pctX))/2.0);
    	}


        // Draws the whole double-width image at the origin, so only the left, squeezed half falls
        // inside the applet.
        g.drawImage(bg, 0, 0, this);
        try {
            Thread.sleep(10);
        } catch(InterruptedException e) {
        }
    }

    /**
     * Reads every applet parameter: global settings go into fields, and message settings go into
     * def with their fallbacks. It then parses the message text or message file into the chain. It
     * always returns true.
     */
    private boolean parseParams() {
        String      messages = null, str = null;

        // The separator defaults to "|"; each of its characters acts as a delimiter between
        // messages.
        separator = getParameter("separator");
        if (separator == null) {
            separator = "|";
        }

        messages = getParameter("messages");
        if (messages == null)
            messages = "Banners";

        msgFile = getParameter("msgFile");

        // The interval is given in seconds and stored in milliseconds; 0 means the file is never
        // reloaded.
        reloadInterval = convertTime("reloadInterval", getParameter("reloadInterval"), 0);

        def.url = getParameter("url");
        def.urlTargetFrame = getParameter("urlTargetFrame");
        def.fontName = getParameter("font");
        if (def.fontName == null) {
            def.fontName = "TimesRoman";
        }

        def.size = convertInt("size", getParameter("size"), 36);
        def.style = convertStyle(getParameter("style"));
        // An absent textColor becomes black, because convertColor maps null to black.
        def.textColor = convertColor(getParameter("textColor"));
        str = getParameter("shadowColor");
        // A shadow is drawn only when shadowColor is given, or when emboss is on.
        if (str == null)
            def.shadowColor = null;
        else
            def.shadowColor = convertColor(str);
        def.shadowDepth = convertInt("shadowDepth", getParameter("shadowDepth"), 2);

        str = getParameter("bgColor");
        if (str == null)
            def.bgColor = getBackground();
        else
            def.bgColor = convertColor(str);

        def.bgImageURL = getParameter("bgImage");
        // The default image takes tracker id 0 and numImages becomes 1, so per-message images get
        // later ids.
        if (def.bgImageURL != null) {
            def.bgImage = getImage(getDocumentBase(), def.bgImageURL);
            imageTracker.addImage(def.bgImage, 0);
            def.imageNum = 0;
            numImages++;
        }

        def.bgEnter = convertBgAnimation(getParameter("bgEnter"));
        def.bgExit = convertBgAnimation(getParameter("bgExit"));

        // The defaults are 15 frames per second and 2 units (pixels, points or color levels) per
        // frame.
        def.fps = convertInt("fps", getParameter("fps"), 15);
        def.cpf = convertInt("cpf", getParameter("cpf"), 2);
        def.enter = convertAnimation(getParameter("enter"));
        def.exit = convertAnimation(getParameter("exit"));

        // Pause is given in seconds and stored in milliseconds; the default 0 means no pause
        // between enter and exit.
        def.pause = convertTime("pause", getParameter("pause"), 0);

        def.align = convertAlign(getParameter("align"));

        def.effect = convertEffect(getParameter("effect"));

        borderWidth = convertInt("borderWidth", getParameter("borderWidth"), 0);

        Dimension d = size();
        // The border takes three widths on each side, so six widths must fit in both dimensions.
        // Example: a 100-pixel-high applet with borderWidth 20 needs 120, so the width falls back
        // to 2.
        if ( (borderWidth*6 > d.width) || (borderWidth*6 > d.height) ) {
            raiseErr("borderWidth too large, using 2...");
            borderWidth = 2;
        }

        borderColor = convertColor(getParameter("borderColor"));

        // Runs after shadowColor and shadowDepth are read, so emboss=true replaces them with black
        // at depth 1.
        def.emboss = convertEmboss(getParameter("emboss"), def);


        // messages
        if (msgFile != null)
            messages = getMsgsFromFile(msgFile);

        // When msgFile is set, its contents replace the messages parameter. If reading it fails,
        // the null leaves firstMsg empty and run reports that no messages were found.
        parseMessages(def, messages);

        return true;
    }


    /**
     * Fetches the file relative to the document base and joins its lines with nothing between
     * them, since readLine drops line endings; messages are separated only by the separator. It
     * returns null and reports an error on any failure, and records the reload time only on
     * success.
     */
    private synchronized String getMsgsFromFile(String path) {
        URL              url = null;
        DataInputStream  dis = null;
        String           str = null;
        StringBuffer     buf = new StringBuffer();

        showStatus("Getting messages");
        try {
            url = new URL(getDocumentBase(), path);
        } catch (MalformedURLException e) {
            raiseErr("Unable to get msgFile '" + path + "' relative to '" + getDocumentBase() + "'");
            return null;
        }

        try {
            dis = new DataInputStream(url.openStream() );
        } catch (IOException e) {
            raiseErr("Unable to open msgfile '" + url.toString() + "'");
            return null;
        }

        try {
            // DataInputStream.readLine is used line by line until it returns null at end of
            // stream.
            str = dis.readLine();
            while (str != null) {
                buf.append(str);
                str = dis.readLine();
            }
            dis.close();
        } catch (IOException e) {
            raiseErr("Problem encountered while reading msgFile '" + url.toString() + "'");
            try {
                dis.close();
            } catch (IOException e2) {
            }
            return null;
        }

        showStatus("done");
        lastReloadTime = System.currentTimeMillis();
        return buf.toString();
    }

    /**
     * Builds a new message chain from text such as "Hi\nthere{fps=20}{enter=fade}|Bye". Each
     * separator-delimited part gives one message: text up to the first "{", with the two
     * characters backslash and n marking line breaks. This is followed by {name=value} pairs that
     * override the defaults copied from the given record. A null string leaves the chain as it is.
     */
    private synchronized void parseMessages(BannersMsg defaults, String message) {
        BannersMsg           nextMsg;
        String              msgString, paramString, paramValue;
        StringTokenizer     st, st2, st3;
        int                 nextNewLine, nextStartIndex, totalChars;

        if (message == null) return;

        // StringTokenizer skips empty tokens, so consecutive separators do not create empty
        // messages.
        st = new StringTokenizer(message, separator);
        nextMsg = null;
        paramString = null;
        paramValue = null;
        nextMsg = null;

        // build up the msg chain
        if (firstMsg != null) {
            // The old head is unlinked from its successor and firstMsg cleared, so the loop below
            // starts a new chain.
            msg = firstMsg;
            nextMsg = msg.next;
            while (nextMsg != null) {
                nextMsg = msg.next;
                msg.next = null;
            }
            firstMsg = null;
        }

        // msg serves as the tail cursor while linking new messages.
        msg = null;
        while (st.hasMoreTokens() == true) {
            nextMsg = new BannersMsg();

            if (firstMsg == null) {
                firstMsg = nextMsg;
                msg = nextMsg;
            } else {
                msg.next = nextMsg;
                msg = nextMsg;
            }

            st2 = new StringTokenizer(st.nextToken(), "{");

            // parse the msg text and set starting values
            msgString = new String(st2.nextToken());

            // Real line breaks, such as those in a message file, become spaces; only the escaped
            // sequence splits lines.
            if (msgString.indexOf('\n') >= 0) {
                msgString = msgString.replace('\n', ' ');
            }
            if (msgString.indexOf('\r') >= 0) {
                msgString = msgString.replace('\r', ' ');
            }

            totalChars = msgString.length();

            nextNewLine = 0;
            // Looks for the two-character sequence backslash-n, not a newline character.
            nextStartIndex = msgString.indexOf("\\n");
            msg.numLines = 1;

            // Without an escape, the whole text becomes a single line.
            if (nextStartIndex == -1)
                // there are no separators
                msg.text[0] = msgString;
            else {
                // there are at least 2 lines
                if (nextStartIndex == 0)
                    msg.text[0] = "";
                else
                    msg.text[0] = msgString.substring(0, nextStartIndex);
                // Example: "A\nB" finds the escape at 1, so text[0] is "A"; the scan resumes at 3,
                // finds no other escape, and sets text[1] to "B". A trailing escape, as in "A\n",
                // adds an empty last line and stops.
                while ((nextStartIndex >= 0) && (nextStartIndex < totalChars)) {
                    nextStartIndex +=2;
                    if (nextStartIndex >= totalChars) {
                        // found a terminal newline, we're done
                        msg.text[msg.numLines++] = "";
                        break;
                    } else {
                        // see where the next newline is
                        nextNewLine = msgString.indexOf("\\n", nextStartIndex);
                        if (nextNewLine != -1) {
                            if (nextStartIndex == nextNewLine) {
                                // blank line
                                msg.text[msg.numLines++] = "";
                            } else {
                                msg.text[msg.numLines++] = msgString.substring(nextStartIndex, nextNewLine);
                            }
                        } else {
                            msg.text[msg.numLines++] = msgString.substring(nextStartIndex, totalChars);
                        }
                    }
                    // Continues from the escape just found, or stops when none was found (-1).
                    nextStartIndex = nextNewLine;
                }
            }

            // copy over the default settings
            msg.repeat = 1;
            // Defaults are copied first so that the pairs below override only what they name.
            msg.url = defaults.url;
            msg.urlTargetFrame = defaults.urlTargetFrame;
            msg.fontName = defaults.fontName;
            msg.style = defaults.style;
            msg.size = defaults.size;
            msg.textColor = defaults.textColor;
            msg.shadowColor = defaults.shadowColor;
            msg.shadowDepth = defaults.shadowDepth;
            msg.bgColor = defaults.bgColor;
            msg.fps = defaults.fps;
            msg.fps = defaults.fps;
            msg.cpf = defaults.cpf;
            msg.enter = defaults.enter;
            msg.exit = defaults.exit;
            msg.pause = defaults.pause;
            msg.align = defaults.align;
            msg.effect = defaults.effect;
            msg.emboss = defaults.emboss;
            // Messages inheriting the default image share its tracker id, so it loads once for all
            // of them.
            msg.bgImage = defaults.bgImage;
            msg.bgImageURL = defaults.bgImageURL;
            msg.bgEnter = defaults.bgEnter;
            msg.bgExit = defaults.bgExit;
            msg.imageNum = defaults.imageNum;

            // get all of the param-value pairs for this msg
            while (st2.hasMoreTokens() == true) {
                // Each token after the text is one pair; the name runs up to "=", and the value
                // runs up to "}" with the leading "=" stripped by substring(1).
                st3 = new StringTokenizer(st2.nextToken("{") );
                paramString = st3.nextToken("=");
                // Parameter names are matched case-insensitively and without surrounding spaces.
                paramString = paramString.trim().toLowerCase();
                if (st3.hasMoreTokens()) {
                    paramValue = st3.nextToken("}").substring(1);
                    paramValue = paramValue.trim();
                }
                // set this param data for this message
                if (paramString.equals("url")) {
                    msg.url = paramValue;
                    continue;
                }
                if (paramString.equals("urltargetframe")) {
                    msg.urlTargetFrame = paramValue;
                    continue;
                }
                if (paramString.equals("enter")) {
                    msg.enter = convertAnimation(paramValue);
                    continue;
                }
                if (paramString.equals("exit" )) {
                    msg.exit = convertAnimation(paramValue);
                    continue;
                }
                if (paramString.equals("pause")) {
                    msg.pause = convertTime("pause", paramValue, 0);
                    continue;
                }
                if (paramString.equals("repeat")) {
                    // An unparseable repeat becomes 0, which still plays the message once, since
                    // repeatCnt is 1 after the first cue.
                    msg.repeat = convertInt("repeat", paramValue, 0);
                    continue;
                }

                if (paramString.equals("font")) {
                    msg.fontName = paramValue;
                    continue;
                }
                if (paramString.equals("size")) {
                    msg.size = convertInt("size", paramValue, 36);
                    continue;
                }
                if (paramString.equals("style")) {
                    msg.style = convertStyle(paramValue);
                    continue;
                }
                if (paramString.equals("textcolor")) {
                    msg.textColor = convertColor(paramValue);
                    continue;
                }
                if (paramString.equals("shadowcolor")) {
                    msg.shadowColor = convertColor(paramValue);
                    continue;
                }
                if (paramString.equals("shadowdepth")) {
                    msg.shadowDepth = convertInt("shadowDepth", paramValue, 2);
                    continue;
                }
                // Setting bgcolor drops any inherited or earlier background image, so a bgimage
                // pair must come after it to take effect.
                if (paramString.equals("bgcolor")) {
                    msg.bgColor = convertColor(paramValue);
                    msg.bgImage = null;
                    msg.bgImageURL = null;
                    continue;
                }
                if (paramString.equals("fps")) {
                    msg.fps = convertInt("fps", paramValue, 15);
                    continue;
                }
                if (paramString.equals("cpf")) {
                    msg.cpf = convertInt("cpf", paramValue, 2);
                    continue;
                }
                if (paramString.equals("align")) {
                    msg.align = convertAlign(paramValue);
                    continue;
                }
                if (paramString.equals("effect")) {
                    msg.effect = convertEffect(paramValue);
                    continue;
                }
                // Emboss sets a black shadow at depth 1 on this message; shadowcolor or
                // shadowdepth pairs later in the same message override that.
                if (paramString.equals("emboss")) {
                    msg.emboss = convertEmboss(paramValue, msg);
                    continue;
                }
                // Each bgimage pair registers a new image under the next tracker id.
                if (paramString.equals("bgimage")) {
                    msg.bgImageURL = paramValue;
                    msg.bgImage = getImage(getDocumentBase(), paramValue);
                    imageTracker.addImage(msg.bgImage, numImages);
                    msg.imageNum = numImages++;
                    continue;
                }
                if (paramString.equals("bgenter")) {
                    msg.bgEnter = convertBgAnimation(paramValue);
                    continue;
                }
                if (paramString.equals("bgexit")) {
                    msg.bgExit = convertBgAnimation(paramValue);
                    continue;
                }

                // Unknown parameter names are reported in the status bar and on the console, then
                // ignored.
                raiseErr("Message parameter '" + paramString + "' is invalid, ignoring...");
            }
            msgIndex++;
        }

        // parsed all msgs

        if (debug == true) {
            msg = firstMsg;
            msgIndex = 0;
            while(msg != null) {
                msg = msg.next;
                msgIndex++;
            }
        }

        // Leaves msg null so cueNextMessage starts the new chain at its head.
        msg = null;
    }

    /**
     * An absent style gives bold, and an unrecognized one gives bold with an error; "bolditalic"
     * combines both flags.
     */
    private int convertStyle(String str) {
        if (str == null) {
            return Font.BOLD;
        }

        str = str.toLowerCase();

        if (str.equals("plain")) {
            return Font.PLAIN;
        }
        if (str.equals("bold")) {
            return Font.BOLD;
        }
        if (str.equals("italic")) {
            return Font.ITALIC;
        }
        if (str.equals("bolditalic")) {
            return Font.BOLD+Font.ITALIC;
        }

        raiseErr("Invalid style '" + str + "' - using Bold...");
        return Font.BOLD;
    }

    /**
     * An absent value returns the default silently; a malformed one returns the default after
     * reporting the parameter.
     */
    private int convertInt(String param, String value, int def) {
        int     intValue;

        if (value == null)
            return def;

        try {
            intValue = Integer.parseInt(value);
        } catch (NumberFormatException e) {
            raiseErr("Invalid integer " + value + " for parameter '" + param + "', using " + def);
            intValue = def;
        }

        return intValue;
    }

    // note, takes in seconds and returns millis
    private int convertTime(String param, String time, double def) {
        // Converts seconds to whole milliseconds, truncating. Example: "1.5" gives 1500, and a
        // malformed value gives def*1000.
        double fValue = def;

        if (time == null)
            return (int)(fValue*1000);

        try {
            fValue = 1000*(Double.valueOf(time)).doubleValue();
        } catch (NumberFormatException e) {
            raiseErr("Invalid value " + time + " for parameter '" + param + "', using " + def);
            fValue = def*1000;
        }

        return (int)fValue;
    }

    private int convertAnimation(String str) {
        // An absent animation gives scrollLeft; names are case-insensitive.
        if (str == null) return ANI_SCROLLLEFT;

        str = str.toLowerCase();

        if (str.equals("scrollleft")) return ANI_SCROLLLEFT;
        if (str.equals("scrollright")) return ANI_SCROLLRIGHT;
        if (str.equals("scrollup")) return ANI_SCROLLUP;
        if (str.equals("scrolldown")) return ANI_SCROLLDOWN;
        if (str.equals("zoomin")) return ANI_ZOOMIN;
        if (str.equals("zoomout")) return ANI_ZOOMOUT;
        if (str.equals("fade")) return ANI_FADE;
        if (str.equals("wipeleft")) return ANI_WIPELEFT;
        if (str.equals("wiperight")) return ANI_WIPERIGHT;
        if (str.equals("wipeup")) return ANI_WIPEUP;
        if (str.equals("wipedown")) return ANI_WIPEDOWN;
        if (str.equals("none")) return ANI_NONE;

        raiseErr("Invalid animation '" + str + "' using 'scrollLeft'");
        return ANI_SCROLLLEFT;
     }

    private int convertBgAnimation(String str) {
        // Only "squeeze" and "none" are recognized; anything else falls back to no transition.
        if (str == null) return BG_NONE;

        str = str.toLowerCase();

        if (str.equals("squeeze")) return BG_SQUEEZE;
        if (str.equals("none")) return BG_NONE;

        raiseErr("Invalid bg animation '" + str + "' using 'none'");
        return BG_NONE;
    }

    private int convertEffect(String name) {
        if (name == null) {
            return EFF_NONE;
        }

        name = name.toLowerCase();

        if (name.equals("color")) return EFF_COLOR;
        if (name.equals("none")) return EFF_NONE;

        raiseErr("Invalid effect '" + name + "' - no effect used");
        return EFF_NONE;
    }

    private int convertAlign(String name) {
        if (name == null) {
            return ALN_CENTER;
        }

        name = name.toLowerCase();

        // "baseline" is accepted as another name for center.
        if (name.equals("center") || name.equals("baseline")) return ALN_CENTER;
        if (name.equals("top")) return ALN_TOP;
        if (name.equals("bottom")) return ALN_BOTTOM;
        if (name.equals("left")) return ALN_LEFT;
        if (name.equals("right")) return ALN_RIGHT;

        raiseErr("Invalid align '" + name + "' using 'center'");
        return ALN_CENTER;
    }

    /**
     * Returns true only for "true" (any case), and in that case also sets a black shadow of depth
     * 1 on the given message.
     */
    private boolean convertEmboss(String name, BannersMsg msg) {
        if (name == null) {
            return false;
        }

        name = name.toLowerCase();

        if (name.equals("true")) {
            msg.shadowColor = Color.black;
            msg.shadowDepth = 1;
            return true;
        }

        return false;
    }

    private Color convertColor(String name) {

        // An absent color is black.
        if (name == null) {
            return Color.black;
        }
        name = name.toLowerCase();
        name = name.trim();

        if (name.equals("black")) return Color.black;
        if (name.equals("blue")) return Color.blue;
        if (name.equals("cyan")) return Color.cyan;
        if (name.equals("darkgray")) return Color.darkGray;
        if (name.equals("gray")) return Color.gray;
        if (name.equals("green")) return Color.green;
        if (name.equals("lightgray")) return Color.lightGray;
        if (name.equals("magenta")) return Color.magenta;
        if (name.equals("orange")) return Color.orange;
        if (name.equals("pink")) return Color.pink;
        if (name.equals("red")) return Color.red;
        if (name.equals("white")) return Color.white;
        if (name.equals("yellow")) return Color.yellow;

        // Accepts bare hex digits; Color(int) takes the red, green and blue bytes from the low 24
        // bits.
        try {
            // see if it's just hex digits, eg "ffff00" == yellow
            return new Color( Integer.parseInt(name, 16) );
        } catch (NumberFormatException e) {
        }

        // skip the first character, eg "#ff00ff" == magenta
        try {
            // A prefix such as "#" is dropped by skipping the first character, e.g. "#ff00ff"
            // parses as "ff00ff".
            return new Color( (Integer.parseInt(name.substring(1), 16)) );
        } catch (NumberFormatException e) {
        }

        raiseErr("Could not parse: '"+name+"' into a color, using black");
        return Color.black;
    }

    // Fade from "start" towards "end" by "amt" on a scale of 0 to 255.
    // When reached endcolor, return null
    private Color fadeColor(Color start, Color end, int amt) {
        // Each channel moves amt toward its target and is clamped so it never overshoots. Example:
        // (0,0,0) toward (5,255,10) with amt 2 gives (2,2,2), then (4,4,4), then (5,6,6). The null
        // return comes only on the call after the target is reached.
        int r = start.getRed();
        int g = start.getGreen();
        int b = start.getBlue();

        int r2 = end.getRed();
        int g2 = end.getGreen();
        int b2 = end.getBlue();

        if ((r == r2) && (g == g2) && (b == b2)) {
            return null;
        }
        if (r > r2) { r -= amt; if (r < r2) r = r2; }
        else if (r < r2) {r += amt; if (r > r2) r = r2;}

        if (g > g2) { g -= amt; if (g < g2) g = g2; }
        else if (g < g2) {g += amt; if (g > g2) g = g2;}

        if (b > b2) { b -= amt; if (b < b2) b = b2; }
        else if (b < b2) {b += amt; if (b > b2) b = b2;}

        return new Color(r, g, b);
    }

    private void raiseErr(String str) {
        // Errors go both to the browser status bar and to standard output.
        showStatus("Banners: " + str);
        System.out.println("Banners: " + str);
    }

    private void dbg(String str) {
        // Prints only when the debug field is set.
        if (debug) {
            System.out.println("Debug: " + str);
            System.out.flush();
        }
    }
}
