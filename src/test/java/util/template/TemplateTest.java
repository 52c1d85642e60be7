/*
 * Tests Template with two matchers: markers of the form <$...$> are replaced by the text of
 * whichever matcher accepts them. An unknown or unclosed marker raises TemplateException, and a
 * template file is expected to be read whole and decoded in the default charset.
 */
package util.template;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;

import org.junit.Test;

public class TemplateTest {
  /**
   * Each test builds a fresh Template, so no matcher state is shared between tests.
   */
  private Template template() {
    return new Template().addMatcher(new MatcherTest()).addMatcher(new MatcherPrint());
  }

  @Test
  public void markersAreFilledByTheirMatchers() throws Exception {
    System.setProperty("template.test", "value");
    // Expected: both the system.property. and system. prefixes give a set property's value; an
    // unset one gives [UNKNOWN] through the first and "null" through the second; print echoes the
    // rest of its marker.
    assertEquals("a value|value|[UNKNOWN]|null|x y",
                 template().parse("a <$system.property.template.test$>|<$system.template.test$>|"
                                  + "<$system.property.nope$>|<$system.nope$>|<$print x y$>"));
  }

  @Test
  public void unknownAndUnclosedMarkersThrow() throws Exception {
    try {
      template().parse("<$other$>");
      fail();
    } catch (TemplateException e) {
      assertEquals("could not match item 'other'", e.getMessage());
    }
    try {
      // A marker opened but never closed must also throw; its message is not checked.
      template().parse("text <$print x");
      fail();
    } catch (TemplateException e) {
    }
  }

  @Test
  public void aFileOfMultiByteCharactersIsReadWhole() throws Exception {
    File file = File.createTempFile("template", ".template");
    // The bytes are written in the default charset, so under UTF-8 each é takes two bytes and the
    // file must be decoded as a whole.
    Files.write(file.toPath(), "h\u00e9llo <$print \u00e9$>".getBytes(Charset.defaultCharset()));
    assertEquals("h\u00e9llo \u00e9", template().parse(file));
    file.delete();
  }
}
