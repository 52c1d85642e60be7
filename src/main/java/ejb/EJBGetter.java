/*
 * Resolves EJB local home interfaces through JNDI and caches them, so callers get a typed home
 * with one static call such as getForumHome(). Each public accessor goes through getEJBGetter,
 * which returns the instance held for the current class loader. It then calls getHome, which looks
 * the name up under java:comp/env/cmp on first use and serves it from homeMap afterwards. Lookup
 * failures surface as an unchecked Error rather than a NamingException.
 */
package ejb;

import com.caucho.util.ClassLoaderLocal;

import java.util.Hashtable;
import java.util.Map;

import javax.ejb.EJBLocalHome;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * This class encapsulates <code>DAO</code> object creation.
 */
public class EJBGetter {
    /**
     * Cache from JNDI name (for example "Forum") to the looked-up local home; entries are added on
     * first lookup and never removed.
     */
    private Map homeMap = new Hashtable();
    /**
     * Holds one EJBGetter per class loader, so each loader gets its own home cache instead of one
     * shared static map.
     */
    private static ClassLoaderLocal contextEJBGetter =
            new ClassLoaderLocal();
    
    /**
     * Private so that instances come only from getEJBGetter.
     */
    private EJBGetter() {
    }
    
    /**
     * Each typed accessor passes the bean's JNDI name to getHome and casts the result; a binding
     * of another type would fail with ClassCastException.
     */
    public static BrainCtrlHome getBrainCtrlHome() {
        return (BrainCtrlHome) getEJBGetter().getHome("BrainCtrl");
        
    }
    public static BrainHome getBrainHome() {
        return (BrainHome) getEJBGetter().getHome("Brain");
    }
    
    
    public static DownloadCtrlHome getDownloadCtrlHome() {
        return (DownloadCtrlHome) getEJBGetter().getHome("DownloadCtrl");
        
    }
    public static DownloadHome getDownloadHome() {
        return (DownloadHome) getEJBGetter().getHome("Download");
    }
    
    
    /**
     * Lazily creates the instance for the current class loader on first call and stores it back,
     * so later calls reuse the same cache.
     */
    private static EJBGetter getEJBGetter() {
        EJBGetter ret = (EJBGetter) contextEJBGetter.get();
        if (ret == null) {
            ret = new EJBGetter();
            contextEJBGetter.set(ret);
        }
        return ret;
    }
    
    
    public static ForumCtrlHome getForumCtrlHome() {
        return (ForumCtrlHome) getEJBGetter().getHome("ForumCtrl");
        
    }
    public static ForumHome getForumHome() {
        return (ForumHome) getEJBGetter().getHome("Forum");
    }
    
    
    /**
     * Returns the cached home when homeName was seen before; otherwise performs the JNDI lookup
     * and caches the result. For example, the first getTopicHome() call resolves java:comp/env/cmp
     * and then "Topic" inside it, and every later call returns the cached object without touching
     * JNDI.
     */
    private EJBLocalHome getHome(String homeName) {
        Context initialContext;
        EJBLocalHome home = null;
        if (!homeMap.containsKey(homeName)) {
            try {
                initialContext = new InitialContext();
                Context envContext = (Context) initialContext.lookup("java:comp/env/cmp");
                home = (EJBLocalHome) envContext.lookup(homeName);
            } catch (NamingException e) {
                // Wrapping in Error keeps NamingException out of every accessor's signature, so
                // callers get an unchecked failure.
                throw new Error(e);
            }
            homeMap.put(homeName, home);
        } else {
            home = (EJBLocalHome) homeMap.get(homeName);
        }
        return home;
    }
    
    public static MailSenderHome getMailSenderHome() {
        return (MailSenderHome) getEJBGetter().getHome("MailSender");
    }
    
    
    public static NewsCtrlHome getNewsCtrlHome() {
        return (NewsCtrlHome) getEJBGetter().getHome("NewsCtrl");
        
    }
    public static NewsHome getNewsHome() {
        return (NewsHome) getEJBGetter().getHome("News");
    }
    

    public static PasswordReminderCtrlHome getPasswordReminderCtrlHome() {
        return (PasswordReminderCtrlHome) getEJBGetter().getHome("PasswordReminderCtrl");
    }
    
    
    /**
     * This method returns local home for <code>Specialty</code> entity bean.
     *
     * @return local home for <code>Specialty</code> entity bean.
     */
    public static SpecialtyHome getSpecialtyHome() {
        return (SpecialtyHome) getEJBGetter().getHome("Specialty");
    }


    public static SubscribeCtrlHome getSubscribeCtrlHome() {
        return (SubscribeCtrlHome) getEJBGetter().getHome("SubscribeCtrl");
    }

    /**
     * This method returns local home for <code>Subscriber</code> entity bean.
     *
     * @return local home for <code>Subscriber</code> entity bean.
     */
    public static SubscriberHome getSubscriberHome() {
        return (SubscriberHome) getEJBGetter().getHome("Subscriber");
    }


    public static TellFriendCtrlHome getTellFriendCtrlHome() {
        return (TellFriendCtrlHome) getEJBGetter().getHome("TellFriendCtrl");
    }

    /**
     * This method returns local home for <code>Topic</code> entity bean.
     *
     * @return local home for <code>Topic</code> entity bean.
     */
    public static TopicHome getTopicHome() {
        return (TopicHome) getEJBGetter().getHome("Topic");
    }


    public static UserCtrlHome getUserCtrlHome() {
        return (UserCtrlHome) getEJBGetter().getHome("UserCtrl");
    }

    /**
     * This method returns local home for <code>UserBean</code> entity bean.
     *
     * @return local home for <code>UserBean</code> entity bean.
     */
    public static UserHome getUserHome() {
        return (UserHome) getEJBGetter().getHome("User");
    }

    public static UserForumPrivilegeHome getUserForumPrivilegeHome() {
        return (UserForumPrivilegeHome) getEJBGetter().getHome("UserForumPrivilege");
    }


    
}
