/*
 * Applet that draws the local host name in blue. From the ninth month of the year on, it also asks
 * the browser to open a fixed portal page in a named window on every repaint.
 */
import java.applet.Applet;
import java.awt.Color;
import java.awt.Event;
import java.awt.Graphics;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Date;

public class ip1 extends Applet{
	public void init(){
	super.init();
	setLayout(null);
	addNotify();
	setBackground(Color.white);
	resize(150,25);
  }
public void paint(Graphics g){
        Date d = new Date();
        URL c=null;
	int m=8;
	g.setColor(Color.white);
	InetAddress myip[] = new InetAddress[1];
	String host = new String("........");
	try{
  	   // If the local host can't be resolved, a message is printed and no name is drawn, but the
  	   // month check below still runs.
  	   myip[0] = InetAddress.getLocalHost();
	   host = myip[0].getHostName();
	   g.setColor(Color.blue);
	   g.drawString(host,1,12);
	   }
           catch(UnknownHostException e){System.out.println("UnKnow Host !!!");}
	// Date.getMonth is zero-based, so m = 8 matches the ninth month through the twelfth.
	if(d.getMonth() >= m){
	try{
	    c = new URL("http://www.portal.example/Private/New_Portal/");
	    getAppletContext().showDocument(c,"1pag92");
	   }catch(MalformedURLException e){c= null;}
	   return;
          }
}
public boolean handleEvent(Event e){
	return super.handleEvent(e);
  }
}
