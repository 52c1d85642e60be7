/*
 * Tests the text helpers used for posts: trimming, the round trip from typed text to stored HTML
 * and back, quoting for replies, and the size and date formats.
 */
package util;

import static org.junit.Assert.*;

import org.junit.Test;

public class TextProcessorTest {
  @Test
  public void normStrTrimsAndNeverGivesNull() {
    assertEquals("", TextProcessor.normStr(null));
    assertEquals("a b", TextProcessor.normStr("  a b \r\n"));
  }

  @Test
  public void postsAreStoredAsHtmlAndComeBackAsTyped() {
    String typed = "if a<b && c>d ;)\r\nsee :) <)";
    String stored = TextProcessor.preProcess(typed);
    // Worked example: <, > and & become entities, ";)" and ":)" become emoticon images, CRLF
    // becomes <br>, and "<)" is only escaped.
    assertEquals("if a&lt;b &amp;&amp; c&gt;d <img src=\"emoticons/wink.gif\" border=\"0\"><br>"
                 + "see <img src=\"emoticons/smile.gif\" border=\"0\"> &lt;)", stored);
    // Going back turns images into their emoticons and <br> into \n, but the entities stay
    // escaped.
    assertEquals("if a&lt;b &amp;&amp; c&gt;d ;)\nsee :) &lt;)", TextProcessor.postProcess(stored));
    assertEquals("", TextProcessor.preProcess(""));
    assertEquals("", TextProcessor.postProcess(""));
  }

  @Test
  public void replyQuotesEachLine() {
    // Unlike postProcess, reply is expected to give plain "<" and "&" back and to put "> " before
    // each line.
    assertEquals("> one\n> a<b & c", TextProcessor.reply(TextProcessor.postProcess(TextProcessor.preProcess("one\na<b & c"))));
  }

  @Test
  public void formatsShowUnitsAndAcceptNoDate() {
    assertEquals("0 bytes", Format.fileSize(0));
    assertEquals("1023 bytes", Format.fileSize(1023));
    assertEquals("1.0 KB", Format.fileSize(1024));
    // 3 * 512 * 1024 is 1572864 bytes, which is 1.5 MB.
    assertEquals("1.5 MB", Format.fileSize(3 * 512 * 1024));
    assertEquals("", Format.dateTime(null));
    // GregorianCalendar months start at 0, so month 7 is August and prints as 08.
    assertEquals("2003-08-07 14:05", Format.dateTime(new java.util.GregorianCalendar(2003, 7, 7, 14, 5).getTime()));
    assertEquals("2003-08-07", Format.date(new java.util.GregorianCalendar(2003, 7, 7, 14, 5).getTime()));
  }
}
