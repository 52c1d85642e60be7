/*
 * Maps one User entity onto a row of the user table over JDBC, keeping the eleven column values in
 * private _caucho_ fields and gating every access on the byte _ejb_state. The state starts at 2.
 * Below 4 getters and setters throw, and 4 makes them reload the row through ejbLoad. Loading and
 * creating set 5, any setter raises it to 6, and ejbStore writes the row only from 6. A missing
 * row or failed create leaves 1, and removal passes through 8 to 0. ejbCreate inserts, the finders
 * fill beans straight from their result sets, ejbRemove deletes, and the nested list class reads
 * topic ids for the owner. _caucho_persist_init must supply the home before any SQL runs, and
 * _caucho_init must run before _caucho_is_modified.
 */
package _ejb.ejb;

import com.caucho.ejb.EntityObject;
import com.caucho.ejb.QEntityContext;
import com.caucho.ejb.TransactionContext;
import com.caucho.ejb.TransactionObject;
import com.caucho.persist.PersistentHome;
import com.caucho.persist.PersistentList;
import com.caucho.persist.PersistentObject;
import com.caucho.util.IntMap;
import com.caucho.vfs.LogStream;
import com.caucho.vfs.WriteStream;

import ejb.TopicBean;
import ejb.User;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Left abstract because _caucho_sync and the two completion callbacks have no body here, so a
 * concrete subclass must supply them on top of the SQL and state handling below.
 */
abstract public class UserBean__QPersist extends ejb.UserBean
  implements PersistentObject, TransactionObject
{
  /**
   * Shared by all instances; the load, store and create messages are only built when canWrite
   * reports that the stream accepts output, while exception logging in catch blocks is
   * unconditional.
   */
  private static WriteStream dbg = LogStream.open("/caucho.com/persist/bean");

  // state of the bean
  public byte _ejb_state = 2;

  // time the bean was last loaded
  protected long _ejb_load_time = 0;

  // flags
  protected byte _ejb_flags = 0;

  // xa context for the bean
  protected TransactionContext _ejb_trans;

  // QEntityContext
  protected QEntityContext _ejb_context;

  /**
   * Holds the name column; together with the fields below it mirrors the ten non-key columns, and
   * their values are only returned by getters once the state is 4 or more, with 4 first forcing a
   * reload.
   */
  private String _caucho_name;

  private String _caucho_password;

  /**
   * Primary key used in every WHERE id=? clause; 0 is the value ejbCreate takes as no key given,
   * which sends it down the generated-key branch.
   */
  private int _caucho_id;

  private String _caucho_login;

  private String _caucho_currAddress;

  private java.util.Date _caucho_currLogin;

  private String _caucho_email;

  private String _caucho_prevAddress;

  private java.util.Date _caucho_prevLogin;

  private java.util.Date _caucho_registered;

  private int _caucho_globalPrivilege;

  // static class dependancies
  private static IntMap _caucho_foreign_classes = new IntMap();

  // the entity bean's home
  private PersistentHome _caucho_home;

  // dependancies
  private static com.caucho.vfs.Depend []_caucho_depend;

  /**
   * These callbacks and _caucho_sync are declared without a body here, so every concrete subclass
   * must implement them.
   */
  public abstract void _caucho_afterCompletion(boolean success)
    throws javax.ejb.EJBException;
  public abstract void _caucho_beforeCompletion(boolean isReadOnly)
    throws javax.ejb.EJBException;

  /**
   * Reads the row by id first, then runs the superclass ejbLoad so that hook sees the fresh
   * values. A missing row makes _caucho_load throw before the hook runs, and anything the hook
   * throws is rewrapped by EJBExceptionWrapper.create.
   */
  public void _caucho_find()
    throws javax.ejb.FinderException
  {
    _caucho_load();

    try {
      super.ejbLoad();
    } catch (Exception e) {
      throw com.caucho.ejb.EJBExceptionWrapper.create(e);
    }
  }

  /**
   * Records three dependencies resolved under aiPath: two class files and the .ejb file, each with
   * the two fixed long values passed to Depend and each marked with setRequireSource(true).
   */
  public static void _caucho_init(com.caucho.vfs.Path aiPath)
  {
    _caucho_depend = new com.caucho.vfs.Depend[3];
    _caucho_depend[0] = new com.caucho.vfs.Depend(aiPath.lookup("./ejb/UserBean.class"),
                                                  1060636407000L,
                                                  2480L);
    _caucho_depend[0].setRequireSource(true);
    _caucho_depend[1] = new com.caucho.vfs.Depend(aiPath.lookup("./aiagent.ejb"),
                                                  1060636203000L,
                                                  11504L);
    _caucho_depend[1].setRequireSource(true);
    _caucho_depend[2] = new com.caucho.vfs.Depend(aiPath.lookup("./ejb/User.class"),
                                                  1060636395000L,
                                                  1047L);
    _caucho_depend[2].setRequireSource(true);
  }

  /**
   * Returns true when the runtime's version id differs from the constant compiled in here, or at
   * the first dependency that reports a change, scanning from the last entry down. _caucho_depend
   * is only filled by _caucho_init, so that call must come first or the loop dereferences null.
   */
  public static boolean _caucho_is_modified()
  {
    if (com.caucho.ejb.Version.getVersionId() != -1580669383)
      return true;

    for (int i = _caucho_depend.length - 1; i >= 0; i--) {
      if (_caucho_depend[i].isModified())
        return true;
    }

    return false;
  }

  private void _caucho_load()
    throws javax.ejb.FinderException
  {
    // The message calls getId, which refuses states below 4, so it is only built when the stream
    // accepts output.
    if (dbg.canWrite())
      dbg.log("load User[" + new Integer(getId()) + ",xa:" + _ejb_trans.getTransaction() + "]");

    try {
      Connection conn = _caucho_home.getConnection(_ejb_trans.isReadOnly());
      try {
        // The column order here fixes the indexes 1 to 10 read below. With row locking, FOR UPDATE
        // is appended so the selected row is locked by the database for the transaction.
        String sql = "SELECT name, password, login, curr_address, curr_login, email, prev_address, prev_login, registered, global_privilege FROM user"
                     + " WHERE id=?";
        if (_ejb_trans.isRowLocking())
          sql = sql + " FOR UPDATE";
        PreparedStatement pstmt = conn.prepareStatement(sql);
        pstmt.setInt(1, _caucho_id);

        ResultSet rs = pstmt.executeQuery();

        // No row means state 1, so later getters and setters throw; the ObjectNotFoundException is
        // then caught by the outer catch and passed through FinderExceptionWrapper.create.
        if (! rs.next()) {
          String key = "User[" + new Integer(getId()) + "]";
          _ejb_state = 1;
          throw new javax.ejb.ObjectNotFoundException("couldn't find: " + key);
        }

          _caucho_name = 
            rs.getString(1);
          _caucho_password = 
            rs.getString(2);
          _caucho_login = 
            rs.getString(3);
          _caucho_currAddress = 
            rs.getString(4);
          // wasNull reports on the most recently read column, so it must be called right after
          // getTimestamp; toDate receives the value and that flag together.
          _caucho_currLogin = 
            com.caucho.persist.PersistentUtils.toDate(rs.getTimestamp(5), rs.wasNull());
          _caucho_email = 
            rs.getString(6);
          _caucho_prevAddress = 
            rs.getString(7);
          _caucho_prevLogin = 
            com.caucho.persist.PersistentUtils.toDate(rs.getTimestamp(8), rs.wasNull());
          _caucho_registered = 
            com.caucho.persist.PersistentUtils.toDate(rs.getTimestamp(9), rs.wasNull());
          // JDBC getInt returns 0 for SQL NULL and no null check follows, so a NULL privilege
          // loads as 0.
          _caucho_globalPrivilege = 
            rs.getInt(10);

        rs.close();
        pstmt.close();
      } finally {
        conn.close();
      }
    } catch (Exception e) {
      throw com.caucho.ejb.FinderExceptionWrapper.create(e);
    }

    // Reached only after all columns are read, so any failure other than a missing row leaves the
    // earlier state in place.
    _ejb_state = 5;
    _ejb_load_time = com.caucho.util.Alarm.getCurrentTime();
  }

  /**
   * Fills the fields from a row a finder has already positioned. Indexes are one higher than in
   * _caucho_load() because column 1 is the id; for example, name is column 2 here and column 1
   * there. The cursor is neither moved nor closed, since the caller still iterates it.
   */
  public void _caucho_load(ResultSet rs)
    throws SQLException
  {
    if (dbg.canWrite())
      dbg.log("load(query) User[" + new Integer(getId()) + ",xa:" + _ejb_trans.getTransaction() + "]");

      _caucho_name = 
        rs.getString(2);
      _caucho_password = 
        rs.getString(3);
      _caucho_login = 
        rs.getString(4);
      _caucho_currAddress = 
        rs.getString(5);
      _caucho_currLogin = 
        com.caucho.persist.PersistentUtils.toDate(rs.getTimestamp(6), rs.wasNull());
      _caucho_email = 
        rs.getString(7);
      _caucho_prevAddress = 
        rs.getString(8);
      _caucho_prevLogin = 
        com.caucho.persist.PersistentUtils.toDate(rs.getTimestamp(9), rs.wasNull());
      _caucho_registered = 
        com.caucho.persist.PersistentUtils.toDate(rs.getTimestamp(10), rs.wasNull());
      _caucho_globalPrivilege = 
        rs.getInt(11);

    _ejb_state = 5;
    _ejb_load_time = com.caucho.util.Alarm.getCurrentTime();
  }

  /**
   * Every method that opens a connection reads _caucho_home, so this call must come before any of
   * them.
   */
  public void _caucho_persist_init(PersistentHome home)
  {
    _caucho_home = home;
  }

  /**
   * _caucho_foreign_classes is private and nothing is put into it in this class, and the switch
   * has only a default case, so this callback does nothing for any class or key.
   */
  public void _caucho_remove_callback(Class cl, Object pk)
    throws javax.ejb.RemoveException
  {
    switch (_caucho_foreign_classes.get(cl)) {
    default:
      break;
    }
  }
  
  /**
   * A null key maps to 0, the value ejbCreate treats as unset. Any other key must be a Number or
   * the cast throws ClassCastException, and intValue truncates a long outside int range.
   */
  public void _caucho_setPrimaryKey(Object key)
  {
    _caucho_id = key == null ? 0 : ((Number) key).intValue();
  }

  /**
   * Writes all ten non-key columns back by id, changed or not, so it must only run once the fields
   * hold a complete row. Null strings and dates are bound as typed SQL NULLs. Any failure,
   * including getting the connection, becomes a runtime exception from
   * EJBExceptionWrapper.createRuntime, and the row count returned by executeUpdate is ignored.
   */
  private void _caucho_store()
    throws javax.ejb.EJBException
  {
    // Built only when the stream accepts output, and getId needs state 4 or more.
    if (dbg.canWrite())
      dbg.log("store User[" + new Integer(getId()) + ",xa:" + _ejb_trans.getTransaction() + "]");

    try {
      Connection conn = _caucho_home.getConnection(_ejb_trans.isReadOnly());
      try {
        PreparedStatement pstmt = conn.prepareStatement("UPDATE user SET name=?, password=?, login=?, curr_address=?, curr_login=?, email=?, prev_address=?, prev_login=?, registered=?, global_privilege=? WHERE id=?");
        if (_caucho_name == null)
          pstmt.setNull(1, java.sql.Types.VARCHAR);
        else
          pstmt.setString(1, _caucho_name);

        if (_caucho_password == null)
          pstmt.setNull(2, java.sql.Types.VARCHAR);
        else
          pstmt.setString(2, _caucho_password);

        if (_caucho_login == null)
          pstmt.setNull(3, java.sql.Types.VARCHAR);
        else
          pstmt.setString(3, _caucho_login);

        if (_caucho_currAddress == null)
          pstmt.setNull(4, java.sql.Types.VARCHAR);
        else
          pstmt.setString(4, _caucho_currAddress);

        {
            // The Date is rebuilt as a Timestamp from getTime, so the milliseconds carry over into
            // the bound value.
            java.util.Date date = _caucho_currLogin;
            if (date == null)
              pstmt.setNull(5, java.sql.Types.TIMESTAMP);
            else
              pstmt.setTimestamp(5, new java.sql.Timestamp(date.getTime()));
          }

        if (_caucho_email == null)
          pstmt.setNull(6, java.sql.Types.VARCHAR);
        else
          pstmt.setString(6, _caucho_email);

        if (_caucho_prevAddress == null)
          pstmt.setNull(7, java.sql.Types.VARCHAR);
        else
          pstmt.setString(7, _caucho_prevAddress);

        {
            java.util.Date date = _caucho_prevLogin;
            if (date == null)
              pstmt.setNull(8, java.sql.Types.TIMESTAMP);
            else
              pstmt.setTimestamp(8, new java.sql.Timestamp(date.getTime()));
          }

        {
            java.util.Date date = _caucho_registered;
            if (date == null)
              pstmt.setNull(9, java.sql.Types.TIMESTAMP);
            else
              pstmt.setTimestamp(9, new java.sql.Timestamp(date.getTime()));
          }

        // An int is always bound, so privilege 0 is written as 0 and never as NULL.
        pstmt.setInt(10, _caucho_globalPrivilege);

        // Parameter 11 is the id in the WHERE clause, after the ten SET values.
        pstmt.setInt(11, _caucho_id);

        pstmt.executeUpdate();
        pstmt.close();
      } finally {
        conn.close();
      }
    } catch (Exception e) {
      throw com.caucho.ejb.EJBExceptionWrapper.createRuntime(e);
    }
  }

  public abstract void _caucho_sync()
    throws javax.ejb.EJBException, java.rmi.RemoteException;

  /**
   * Marks the fields as stale by moving to 4, so the next getter or setter reloads the row. A bean
   * at 6 keeps its state so pending changes still reach ejbStore. For example, 5 becomes 4, 2
   * becomes 4, and 6 stays 6.
   */
  public void _caucho_update()
  {
    if (_ejb_state < 6)
      _ejb_state = 4;
  }

  /**
   * Lets a finder run the superclass load hook on another instance it has just filled from its own
   * result set, without calling this class's ejbLoad, which would select the row again.
   */
  public void _super_ejbLoad()
    throws javax.ejb.EJBException
  {
    try {
      super.ejbLoad();
    } catch (Exception e) {
      throw com.caucho.ejb.EJBExceptionWrapper.createRuntime(e);
    }
  }

  /**
   * The superclass hook runs first; state 4 then makes the first field access read the row for the
   * identity just assigned.
   */
  public void ejbActivate()
    throws javax.ejb.EJBException
  {
    try {
      super.ejbActivate();
    } catch (Exception e) {
      throw com.caucho.ejb.EJBExceptionWrapper.createRuntime(e);
    }
    
    _ejb_state = 4;
  }

  /**
   * State is set to 5 before the superclass ejbCreate, so setters it calls write straight into the
   * fields instead of throwing, and each such setter raises the state to 6. The row is then
   * inserted with the id either left to the database or given explicitly. Checked failures become
   * CreateExceptionWrapper and leave state 1. The returned value is the resulting id.
   */
  public int ejbCreate(java.lang.String name, java.lang.String password, java.lang.String login, java.lang.String email)
    throws javax.ejb.CreateException
  {
    Connection conn = null;

    _ejb_state = 5;
    _ejb_load_time = com.caucho.util.Alarm.getCurrentTime();

    super.ejbCreate(name, password, login, email);

    try {
      if (dbg.canWrite())
        dbg.log("create User[" + new Integer(getId()) + ",xa:" + _ejb_trans.getTransaction() + "]");

      // Zero means no key has been set, so the INSERT leaves out the id column and the database
      // assigns it.
      if (_caucho_id == 0) {
        conn = _caucho_home.getConnection(false);

        PreparedStatement pstmt = conn.prepareStatement("INSERT INTO user (name, password, login, curr_address, curr_login, email, prev_address, prev_login, registered, global_privilege) VALUES(?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
        if (_caucho_name == null)
          pstmt.setNull(1, java.sql.Types.VARCHAR);
        else
          pstmt.setString(1, _caucho_name);

        if (_caucho_password == null)
          pstmt.setNull(2, java.sql.Types.VARCHAR);
        else
          pstmt.setString(2, _caucho_password);

        if (_caucho_login == null)
          pstmt.setNull(3, java.sql.Types.VARCHAR);
        else
          pstmt.setString(3, _caucho_login);

        if (_caucho_currAddress == null)
          pstmt.setNull(4, java.sql.Types.VARCHAR);
        else
          pstmt.setString(4, _caucho_currAddress);

        {
            java.util.Date date = _caucho_currLogin;
            if (date == null)
              pstmt.setNull(5, java.sql.Types.TIMESTAMP);
            else
              pstmt.setTimestamp(5, new java.sql.Timestamp(date.getTime()));
          }

        if (_caucho_email == null)
          pstmt.setNull(6, java.sql.Types.VARCHAR);
        else
          pstmt.setString(6, _caucho_email);

        if (_caucho_prevAddress == null)
          pstmt.setNull(7, java.sql.Types.VARCHAR);
        else
          pstmt.setString(7, _caucho_prevAddress);

        {
            java.util.Date date = _caucho_prevLogin;
            if (date == null)
              pstmt.setNull(8, java.sql.Types.TIMESTAMP);
            else
              pstmt.setTimestamp(8, new java.sql.Timestamp(date.getTime()));
          }

        {
            java.util.Date date = _caucho_registered;
            if (date == null)
              pstmt.setNull(9, java.sql.Types.TIMESTAMP);
            else
              pstmt.setTimestamp(9, new java.sql.Timestamp(date.getTime()));
          }

        pstmt.setInt(10, _caucho_globalPrivilege);

        pstmt.executeUpdate();
        // A negative result is taken as no key from the driver. For example, 17 sets _caucho_id to
        // 17, while -1 falls back to selecting MAX(id). The cast to int drops the high bits of a
        // key above Integer.MAX_VALUE.
        long key = com.caucho.persist.PersistentUtils.getGeneratedKey(pstmt);
        pstmt.close();

        if (key >= 0)
          _caucho_id = (int) key;
        else {
          PreparedStatement idStmt = conn.prepareStatement("SELECT MAX(id) FROM user");

          ResultSet rs = idStmt.executeQuery();
          if (rs.next())
            _caucho_id = rs.getInt(1);
          rs.close();
          idStmt.close();
        }
      } else {
        conn = _caucho_home.getConnection(false);

        // The id is the third column here, so every later parameter index is one higher than in
        // the other branch; login is parameter 4 instead of 3.
        PreparedStatement pstmt = conn.prepareStatement("INSERT INTO user (name, password, id, login, curr_address, curr_login, email, prev_address, prev_login, registered, global_privilege) VALUES(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
        if (_caucho_name == null)
          pstmt.setNull(1, java.sql.Types.VARCHAR);
        else
          pstmt.setString(1, _caucho_name);

        if (_caucho_password == null)
          pstmt.setNull(2, java.sql.Types.VARCHAR);
        else
          pstmt.setString(2, _caucho_password);

        pstmt.setInt(3, _caucho_id);

        if (_caucho_login == null)
          pstmt.setNull(4, java.sql.Types.VARCHAR);
        else
          pstmt.setString(4, _caucho_login);

        if (_caucho_currAddress == null)
          pstmt.setNull(5, java.sql.Types.VARCHAR);
        else
          pstmt.setString(5, _caucho_currAddress);

        {
            java.util.Date date = _caucho_currLogin;
            if (date == null)
              pstmt.setNull(6, java.sql.Types.TIMESTAMP);
            else
              pstmt.setTimestamp(6, new java.sql.Timestamp(date.getTime()));
          }

        if (_caucho_email == null)
          pstmt.setNull(7, java.sql.Types.VARCHAR);
        else
          pstmt.setString(7, _caucho_email);

        if (_caucho_prevAddress == null)
          pstmt.setNull(8, java.sql.Types.VARCHAR);
        else
          pstmt.setString(8, _caucho_prevAddress);

        {
            java.util.Date date = _caucho_prevLogin;
            if (date == null)
              pstmt.setNull(9, java.sql.Types.TIMESTAMP);
            else
              pstmt.setTimestamp(9, new java.sql.Timestamp(date.getTime()));
          }

        {
            java.util.Date date = _caucho_registered;
            if (date == null)
              pstmt.setNull(10, java.sql.Types.TIMESTAMP);
            else
              pstmt.setTimestamp(10, new java.sql.Timestamp(date.getTime()));
          }

        pstmt.setInt(11, _caucho_globalPrivilege);

        pstmt.executeUpdate();
        pstmt.close();
      }
    } catch (RuntimeException e) {
      // State 1 makes every later getter and setter on this instance throw. Runtime exceptions
      // pass through unchanged, while checked ones are wrapped below.
      _ejb_state = 1;
      throw e;
    } catch (Exception e) {
      _ejb_state = 1;
      throw new com.caucho.ejb.CreateExceptionWrapper(e);
    } finally {
      // Runs after both branches and after failures alike; a close failure is only logged, so it
      // cannot replace the result or the exception already in flight.
      try {
        if (conn != null)
          conn.close();
      } catch (SQLException e) {
        dbg.log(e);
      }
    }

    // getId needs state 4 or more, which holds because the state was set to 5 before the insert
    // and setters only raise it.
    return getId();
  }


  /**
   * sync is called before any row is read. Each non-NULL id is mapped to its object through
   * findKnownObjectByPrimaryKey. Only a bean whose state is below 5 is filled from the current row
   * and gets the superclass load hook, so a bean already holding loaded or changed fields keeps
   * them. An empty table returns an empty list.
   */
  public java.util.Collection ejbFindAll()
    throws javax.ejb.FinderException
  {
    java.util.ArrayList results = new java.util.ArrayList();

    _ejb_trans.sync();

    try {
      Connection conn = _caucho_home.getConnection(_ejb_trans.isReadOnly());
      try {
        // Column 1 is the id, and columns 2 to 11 are in the order _caucho_load(ResultSet)
        // expects.
        String sql = "SELECT id, name, password, login, curr_address, curr_login, email, prev_address, prev_login, registered, global_privilege FROM user user";
        if (_ejb_trans.isRowLocking())
          sql = sql + " FOR UPDATE";
        PreparedStatement pstmt = conn.prepareStatement(sql);
        ResultSet rs = pstmt.executeQuery();

        while (rs.next()) {
          Integer key = com.caucho.persist.PersistentUtils.toInteger(rs.getInt(1), rs.wasNull());
          if (key != null) {
            User obj = (User) _caucho_home.findKnownObjectByPrimaryKey(key);

            UserBean__QPersist bean
              = (UserBean__QPersist) ((EntityObject) obj)._caucho_getBean(false);
            if (bean._ejb_state < 5) {
              bean._caucho_load(rs);
              bean._super_ejbLoad();
            }
            results.add(obj);
          }
        }
        rs.close();
        pstmt.close();
      } finally {
        conn.close();
      }

      // Runtime exceptions, including those from _super_ejbLoad, pass through unwrapped, while
      // checked ones, such as SQLException, go through FinderExceptionWrapper.create.
      return results;
    } catch (RuntimeException e) {
      throw e;
    } catch (Exception e) {
      throw com.caucho.ejb.FinderExceptionWrapper.create(e);
    }
  }

  /**
   * Expects exactly one row. No row throws ObjectNotFoundException. A second row throws
   * FinderException after the first bean has already been loaded. Both are caught below and
   * rewrapped by FinderExceptionWrapper.create. A null login is bound as SQL NULL, and since login
   * = NULL never matches in SQL, a null argument always ends as not found.
   */
  public User ejbFindByLogin(java.lang.String login)
    throws javax.ejb.FinderException
  {
    User result = null;

    _ejb_trans.sync();

    try {
      Connection conn = _caucho_home.getConnection(_ejb_trans.isReadOnly());
      try {
        String sql = "SELECT id, name, password, login, curr_address, curr_login, email, prev_address, prev_login, registered, global_privilege FROM user user WHERE (login = ?)";
        if (_ejb_trans.isRowLocking())
          sql = sql + " FOR UPDATE";
        PreparedStatement pstmt = conn.prepareStatement(sql);
        if (login == null)
          pstmt.setNull(1, java.sql.Types.VARCHAR);
        else
          pstmt.setString(1, login);
        ResultSet rs = pstmt.executeQuery();

        if (! rs.next()) {
          rs.close();
          pstmt.close();
          throw new javax.ejb.ObjectNotFoundException("no matching object selected.");
        }
      // The same load rule as ejbFindAll applies: a bean at state 5 or more keeps its fields and
      // is not refilled from this row.
      Integer key = com.caucho.persist.PersistentUtils.toInteger(rs.getInt(1), rs.wasNull());
      result = (User) _caucho_home.findKnownObjectByPrimaryKey(key);

      UserBean__QPersist bean
        = (UserBean__QPersist) ((EntityObject) result)._caucho_getBean(false);
      if (bean._ejb_state < 5) {
        bean._caucho_load(rs);
        bean._super_ejbLoad();
      }

        // A second row means the login is not unique, which this finder rejects even though the
        // first object was already resolved.
        if (rs.next()) {
          rs.close();
          pstmt.close();
          throw new javax.ejb.FinderException("multiple selected value when only one was expected");
        }
        rs.close();
        pstmt.close();
      } finally {
        conn.close();
      }

      return result;
    } catch (RuntimeException e) {
      throw e;
    } catch (Exception e) {
      throw com.caucho.ejb.FinderExceptionWrapper.create(e);
    }
  }

  /**
   * No row is read here; a missing row only shows when a later ejbLoad runs _caucho_load and
   * throws ObjectNotFoundException.
   */
  public int ejbFindByPrimaryKey(int id)
  {
    return id;
  }

  /**
   * Converts the checked FinderException from _caucho_find, including the not-found case, into a
   * runtime exception, because the getters and setters that call this method declare no checked
   * exceptions.
   */
  public void ejbLoad()
    throws javax.ejb.EJBException
  {
    try {
      _caucho_find();
    } catch (javax.ejb.FinderException e) {
      throw com.caucho.ejb.EJBExceptionWrapper.createRuntime(e);
    }
  }

  /**
   * The superclass hook runs first, while the state still allows field access. The home's remove
   * then gets the id, the state is set to 8, sync is called, and the row is deleted last. The
   * finally block sets 0 whether or not the DELETE succeeded, so every later getter or setter
   * throws.
   */
  public void ejbRemove()
    throws javax.ejb.RemoveException
  {
    super.ejbRemove();

    _caucho_home.remove(new Integer(getId()));

    _ejb_state = 8;

    _ejb_trans.sync();

    Connection conn = null;

    try {
      conn = _caucho_home.getConnection(_ejb_trans.isReadOnly());

      PreparedStatement pstmt = conn.prepareStatement("DELETE FROM user WHERE id=?");
      pstmt.setInt(1, _caucho_id);

      pstmt.executeUpdate();
      pstmt.close();
    } catch (Exception e) {
      dbg.log(e);
      throw com.caucho.ejb.EJBExceptionWrapper.createRuntime(e);
    } finally {
      _ejb_state = 0;

      try {
        if (conn != null)
          conn.close();
      } catch (SQLException e) {
        dbg.log(e);
      }
    }
  }

  /**
   * Only a changed bean at state 6 is written; any other state returns without SQL. The state
   * drops to 5 before the superclass hook, so any setter that hook calls raises it to 6 again and
   * the bean stays marked for the next store. updateView is called before the UPDATE is sent.
   */
  public void ejbStore()
    throws javax.ejb.EJBException
  {
    int state = _ejb_state;
    
    if (state != 6)
      return;

    _ejb_state = 5;

    try {
      super.ejbStore();
    } catch (Exception e) {
      throw com.caucho.ejb.EJBExceptionWrapper.createRuntime(e);
    }

    _caucho_home.updateView(new Integer(getId()));

    _caucho_store();
  }

  // getters
  
  public java.lang.String getCurrAddress()
  {
    // Every field getter follows this rule. State 4 reloads the whole row through ejbLoad, below 4
    // throws the state exception, and 5 or more returns the cached field. For example, after
    // _caucho_update moves 5 to 4, the first getter runs one SELECT and later getters read the
    // field.
    if (_ejb_state == 4)
      ejbLoad();
    else if (_ejb_state < 4)
      throw com.caucho.ejb.EntityServer.createGetStateException(_ejb_state);
    return _caucho_currAddress;
  }

  public java.util.Date getCurrLogin()
  {
    if (_ejb_state == 4)
      ejbLoad();
    else if (_ejb_state < 4)
      throw com.caucho.ejb.EntityServer.createGetStateException(_ejb_state);
    return _caucho_currLogin;
  }

  public java.lang.String getEmail()
  {
    if (_ejb_state == 4)
      ejbLoad();
    else if (_ejb_state < 4)
      throw com.caucho.ejb.EntityServer.createGetStateException(_ejb_state);
    return _caucho_email;
  }

  /**
   * There is no reload at state 4, since the id is known before the row is read; only states below
   * 4 are refused.
   */
  public int getId()
  {
    if (_ejb_state < 4)
      throw com.caucho.ejb.EntityServer.createGetStateException(_ejb_state);
    return _caucho_id;
  }

  public java.lang.String getLogin()
  {
    if (_ejb_state == 4)
      ejbLoad();
    else if (_ejb_state < 4)
      throw com.caucho.ejb.EntityServer.createGetStateException(_ejb_state);
    return _caucho_login;
  }

  public int getGlobalPrivilege()
  {
    if (_ejb_state == 4)
      ejbLoad();
    else if (_ejb_state < 4)
      throw com.caucho.ejb.EntityServer.createGetStateException(_ejb_state);
    return _caucho_globalPrivilege;
  }

  public java.lang.String getName()
  {
    if (_ejb_state == 4)
      ejbLoad();
    else if (_ejb_state < 4)
      throw com.caucho.ejb.EntityServer.createGetStateException(_ejb_state);
    return _caucho_name;
  }

  public java.lang.String getPassword()
  {
    if (_ejb_state == 4)
      ejbLoad();
    else if (_ejb_state < 4)
      throw com.caucho.ejb.EntityServer.createGetStateException(_ejb_state);
    return _caucho_password;
  }

  public java.lang.String getPrevAddress()
  {
    if (_ejb_state == 4)
      ejbLoad();
    else if (_ejb_state < 4)
      throw com.caucho.ejb.EntityServer.createGetStateException(_ejb_state);
    return _caucho_prevAddress;
  }

  public java.util.Date getPrevLogin()
  {
    if (_ejb_state == 4)
      ejbLoad();
    else if (_ejb_state < 4)
      throw com.caucho.ejb.EntityServer.createGetStateException(_ejb_state);
    return _caucho_prevLogin;
  }

  public java.util.Date getRegistered()
  {
    if (_ejb_state == 4)
      ejbLoad();
    else if (_ejb_state < 4)
      throw com.caucho.ejb.EntityServer.createGetStateException(_ejb_state);
    return _caucho_registered;
  }

  // setters
  
  public void setCurrAddress(java.lang.String currAddress)
  {
    // Every setter reloads at state 4 first, so the other fields are current before _caucho_store
    // later writes the whole row. After the assignment any state under 6 becomes 6, for example 5
    // to 6, which is the only state ejbStore writes.
    if (_ejb_state == 4)
      ejbLoad();
    else if (_ejb_state < 4)
      throw com.caucho.ejb.EntityServer.createSetStateException(_ejb_state);
    _caucho_currAddress = currAddress;
    if (_ejb_state < 6)
      _ejb_state = 6;
  }

  public void setCurrLogin(java.util.Date currLogin)
  {
    if (_ejb_state == 4)
      ejbLoad();
    else if (_ejb_state < 4)
      throw com.caucho.ejb.EntityServer.createSetStateException(_ejb_state);
    _caucho_currLogin = currLogin;
    if (_ejb_state < 6)
      _ejb_state = 6;
  }

  public void setEmail(java.lang.String email)
  {
    if (_ejb_state == 4)
      ejbLoad();
    else if (_ejb_state < 4)
      throw com.caucho.ejb.EntityServer.createSetStateException(_ejb_state);
    _caucho_email = email;
    if (_ejb_state < 6)
      _ejb_state = 6;
  }

  public void setLogin(java.lang.String login)
  {
    if (_ejb_state == 4)
      ejbLoad();
    else if (_ejb_state < 4)
      throw com.caucho.ejb.EntityServer.createSetStateException(_ejb_state);
    _caucho_login = login;
    if (_ejb_state < 6)
      _ejb_state = 6;
  }

  public void setGlobalPrivilege(int globalPrivilege)
  {
    if (_ejb_state == 4)
      ejbLoad();
    else if (_ejb_state < 4)
      throw com.caucho.ejb.EntityServer.createSetStateException(_ejb_state);
    _caucho_globalPrivilege = globalPrivilege;
    if (_ejb_state < 6)
      _ejb_state = 6;
  }

  public void setName(java.lang.String name)
  {
    if (_ejb_state == 4)
      ejbLoad();
    else if (_ejb_state < 4)
      throw com.caucho.ejb.EntityServer.createSetStateException(_ejb_state);
    _caucho_name = name;
    if (_ejb_state < 6)
      _ejb_state = 6;
  }

  public void setPassword(java.lang.String password)
  {
    if (_ejb_state == 4)
      ejbLoad();
    else if (_ejb_state < 4)
      throw com.caucho.ejb.EntityServer.createSetStateException(_ejb_state);
    _caucho_password = password;
    if (_ejb_state < 6)
      _ejb_state = 6;
  }

  public void setPrevAddress(java.lang.String prevAddress)
  {
    if (_ejb_state == 4)
      ejbLoad();
    else if (_ejb_state < 4)
      throw com.caucho.ejb.EntityServer.createSetStateException(_ejb_state);
    _caucho_prevAddress = prevAddress;
    if (_ejb_state < 6)
      _ejb_state = 6;
  }

  public void setPrevLogin(java.util.Date prevLogin)
  {
    if (_ejb_state == 4)
      ejbLoad();
    else if (_ejb_state < 4)
      throw com.caucho.ejb.EntityServer.createSetStateException(_ejb_state);
    _caucho_prevLogin = prevLogin;
    if (_ejb_state < 6)
      _ejb_state = 6;
  }

  public void setRegistered(java.util.Date registered)
  {
    if (_ejb_state == 4)
      ejbLoad();
    else if (_ejb_state < 4)
      throw com.caucho.ejb.EntityServer.createSetStateException(_ejb_state);
    _caucho_registered = registered;
    if (_ejb_state < 6)
      _ejb_state = 6;
  }

  /**
   * List of topic ids whose user column equals the owner's id. fillKeys reads them with one query,
   * while add and remove change a topic's user through TopicBean and then zero loadTime so the ids
   * are queried again.
   */
  static public class _caucho_topics__class extends PersistentList
  {
    private final UserBean__QPersist owner;

    /**
     * Compared by identity with the owner's transaction in addImpl and removeImpl, and synced by
     * fillKeys when not null.
     */
    TransactionContext _trans;

    _caucho_topics__class(UserBean__QPersist owner)
    {
      this.owner = owner;

      init(owner, owner);
    }

    /**
     * Accepts only ejb.Topic values, and only while this list's transaction is the owner's;
     * otherwise it throws. The link is made by setting the topic's user to the owner's local
     * object, and the method returns false in every case.
     */
    public boolean addImpl(Object value)
    {
        if (! (value instanceof ejb.Topic)) {
          throw new IllegalArgumentException(value == null ? "null" : value.getClass().getName());
        }

      if (_trans != owner._ejb_trans)
        throw transactionMismatch();

      TopicBean bean = (TopicBean) ((EntityObject) value)._caucho_getBean();
      int id = bean.getId();
      new Integer(id);

      // forces the key list to be reloaded
      loadTime = 0;

      bean.setUser((ejb.User) ((com.caucho.ejb.AbstractContext) owner._ejb_context).getEJBLocalObject());

      return false;
    }

    /**
     * Rebuilds the ids under the keys lock. The list is cleared first, so it holds only ids from
     * this query. Rows with a NULL id are skipped. Any failure is logged and rethrown as a runtime
     * exception.
     */
    protected void fillKeys()
    {
      if (_trans != null)
        _trans.sync();
      
      synchronized (keys) {
        keys.clear();

        Connection conn = null;
        try {
          conn = owner._caucho_home.getConnection(_has_read_only);
          try {
            PreparedStatement pstmt;
            pstmt = conn.prepareStatement("SELECT id FROM topic WHERE user=?");
            pstmt.setInt(1, owner._caucho_id);

            ResultSet rs = pstmt.executeQuery();
            while (rs.next()) {
              Integer v = com.caucho.persist.PersistentUtils.toInteger(rs.getInt(1), rs.wasNull());
              if (v != null)
                keys.add(v);
            }

            rs.close();
            pstmt.close();
          } finally {
            conn.close();
          }
        } catch (Exception e) {
          dbg.log(e);
          throw com.caucho.ejb.EJBExceptionWrapper.createRuntime(e);
        }
      }
    }

    /**
     * Performs the same type and transaction checks as addImpl; the topic entity itself stays, and
     * this method also returns false in every case.
     */
    protected boolean removeImpl(Object value)
    {
        if (! (value instanceof ejb.Topic)) {
          throw new IllegalArgumentException(value == null ? "null" : value.getClass().getName());
        }

      if (_trans != owner._ejb_trans)
        throw transactionMismatch();

      TopicBean bean = ((TopicBean) ((EntityObject) value)._caucho_getBean());

      // forces the key list to be reloaded
      loadTime = 0;

      // Removal clears the topic's user; the keys are read again from the topic table.
      bean.setUser(null);

      return false;
    }
  }
}
