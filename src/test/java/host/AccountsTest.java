/*
 * Exercises registration, logging in and out, profile changes, the password reminder and admin
 * access over HTTP. Each Http instance keeps one session across its calls and exposes the last
 * response's status and location. register replays the auto-submitting login form returned by the
 * register page, so the returned client is already logged in.
 */
package host;

import static org.junit.Assert.*;


import org.junit.Test;

public class AccountsTest {
  static Http register(String login, String password) throws Exception {
    Http http = new Http();
    // A valid registration answers with a page that posts the new credentials to j_security_check
    // when it loads. The test submits that form itself.
    String form = http.post("/register.jsp", "createUser", "1", "login", login, "password1", password,
                            "password2", password, "name", "Name of " + login, "email", login + "@example.com");
    assertEquals(200, http.status);
    assertTrue(form.startsWith("<html><body onload=\"document.loginForm.submit();\"><form name=\"loginForm\" method=\"post\" action=\"j_security_check\">"));
    http.post("/j_security_check", "j_uri", field(form, "j_uri"), "j_username", field(form, "j_username"),
              "j_password", field(form, "j_password"));
    // A successful login answers 302 to the stored j_uri, which here is forum.jsp.
    assertEquals(302, http.status);
    assertTrue(http.location.endsWith("/forum.jsp"));
    return http;
  }

  /**
   * Returns the value attribute that follows name="..." up to the next quote. For example,
   * name="j_username" value="newcomer" gives "newcomer".
   */
  static String field(String html, String name) {
    String start = "name=\"" + name + "\" value=\"";
    int at = html.indexOf(start) + start.length();
    return html.substring(at, html.indexOf('"', at));
  }

  @Test
  public void aNewUserRegistersAndLandsLoggedIn() throws Exception {
    Http http = register("newcomer", "secret");
    assertTrue(http.get("/profile.jsp").contains("newcomer@example.com"));
    // A second registration with the same login must be refused on the page.
    String html = new Http().post("/register.jsp", "createUser", "1", "login", "newcomer", "password1", "x",
                                  "password2", "x", "name", "Other", "email", "other@example.com");
    assertTrue(html.contains("newcomer is a duplicate user."));
    // An empty email is refused with "email required".
    html = new Http().post("/register.jsp", "createUser", "1", "login", "someone", "password1", "x",
                           "password2", "x", "name", "Someone", "email", "");
    assertTrue(html.contains("email required"));
  }

  @Test
  public void usersLogInAndOut() throws Exception {
    register("visitor", "pw");
    Http http = new Http();
    http.post("/j_security_check", "j_uri", "/news.jsp", "j_username", "visitor", "j_password", "pw");
    assertEquals(302, http.status);
    assertTrue(http.location.endsWith("/news.jsp"));
    http.get("/profile.jsp");
    assertEquals(200, http.status);
    // Logout redirects to the page given as j_uri. The same client is then no longer logged in, so
    // profile.jsp answers 302.
    http.get("/logout.jsp?j_uri=/about.jsp");
    assertTrue(http.location.endsWith("/about.jsp"));
    http.get("/profile.jsp");
    assertEquals(302, http.status);
    // A wrong password shows the login form again with status 200, carrying the requested page.
    String html = http.post("/j_security_check", "j_uri", "/news.jsp", "j_username", "visitor", "j_password", "wrong");
    assertEquals(200, http.status);
    assertTrue(html.contains("name=\"j_password\""));
    assertTrue(html.contains("/news.jsp"));
    // The placeholder accounts "anonymous" and "deleted" must not log in with an empty password.
    for (String placeholder : new String[] { "anonymous", "deleted" }) {
      http.post("/j_security_check", "j_uri", "/news.jsp", "j_username", placeholder, "j_password", "");
      assertEquals(200, http.status);
    }
  }

  @Test
  public void theProfileShowsTheLastLoginAndChangesTheUser() throws Exception {
    register("profiled", "old");
    Http http = new Http();
    http.post("/j_security_check", "j_uri", "/profile.jsp", "j_username", "profiled", "j_password", "old");
    String html = http.get("/profile.jsp");
    assertTrue(html.matches("(?s).*\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d.*"));
    assertTrue(html.contains("127.0.0.1"));
    // The profileToken from the page must be sent back with the change. The name uses a non-ASCII
    // letter to check that it round-trips.
    http.post("/profile.jsp", "updateProfile", "1", "profileToken", field(html, "profileToken"), "fullName", "Zo\u00eb Name", "email", "new@example.com",
              "password1", "new", "password2", "new");
    assertEquals(302, http.status);
    html = http.get("/profile.jsp");
    assertTrue(html.contains("Zo\u00eb Name") && html.contains("new@example.com"));
    // A new client logging in with the new password proves the change was stored.
    Http again = new Http();
    again.post("/j_security_check", "j_uri", "/news.jsp", "j_username", "profiled", "j_password", "new");
    assertTrue(again.location.endsWith("/news.jsp"));
    Http visitor = new Http();
    visitor.get("/profile.jsp");
    assertEquals(302, visitor.status);
  }

  @Test
  public void theReminderMailsThePassword() throws Exception {
    register("forgetful", "remember-me");
    // The reminder mails the password to the address given at registration.
    String html = new Http().post("/reminder.jsp", "login", "forgetful");
    assertFalse(html.contains("ERROR"));
    java.util.List<String> mails = Http.mails("forgetful@example.com");
    assertEquals(1, mails.size());
    String mail = mails.get(0);
    assertTrue(mail.contains("Password: remember-me"));
    assertTrue(mail.contains("Subject: Password reminder"));
    html = new Http().post("/reminder.jsp", "login", "nobody-known");
    assertTrue(html.contains("User with the specified login does not exist"));
  }

  @Test
  public void adminPagesNeedTheAdmin() throws Exception {
    Http http = new Http();
    http.get("/admin/isql.jsp");
    assertEquals(302, http.status);
    // An anonymous request is redirected to login.jsp with the requested path URL-encoded as
    // j_uri.
    assertTrue(http.location.contains("/login.jsp?j_uri=%2Fadmin%2Fisql.jsp"));
    Http user = register("plain", "pw");
    user.get("/admin/isql.jsp");
    // A logged-in user without admin rights gets 403.
    assertEquals(403, user.status);
    // Counts upload*.tmp files in the system temporary directory. After the refused admin upload
    // and a multipart login, the count must return to its earlier value within 5 seconds (50
    // checks 100 ms apart).
    java.io.File tmp = new java.io.File(System.getProperty("java.io.tmpdir"));
    java.io.FilenameFilter uploads = (dir, name) -> name.startsWith("upload") && name.endsWith(".tmp");
    int before = tmp.list(uploads).length;
    user.upload("/admin/brain_new.jsp", "file", "refused.brn", "x", "submitBrain", "1");
    assertEquals(403, user.status);
    user.upload("/j_security_check", "file", "login.txt", "x", "j_username", "plain", "j_password", "pw");
    assertEquals(302, user.status);
    for (int i = 0; i < 50 && tmp.list(uploads).length > before; i++)
      Thread.sleep(100);
    assertEquals(before, tmp.list(uploads).length);
    Http admin = new Http();
    // The admin account logs in with admin/admin.
    admin.post("/j_security_check", "j_uri", "/admin/isql.jsp", "j_username", "admin", "j_password", "admin");
    assertTrue(admin.location.endsWith("/admin/isql.jsp"));
    assertTrue(admin.get("/admin/isql.jsp").contains("name=\"sql\""));
    assertEquals(200, admin.status);
  }
}
