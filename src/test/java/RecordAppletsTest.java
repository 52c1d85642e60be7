/*
 * Builds a small pipe-separated table, a label file, a notes file and pictures in a temporary
 * directory. Four record applets then browse and search that data through their own buttons and
 * text fields, reached as fields of the applet objects. browse checks the same first, next, last,
 * previous and first walk for each applet and leaves it on K001. Search results are compared by
 * key or by the "not found" label each applet shows.
 */
import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Component;
import java.io.File;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.Test;

import host.AppletHost;

public class RecordAppletsTest {
  static File base;

  /** A row of the table: the creation mark, the key, the name, 14 more fields, the notes and picture flags. */
  static String row(String key, String name, String notes, String picture) {
    // For example, row("K001", "Alice", "1", "1") gives "2003|K001|Alice|f3K001|...|f16K001|1|1",
    // which is 19 fields. Each filler value contains the key, so every record's fields differ.
    StringBuilder row = new StringBuilder("2003|" + key + "|" + name);
    for (int i = 3; i <= 16; i++)
      row.append("|f").append(i).append(key);
    return row.append('|').append(notes).append('|').append(picture).toString();
  }

  @BeforeClass
  public static void files() throws Exception {
    base = Files.createTempDirectory("records").toFile();
    // Bob's field 3 is emptied by turning "|f3K002|" into "||". The Instabase test then expects t4
    // to be empty and t5 to hold "f4K002".
    Files.write(new File(base, "table.txt").toPath(), (row("K001", "Alice", "1", "1") + "\n"
      + row("K002", "Bob", "0", "0").replace("|f3K002|", "||") + "\n" + row("K003", "Carol", "0", "0") + "\n").getBytes());
    // Builds "Created|Key|Name|Field 3|...|Field 16|Notes", one label per column up to the notes.
    StringBuilder labels = new StringBuilder("Created|Key|Name");
    for (int i = 3; i <= 16; i++)
      labels.append("|Field ").append(i);
    Files.write(new File(base, "labels.txt").toPath(), labels.append("|Notes").toString().getBytes());
    // The file name is "notes", plus the dataname parameter "Data", plus the key. Only K001 has
    // notes, matching its flag 1.
    Files.write(new File(base, "notesDataK001.txt").toPath(), "Alice's notes\nsecond line".getBytes());
    // Points AppletsTest.base here so that AppletsTest.image writes into this directory.
    AppletsTest.base = base;
    // The picture of K001 follows the same dataname-plus-key naming.
    AppletsTest.image("DataK001.jpg", 170, 104, Color.red);
    // pic1 to pic7 have red levels i*30, from 30 up to 210. pic5 is therefore 150, the colour the
    // KazPicture zoom test looks for.
    for (int i = 1; i <= 7; i++)
      AppletsTest.image("pic" + i + ".png", 100, 60, new Color(i * 30, 0, 0));
  }

  /**
   * base and site both point at the temporary directory, so table.txt and labels.txt resolve
   * there.
   */
  static String[] params(String applet) {
    return new String[] { applet, "width=605", "height=380", "base=" + base.toURI(), "site=" + base.toURI(),
                          "table=table.txt", "label=labels.txt", "dataname=Data", "fieldnr=17" };
  }

  /**
   * Assumes the applet starts on the first record. It ends back on K001, where later searches
   * begin.
   */
  static void browse(AppletHost host, Component first, Component prev, Component next, Component last,
                     java.util.function.Supplier<String> key) throws Exception {
    Screen.expect("K001", key);
    Screen.click(next);
    Screen.expect("K002", key);
    Screen.click(last);
    Screen.expect("K003", key);
    Screen.click(prev);
    Screen.expect("K002", key);
    Screen.click(first);
    Screen.expect("K001", key);
  }

  @Test
  public void instabaseBrowsesAndSearchesItsRecords() throws Exception {
    AppletHost host = AppletHost.start(params("Instabase"));
    try {
      Instabase a = (Instabase) host.applet;
      browse(host, a.BFirst, a.BPrev, a.BNext, a.BLast, a.t2::getText);
      // l3 shows the third label, "Name".
      Screen.expect("Name", a.l3::getText);
      // rb2 selects the name column. Lower-case "car" finds Carol, so matching ignores case.
      Screen.click(a.rb2);
      a.tfsearch.setText("car");
      Screen.click(a.button2);
      Screen.expect("K003", a.t2::getText);
      // "o" is not in "Alice", so the first match is Bob. button3 then moves to the next match,
      // Carol. button1 moves back to Bob, and pressing it again finds nothing before Bob.
      a.tfsearch.setText("o");
      Screen.click(a.button2);
      Screen.expect("K002", a.t2::getText);
      Screen.expect("", a.t4::getText);
      Screen.expect("f4K002", a.t5::getText);
      Screen.click(a.button3);
      Screen.expect("K003", a.t2::getText);
      Screen.click(a.button1);
      Screen.expect("K002", a.t2::getText);
      Screen.click(a.button1);
      Screen.expect("Record Not Found", a.templabel::getText);
      Screen.click(a.button3);
      Screen.expect("K003", a.t2::getText);
      // A search with no match shows the label and no record key.
      a.tfsearch.setText("nobody");
      Screen.click(a.button2);
      Screen.expect("Record Not Found", a.templabel::getText);
    } finally {
      host.dispose();
    }
  }

  @Test
  public void instabase2ShowsTheNotesAndPictureOfARecord() throws Exception {
    AppletHost host = AppletHost.start(params("Instabase2"));
    try {
      Instabase2 a = (Instabase2) host.applet;
      browse(host, a.BFirst, a.BPrev, a.BNext, a.BLast, a.t2::getText);
      // t18 shows the notes file line by line.
      Screen.expect("Alice's notes\nsecond line", a.t18::getText);
      // (500,70) is expected inside the red DataK001.jpg picture.
      Screen.expect(0xFF0000, () -> AppletsTest.rgb(Screen.capture(a), 500, 70));
      Screen.click(a.rb2);
      a.tfsearch.setText("bob");
      Screen.click(a.button2);
      Screen.expect("K002", a.t2::getText);
      Screen.expect("f4K002", a.t5::getText);
    } finally {
      host.dispose();
    }
  }

  @Test
  public void kaztrixLoadsItsFilesThenBrowsesAndSearches() throws Exception {
    AppletHost host = AppletHost.start(params("Kaztrix"));
    try {
      Kaztrix a = (Kaztrix) host.applet;
      // Kaztrix reads its files before BCreated becomes visible, and nr_rec then counts the three
      // rows.
      Screen.waitFor(() -> a.BCreated.isVisible());
      Screen.expect(3, () -> a.nr_rec);
      Screen.expect("", a.lbar[1]::getText);
      Screen.click(a.BCreated);
      // Its fields are arrays, so t[1], l[2] and rb[1] play the roles of Instabase's t2, l3 and
      // rb2.
      browse(host, a.BFirst, a.BPrev, a.BNext, a.BLast, a.t[1]::getText);
      Screen.expect("Name", a.l[2]::getText);
      Screen.click(a.rb[1]);
      a.tfsearch.setText("bo");
      Screen.click(a.button2);
      Screen.expect("K002", a.t[1]::getText);
      a.tfsearch.setText("nobody");
      Screen.click(a.button2);
      // This applet's message is "Record not found", with a lower-case n.
      Screen.expect("Record not found", a.templabel::getText);
    } finally {
      host.dispose();
    }
  }

  @Test
  public void kazPicturePagesSearchesAndZooms() throws Exception {
    // Each image value is three digits, then the caption shown under the picture, then the file
    // name, so image1 shows "first". With 3 columns and 1 row, the seven images form pages of
    // first to third, fourth to sixth, and seventh alone.
    String[] params = { "KazPicture", "width=330", "height=230", "base=" + base.toURI(), "noofimages=7",
      "image1=005firstpic1.png", "image2=006secondpic2.png", "image3=005thirdpic3.png", "image4=006fourthpic4.png",
      "image5=005fifthpic5.png", "image6=005sixthpic6.png", "image7=007seventhpic7.png", "noofcolumns=3",
      "noofrows=1", "bordersize=2", "bordercolor=000000000", "imagecolor=255255255", "imagewidth=100",
      "imageheight=60", "space=5", "showsearch=60" };
    AppletHost host = AppletHost.start(params);
    try {
      KazPicture a = (KazPicture) host.applet;
      Screen.expect("first", a.textField[0]::getText);
      Screen.expect("second", a.textField[1]::getText);
      Screen.click(a.next);
      Screen.expect("fourth", a.textField[0]::getText);
      Screen.click(a.next);
      Screen.expect("seventh", a.textField[0]::getText);
      // The last page has only one image, so the second caption field is hidden.
      assertFalse(a.textField[1].isVisible());
      Screen.click(a.previous);
      Screen.expect("fourth", a.textField[0]::getText);
      Screen.click(a.previous);
      Screen.expect("first", a.textField[0]::getText);
      a.textField1.setText("fifth");
      Screen.click(a.button1);
      Screen.expect("fifth", a.textField[0]::getText);
      // Searching "fifth" leaves a single match on the page.
      assertFalse(a.textField[1].isVisible());
      // Clicking the only picture, pic5, opens the zoom dialog sd. (100,60) must then show pic5's
      // red level of 150.
      Screen.click(a.imageButton[0]);
      Screen.expect(true, () -> a.sd.isShowing());
      assertEquals(200 + 3, a.sd.dialogImgBut.getWidth());
      Screen.expect(150 << 16, () -> AppletsTest.rgb(Screen.capture(a.sd.dialogImgBut), 100, 60));
      a.sd.dispose();
    } finally {
      host.dispose();
    }
  }
}
