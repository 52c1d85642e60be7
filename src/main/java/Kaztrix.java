/*
 * Shows a table of string records one row at a time in an AWT applet, using read-only text fields,
 * navigation buttons and a case-insensitive substring search over one column picked by a radio
 * group. init reads applet parameters (column count, row capacity, colours, fonts, searchable
 * columns, optional image and notes panels), lays out every component, allocates db, and finally
 * starts a thread whose run starts two helper threads. show_record copies db[row] into the fields
 * and sets CurrentRecord, which the navigation handlers step. handleEvent routes AWT 1.0 action
 * events to the *_Clicked methods. count_record must run before search_record so that cnt and icnt
 * hold the match count and the current match position.
 */
import java.applet.Applet;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Event;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;
import java.awt.MediaTracker;
import java.awt.TextArea;
import java.awt.TextComponent;
import java.awt.TextField;
import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.StringTokenizer;

public class Kaztrix extends Applet implements Runnable
{
  /**
   * One field per column, indexed like db's columns; init creates only the first fnr, so higher
   * slots stay null. Columns 0 and 1 share the top row and each column from 2 up gets its own row.
   */
  TextField[] t = new TextField[17];
  Label [] l = new Label[17];
  Button button1, button2, button3;
  TextField tfsearch;
  Label label1, templabel, l18;
  Button BView, BComments;  
  CheckboxGroup Group1;
  /**
   * rb[i] selects db column i+1 for the search handlers, while stab and the pre_selected parameter
   * name it by the number i+2, so those numbers count columns from 1.
   */
  Checkbox[] rb = new Checkbox[16];
  Button BFirst, BPrev, BNext, BLast, BCreated;
  Label LReg;
  Label LNrRec;
  /**
   * bGo[i] sits beside t[i+2] and is shown only while that field holds a mail, www, http or ftp
   * value.
   */
  Button[] bGo = new Button[15];
  TextArea t18;
  Label norec,lmess,label_bar;
  Color labelColor, mycolor=new Color(143, 131, 184), Appletcolor;
  /**
   * fnr is the column count (3 to 17), nr_rec the number of filled rows, cnt the match count, icnt
   * the 1-based position of the current match, current the row of the last hit, first_pos the row
   * of the first hit, and Register is 0 or 1 as set by acknoledge.
   */
  int fnr, cnt, icnt, nr_rec, current,prev_curr, first_pos, CurrentRecord,Register;
  String file1, file2, site, dataname, image, comment, imgcom;
  /**
   * max_no_rec is the row capacity allocated for db; local_no_rec caps it when the page is opened
   * from a file: URL.
   */
  int  max_no_rec,local_no_rec;
  boolean isLocal;
  String[][] db;
  /**
   * Searchable column numbers in display order; a 0 entry ends the list.
   */
  int[] stab;
  Thread mainThread;
  WaitThread waitThread;  
  BarThread barThread;
  /**
   * When 0, column 0 (its label and field) stays hidden; set from the "created" parameter.
   */
  int c_d=1;
  Checkbox temprb;
  Label[] lbar = new Label[10];
  Image ImageC;
  String sProvider = new String("w");
  String[] s_xx;  
  Font ft1 = new Font("Arial",Font.BOLD,26), ft2 = new Font("Arial",Font.BOLD,24);
  /**
   * Eight dot positions forming a ring in the top-left corner; update moves a highlighted dot
   * around them.
   */
  int[] posx = {16,5,1,5,16,27,31,26},posy={1,5,16,27,31,27,16,5};
  int aidx=1,oldaidx=0;
  /**
   * Set to 1 by BCreated_Clicked; while 1, show_record skips loading the notes text, and the next
   * unhandled event clears it and redisplays row 0.
   */
  int upd = 0;
  
  /**
   * Shows each column's label and field, then the radio button for every entry of stab up to the
   * first 0. Entries outside 2..17 or not below fnr+1 are skipped; for example, with fnr=5 and
   * stab {3,5,0,0}, rb[1] and rb[3] are shown.
   */
  public void show_data() {
   int i,k;
   i=1;
   // Starting at 1 keeps column 0 hidden when c_d is 0.
   if(c_d != 0) i=0;
   for (i=i; i<fnr; i++) 
    {
      l[i].show();
      t[i].show();
     } 
   for (k=0; k<(fnr-1); k++) 
    { if(stab[k]==0) break;
      if(((stab[k]-1)<fnr) &&  (stab[k]>=2) && (stab[k]<=17)) 
 	  rb[stab[k]-2].show();
    } 
  }   
  public void hide_data() {
   int i;
   // The loop stops at fnr-2 because bGo has only fnr-2 entries; the last two labels and fields
   // and rb[fnr-2] are hidden after it. For fnr=3 the loop covers index 0, then indices 1 and 2
   // are hidden.
   for (i=0; i<fnr-2; i++) 
    {
      l[i].hide();
      t[i].hide();
   	  bGo[i].hide();
   	  rb[i].hide();
   	} 
    l[fnr-2].hide(); l[fnr-1].hide();
    t[fnr-2].hide(); t[fnr-1].hide();
   	rb[fnr-2].hide();
   }    
  public void hide_butt() {     
    BFirst.hide();
    BPrev.hide();
    BNext.hide();
    BLast.hide();
    button1.hide();
    button2.hide();
    button3.hide();
    tfsearch.hide();
    label1.hide();
    LNrRec.hide();  
    BView.hide();
    t18.hide();
    l18.hide(); 
    BComments.hide();
  }  
  /**
   * The notes button appears only with the comment option, the notes area and its label only when
   * imgcom is also set, and the view button only with the image option.
   */
  public void show_butt() {
   BFirst.show();
   BPrev.show();
   BNext.show();
   BLast.show();
   button1.show();
   button2.show();
   button3.show();
   tfsearch.show();
   label1.show();
   LNrRec.show();  
   if(comment!=null) {
    BComments.show();
    if(imgcom!=null) {l18.show(); t18.show();}
   }
   if(image!=null)
    BView.show();
  }      
  public void display_mess(int x,int y,String text) {
    lmess.move(x,y);
    lmess.setAlignment(Label.LEFT);
    lmess.setText(text);
    lmess.show();
  }
  /**
   * Enables forward navigation and the radio buttons only when there is more than one record,
   * stops the progress bar, then checks the file kaztrix.html next to the page. If it holds at
   * least one byte, LReg is hidden and Register becomes 0; if it is empty or unreadable, LReg is
   * shown and Register becomes 1. In local mode it then hides the viewer and shows a message with
   * local_no_rec and the BCreated button.
   */
  public void acknoledge() {
    BFirst.disable();
    BPrev.disable();  
    if(nr_rec>1)
    {
      BNext.enable();
      BLast.enable();  
      // Covers rb[0] through rb[fnr-2], every radio button init creates.
      for (int k=1;k<fnr;k++)
        rb[k-1].enable();
    }  
    barThread.stop();
    LNrRec.show();
    norec.setText("");
    try {   
     URL x = new URL(getDocumentBase(),"kaztrix.html");
     try {
       DataInputStream str = new DataInputStream(x.openStream());
       try {
             // Reading a single byte separates an empty file (EOFException) from a non-empty one.
             str.readByte();
             LReg.hide();
             Register=0;
       } catch (EOFException ee) {
             LReg.show();        
             Register=1;
       }
       str.close();             
     } catch (IOException ii)  {                     
     LReg.show();   
     Register=1;   
     }
    } catch (MalformedURLException e) {
     LReg.show();
    }
    if(isLocal) {
      hide_butt();
      hide_data();
      lmess.reshape(5,25,610,16);
      display_mess(1,40,s_xx[1]+" "+local_no_rec+" "+s_xx[2]);
      BCreated.setLabel(s_xx[3]);
      BCreated.reshape(250,65,70,20);
      BCreated.show();
    } 
  }  
  /**
   * Runs on mainThread, which init starts. Each helper thread is created only while its field is
   * null, so a second run does not start duplicates; the bar labels' end and arrow marks are set
   * before BarThread starts.
   */
  public void run()
  {
   if(waitThread == null)
    {
      waitThread = new WaitThread(this);
      waitThread.start();
    }    
    if(barThread == null) {
       lbar[0].setText("||"); 
       lbar[1].setText(">");
       lbar[9].setText("||");        
       barThread = new BarThread(this);
       barThread.start();
    }        
  }   
    void bGo3_Clicked(Event event, Button button) 
    {
      int j; 
      TextComponent oo = t[2];
      for (j=0;j<fnr-2;j++) 
       if (button==bGo[j]) 
         {oo=t[j+2]; break;}
      if(oo.getText().indexOf("http://")!=-1) {   
        try
          {      
            URL x = new URL(oo.getText());
            getAppletContext().showDocument(x,"_blank");
          } catch (MalformedURLException e) {}
                     return;
      }     
      if(oo.getText().indexOf("ftp://")!=-1) {   
        try
          {      
            URL x = new URL(oo.getText());
            getAppletContext().showDocument(x,"_blank");
          } catch (MalformedURLException e) {}
                     return;
      }     
      if(oo.getText().indexOf("www")!=-1) 
      {
        try
          {
            URL x = new URL("http://"+oo.getText());    
            getAppletContext().showDocument(x,"_blank");
          } catch (MalformedURLException e) {}
                     return;
      }
      if(oo.getText().indexOf("@")!=-1)
      {
        try
          {
            URL x = new URL("mailto:"+oo.getText());
            getAppletContext().showDocument(x,"_self");
          } catch (MalformedURLException e) {}
                    return;
      }
    }
    /**
     * Leaves the local-mode message screen and shows the viewer. upd is set first so that the
     * show_record(0) call below skips reading the notes file.
     */
    void BCreated_Clicked(Event event) 
    {
      BCreated.setLabel(s_xx[4]);
      BCreated.hide();   
      lmess.setText("");
      lmess.hide();
      show_butt();
      show_data();
      upd=1;
      show_record(0);
    }
    /**
     * Column 1 of the shown row serves as the record key: with dataname "db" and t[1] "7", this
     * opens <codebase>notesdb7.txt in a new window.
     */
    void BComments_Clicked(Event event) 
    {
      URL x = null;
      try
          { 
            x = new URL(getCodeBase()+"notes"+dataname+t[1].getText()+".txt");  
            getAppletContext().showDocument(x,"_blank");
          } catch (MalformedURLException e) {x = null;}      
    }
    /**
     * Same key as the notes button, without the "notes" prefix and with ".jpg" instead: dataname
     * "db" and t[1] "7" give <codebase>db7.jpg.
     */
    void BView_Clicked(Event event) 
    {
      URL x = null;
      try
          { 
            x = new URL(getCodeBase()+dataname+t[1].getText()+".jpg");  
            getAppletContext().showDocument(x,"_blank");
          } catch (MalformedURLException e) {x = null;}
    } 
    void tfsearch_EnterHit(Event event) 
    {
         BFirst.enable();
         BPrev.enable();
         BNext.enable();
         BLast.enable();
    }
    /**
     * Each navigation handler first clears the search term and status and disables the previous
     * and next search buttons, so moving by hand ends any search in progress.
     */
    void BLast_Clicked(Event event) {
          button1.disable();
          button3.disable();
          tfsearch.setText("");
          templabel.setText("");
          show_record(nr_rec-1);
          BNext.disable();
          BLast.disable();
          BFirst.enable();
          BPrev.enable();
    }
    void BNext_Clicked(Event event) {
          button1.disable();
          button3.disable();
          tfsearch.setText("");
          templabel.setText("");
          // At the last row the row stays put and Next and Last are disabled; show_record updates
          // CurrentRecord itself.
          if(CurrentRecord<nr_rec-1)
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
    void BPrev_Clicked(Event event) {
          button1.disable();
          button3.disable();
          tfsearch.setText("");
          templabel.setText("");
          // At row 0 the row stays put and First and Prev are disabled.
          if(CurrentRecord>0)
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
    void BFirst_Clicked(Event event) {
          button1.disable();
          button3.disable();
          tfsearch.setText("");
          templabel.setText("");
          CurrentRecord=0;
          show_record(CurrentRecord);
          BFirst.disable();
          BPrev.disable();
          BNext.enable();
          BLast.enable();
    }
    /**
     * Changing the search column clears the term and disables both step buttons, so a new count
     * with button2 is needed before stepping.
     */
    void rb1_Action(Event event) 
    {
      tfsearch.setText("");
      tfsearch.requestFocus();
      button3.disable();
      button1.disable();
    }    
    /**
     * Steps the search backwards in the selected column, starting at current-1. icnt is lowered
     * before the search so that the status shows the new position. A miss restores current; when
     * current is already 0, only the no-match text is shown and the button is disabled.
     */
    void button1_Clicked(Event event) 
    {
      temprb = Group1.getCurrent();
      String s2 = tfsearch.getText();
      if(icnt>=1) icnt--;   
      for (int i=0; i<=(fnr-2); i++) 
        if(rb[i]==temprb) 
        { 
         if(current>0)
         {
          prev_curr=current;
          current = search_record(s2,i+1,current-1, -1);
          if(current<0) current=prev_curr;
         }
         else
         { 
           templabel.setText(s_xx[5]);
           button1.disable();
         }
         if(current>=0) {
         show_record(current);
 
         button3.enable();
         }
        }   
    }
    /**
     * Steps the search forwards from current+1. On a miss, current is restored and button3 is
     * disabled; button1 stays enabled unless the last hit was also the first hit.
     */
    void button3_Clicked(Event event) 
    {  
     temprb = Group1.getCurrent();
      String s2 = tfsearch.getText();
      if(icnt<=cnt) icnt++;   
      for (int i=0; i<=(fnr-2); i++) 
       if(rb[i]==temprb) 
       {
        prev_curr=current;  
        current = search_record(s2,i+1,current+1,1);
        if(current>=0) {
          show_record(current);
          button1.enable();
          }
        else
        {
        button3.disable();
        if(first_pos==prev_curr) 
          button1.disable();
        else
          button1.enable();
        current=prev_curr;
        }   
       }
    }
    /**
     * Starts a search: counts the matches in the selected column, then finds the first one from
     * row 0. That row is kept as first_pos. When there is exactly one match, icnt equals cnt (both
     * 1), so button3 is disabled again.
     */
    void button2_Clicked(Event event) 
    {
      temprb = Group1.getCurrent();
      String s = tfsearch.getText();     
      for (int i=0; i<=(fnr-2); i++) 
       if(rb[i]==temprb) 
       {
         count_record(s,i+1);
         if(cnt>0)
         {
          current = search_record(s,i+1,0,1);
          if(current>=0) 
           {
            show_record(current);
            first_pos=current;
            button3.enable();
            button1.disable();
            if(icnt==cnt) button3.disable();
           }
         }
         break; 
       } 
    }
    /**
     * Counts the rows whose column i contains s, ignoring case; an empty s matches every row
     * because indexOf("") is 0. The status reads "<icnt> <s_xx[6]> <c> <s_xx[7]>" for several
     * matches and uses s_xx[8] for one. For example, 3 matches give "1 <s_xx[6]> 3 <s_xx[7]>".
     */
    void count_record(String s,int i) {
      int c,j;
      c=0;
      cnt=0;
      icnt=0;
      String u;    
      for (j=0;j<nr_rec;j++)
      {
       u =db[j][i];
       u = u.toLowerCase();
       if(u.indexOf(s.toLowerCase()) != -1)
       { 
        c++;
       }
      }   
      cnt=c;
      if(c>0) {
       icnt = 1;
       if(c>1)
        templabel.setText(icnt+" "+s_xx[6]+" "+c+" "+s_xx[7]);
       else      
        templabel.setText(icnt+" "+s_xx[6]+" "+c+" "+s_xx[8]);
      }
      else
       templabel.setText(s_xx[5]);
      return ;
    }
    /**
     * Walks j from curr in steps of dir (+1 or -1) until column i contains s, ignoring case, or j
     * leaves 0..nr_rec-1. A curr of -1 or nr_rec misses at once. On a hit it refreshes the status,
     * disables button3 at the last match and button1 at the first, and returns the row; on a miss
     * it shows s_xx[5] and returns -1.
     */
    int search_record(String s, int i, int curr,int dir) {
      int j;
      String u;    
      for (j=curr;j<nr_rec && j>=0;j+=dir)
      {
       u =db[j][i];    
       u = u.toLowerCase();
       if(u.indexOf(s.toLowerCase()) != -1) 
       { 
        break; 
       }
      } 
      if(j<nr_rec && j>=0) 
      {      
       if(cnt>0) 
       {
         if(cnt>1)
           templabel.setText(icnt+" "+s_xx[6]+" "+cnt+" "+s_xx[7]);
         else
           templabel.setText(icnt+" "+s_xx[6]+" "+cnt+" "+s_xx[8]);
       }
       if(icnt==cnt) 
        button3.disable();
       if(icnt==1) 
        button1.disable();                         
       return j;
      } else 
      {
        templabel.setText(s_xx[5]);
        return -1;       
      }
    }
    void show_record(int rec) {
      t[0].setText(db[rec][0]);
      t[1].setText(db[rec][1]);    
      for (int i=0;i<fnr-2;i++) {
        t[i+2].setText(db[rec][i+2]);
        if(db[rec][i+2].indexOf("@")!=-1)
        {
          t[i+2].setForeground(Color.blue);
           bGo[i].show();
        } else 
       { 
           t[i+2].setForeground(Color.black);
           bGo[i].hide();
        if(db[rec][i+2].indexOf("www.")!=-1)
        {
         t[i+2].setForeground(Color.red); 
          bGo[i].show();
         } else 
       { 
         t[i+2].setForeground(Color.black);
         bGo[i].hide();       
         if(db[rec][i+2].indexOf("http://")!=-1)
         {
           t[i+2].setForeground(Color.red);
           bGo[i].show();
         } else 
       { 
         t[i+2].setForeground(Color.black); 
         bGo[i].hide();  
         if(db[rec][i+2].indexOf("ftp://")!=-1)
         {
           t[i+2].setForeground(Color.blue);
           bGo[i].show();
         } else 
       { 
         t[i+2].setForeground(Color.black); 
         bGo[i].hide();  
       }       
       }
        }
       }
      }
      // A "1" anywhere in this flag column enables the notes button; otherwise the notes area is
      // also cleared.
      if(db[rec][17].indexOf("1")>=0)
        BComments.enable(); else 
      {
        BComments.disable();  
        t18.setText("");
      }  
    
      if(db[rec][18].indexOf("1")>=0)
        BView.enable(); else 
        BView.disable();
      CurrentRecord=rec;
      // The previous image is flushed before being replaced, so its resources are released.
      if(ImageC!=null)
       ImageC.flush();
      ImageC=null;  
      // The image uses the same key as BView_Clicked but is resolved against the document base.
      if(image!=null && db[rec][18].indexOf("1")>=0) {
       ImageC = getImage(getDocumentBase(),dataname+t[1].getText()+".jpg");  
       MediaTracker wait2 = new MediaTracker(this);
       wait2.addImage(ImageC,0);
       try
        {
          // Blocks the calling thread, usually the event thread, until the image has loaded or
          // failed, so updateImg can draw it at once.
          wait2.waitForID(0);
        }
       catch(InterruptedException ii) {}                	
      } 
      String s = new String("");
      URL x=null;
      try
          { 
            // Notes are read into t18 line by line only when both the imgcom and comment options
            // are on, the row's flag is set, and upd is not 1.
            if(imgcom!=null && comment!=null && db[rec][17].indexOf("1")>=0) {
             x = new URL(getCodeBase()+"notes"+dataname+t[1].getText()+".txt");  
             if(upd!=1) {
              try { 
               if(db[rec][17].indexOf("1")>=0) {
                BufferedReader in=new BufferedReader(new InputStreamReader(x.openStream()));
                t18.setText("");
                while((s=in.readLine())!=null)
                  t18.append(s+"\n");
                in.close();
               }   
              } catch (IOException i) 
                    {
                       // A read failure leaves the notes area empty.
                       t18.setText("");
                    }   
             }
            }
          } catch (MalformedURLException e) {x=null;}    
     repaint();   
    }
    
    /**
     * The order of steps matters: fnr must be known before the per-column components are built,
     * and db must be allocated before any row can be shown. Layout is absolute, so every component
     * is placed with reshape.
     */
    public void init() 
    {
      super.init();  
      lmess = new Label("");
      lmess.reshape(5,25,245,16);
      lmess.setFont(new Font("Arial", Font.PLAIN, 12));
      lmess.setBackground(new Color(12632256));     
      add(lmess);
      fnr = StrToInt(getParameter("fieldnr"));
      // StrToInt returns -1 for any non-digit, so "abc" and "20" both fall back to 3 columns.
      if (fnr<0||fnr>17) fnr=3;
      setLayout(null);
      resize(605, 375);
      setBackground(new Color(12632256));
      for (int i = 0; i < fnr; i++) {
        t[i] = new TextField();
        t[i].setEditable(false); 
        // Column 0 sits at x 156 and column 1 at x 304 on row y 40; column i from 2 up sits at y
        // 22+20i, so i=2 lands at y 62.
        switch (i) {
          case 0:  t[i].reshape(156, 40, 80, 18); break;
          case 1: 
		  t[i].reshape(304, 40, 82, 18); break;	
          default:  t[i].reshape(156, 22+i*20, 230, 18); break;
        }
        t[i].setFont(new Font("Helvetica", Font.BOLD, 11));
        t[i].setBackground(new Color(-2302756));
        add(t[i]);
        l[i] = new Label("");
        switch (i) {
          case 0:  l[i].reshape(6, 40, 130, 18); break;
          case 1: 
		  l[i].reshape(264, 40, 34, 18); break;		  
          default:  l[i].reshape(6, 22+i*20, 130, 18); break;
        }
        l[i].setFont(new Font("Helvetica", Font.PLAIN, 11));
        add(l[i]);
      }
      button1 = new Button();
      button1.setLabel("");
      button1.reshape(420, 178, 55, 18);
      button1.setFont(new Font("Helvetica", Font.PLAIN, 11));
      add(button1);
      button1.disable();
      button2 = new Button();
      button2.setLabel("");
      button2.reshape(478, 178, 55, 18);
      button2.setFont(new Font("Helvetica", Font.PLAIN, 11));
      add(button2);
      button3 = new Button();
      button3.setLabel("");
      button3.reshape(536, 178, 55, 18);
      button3.setFont(new Font("Helvetica", Font.PLAIN, 11));
      add(button3);
      button3.disable();
      tfsearch = new TextField();
      tfsearch.reshape(420, 156, 171, 20);
      tfsearch.setFont(new Font("Helvetica", Font.PLAIN, 12));
      tfsearch.setBackground(new Color(16777215));
      add(tfsearch);
      label1 = new Label("", Label.CENTER);
      label1.reshape(420, 138, 168, 16);
      label1.setFont(new Font("Helvetica", Font.PLAIN, 12));
      add(label1);
      templabel = new Label("", Label.CENTER);
      templabel.reshape(430, 198, 150, 17);
      templabel.setFont(new Font("Helvetica", Font.PLAIN, 11));
      add(templabel);
      l18 = new Label("");
      l18.reshape(424, 215, 108, 16);
      l18.setFont(new Font("Helvetica", Font.PLAIN, 11));
      l18.setForeground(new Color(0));
      add(l18);
      BView = new Button();
      BView.setLabel("");
      BView.reshape(546, 2, 46, 16);
      BView.setFont(new Font("Helvetica", Font.BOLD, 10));
      add(BView);
      BComments = new Button();
      BComments.setLabel("");
      BComments.reshape(544, 215, 46, 16);
      BComments.setFont(new Font("Helvetica", Font.BOLD, 10));
      add(BComments);
      Group1 = new CheckboxGroup();
      for(int i=0;i<fnr-1; i++) {
       rb[i]=new Checkbox(" ",Group1,false);
       rb[i].reshape(388, 45+i*20, 15, 10);
       add(rb[i]);
      }
      // bGo[i] at y 62+20i lines up with t[i+2] at 22+20(i+2).
      for(int i=0;i<fnr-2;i++) {
      bGo[i] = new Button();
      bGo[i].reshape(138, 62+i*20, 18, 17);
      bGo[i].setFont(new Font("Helvetica", Font.BOLD, 10));
      add(bGo[i]);
      }
      BFirst = new Button();
      BFirst.setLabel("<<");
      BFirst.reshape(156, 12, 30, 20);
      BFirst.setFont(new Font("Dialog", Font.BOLD, 12));
      add(BFirst);
      BPrev = new Button();
      BPrev.setLabel("<");
      BPrev.reshape(188, 12, 30, 20);
      BPrev.setFont(new Font("Dialog", Font.BOLD, 12));
      add(BPrev);
      BNext = new Button();
      BNext.setLabel(">");
      BNext.reshape(220, 12, 30, 20);
      BNext.setFont(new Font("Dialog", Font.BOLD, 12));
      add(BNext);
      BLast = new Button();
      BLast.setLabel(">>");
      BLast.reshape(252, 12, 30, 20);
      BLast.setFont(new Font("Dialog", Font.BOLD, 12));
      add(BLast);
      BCreated = new Button();
      BCreated.setLabel("Powered by DATAhost");
      BCreated.reshape(426, 2, 115, 16);
      BCreated.setFont(new Font("Arial", Font.BOLD, 11));
      add(BCreated);
      LReg = new Label("Unregistered version");
      LReg.reshape(423, 3, 138, 16);
      LReg.setFont(new Font("Helvetica", Font.BOLD, 11));
      LReg.setForeground(new Color(-8388608));
      add(LReg);
      LNrRec = new Label("");
      LNrRec.reshape(304, 14, 94, 18);
      LNrRec.setFont(new Font("Helvetica", Font.PLAIN, 12));
      LNrRec.setForeground(new Color(-8388608));
      add(LNrRec);
      t18 = new TextArea();
      t18.setEditable(false); 
      t18.reshape(422, 233, 170, 130);
      t18.setFont(new Font("Arial", Font.PLAIN, 11));
      t18.setBackground(new Color(-2302756));
      add(t18);
      norec = new Label("");
      norec.reshape(80, 14, 66, 16); 
      norec.setAlignment(Label.RIGHT);  
      add(norec);
      String s2=new String("");
      try {
        s2=new String(getParameter("recno"));
      } catch (NullPointerException ee) {s2="50000";}
      max_no_rec=StrToInt(s2);
      local_no_rec=10;
      isLocal=false;
      // Pages opened from file: are capped at 10 rows and start with the viewer controls hidden.
      if(getDocumentBase().toString().indexOf("file:")!=-1) {
       max_no_rec=local_no_rec;
       isLocal=true;
       hide_butt();
      }   
      // Each OutOfMemoryError lowers the capacity by 10000 and tries again, for example 50000,
      // then 40000, then 30000.
      while(true)
      {
        try 
         { 
          db=new String[max_no_rec][17];
         } catch(OutOfMemoryError ex) {max_no_rec-=10000;
                                       if(max_no_rec<local_no_rec) max_no_rec=local_no_rec;
                                       else 
                                         continue; }
        break;                                       
      }
      LReg.hide(); 
      sProvider+="ww";    
      lmess.hide();
      for(int i=0;i<10;i++)
        {
         lbar[i] = new Label("");
         lbar[i].reshape(24+i*8, 28, 8, 10);
         lbar[i].setFont(new Font("Helvetica", Font.BOLD, 12));
         add(lbar[i]);   
        }
      label_bar = new Label("");
      label_bar.reshape(110, 27, 55, 13);
      label_bar.setFont(new Font("Helvetica", Font.BOLD, 11));
      add(label_bar);
      LNrRec.hide();
      sProvider+=".";
      sProvider+="Dat";
      sProvider+="aho";
      sProvider+="st";
      sProvider+=".ex";
      hide_data();
      BCreated.hide();
      try { s2=new String(getParameter("created"));
       if(s2!=null) {
         c_d=StrToInt(s2);
         if(c_d==0) {
          l[0].hide(); t[0].hide();
         }
       }  
      }  catch (NullPointerException ee) {}
      String l_file1,l_file2,l_dataname,l_site;
      l_file1 = getParameter("table");
      l_file2 = getParameter("label");
      l_dataname = getParameter("dataname");
      l_site = getParameter("site");
      String app_color=getParameter("color");
      String lab_color=getParameter("textcolor");
      if(l_file1!=null) file1 = l_file1;
      if(l_file2!=null) file2 = l_file2;
      if(l_dataname!=null) dataname = l_dataname;
      if(l_site!=null) site = l_site;  
      int zz,kk;
      imgcom=getParameter("imgcom");
      image=getParameter("image");
      comment=getParameter("comment");
      sProvider+="amp";
      sProvider+="le";
      // Options that are absent or "0" become null; any other text, including non-digits (which
      // StrToInt turns into -1), keeps the option on.
      if(imgcom==null || StrToInt(imgcom)==0 ) imgcom=null;
      if(image==null || StrToInt(image)==0 ) image=null;
      if(comment==null || StrToInt(comment)==0 ) comment=null;
      // With notes but no image, the notes area and button move up into the space the image would
      // use.
      if(imgcom!=null && image==null && comment!=null) 
        {
          t18.reshape(418,34,170,104);
          BComments.reshape(546,2,46,16);
          l18.reshape(426,18,108,16);                       
        }
      // Without imgcom, or with neither image nor comment, the view and notes buttons are replaced
      // by wider ones, and the search block moves up 22 pixels when comment is off and 25 when
      // image is off. For example, with both off, label1 goes to y 70-47=23.
      if(imgcom==null || (image==null && comment == null) ) 
        {   
          t18.hide();
          l18.hide();    
          BView.hide();
          BComments.hide();
          BView = new Button("");
          BView.reshape(421,25,112,20);
          BView.setFont(new Font("Helvetica", Font.BOLD, 10));
          add(BView);
          BComments = new Button("");
          BComments.reshape(421,50,112,19);
          BComments.setFont(new Font("Helvetica", Font.BOLD, 10));
          add(BComments);                              
        int x=0,y=0;
        if(comment==null) x=22;
        if(image==null) 
         {y=25;
          BComments.reshape(421,25,112,19);
         }
          label1.reshape(420,70-x-y, 168, 16);
          tfsearch.reshape(420,88-x-y, 171, 20);
          button1.reshape(420,110-x-y, 55, 18);
          button2.reshape(478,110-x-y, 55, 18);
          button3.reshape(536,110-x-y, 55, 18);
          templabel.reshape(430,130-x-y, 150, 17);                   
        }
      tfsearch.requestFocus();
      // Both colours default to white background and black text unless both are given.
      if(app_color == null || lab_color == null) {app_color="FFFFFF";lab_color="000000";}
      kk=HexStrToInt(app_color);
      // Any non-hex colour ends init early, so fonts, search columns, the preselected button and
      // mainThread are then never set up.
      if(kk<0) {templabel.setText("Color Error");return;}
      zz=HexStrToInt(lab_color);
      if(zz<0) {templabel.setText("Color Error");return;}
      Color c1=new Color(kk);
      Color c2=new Color(zz);
      Appletcolor=c1;
      if(comment==null) {  
       t18.hide();
       BComments.hide();
       l18.hide();
      }        
      if(image==null)  BView.hide();
      // Gathers the fnr column labels plus six other labels for colouring; 23 slots cover the
      // maximum of 17 columns plus those six.
      Label[] ll = new Label[23];
      for (int j=0;j<fnr;j++)
        ll[j]=l[j];
      ll[fnr]=l18;
      ll[fnr+1]=label1;
      ll[fnr+2]=LReg;
      ll[fnr+3]=templabel;
      ll[fnr+4]=LNrRec;
      ll[fnr+5]=norec;      
      String s_font=new String("");
      int j=0;
      // font parameters are given as "name,style,size"
      try {         
       int jj,style,pos1,pos2;
       String s_form;         
       jj=10;
       style=0;
       s_form=new String ("");
       String C_s=new String("");
       String C_s1=new String("");
       s_font=new String(getParameter("labelfont"));
       pos1=s_font.indexOf(",");
       s_form=s_font.substring(0,pos1);
       pos2=s_font.indexOf(",",pos1+1);
       C_s=s_font.substring(pos1+1,pos2);
       C_s1=s_font.substring(pos2+1);
       jj=StrToInt(C_s1);
       style=StrToInt(C_s);
       if(style<0 || style>3) style=0;
       // For example, "Arial,1,12" gives font Arial, style 1 (bold), size 12; a missing parameter
       // throws NullPointerException and leaves the fonts unchanged.
       for(j=0;j<fnr;j++)
         ll[j].setFont(new Font(s_form,style,jj));       
      }  catch (NullPointerException ee) { }    
      try {         
       int jj,style,pos1,pos2;
       String s_form;         
       jj=10;
       style=0;
       s_form=new String ("");
       String C_s=new String("");
       String C_s1=new String("");
       s_font=new String(getParameter("textfieldfont"));
       pos1=s_font.indexOf(",");
       s_form=s_font.substring(0,pos1);
       pos2=s_font.indexOf(",",pos1+1);
       C_s=s_font.substring(pos1+1,pos2);
       C_s1=s_font.substring(pos2+1);
       jj=StrToInt(C_s1);
       style=StrToInt(C_s);
       if(style<0 || style>3) style=0;
       for(j=0;j<fnr;j++)
         t[j].setFont(new Font(s_form,style,jj));       
      }  catch (NullPointerException ee) { }     
      // By default every column number from 2 to fnr is searchable; "searchfields" replaces that
      // list with its comma-separated numbers, stores at most fnr-1 of them, and leaves 0 in the
      // unused slots.
      stab = new int[fnr-1];
      for(int k=0;k<fnr-1;k++) stab[k]=k+2;
      try {
       s2=new String(getParameter("searchfields"));
       StringTokenizer st =new StringTokenizer(s2,",");
       j=0; 
       for(int k=0;k<fnr-1;k++) stab[k]=0;
       while(st.hasMoreTokens() && j<=(fnr-2)) stab[j++]=StrToInt(st.nextToken());        
      }  catch (NullPointerException e) {}    
      if(isLocal==false) show_data();
      int j1,k1;
      j1=0;
      k1=0;
      setBackground(c1);
      // Runs to fnr+5 to cover the six extra labels placed after the column labels.
      for(int n=0;n<=fnr+5;n++)
      {
       ll[n].setBackground(c1);
       ll[n].setForeground(c2);
      }
      for(int n=0;n<10;n++)
      {
       lbar[n].setBackground(c1);
       lbar[n].setForeground(c2);
      }
      label_bar.setBackground(c1);
      label_bar.setForeground(c2);
      lmess.setBackground(c1);
      lmess.setForeground(c2);
      labelColor=c2;
      for(int n=0;n<10;n++)         
         lbar[n].move(285+n*8,17);          
      label_bar.move(367,16);
      label_bar.setText("");
      // pre_selected must lie in 2..fnr and appear in stab before its first 0, otherwise 2 is
      // used; rb[x-2] starts selected.
      int x = 2;
      try {s2=new String(getParameter("pre_selected"));
       if (s2!=null) {
        x=StrToInt(s2);
       }
       if(x<2||x>fnr) x=2;
       boolean ok=false;
       for (j=0;j<(fnr-1); j++) 
       {
        if(stab[j]==0) break;
        if(x==stab[j]) ok=true;
       }
       if(ok==false) x=2;
      }
      catch (NullPointerException e) {} 
      rb[x-2].setState(true);  
      if(mainThread == null) 
      {
       mainThread = new Thread(this); 
       mainThread.start();        
      }  
   }
   /**
    * A mouse release inside the 35x35 logo corner opens a page in a new window, and other mouse
    * releases return false. Action events go to the handler matching their target and return true.
    * Any other event, or an action with no matching target, first clears a pending upd by showing
    * row 0 again, this time with notes, since upd is now 0.
    */
   public boolean handleEvent(Event event) 
    {
      if (event.id == Event.MOUSE_UP) 
      {
           int x=event.x;
           int y=event.y;
         if(x<=35 && y<=35) {
             URL u=null;
             try
              {
               site = getCodeBase().toString();
               String subsite=site.replace('/','!');
               String ad;
               if(Register==1)
                ad=subsite+"!"+dataname+"!"+"u.html";
               else
                ad=subsite+"!"+dataname+"!"+"r.html";
               u= new URL("http://www.dbviewer.example/engine");
               getAppletContext().showDocument(u,"_blank");
              } catch (MalformedURLException e) {u = null;}
          return true;
         }
         return false;  
      }
      else  if (event.id == Event.ACTION_EVENT) 
      { 
      if (event.target == button2) 
    {
      button2_Clicked(event);
      return true;
    }
    if (event.target == button3) 
    {
      button3_Clicked(event);
      return true;
    }
    if (event.target == button1) 
    {
      button1_Clicked(event);
      return true;
    }
    for(int i=0;i<fnr-1;i++)
     if (event.target == rb[i]) 
     {
      rb1_Action(event);
      return true;
     }
  
    if (event.target == BFirst) 
    {
      BFirst_Clicked(event);
      return true;
    }
    if (event.target == BPrev) 
    {
      BPrev_Clicked(event);
      return true;
    }
    if (event.target == BNext) 
    {
      BNext_Clicked(event);
      return true;
    }
    if (event.target == BLast) 
    {
      BLast_Clicked(event);
      return true;
    }
    if (event.target == tfsearch) 
    {
     tfsearch_EnterHit(event);
     return true;
    }
    if (event.target == BView) 
    {
      BView_Clicked(event);
      return true;
    }
    if (event.target == BComments) 
    {
      BComments_Clicked(event);
      return true;
    }
    if (event.target == BCreated) 
    {
      BCreated_Clicked(event);
      return true;
    }
     for(int i=0;i<fnr-2;i++)
     if (event.target == bGo[i]) 
     {
       bGo3_Clicked(event,bGo[i]);
       return true;
     }
  }  
  if (upd==1) {
    upd=0;
    show_record(0);
  }  
  return super.handleEvent(event);
 }
    
    /**
     * Reads decimal digits from last to first, adding digit times 10^i; for example, "305" gives
     * 5*1 + 0*10 + 3*100 = 305. Any other character, including a sign or a space, returns -1, and
     * an empty string returns 0.
     */
    public int StrToInt(String x)
    {
      int num=0;
      int xx=x.length();
      for(int i=0;i<xx;i++)
        switch(x.charAt(xx-i-1)) //reversal algorithm 
             {
                   case '0':num+=0*((int)Math.pow(10,i));break;
                   case '1':num+=1*((int)Math.pow(10,i));break;
                   case '2':num+=2*((int)Math.pow(10,i));break;
                   case '3':num+=3*((int)Math.pow(10,i));break;
                   case '4':num+=4*((int)Math.pow(10,i));break;
                   case '5':num+=5*((int)Math.pow(10,i));break;
                   case '6':num+=6*((int)Math.pow(10,i));break;
                   case '7':num+=7*((int)Math.pow(10,i));break;
                   case '8':num+=8*((int)Math.pow(10,i));break;
                   case '9':num+=9*((int)Math.pow(10,i));break;
                   default: return -1; 
             }  
      return num;
    }
    /**
     * Same method in base 16, accepting both letter cases; for example, "FF0000" gives 15*16^5 +
     * 15*16^4 = 16711680, which Color(int) reads as pure red.
     */
    public int HexStrToInt(String x)
    {
      int num=0;
      int xx=x.length();
      for(int i=0;i<xx;i++)
        switch(x.charAt(xx-i-1)) //reversal algorithm 
             {
                   case '0':num+=0*((int)Math.pow(16,i));break;
                   case '1':num+=1*((int)Math.pow(16,i));break;
                   case '2':num+=2*((int)Math.pow(16,i));break;
                   case '3':num+=3*((int)Math.pow(16,i));break;
                   case '4':num+=4*((int)Math.pow(16,i));break;
                   case '5':num+=5*((int)Math.pow(16,i));break;
                   case '6':num+=6*((int)Math.pow(16,i));break;
                   case '7':num+=7*((int)Math.pow(16,i));break;
                   case '8':num+=8*((int)Math.pow(16,i));break;
                   case '9':num+=9*((int)Math.pow(16,i));break;
                   case 'A':num+=10*((int)Math.pow(16,i));break;
                   case 'a':num+=10*((int)Math.pow(16,i));break;
                   case 'B':num+=11*((int)Math.pow(16,i));break;
                   case 'b':num+=11*((int)Math.pow(16,i));break;
                   case 'C':num+=12*((int)Math.pow(16,i));break;
                   case 'c':num+=12*((int)Math.pow(16,i));break;
                   case 'D':num+=13*((int)Math.pow(16,i));break;
                   case 'd':num+=13*((int)Math.pow(16,i));break;
                   case 'E':num+=14*((int)Math.pow(16,i));break;
                   case 'e':num+=14*((int)Math.pow(16,i));break;
                   case 'F':num+=15*((int)Math.pow(16,i));break;
                   case 'f':num+=15*((int)Math.pow(16,i));break;
                   default: return -1; 
             }  
      return num;
    }
    /**
     * Overrides update without clearing the background, so a repaint only moves the highlight one
     * step: the old dot is redrawn in mycolor and the next one in labelColor, with index 7
     * wrapping to 0. The image panel is redrawn only when there is no bar thread or that thread's
     * own barThread field is null.
     */
    public void update(Graphics g){
        oldaidx=aidx;
        aidx=(aidx+1)%8;
        g.setColor(mycolor);
        g.drawOval(posx[oldaidx],posy[oldaidx],4,4);
        g.fillOval(posx[oldaidx],posy[oldaidx],4,4);
        g.setColor(labelColor);
        g.drawOval(posx[aidx],posy[aidx],4,4);
        g.fillOval(posx[aidx],posy[aidx],4,4);
        if( (barThread==null) || (barThread.barThread==null) ){
            updateImg(g);
            }       
    }

    public void updateImg(Graphics g){
     if (imgcom!=null && image!=null)
      {
       try {    
         // A height above 0 means the image has loaded; it is scaled into the 170x110 panel,
         // otherwise the panel is filled with the applet background colour.
         if ((ImageC != null) && (ImageC.getHeight(this) > 0)) 
            {
              g.drawImage(ImageC,422,24,170,110,this);
            }
           else
            {
              g.setColor(Appletcolor);
              g.fillRect(422,24,170,110);   
            }
       } catch (NullPointerException e) {} 
      }   
    }       
    /**
     * A full redraw paints the letters in the label colour, all eight dots in mycolor, then the
     * current dot highlighted, then the image panel.
     */
    public void paint(Graphics g){
       g.setColor(mycolor);
       g.setColor(labelColor);
       g.setFont(ft1);
       g.drawString("K",9,28);
       g.setFont(ft2);
       g.drawString("z",15,28);
       g.setColor(mycolor);
       for(int i=0;i<8;i++){
         g.drawOval(posx[i],posy[i],4,4);
         g.fillOval(posx[i],posy[i],4,4);        
         }
       g.setColor(labelColor); 
       g.drawOval(posx[aidx],posy[aidx],4,4);
       g.fillOval(posx[aidx],posy[aidx],4,4);        
       updateImg(g);
       }         

}
