/*
 * Plain data record for one banner message: timing, font, colours, background image and text
 * lines, with most numeric settings starting at -1.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.Image;

class BannersMsg {
	int fps=-1;
	int cpf=-1;
	int repeat=-1;
	int enter=-1;
	int exit=-1;
	int pause=-1;
	int align=-1;
	String fontName;
	int size=-1;
	int style=-1;
	int effect=-1;
	Color textColor;
	Color shadowColor;
	int shadowDepth;
	boolean emboss=false;
	int bgEnter=-1;
	int bgExit=-1;
	String bgImageURL;
	Image bgImage;
	int repeatCnt;
	int imageNum=-1;
	/**
	 * Fixed array of 20 line slots.
	 */
	String text[]=new String[20];
	int state;
	int numLines;
	Color bgColor;
	String url;
	String urlTargetFrame;
	int textWidth;
	int textHeight;
	int textAscent;
	int textDescent;
	int lineHeight;
	Font font;
	boolean bgLoaded=false;
	BannersMsg next;
}
