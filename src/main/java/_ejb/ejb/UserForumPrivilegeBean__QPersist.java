/*
 * Persistence code for an entity bean over the user_forum_privilege table, whose rows have a
 * composite key of user and forum ids plus an int privilege. The byte _ejb_state gates every
 * accessor: reads and writes below 4 throw, 4 means the privilege must be reloaded, 5 means loaded
 * and clean, 6 means changed and awaiting ejbStore. ejbCreate inserts a row, ejbLoad runs
 * _caucho_load and then the bean's own ejbLoad, ejbStore writes only in state 6, and ejbRemove
 * deletes the row. When a User or Forum is removed, _caucho_remove_callback picks a
 * _caucho_clearForeign_N method that removes every privilege row pointing at it.
 */
package _ejb.ejb;

import com.caucho.ejb.CreateExceptionWrapper;
import com.caucho.ejb.EJBExceptionWrapper;
import com.caucho.ejb.EntityServer;
import com.caucho.ejb.FinderExceptionWrapper;
import com.caucho.ejb.QEntityContext;
import com.caucho.ejb.RemoveExceptionWrapper;
import com.caucho.ejb.TransactionContext;
import com.caucho.ejb.TransactionObject;
import com.caucho.ejb.Version;
import com.caucho.persist.PersistentHome;
import com.caucho.persist.PersistentObject;
import com.caucho.persist.PersistentUtils;
import com.caucho.util.Alarm;
import com.caucho.util.IntMap;
import com.caucho.vfs.Depend;
import com.caucho.vfs.LogStream;
import com.caucho.vfs.Path;
import com.caucho.vfs.WriteStream;

import ejb.Forum;
import ejb.User;
import ejb.UserForumPrivilege;
import ejb.UserForumPrivilegeBean;
import ejb.UserForumPrivilegePK;

import java.rmi.RemoteException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.EJBLocalObject;
import javax.ejb.FinderException;
import javax.ejb.ObjectNotFoundException;
import javax.ejb.RemoveException;

/**
 * Left abstract because the transaction hooks and _caucho_sync are declared here without a body.
 */
abstract public class UserForumPrivilegeBean__QPersist
  extends UserForumPrivilegeBean
  implements PersistentObject, TransactionObject {
  /**
   * Shared log stream; every log call is guarded by canWrite() except the error paths.
   */
  private static WriteStream dbg;

  static {
    dbg = LogStream.open("/caucho.com/persist/bean");
  }

  /**
   * Lifecycle state read by all accessors; values used here are 0 (removed), 1 (failed create or
   * missing row), 2 (initial), 4 (needs load), 5 (clean), 6 (dirty) and 8 (removal in progress).
   */
  public byte _ejb_state = 2;
  protected long _ejb_load_time = 0L;
  protected byte _ejb_flags = 0;
  protected TransactionContext _ejb_trans;
  protected QEntityContext _ejb_context;

  // fields
  private int _caucho_privilege;
  private int _caucho_user;
  private User _caucho_user__obj;
  private int _caucho_forum;
  private Forum _caucho_forum__obj;

  // persistence
  private static IntMap _caucho_foreign_classes = new IntMap();
  private PersistentHome _caucho_home;
  private static Depend []_caucho_depend;

  // homes
  private PersistentHome _pm_user;
  private PersistentHome _pm_forum;

  static Class userClass;
  static Class forumClass;

  static {
    int i = 0;

    // Assigns User the index 0 and Forum the index 1; _caucho_remove_callback switches on these
    // indexes, so this order must match the clearForeign method numbers.
    _caucho_foreign_classes.put(userClass != null ? userClass : (userClass = classForName("ejb.User")), i++);
    _caucho_foreign_classes.put(forumClass != null ? forumClass : (forumClass = classForName("ejb.Forum")), i++);
  }

  abstract public void _caucho_afterCompletion(boolean success)
      throws EJBException;

  abstract public void _caucho_beforeCompletion(boolean success)
      throws EJBException;

  /**
   * Called when a User is removed: key is that user's id, and every privilege row for it is
   * collected as a key and then removed through the home.
   */
  private void _caucho_clearForeign_0(Object key)
      throws RemoveException
    {
      if (key == null)
        return;
      int user = key == null ? 0 : ((Number) key).intValue();

      Connection conn = null;
      try {
        String query = "SELECT forum FROM user_forum_privilege WHERE user=?";
        // When the transaction asks for row locking, the selected rows are locked until it ends.
        if (_ejb_trans.isRowLocking())
          query = query + " FOR UPDATE";

        conn = _caucho_home.getConnection(_ejb_trans.isReadOnly());
        PreparedStatement stmt = conn.prepareStatement(query);
        stmt.setInt(1, user);

        ResultSet rs;
        rs = stmt.executeQuery();
        ArrayList keys = new ArrayList();
        while (rs.next()) {
          UserForumPrivilegePK foreign;
          // Rebuilds the composite key from the known User for key and the Forum whose id is in
          // column 1; a SQL NULL becomes a null Integer through toInteger.
          foreign = _caucho_create0((User) _pm_user.findKnownObjectByPrimaryKey(key), (Forum) _pm_forum.findKnownObjectByPrimaryKey(PersistentUtils.toInteger(rs.getInt(1), rs.wasNull())));

          keys.add(foreign);
        }
        // The result set, statement and connection are closed before any remove runs, so the
        // removes do not run while this query is still open.
        rs.close();
        stmt.close();
        conn.close();
        conn = null;

        // Any failure while finding or removing one entity is wrapped as a RemoveException, and
        // the entities after it in the loop are not removed.
        for (int i = keys.size() - 1; i >= 0; i--) {
          try {
            EJBLocalObject value = (UserForumPrivilege) _caucho_home.findByPrimaryKey(keys.get(i));
            if (value != null)
              value.remove();
          }
          catch (Exception e) {
            throw RemoveExceptionWrapper.create(e);
          }
        }
      }
      catch (SQLException e) {
        throw RemoveExceptionWrapper.create(e);
      }
      finally {
        try {
          if (conn != null)
            conn.close();
        } catch (SQLException e1) {
          dbg.log(e1);
        }
      }
    }
  /**
   * The Forum counterpart of _caucho_clearForeign_0: selects the users holding privileges on the
   * removed forum and removes each of those rows.
   */
  private void _caucho_clearForeign_1(Object key)
      throws RemoveException
    {
      if (key == null)
        return;
      int forum = key == null ? 0 : ((Number) key).intValue();

      Connection conn = null;
      try {
        String query = "SELECT user FROM user_forum_privilege WHERE forum=?";
        if (_ejb_trans.isRowLocking())
          query = query + " FOR UPDATE";

        conn = _caucho_home.getConnection(_ejb_trans.isReadOnly());
        PreparedStatement stmt = conn.prepareStatement(query);
        stmt.setInt(1, forum);

        ResultSet rs;
        rs = stmt.executeQuery();
        ArrayList keys = new ArrayList();
        while (rs.next()) {
          UserForumPrivilegePK foreign;
          foreign = _caucho_create0((User) _pm_user.findKnownObjectByPrimaryKey(PersistentUtils.toInteger(rs.getInt(1), rs.wasNull())), (Forum) _pm_forum.findKnownObjectByPrimaryKey(key));

          keys.add(foreign);
        }
        rs.close();
        stmt.close();
        conn.close();
        conn = null;

        for (int i = keys.size() - 1; i >= 0; i--) {
          try {
            EJBLocalObject value = (UserForumPrivilege) _caucho_home.findByPrimaryKey(keys.get(i));
            if (value != null)
              value.remove();
          }
          catch (Exception e) {
            throw RemoveExceptionWrapper.create(e);
          }
        }
      }
      catch (SQLException e) {
        throw RemoveExceptionWrapper.create(e);
      }
      finally {
        try {
          if (conn != null)
            conn.close();
        } catch (SQLException e1) {
          dbg.log(e1);
        }
      }
    }

  /**
   * Builds the composite key from the two related objects and returns null only when both are
   * null; for example user set and forum null gives a key with a null forum, while both null gives
   * null.
   */
  UserForumPrivilegePK _caucho_create0(User user, Forum forum)
  {
    UserForumPrivilegePK value = new UserForumPrivilegePK();
    boolean empty = true;

    value.user = user;
    if (user != null) {
      empty = false;
    }
    value.forum = forum;
    if (forum != null) {
      empty = false;
    }

    return empty ? null : value;
  }

  /**
   * Loads the privilege column first so the bean's own ejbLoad sees current data; only the
   * exceptions thrown by that ejbLoad are wrapped here.
   */
  public void _caucho_find()
      throws FinderException
    {
      _caucho_load();
      
      try {
        super.ejbLoad();
      }
      catch (Exception e) {
        throw EJBExceptionWrapper.create(e);
      }
    }

  /**
   * Records the files this class was built from; it must run before _caucho_is_modified, which
   * reads _caucho_depend.
   */
  public static void _caucho_init(Path pwd)
  {
    _caucho_depend = new Depend[4];
    _caucho_depend[0] = new Depend(pwd.lookup("./ejb/UserForumPrivilegeBean.class"), 1064602902000L, 2016);
    _caucho_depend[0].setRequireSource(true);
    _caucho_depend[1] = new Depend(pwd.lookup("./forum.ejb"), 1063331495000L, 7723);
    _caucho_depend[1].setRequireSource(true);
    _caucho_depend[2] = new Depend(pwd.lookup("./ejb/UserForumPrivilege.class"), 1064602897000L, 388);
    _caucho_depend[2].setRequireSource(true);
    _caucho_depend[3] = new Depend(pwd.lookup("./ejb/UserForumPrivilegePK.class"), 1064602897000L, 1028);
    _caucho_depend[3].setRequireSource(true);
  }

  /**
   * Reports a change if the runtime version id differs or if any recorded file has changed,
   * checking the files from last to first.
   */
  public static boolean _caucho_is_modified()
  {
    if (Version.getVersionId() != -1580669383)
      return true;
    
    for (int i = _caucho_depend.length - 1; i >= 0; i--) {
      if (_caucho_depend[i].isModified())
        return true;
    }

    return false;
  }

  /**
   * Reads the privilege for the current user and forum ids; on success the state becomes 5 and the
   * load time is recorded.
   */
  private void _caucho_load()
      throws FinderException
    {
      if (dbg.canWrite()) dbg.log("load UserForumPrivilege[" + _caucho_create0(getUser(), getForum())
                + ",xa:" + _ejb_trans.getTransaction() + "]");

      try {
        Connection conn = _caucho_home.getConnection(_ejb_trans.isReadOnly());

        try {
          String query = "SELECT privilege FROM user_forum_privilege WHERE user=? AND forum=?";
          if (_ejb_trans.isRowLocking())
            query = query + " FOR UPDATE";

          PreparedStatement stmt = conn.prepareStatement(query);
          stmt.setInt(1, _caucho_user);
          stmt.setInt(2, _caucho_forum);
          ResultSet rs = stmt.executeQuery();

          if (rs.next()) {
            int i = 0;

            _caucho_privilege = rs.getInt(++i);
          }
          else {
            // A missing row marks the bean failed (state 1); the ObjectNotFoundException thrown
            // here is itself caught below and rethrown through FinderExceptionWrapper.
            String key = "UserForumPrivilege" + "[" + _caucho_create0(getUser(), getForum()) + "]";
            _ejb_state = 1;
            throw new ObjectNotFoundException("couldn't find: " + key);
          }

          rs.close();
          stmt.close();
        }
        finally {
          conn.close();
        }
      }
      catch (Exception e) {
        throw FinderExceptionWrapper.create(e);
      }

      _ejb_state = 5;
      _ejb_load_time = Alarm.getCurrentTime();
    }

  /**
   * Fills the privilege from a result set supplied by a query elsewhere, without its own database
   * round trip.
   */
  public void _caucho_load(ResultSet rs) throws SQLException
  {
    if (dbg.canWrite()) dbg.log("load(query) UserForumPrivilege[" + _caucho_create0(getUser(), getForum())
              + ",xa:" + _ejb_trans.getTransaction() + "]");

    // Starting at 2 with a pre-increment reads column 3, so the caller's result set must hold the
    // privilege in its third column.
    int i = 2;
    _caucho_privilege = rs.getInt(++i);

    _ejb_state = 5;
    _ejb_load_time = Alarm.getCurrentTime();
  }

  /**
   * Must run before any database method, since every query here gets its connection from
   * _caucho_home and the relation getters use the User and Forum homes.
   */
  public void _caucho_persist_init(PersistentHome home)
  {
    _caucho_home = home;
    _pm_user = home.getHome("User");
    _pm_forum = home.getHome("Forum");
  }

  public void _caucho_remove_callback(Class cl, Object key)
      throws RemoveException
    {
      // A class that maps to neither 0 nor 1 matches no case and nothing is removed.
      switch (_caucho_foreign_classes.get(cl)) {
      case 0:
        _caucho_clearForeign_0(key);
        break;
      case 1:
        _caucho_clearForeign_1(key);
        break;
      }
    }

  /**
   * Copies the ids out of the key; both user and forum in the key must be non-null or getId()
   * throws.
   */
  public void _caucho_setPrimaryKey(Object key)
  {
    UserForumPrivilegePK value = (UserForumPrivilegePK) key;

    _caucho_user = value.user.getId();
    _caucho_forum = value.forum.getId();
  }

  /**
   * Writes every column back, using the current user and forum ids both as the new values and in
   * the WHERE clause.
   */
  private void _caucho_store() throws EJBException
    {
      if (dbg.canWrite()) dbg.log("store UserForumPrivilege[" + _caucho_create0(getUser(), getForum())
                + ",xa:" + _ejb_trans.getTransaction() + "]");

      try {
        Connection conn = _caucho_home.getConnection(_ejb_trans.isReadOnly());

        try {
          PreparedStatement stmt;
          stmt = conn.prepareStatement("UPDATE user_forum_privilege SET privilege=?, user=?, forum=? WHERE user=? AND forum=?");
          stmt.setInt(1, _caucho_privilege);
          stmt.setInt(2, _caucho_user);
          stmt.setInt(3, _caucho_forum);

          stmt.setInt(4, _caucho_user);
          stmt.setInt(5, _caucho_forum);
          stmt.executeUpdate();
          stmt.close();
        }
        finally {
          conn.close();
        }
      }
      catch (Exception e) {
        throw EJBExceptionWrapper.createRuntime(e);
      }
    }

  abstract public void _caucho_sync()
      throws EJBException, RemoteException;

  /**
   * Any state below 6, including a clean 5, drops to 4 so the next getPrivilege or setPrivilege
   * reloads from the database; dirty and removing states keep their value.
   */
  public void _caucho_update()
  {
    if (_ejb_state < 6)
      _ejb_state = 4;
  }

  public void _super_ejbLoad() throws EJBException
  {
    try {
      super.ejbLoad();
    }
    catch (Exception e) {
      throw EJBExceptionWrapper.createRuntime(e);
    }
  }

  /**
   * Turns a missing class into an Error, because the only callers are static initializers, which
   * cannot throw checked exceptions.
   */
  static Class classForName(String name)
  {
    try {
      return Class.forName(name);
    }
    catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    } }

  public void ejbActivate()
      throws EJBException
    {
      try {
        super.ejbActivate();
      }
      catch (Exception e) {
        throw EJBExceptionWrapper.createRuntime(e);
      }

      // After activation the privilege is not yet loaded, so state 4 makes the first privilege
      // access call ejbLoad.
      _ejb_state = 4;
    }

  /**
   * Inserts a new row from the values the bean's ejbCreate sets through the setters, then returns
   * the new composite key.
   */
  public UserForumPrivilegePK ejbCreate(User user, Forum forum, int privilege)
      throws CreateException
    {
      Connection conn = null;

      // The state is raised to 5 before super.ejbCreate because the setters it calls throw in any
      // state below 4.
      _ejb_state = 5;
      _ejb_load_time = Alarm.getCurrentTime();

      super.ejbCreate(user, forum, privilege);

      try {
        if (dbg.canWrite()) dbg.log("create UserForumPrivilege[" + _caucho_create0(getUser(), getForum())
                  + ",xa:" + _ejb_trans.getTransaction() + "]");

        // A zero id means the relation was never set, since setUser and setForum store 0 for null;
        // the insert is refused until both are set.
        if (_caucho_user == 0)
          throw new CreateException("identifying relation `user' must be set in ejbCreate. All identifying relations must be set in ejbCreate.");
        if (_caucho_forum == 0)
          throw new CreateException("identifying relation `forum' must be set in ejbCreate. All identifying relations must be set in ejbCreate.");

        conn = _caucho_home.getConnection(false);
        PreparedStatement stmt;
        stmt = conn.prepareStatement("INSERT INTO user_forum_privilege (privilege, user, forum) VALUES(?, ?, ?)");
        stmt.setInt(1, _caucho_privilege);
        stmt.setInt(2, _caucho_user);
        stmt.setInt(3, _caucho_forum);
        stmt.executeUpdate();
        stmt.close();
      }
      catch (RuntimeException e) {
        // Any create failure leaves the bean in state 1 so it cannot be used as a live entity.
        _ejb_state = 1;
        throw e;
      }
      catch (CreateException e) {
        _ejb_state = 1;
        throw e;
      }
      catch (Exception e) {
        _ejb_state = 1;
        throw new CreateExceptionWrapper(e);
      }
      finally {
        try {
          if (conn != null)
            conn.close();
        } catch (SQLException e1) {
          dbg.log(e1);
        }
      }

      // Notifies the User and Forum homes of the ids that gained a privilege row; this runs only
      // after a successful insert.
      _pm_user.update(new Integer(_caucho_user));
      _pm_forum.update(new Integer(_caucho_forum));

      return _caucho_create0(getUser(), getForum());
    }

  /**
   * Returns the key unchanged without querying; a missing row shows up later as
   * ObjectNotFoundException when _caucho_load runs.
   */
  public UserForumPrivilegePK ejbFindByPrimaryKey(UserForumPrivilegePK pkey)
    {
      return pkey;
    }

  /**
   * Converts the checked FinderException into a runtime EJB exception, since ejbLoad may only
   * throw EJBException.
   */
  public void ejbLoad()
      throws EJBException
    {
      try {
        _caucho_find();
      }
      catch (FinderException e) {
        throw EJBExceptionWrapper.createRuntime(e);
      }
    }

  /**
   * Runs the bean's own ejbRemove first, then drops the key from the home, marks state 8 and syncs
   * the transaction before deleting the row.
   */
  public void ejbRemove()
      throws RemoveException
    {
      super.ejbRemove();
      
      _caucho_home.remove(_caucho_create0(getUser(), getForum()));
      _ejb_state = 8;
      _ejb_trans.sync();

      Connection conn = null;
      try {
        conn = _caucho_home.getConnection(_ejb_trans.isReadOnly());

        PreparedStatement stmt;

        stmt = conn.prepareStatement("DELETE FROM user_forum_privilege WHERE user=? AND forum=?");
        stmt.setInt(1, _caucho_user);
        stmt.setInt(2, _caucho_forum);
        stmt.executeUpdate();
        stmt.close();

        // The User and Forum homes are told about both ids after the delete, as after ejbCreate.
        _pm_user.update(new Integer(_caucho_user));
        _pm_forum.update(new Integer(_caucho_forum));
      }
      catch (Exception e) {
        dbg.log(e);
        throw EJBExceptionWrapper.createRuntime(e);
      }
      finally {
        // The state ends at 0 whether the delete succeeds or fails.
        _ejb_state = 0;
        try {
          if (conn != null)
            conn.close();
        } catch (SQLException e1) {
          dbg.log(e1);
        }
      }
    }

  /**
   * Nothing is written unless a setter marked the bean dirty (state 6).
   */
  public void ejbStore()
      throws EJBException
    {
      if (_ejb_state != 6) {
        return;
      }

      // Reset to clean before the bean's own ejbStore, so any setter it calls marks the bean dirty
      // again rather than being lost.
      _ejb_state = 5;

      try {
        super.ejbStore();
      }
      catch (Exception e) {
        throw EJBExceptionWrapper.createRuntime(e);
      }

      _caucho_home.updateView(_caucho_create0(getUser(), getForum()));
      _caucho_store();
    }

  /**
   * Resolves the Forum lazily from its id and caches it; an id of 0 means no forum and returns
   * null.
   */
  public Forum getForum()
    {
      if (_ejb_state < 4)
        throw EntityServer.createGetStateException(_ejb_state);

      if (_caucho_forum__obj == null && _caucho_forum != 0) {
        try {
          _caucho_forum__obj = (Forum) _pm_forum.findKnownObjectByPrimaryKey(new Integer(_caucho_forum));
        }
        catch (Exception e) {
          dbg.log(e);
          throw EJBExceptionWrapper.createRuntime(e);
        }
      }

      return _caucho_forum__obj;
    }
  public int getPrivilege()
    {
      // Only the privilege needs a load on state 4; user and forum ids come from the primary key
      // and are already set.
      if (_ejb_state == 4)
        ejbLoad();
      else if (_ejb_state < 4)
        throw EntityServer.createGetStateException(_ejb_state);

      return _caucho_privilege;
    }
  public User getUser()
    {
      if (_ejb_state < 4)
        throw EntityServer.createGetStateException(_ejb_state);

      if (_caucho_user__obj == null && _caucho_user != 0) {
        try {
          _caucho_user__obj = (User) _pm_user.findKnownObjectByPrimaryKey(new Integer(_caucho_user));
        }
        catch (Exception e) {
          dbg.log(e);
          throw EJBExceptionWrapper.createRuntime(e);
        }
      }

      return _caucho_user__obj;
    }
  public void setForum(Forum forum)
    {
      if (_ejb_state < 4)
        throw EntityServer.createSetStateException(_ejb_state);

      int value = 0;

      if (forum != null) {
        value = forum.getId();
      }

      // The cached Forum is cleared so the next getForum resolves the new id; a null forum stores
      // 0.
      _caucho_forum__obj = null;
      _caucho_forum = value;

      if (_ejb_state < 6)
        _ejb_state = 6;
    }
  public void setPrivilege(int value)
    {
      // Loading before the write matters: once the value is set the state becomes 6, so no later
      // load can overwrite it.
      if (_ejb_state == 4)
        ejbLoad();
      else if (_ejb_state < 4)
        throw EntityServer.createSetStateException(_ejb_state);

      _caucho_privilege = value;

      if (_ejb_state < 6)
        _ejb_state = 6;
    }
  /**
   * Same as setForum for the user relation: null stores 0, the cached User is dropped and the bean
   * is marked dirty.
   */
  public void setUser(User user)
    {
      if (_ejb_state < 4)
        throw EntityServer.createSetStateException(_ejb_state);

      int value = 0;

      if (user != null) {
        value = user.getId();
      }

      _caucho_user__obj = null;
      _caucho_user = value;

      if (_ejb_state < 6)
        _ejb_state = 6;
    }
}
