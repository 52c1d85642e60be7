/*
 * Base for hot-area visual effects: subclasses draw in start, init is an optional hook, and stop
 * repaints the map from its background colour and image.
 */
import java.awt.Graphics;

abstract class ImageEffect {

  abstract public void start(HotArea h,Graphics og);

  public void init(ImageMap map,String effectParam) { }

  public void stop(HotArea h1) { 
   Graphics og=h1.theMap.offImage.getGraphics();
   og.setColor(h1.theMap.bgColor);
   og.fillRect(0,0,h1.theMap.size().width,h1.theMap.size().height); 
   og.drawImage(h1.theMap.backgroundImg, 0, 0,null); 
   // checkExit clears mouseInside before calling stop, so only areas still under the mouse get
   // their enter effects redrawn.
   for(int i=0,len=h1.theMap.areas.length;i<len;i++)
     if(h1.theMap.areas[i].mouseInside && (h1.theMap.areas[i].enterEffect != null)) 
       h1.theMap.areas[i].enterEffect.start(h1.theMap.areas[i], og); 

   og.dispose();
   Graphics g=h1.theMap.getGraphics();
   g.drawImage(h1.theMap.offImage, 0, 0, null);
   g.dispose();
 }
 
}
