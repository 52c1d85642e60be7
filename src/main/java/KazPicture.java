/*
 * Applet that shows images named by applet parameters as a paged grid of image buttons, with an
 * optional read-only description under each and an optional search panel. init reads the
 * parameters, sizes the grid and its controls, fills selectedStrings with every image index and
 * draws the first page. selectedStrings is the list of image indices that may be shown.
 * trackNumber is the paging cursor into that list: displayPage advances it and previous rewinds it
 * through backTracker. A search replaces the list with the matching indices and Cancel Search
 * restores the full list, each returning to the first page.
 */
import java.applet.Applet;
import java.awt.Button;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Point;
import java.awt.ScrollPane;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.TextEvent;
import java.beans.PropertyVetoException;
import java.net.MalformedURLException;
import java.util.Vector;

import symantec.itools.awt.ButtonBase;
import symantec.itools.awt.DirectionButton;
import symantec.itools.awt.ImageButton;
import symantec.itools.lang.Context;
import symantec.itools.multimedia.ScrollingText;
import symantec.itools.net.RelativeURL;

public class KazPicture extends Applet 
{
	/**
	 * Value of the showsearch parameter; when positive it shows the search panel and doubles as
	 * that panel's height in pixels, which is also added to the layout height.
	 */
	int extras;
	int imagewidth;
	int imageheight;
	int space;
	/**
	 * Index into selectedStrings of the next entry to show; displayPage advances it by a full page
	 * of slots, so afterwards it can exceed the list size.
	 */
	int trackNumber;
	/**
	 * Start index of the page before the one last drawn (page start minus page size); it is
	 * negative while the first page is shown.
	 */
	int backTracker;
	int noOfColumns;
	int noOfRows;
	int imageNumber;
	/**
	 * True while a successful search is active; displayPage then writes the match count into
	 * label2.
	 */
	boolean handlingSearch;
	/**
	 * Per-image URL and description, indexed by image number; desc stays null when no image has a
	 * description.
	 */
	String url[];
	String desc[];
	/**
	 * Integer image indices currently eligible for display: all images, or only the matches of the
	 * last successful search.
	 */
	Vector selectedStrings;
	String searchingFor;
	/**
	 * Set to 1 in init when any image parameter carries a description, which turns on the per-slot
	 * text fields and the extra 28 pixels of row height.
	 */
	int descChecker;
	/**
	 * One button, and with descriptions one text field, per grid slot, reused for every page.
	 */
	ImageButton imageButton[];
	TextField textField[];
	SimpleDialog sd;
  ScrollPane scrollPane1 = new java.awt.ScrollPane(java.awt.ScrollPane.SCROLLBARS_AS_NEEDED);
  Panel panel1 = new java.awt.Panel();
  ScrollingText scrollingText1 = new ScrollingText();
  DirectionButton previous = new DirectionButton();
  DirectionButton next = new DirectionButton();
  Panel searchPanel = new java.awt.Panel();
  Label label1 = new java.awt.Label();
  Button button1 = new java.awt.Button();
  TextField textField1 = new java.awt.TextField();
  Button button2 = new java.awt.Button();
  Label label2 = new java.awt.Label();
  Canvas canvas1 = new java.awt.Canvas();
 
  void allMethod()
  {
    // Restores the unfiltered list 0 to imageNumber-1; used at startup and when a search is
    // cancelled.
    selectedStrings.removeAllElements();
    for(int k=0;k<imageNumber;k++)
    {
      Integer index = new Integer(k);
      selectedStrings.addElement(index);
    }
  }
  
	void button1_ActionPerformed(ActionEvent event)
	{
		int val;
		String tempSearch = textField1.getText();
		if(tempSearch.equals(""))
		{
      label2.setVisible(true);
      label2.setEnabled(true);
			label2.setText(" -Please enter a value");
			return;
		}
    if(imageNumber == 0)
    {
      label2.setVisible(true);
      label2.setEnabled(true);
			label2.setText("- No Records to Search");
			return;
    }
    searchingFor = tempSearch;
	  // A search with no matches leaves selectedStrings and the current page unchanged, because
	  // getSearchVal clears the list only when it finds the first match.
	  val = getSearchVal(tempSearch); 
	  if(val == 0)
	  {
	  	label2.setText(tempSearch + " - Not Found");
	  	return;
	  }
	  button2.setEnabled(true);
	  handlingSearch = true;
 	  // Restarts paging at the first match.
 	  trackNumber = 0;
 	
 	  displayPage();
	  
	}
	
	void button2_ActionPerformed(ActionEvent event)
	{
		searchingFor = "";
		textField1.setText("");
 		allMethod();
  		trackNumber = 0;
 		handlingSearch = false;
    	displayPage();
    	button2.setEnabled(false);
	}
	
	void displayPage()
	{
		int space2,space3;
		space2 = space;
		space3 = space;
		// Computed before the loop below moves trackNumber, so it holds the start of the previous
		// page; e.g. with 6 slots, a page drawn from index 6 sets it to 0.
		backTracker = trackNumber - (noOfColumns * noOfRows);
		int many;
		
		// many is the number of slots filled: the page size, or fewer on the last page; e.g. 14
		// entries, 6 slots and a start of 12 give 2.
		if(selectedStrings.size()-trackNumber < noOfColumns*noOfRows)
		{
			many = selectedStrings.size()-trackNumber;
		}
		else
		{
			many = noOfColumns*noOfRows;
		}
		
		if(handlingSearch)
		{
		  textField1.setText(searchingFor);
		  if(many==1)
		  {
		    // Reports the total number of matches and the 1-based position of the page's first
		    // entry.
		    label2.setText("Found " + Integer.toString(selectedStrings.size()) + 
		                              " record(s)..." + Integer.toString(trackNumber+1) + " of " + 
		                              Integer.toString(selectedStrings.size()));
		  } 
		  else
		  {
			  label2.setText("Found " + Integer.toString(selectedStrings.size()) + 
		                              " record(s)..." + Integer.toString(trackNumber+1) + " of " + 
		                              Integer.toString(selectedStrings.size()));
		  }
		}
		else
		{
			label2.setText(" ");
			textField1.setText("");
		}
		
		int which;
		for(int i=0;i<noOfColumns*noOfRows;i++)
		{
			if(i < many)
			{
        imageButton[i].setEnabled(true);
        imageButton[i].setVisible(true);
        // Here trackNumber equals the page start plus i, because it is incremented once per slot
        // at the end of the loop.
        which =((Integer)selectedStrings.elementAt(trackNumber)).intValue();
				imageButton[i].setBounds(space2,space3,imagewidth,imageheight);
        if(descChecker == 1)
        {
          textField[i].setEnabled(true);
          textField[i].setVisible(true);
          // The description field sits 8 pixels below the image and is 20 high, which is why each
          // row grows by 28 when descriptions exist.
          textField[i].setBounds(space2,space3+8+imageheight,imagewidth,20);
          textField[i].setText(desc[which]);
        }
				// A malformed URL or a vetoed property change is ignored, so layout continues for
				// the remaining slots.
				try
				{
					imageButton[i].setImageURL(RelativeURL.getURL(url[which]));
				}
				catch(java.net.MalformedURLException e)
				{
				}
				catch(PropertyVetoException vetoException)
				{
				}
        // After the last column of a row, x returns to the left margin and y moves down one row;
        // e.g. space 10 and width 100 place three columns at x 10, 120 and 230.
        if((i+1)%noOfColumns==0)
        {
			   space2 = space;
			   space3 += space + imageheight;
         if(descChecker == 1)
         {
           space3 += 28;
         }
				  
        }
				else
				{
					space2 = space2 + space + imagewidth;
				}
			}
			else
			{
          imageButton[i].setEnabled(false);
          imageButton[i].setVisible(false);
          if(descChecker == 1)
          {
            textField[i].setEnabled(false);
            textField[i].setVisible(false);
          }
			}
			// Incremented for hidden slots too, so the next page always starts exactly one page
			// size further on.
			trackNumber++;
		}
		
		// Next stays visible but is disabled once the end of the list has been reached.
		if(trackNumber >= selectedStrings.size()) 
	  {
	    next.setVisible(true);
	    next.setEnabled(false);
	  }
		else
		{
      next.setVisible(true);
      next.setEnabled(true);
		}
		
		// Previous is enabled only after the first page: with 6 slots, trackNumber is 6 after page
		// one and 12 after page two.
		if(trackNumber>(noOfColumns*noOfRows))
		{   
		  previous.setVisible(true);
      previous.setEnabled(true);
		}
		else
		{
			previous.setVisible(true);
      previous.setEnabled(false);
		}
	}
	
	int getSearchVal(String sVal)
	{
		int count = 0;
    String check;
		for(int i=0;i<imageNumber;i++)
		{
      // Rereads the raw parameter and skips the three-digit length prefix, so the case-sensitive
      // substring match covers the description and the URL together.
      check = getParameter("image"+(i+1));
      String check2 = check.substring(3);
			if(check2.indexOf(sVal)!= -1)
			{
				// The list is cleared only when the first match is found, so zero matches keep the
				// previous selection intact.
				if(count==0)
				{
				 selectedStrings.removeAllElements();
				}
				Integer index = new Integer(i);
			    selectedStrings.addElement(index);
				count++;
			}
		}
	
		return count;
	}
	  
  public void init()
  {
    Context.setApplet(this);
    // Positioning is absolute: every component gets explicit bounds, and most of them are set
    // again further down from the parameters.
    this.setLayout(null);
    this.setSize(449, 334);
    this.add(scrollPane1);
    this.scrollPane1.setBounds(50, 27, 300, 132);
    panel1.setLayout(null);
    this.scrollPane1.add(panel1);
    panel1.setBounds(0, 0, 296, 128);
    try
    {
	    String messages[]={"UNREGISTERED VERSION........ www.gallerysoft.example"};
	    this.scrollingText1.setMessageList(messages);
    }
	    catch(PropertyVetoException e)
	    {}
	    panel1.add(scrollingText1);
    this.scrollingText1.setBackground(Color.red);
    this.scrollingText1.setFont(new Font("Dialog", Font.BOLD, 12));
    this.scrollingText1.setBounds(60, 12, 198, 33);
    
    try
    {
  	   previous.setButtonColor(Color.darkGray);
    }
    catch(PropertyVetoException e)
    {}
    try
    {
  	  previous.setArrowColor(Color.magenta);
    }
    catch(PropertyVetoException e)
    {}
    previous.setEnabled(false);
    add(previous);
    previous.setBounds(168,168,40,24);


    try
    {
    	next.setDirection(1);
    }
    catch(PropertyVetoException e)
    {}
    try
    {
    	next.setButtonColor(Color.darkGray);
    }
    catch(PropertyVetoException e)
    {}
    try
    {
    	next.setArrowColor(Color.orange);
    }
    catch(PropertyVetoException e)
    {}
    next.setEnabled(false);
    add(next);
    next.setBounds(204,168,40,24);

    
    searchPanel.setLayout(null);
    this.add(searchPanel);
    this.searchPanel.setBackground(Color.lightGray);
    this.searchPanel.setBounds(38, 207, 372, 69);
    // The search controls start hidden and disabled; they are switched on below only when
    // showsearch is positive.
    searchPanel.setVisible(false);
    label1.setText("Search");
    label1.setEnabled(false);
    this.searchPanel.add(label1);
    this.label1.setForeground(Color.blue);
    this.label1.setFont(new Font("Dialog", Font.BOLD, 10));
    this.label1.setBounds(46, 9, 48, 24);
    label1.setVisible(false);
    
    button1.setLabel("Find");
    button1.setEnabled(false);
    this.searchPanel.add(button1);
    this.button1.setBounds(108,36,84,12);
    button1.setVisible(false);
    this.searchPanel.add(textField1);
    textField1.setBackground(Color.white);
    this.textField1.setBounds(106, 21, 100, 12);
    button2.setLabel("Cancel Search");
    button2.setEnabled(false);
    this.searchPanel.add(button2);
    this.button2.setBounds(204, 36, 60, 12);
    button2.setVisible(false);
    this.searchPanel.add(label2);
    this.label2.setForeground(Color.blue);
    this.label2.setFont(new Font("Dialog", Font.PLAIN, 12));
    label2.setEnabled(false);
    this.label2.setBounds(108, 48, 216, 12);
    label2.setVisible(false);
    this.add(canvas1);
    this.canvas1.setBounds(386, 267, 20, 40);
    
    // Dialog 
    
    descChecker = 0;
    Point location = getLocation();
    // The zoom dialog is placed 50 pixels right of and below the applet's location.
    sd = new SimpleDialog(this, new Frame(),"Image Zoomed",this);
    sd.setLocation( location.x + 50, location.y + 50);
    
    searchingFor = "";
    
    trackNumber = 0;
    handlingSearch = false;
    
    selectedStrings = new Vector();
    
    String str;
    
    // Numeric parameters go through Integer.parseInt, so a missing or non-numeric value makes init
    // throw NumberFormatException.
    imageNumber = Integer.parseInt(getParameter("noofimages"));
    url = new String[imageNumber];
    for(int i=0;i<imageNumber;i++)
    {
    	// first three characters give the description length, followed by the description and the image URL
    	str = getParameter("image"+(i+1));
    	// E.g. "005Tulipflowers/tulip.jpg" gives length 5, description "Tulip" and URL
    	// "flowers/tulip.jpg"; a length of 000 means everything after the prefix is the URL.
    	int descLength = Integer.parseInt(str.substring(0,3));
    	if(descLength == 0)
    	{
    	  url[i] = str.substring(3,str.length());
    	}
    	else
    	{
    	  // The description array is created for the first image that has one, and any such image
    	  // switches description mode on for the whole grid.
    	  if(desc==null)
    	  {
    	    desc = new String[imageNumber];
    	  }
    	  url[i] = str.substring(3+descLength,str.length());
    	  descChecker = 1;
    	  desc[i] = str.substring(3,descLength+3);
    	}
    }

    noOfColumns = Integer.parseInt(getParameter("noofcolumns"));
    noOfRows = Integer.parseInt(getParameter("noofrows"));
    int borderSize = Integer.parseInt(getParameter("bordersize"));
    String borderColor = getParameter("bordercolor");
    getParameter("imagecolor");
    int descHeight = 0;
    imagewidth = Integer.parseInt(getParameter("imagewidth"));
    imageheight = Integer.parseInt(getParameter("imageheight"));
    space = Integer.parseInt(getParameter("space"));
    extras = Integer.parseInt(getParameter("showsearch"));
    if(extras > 0)
    {
      label1.setVisible(true);
      label1.setEnabled(true);
      label2.setVisible(true);
      label2.setEnabled(true);
      searchPanel.setVisible(true);
      searchPanel.setEnabled(true);
      button1.setVisible(true);
      button1.setEnabled(true);
      textField1.setVisible(true);
      textField1.setEnabled(true);
      button2.setVisible(true);
    }
    
    if(descChecker == 1)
    {
  	  textField = new TextField[noOfColumns*noOfRows];
      descHeight = 28;
    }
    
    // The grid is the images plus a space gap before, between and after them; e.g. 3 columns of
    // width 100 with space 10 give 340. The height adds 28 per row for descriptions, 60 for the
    // arrow buttons, and the search panel height.
    int newwidth = (imagewidth * noOfColumns) + ((noOfColumns+1)*space);
    int newheight = (imageheight * noOfRows) + ((noOfRows+1)*space) + (noOfRows*descHeight) + 60 + extras;
   
    scrollPane1.setBounds(0,0,(imagewidth * noOfColumns) + ((noOfColumns+1)*space),(imageheight * noOfRows) + ((noOfRows+1)*space) + (noOfRows*descHeight));
    // The inner panel is 4 pixels smaller each way than the scroll pane.
    panel1.setBounds(0,0,(imagewidth * noOfColumns) + ((noOfColumns+1)*space) -4,(imageheight * noOfRows) + ((noOfRows+1)*space) + (noOfRows*descHeight)-4);
    
    // The arrows are 60 wide, placed at center-120 and center+60, and the 240-wide search panel
    // below them spans the same range.
    previous.setBounds(newwidth/2-120,newheight-45-extras,60,25);
    next.setBounds(newwidth/2+60,newheight-45-extras,60,25);
    if(extras>0)
    {
      searchPanel.setBounds(newwidth/2-120, newheight-15-extras, 240, extras); 
      label1.setBounds(2, 5, 65, 12);
      textField1.setBounds(67, 5, 172, 16);
      button1.setBounds(67, 25, 85, 15);
      button2.setBounds(154, 25, 85, 15);
      label2.setBounds(85, 45, 151, 15);
    }
   
    imageButton = new ImageButton[noOfColumns * noOfRows];
    for(int i=0;i<noOfColumns * noOfRows;i++)
    {
      imageButton[i] = new ImageButton();
      try
      {
        // Border and button color both come from the bordercolor parameter; the bevel height comes
        // from bordersize.
        imageButton[i].setBorderColor(stringToColor(borderColor));
      }
      catch(PropertyVetoException e)
      {}
      try
      {
        imageButton[i].setButtonColor(stringToColor(borderColor));
      }
      catch(PropertyVetoException e)
      {}
      try
      {
        imageButton[i].setBevelHeight(borderSize);
      }
      catch(PropertyVetoException e)
      {}
	    ActionListener imageListener = new imageHandler(this);
	    imageButton[i].addActionListener(imageListener);
      panel1.add(imageButton[i]);
    }
    // Description fields start hidden and read-only; displayPage shows and fills only the slots in
    // use.
    if(descChecker == 1)
    {
      for(int i=0;i<noOfColumns * noOfRows;i++)
      {
    	textField[i] = new TextField();
  	    textField[i].setEditable(false);
        textField[i].setEnabled(false);
        textField[i].setVisible(false);
        textField[i].setBackground(Color.white); 
    	panel1.add(textField[i]);
      }
    }
    // Order matters: the slot arrays and the unfiltered index list must exist before the first
    // page is drawn.
    allMethod();
    displayPage();
    SymAction symAction = new SymAction(this);
	next.addActionListener(symAction);
	previous.addActionListener(symAction);
	button1.addActionListener(symAction);
	button2.addActionListener(symAction);
	SymText symText = new SymText(this);
	textField1.addTextListener(symText);
	SymMouse symMouse = new SymMouse(this);
  }
  
  
  void next_actionPerformed(ActionEvent event)
  {
	// trackNumber already points just past the shown page, so redrawing shows the next one.
	displayPage();
  }
  
  
  void previous_actionPerformed(ActionEvent event)
  {
	// Rewinds to the start of the page before the current one.
	trackNumber = backTracker;
	displayPage();
  }

	void setZoomedImage(String imageUrl,int value)
	{
	    try
	    {
	        sd.dialogImgBut.setImageURL(RelativeURL.getURL(imageUrl));
	    }
	    catch(java.net.MalformedURLException e)
	    {
	    }
	    catch(PropertyVetoException e)
	    {}
	    // value is the zoom factor; only 1 and 2 change the image style.
	    if(value == 1)
	    {
	        try
	        {
	        	sd.dialogImgBut.setImageStyle(1);
	        }
	        catch(PropertyVetoException e)
	        {}
	    }
	    if(value == 2)
	    {
	        try
	        {
	        	sd.dialogImgBut.setImageStyle(2);
	        }
	        catch(PropertyVetoException e)
	        {}
	    }
	    // The dialog is sized to the scaled image plus a small margin; e.g. value 2 and image
	    // width 100 give a width of 204.
	    sd.setBounds(0,0,4+(value*imagewidth),3+(value*imageheight));
	    sd.dialogImgBut.setBounds(0,0,3+(value*imagewidth),3+(value*imageheight));
	    sd.show();
	}
	
	Color stringToColor(String colorString)
	{
	  // Expects at least nine digits, three each for red, green and blue; e.g. "255128000" gives
	  // (255,128,0). Shorter strings throw StringIndexOutOfBoundsException, and a channel above
	  // 255 makes Color throw IllegalArgumentException.
	  int r1 = Integer.parseInt(colorString.substring(0,3));
	  int g1 = Integer.parseInt(colorString.substring(3,6));
	  int b1 = Integer.parseInt(colorString.substring(6,9));
	  return new Color(r1,g1,b1);
	}

  
  void textField1_TextValueChanged(TextEvent textEvent)
  {
  }
}
