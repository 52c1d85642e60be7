/*
 * Holds a user's form fields as public values, with no behaviour of its own.
 */
package model;

public class UserModel {
    public String name;
    public String password;
    public String passwordConfirm;
    public String fullName;
    public String email;
    public String action;
    public boolean notify;
}
