/*
 * A read-only record browser applet that, on its first paint, reads applet parameters and loads a
 * '|'-separated caption line and up to 17000 '|'-separated record lines from URLs resolved against
 * the site parameter into db. It then shows one row at a time: columns 0 and 1 in t1 and t2,
 * columns 2 to 16 in t3 to t17, and a notes text in t18. The arrow buttons move CurrentRecord,
 * while Find First, Find Next and Find Prev scan the column picked in the radio group, keeping the
 * cursor state in current, prev_curr and first_pos. handleEvent routes each action event to its
 * handler. The handlers read db, nr_rec and vec_rb, which are filled by paint, so paint has to run
 * before any handler.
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
import java.awt.TextArea;
import java.awt.TextField;
import java.io.DataInputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.StringTokenizer;

public class Instabase2 extends Applet {
    TextField t1;
    Label l1;
    Label l2;
    Label l3;
    Label l4;
    Label l5;
    Label l6;
    Label l7;
    Label l8;
    Label l9;
    Label l10;
    Label l11;
    Label l12;
    Label l13;
    Label l14;
    Label l15;
    Label l16;
    Label l17;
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
    Button button1;
    Button button2;
    Button button3;
    TextField tfsearch;
    Label label1;
    Label templabel;
    Label l18;
    Button BView;
    Button BComments;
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
    Label LReg;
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
    TextArea t18;
    Label label2;
    /**
     * Number of rows loaded into db, set once in paint. Navigation stops at nr_rec - 1 and
     * search_record scans only indexes 0 to nr_rec - 1.
     */
    int nr_rec;
    /**
     * Row of the last search hit, used as the starting point for Find Next and Find Prev.
     * search_record may set it to -1 for a moment before a handler puts back the earlier value.
     */
    int current;
    /**
     * Value of current before a Find Next scan, so that a miss can put the cursor back on the last
     * hit.
     */
    int prev_curr;
    /**
     * Row found by the last successful Find First. Find Next compares against it to decide whether
     * Find Prev can still find anything.
     */
    int first_pos;
    /**
     * Row on screen. show_record sets it, so after a search hit the arrow buttons carry on from
     * that row.
     */
    int CurrentRecord;
    /**
     * 0 when the registration page can be read from the site, 1 when it cannot. It keeps its
     * default of 0 if the site URL is malformed.
     */
    int Register;
    /**
     * Relative names of the record file (file1) and the caption file (file2), taken from the
     * "table" and "label" parameters in paint.
     */
    String file1;
    String file2;
    /**
     * Base URL string. BView and BComments concatenate it straight onto file names, so any path
     * separator must already be part of the value.
     */
    String site;
    String dataname;

    void bGo3_Clicked(Event event, Button bbb) {
        TextField[] local_ttt = { t3, t4, t5, t6, t7, t8, t9, t10, t11, t12, t13, t14, t15, t16, t17 };
        TextField ttt = t3;
        Button[] local_bbb = { bGo3, bGo4, bGo5, bGo6, bGo7, bGo8, bGo9, bGo10, bGo11, bGo12, bGo13, bGo14, bGo15, bGo16, bGo17 };
        for (int j = 0; j < 15; j++) {
            if (bbb == local_bbb[j]) {
                ttt = local_ttt[j];
                break;
            }
        }
        // A MalformedURLException here is ignored, and control falls through to the "www" and "@"
        // tests below.
        if (ttt.getText().indexOf("http://") != -1) {
            try {
                getAppletContext().showDocument(new URL(ttt.getText()), "_blank");
                return;
            } catch (MalformedURLException e) {
            }
        }
        if (ttt.getText().indexOf("www") != -1) {
            try {
                getAppletContext().showDocument(new URL("http://" + ttt.getText()), "_blank");
            } catch (MalformedURLException e) {
            }
        }
        if (ttt.getText().indexOf("@") != -1) {
            try {
                getAppletContext().showDocument(new URL("mailto:" + ttt.getText()), "_blank");
            } catch (MalformedURLException e) {
            }
        }
    }

    /**
     * Opens the credit page. The whole site URL is folded into one path segment, and the page name
     * depends on Register.
     */
    void BCreated_Clicked(Event event) {
        URL www_instabase_com = null;
        try {
            // the site path is passed as a single path segment with '/' replaced by '!'
            String new_site = site.replace('/', '!');
            if (Register == 1)
                new_site += "!" + dataname + "!" + "u.html";
            else
                new_site += "!" + dataname + "!" + "r.html";
            www_instabase_com = new URL("http://www.webready.example/" + new_site);
            getAppletContext().showDocument(www_instabase_com, "_blank");
        } catch (MalformedURLException e) {
            www_instabase_com = null;
        }
    }

    void BComments_Clicked(Event event) {
        URL notefile = null;
        try {
            notefile = new URL(site + "notes" + dataname + t2.getText() + ".txt");
            getAppletContext().showDocument(notefile, "_blank");
        } catch (MalformedURLException e) {
            notefile = null;
        }
    }

    void BView_Clicked(Event event) {
        URL image = null;
        try {
            image = new URL(site + dataname + t2.getText() + ".jpg");
            getAppletContext().showDocument(image, "_blank");
        } catch (MalformedURLException e) {
            image = null;
        }
    }

    /**
     * Pressing Enter in the search box does not search. It only re-enables the four navigation
     * buttons.
     */
    void tfsearch_EnterHit(Event event) {
        BFirst.enable();
        BPrev.enable();
        BNext.enable();
        BLast.enable();
    }

    /**
     * Jumps to row nr_rec - 1. show_record updates CurrentRecord. Like every arrow button, it
     * clears the search box and disables Find Prev and Find Next, so a later search has to begin
     * again with Find First.
     */
    void BLast_Clicked(Event event) {
        button1.disable();
        button3.disable();
        tfsearch.setText("");
        show_record(nr_rec - 1);
        BNext.disable();
        BLast.disable();
        BFirst.enable();
        BPrev.enable();
    }

    /**
     * Moves forward one row. On the last row (for example CurrentRecord 4 with nr_rec 5) nothing
     * is redrawn, and only Next and Last are disabled.
     */
    void BNext_Clicked(Event event) {
        button1.disable();
        button3.disable();
        tfsearch.setText("");
        if (CurrentRecord < nr_rec - 1) {
            CurrentRecord++;
            show_record(CurrentRecord);
        } else {
            BNext.disable();
            BLast.disable();
        }
        BFirst.enable();
        BPrev.enable();
    }

    /**
     * Moves back one row. At row 0 nothing is redrawn, and only First and Prev are disabled. Next
     * and Last are re-enabled in both cases.
     */
    void BPrev_Clicked(Event event) {
        button1.disable();
        button3.disable();
        tfsearch.setText("");
        if (CurrentRecord > 0) {
            CurrentRecord--;
            show_record(CurrentRecord);
        } else {
            BFirst.disable();
            BPrev.disable();
        }
        BNext.enable();
        BLast.enable();
    }

    /**
     * Shows row 0. CurrentRecord is set before show_record, which sets it again to the same value.
     */
    void BFirst_Clicked(Event event) {
        button1.disable();
        button3.disable();
        tfsearch.setText("");
        CurrentRecord = 0;
        show_record(0);
        BFirst.disable();
        BPrev.disable();
        BNext.enable();
        BLast.enable();
    }

    /**
     * Each radio button handler below does the same thing. Changing the search column makes the
     * old cursor meaningless, so the text is cleared and Find Prev and Find Next stay off until
     * the next Find First.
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
     * Searches backwards from the record before the last hit. At current == 0 it reports not found
     * without scanning. A miss from search_record keeps current on the last hit.
     */
    void button1_Clicked(Event event) {
        // vec_rb maps radio k (0 to 7) to db column k + 1, so only columns 1 to 8 can be searched.
        temprb = Group1.getCurrent();
        String s = tfsearch.getText();
        for (int k = 0; k <= 7; k++) {
            if (vec_rb[k] == temprb) {
                // Searches back from the row before the last hit. Example: current 5 scans rows 4,
                // 3, 2, 1, 0.
                if (current > 0) {
                    int last = current;
                    current = search_record(s, k + 1, current - 1, -1);
                    if (current < 0)
                        current = last;
                } else {
                    templabel.setText("Record Not Found");
                    templabel.setForeground(new Color(0xff0000));
                    button1.disable();
                }
                // This also redraws the kept hit after a backward miss, and it re-enables Find
                // Next because a later hit is again possible.
                if (current >= 0) {
                    show_record(current);
                    button3.enable();
                }
            }
        }

    }

    /**
     * Find Next scans forward from the row after the last hit, using the same radio-to-column
     * mapping as Find Prev.
     */
    void button3_Clicked(Event event) {
        temprb = Group1.getCurrent();
        String s = tfsearch.getText();

        for (int k = 0; k <= 7; k++) {
            if (vec_rb[k] == temprb) {
                prev_curr = current;
                current = search_record(s, k + 1, current + 1, 1);
                if (current >= 0) {
                    show_record(current);
                    button1.enable();
                } else {
                    button3.disable();
                    // If the failed scan started at the Find First hit, no earlier match exists,
                    // because Find First scanned from row 0. In that case Find Prev stays off.
                    if (first_pos == prev_curr)
                        button1.disable();
                    else
                        button1.enable();
                    // Restores the cursor so that Find Prev still starts from the last real hit.
                    current = prev_curr;
                }

            }
        }

    }

    /**
     * Scans from row 0. On a hit it records first_pos and arms only Find Next. On a miss current
     * stays at -1 and the button states are unchanged, so a Find Next would then start at row 0.
     */
    void button2_Clicked(Event event) {
        temprb = Group1.getCurrent();
        String s = tfsearch.getText();

        for (int k = 0; k <= 7; k++) {
            if (vec_rb[k] == temprb) {
                current = search_record(s, k + 1, 0, 1);
                if (current >= 0) {
                    show_record(current);
                    first_pos = current;
                    button3.enable();
                    button1.disable();
                }
            }
        }

    }

    /**
     * Linear scan of column i, stepping by direction (+1 or -1) from start. It stops at the first
     * row whose value contains s, ignoring case, or when k leaves the range 0 to nr_rec - 1. Since
     * indexOf("") is 0, an empty s matches the start row. A start outside the range returns -1
     * without checking any row. Example: start 2 with direction -1 checks rows 2, 1 and 0, then k
     * becomes -1 and the method reports not found. It also colours the status label green on a hit
     * and dark red on a miss.
     */
    int search_record(String s, int i, int start, int direction) {
        int k;
        for (k = start; (k >= 0) && (k < nr_rec) && (db[k][i].toLowerCase().indexOf(s.toLowerCase()) == -1); k += direction)
            ;
        if ((k >= 0) && (k < nr_rec)) {
            templabel.setText("Record Found");
            templabel.setForeground(new Color(0x008000));
            return (k);
        } else {
            templabel.setText("Record Not Found");
            templabel.setForeground(new Color(0x800000));
            return (-1);
        }
    }

    /**
     * Shows row i, which must lie between 0 and nr_rec - 1. Column 1 in t2 is the key used in the
     * image and notes file names. Column 17 is the notes flag and column 18 the image flag.
     */
    void show_record(int i) {
        TextField[] temp = { t3, t4, t5, t6, t7, t8, t9, t10, t11, t12, t13, t14, t15, t16, t17 };
        Button[] bbb = { bGo3, bGo4, bGo5, bGo6, bGo7, bGo8, bGo9, bGo10, bGo11, bGo12, bGo13, bGo14, bGo15, bGo16, bGo17 };
        t1.setText(db[i][0]);
        t2.setText(db[i][1]);
        for (int j = 0; j < 15; j++) {
            temp[j].setText(db[i][j + 2]);
            if (db[i][j + 2].indexOf("@") != -1) {
                temp[j].setForeground(Color.blue);
                bbb[j].show();
            } else {
                temp[j].setForeground(Color.black);
                bbb[j].hide();
                if ((db[i][j + 2].indexOf("www.") != -1)) {
                    temp[j].setForeground(Color.red);
                    bbb[j].show();
                } else {
                    temp[j].setForeground(Color.black);
                    bbb[j].hide();
                    if ((db[i][j + 2].indexOf("http://") != -1)) {
                        temp[j].setForeground(Color.red);
                        bbb[j].show();
                    } else {
                        temp[j].setForeground(Color.black);
                        bbb[j].hide();
                    }
                }
            }
        }
        // Any '1' in the flag enables the button, so "1" and "10" both count.
        if (db[i][17].indexOf("1") >= 0)
            BComments.enable();
        else
            BComments.disable();
        if (db[i][18].indexOf("1") >= 0)
            BView.enable();
        else
            BView.disable();
        CurrentRecord = i;
        // The thumbnail is resolved against the document base, not against site.
        ImageC = getImage(getDocumentBase(), dataname + t2.getText() + ".jpg");
        URL image = null;
        try {
            // The notes text is fetched on every show_record call. Its lines are rejoined with
            // '\n' into the comments area.
            image = new URL(site + "notes" + dataname + t2.getText() + ".txt");
            try {
                DataInputStream DISImage = new DataInputStream(image.openStream());
                try {
                    String s = DISImage.readLine();
                    String s2;
                    while ((s2 = DISImage.readLine()) != null) {
                        // Lines are joined with '\n'. If the file cannot be read, the comments area is
                        // cleared instead of keeping the previous record's text.
                        s += '\n' + s2;
                    }
                    t18.setText(s);
                } finally {
                    closeQuietly(DISImage);
                }
            } catch (IOException e) {
                t18.setText("");
            }
        } catch (MalformedURLException e) {
            image = null;
        }
        // Triggers paint, which draws the thumbnail of the new row.
        repaint();
    }

    /**
     * Builds the whole UI with absolute coordinates because the layout manager is null. All record
     * fields are read-only. Find Prev and Find Next start disabled. The link buttons sit at x 138,
     * just left of the fields they open.
     */
    public void init() {
        super.init();
        setLayout(null);
        resize(600, 378);
        setBackground(new Color(0xc0c0c0));
        t1 = new TextField();
        t1.setEditable(false);
        t1.reshape(156, 42, 80, 18);
        t1.setFont(new Font("Helvetica", Font.BOLD, 11));
        t1.setBackground(new Color(0xdcdcdc));
        add(t1);
        l1 = new Label("");
        l1.reshape(6, 42, 130, 18);
        l1.setFont(new Font("Helvetica", Font.PLAIN, 11));
        add(l1);
        l2 = new Label("");
        l2.reshape(6 + 258, 36 + 6, 34, 18);
        l2.setFont(new Font("Dialog", Font.PLAIN, 12));
        add(l2);
        l3 = new Label("");
        l3.reshape(6, 64, 130, 18);
        l3.setFont(new Font("Helvetica", Font.PLAIN, 11));
        add(l3);
        l4 = new Label("");
        l4.reshape(6, 84, 130, 18);
        l4.setFont(new Font("Helvetica", Font.PLAIN, 11));
        add(l4);
        l5 = new Label("");
        l5.reshape(6, 104, 130, 18);
        l5.setFont(new Font("Helvetica", Font.PLAIN, 11));
        add(l5);
        l6 = new Label("");
        l6.reshape(6, 124, 130, 18);
        l6.setFont(new Font("Helvetica", Font.PLAIN, 11));
        add(l6);
        l7 = new Label("");
        l7.reshape(6, 144, 130, 18);
        l7.setFont(new Font("Helvetica", Font.PLAIN, 11));
        add(l7);
        l8 = new Label("");
        l8.reshape(6, 164, 130, 18);
        l8.setFont(new Font("Helvetica", Font.PLAIN, 11));
        add(l8);
        l9 = new Label("");
        l9.reshape(6, 184, 130, 18);
        l9.setFont(new Font("Helvetica", Font.PLAIN, 11));
        add(l9);
        l10 = new Label("");
        l10.reshape(6, 220, 130, 18);
        l10.setFont(new Font("Helvetica", Font.PLAIN, 11));
        add(l10);
        l11 = new Label("");
        l11.reshape(6, 240, 130, 18);
        l11.setFont(new Font("Helvetica", Font.PLAIN, 11));
        add(l11);
        l12 = new Label("");
        l12.reshape(6, 260, 130, 18);
        l12.setFont(new Font("Helvetica", Font.PLAIN, 11));
        add(l12);
        l13 = new Label("");
        l13.reshape(6, 220 + 56, 130, 18);
        l13.setFont(new Font("Helvetica", Font.PLAIN, 11));
        add(l13);
        l14 = new Label("");
        l14.reshape(6, 240 + 56, 130, 18);
        l14.setFont(new Font("Helvetica", Font.PLAIN, 11));
        add(l14);
        l15 = new Label("");
        l15.reshape(6, 260 + 56, 130, 18);
        l15.setFont(new Font("Helvetica", Font.PLAIN, 11));
        add(l15);
        l16 = new Label("");
        l16.reshape(6, 276 + 60, 130, 18);
        l16.setFont(new Font("Helvetica", Font.PLAIN, 11));
        add(l16);
        l17 = new Label("");
        l17.reshape(6, 276 + 76, 130, 18);
        l17.setFont(new Font("Helvetica", Font.PLAIN, 11));
        add(l17);
        t10 = new TextField();
        t10.setEditable(false);
        t10.reshape(156, 220, 230, 18);
        t10.setFont(new Font("Helvetica", Font.PLAIN, 11));
        t10.setBackground(new Color(0xdcdcdc));
        add(t10);
        t11 = new TextField();
        t11.setEditable(false);
        t11.reshape(156, 240, 230, 18);
        t11.setFont(new Font("Helvetica", Font.PLAIN, 11));
        t11.setBackground(new Color(0xdcdcdc));
        add(t11);
        t12 = new TextField();
        t12.setEditable(false);
        t12.reshape(156, 258, 230, 18);
        t12.setFont(new Font("Helvetica", Font.PLAIN, 11));
        t12.setBackground(new Color(0xdcdcdc));
        add(t12);
        t13 = new TextField();
        t13.setEditable(false);
        t13.reshape(156, 220 + 58, 230, 18);
        t13.setFont(new Font("Helvetica", Font.PLAIN, 11));
        t13.setBackground(new Color(0xdcdcdc));
        add(t13);
        t14 = new TextField();
        t14.setEditable(false);
        t14.reshape(156, 240 + 56, 230, 18);
        t14.setFont(new Font("Helvetica", Font.PLAIN, 11));
        t14.setBackground(new Color(0xdcdcdc));
        add(t14);
        t15 = new TextField();
        t15.setEditable(false);
        t15.reshape(156, 260 + 56, 230, 18);
        t15.setFont(new Font("Helvetica", Font.PLAIN, 11));
        t15.setBackground(new Color(0xdcdcdc));
        add(t15);
        t16 = new TextField();
        t16.setEditable(false);
        t16.reshape(156, 276 + 58, 230, 18);
        t16.setFont(new Font("Helvetica", Font.PLAIN, 11));
        t16.setBackground(new Color(0xdcdcdc));
        add(t16);
        t17 = new TextField();
        t17.setEditable(false);
        t17.reshape(156, 276 + 78, 230, 18);
        t17.setFont(new Font("Helvetica", Font.PLAIN, 11));
        t17.setBackground(new Color(0xdcdcdc));
        add(t17);
        t2 = new TextField();
        t2.setEditable(false);
        t2.reshape(156 + 148, 42, 82, 18);
        t2.setFont(new Font("Helvetica", Font.BOLD, 11));
        t2.setBackground(new Color(0xdcdcdc));
        add(t2);
        t3 = new TextField();
        t3.setEditable(false);
        t3.reshape(156, 64, 230, 18);
        t3.setFont(new Font("Helvetica", Font.PLAIN, 11));
        t3.setBackground(new Color(0xdcdcdc));
        add(t3);
        t4 = new TextField();
        t4.setEditable(false);
        t4.reshape(156, 84, 230, 18);
        t4.setFont(new Font("Helvetica", Font.PLAIN, 11));
        t4.setBackground(new Color(0xdcdcdc));
        add(t4);
        t5 = new TextField();
        t5.setEditable(false);
        t5.reshape(156, 104, 230, 18);
        t5.setFont(new Font("Helvetica", Font.PLAIN, 11));
        t5.setBackground(new Color(0xdcdcdc));
        add(t5);
        t6 = new TextField();
        t6.setEditable(false);
        t6.reshape(156, 124, 230, 18);
        t6.setFont(new Font("Helvetica", Font.PLAIN, 11));
        t6.setBackground(new Color(0xdcdcdc));
        add(t6);
        t7 = new TextField();
        t7.setEditable(false);
        t7.reshape(156, 144, 230, 18);
        t7.setFont(new Font("Helvetica", Font.PLAIN, 11));
        t7.setBackground(new Color(0xdcdcdc));
        add(t7);
        t8 = new TextField();
        t8.setEditable(false);
        t8.reshape(156, 164, 230, 18);
        t8.setFont(new Font("Helvetica", Font.PLAIN, 11));
        t8.setBackground(new Color(0xdcdcdc));
        add(t8);
        t9 = new TextField();
        t9.setEditable(false);
        t9.reshape(156, 184, 230, 18);
        t9.setFont(new Font("Helvetica", Font.PLAIN, 11));
        t9.setBackground(new Color(0xdcdcdc));
        add(t9);
        button1 = new Button();
        button1.setLabel("Find Prev");
        button1.reshape(420, 178, 55, 18);
        button1.setFont(new Font("Helvetica", Font.PLAIN, 11));
        add(button1);
        button1.disable();
        button2 = new Button();
        button2.setLabel("Find First");
        button2.reshape(478, 178, 55, 18);
        button2.setFont(new Font("Helvetica", Font.PLAIN, 11));
        add(button2);
        button3 = new Button();
        button3.setLabel("Find Next");
        button3.reshape(536, 178, 55, 18);
        button3.setFont(new Font("Helvetica", Font.PLAIN, 11));
        add(button3);
        button3.disable();
        tfsearch = new TextField();
        tfsearch.reshape(420, 68 + 88, 42 * 4, 20);
        tfsearch.setFont(new Font("Helvetica", Font.PLAIN, 12));
        tfsearch.setBackground(new Color(0xffffff));
        add(tfsearch);
        label1 = new Label("Search Criteria", Label.CENTER);
        label1.reshape(6 + 414, 64 + 74, 168, 16);
        label1.setFont(new Font("Helvetica", Font.PLAIN, 12));
        add(label1);
        templabel = new Label("", Label.CENTER);
        templabel.reshape(436, 198, 138, 17);
        templabel.setFont(new Font("Dialog", Font.BOLD, 10));
        templabel.setForeground(new Color(0x008000));
        add(templabel);
        l18 = new Label("Comments");
        l18.reshape(394, 72 + 148, 112, 16);
        l18.setFont(new Font("Helvetica", Font.PLAIN, 11));
        l18.setForeground(new Color(0x000000));
        add(l18);
        BView = new Button();
        BView.setLabel("Zoom");
        BView.reshape(546, 6 - 4, 46, 16);
        BView.setFont(new Font("Dialog", Font.BOLD, 8));
        add(BView);
        BComments = new Button();
        BComments.setLabel("View");
        BComments.reshape(546 - 2, 76 + 144, 46, 16);
        BComments.setFont(new Font("Dialog", Font.BOLD, 8));
        add(BComments);
        Group1 = new CheckboxGroup();
        rb1 = new Checkbox("1", Group1, false);
        rb1.reshape(388, 46, 15, 10);
        add(rb1);
        rb2 = new Checkbox("2", Group1, false);
        rb2.reshape(388, 44 + 24, 15, 10);
        add(rb2);
        rb3 = new Checkbox("3", Group1, false);
        rb3.reshape(388, 48 + 40, 15, 10);
        add(rb3);
        rb4 = new Checkbox("4", Group1, false);
        rb4.reshape(388, 52 + 56, 15, 10);
        add(rb4);
        rb5 = new Checkbox("5", Group1, false);
        rb5.reshape(388, 56 + 72, 15, 10);
        add(rb5);
        rb6 = new Checkbox("6", Group1, false);
        rb6.reshape(388, 60 + 88, 15, 10);
        add(rb6);
        rb7 = new Checkbox("7", Group1, false);
        rb7.reshape(388, 64 + 104, 15, 10);
        add(rb7);
        rb8 = new Checkbox("8", Group1, false);
        rb8.reshape(388, 68 + 120, 15, 10);
        add(rb8);
        BFirst = new Button();
        BFirst.setLabel("<<");
        BFirst.reshape(156, 12, 30, 20);
        add(BFirst);

        BPrev = new Button();
        BPrev.setLabel("<");
        BPrev.reshape(188, 12, 30, 20);
        add(BPrev);

        BNext = new Button();
        BNext.setLabel(">");
        BNext.reshape(220, 12, 30, 20);
        BNext.setForeground(new Color(0x000000));
        add(BNext);

        BLast = new Button();
        BLast.setLabel(">>");
        BLast.reshape(252, 12, 30, 20);
        BLast.setFont(new Font("Dialog", Font.BOLD, 12));
        add(BLast);

        BCreated = new Button();
        BCreated.setLabel("INSTAbase Web Ready");
        BCreated.reshape(416, 2, 125, 16);
        BCreated.setFont(new Font("Helvetica", Font.PLAIN, 10));
        add(BCreated);

        LReg = new Label("Unregistered version");
        LReg.reshape(12, 16, 130, 14);
        LReg.setFont(new Font("Helvetica", Font.BOLD, 11));
        LReg.setForeground(new Color(0x800000));
        add(LReg);

        LNrRec = new Label("");
        LNrRec.reshape(6 + 298, 14, 94, 18);
        LNrRec.setForeground(new Color(0x800000));
        add(LNrRec);

        bGo3 = new Button();
        bGo3.reshape(138, 66 - 2, 18, 17);
        bGo3.setFont(new Font("Helvetica", Font.BOLD, 10));
        add(bGo3);

        bGo4 = new Button();
        bGo4.reshape(138, 86 - 2, 18, 17);
        bGo4.setFont(new Font("Helvetica", Font.BOLD, 10));
        add(bGo4);

        bGo5 = new Button();
        bGo5.reshape(138, 106 - 2, 18, 17);
        bGo5.setFont(new Font("Helvetica", Font.BOLD, 10));
        add(bGo5);

        bGo6 = new Button();
        bGo6.reshape(138, 126 - 2, 18, 17);
        bGo6.setFont(new Font("Helvetica", Font.BOLD, 10));
        add(bGo6);

        bGo7 = new Button();
        bGo7.reshape(138, 146 - 2, 18, 17);
        bGo7.setFont(new Font("Helvetica", Font.BOLD, 10));
        add(bGo7);

        bGo8 = new Button();
        bGo8.reshape(138, 166 - 2, 18, 17);
        bGo8.setFont(new Font("Helvetica", Font.BOLD, 10));
        add(bGo8);

        bGo9 = new Button();
        bGo9.reshape(138, 186 - 2, 18, 17);
        bGo9.setFont(new Font("Helvetica", Font.BOLD, 10));
        add(bGo9);

        bGo10 = new Button();
        bGo10.reshape(138, 222, 18, 17);
        bGo10.setFont(new Font("Helvetica", Font.BOLD, 10));
        add(bGo10);

        bGo11 = new Button();
        bGo11.reshape(138, 240, 18, 17);
        bGo11.setFont(new Font("Helvetica", Font.BOLD, 10));
        add(bGo11);

        bGo12 = new Button();
        bGo12.reshape(138, 260, 18, 17);
        bGo12.setFont(new Font("Helvetica", Font.BOLD, 10));
        add(bGo12);

        bGo13 = new Button();
        bGo13.reshape(138, 222 + 56, 18, 17);
        bGo13.setFont(new Font("Helvetica", Font.BOLD, 10));
        add(bGo13);

        bGo14 = new Button();
        bGo14.reshape(138, 242 + 56, 18, 17);
        bGo14.setFont(new Font("Helvetica", Font.BOLD, 10));
        add(bGo14);

        bGo15 = new Button();
        bGo15.reshape(138, 262 + 54, 18, 17);
        bGo15.setFont(new Font("Helvetica", Font.BOLD, 10));
        add(bGo15);

        bGo16 = new Button();
        bGo16.reshape(138, 278 + 58, 18, 17);
        bGo16.setFont(new Font("Helvetica", Font.BOLD, 10));
        add(bGo16);

        bGo17 = new Button();
        bGo17.reshape(138, 278 + 76, 18, 17);
        bGo17.setFont(new Font("Helvetica", Font.BOLD, 10));
        add(bGo17);

        t18 = new TextArea();
        t18.setEditable(false);
        t18.reshape(394, 238, 196, 2 * 67);
        t18.setBackground(new Color(0xdcdcdc));
        add(t18);

        label2 = new Label("Please wait...");
        label2.hide();
        label2.reshape(6 + 152, 90 + 112, 143, 18);
        label2.setFont(new Font("Dialog", Font.BOLD, 14));
        label2.setForeground(new Color(0x800000));
        add(label2);

        // the data is loaded on the first paint
        boolwait = true;
        repaint();
    }

    /**
     * Uses the AWT 1.0 event model. Only ACTION_EVENTs on known components are consumed. Targets
     * are compared by identity, and all other events go to the superclass.
     */
    public boolean handleEvent(Event e) {
        if (e.target == button2 && e.id == Event.ACTION_EVENT) {
            button2_Clicked(e);
            return true;
        }
        if (e.target == button3 && e.id == Event.ACTION_EVENT) {
            button3_Clicked(e);
            return true;
        }
        if (e.target == button1 && e.id == Event.ACTION_EVENT) {
            button1_Clicked(e);
            return true;
        }
        if (e.target == rb1 && e.id == Event.ACTION_EVENT) {
            rb1_Action(e);
            return true;
        }
        if (e.target == rb2 && e.id == Event.ACTION_EVENT) {
            rb2_Action(e);
            return true;
        }
        if (e.target == rb3 && e.id == Event.ACTION_EVENT) {
            rb3_Action(e);
            return true;
        }
        if (e.target == rb4 && e.id == Event.ACTION_EVENT) {
            rb4_Action(e);
            return true;
        }
        if (e.target == rb5 && e.id == Event.ACTION_EVENT) {
            rb5_Action(e);
            return true;
        }
        if (e.target == rb6 && e.id == Event.ACTION_EVENT) {
            rb6_Action(e);
            return true;
        }
        if (e.target == rb7 && e.id == Event.ACTION_EVENT) {
            rb7_Action(e);
            return true;
        }
        if (e.target == rb8 && e.id == Event.ACTION_EVENT) {
            rb8_Action(e);
            return true;
        }
        if (e.target == BFirst && e.id == Event.ACTION_EVENT) {
            BFirst_Clicked(e);
            return true;
        }
        if (e.target == BPrev && e.id == Event.ACTION_EVENT) {
            BPrev_Clicked(e);
            return true;
        }
        if (e.target == BNext && e.id == Event.ACTION_EVENT) {
            BNext_Clicked(e);
            return true;
        }
        if (e.target == BLast && e.id == Event.ACTION_EVENT) {
            BLast_Clicked(e);
            return true;
        }
        if (e.target == tfsearch && e.id == Event.ACTION_EVENT) {
            tfsearch_EnterHit(e);
            return true;
        }
        if (e.target == BView && e.id == Event.ACTION_EVENT) {
            BView_Clicked(e);
            return true;
        }
        if (e.target == BComments && e.id == Event.ACTION_EVENT) {
            BComments_Clicked(e);
            return true;
        }
        if (e.target == BCreated && e.id == Event.ACTION_EVENT) {
            BCreated_Clicked(e);
            return true;
        }
        // All fifteen link buttons share one handler, which is given the pressed button so it can
        // find the matching text field.
        Button[] tempbbb = { bGo3, bGo4, bGo5, bGo6, bGo7, bGo8, bGo9, bGo10, bGo11, bGo12, bGo13, bGo14, bGo15, bGo16, bGo17 };
        for (int j = 0; j < 15; j++)
            if (e.target == tempbbb[j] && e.id == Event.ACTION_EVENT) {
                bGo3_Clicked(e, tempbbb[j]);
                return true;
            }
        return super.handleEvent(e);
    }

    /**
     * Runs on every repaint. It refills vec_rb, redraws the thumbnail and reapplies the colour
     * parameters. Parameters, registration and data are read only while boolwait is true, which is
     * the first paint after init.
     */
    public void paint(Graphics g) {
        vec_rb[0] = rb1;
        vec_rb[1] = rb2;
        vec_rb[2] = rb3;
        vec_rb[3] = rb4;
        vec_rb[4] = rb5;
        vec_rb[5] = rb6;
        vec_rb[6] = rb7;
        vec_rb[7] = rb8;

        ImageC = getImage(getDocumentBase(), dataname + t2.getText() + ".jpg");
        g.drawImage(ImageC, 418, 24, 170, 104, this);

        String
        		paramTable = getParameter("table"),
        		paramLabel = getParameter("label"),
        		paramDataname = getParameter("dataname"),
        		paramSite = getParameter("site"),
        		bkcolor = getParameter("color"),
        		lbcolor = getParameter("textcolor");

        // aColor and aColor1 are parallel arrays. Names must match exactly and are case-sensitive,
        // so "lightgray" matches but "lightGray" does not.
        Color[] aColor = { Color.black, Color.blue, Color.cyan, Color.darkGray, Color.gray, Color.green, Color.lightGray, Color.magenta,
                Color.orange, Color.pink, Color.red, Color.white, Color.yellow };
        String[] aColor1 = { "black", "blue", "cyan", "darkGray", "gray", "green", "lightgray", "magenta", "orange", "pink", "red", "white", "yellow" };
        Label[] aLabel = { l1, l2, l3, l4, l5, l6, l7, l8, l9, l10, l11, l12, l13, l14, l15, l16, l17, l18, label1 };
        boolean bolc = false;
        int i = 0;
        // i is incremented after the match, so the matched colour is at i - 1. Example: "blue"
        // stops with i = 2, and aColor[1] is used.
        while ((i < 13) && (!bolc)) {
            if ((aColor1[i]).equals(bkcolor))
                bolc = true;
            i++;
        }
        if (bolc) {
            setBackground(aColor[i - 1]);
            // The colour goes to the applet background and to the 19 labels in aLabel. The status,
            // registration and count labels keep their own colours.
            for (int j = 1; j <= 19; j++)
                aLabel[j - 1].setBackground(aColor[i - 1]);
        }
        i = 0;
        bolc = false;
        while ((i < 13) && (!bolc)) {
            if ((aColor1[i]).equals(lbcolor))
                bolc = true;
            i++;
        }
        if (bolc) {
            for (int j = 1; j <= 19; j++)
                aLabel[j - 1].setForeground(aColor[i - 1]);
        }

        if (boolwait) {
            // i still comes from the textcolor search. If nothing matched, i is 13, so the wait
            // label uses aColor[12], yellow.
            label2.setForeground(aColor[i - 1]);
            label2.show();
            // Each parameter replaces the field only when present. Otherwise the field keeps its
            // earlier value, which is null on the first load.
            if (paramTable != null)
                file1 = paramTable;
            if (paramLabel != null)
                file2 = paramLabel;
            if (paramDataname != null)
                dataname = paramDataname;
            if (paramSite != null)
                site = paramSite;
            // Selects the first radio button so that searches default to column 1.
            rb1.setState(true);
            URL urlRegister = null;
            // the site counts as registered when instabase.html can be read from it
            try {
                // The registration page is resolved relative to site. Reading one line from it is
                // enough to hide the unregistered notice and set Register to 0.
                urlRegister = new URL(new URL(site), "instabase.html");
                try {
                    DataInputStream DISRegister = new DataInputStream(urlRegister.openStream());
                    try {
                        DISRegister.readLine();
                        LReg.hide();
                        Register = 0;
                    } catch (IOException e) {
                        LReg.show();
                        Register = 1;
                    } finally {
                        closeQuietly(DISRegister);
                    }
                } catch (IOException e) {
                    LReg.show();
                    Register = 1;
                }
            } catch (MalformedURLException e) {
                LReg.show();
            }

            try {
                URL urlFile1 = new URL(new URL(site), file1);
                URL urlFile2 = new URL(new URL(site), file2);
                UrlGlobal = urlFile1;
                DataInputStream in1 = null;
                DataInputStream in2 = null;
                try {
                    in1 = new DataInputStream(urlFile1.openStream());
                    in2 = new DataInputStream(urlFile2.openStream());
                    int count = 1;
                    // The caption line is split on '|' into l1 to l18 in order. StringTokenizer
                    // skips empty tokens, so "A||B" sets l1 to "A" and l2 to "B".
                    String s = in2.readLine();
                    StringTokenizer st2 = new StringTokenizer(s == null ? "" : s, "|");
                    while (st2.hasMoreTokens()) {
                        switch (count) {
                        case 1:
                            l1.setText(st2.nextToken());
                            break;
                        case 2:
                            l2.setText(st2.nextToken());
                            break;
                        case 3:
                            l3.setText(st2.nextToken());
                            break;
                        case 4:
                            l4.setText(st2.nextToken());
                            break;
                        case 5:
                            l5.setText(st2.nextToken());
                            break;
                        case 6:
                            l6.setText(st2.nextToken());
                            break;
                        case 7:
                            l7.setText(st2.nextToken());
                            break;
                        case 8:
                            l8.setText(st2.nextToken());
                            break;
                        case 9:
                            l9.setText(st2.nextToken());
                            break;
                        case 10:
                            l10.setText(st2.nextToken());
                            break;
                        case 11:
                            l11.setText(st2.nextToken());
                            break;
                        case 12:
                            l12.setText(st2.nextToken());
                            break;
                        case 13:
                            l13.setText(st2.nextToken());
                            break;
                        case 14:
                            l14.setText(st2.nextToken());
                            break;
                        case 15:
                            l15.setText(st2.nextToken());
                            break;
                        case 16:
                            l16.setText(st2.nextToken());
                            break;
                        case 17:
                            l17.setText(st2.nextToken());
                            break;
                        case 18:
                            l18.setText(st2.nextToken());
                            break;
                        }
                        count++;
                    }
                    count = 1;
                    i = 0;
                    // each record line holds 19 '|'-separated fields; short lines become empty records
                    while (i < db.length && (s = in1.readLine()) != null) {
                        db[i] = new String[19];
                        if (s.length() >= 19) {
                            // The limit -1 keeps trailing empty fields. Missing columns are filled
                            // with "", so a long line with only 10 fields leaves columns 10 to 18
                            // empty. Reading stops at 17000 rows, the size of db.
                            String[] fields = s.split("\\|", -1);
                            for (int j = 0; j <= 18; j++)
                                db[i][j] = j < fields.length ? fields[j] : "";
                        } else {
                            for (int j = 0; j <= 18; j++)
                                db[i][j] = "";
                        }
                        i++;
                    }
                    nr_rec = i;
                    LNrRec.setText(String.valueOf(nr_rec) + " records");
                    // Shows the first row only when something was loaded.
                    if (nr_rec > 0)
                        show_record(0);
                    in1.close();
                    in2.close();
                } catch (IOException e) {
                    System.err.println(e);
                    return;
                } finally {
                    closeQuietly(in1);
                    closeQuietly(in2);
                }
            } catch (MalformedURLException e) {
                System.err.println(e);
                return;
            }
        }
        label2.hide();
        boolwait = false;
    }

    /**
     * Closes a stream if there is one. A null stream is ignored and any IOException from close is
     * discarded, so it can run in finally blocks even after an explicit close.
     */
    private static void closeQuietly(DataInputStream in) {
        if (in == null)
            return;
        try {
            in.close();
        } catch (IOException e) {
        }
    }

    /**
     * Rows 0 to nr_rec - 1 each hold a String[19] once loaded. Rows beyond that stay null.
     */
    String[][] db = new String[17000][];
    /**
     * Radio buttons in column order, filled by paint. The search handlers compare the selected
     * checkbox against its entries.
     */
    Checkbox[] vec_rb = new Checkbox[8];
    Checkbox temprb;
    URL UrlGlobal;
    /**
     * Set by init and cleared after a successful load in paint. While true, paint shows the wait
     * label and reads the data.
     */
    boolean boolwait;
    Image ImageC;
}
