/*
 * Keeps one subscriber row's columns in memory as the bean's fields and uses the numeric
 * _ejb_state to decide when to read or write the database. Getters and setters reload through
 * ejbLoad at state 4 and throw below 4. Setters raise the state to 6 so that ejbStore writes the
 * whole row with an UPDATE. Finders call sync on the transaction and run a SELECT with the id
 * first. They fill each bean that is not yet loaded straight from the result row, then run the
 * bean's own ejbLoad. ejbCreate inserts the row and settles the id, and ejbRemove deletes it and
 * leaves state 0.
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

import ejb.Subscriber;
import ejb.SubscriberBean;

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
 * Abstract because _caucho_sync, _caucho_beforeCompletion and _caucho_afterCompletion have no body
 * here, so only a subclass can be instantiated.
 */
public abstract class SubscriberBean__QPersist
  extends SubscriberBean
  implements PersistentObject, TransactionObject
{
  /**
   * Log calls that build a message string first check canWrite, so the concatenation is skipped
   * when the stream is not writable.
   */
  private static WriteStream dbg
    = LogStream.open("/caucho.com/persist/bean");
  
  /**
   * The object's state: 4 needs a reload, 5 loaded, 6 modified and
   * waiting to be stored, 8 being removed.
   */
  public byte _ejb_state = 2;

  /**
   * Timestamp when last loaded
   */
  protected long _ejb_load_time = 0;

  /**
   * Flags
   */
  protected byte _ejb_flags = 0;

  /**
   * Transaction
   */
  protected TransactionContext _ejb_trans;

  /**
   * The local context
   */
  protected QEntityContext _ejb_context;

	/**
	 * The primary key
	 */
  private int _caucho_id;

	/**
	 * The CMP value for format 
	 */
  private int _caucho_format;

	/**
	 * The CMP value for email 
	 */
  private String _caucho_email;

	/**
	 * The CMP value for active 
	 */
  private boolean _caucho_active;

	/**
	 * The CMP value for noticed 
	 */
  private Date _caucho_noticed;

	/**
	 * The CMP value for subscribed 
	 */
  private Date _caucho_subscribed;

	/**
	 * The CMP value for token 
	 */
  private String _caucho_token;

  /**
   * Keyed by Class in _caucho_remove_callback, where the int looked up selects a switch case.
   */
  private static IntMap _caucho_foreign_classes
    = new IntMap();

  /**
   * Every connection and key lookup goes through this home, so _caucho_persist_init must run
   * before any load, store, create, finder or remove, since each of them dereferences it.
   */
  private PersistentHome _caucho_home;

  /**
   * Pulls from the database.
   */
  public void _caucho_find()
    throws FinderException
  {
    // The fields are filled before the bean's own ejbLoad so that it sees fresh values; a missing
    // row throws here, and super.ejbLoad is then skipped.
    _caucho_load();

    try {
      super.ejbLoad();
    } catch (Exception e) {
      throw EJBExceptionWrapper.create(e);
    }
  }

  public abstract void _caucho_afterCompletion(boolean commit)
    throws EJBException;

  public abstract void _caucho_beforeCompletion(boolean rollback)
    throws EJBException;

  /**
   * Filled by _caucho_init, which must run before _caucho_is_modified reads the array.
   */
  private static Depend []_caucho_depend;

  public static void _caucho_init(Path root)
  {
    // Holds three entries, for the bean class, the .ejb file and the Subscriber class, each looked
    // up relative to root.
    _caucho_depend = new Depend[3];
    _caucho_depend[0]
      = new Depend(root.lookup("./ejb/SubscriberBean.class"),
		       1060636409000L,
		       1607L);
    _caucho_depend[0].setRequireSource(true);
    _caucho_depend[1]
      = new Depend(root.lookup("./aiagent.ejb"),
		       1060636203000L,
		       11504L);
    _caucho_depend[1].setRequireSource(true);
    _caucho_depend[2]
      = new Depend(root.lookup("./ejb/Subscriber.class"),
		       1060636399000L,
		       652L);
    _caucho_depend[2].setRequireSource(true);
  }

  public static boolean _caucho_is_modified()
  {
    // A different version id counts as a change before any file is checked.
    if (Version.getVersionId() != -1580669383)
      return true;

    // Returns true at the first dependency that reports a change, so the order of the array does
    // not change the result.
    for (int i = _caucho_depend.length - 1; i >= 0; i--) {
      if (_caucho_depend[i].isModified())
        return true;
    }
    
    return false;
  }

  /**
   * Loads the bean's fields from the database.
   */
  private void _caucho_load()
    throws FinderException
  {
    if (dbg.canWrite())
      dbg.log("load Subscriber[" + new Integer(getId()) + ",xa:" + _ejb_trans.getTransaction() + "]");
    try {
      // Read-only transactions ask the home for a read-only connection; the finally block closes
      // it even when the row is missing.
      Connection conn = _caucho_home.getConnection(_ejb_trans.isReadOnly());
      try {
	String sql = "SELECT format, email, active, noticed, subscribed, token FROM subscriber WHERE id=?";
	// Under row locking, FOR UPDATE keeps the row locked against other writers until the
	// transaction ends.
	if (_ejb_trans.isRowLocking()) {
	  sql += " FOR UPDATE";
	}

	PreparedStatement pstmt = conn.prepareStatement(sql);
	
	// This query selects no id column, so the fields come from columns 1 to 6. The other load
	// overload starts at column 2.
	pstmt.setInt(1, _caucho_id);
	ResultSet rs = pstmt.executeQuery();
	if (rs.next()) {
    _caucho_format = rs.getInt(1);
    _caucho_email = rs.getString(2);
    _caucho_active = rs.getBoolean(3);
    // wasNull is read right after getTimestamp, so it refers to that column; toDate gets both the
    // value and the null flag.
    _caucho_noticed = PersistentUtils.toDate(rs.getTimestamp(4),
    rs.wasNull());
    _caucho_subscribed = PersistentUtils.toDate(rs.getTimestamp(5),
    rs.wasNull());
    _caucho_token = rs.getString(6);
	} else {
	  String primaryKeyString = "Subscriber[" + new Integer(getId()) + "]";

	  // State 1 is below 4, so later getters and setters on this bean throw instead of reloading.
	  _ejb_state = 1;
	  
	  // The ObjectNotFoundException goes into the catch below and through
	  // FinderExceptionWrapper.create, the same path as SQL errors.
	  throw new ObjectNotFoundException("couldn't find: " + primaryKeyString);
	}

	rs.close();
	pstmt.close();
      } finally {
	conn.close();
      }
    } catch (Exception e) {
      throw FinderExceptionWrapper.create(e);
    }

    // State and load time change only after a successful read; a missing row leaves state 1
    // instead.
    _ejb_state = 5;
    _ejb_load_time = Alarm.getCurrentTime();
  }

  /**
   * The caller's row holds id in column 1, then format, email, active, noticed, subscribed and token
   * in columns 2 to 7.
   */
  public void _caucho_load(ResultSet rs)
    throws SQLException
  {
    // Reads the current row without advancing it, so the caller must already have called next. It
    // does not call super.ejbLoad, which is why the finders call _super_ejbLoad right after it.
    if (dbg.canWrite())
      dbg.log("load(query) Subscriber[" + new Integer(getId()) + ",xa:" + _ejb_trans.getTransaction() + "]");

    // Column 1 is the id, which the finder has already matched to this bean, so reading starts at
    // column 2.
    _caucho_format = rs.getInt(2);
    _caucho_email = rs.getString(3);
    _caucho_active = rs.getBoolean(4);
    _caucho_noticed = PersistentUtils.toDate(rs.getTimestamp(5), rs.wasNull());
    _caucho_subscribed = PersistentUtils.toDate(rs.getTimestamp(6), rs.wasNull());
    _caucho_token = rs.getString(7);

    // Once the state is 5, getters skip ejbLoad, and a later finder that returns the same bean
    // leaves its fields alone.
    _ejb_state = 5;
    _ejb_load_time = Alarm.getCurrentTime();
  }

  public void _caucho_persist_init(PersistentHome home)
  {
    _caucho_home = home;
  }

  public void _caucho_remove_callback(Class oldObject, Object key)
    throws RemoveException
  {
    // Only a default case exists, so a removal callback for any class returns without doing
    // anything or throwing.
    switch (_caucho_foreign_classes.get(oldObject)) {
    default:
      break;
    }
  }

  /**
   * Sets the primary key.
   */
  public void _caucho_setPrimaryKey(Object key)
  {
    // A null key gives 0, the same value ejbCreate takes as "no id given". Example: Integer 42
    // gives 42, and a Long of 4294967301 gives 5, because intValue keeps the low 32 bits.
    _caucho_id = key == null ? 0 : ((Number) key).intValue();
  }

  /**
   * Writes the fields back to the database.
   */
  private void _caucho_store()
    throws EJBException
  {
    if (dbg.canWrite())
      dbg.log("store Subscriber[" + new Integer(getId()) + ",xa:" + _ejb_trans.getTransaction() + "]");
    try {
      Connection conn = _caucho_home.getConnection(_ejb_trans.isReadOnly());
      try {
	PreparedStatement pstmt;
	// Every field is written whether or not it changed, and the row is chosen by id. The row count
	// from executeUpdate is not read, so an id with no row raises no exception here.
	pstmt = conn.prepareStatement("UPDATE subscriber SET format=?, email=?, active=?, noticed=?, subscribed=?, token=? WHERE id=?");
	pstmt.setInt(1, _caucho_format);
	// Null strings are bound with setNull and an explicit SQL type, because JDBC has no value to
	// take the type from.
	if (_caucho_email == null)
	  pstmt.setNull(2, Types.VARCHAR);
	else
	  pstmt.setString(2, _caucho_email);
	pstmt.setBoolean(3, _caucho_active);
	// Dates are bound as a Timestamp built from getTime, so the full millisecond value is written.
	Date noticed = _caucho_noticed;
	if (noticed == null)
	  pstmt.setNull(4, Types.TIMESTAMP);
	else
	  pstmt.setTimestamp(4, new Timestamp(noticed.getTime()));
	Date subscribed = _caucho_subscribed;
	if (subscribed == null)
	  pstmt.setNull(5, Types.TIMESTAMP);
	else
	  pstmt.setTimestamp(5, new Timestamp(subscribed.getTime()));
	if (_caucho_token == null)
	  pstmt.setNull(6, Types.VARCHAR);
	else
	  pstmt.setString(6, _caucho_token);

	// The id binds last because it sits in the WHERE clause after the six SET columns.
	pstmt.setInt(7, _caucho_id);

	pstmt.executeUpdate();
	pstmt.close();
      } finally {
	conn.close();
      }
    } catch (Exception e) {
      throw EJBExceptionWrapper.createRuntime(e);
    }
  }

	/**
	 * No body here; the finders and ejbRemove call sync on _ejb_trans, not this method.
	 */
	public abstract void _caucho_sync() throws EJBException, RemoteException;

	/**
	 * Marks the cached fields as needing a reload.
	 */
  public void _caucho_update()
  {
    // Only clean states drop to 4, and the next access reloads them. A modified bean (6) or one
    // being removed (8) keeps its state, so pending changes are not lost to a reload. Example: 5
    // becomes 4, and 6 stays 6.
    if (_ejb_state < 6)
      _ejb_state = 4;
  }

  /**
   * Calls the super ejbLoad()
   */
  public void _super_ejbLoad()
    throws EJBException
  {
    // Lets a finder run the bean's own ejbLoad after _caucho_load(ResultSet), without the SELECT
    // that this class's ejbLoad would issue.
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
    // After activation the cached fields are not trusted, so state 4 makes the next getter or
    // setter reload the row.
    _ejb_state = 4;
  }

  public int ejbCreate(String email, int format)
    throws CreateException
  {
    Connection conn = null;

    // State 5 is set before super.ejbCreate so that any setter it calls passes the state check
    // instead of throwing for a state below 4.
    _ejb_state = 5;
    _ejb_load_time = Alarm.getCurrentTime();
    super.ejbCreate(email, format);
      
    try {
      if (dbg.canWrite())
        dbg.log("create Subscriber[" + new Integer(getId()) + ",xa:" + _ejb_trans.getTransaction() + "]");

      // An id of 0 means none was given, so the INSERT leaves out the id column and reads back the
      // key that the insert produced.
      if (_caucho_id == 0) {
        conn = _caucho_home.getConnection(false);

        PreparedStatement pstmt = null;

        pstmt = conn.prepareStatement("INSERT INTO subscriber (format, email, active, noticed, subscribed, token) VALUES(?, ?, ?, ?, ?, ?)");
        pstmt.setInt(1, _caucho_format);
        if (_caucho_email == null)
	  pstmt.setNull(2, Types.VARCHAR);
        else
	  pstmt.setString(2, _caucho_email);
        pstmt.setBoolean(3, _caucho_active);
        Date noticed = _caucho_noticed;
        if (noticed == null)
	  pstmt.setNull(4, Types.TIMESTAMP);
        else
	  pstmt.setTimestamp(4, new Timestamp(noticed.getTime()));
        Date subscribed = _caucho_subscribed;
        if (subscribed == null)
	  pstmt.setNull(5, Types.TIMESTAMP);
        else
	  pstmt.setTimestamp(5, new Timestamp(subscribed.getTime()));
        if (_caucho_token == null)
	  pstmt.setNull(6, Types.VARCHAR);
        else
	  pstmt.setString(6, _caucho_token);

        pstmt.executeUpdate();

        // A negative result means no generated key came back. Example: 17 sets the id to 17, while
        // -1 falls back to SELECT MAX(id).
        long key = PersistentUtils.getGeneratedKey(pstmt);

        pstmt.close();

        // The cast keeps the low 32 bits of the long key.
        if (key >= 0)
          _caucho_id = (int) key;
        else {
          pstmt = conn.prepareStatement("SELECT MAX(id) FROM subscriber");
          ResultSet rs = pstmt.executeQuery();

          // If MAX returns NULL, getInt gives 0, so the id stays 0.
          if (rs.next())
            _caucho_id = rs.getInt(1);

          rs.close();
          pstmt.close();
        }
      } else {
        // A nonzero id is inserted as given; if the table rejects a duplicate, the SQLException
        // comes out as a CreateExceptionWrapper.
        conn = _caucho_home.getConnection(false);

        PreparedStatement pstmt = null;

        pstmt = conn.prepareStatement("INSERT INTO subscriber (id, format, email, active, noticed, subscribed, token) VALUES(?, ?, ?, ?, ?, ?, ?)");
        pstmt.setInt(1, _caucho_id);
        pstmt.setInt(2, _caucho_format);
        if (_caucho_email == null)
	  pstmt.setNull(3, Types.VARCHAR);
        else
	  pstmt.setString(3, _caucho_email);
        pstmt.setBoolean(4, _caucho_active);
        Date noticed = _caucho_noticed;
        if (noticed == null)
	  pstmt.setNull(5, Types.TIMESTAMP);
        else
	  pstmt.setTimestamp(5, new Timestamp(noticed.getTime()));
        Date subscribed = _caucho_subscribed;
        if (subscribed == null)
	  pstmt.setNull(6, Types.TIMESTAMP);
        else
	  pstmt.setTimestamp(6, new Timestamp(subscribed.getTime()));
        if (_caucho_token == null)
	  pstmt.setNull(7, Types.VARCHAR);
        else
	  pstmt.setString(7, _caucho_token);

        pstmt.executeUpdate();

        pstmt.close();
      }
    } catch (RuntimeException e) {
      // State 1 makes later getters and setters throw, since no row may have been written.
      _ejb_state = 1;

      throw e;
    } catch (Exception e) {
      _ejb_state = 1;
      
      // Checked failures become a CreateExceptionWrapper, while runtime ones are rethrown
      // unchanged above.
      throw new CreateExceptionWrapper(e);
    } finally {
      // A failure to close is only logged, so it cannot replace the return value or the exception
      // already in flight.
      try {
        if (conn != null)
	  conn.close();
      } catch (SQLException e) {
        dbg.log(e);
      }
    }
    // Returns the id now held in _caucho_id, whether it was given, generated or taken from
    // MAX(id).
    return getId();
  }

  public Collection ejbFindAll()
    throws FinderException
  {
    _ejb_trans.sync();
    
    ArrayList results = new ArrayList();
    try {
      Connection conn = _caucho_home.getConnection(_ejb_trans.isReadOnly());
      try {
	// The id comes first and the fields follow it, which is the column layout
	// _caucho_load(ResultSet) reads.
	String sql = "SELECT id, format, email, active, noticed, subscribed, token FROM subscriber o";
	if (_ejb_trans.isRowLocking()) {
	  sql += " FOR UPDATE";
	}

	PreparedStatement pstmt = conn.prepareStatement(sql);
	
	ResultSet rs = pstmt.executeQuery();
	
	while (rs.next()) {
    // A NULL id column gives null, and that row is skipped; id 12 gives Integer 12.
    Integer key = PersistentUtils.toInteger(rs.getInt(1), rs.wasNull());
	  if (key != null) {
	    EntityObject remote = (EntityObject) _caucho_home.findKnownObjectByPrimaryKey(key);
	    SubscriberBean__QPersist bean = (SubscriberBean__QPersist) remote._caucho_getBean(false);

	    // Beans in state 5 or higher keep their cached values, so an uncommitted change (6) is not
	    // overwritten by this row. Only beans below 5, such as a fresh one at 4, are filled from
	    // it.
	    if (bean._ejb_state < 5) {
	      bean._caucho_load(rs);
	      bean._super_ejbLoad();
	    }

	    // The list holds entity objects, not beans; an empty table gives an empty list, not an
	    // exception.
	    results.add(remote);
	  }
	}
	
	rs.close();
	pstmt.close();
	
	return results;
      } finally {
	conn.close();
      }
    } catch (RuntimeException e) {
      // Runtime exceptions pass through unchanged, and checked ones become finder exceptions.
      throw e;
    } catch (Exception e) {
      throw FinderExceptionWrapper.create(e);
    }
  }

  public Subscriber ejbFindByEmail(String pos0)
    throws FinderException
  {
    _ejb_trans.sync();
    try {
      Connection conn = _caucho_home.getConnection(_ejb_trans.isReadOnly());
      Subscriber result;
      try {
        String sql = "SELECT id, format, email, active, noticed, subscribed, token FROM subscriber o WHERE (email = ?)";
        if (_ejb_trans.isRowLocking()) {
          sql += " FOR UPDATE";
        }
        PreparedStatement pstmt = conn.prepareStatement(sql);
        // A null email binds SQL NULL, and email = NULL matches no row, so a null argument ends in
        // ObjectNotFoundException.
        if (pos0 == null)
          pstmt.setNull(1, Types.VARCHAR);
        else
          pstmt.setString(1, pos0);
        
        ResultSet rs = pstmt.executeQuery();
        
        // No matching row is an ObjectNotFoundException, unlike the collection finders, which
        // return an empty list.
        if (! rs.next()) {
          rs.close();
          pstmt.close();
          throw new ObjectNotFoundException("no matching object selected.");
        }

        Integer key = PersistentUtils.toInteger(rs.getInt(1), rs.wasNull());
        result = (Subscriber) _caucho_home.findKnownObjectByPrimaryKey(key);
        SubscriberBean__QPersist bean = (SubscriberBean__QPersist) ((EntityObject) result)._caucho_getBean(false);

        if (bean._ejb_state < 5) {
          bean._caucho_load(rs);
          bean._super_ejbLoad();
        }

        // A second matching row makes the call fail even though the first bean has already been
        // loaded; for example, two rows with the same email throw FinderException.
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

      // The result is returned only after the finally block has closed the connection.
      return result;
    } catch (RuntimeException e) {
      throw e;
    } catch (Exception e) {
      throw FinderExceptionWrapper.create(e);
    }
  }

  /**
   * Does not query the database; the key is returned as given, so a key with no row fails only at
   * the bean's first load.
   */
  public int ejbFindByPrimaryKey(int pos0)
  {
    return pos0;
  }

  public Collection ejbFindForAnnounce(Date pos0)
    throws FinderException
  {
    _ejb_trans.sync();
    
    ArrayList results = new ArrayList();
    try {
      Connection conn = _caucho_home.getConnection(_ejb_trans.isReadOnly());
      try {
        // Selects active subscribers whose noticed time is before the argument, and a NULL noticed
        // never matches. Example: an argument of 10:00 matches noticed 09:59 but not 10:00.
        String sql = "SELECT id, format, email, active, noticed, subscribed, token FROM subscriber o WHERE ((noticed < ?) AND (active = 1))";
        if (_ejb_trans.isRowLocking()) {
          sql += " FOR UPDATE";
        }
        PreparedStatement pstmt = conn.prepareStatement(sql);
        // A null date binds NULL, so the comparison is never true and the list comes back empty.
        if (pos0 == null)
          pstmt.setNull(1, Types.TIMESTAMP);
        else
          pstmt.setTimestamp(1, new Timestamp(pos0.getTime()));
        
        ResultSet rs = pstmt.executeQuery();
        
        while (rs.next()) {
          Integer key = PersistentUtils.toInteger(rs.getInt(1), rs.wasNull());
          if (key != null) {
            EntityObject remote = (EntityObject) _caucho_home.findKnownObjectByPrimaryKey(key);
            SubscriberBean__QPersist bean = (SubscriberBean__QPersist) remote._caucho_getBean(false);
            
            if (bean._ejb_state < 5) {
              bean._caucho_load(rs);
              bean._super_ejbLoad();
            }
            
            results.add(remote);
          }
        }
	
	rs.close();
	pstmt.close();
	
	return results;
      } finally {
	conn.close();
      }
    } catch (RuntimeException e) {
      throw e;
    } catch (Exception e) {
      throw FinderExceptionWrapper.create(e);
    }
  }

  /**
   * Getters and setters call this at state 4; a missing row sets state 1 in _caucho_load and comes
   * out of here as an exception.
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

  public void ejbRemove()
    throws RemoveException
  {
    // The bean's own ejbRemove runs first, so a RemoveException from it stops the removal before
    // the home or the row is touched.
    super.ejbRemove();
    // getId is read before the state changes, so the bean must be at state 4 or above on entry.
    _caucho_home.remove(new Integer(getId()));
    _ejb_state = 8;

    _ejb_trans.sync();
    Connection conn = null;
    try {
      conn = _caucho_home.getConnection(_ejb_trans.isReadOnly());

      PreparedStatement pstmt = conn.prepareStatement("DELETE FROM subscriber WHERE id=?");
      
      pstmt.setInt(1, _caucho_id);
      pstmt.executeUpdate();
      pstmt.close();
    } catch (Exception e) {
      dbg.log(e);
      throw EJBExceptionWrapper.createRuntime(e);
    } finally {
      // State 0 is set whether or not the DELETE worked, so any later getter or setter throws.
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
    // Only state 6 is written. The state goes back to 5 first, so a second ejbStore with no new
    // changes does nothing.
    if (_ejb_state != 6)
      return;
    else
      _ejb_state = 5;
      
    try {
      // The bean's own ejbStore runs before the UPDATE, so any field values it sets are included
      // in the write.
      super.ejbStore();
    } catch (Exception e) {
      throw EJBExceptionWrapper.createRuntime(e);
    }

    _caucho_home.updateView(new Integer(getId()));

    _caucho_store();
  }

  /**
   * Gets the active
   */
  public boolean getActive()
  {
    // State 4 triggers a full reload first, and states below 4, such as 0 after removal or 1 after
    // a failed create, throw. Example: after ejbActivate sets 4, the first getActive issues the
    // SELECT and leaves state 5.
    if (_ejb_state == 4)
      ejbLoad();
    else if (_ejb_state < 4)
      throw EntityServer.createGetStateException(_ejb_state); 

    return _caucho_active;
  }

  /**
   * Gets the email
   */
  public String getEmail()
  {
    // Uses the same state checks as getActive; an email that was NULL in the row is returned as
    // null.
    if (_ejb_state == 4)
      ejbLoad();
    else if (_ejb_state < 4)
      throw EntityServer.createGetStateException(_ejb_state); 

    return _caucho_email;
  }

  /**
   * Gets the format
   */
  public int getFormat()
  {
    if (_ejb_state == 4)
      ejbLoad();
    else if (_ejb_state < 4)
      throw EntityServer.createGetStateException(_ejb_state); 

    return _caucho_format;
  }

  /**
   * Gets the id
   */
  public int getId()
  {
    // getId never reloads, since the key is always in memory; it only needs a state of 4 or more.
    if (_ejb_state < 4)
      throw EntityServer.createGetStateException(_ejb_state); 

    return _caucho_id;
  }

  /**
   * Gets the noticed
   */
  public Date getNoticed()
  {
    if (_ejb_state == 4)
      ejbLoad();
    else if (_ejb_state < 4)
      throw EntityServer.createGetStateException(_ejb_state); 

    return _caucho_noticed;
  }

  /**
   * Gets the subscribed
   */
  public Date getSubscribed()
  {
    if (_ejb_state == 4)
      ejbLoad();
    else if (_ejb_state < 4)
      throw EntityServer.createGetStateException(_ejb_state); 

    return _caucho_subscribed;
  }

  /**
   * Gets the token
   */
  public String getToken()
  {
    if (_ejb_state == 4)
      ejbLoad();
    else if (_ejb_state < 4)
      throw EntityServer.createGetStateException(_ejb_state); 

    return _caucho_token;
  }

  /**
   * Sets the active
   */
  public void setActive(boolean newActive)
  {
    // A setter at state 4 reloads first, so the other fields are current before this one changes
    // and the later UPDATE writes them all.
    if (_ejb_state == 4)
      ejbLoad();
    else if (_ejb_state < 4)
      throw EntityServer.createSetStateException(_ejb_state);

    _caucho_active = newActive;
    // State 5 becomes 6 so that ejbStore will write the row, while 6 and 8 are left as they are.
    if (_ejb_state < 6)
      _ejb_state = 6;
  }

  /**
   * Sets the email
   */
  public void setEmail(String newEmail)
  {
    if (_ejb_state == 4)
      ejbLoad();
    else if (_ejb_state < 4)
      throw EntityServer.createSetStateException(_ejb_state);

    // setEmail(null) is written as SQL NULL at the next ejbStore.
    _caucho_email = newEmail;
    if (_ejb_state < 6)
      _ejb_state = 6;
  }

  /**
   * Sets the format
   */
  public void setFormat(int newFormat)
  {
    if (_ejb_state == 4)
      ejbLoad();
    else if (_ejb_state < 4)
      throw EntityServer.createSetStateException(_ejb_state);

    _caucho_format = newFormat;
    if (_ejb_state < 6)
      _ejb_state = 6;
  }

  /**
   * Sets the noticed
   */
  public void setNoticed(Date newNoticed)
  {
    if (_ejb_state == 4)
      ejbLoad();
    else if (_ejb_state < 4)
      throw EntityServer.createSetStateException(_ejb_state);

    // The Date object is kept as passed, so later changes to that same object show up in the next
    // store.
    _caucho_noticed = newNoticed;
    if (_ejb_state < 6)
      _ejb_state = 6;
  }

  /**
   * Sets the subscribed
   */
  public void setSubscribed(Date newSubscribed)
  {
    if (_ejb_state == 4)
      ejbLoad();
    else if (_ejb_state < 4)
      throw EntityServer.createSetStateException(_ejb_state);

    _caucho_subscribed = newSubscribed;
    if (_ejb_state < 6)
      _ejb_state = 6;
  }

  /**
   * Sets the token
   */
  public void setToken(String newToken)
  {
    if (_ejb_state == 4)
      ejbLoad();
    else if (_ejb_state < 4)
      throw EntityServer.createSetStateException(_ejb_state);

    _caucho_token = newToken;
    if (_ejb_state < 6)
      _ejb_state = 6;
  }

}
