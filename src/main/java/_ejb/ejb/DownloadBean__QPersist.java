/*
 * Maps one row of the download table, keyed by an integer id, onto this bean through JDBC. The
 * row's columns are kept in private fields, and a numeric state decides whether an accessor loads
 * the row lazily, refuses, or marks the bean modified. Rows are read by _caucho_load (by id) or
 * _caucho_load(ResultSet) (from a finder's result row), and both paths set state 5. Setters raise
 * the state to 6, and ejbStore writes back only from that state. Connections come from the home
 * given to _caucho_persist_init, which must run before any load, store, create, find or remove.
 */
package _ejb.ejb;

import com.caucho.ejb.CreateExceptionWrapper;
import com.caucho.ejb.EJBExceptionWrapper;
import com.caucho.ejb.EntityObject;
import com.caucho.ejb.EntityServer;
import com.caucho.ejb.FinderExceptionWrapper;
import com.caucho.ejb.QEntityContext;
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

import ejb.Download;
import ejb.DownloadBean;

import java.rmi.RemoteException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Date;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.FinderException;
import javax.ejb.ObjectNotFoundException;
import javax.ejb.RemoveException;

public abstract class DownloadBean__QPersist extends DownloadBean
  implements PersistentObject, TransactionObject
{
  /**
   * Each log call is guarded by canWrite, so the message strings are only built when this stream
   * is enabled.
   */
  private static WriteStream dbg = LogStream.open("/caucho.com/persist/bean");

  // lifecycle state: 4 must be loaded before use, 5 loaded, 6 modified
  public byte _ejb_state = 2;
  /**
   * Set to the current time whenever the fields are filled, whether by either load path or by
   * ejbCreate.
   */
  protected long _ejb_load_time = 0;
  protected byte _ejb_flags = 0;
  protected TransactionContext _ejb_trans;
  protected QEntityContext _ejb_context;
  private String _caucho_address;
  private String _caucho_name;
  private String _caucho_file;
  private Date _caucho_date;
  /**
   * Primary key. The value 0 means no key has been assigned yet, which sends ejbCreate down the
   * database-generated-key branch.
   */
  private int _caucho_id;
  private String _caucho_email;

  /**
   * Queried by _caucho_remove_callback, whose switch has only a default branch, so no lookup
   * result leads to any action.
   */
  private static IntMap _caucho_foreign_classes = new IntMap();

  private PersistentHome _caucho_home;
  /**
   * Stays null until _caucho_init runs, so _caucho_is_modified must not be called before it.
   */
  private static Depend []_caucho_depend;

  public abstract void _caucho_afterCompletion(boolean successful)
    throws EJBException;

  public abstract void _caucho_beforeCompletion(boolean steal)
    throws EJBException;

  /**
   * Fills the fields from the database first, so the parent's ejbLoad hook sees current values. A
   * FinderException from the read propagates as is; anything the hook throws goes through
   * EJBExceptionWrapper.
   */
  public void _caucho_find()
    throws FinderException
  {
    _caucho_load();

    
    try {
    
    super.ejbLoad();
    
    } catch (Exception e) {
    throw EJBExceptionWrapper.create(e);
    } 
    
  }

  /**
   * Records three files under homePath, each with a fixed time and size, for _caucho_is_modified
   * to compare against.
   */
  public static void _caucho_init(Path homePath)
  {
    _caucho_depend = new Depend[3];
    _caucho_depend[0] = new Depend(homePath.lookup("./ejb/DownloadBean.class"), 1060636407000L, 1531L);
_caucho_depend[0].setRequireSource(true);
_caucho_depend[1] = new Depend(homePath.lookup("./aiagent.ejb"), 1060636203000L, 11504L);
_caucho_depend[1].setRequireSource(true);
_caucho_depend[2] = new Depend(homePath.lookup("./ejb/Download.class"), 1060636399000L, 518L);
_caucho_depend[2].setRequireSource(true);
  }

  /**
   * Returns true on a version id mismatch or on the first dependency that reports a change. It
   * returns false only when every entry is unchanged.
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

  private void _caucho_load()
    throws FinderException
  {
    // This message calls getId, which throws when the state is below 4, even though the query
    // itself reads _caucho_id directly.
    if (dbg.canWrite())
      dbg.log("load Download[" + new Integer(getId()) + "," +
	      "xa:" + _ejb_trans.getTransaction() + "]");

    try {
      Connection conn;
      conn = _caucho_home.getConnection(_ejb_trans.isReadOnly());
      try {
        String sql = "SELECT address, name, file, date, email FROM download WHERE id=?";

        // When the transaction uses row locking, FOR UPDATE keeps the selected row locked by this
        // transaction.
        if (_ejb_trans.isRowLocking())
          sql += " FOR UPDATE";

        PreparedStatement stmt = conn.prepareStatement(sql);
        stmt.setInt(1, _caucho_id);
        ResultSet rs = stmt.executeQuery();
        // A missing row sets state 1, so later accessors throw. The ObjectNotFoundException is
        // then rewrapped by the catch below through FinderExceptionWrapper.
        if (! rs.next()) {
          String key = "Download[" + new Integer(getId()) + "]";
          _ejb_state = 1;
          throw new ObjectNotFoundException("couldn't find: " + key);
        }

        _caucho_address = rs.getString(1);
	_caucho_name = rs.getString(2);
	_caucho_file = rs.getString(3);
	// wasNull refers to the most recently read column, so it must be called right after
	// getTimestamp(4) and before reading column 5.
	_caucho_date = PersistentUtils.toDate(rs.getTimestamp(4), rs.wasNull());
	_caucho_email = rs.getString(5);

        rs.close();
        stmt.close();
      } finally {
        conn.close();
      }
    } catch (Exception e) {
      throw FinderExceptionWrapper.create(e);
    }

    // The state becomes 5 only after every column has been read, so a failed query never marks the
    // bean loaded.
    _ejb_state = 5;
    _ejb_load_time = Alarm.getCurrentTime();
  }

  /**
   * The indices are shifted by one from the by-id load because a finder query returns id as column
   * 1. The caller must have positioned rs on a row; this method does not advance it.
   */
  public void _caucho_load(ResultSet rs)
    throws SQLException
  {
    if (dbg.canWrite())
      dbg.log("load(query) Download[" + new Integer(getId()) + "," +
	      "xa:" + _ejb_trans.getTransaction() + "]");

    _caucho_address = rs.getString(2);
    _caucho_name = rs.getString(3);
    _caucho_file = rs.getString(4);
    _caucho_date = PersistentUtils.toDate(rs.getTimestamp(5), rs.wasNull());
    _caucho_email = rs.getString(6);

    _ejb_state = 5;
    _ejb_load_time = Alarm.getCurrentTime();
  }

  public void _caucho_persist_init(PersistentHome home)
  {
    _caucho_home = home;
  }

  public void _caucho_remove_callback(Class foreignClass, Object foreignKey)
    throws RemoveException
  {
    switch (_caucho_foreign_classes.get(foreignClass)) {
    default:
    }
  }

  /**
   * A null key maps to 0, which ejbCreate treats as "generate one". For example, Integer 42 or
   * Long 42 both give 42 through intValue.
   */
  public void _caucho_setPrimaryKey(Object proxy)
  {
    _caucho_id = proxy != null ? ((Number) proxy).intValue() : 0;
  }

  /**
   * Always updates all five non-key columns, so any field not loaded first would overwrite its
   * column. Null fields are bound with setNull and the column's SQL type.
   */
  private void _caucho_store()
    throws EJBException
  {
    if (dbg.canWrite())
      dbg.log("store Download[" + new Integer(getId()) + "," +
	      "xa:" + _ejb_trans.getTransaction() + "]");

    try {
      Connection conn;
      conn = _caucho_home.getConnection(_ejb_trans.isReadOnly());
      try {
        String sql = "UPDATE download SET address=?, name=?, file=?, date=?, email=? WHERE id=?";
        PreparedStatement stmt = conn.prepareStatement(sql);
        if (_caucho_address == null)
          stmt.setNull(1, Types.VARCHAR);
        else
          stmt.setString(1, _caucho_address);
        if (_caucho_name == null)
          stmt.setNull(2, Types.VARCHAR);
        else
          stmt.setString(2, _caucho_name);
        if (_caucho_file == null)
          stmt.setNull(3, Types.VARCHAR);
        else
          stmt.setString(3, _caucho_file);
        Date date = _caucho_date;
        if (date == null)
          stmt.setNull(4, Types.TIMESTAMP);
        else
          stmt.setTimestamp(4, new Timestamp(date.getTime()));
        if (_caucho_email == null)
          stmt.setNull(5, Types.VARCHAR);
        else
          stmt.setString(5, _caucho_email);
        stmt.setInt(6, _caucho_id);
        stmt.executeUpdate();
        stmt.close();
      } finally {
        conn.close();
      }
    } catch (Exception e) {
      throw EJBExceptionWrapper.createRuntime(e);
    }
  }

  public abstract void _caucho_sync()
    throws EJBException, RemoteException;

  /**
   * Any state below 6 becomes 4, so the next accessor reloads the row. A bean in state 6 keeps its
   * pending changes, and state 8 is left untouched.
   */
  public void _caucho_update()
  {
    if (_ejb_state < 6)
      _ejb_state = 4;
  }

  /**
   * Lets the finder run the parent's load hook on another bean instance after filling it from a
   * query row. Failures are wrapped as runtime exceptions.
   */
  public void _super_ejbLoad()
    throws EJBException
  {
    
    try {
    
    super.ejbLoad();
    
    } catch (Exception e) {
    throw EJBExceptionWrapper.createRuntime(e);
    } 
    
  }

  public void ejbActivate()
    throws EJBException
  {
    try {
      super.ejbActivate();
    } catch (Exception e) {
      throw EJBExceptionWrapper.createRuntime(e);
    }

    // State 4 defers the database read until the first getter or setter call.
    _ejb_state = 4;
  }

  public int ejbCreate(String address, String name, String file, String email)
    throws CreateException
  {
    Connection conn = null;
    // The state is set to 5 before super.ejbCreate, so getters and setters called by the parent
    // pass their state checks instead of throwing.
    _ejb_state = 5;
    _ejb_load_time = Alarm.getCurrentTime();
    super.ejbCreate( address,  name,  file,  email);

    try {
      if (dbg.canWrite())
        dbg.log("create Download[" + new Integer(getId()) + "," +
	        "xa:" + _ejb_trans.getTransaction() + "]");

      // With no key, the row is inserted without an id. A non-negative generated key is used
      // directly; for example, 17 gives id 17. A negative result falls back to reading MAX(id).
      if (_caucho_id == 0) {
        conn = _caucho_home.getConnection(false);
        PreparedStatement stmt = conn.prepareStatement("INSERT INTO download (address, name, file, date, email) VALUES(?, ?, ?, ?, ?)");
        if (_caucho_address == null)
          stmt.setNull(1, Types.VARCHAR);
        else
          stmt.setString(1, _caucho_address);
        if (_caucho_name == null)
          stmt.setNull(2, Types.VARCHAR);
        else
          stmt.setString(2, _caucho_name);
        if (_caucho_file == null)
          stmt.setNull(3, Types.VARCHAR);
        else
          stmt.setString(3, _caucho_file);
        Date date = _caucho_date;
        if (date == null)
          stmt.setNull(4, Types.TIMESTAMP);
        else
          stmt.setTimestamp(4, new Timestamp(date.getTime()));
        if (_caucho_email == null)
          stmt.setNull(5, Types.VARCHAR);
        else
          stmt.setString(5, _caucho_email);
        stmt.executeUpdate();

        long key = PersistentUtils.getGeneratedKey(stmt);

        stmt.close();

        if (key >= 0)
          _caucho_id = (int) key;
        else {
          PreparedStatement keyStmt = conn.prepareStatement("SELECT MAX(id) FROM download");
          
          ResultSet rs = keyStmt.executeQuery();
          if (rs.next())
            _caucho_id = rs.getInt(1);

          rs.close();
          keyStmt.close();
        }
      }
      else {
        // An explicit key is inserted as given. Because id is listed fifth in the column list,
        // email moves to parameter 6.
        conn = _caucho_home.getConnection(false);
        PreparedStatement stmt = conn.prepareStatement("INSERT INTO download (address, name, file, date, id, email) VALUES(?, ?, ?, ?, ?, ?)");
        if (_caucho_address == null)
          stmt.setNull(1, Types.VARCHAR);
        else
          stmt.setString(1, _caucho_address);
        if (_caucho_name == null)
          stmt.setNull(2, Types.VARCHAR);
        else
          stmt.setString(2, _caucho_name);
        if (_caucho_file == null)
          stmt.setNull(3, Types.VARCHAR);
        else
          stmt.setString(3, _caucho_file);
        Date date = _caucho_date;
        if (date == null)
          stmt.setNull(4, Types.TIMESTAMP);
        else
          stmt.setTimestamp(4, new Timestamp(date.getTime()));
        stmt.setInt(5, _caucho_id);
        if (_caucho_email == null)
          stmt.setNull(6, Types.VARCHAR);
        else
          stmt.setString(6, _caucho_email);
        stmt.executeUpdate();
        stmt.close();
      }
    } catch (RuntimeException e) {
      _ejb_state = 1;
      throw e;
    } catch (Exception e) {
      _ejb_state = 1;
      throw new CreateExceptionWrapper(e);
    } finally {
      try {
        if (conn != null)
          conn.close();
      } catch (SQLException e) {
        dbg.log(e);
      }
    }

    // getId passes its check here because the state was set to 5 above.
    return getId();
  }

  /**
   * Exactly one row must match: none raises ObjectNotFoundException, and a second row raises
   * FinderException. A null q_email is bound as SQL NULL, and under standard SQL "email = NULL"
   * matches nothing, so a null argument ends in ObjectNotFoundException.
   */
  public Download ejbFindByEmail(String q_email)
    throws FinderException
  {
   
    _ejb_trans.sync();

    Download value = null;
    try {
      Connection conn;
      conn = _caucho_home.getConnection(_ejb_trans.isReadOnly());
      try {
        String sql = "SELECT id, address, name, file, date, email FROM download o WHERE (email = ?)";

        if (_ejb_trans.isRowLocking())
          sql += " FOR UPDATE";

        PreparedStatement stmt = conn.prepareStatement(sql);
        if (q_email == null)
          stmt.setNull(1, Types.VARCHAR);
        else
          stmt.setString(1, q_email);

        ResultSet rs = stmt.executeQuery();
        if (! rs.next()) {
          rs.close();
          stmt.close();

          throw new ObjectNotFoundException("no matching object selected.");
        }

        Integer k = PersistentUtils.toInteger(rs.getInt(1), rs.wasNull());
        value = (Download) _caucho_home.findKnownObjectByPrimaryKey(k);
        DownloadBean__QPersist bean;

        bean = (DownloadBean__QPersist) ((EntityObject) value)._caucho_getBean(false);
        // The matched bean is filled from this row only when its state is below 5, so an already
        // loaded or modified bean keeps its in-memory fields.
        if (bean._ejb_state < 5) {
          bean._caucho_load(rs);
          bean._super_ejbLoad();
        }

        if (rs.next()) {
          rs.close();
          stmt.close();

          throw new FinderException("multiple selected value when only one was expected");
        }

        rs.close();
        stmt.close();
      } finally {
        conn.close();
      }
    } catch (RuntimeException e) {
      throw e;
    } catch (Exception e) {
      throw FinderExceptionWrapper.create(e);
    }

    return value;
  }

  /**
   * Returns the key without touching the database; whether the row exists is only checked on the
   * first lazy load.
   */
  public int ejbFindByPrimaryKey(int key)
  {
    return key;
  }

  /**
   * Converts finder failures into runtime exceptions, so getters and setters can trigger a load
   * without declaring checked exceptions.
   */
  public void ejbLoad()
    throws EJBException
  {
    try {
      _caucho_find();
    } catch (FinderException e) {
      throw EJBExceptionWrapper.createRuntime(e);
    }
  }

  /**
   * The steps run in this order: the parent hook, the home removes the key, state 8, a transaction
   * sync, then the DELETE. The finally block sets state 0 whether or not the delete succeeded.
   */
  public void ejbRemove()
    throws RemoveException
  {
    super.ejbRemove();
    _caucho_home.remove(new Integer(getId()));

    _ejb_state = 8;

    _ejb_trans.sync();
    Connection conn = null;

    try {
      conn = _caucho_home.getConnection(_ejb_trans.isReadOnly());
      PreparedStatement stmt = conn.prepareStatement("DELETE FROM download WHERE id=?");
      stmt.setInt(1, _caucho_id);
      stmt.executeUpdate();
      stmt.close();
    } catch (Exception e) {
      dbg.log(e);
      throw EJBExceptionWrapper.createRuntime(e);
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

  public void ejbStore()
    throws EJBException
  {
    // Only a modified bean (state 6) is written. Resetting the state to 5 before the hook means
    // the bean reads as clean afterward, unless the hook itself calls a setter.
    if (_ejb_state != 6)
      return;
    _ejb_state = 5;

    
    try {
    
    super.ejbStore();
    
    } catch (Exception e) {
    throw EJBExceptionWrapper.createRuntime(e);
    } 
    
    // The home is told about the update before the UPDATE statement runs.
    _caucho_home.updateView(new Integer(getId()));

    _caucho_store();
  }

  public String getAddress()
  {
    // State 4 loads the row on first access, and states below 4 throw. Any higher state returns
    // the cached field.
    if (_ejb_state == 4)
      ejbLoad();
    else if (_ejb_state < 4)
      throw EntityServer.createGetStateException(_ejb_state);

    return _caucho_address;
  }

  public java.util.Date getDate()
  {
    if (_ejb_state == 4)
      ejbLoad();
    else if (_ejb_state < 4)
      throw EntityServer.createGetStateException(_ejb_state);

    return _caucho_date;
  }

  public String getEmail()
  {
    if (_ejb_state == 4)
      ejbLoad();
    else if (_ejb_state < 4)
      throw EntityServer.createGetStateException(_ejb_state);

    return _caucho_email;
  }

  public String getFile()
  {
    if (_ejb_state == 4)
      ejbLoad();
    else if (_ejb_state < 4)
      throw EntityServer.createGetStateException(_ejb_state);

    return _caucho_file;
  }

  /**
   * No lazy load is needed here because the key is already held in memory once the state is at
   * least 4.
   */
  public int getId()
  {
    if (_ejb_state < 4)
      throw EntityServer.createGetStateException(_ejb_state);

    return _caucho_id;
  }

  public String getName()
  {
    if (_ejb_state == 4)
      ejbLoad();
    else if (_ejb_state < 4)
      throw EntityServer.createGetStateException(_ejb_state);

    return _caucho_name;
  }

  public void setAddress(String address)
  {
    // Loading before the assignment matters because _caucho_store writes every column, and
    // unloaded fields would otherwise overwrite the row.
    if (_ejb_state == 4)
      ejbLoad();
    else if (_ejb_state < 4)
      throw EntityServer.createSetStateException(_ejb_state);

    _caucho_address = address;

    // The state is raised only when below 6, so a bean in removal (8) stays in that state.
    if (_ejb_state < 6)
      _ejb_state = 6;
  }

  public void setDate(java.util.Date date)
  {
    if (_ejb_state == 4)
      ejbLoad();
    else if (_ejb_state < 4)
      throw EntityServer.createSetStateException(_ejb_state);

    _caucho_date = date;

    if (_ejb_state < 6)
      _ejb_state = 6;
  }

  public void setEmail(String email)
  {
    if (_ejb_state == 4)
      ejbLoad();
    else if (_ejb_state < 4)
      throw EntityServer.createSetStateException(_ejb_state);

    _caucho_email = email;

    if (_ejb_state < 6)
      _ejb_state = 6;
  }

  public void setFile(String file)
  {
    if (_ejb_state == 4)
      ejbLoad();
    else if (_ejb_state < 4)
      throw EntityServer.createSetStateException(_ejb_state);

    _caucho_file = file;

    if (_ejb_state < 6)
      _ejb_state = 6;
  }

  public void setName(String name)
  {
    if (_ejb_state == 4)
      ejbLoad();
    else if (_ejb_state < 4)
      throw EntityServer.createSetStateException(_ejb_state);

    _caucho_name = name;

    if (_ejb_state < 6)
      _ejb_state = 6;
  }
}
