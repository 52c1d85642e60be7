
/**
 * The progress bar Kaztrix shows while it loads: a marker running
 * between the bar's ends, and the spinner of the applet's mark turning.
 * It runs until the applet stops it.
 */
class BarThread extends Thread {
  Kaztrix k;
  /**
   * This thread while it runs, null once it has ended.
   */
  Thread barThread;

  BarThread(Kaztrix k) {
    this.k = k;
  }

  public void run() {
    try {
      barThread = this;
      for (int i = 1; ; i = i % 8 + 1) {
        for (int j = 1; j <= 8; j++)
          k.lbar[j].setText(j == i ? ">" : "");
        k.repaint();
        sleep(100);
      }
    } catch (InterruptedException e) {
    } finally {
      barThread = null;
      for (int j = 0; j < 10; j++)
        k.lbar[j].setText("");
      k.repaint();
    }
  }
}
