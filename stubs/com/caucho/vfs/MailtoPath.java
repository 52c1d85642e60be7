// Stand-in for Resin 2's mailto: path: no mail server is reachable, so a message written to it is
// delivered, on close, as a file into the mail drop: one folder per recipient (Bcc included) under
// the folder the system property mail.drop names (default: maildrop). Like a mail server, it
// refuses an address that is not of the form name@domain.
package com.caucho.vfs;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

class MailtoPath extends Path {
  private static int count;
  private final String to;

  MailtoPath(String to) {
    super(new File(to));
    this.to = to;
  }

  public WriteStream openWrite() throws IOException {
    File drop = new File(System.getProperty("mail.drop", "maildrop"));
    if (!drop.isDirectory() && !drop.mkdirs())
      throw new IOException("no mail drop at " + drop);
    ByteArrayOutputStream body = new ByteArrayOutputStream() {
      public void close() throws IOException {
        deliver(drop, toByteArray());
      }
    };
    return new WriteStream(body, StandardCharsets.US_ASCII);
  }

  private String header(String name) {
    Object value = attributes.get(name);
    return value == null || value.toString().isEmpty() ? null : value.toString();
  }

  private void deliver(File drop, byte[] body) throws IOException {
    String toList = header("To") == null ? to : to + ", " + header("To");
    StringBuilder message = new StringBuilder();
    for (String name : new String[] { "From", "Sender" })
      if (header(name) != null)
        message.append(name).append(": ").append(header(name)).append("\r\n");
    message.append("To: ").append(toList).append("\r\n");
    for (String name : new String[] { "Cc", "Subject", "Content-Type" })
      if (header(name) != null)
        message.append(name).append(": ").append(header(name)).append("\r\n");
    message.append("MIME-Version: 1.0\r\n");
    message.append("Date: ").append(new SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss Z", Locale.US).format(new Date()));
    message.append("\r\n\r\n");
    ArrayList<String> recipients = new ArrayList<>();
    for (String list : new String[] { toList, header("Cc"), header("Bcc") })
      if (list != null)
        for (String address : list.split(","))
          if (!address.trim().isEmpty())
            recipients.add(address.trim());
    for (String recipient : recipients)
      if (!recipient.matches("[^@\\s]+@[^@\\s]+"))
        throw new IOException("no such mail address: " + recipient);
    byte[] head = message.toString().getBytes(StandardCharsets.US_ASCII);
    String name;
    synchronized (MailtoPath.class) {
      name = System.currentTimeMillis() + "-" + (++count) + ".eml";
    }
    for (String recipient : recipients) {
      File folder = new File(drop, recipient.replaceAll("[^A-Za-z0-9@._+-]", "_"));
      folder.mkdirs();
      File file = new File(folder, name);
      Files.write(file.toPath(), head);
      Files.write(file.toPath(), body, java.nio.file.StandardOpenOption.APPEND);
    }
  }
}
