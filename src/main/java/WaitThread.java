import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;

/**
 * Loads Kaztrix's label and table files (named by its label and table
 * parameters, relative to its site), fills its captions and record store,
 * then shows the first record.
 *
 * The label file's first line holds the captions, split by "|": those of
 * the fields, then, as the 18th, that of the notes. The table file holds a
 * record a line, its 19 fields split by "|": 0 and 1 the creation mark and
 * the key, 2 to 16 the other fields, 17 and 18 the notes and picture flags.
 */
class WaitThread extends Thread {
  Kaztrix k;

  WaitThread(Kaztrix k) {
    this.k = k;
  }

  public void run() {
    k.s_xx = new String[] { "", "Opened from a local disk: the first", "records are shown.", "Show",
                            "Show", "Record not found", "of", "records", "record" };
    k.button1.setLabel("Find Prev");
    k.button2.setLabel("Find First");
    k.button3.setLabel("Find Next");
    k.label1.setText("Search Criteria");
    k.BView.setLabel("Picture");
    try {
      URL site = new URL(k.site);
      BufferedReader labels = new BufferedReader(new InputStreamReader(new URL(site, k.file2).openStream()));
      String[] captions;
      try {
        captions = labels.readLine().split("\\|", -1);
      } finally {
        labels.close();
      }
      for (int i = 0; i < k.fnr && i < captions.length; i++)
        k.l[i].setText(captions[i]);
      if (captions.length > 17) {
        k.l18.setText(captions[17]);
        k.BComments.setLabel("View " + captions[17]);
      }
      BufferedReader table = new BufferedReader(new InputStreamReader(new URL(site, k.file1).openStream()));
      int n = 0;
      try {
        for (String line; n < k.max_no_rec && (line = table.readLine()) != null; n++) {
          String[] fields = line.split("\\|", -1);
          k.db[n] = new String[19];
          for (int j = 0; j < 19; j++)
            k.db[n][j] = j < fields.length ? fields[j] : "";
        }
      } finally {
        table.close();
      }
      k.nr_rec = n;
      k.LNrRec.setText(n + " " + (n == 1 ? k.s_xx[8] : k.s_xx[7]));
      // the progress bar, which acknoledge stops, runs from the start of the load: wait until it runs
      while (k.barThread == null || k.barThread.barThread == null)
        sleep(10);
    } catch (Exception e) {
      k.templabel.setText(e.toString());
      return;
    }
    k.acknoledge();
    if (!k.isLocal && k.nr_rec > 0)
      k.show_record(0);
  }
}
