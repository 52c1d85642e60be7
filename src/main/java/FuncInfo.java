/*
 * Public data holder for one text function's settings: timing, spacing, repeat counts, text,
 * colour, link URL, target frame and a linkList reference.
 */
import java.net.URL;

public class FuncInfo {

    public int func;
    public int delay;
    public int startspace;
    public int endspace;
    public int times;
    public int remaining;   /* how many times left */
    public boolean centered;
    public String text;
    public String color;
    public URL url;
    public String store;
    public linkList ret;
    public String target;

}
