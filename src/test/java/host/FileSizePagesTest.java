/*
 * Writes two download files of known size, then checks that both tribe pages and the agent page
 * print those sizes, deleting the files afterwards.
 */
package host;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

public class FileSizePagesTest {
  @Test
  public void downloadPagesShowTheSizeOfEachFile() throws Exception {
    File dir = new File("src/main/webapp/download");
    dir.mkdirs();
    File file = new File(dir, "azra.acs");
    Files.write(file.toPath(), new byte[3000]);
    File exe = new File(dir, "aiagent.exe");
    Files.write(exe.toPath(), new byte[2 * 1024 * 1024]);
    try {
      Http http = new Http();
      for (String page : new String[] { "/tribe.jsp", "/tribe5.jsp" }) {
        String html = http.get(page);
        // 3000 bytes divided by 1024 is about 2.93, which the pages print with one decimal as 2.9
        // KB, while 2 * 1024 * 1024 bytes prints as exactly 2.0 MB.
        assertTrue(page, html.contains("File size: 2.9 KB"));
        assertTrue(page, html.contains("File size: 0 bytes"));
      }
      assertTrue(http.get("/aiagent.jsp").contains("(Size: 2.0 MB)"));
    } finally {
      file.delete();
      exe.delete();
      // File.delete removes a directory only when it is empty, so any other file left in it keeps
      // the directory in place.
      dir.delete();
    }
  }
}
