/*
 * Tests FormGetter and FileRemover against request and session fakes built from
 * java.lang.reflect.Proxy. The fakes answer only the calls listed in a map, so each test names
 * exactly the parameters or ids the code under test is expected to read. The FileRemover test
 * swaps the app.path system property for a temporary folder and restores it before asserting.
 */
package util;

import static org.junit.Assert.*;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;
import javax.servlet.http.HttpSessionBindingEvent;

import org.junit.Test;

import model.UserModel;

public class FormJobsTest {
  /**
   * The key is the method name, plus ":" and the first argument when there are arguments; other
   * arguments are ignored. A missing key answers null, and a null answer to a method with a
   * primitive return type makes the proxy throw NullPointerException.
   */
  private static <T> T fake(Class<T> type, Map<String,Object> answers) {
    return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class[] { type },
      (proxy, method, args) -> answers.get(method.getName() + (args == null ? "" : ":" + args[0]))));
  }

  @Test
  public void formGetterFillsAUserModelFromTheRequest() {
    HttpServletRequest request = fake(HttpServletRequest.class, Map.of(
      "getParameter:name", "joe", "getParameter:fullName", "Joe Doe", "getParameter:notify", "true"));
    UserModel user = new UserModel();
    FormGetter.getFields(user, request);
    assertEquals("joe", user.name);
    assertEquals("Joe Doe", user.fullName);
    // No email parameter is given, yet the field is expected to be "" rather than null.
    assertEquals("", user.email);
    assertTrue(user.notify);
  }

  /**
   * age starts at 7, so the test can tell whether a missing number parameter is kept or
   * overwritten.
   */
  public static class Entry {
    public int age = 7;
    public String name;
  }

  @Test
  public void formGetterKeepsAMissingNumberAndFillsTheRest() {
    Entry entry = new Entry();
    FormGetter.getFields(entry, fake(HttpServletRequest.class, Map.of("getParameter:name", "joe")));
    assertEquals(7, entry.age);
    assertEquals("joe", entry.name);
  }

  @Test
  public void fileRemoverDeletesTheSessionsFolderWhenUnbound() throws Exception {
    File app = java.nio.file.Files.createTempDirectory("app").toFile();
    String appPath = System.getProperty("app.path");
    // The trailing separator is added because the code under test is expected to join app.path and
    // WEB-INF without one.
    System.setProperty("app.path", app.getPath() + File.separator);
    File tmp = new File(app, "WEB-INF/tmp/s1");
    tmp.mkdirs();
    new File(tmp, "upload").createNewFile();
    HttpSession session = fake(HttpSession.class, Map.of("getId", "s1"));
    new FileRemover().valueUnbound(new HttpSessionBindingEvent(session, "remover"));
    // The property is restored before the asserts, so a failed assertion does not leave the
    // temporary path set for later tests.
    if (appPath != null)
      System.setProperty("app.path", appPath);
    assertFalse(tmp.exists());
    // Only the session's folder s1 must go; its parent WEB-INF/tmp must stay.
    assertTrue(new File(app, "WEB-INF/tmp").exists());
  }
}
