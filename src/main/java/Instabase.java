/*
 * Shows a read-only database in a browser applet: a pipe-separated table file and a caption file
 * are fetched relative to the "site" parameter, and one record at a time is laid out in
 * fixed-position fields. init builds the widgets and sets boolwait, and the first paint call reads
 * the parameters, loads up to 17000 rows into db, fills the captions and shows row 0; later paints
 * reapply colors and repeat the registration check. The navigation buttons move CurrentRecord,
 * while Find First/Next/Prev move a separate search cursor, current, over the column chosen by the
 * radio group. Every display goes through show_record, and field values that look like web or mail
 * addresses get a button that opens them through the applet context.
 */
import java.applet.Applet;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Event;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Label;
import java.awt.TextField;
import java.io.DataInputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.StringTokenizer;

/**
 * Widgets are placed by absolute pixel coordinates in init, and events arrive through the AWT
 * handleEvent override, which routes each action to one of the *_Clicked or *_Action methods
 * below.
 */
public class Instabase extends Applet {
    
  
    /**
     * t1 shows field 0 of the current row and t2 shows field 1; t2's text is also part of the
     * picture and notes file names.
     */
    TextField t1;
    /**
     * l1 to l17 are captions beside the fields, filled from the label file; until it loads they
     * are empty.
     */
    Label  l1,l2,l3,l4,l5,l6,l7,l8,l9,l10,l11,l12,l13,l14,l15,l16,l17;
    /**
     * t3 to t17 show fields 2 to 16 of a row, in that order, and are paired by position with bGo3
     * to bGo17.
     */
    TextField t10;
    TextField t11;
    TextField t12;
    TextField t13;
    TextField t14;
    TextField t15;
    TextField t16;
    TextField t17;
    TextField t2;
    TextField t3;
    TextField t4;
    TextField t5;
    TextField t6;
    TextField t7;
    TextField t8;
    TextField t9;
    /**
     * button1 is "Find Prev", button2 "Find First" and button3 "Find Next", as labelled in init.
     */
    Button button1;
    Button button2;
    Button button3;
    /**
     * Search text; pressing Enter in it re-enables the four navigation buttons.
     */
    TextField tfsearch;
    Label label1;
    /**
     * Reports the outcome of the last search in green or dark red.
     */
    Label templabel;
    Label l18;
    Button BView;
    Button BComments;
    /**
     * One radio box per searchable column: rbN searches field N of the row, so rb1 searches the t2
     * field and rb8 the t9 field.
     */
    Checkbox rb1;
    CheckboxGroup Group1;
    
    Checkbox rb2;
    Checkbox rb3;
    Checkbox rb4;
    Checkbox rb5;
    Checkbox rb6;
    Checkbox rb7;
    Checkbox rb8;
    
    Button BFirst;
    Button BPrev;
    Button BNext;
    Button BLast;
    Button BCreated;
    /**
     * Shown when the registration check in paint fails.
     */
    Label LReg;
    /**
     * Shows the loaded row count, e.g. "42 records".
     */
    Label LNrRec;
  
  
    
    Button bGo3;
    Button bGo4;
    Button bGo5;
    Button bGo6;
    Button bGo7;
    Button bGo8;
    Button bGo9;
    Button bGo10;
    Button bGo11;
    Button bGo12;
    Button bGo13;
    Button bGo14;
    Button bGo15;   
    Button bGo16;
    Button bGo17;
    /**
     * "Please wait..." label, visible while the first paint loads the files.
     */
    Label label2;
    
    /**
     * Number of rows loaded into db; valid row indices run from 0 to nr_rec-1.
     */
    int nr_rec;
    /**
     * Search cursor used by the three Find buttons; -1 after a Find First that matched nothing. It
     * is separate from CurrentRecord, which the navigation buttons move.
     */
    int current;
    /**
     * Cursor value before the last Find Next, restored when that search fails.
     */
    int prev_curr;
    /**
     * Row of the match found by the last Find First; Find Next compares against it to decide
     * whether Find Prev still has anything behind it.
     */
    int first_pos;
    /**
     * Index last shown by show_record; the navigation buttons step from it.
     */
    int CurrentRecord;
    /**
     * 1 when the registration file could not be opened or read, else 0; BCreated_Clicked uses it
     * to choose between "u.html" and "r.html".
     */
    int Register;
    /**
     * Table and label file names, resolved against site during the first paint.
     */
    String file1;
    String file2;
    /**
     * Base address from the "site" parameter; notes and picture URLs append to it directly, so it
     * needs a trailing '/'.
     */
    String site;
    String dataname;
   
    
    /**
     * Shared handler for all fifteen go buttons: it finds the text field at the same position as
     * the pressed button and opens its text as a web or mail address.
     */
    void bGo3_Clicked(Event event,Button bbb) {
     
       TextField[] textFields= {t3,t4,t5,t6,t7,t8,t9,t10,t11,t12,t13,t14,t15,t16,t17};
       // Falls back to t3 if bbb matches none of the go buttons.
       TextField ttt= t3;
       Button[] goButtons= {bGo3,bGo4,bGo5,bGo6,bGo7,bGo8,bGo9,bGo10,bGo11,bGo12,bGo13,bGo14,bGo15,bGo16,bGo17};
      
       for (int j=0; j<15; j++) {
          if (bbb==goButtons[j]) {
            ttt=textFields[j]; 
            break;
          }
        
       }
       
      
        
       if (ttt.getText().indexOf("http://")!=-1) {
       
              try {
               getAppletContext().showDocument(new URL(ttt.getText()),"_blank");
              return;
              }
              catch (MalformedURLException u) {}
       }
       
       if (ttt.getText().indexOf("www")!=-1) {
       
              try {
               getAppletContext().showDocument(new URL("http://"+ttt.getText()),"_blank");
               
              }
              catch (MalformedURLException u) {}
       }
       if (ttt.getText().indexOf("@")!=-1) {
       
              
              try {
               getAppletContext().showDocument(new URL("mailto:"+ttt.getText()),"_blank");
               
              }
              catch (MalformedURLException u) {return;}
            }
       
     
    }
    
    
    void BCreated_Clicked(Event event) {
       
        URL www_instabase_com = null;  
    
        try {       
        
            String new_site="";
            new_site=site.replace('/', '!');
            if (Register==1) {
                new_site=new_site+"!"+dataname+"!"+"u.html";
            }
            else
            {
                new_site=new_site+"!"+dataname+"!"+"r.html";
            }
        
            www_instabase_com = new URL("http://www.dbapplet.example/"+new_site);
            getAppletContext().showDocument(www_instabase_com,"_blank");
        }
    
        catch (MalformedURLException e) {
            www_instabase_com = null;
            return;
        }
    
    }
    
  
  
    void BComments_Clicked(Event event) {
    
       URL notefile=null;       
    
        try {
            notefile=new URL(site+"notes"+dataname+t2.getText()+".txt");    
            getAppletContext().showDocument(notefile,"_blank");
        }
        catch (MalformedURLException e) {
	    	notefile= null;
        return;
    	}
    
    }
    
    
    void BView_Clicked(Event event) {
	
    URL image=null;              
    
        try {
		image=new URL(site+dataname+t2.getText()+".jpg");
		getAppletContext().showDocument(image,"_blank");
    	}
	catch (MalformedURLException e) {
            image=null;
        return;
    	}
   }

     
   /**
    * Enter in the search box re-enables all four navigation buttons, including any that the
    * navigation handlers had disabled at either end of the records.
    */
   void  tfsearch_EnterHit(Event event) {
    
        BFirst.enable();
        BPrev.enable();
        BNext.enable();
        BLast.enable();
    }
    
    
    /**
     * Jumps to row nr_rec-1; with 5 rows that is row 4, after which Next and Last are disabled and
     * First and Prev enabled.
     */
    void BLast_Clicked(Event event) {
    
        int site_nr=-1;
     
        // As in every navigation handler, the search box is cleared and Find Prev/Next are
        // disabled, so a new search has to start again with Find First.
        button1.disable();
        button3.disable();
        tfsearch.setText("");
        site_nr=nr_rec-1;
        show_record(site_nr);
        BNext.disable();
        BLast.disable();
        BFirst.enable();
        BPrev.enable();
    }
    
    /**
     * Moves one row forward. Reaching the last row does not disable anything; the click after that
     * does: with 5 rows, CurrentRecord 3 goes to 4, then the next click finds 4 > 3 and disables
     * Next and Last.
     */
    void BNext_Clicked(Event event) {
   
        button1.disable();
        button3.disable();
        tfsearch.setText("");
	
    
        if (CurrentRecord<=nr_rec-2)
        {
            CurrentRecord++;
            show_record(CurrentRecord);	
	}
    else
    {
	BNext.disable();
    	BLast.disable();
    }
    
       	
        BFirst.enable();
    	BPrev.enable();
	
    }
    
    
     /**
      * Mirror of BNext_Clicked: at CurrentRecord 0 the click shows nothing and disables First and
      * Prev instead.
      */
     void BPrev_Clicked(Event event) {
        
        button1.disable();
        button3.disable();
        tfsearch.setText("");
    
        if (CurrentRecord>=1)  
	{
		CurrentRecord--;
		show_record(CurrentRecord);	
	}
	else
	{
		BFirst.disable();
		BPrev.disable();
	}
       	
	BNext.enable();
	BLast.enable();
    
    
    }
    
    /**
     * Shows row 0 and sets the buttons to match; Next and Last are enabled even when only one row
     * exists.
     */
    void BFirst_Clicked(Event event) {
       
	button1.disable();
	button3.disable();
	tfsearch.setText("");
	CurrentRecord=0;
	show_record(CurrentRecord);
	BFirst.disable();
	BPrev.disable();
	BNext.enable();
    	BLast.enable();
	
    }
    
   
    /**
     * Each of the eight radio handlers does the same thing: changing the search column clears the
     * search text and disables Find Prev and Find Next, so a search on the new column begins with
     * Find First.
     */
    void rb8_Action(Event event) {
     
    	tfsearch.setText("");
	button3.disable();
	button1.disable();
    }    

    void rb7_Action(Event event) {
    
       
    	tfsearch.setText("");
	button3.disable();
	button1.disable();
    }

    void rb6_Action(Event event) {
       
	tfsearch.setText("");
	button3.disable();
	button1.disable();
    }
            
    void rb5_Action(Event event) {
      
	tfsearch.setText("");
	button3.disable();
	button1.disable();
    }
            
    void rb4_Action(Event event) {
        
	tfsearch.setText("");
	button3.disable();
	button1.disable();
    }
            
    void rb3_Action(Event event) {
      
	tfsearch.setText("");
	button3.disable();
	button1.disable();
    }
            
    void rb2_Action(Event event) {
       
        tfsearch.setText("");
	button3.disable();
	button1.disable();
    }
            
    void rb1_Action(Event event) {
       
        tfsearch.setText("");
	button3.disable();
	button1.disable();
    }
            
    /**
     * Find Prev: searches the chosen column backward from the row before the search cursor.
     */
    void button1_Clicked(Event event) {
     
        
	// The selected box is matched against vec_rb, which paint fills; its position k selects db
	// field k+1. If no box is selected, the loop matches nothing and the click has no effect.
	temprb=Group1.getCurrent();
	String s= tfsearch.getText();
	
        for (int  k=0;k<=7;k++) 
	{
		if (vec_rb[k]==temprb)
		{
			
			// At cursor 0 or below there is nothing earlier to search, so the button reports no
			// match and disables itself.
			if (current>0)
			{
			
		    	    int last=current;
		    	    current=search_record(s,k+1,current-1,-1);
		    	    // A failed backward search leaves the cursor where it was; the row is shown
		    	    // again below while templabel keeps "Record Not Found".
		    	    if (current<0) current=last;
    			}
    			else
    			{
				templabel.setText("Record Not Found");
				templabel.setForeground(new Color(0x800000));
				button1.disable();
    			}
    			if (current>=0)
			{
    			show_record(current);
			// A match or a redisplayed row means a later match may exist, so Find Next is enabled.
			button3.enable();
    			}
		}
    	}
    }
            
    /**
     * Find Next: searches forward from the row after the search cursor.
     */
    void button3_Clicked(Event event) {
    String s;       

    temprb=Group1.getCurrent();
    s=tfsearch.getText();

    for (int k=0;k<=7;k++) 
    {
	if (vec_rb[k]==temprb)
	{
	
	        // Kept so a failed search can put the cursor back.
	        prev_curr=current;
        	current=search_record(s,k+1,current+1,+1);
    	        
		if (current>=0)
		{
		 show_record(current);
		 button1.enable();
		}
        	else
		{
	    		button3.disable();
	    		// When the failed search started from the Find First match, no earlier match
	    		// exists, so Find Prev is disabled; otherwise it stays usable.
	    		if (first_pos==prev_curr)
	    		{
	    			button1.disable();
	    		}
	    		else
	    		{
				button1.enable();
	    		}
	    		current=prev_curr;
        	}
    	}
    }
}
            
    /**
     * Find First: searches the chosen column from row 0. On a match it records first_pos, enables
     * Find Next and disables Find Prev; with no match, current becomes -1 and the buttons are left
     * as they were.
     */
    void button2_Clicked(Event event) {
  
        temprb=Group1.getCurrent();
    	String	s= tfsearch.getText();
	
        for (int k=0;k<=7;k++) 
	{
    		if (vec_rb[k]==temprb)
    		{
		
        		current=search_record(s,k+1,0,+1);
       			if (current>=0)
			{
            			show_record(current);
	    			first_pos=current;
	    			button3.enable();
	    			button1.disable();
			}
    		}
    	}
    }
            
            
    /**
     * Linear search over column i starting at row start and stepping by direction (+1 or -1); it
     * returns the matching row or -1 and writes the outcome to templabel. A start of -1 or nr_rec
     * fails at once. Example: rows "Ann", "Bob", "Anna" in column 1, s "an", start 1, direction
     * +1: row 1 fails, row 2 matches, 2 is returned.
     */
    int search_record(String s,int i,int start,int direction) {
  
	int k=start;

	// walks forward or backward until a match or the end of the records
	while (k >= 0 && k < nr_rec)
	{
		// Case-insensitive substring test; an empty search string matches the first row examined.
		if (db[k][i].toLowerCase().indexOf(s.toLowerCase())!=-1)
		break;
		k=k+direction;
	}

	if (k >= 0 && k<nr_rec) 
	{
        	templabel.setText("Record Found");
        	templabel.setForeground(new Color (0x008000));
        	return k;
	}
	else
	{
        	templabel.setText("Record Not Found");
        	templabel.setForeground(new Color (0x800000));
        	return -1;
	}
    }
          
    /**
     * Copies row i into the display: field 0 to t1, field 1 to t2, fields 2 to 16 to t3 to t17,
     * field 17 controls the notes button and field 18 the picture button. i must lie within 0 to
     * nr_rec-1.
     */
    void show_record(int i) {
    
	TextField[] temp={t3,t4,t5,t6,t7,t8,t9,t10,t11,t12,t13,t14,t15,t16,t17};
    Button[] bbb= {bGo3,bGo4,bGo5,bGo6,bGo7,bGo8,bGo9,bGo10,bGo11,bGo12,bGo13,bGo14, bGo15,bGo16,bGo17};
	t1.setText(db[i][0]);
	t2.setText(db[i][1]);
	for (int j=0; j<15; j++)  
	{
            temp[j].setText(db[i][j+2]);

         if (db[i][j+2].indexOf("@")!=-1) {
            
                temp[j].setForeground(Color.blue);
                bbb[j].show();
         }
         else {
                temp[j].setForeground(Color.black);
                bbb[j].hide();
                if (db[i][j+2].indexOf("www.")!=-1)
                 {
                    temp[j].setForeground(Color.red);
                    bbb[j].show();
			 }  
                else
			 {
                    temp[j].setForeground(Color.black);
                     bbb[j].hide();
                     if(db[i][j+2].indexOf("http://")!=-1)
					  {
                            temp[j].setForeground(Color.red);
                            bbb[j].show();
    				  }
                        else
					   {
                            temp[j].setForeground(Color.black);
                            bbb[j].hide();
                       }
                   }           
         }
        
        
	}
	// Any '1' in the flag enables the button, so "1" and "10" both do.
	if (db[i][17].indexOf("1")>=0)
	    BComments.enable();
	else
	BComments.disable();

	if (db[i][18].indexOf("1")>=0)
	BView.enable();
	else
	BView.disable();

    
	// Keeps the navigation position in step with rows shown by searches as well.
	CurrentRecord=i;
	// Requests paint, which reapplies the color parameters and repeats the registration check.
	repaint();
    }
         
    /**
     * Builds the whole widget tree at fixed coordinates; no data is loaded here. Setting boolwait
     * at the end makes the first paint do the loading.
     */
    public void init() {
        super.init();
	    // With no layout manager each reshape call below sets a widget's exact position and size.
	    setLayout(null);
        addNotify();
        resize(600,378);
        setForeground( new Color(0));
        setBackground( new Color(0xc0c0c0));

	    t1 = new TextField();
        t1.setEditable(false);
        t1.reshape(156,42,80,18);
        t1.setFont(new Font("Helvetica", Font.BOLD, 11));
        t1.setBackground( new Color(0xdcdcdc) );
	add(t1);

        l1 = new Label("");
        l1.reshape(6,42,130,18);
        l1.setFont(new Font("Helvetica", Font.PLAIN, 11));
	add(l1);

        l2 = new Label("");
        l2.reshape(264,42,34,18);
        l2.setFont(new Font("Dialog", Font.PLAIN, 12));
	add(l2);

        l3 = new Label("");
        l3.reshape(6,64,130,18);
        l3.setFont(new Font("Helvetica", Font.PLAIN, 11));
	add(l3);

        l4 = new Label("");
        l4.reshape(6,84,130,18);
        l4.setFont(new Font("Helvetica", Font.PLAIN, 11));
	add(l4);

        l5 = new Label("");
        l5.reshape(6,104,130,18);
        l5.setFont(new Font("Helvetica", Font.PLAIN, 11));
	add(l5);

        l6 = new Label("");
        l6.reshape(6,124,130,18);
        l6.setFont(new Font("Helvetica", Font.PLAIN, 11));
	add(l6);

        l7 = new Label("");
        l7.reshape(6,144,130,18);
        l7.setFont(new Font("Helvetica", Font.PLAIN, 11));
	add(l7);

        l8 = new Label("");
        l8.reshape(6,164,130,18);
        l8.setFont(new Font("Helvetica", Font.PLAIN, 11));
	add(l8);

        l9 = new Label("");
        l9.reshape(6,184,130,18);
        l9.setFont(new Font("Helvetica", Font.PLAIN, 11));
	add(l9);

        l10 = new Label("");
        l10.reshape(6,220,130,18);
        l10.setFont(new Font("Helvetica", Font.PLAIN, 11));
	add(l10);

        l11 = new Label("");
        l11.reshape(6,240,130,18);
        l11.setFont(new Font("Helvetica", Font.PLAIN, 11));
	add(l11);

        l12 = new Label("");
        l12.reshape(6,260,130,18);
        l12.setFont(new Font("Helvetica", Font.PLAIN, 11));
	add(l12);

        l13 = new Label("");
        l13.reshape(6,276,130,18);
        l13.setFont(new Font("Helvetica", Font.PLAIN, 11));
    	add(l13);

        l14 = new Label("");
        l14.reshape(6,296,130,18);
        l14.setFont(new Font("Helvetica", Font.PLAIN, 11));
	add(l14);

        l15 = new Label("");    
        l15.reshape(6,316,130,18);         
        l15.setFont(new Font("Helvetica", Font.PLAIN, 11));
	add(l15);
      
        l16 = new Label("");  
        l16.reshape(6,336,130,18);    
        l16.setFont(new Font("Helvetica", Font.PLAIN, 11));
	add(l16);

        l17 = new Label("");
        l17.reshape(6,352,130,18);  
        l17.setFont(new Font("Helvetica", Font.PLAIN, 11));
    	add(l17);

        t10 = new TextField();
        t10.setEditable(false);
        t10.reshape(156,220,230,18);
        t10.setFont(new Font("Helvetica", Font.PLAIN, 11));
        t10.setBackground( new Color(0xdcdcdc) );
	add(t10);

        t11 = new TextField();
        t11.setEditable(false);
        t11.reshape(156,240,230,18);   
        t11.setFont(new Font("Helvetica", Font.PLAIN, 11));
        t11.setBackground( new Color(0xdcdcdc) );
	add(t11);

        t12 = new TextField();
        t12.setEditable(false);
        t12.reshape(156,258,230,18); 
        t12.setFont(new Font("Helvetica", Font.PLAIN, 11));
        t12.setBackground( new Color(0xdcdcdc) );
    	add(t12);

        t13 = new TextField();
        t13.setEditable(false);
        t13.reshape(156,278,230,18);
        t13.setFont(new Font("Helvetica", Font.PLAIN, 11));
        t13.setBackground( new Color(0xdcdcdc) );
	add(t13);

        t14 = new TextField();
        t14.setEditable(false);
        t14.reshape(156,296,230,18);
        t14.setFont(new Font("Helvetica", Font.PLAIN, 11));
        t14.setBackground( new Color(0xdcdcdc) );
	add(t14);

        t15 = new TextField();
        t15.setEditable(false);
        t15.reshape(156,316,230,18); 
        t15.setFont(new Font("Helvetica", Font.PLAIN, 11));
        t15.setBackground( new Color(0xdcdcdc) );
	add(t15);

        t16 = new TextField();
        t16.setEditable(false);
        t16.reshape(156,334,230,18);   
        t16.setFont(new Font("Helvetica", Font.PLAIN, 11));
        t16.setBackground( new Color(0xdcdcdc) );
	add(t16);

        t17 = new TextField();
        t17.setEditable(false);
        t17.reshape(156,354,230,18);
        t17.setFont(new Font("Helvetica", Font.PLAIN, 11));
        t17.setBackground( new Color(0xdcdcdc) );
    	add(t17);

        t2 = new TextField();
        t2.setEditable(false);
        t2.reshape(304,42,82,18);
        t2.setFont(new Font("Helvetica", Font.BOLD, 11));
        t2.setBackground( new Color(0xdcdcdc) );
	add(t2);

        t3 = new TextField();
        t3.setEditable(false);
        t3.reshape(156,64,230,18);    
        t3.setFont(new Font("Helvetica", Font.PLAIN, 11));
        t3.setBackground( new Color(0xdcdcdc) );
	add(t3);

        t4 = new TextField();
        t4.setEditable(false);
        t4.reshape(156,84,230,18); 
        t4.setFont(new Font("Helvetica", Font.PLAIN, 11));
        t4.setBackground( new Color(0xdcdcdc) );
	add(t4);

        t5 = new TextField();
        t5.setEditable(false);
        t5.reshape(156,104,230,18); 
        t5.setFont(new Font("Helvetica", Font.PLAIN, 11));
        t5.setBackground( new Color(0xdcdcdc) );
	add(t5);

        t6 = new TextField();
        t6.setEditable(false);
        t6.reshape(156,124,230,18);
        t6.setFont(new Font("Helvetica", Font.PLAIN, 11));
        t6.setBackground( new Color(0xdcdcdc) );
    	add(t6);

        t7 = new TextField();
        t7.setEditable(false);
        t7.reshape(156,144,230,18);
        t7.setFont(new Font("Helvetica", Font.PLAIN, 11));
        t7.setBackground( new Color(0xdcdcdc) );
	add(t7);

        t8 = new TextField();
        t8.setEditable(false);
        t8.reshape(156,164,230,18); 
        t8.setFont(new Font("Helvetica", Font.PLAIN, 11));
        t8.setBackground( new Color(0xdcdcdc) );
	add(t8);

        t9 = new TextField();
        t9.setEditable(false);
        t9.reshape(156,184,230,18); 
        t9.setFont(new Font("Helvetica", Font.PLAIN, 11));
        t9.setBackground( new Color(0xdcdcdc) );
	add(t9);

        // Find Prev and Find Next start disabled; Find First is the only search entry point until
        // a match exists.
        button1 = new Button("Find Prev");
        button1.disable();
        button1.reshape( 420,82,55,18);
        button1.setFont(new Font("Helvetica", Font.PLAIN, 11));
 	add(button1);

        button2 = new Button("Find First");
        button2.reshape( 480,82,55,18);
        button2.setFont(new Font("Helvetica", Font.PLAIN, 11));
    	add(button2);

        button3 = new Button("Find Next");
        button3.disable();
        button3.reshape( 536,82,55,18);
        button3.setFont(new Font("Helvetica", Font.PLAIN, 11));
 	add(button3);

        tfsearch = new TextField();
        tfsearch.reshape( 420,58,168,20);
        tfsearch.setFont(new Font("Helvetica", Font.PLAIN, 12));
        tfsearch.setBackground( new Color(0x00ffffff)  );
    	add(tfsearch);

        label1 = new Label("Search Criteria", Label.CENTER);
        label1.reshape( 420,42,168,16);
        label1.setFont(new Font("Helvetica", Font.PLAIN, 12));
    	add(label1);

        templabel = new Label("",Label.CENTER);
        templabel.reshape(436,106,138,17);
        templabel.setFont(new Font("Dialog", Font.BOLD, 10));
        templabel.setForeground( new Color(0x800000) );
    	add(templabel);

        // Hidden caption; the label file's 18th field sets its text, which is then reused as the
        // notes button label.
        l18 = new Label("Comments",Label.CENTER);
    	l18.hide();
        l18.reshape( 454,244,112,16);
        l18.setFont(new Font("Helvetica", Font.PLAIN, 11));
        l18.setForeground( new Color(0) );
    	add(l18);

        BView = new Button("Picture");
        BView.reshape( 454,188,112,20);
        BView.setFont(new Font("Dialog", Font.BOLD, 8));
    	add(BView);

        BComments = new Button("View");
        BComments.reshape( 454,266,112,19);
        BComments.setFont(new Font("Dialog", Font.BOLD, 8));
    	add(BComments);

        // No box is selected here; the first load in paint selects rb1, making column 1 the
        // default search column.
        Group1 = new CheckboxGroup();
        rb1 = new Checkbox("1",Group1, false);
        rb1.reshape( 388,46,15,10);
	    add(rb1);

        rb2 = new Checkbox("2",Group1, false);
        rb2.reshape( 388,68,15,10);
	    add(rb2);

        rb3 = new Checkbox("3",Group1, false);
        rb3.reshape( 388,88,15,10);
	    add(rb3);

        rb4 = new Checkbox("4",Group1, false);
        rb4.reshape( 388,108,15,10);
	    add(rb4);

        rb5 = new Checkbox("5",Group1, false);
        rb5.reshape( 388,128,15,10);
	    add(rb5);

        rb6 = new Checkbox("6",Group1, false);
        rb6.reshape( 388,148,15,10);
	    add(rb6);

        rb7 = new Checkbox("7",Group1, false);
        rb7.reshape( 388,168,15,10);
	    add(rb7);

        rb8 = new Checkbox("8",Group1, false);
        rb8.reshape( 388,188,15,10);
	    add(rb8);
        
        
        BFirst = new Button("<<");
        
        BFirst.reshape(156,12,30,20);
  	add(BFirst);
        BPrev = new Button("<");
  	BPrev.reshape(188,12,30,20);
   	add(BPrev);
        BNext = new Button(">");
        BNext.reshape(220,12,30,20);
        BNext.setForeground(new Color(0));
   	add(BNext);
        BLast = new Button(">>");
        BLast.reshape(252,12,30,20);
        BLast.setFont(new Font("Dialog", Font.BOLD, 12));
   	add(BLast);
        BCreated = new Button("INSTAbase Web Ready");
  	BCreated.reshape( 442,2,125,16);
  	BCreated.setFont(new Font("Helvetica", Font.PLAIN, 10));
    	add(BCreated);
        LReg = new Label("Unregistered version");
    	LReg.hide();
        LReg.reshape(12,16,130,14);
        LReg.setFont(new Font("Helvetica", Font.BOLD, 11));
        LReg.setForeground( new Color(0x800000) );
        add(LReg);
     
        LNrRec = new Label("");
    	LNrRec.reshape( 304,14,94,18);
    	LNrRec.setForeground( new Color(0x800000) );
    	add(LNrRec);
    
	    // The go buttons start visible and unlabelled; show_record hides those whose field holds
	    // no address.
	    bGo3 =new Button("");
	    bGo3.reshape(138,64,18,17);
        bGo3.setFont(new Font("Helvetica", Font.BOLD, 10));
    	add(bGo3);

        bGo4 =new Button("");
        bGo4.reshape(138,84,18,17);
        bGo4.setFont(new Font("Helvetica", Font.BOLD, 10));
    	add(bGo4);

        bGo5 =new Button("");
        bGo5.reshape(138,104,18,17);
        bGo5.setFont(new Font("Helvetica", Font.BOLD, 10));
        add(bGo5);

	    bGo6 =new Button("");
	    bGo6.reshape(138,124,18,17);
	    bGo6.setFont(new Font("Helvetica", Font.BOLD, 10));
    	add(bGo6);

        bGo7 =new Button("");
        bGo7.reshape(138,144,18,17);
        bGo7.setFont(new Font("Helvetica", Font.BOLD, 10));
    	add(bGo7);

	    bGo8 =new Button("");
        bGo8.reshape(138,164,18,17);
        bGo8.setFont(new Font("Helvetica", Font.BOLD, 10));
    	add(bGo8);

        bGo9 =new Button("");
        bGo9.reshape(138,184,18,17);
        bGo9.setFont(new Font("Helvetica", Font.BOLD, 10));
    	add(bGo9);

	    bGo10 =new Button("");
	    bGo10.reshape(138,222,18,17);
	    bGo10.setFont(new Font("Helvetica", Font.BOLD, 10));
    	add(bGo10);	

        bGo11 =new Button("");
        bGo11.reshape(138,240,18,17);
        bGo11.setFont(new Font("Helvetica", Font.BOLD, 10));
    	add(bGo11);

	    bGo12 =new Button("");
        bGo12.reshape(138,260,18,17);
        bGo12.setFont(new Font("Helvetica", Font.BOLD, 10));
    	add(bGo12);

        bGo13 =new Button("");                              
    	bGo13.reshape(138,278,18,17);
    	bGo13.setFont(new Font("Helvetica", Font.BOLD, 10));
    	add(bGo13);	

        bGo14 =new Button("");
       	bGo14.reshape(138,298,18,17);
       	bGo14.setFont(new Font("Helvetica", Font.BOLD, 10));
    	add(bGo14);	

     	bGo15 =new Button("");
     	bGo15.reshape(138,316,18,17);
     	bGo15.setFont(new Font("Helvetica", Font.BOLD, 10));
    	add(bGo15);

    	bGo16 =new Button("");
    	bGo16.reshape(138,336,18,17);
    	bGo16.setFont(new Font("Helvetica", Font.BOLD, 10));
    	add(bGo16);

    	bGo17 =new Button("");
    	bGo17.reshape(138,354,18,17);
    	bGo17.setFont(new Font("Helvetica", Font.BOLD, 10));
    	add(bGo17);
    
        label2= new Label("Please wait...");
        label2.hide();
        label2.reshape(158,202,143,18);
        label2.setFont(new Font("Dialog", Font.BOLD, 14));
        label2.setForeground( new Color(0x800000) );
        add(label2);
        // Tells paint that the files still have to be loaded.
        boolwait=true;
     repaint();
    }

    

    /**
     * Each action event from a known widget goes to its handler and is consumed by returning true;
     * anything else goes to the go-button loop and then to the default handler.
     */
    public boolean handleEvent(Event event) {
    
	if (event.target == button2 && event.id == Event.ACTION_EVENT) {
	    button2_Clicked(event);  
            return true;
        }
	if (event.target == button3 && event.id == Event.ACTION_EVENT) {
   	    button3_Clicked(event);  
            return true;
        }
	else    
	if (event.target == button1 && event.id == Event.ACTION_EVENT) {
	    button1_Clicked(event);  
            return true;
        }
        else    
        if (event.target == rb1 && event.id == Event.ACTION_EVENT) {
            rb1_Action(event);
            return true;
        }
        else
        if (event.target == rb2 && event.id == Event.ACTION_EVENT) {
            rb2_Action(event);
            return true;
        }
        else    
        if (event.target == rb3 && event.id == Event.ACTION_EVENT) {
            rb3_Action(event);
            return true;
        }
        else    
        if (event.target == rb4 && event.id == Event.ACTION_EVENT) {
            rb4_Action(event);
            return true;
        }
        else
        if (event.target == rb5 && event.id == Event.ACTION_EVENT) {
            rb5_Action(event);
            return true;
        }
        else
        if (event.target == rb6 && event.id == Event.ACTION_EVENT) {
            rb6_Action(event);
            return true;
        }
        else
        if (event.target == rb7 && event.id == Event.ACTION_EVENT) {
            rb7_Action(event);
            return true;
        }
        else
        if (event.target == rb8 && event.id == Event.ACTION_EVENT) {
            rb8_Action(event);
            return true;
        }
        else
        if (event.target == BFirst && event.id == Event.ACTION_EVENT) {
            BFirst_Clicked(event);
            return true;
        }
        else
        if (event.target == BPrev && event.id == Event.ACTION_EVENT) {
            BPrev_Clicked(event);
            return true;
        }
        else
        if (event.target == BNext && event.id == Event.ACTION_EVENT) {
            BNext_Clicked(event);
            return true;
        }
        else
        if (event.target == BLast && event.id == Event.ACTION_EVENT) {
            BLast_Clicked(event);
            return true;
        }
        else
        if (event.target == tfsearch && event.id == Event.ACTION_EVENT) {
            tfsearch_EnterHit(event);
            return true;
        }
	else    
	if (event.target == BView && event.id == Event.ACTION_EVENT) {
            BView_Clicked(event);
            return true;
        }
	else    
	if (event.target == BComments && event.id == Event.ACTION_EVENT) {
            BComments_Clicked(event);
            return true;
        }
   	else    
	if (event.target == BCreated && event.id == Event.ACTION_EVENT) {
            BCreated_Clicked(event);
            return true;
        }
        
        // Go buttons are checked last, and each one is passed so bGo3_Clicked can find its paired
        // field.
        Button[] tempbbb= {bGo3,bGo4,bGo5,bGo6,bGo7,bGo8,bGo9,bGo10,bGo11,bGo12,bGo13,bGo14, bGo15,bGo16,bGo17};
        for (int j=0; j<15; j++) {
         if (event.target == tempbbb[j] &&  event.id == Event.ACTION_EVENT ) {
            bGo3_Clicked(event,tempbbb[j]);
            return true;
        }}
        

        // Events not handled above, including non-action events, are left to Applet's default
        // handling.
        return super.handleEvent(event);
    
    }
   /**
    * Runs on every repaint, including the one each show_record requests. Each call reapplies the
    * color parameters and repeats the registration check; only while boolwait is true does it also
    * load the files.
    */
   public void paint(Graphics g) {
    // Fills the position table the Find handlers use to turn the selected box into a column
    // number.
    vec_rb[0]=rb1;
    vec_rb[1]=rb2;
    vec_rb[2]=rb3;
    vec_rb[3]=rb4;
    vec_rb[4]=rb5;
    vec_rb[5]=rb6;
    vec_rb[6]=rb7;
    vec_rb[7]=rb8;

    String param1= getParameter("table");
    String param2= getParameter("label");
    String param3= getParameter("dataname");
    String param4= getParameter("site");
    String bkcolor = getParameter("color");
    String lbcolor = getParameter("textcolor");

    // aColor and aColor1 are parallel: the name at index n picks the color at index n.
    Color[] aColor= {Color.black, Color.blue,  Color.cyan,  Color.darkGray,  Color.gray, Color.green,  Color.lightGray, Color.magenta,  Color.orange,  Color.pink,  Color.red, Color.white, Color.yellow};
    String[] aColor1={"black", "blue", "cyan", "darkGray",  "gray",  "green", "lightgray",  "magenta",  "orange", "pink", "red", "white",  "yellow"};
    // Nineteen labels: the caption labels, the comments caption and the search caption, all
    // recolored together.
    Label[] aLabel  ={l1,  l2,  l3,  l4,  l5,  l6,  l7,  l8,  l9,  l10,  l11,  l12,  l13,  l14,  l15,  l16,  l17,  l18,  label1};

    boolean bolc=false;
    int j,i=0;
    
   // colors defined
    while (i<=12 && bolc==false) {  
    if ( aColor1[i].equals(bkcolor)) {
         bolc=true;
      }
      i++;
    }
    // The loop increments i after a match, so the color is at i-1: "blue" matches at index 1, i
    // becomes 2, aColor[1] is used. The comparison is case-sensitive, so "lightgray" matches but
    // "lightGray" does not, and a missing parameter leaves the default colors.
    if (bolc==true) {
    setBackground(aColor[i-1]);  // set background
    for (j=1; j<=19; j++)  {
        aLabel[j-1].setBackground(aColor[i-1]); // set background
    
    } 
    templabel.setBackground(aColor[i-1]);
    LNrRec.setBackground(aColor[i-1]);
    }

    // Same lookup again, this time for the text color parameter.
    i=0;
    bolc=false;
    while (i<=12 && bolc==false) {
    if ( aColor1[i].equals(lbcolor)) {
        bolc=true;
    }
    i++;
    }
    if (bolc==true) {
    for (j=1; j<=19; j++)  {
        aLabel[j-1].setForeground(aColor[i-1]); // set foreground
        
    }     
    templabel.setForeground(aColor[i-1]);
    LNrRec.setForeground(aColor[i-1]);
    }
 


// Load step, done once per successful load because boolwait is cleared at the end.
if (boolwait==true) {

  // When a text color was matched, i-1 still indexes it here, so the wait label takes that color.
  label2.setForeground(aColor[i-1]);
  label2.show();

// A missing parameter keeps the field's previous value.
if (param1!=null)  file1=param1;
if (param2!=null)  file2=param2;
if (param3!=null)  dataname=param3;
if (param4!=null) site= param4;
    
rb1.setState(true);
URL UrlDatab, UrlLabels;
	
   	try {UrlDatab= new URL(new URL(site),file1);
	     UrlLabels= new URL(new URL(site),file2);

	     UrlGlobal=UrlDatab;
             DataInputStream DIS_DB=null;
             DataInputStream DIS_LAB=null;
             try {
                 DIS_DB= new DataInputStream(UrlDatab.openStream());
                 DIS_LAB= new DataInputStream(UrlLabels.openStream());
                 
                    int count=1;
                    String s="";
                    i=0;
                    
                    String si;
                    
                    // db has room for 17000 rows; lines past that are not read.
                    while ( i<db.length && (si=DIS_DB.readLine())!=null) {
                        // Each loaded row gets exactly 19 fields, which is what show_record
                        // indexes.
                        db[i]=new String[19];
                        s=si;
                        // Lines shorter than 19 characters become rows of empty strings. In longer
                        // lines empty fields are kept, and missing fields are empty.
                        if (s.length()>=19) {
                        // The limit -1 keeps trailing empty fields: "A|B||D" yields "A", "B", "",
                        // "D", and fields 4 to 18 become empty.
                        String[] fields=s.split("\\|",-1);
                        for (j=0; j<=18; j++) {
                            db[i][j]= j<fields.length ? fields[j] : "";
                        
                        }
                        }

                        else {
                            for (j=0; j<=18; j++) {
				db[i][j]="";
			    
                            }
                        }
                        
                        
                        i++;
                        
                    }
                   
                 
                   nr_rec=i;
                   LNrRec.setText(String.valueOf(nr_rec)+" records");
                   // An empty table file shows no record. The repaint this requests runs after
                   // this paint returns, when boolwait is already false, so the load is not
                   // repeated.
                   if (nr_rec>0) show_record(0);
                   count=1;
                   // Only the first line of the label file is used; an empty file leaves the
                   // captions. Its 18th field also names the comments button. Fields after the
                   // 18th are read but ignored.
                   s=DIS_LAB.readLine();
                   // StringTokenizer drops empty fields, so "Name||Phone" sets l1 to "Name" and l2
                   // to "Phone"; captions are therefore positional only among non-empty entries.
                   StringTokenizer st= new StringTokenizer(s==null ? "" : s,"|");
                   while ( (st.hasMoreTokens()) ) {
                        switch (count) {
                                case 1: l1.setText(st.nextToken()); break;
				case 2: l2.setText(st.nextToken()); break;
				case 3: l3.setText(st.nextToken()); break;
				case 4: l4.setText(st.nextToken()); break;
				case 5: l5.setText(st.nextToken()); break;
				case 6: l6.setText(st.nextToken()); break;
				case 7: l7.setText(st.nextToken()); break;
				case 8: l8.setText(st.nextToken()); break;
				case 9: l9.setText(st.nextToken()); break;
				case 10: l10.setText(st.nextToken()); break;
				case 11: l11.setText(st.nextToken()); break;
				case 12: l12.setText(st.nextToken()); break;
				case 13: l13.setText(st.nextToken()); break;
				case 14: l14.setText(st.nextToken()); break;
				case 15: l15.setText(st.nextToken()); break;
				case 16: l16.setText(st.nextToken()); break;
				case 17: l17.setText(st.nextToken()); break;
				// The 18th caption is also used in the notes button's label, e.g. "View Notes".
				case 18: l18.setText(st.nextToken());
                                         BComments.setLabel("View "+l18.getText()); break;
			}
			count++;
                    }
                    DIS_DB.close();
                    DIS_LAB.close();
            }
            catch (IOException e) {System.err.println(e);

            return;}
            finally {
                // Closes whichever streams were opened, including after a failure part-way
                // through.
                closeQuietly(DIS_DB);
                closeQuietly(DIS_LAB);
            }
        }
    catch (MalformedURLException e) {System.err.println(e);
        return; }    
    
     
    }
     // Registration check, repeated on every paint: Register becomes 0 if instabase.html next to
     // site can be opened and its first line read, otherwise 1. A malformed site URL shows LReg
     // but leaves Register unchanged.
     URL UrlRegister;
     try {
         UrlRegister= new URL(new URL(site),"instabase.html");
         
     
             try {
                  
                  DataInputStream DISRegister= new DataInputStream(UrlRegister.openStream());
                  
                  try {
                      
                      // Only the absence of an exception counts; an empty file returns null here
                      // and still counts as registered.
                      DISRegister.readLine();
                      LReg.hide();
                      Register=0;
                  }
                  catch (IOException f)
                   {
                      LReg.show();
                      Register=1;}
                  }
             catch(IOException e) {
                  LReg.show();
                  Register=1;}
    }
         
     catch (MalformedURLException e) {LReg.show(); }
    // Clearing boolwait here stops later paints from reloading the files.
    label2.hide();
    boolwait=false;
  
  }



/**
 * Closes a stream if one was opened, discarding any close error so cleanup cannot replace the
 * original outcome.
 */
private static void closeQuietly(DataInputStream in) {
    if (in!=null) {
        try { in.close(); } catch (IOException e) {}
    }
}

/**
 * Row storage with room for 17000 rows of 19 strings; only the first nr_rec rows are filled.
 */
String[][]  db  = new String[17000][];
/**
 * rb1 to rb8 in column order, filled by paint; the search handlers rely on paint having run first.
 */
Checkbox[] vec_rb = new Checkbox[8];
/**
 * Radio box selected at the moment of the last Find click.
 */
Checkbox temprb;
/**
 * Set to the table file's URL during loading.
 */
URL UrlGlobal;
/**
 * True from init until the first load completes; while true, paint loads the files.
 */
boolean boolwait;
}
