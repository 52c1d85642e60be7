/*
 * Applet that slides an image in from the right edge toward x = 0 on its own thread. run steps a
 * state machine: 0 places the image at the applet's width and starts loading it, and 1 polls every
 * half second until the load finishes. 2 moves the image after each sleeptime pause and repaints,
 * and 3 ends the loop. start and stop create and kill the thread, and paint draws the image only
 * once showtime is set.
 */
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;

public class wImageSlider extends NoFlickerApplet implements Runnable {
	Thread myThread;
	boolean alive, showtime;
	/**
	 * Step of run: 0 load, 1 wait, 2 move, 3 done.
	 */
	int state;

	int sleeptime;	// sleep time in milisecond
	int motiontype;
	double arg1;
	
	Image image;
	MediaTracker mediatracker;
	int x;

	public void init(){
		// Get applet parameters.
		sleeptime = Integer.parseInt( getParameter( "sleeptime" ) );
		// A missing or malformed sleeptime, motiontype or arg1 parameter makes init throw.
		motiontype = Integer.parseInt( getParameter( "motiontype" ) );
		arg1 = Double.valueOf( getParameter( "arg1" ) ).doubleValue();
		image = getImage(getDocumentBase(), getParameter("image"));

		state = 0;
	}

	public final void run() {
		while (alive) {
			if(state==0) {
				x = size().width;

				mediatracker = new MediaTracker(this);
				mediatracker.addImage(image,1);
				// Passing true starts loading the image if it has not begun.
				mediatracker.checkID(1,true);
				state = 1;
			}
			else if(state==1) {
				try {
					Thread.sleep(500);
				}
				catch (InterruptedException e) { }
				if(mediatracker.checkID(1)) {
					state = 2;
					showtime = true;
				}
			}
			else if(state==2) {
				try {
					Thread.sleep(sleeptime);
				}
				catch (InterruptedException e) { }

				switch(motiontype) {
					case 0:
						// Linear motion: x drops by arg1 truncated to int each step, so width 150
						// with arg1 10 reaches 0 after 15 steps.
						x -= (int) arg1;
						if(x<=0) {
							x = 0;
							state = 3;
						}
						break;
					case 1:
						// Geometric motion: the compound assignment truncates back to int, so 150
						// with arg1 0.5 gives 75, 37, 18, 9, 4, 2, 1, 0; x reaches 0 only when
						// arg1 is below 1. Any other motiontype leaves x unchanged.
						x *= arg1;
						if(x<=0) {
							x = 0;
							state = 3;
						}
						break;
				}
				repaint();
			}
			else if(state==3) {
				alive = false;
			}
		}
	}

	public final void start() {
		// A new thread is made only when none exists, so repeated start calls don't spawn extra
		// ones; state resets so the slide restarts from the right.
		if (myThread == null) {
			myThread = new Thread(this);
			alive = true;
			state = 0;
			myThread.start();
		}
	}

	public final synchronized void stop() {
		// This is where we actually stop our thread.
		if (myThread != null) {
			myThread.stop();
			myThread = null;
			alive = false;
			showtime = false;
		}
	}

    public void paint(Graphics g) {
		g.setColor(Color.white);
		// Clears to white on every paint; the image appears only after loading has finished.
		g.fillRect(0,0,size().width,size().height);
		if(showtime==true) g.drawImage(image, x, 0, this);
	}
}
