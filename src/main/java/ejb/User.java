package ejb;

import java.security.Principal;
import java.util.Date;

import javax.ejb.EJBLocalObject;

/**
 * @ejb:interface extends="javax.ejb.EJBLocalObject"
 */
public interface User extends EJBLocalObject, Principal {
   /**
    * System id for admin account
    */
   int ADMIN_ID = 1;
   /**
    * System id for anonymous account
    */
   int ANONYMOUS_ID = 2;
   /**
    * System id for deleted account
    */
   int DEAD_ID = 3;
   /**
    * Login name for anonymous account
    */
   String ANONYMOUS_LOGIN = "anonymous";
   /**
    * Login name for admin account
    */
   String ADMIN_LOGIN = "admin";

   /**
    * @ejb:interface-method view-type="local"
    */
   public String getCurrAddress();
   /**
    * @ejb:interface-method view-type="local"
    */
   public Date getCurrLogin();
   /**
    * @ejb:interface-method view-type="local"
    */
   public String getEmail();
   /**
    * Returns user's real name if provided or login name.
    * @ejb:interface-method view-type="local"
    */
   public String getFullName();
   /**
    * The login and e-mail, to tell users of the same name apart.
    * @ejb:interface-method view-type="local"
    */
   public String getFullNameExt();

   /**
    * @ejb:interface-method view-type="local"
    */
   public int getGlobalPrivilege();

   /**
    * @ejb:interface-method view-type="local"
    */
   public int getId();
   /**
    * @ejb:interface-method view-type="local"
    */
   public String getLogin();
   /**
    * @ejb:interface-method view-type="local"
    */
   public String getName();
   /**
    * @ejb:interface-method view-type="local"
    */
   public String getPassword();
   /**
    * @ejb:interface-method view-type="local"
    */
   public String getPrevAddress();
   /**
    * @ejb:interface-method view-type="local"
    */
   public Date getPrevLogin();
   /**
    * @ejb:interface-method view-type="local"
    */
   public Date getRegistered();
   /**
    * @ejb:interface-method view-type="local"
    */
   public boolean isAdmin();
   /**
    * @ejb:interface-method view-type="local"
    */
   public boolean isAnonymous();
   /**
    * @ejb:interface-method view-type="local"
    */
   public void setCurrAddress(String currAddress);
   /**
    * @ejb:interface-method view-type="local"
    */
   public void setCurrLogin(Date currLogin);
   /**
    * @ejb:interface-method view-type="local"
    */
   public void setEmail(String email);
   /**
    * @ejb:interface-method view-type="local"
    */
   public void setGlobalPrivilege(int globalPrivilege);

   /**
    * @ejb:interface-method view-type="local"
    */
   public void setLogin(String login);
   /**
    * @ejb:interface-method view-type="local"
    */
   public void setName(String name);
   /**
    * @ejb:interface-method view-type="local"
    */
   public void setPassword(String password);
   /**
    * @ejb:interface-method view-type="local"
    */
   public void setPrevAddress(String prevAddress);
   /**
    * @ejb:interface-method view-type="local"
    */
   public void setPrevLogin(Date prevLogin);
   /**
    * @ejb:interface-method view-type="local"
    */
   public void setRegistered(Date registered);
   /**
    * @ejb:interface-method view-type="local"
    */
   public String toString();
   /**
    * @ejb:interface-method view-type="local"
    */
   public boolean equals (Object obj);
}
