/*
 * Maps the Forum entity bean onto rows of the forum table, keyed by the integer id column, and
 * caches the row's columns in private fields whose freshness is tracked by the byte _ejb_state.
 * Creation inserts a row, and finders and field access in state 4 read rows into the cache through
 * _caucho_load. Setters mark the instance as changed, and ejbStore writes changed instances back
 * with a full-row UPDATE. Every database step borrows a connection from the PersistentHome given
 * to _caucho_persist_init and takes its read-only and row-locking choices from the
 * TransactionContext _ejb_trans, so both must be set before these methods run. A nested list class
 * collects the privilege keys that name this forum.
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
import com.caucho.persist.PersistentList;
import com.caucho.persist.PersistentObject;
import com.caucho.persist.PersistentUtils;
import com.caucho.util.Alarm;
import com.caucho.util.IntMap;
import com.caucho.vfs.Depend;
import com.caucho.vfs.LogStream;
import com.caucho.vfs.Path;
import com.caucho.vfs.WriteStream;

import ejb.Forum;
import ejb.ForumBean;
import ejb.User;
import ejb.UserForumPrivilegePK;

import java.rmi.RemoteException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.FinderException;
import javax.ejb.ObjectNotFoundException;
import javax.ejb.RemoveException;

/**
 * Persistent implementation of the Forum entity bean.
 */
public abstract class ForumBean__QPersist extends ForumBean
  implements PersistentObject, TransactionObject
{
  /**
   * Each use first checks canWrite, so the log text is built only when this stream accepts output.
   */
  private static WriteStream dbg = LogStream.open("/caucho.com/persist/bean");
  
  /**
   * Field access depends on this value: getters and setters throw below 4, reload the row at
   * exactly 4, and use the cached fields from 5 up. Setters raise it to 6, the only value at which
   * ejbStore writes. It starts at 2, so access fails until activation, a load or creation raises
   * it.
   */
  public byte _ejb_state = 2;
  /**
   * Set to the current Alarm time whenever the fields are filled by a load or by ejbCreate.
   */
  protected long _ejb_load_time = 0;
  protected byte _ejb_flags = 0;

  protected TransactionContext _ejb_trans; /* Current Transaction */
  protected QEntityContext _ejb_context;   /* EntityContext for EJBObject view */

  /**
   * Cached column values; _caucho_id is the primary key, and 0 tells ejbCreate to let the database
   * assign one.
   */
  private java.lang.String _caucho_name;
  private int _caucho_id;
  private boolean _caucho_active;
  private java.lang.String _caucho_description;
  private java.util.Date _caucho_lastPost;
  /**
   * Looked up by _caucho_remove_callback to turn a foreign bean class into a switch value.
   */
  private static IntMap _caucho_foreign_classes = new IntMap();

  private PersistentHome _caucho_home;

  /**
   * Filled by _caucho_init; _caucho_is_modified reads every entry, so _caucho_init must run first.
   */
  private static Depend []_caucho_depend;

  /**
   * Finds the object represented by the _ejb_trans context.
   */
  UserForumPrivilegePK _caucho_create0(User user, Forum forum)
  {
    // Builds a privilege key from a user and a forum and returns null only when both are null, so
    // a key with one null side, for example (user, null), is still returned.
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
   * Reloads the columns and then runs the bean's own ejbLoad; a missing row fails inside
   * _caucho_load before the bean is called.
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
  public abstract void _caucho_afterCompletion(boolean commit)
    throws EJBException;
  public abstract void _caucho_beforeCompletion(boolean commit)
    throws EJBException;

  /**
   * Registers the files this class was generated from.
   */
  public static void _caucho_init(Path path)
  {
    // The array is sized to the three entries filled below, because _caucho_is_modified walks its
    // full length.
    _caucho_depend = new Depend[3];
    _caucho_depend[0] = new Depend(path.lookup("./ejb/ForumBean.class"), 1060636408000L, 2783L);
    _caucho_depend[0].setRequireSource(true);
    _caucho_depend[1] = new Depend(path.lookup("./aiagent.ejb"), 1060636203000L, 11504L);
    _caucho_depend[1].setRequireSource(true);
    _caucho_depend[2] = new Depend(path.lookup("./ejb/Forum.class"), 1060636399000L, 559L);
    _caucho_depend[2].setRequireSource(true);
  }

  /**
   * Returns true if the server version or any of the source files changed.
   */
  public static boolean _caucho_is_modified()
  {
    // A server version id other than the recorded one counts as a change, before any file is
    // checked.
    if (Version.getVersionId() != -1580669383)
      return true;

    // Walks from the last entry to the first and stops at the first dependency that reports a
    // change.
    for (int i = _caucho_depend.length - 1; i >= 0; i--) {
      if (_caucho_depend[i].isModified())
        return true;
    }

    return false;
  }

  /**
   * Loads the fields from the database
   */
  private void _caucho_load()
    throws FinderException
  {
    Connection conn = null;

    if (dbg.canWrite())
      dbg.log("load Forum[" + (new Integer(getId())) + ",xa:" + _ejb_trans.getTransaction() + "]");

    try {
      // The transaction decides whether a read-only connection is enough.
      conn = _caucho_home.getConnection(_ejb_trans.isReadOnly());

      try {
        String query = "SELECT name, active, description, last_post FROM forum WHERE id=?";

        // With row locking, FOR UPDATE makes the database lock the selected row for the rest of
        // the transaction.
        if (_ejb_trans.isRowLocking())
          query += " FOR UPDATE";

        PreparedStatement pstmt = conn.prepareStatement(query);
        pstmt.setInt(1, _caucho_id);

        ResultSet rs = pstmt.executeQuery();

        // No row for the id: state drops to 1 so later field access throws. The
        // ObjectNotFoundException is caught below and rewrapped by FinderExceptionWrapper.
        if (! rs.next()) {
          Object key = (Object) ("Forum[" + (new Integer(getId())) + "]");

          // reset state and throw exception
          _ejb_state = 1;
          throw new ObjectNotFoundException("couldn't find: " + key);
        }

        _caucho_name = rs.getString(1);
        _caucho_active = rs.getBoolean(2);
        _caucho_description = rs.getString(3);
        // wasNull refers to the timestamp just read, so the helper can tell an SQL NULL apart from
        // a real time.
        _caucho_lastPost = PersistentUtils.toDate(rs.getTimestamp(4), rs.wasNull());
        rs.close();
        pstmt.close();

      } finally {
          // The connection closes even when the query fails, while the statement and result set
          // close only on success.
          conn.close();
      }

    } catch (Exception e) {
      throw FinderExceptionWrapper.create(e);
    }

    // State 5 is reached only after all four columns are read; accessors then use the cache until
    // _caucho_update or ejbActivate lowers it to 4.
    _ejb_state = 5;
    _ejb_load_time = Alarm.getCurrentTime();
  }

  /**
   * Fills the fields from a row a finder already holds. Column 1 is the id, so reading starts at
   * 2, and the finders' select order (id, name, active, description, last_post) must match this
   * order.
   */
  public void _caucho_load(ResultSet rs)
    throws java.sql.SQLException
  {
    if (dbg.canWrite())
      dbg.log("load(query) Forum[" + (new Integer(getId())) + ",xa:" + _ejb_trans.getTransaction() + "]");

    int i = 2;
    _caucho_name = rs.getString(i++);
    _caucho_active = rs.getBoolean(i++);
    _caucho_description = rs.getString(i++);
    _caucho_lastPost = PersistentUtils.toDate(rs.getTimestamp(i++), rs.wasNull());
    _ejb_state = 5;
    _ejb_load_time = Alarm.getCurrentTime();
  }

  /**
   * Must be called before any method here that opens a connection.
   */
  public void _caucho_persist_init(PersistentHome home)
  {
    _caucho_home = home;
  }

  /**
   * Callback from the foreign bean to remove this bean.
   */
  public void _caucho_remove_callback(Class cls, 
				      Object primaryKey)
    throws RemoveException
  {
    switch (_caucho_foreign_classes.get(cls)) {
    }
  }
  public void _caucho_setPrimaryKey(Object primaryKey)
  {
    // A null key becomes 0, which ejbCreate treats as "assign a new id"; any Number is accepted,
    // for example a Long 7 gives 7.
    _caucho_id = primaryKey == null ? 0 : ((Number) primaryKey).intValue();
  }

  /**
   * Stores the fields in the database.
   */
  private void _caucho_store()
    throws EJBException
  {
    Connection conn = null;

    if (dbg.canWrite())
      dbg.log("store Forum[" + (new Integer(getId())) + ",xa:" + _ejb_trans.getTransaction() + "]");

    try {
      conn = _caucho_home.getConnection(_ejb_trans.isReadOnly());

      try {
        // All four columns are written whatever changed, which is why setters load the row before
        // overwriting one field.
        PreparedStatement pstmt = conn.prepareStatement("UPDATE forum SET name=?, active=?, description=?, last_post=? WHERE id=?");

        // Null strings are bound with setNull and a VARCHAR type rather than passed to setString.
        if (_caucho_name == null)
          pstmt.setNull(1, Types.VARCHAR);
        else
	  pstmt.setString(1, _caucho_name);
	pstmt.setBoolean(2, _caucho_active);
        if (_caucho_description == null)
          pstmt.setNull(3, Types.VARCHAR);
        else
	  pstmt.setString(3, _caucho_description);
	if (_caucho_lastPost == null)
	  pstmt.setNull(4, Types.TIMESTAMP);
	else
	  pstmt.setTimestamp(4, new Timestamp(_caucho_lastPost.getTime()));
	pstmt.setInt(5, _caucho_id);
        pstmt.executeUpdate();
        pstmt.close();

      } finally {
          conn.close();
      }

    } catch (Exception e) {
      // Failures become unchecked EJB exceptions, so ejbStore needs no checked throws clause.
      throw EJBExceptionWrapper.createRuntime(e);
    }
  }

  /**
   * Update the local objects based on the SQL
   */
  public abstract void _caucho_sync()
    throws EJBException, RemoteException;

  /**
   * Updates the object to the new transaction context.
   */
  public void _caucho_update()
  {
    // A new transaction drops states below 6 to 4 so the next field access rereads the row; state
    // 5 becomes 4, while 6 and above keep their pending changes.
    if (_ejb_state < 6)
      _ejb_state = 4;
  }

  /**
   * Exposes the original ejbLoad() of the bean class.
   */
  public void _super_ejbLoad()
    throws EJBException
  {
    try {
      // Lets the finders run the bean's own ejbLoad after _caucho_load(rs) without issuing another
      // SELECT.
      super.ejbLoad();
    } catch (Exception e) {
      throw EJBExceptionWrapper.createRuntime(e);
    }
  }

  /**
   * Activates the entity; its state is loaded on the next field access.
   */
  public void ejbActivate()
    throws EJBException
  {
    try {
      super.ejbActivate();
    } catch (Exception e) {
      throw EJBExceptionWrapper.createRuntime(e);
    }

    // Activation only sets state 4; the row is read on the first getter or setter call.
    _ejb_state = 4;
  }
  
  /**
   * Creates the new entity.
   *
   */
  public int ejbCreate(java.lang.String name, java.lang.String description)
    throws CreateException
  {
    Connection conn = null;

    // State 5 is set before the bean's ejbCreate so its setters pass the state check without
    // loading a row that does not exist yet. Those setters raise it to 6, so a later ejbStore also
    // writes the row with an UPDATE.
    _ejb_state = 5;
    _ejb_load_time = Alarm.getCurrentTime();
    super.ejbCreate(name, description);

    try {
      if (dbg.canWrite())
        dbg.log("create Forum[" + (new Integer(getId())) + ",xa:" + _ejb_trans.getTransaction() + "]");

      // An id of 0 leaves the id column out of the INSERT so the database assigns it; any other id
      // is inserted explicitly in the else branch.
      if (_caucho_id == 0) {
        conn = _caucho_home.getConnection(false);
        PreparedStatement pstmt = conn.prepareStatement("INSERT INTO forum (name, active, description, last_post) VALUES(?, ?, ?, ?)");

        if (_caucho_name == null)
	  pstmt.setNull(1, Types.VARCHAR);
        else
	  pstmt.setString(1, _caucho_name);
	pstmt.setBoolean(2, _caucho_active);
	if (_caucho_description == null)
	  pstmt.setNull(3, Types.VARCHAR);
        else
	  pstmt.setString(3, _caucho_description);
        if (_caucho_lastPost == null)
          pstmt.setNull(4, java.sql.Types.TIMESTAMP);
        else
          pstmt.setTimestamp(4, new java.sql.Timestamp(_caucho_lastPost.getTime()));

        // Holding the class lock means no other create of this class in the same class loader runs
        // between this INSERT and reading back its id.
        synchronized (ForumBean__QPersist.class) {
        pstmt.executeUpdate();
	long key = PersistentUtils.getGeneratedKey(pstmt);
	pstmt.close();
	// A negative value means no generated key came back; a non-negative key is narrowed to int.
	if (key >= 0)
	  _caucho_id = (int) key;
        else {
	  // no generated key returned: use the highest stored id
	  pstmt = conn.prepareStatement("SELECT MAX(id) FROM forum");

	  ResultSet rs = pstmt.executeQuery();
	  // If the MAX query returns no row, _caucho_id stays 0.
	  if (rs.next())
	    _caucho_id = rs.getInt(1);
	  rs.close();
	  pstmt.close();
	}
        }
      } else {
        conn = _caucho_home.getConnection(false);
        // The id sits second in the column list, so every later parameter index is one higher than
        // in the branch above.
        PreparedStatement pstmt = conn.prepareStatement("INSERT INTO forum (name, id, active, description, last_post) VALUES(?, ?, ?, ?, ?)");

        if (_caucho_name == null)
	  pstmt.setNull(1, Types.VARCHAR);
        else
	  pstmt.setString(1, _caucho_name);
	pstmt.setInt(2, _caucho_id);
	pstmt.setBoolean(3, _caucho_active);
	if (_caucho_description == null)
	  pstmt.setNull(4, Types.VARCHAR);
        else
	  pstmt.setString(4, _caucho_description);
        if (_caucho_lastPost == null)
          pstmt.setNull(5, java.sql.Types.TIMESTAMP);
        else
          pstmt.setTimestamp(5, new java.sql.Timestamp(_caucho_lastPost.getTime()));

        pstmt.executeUpdate();
        pstmt.close();
      }

    } catch (RuntimeException e) {
      // Any failure leaves state 1, so the half-created instance rejects field access. Runtime
      // exceptions pass through unchanged, and checked ones are wrapped in CreateExceptionWrapper.
      _ejb_state = 1;
      throw e;
    } catch (Exception e) {
      _ejb_state = 1;
      throw new CreateExceptionWrapper(e);
    } finally {
      // A close failure is only logged, so it cannot replace the result or an exception already in
      // flight.
      try {
        if (conn != null)
          conn.close();
      } catch (SQLException e) {
        // can't throw exception
        dbg.log(e);
      }
    }

    // getId needs state 4 or more, which holds here because a successful create leaves state 5 or
    // 6.
    return getId();
  }

  /**
   * Selects all the current values.
   *
   */
  public java.util.Collection ejbFindAll()
    throws FinderException
  {
    _ejb_trans.sync();

    ArrayList result = new ArrayList();

    try {
      Connection conn = _caucho_home.getConnection(_ejb_trans.isReadOnly());

      try {
        // Ordered by name. The id comes first so that _caucho_load(rs) can start at column 2.
        String query = "SELECT id, name, active, description, last_post FROM forum forum ORDER BY name";

        if (_ejb_trans.isRowLocking())
          query += " FOR UPDATE";

        PreparedStatement pstmt = conn.prepareStatement(query);

        ResultSet rs = pstmt.executeQuery();
        while (rs.next()) {
	  int i = 1;
          Integer id = PersistentUtils.toInteger(rs.getInt(i++), rs.wasNull());

          // Rows with a NULL id are skipped and produce no entity.
          if (id == null)
            continue;

          // the entity object for the key
          EntityObject eo = (EntityObject) _caucho_home.findKnownObjectByPrimaryKey(id);

          // Instances already at state 5 or above keep their cached fields, including unsaved
          // changes at 6, and the row's values are not applied to them.
          ForumBean__QPersist obj = (ForumBean__QPersist) eo._caucho_getBean(false);

          if (obj._ejb_state < 5) {
            obj._caucho_load(rs);
            obj._super_ejbLoad();
          }

          // The list holds the entity objects from the home, not the bean instances.
          result.add(eo);
        }
        rs.close();
        pstmt.close();

      } finally {
          conn.close();
      }

    } catch (RuntimeException e) {
      throw e;
    } catch (Exception e) {
      throw FinderExceptionWrapper.create(e);
    }

    return result;
  }

  /**
   * Selects the entity with the given name
   */
  public Forum ejbFindByName(java.lang.String name)
    throws FinderException
  {
    _ejb_trans.sync();

    Object result = null;

    try {
      Connection conn = _caucho_home.getConnection(_ejb_trans.isReadOnly());

      try {
        String query = "SELECT id, name, active, description, last_post FROM forum forum WHERE (name = ?)";

        if (_ejb_trans.isRowLocking())
          query += " FOR UPDATE";

        PreparedStatement pstmt = conn.prepareStatement(query);

	// A null name is bound as SQL NULL, and "name = NULL" matches no row, so a null name ends in
	// ObjectNotFoundException.
	if (name == null)
	  pstmt.setNull(1, Types.VARCHAR);
	else
	  pstmt.setString(1, name);

        ResultSet rs = pstmt.executeQuery();

        // Zero rows: the ObjectNotFoundException is a checked exception, so the outer catch
        // rewraps it with FinderExceptionWrapper, as it does the multiple-row FinderException
        // below.
        if (! rs.next()) {

  	  rs.close();
	  pstmt.close();

          throw new ObjectNotFoundException("no matching object selected.");
        }
	int i = 1;

          Integer id = PersistentUtils.toInteger(rs.getInt(i++), rs.wasNull());

          // the entity object for the key
          Forum bean = (Forum) _caucho_home.findKnownObjectByPrimaryKey(id);

          // As in ejbFindAll, only an instance below state 5 takes its fields from this row.
          ForumBean__QPersist obj = (ForumBean__QPersist) ((EntityObject) bean)._caucho_getBean(false);

          if (obj._ejb_state < 5) {
            obj._caucho_load(rs);
            obj._super_ejbLoad();
          }

	  result = (Object) bean;

	// Check for multiple result.
	if (rs.next()) {
	  rs.close();
	  pstmt.close();

	  throw new FinderException("multiple selected value when only one was expected");
	}

	rs.close();
        pstmt.close();

      } finally {
        conn.close();
      }

    } catch (RuntimeException e) {
      throw e;
    } catch (Exception e) {
      throw FinderExceptionWrapper.create(e);
    }

    return (Forum) result;
  }

  /**
   * Selects a specific entity by its primary key.
   *
   */
  public int ejbFindByPrimaryKey(int id)
  {
    // Returns the key without querying, so a missing row shows up only when a later field access
    // loads it and _caucho_load finds nothing.
    return id;
  }


  /**
   * Loads the instance, fetching the state
   */
  public void ejbLoad()
    throws EJBException
  {
    // Turns the checked FinderException into a runtime one, so the getters and setters that call
    // ejbLoad need no throws clause.
    try {
      _caucho_find();
    } catch (FinderException e) {
      throw EJBExceptionWrapper.createRuntime(e);
    }
  }
  /**
   * Handles the EJBObject call to remove
   *
   */
  public void ejbRemove()
    throws RemoveException
  {
    // The bean's own ejbRemove runs first, and getId is read for the home while state still allows
    // it. Only then does state move to 8 and the DELETE run.
    super.ejbRemove();

    _caucho_home.remove(new Integer(getId()));

    _ejb_state = 8;

    _ejb_trans.sync();
	
    Connection conn = null;

    try {
      conn = _caucho_home.getConnection(_ejb_trans.isReadOnly());

      PreparedStatement pstmt = conn.prepareStatement("DELETE FROM forum WHERE id=?");
      pstmt.setInt(1, _caucho_id);
      pstmt.executeUpdate();
      pstmt.close();
    } catch (Exception e) {
      dbg.log(e);
      throw EJBExceptionWrapper.createRuntime(e);
    } finally {
      // Whether or not the DELETE succeeds, state ends at 0, so every later field access throws.
      _ejb_state = 0;
	
      try {
        if (conn != null)
          conn.close();
      } catch (SQLException e) {
        // can't throw an SQL exception
        dbg.log(e);
      }
    }
  }

  /**
   * Counts all topic rows of the given forum.
   */
  public int ejbSelectMessagesCount(Forum forum)
    throws FinderException
  {
    // COUNT yields exactly one row. A null forum is bound as NULL, which matches no topic, so the
    // result is 0.
    _ejb_trans.sync();

    int result = 0;

    try {
      Connection conn = _caucho_home.getConnection(_ejb_trans.isReadOnly());

      try {
        String query = "SELECT COUNT(id) FROM topic t WHERE (t.forum = ?)";

        if (_ejb_trans.isRowLocking())
          query += " FOR UPDATE";

        PreparedStatement pstmt = conn.prepareStatement(query);

	if (forum == null)
	  pstmt.setNull(1, Types.INTEGER);
	else
	  pstmt.setInt(1, forum.getId());

        ResultSet rs = pstmt.executeQuery();

        // If no row comes back at all, the result stays 0.
        if (rs.next()) {
          result = rs.getInt(1);

	  // Check for multiple result.
	  if (rs.next()) {
	    rs.close();
	    pstmt.close();

	    throw new FinderException("multiple selected value when only one was expected");
	  }
	}

	rs.close();
        pstmt.close();

      } finally {
        conn.close();
      }

    } catch (RuntimeException e) {
      throw e;
    } catch (Exception e) {
      throw FinderExceptionWrapper.create(e);
    }

    return result;
  }

  /**
   * Counts the top-level topics (parent 0) of the given forum.
   */
  public int ejbSelectTopicsCount(Forum forum)
    throws FinderException
  {
    _ejb_trans.sync();

    int result = 0;

    try {
      Connection conn = _caucho_home.getConnection(_ejb_trans.isReadOnly());

      try {
        // Counts only rows whose parent column is 0, unlike ejbSelectMessagesCount, which counts
        // every topic row of the forum.
        String query = "SELECT COUNT(id) FROM topic t WHERE ((t.forum = ?) AND t.parent = 0)";

        if (_ejb_trans.isRowLocking())
          query += " FOR UPDATE";

        PreparedStatement pstmt = conn.prepareStatement(query);

	if (forum == null)
	  pstmt.setNull(1, Types.INTEGER);
	else
	  pstmt.setInt(1, forum.getId());

        ResultSet rs = pstmt.executeQuery();

        if (rs.next()) {
          result = rs.getInt(1);

	  // Check for multiple result.
	  if (rs.next()) {
	    rs.close();
	    pstmt.close();

	    throw new FinderException("multiple selected value when only one was expected");
	  }
	}

	rs.close();
        pstmt.close();

      } finally {
        conn.close();
      }

    } catch (RuntimeException e) {
      throw e;
    } catch (Exception e) {
      throw FinderExceptionWrapper.create(e);
    }

    return result;
  }

  /**
   * Handles the EJBObject call to store
   *
   */
  public void ejbStore()
    throws EJBException
  {
    // Only state 6 writes. State falls to 5 before the bean's ejbStore, so a setter called there
    // raises it to 6 again. The UPDATE that follows still writes those values, but the next
    // ejbStore writes once more.
    if (_ejb_state != 6)
      return;

    _ejb_state = 5;

    try {
      super.ejbStore();
    } catch (Exception e) {
      throw EJBExceptionWrapper.createRuntime(e);
    }

    _caucho_home.updateView(new Integer(getId()));

    _caucho_store();
  }

  /**
   * field getter
   */
  public boolean getActive()
  {
    // Each getter loads the whole row when state is 4, so one load serves all later getters until
    // state drops again.
    if (_ejb_state == 4)
      ejbLoad();
    else if (_ejb_state < 4)
      throw EntityServer.createGetStateException(_ejb_state);

    return _caucho_active;
  }

  /**
   * field getter
   */
  public java.lang.String getDescription()
  {
    if (_ejb_state == 4)
      ejbLoad();
    else if (_ejb_state < 4)
      throw EntityServer.createGetStateException(_ejb_state);

    return _caucho_description;
  }

  /**
   * field getter
   */
  public int getId()
  {
    // The id never triggers a load, because it comes from the primary key rather than the row.
    if (_ejb_state < 4)
      throw EntityServer.createGetStateException(_ejb_state);

    return _caucho_id;
  }

  /**
   * field getter
   */
  public java.util.Date getLastPost()
  {
    if (_ejb_state == 4)
      ejbLoad();
    else if (_ejb_state < 4)
      throw EntityServer.createGetStateException(_ejb_state);

    return _caucho_lastPost;
  }

  /**
   * field getter
   */
  public java.lang.String getName()
  {
    if (_ejb_state == 4)
      ejbLoad();
    else if (_ejb_state < 4)
      throw EntityServer.createGetStateException(_ejb_state);

    return _caucho_name;
  }

  /**
   * field setter
   */
  public void setActive(boolean active)
  {
    // The row is loaded before one field is overwritten, so the full-row UPDATE in _caucho_store
    // writes current values for the other columns.
    if (_ejb_state == 4)
      ejbLoad();
    else if (_ejb_state < 4)
      throw EntityServer.createSetStateException(_ejb_state);

    _caucho_active = active;

    // Raises state to 6 but never lowers a higher state such as 8.
    if (_ejb_state < 6)
      _ejb_state = 6;
  }

  /**
   * field setter
   */
  public void setDescription(java.lang.String description)
  {
    if (_ejb_state == 4)
      ejbLoad();
    else if (_ejb_state < 4)
      throw EntityServer.createSetStateException(_ejb_state);

    _caucho_description = description;

    if (_ejb_state < 6)
      _ejb_state = 6;
  }

  /**
   * field setter
   */
  public void setLastPost(java.util.Date lastPost)
  {
    if (_ejb_state == 4)
      ejbLoad();
    else if (_ejb_state < 4)
      throw EntityServer.createSetStateException(_ejb_state);

    _caucho_lastPost = lastPost;

    if (_ejb_state < 6)
      _ejb_state = 6;
  }

  /**
   * field setter
   */
  public void setName(java.lang.String name)
  {
    if (_ejb_state == 4)
      ejbLoad();
    else if (_ejb_state < 4)
      throw EntityServer.createSetStateException(_ejb_state);

    _caucho_name = name;

    if (_ejb_state < 6)
      _ejb_state = 6;
  }

  /**
   * Query for collection
   */
  public static class _caucho_privileges__class extends PersistentList {
    /**
     * The forum whose id selects the privilege rows; its home also serves the connection and the
     * entity lookups.
     */
    private final ForumBean__QPersist owner;
    TransactionContext _trans;
    
    _caucho_privileges__class(ForumBean__QPersist owner)
    {
      this.owner = owner;
      
      // The owner's home is passed for both init arguments.
      init(owner._caucho_home, owner._caucho_home);
    }
    
    protected void fillKeys()
    {
      if (_trans != null)
        _trans.sync();

      // The list is cleared and refilled under the keys lock, so other code that locks keys never
      // sees it half rebuilt.
      synchronized (keys) {
        keys.clear();
      
        try {
          // The read-only flag comes from the inherited _has_read_only field rather than from a
          // transaction.
          Connection conn = owner._caucho_home.getConnection(_has_read_only);

          try {
            PreparedStatement pstmt;
            ResultSet rs;

            String query = "SELECT user FROM user_forum_privilege WHERE forum=?";

            pstmt = conn.prepareStatement(query);
            pstmt.setInt(1, owner._caucho_id);

            rs = pstmt.executeQuery();

            while (rs.next()) {
	      int i = 1;
	      Integer k0 = PersistentUtils.toInteger(rs.getInt(i++), rs.wasNull());
              UserForumPrivilegePK key;

              // Each key pairs the user looked up from the row with this owner's own forum entity.
              // getId throws if the owner is below state 4, and that failure is rethrown below.
              key = owner._caucho_create0((User) owner._caucho_home.findKnownObjectByPrimaryKey(k0), (Forum) owner._caucho_home.findKnownObjectByPrimaryKey(new Integer(owner.getId())));
                
              if (key != null)
                keys.add(key);
            }
            rs.close();
            pstmt.close();

          } finally {
            conn.close();
          }
        
        } catch (Exception e) {
          // A failure is logged and rethrown unchecked. Keys cleared above stay cleared, so the
          // list then holds only the rows read before the error.
          dbg.log(e);
        
          throw EJBExceptionWrapper.createRuntime(e);
        }
      }
    }
  }
}
