/*
 * Maps a Brain entity bean onto the brain table, keeping the column values in private fields that
 * the getters and setters read and write. A byte state drives the cycle: activation or
 * _caucho_update sets 4, a getter or setter at 4 reloads the row through ejbLoad, a load sets 5,
 * setters raise it to 6, and ejbStore writes the row back only at 6. ejbCreate inserts a row and
 * obtains its id, ejbRemove deletes it, and the three finders run joined SELECTs that resolve
 * entity objects and also fill any bean not yet loaded from the same row. _caucho_persist_init
 * must supply the home before any database call, and _caucho_init must run before
 * _caucho_is_modified.
 */
package _ejb.ejb;

import com.caucho.ejb.CreateExceptionWrapper;
import com.caucho.ejb.EJBExceptionWrapper;
import com.caucho.ejb.EntityObject;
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

import ejb.Brain;
import ejb.BrainBean;
import ejb.Specialty;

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

abstract public class BrainBean__QPersist extends BrainBean
  implements PersistentObject, TransactionObject
{
  /**
   * Shared debug log; callers test canWrite first so the message strings are only built when
   * logging is on.
   */
  private static WriteStream dbg = LogStream.open("/caucho.com/persist/bean");
  
  // lifecycle state: 4 = needs load, 5 = loaded, 6 = modified and awaiting store
  public byte _ejb_state = 2;
  /**
   * Set to Alarm.getCurrentTime() after each load from a single-row query or finder row, and on
   * create.
   */
  protected long _ejb_load_time = 0;
  protected byte _ejb_flags = 0;

  /**
   * Current transaction; it supplies the read-only flag for connections and the row-locking choice
   * that appends FOR UPDATE, and it is synced before finders and deletes.
   */
  protected TransactionContext _ejb_trans;

  protected QEntityContext _ejb_context;

// attributes

  private String _caucho_name;
  private String _caucho_file;
  private int _caucho_id;
  private Date _caucho_created;
  private String _caucho_description;
  private String _caucho_author;
  private Date _caucho_updated;
  private boolean _caucho_visible;

// dependent

  private int _caucho_specialty;
/**
 * Cached Specialty for _caucho_specialty; it is reset to null on each load and by setSpecialty,
 * and getSpecialty fills it on demand.
 */
private Specialty _caucho_specialty__obj;

// internals

  private static IntMap _caucho_foreign_classes;
  private PersistentHome _caucho_home;

  /**
   * Files checked by _caucho_is_modified; the array stays null until _caucho_init fills it.
   */
  private static Depend []_caucho_depend;

  static {
    // Registers Specialty under index 0, which _caucho_remove_callback uses to choose
    // _caucho_clearForeign_0; specialtyClass is looked up once and then reused.
    _caucho_foreign_classes = new IntMap();
    _caucho_foreign_classes.put(BrainBean__QPersist.specialtyClass != null ? BrainBean__QPersist.specialtyClass : (BrainBean__QPersist.specialtyClass = classForName("ejb.Specialty")),
    0);
  }

  abstract public void _caucho_afterCompletion(boolean success)
    throws EJBException;
  
  abstract public void _caucho_beforeCompletion(boolean readOnly)
    throws EJBException;
  
// foreign key lookups
/** 
 * Clears the foreign key when the foreign bean is deleted.
 */
private void _caucho_clearForeign_0(Object value)
  throws RemoveException
{
  // Receives the removed Specialty's primary key; a null key means there are no referencing rows
  // to clear.
  if (value == null)
    return;

  int id = value == null ? 0 : ((Number) value).intValue();
  Connection conn = null;
  
  try {
    String sql = "SELECT id FROM brain WHERE specialty=?";
    // Row locking adds FOR UPDATE so the matching rows stay locked for the rest of the
    // transaction.
    if (_ejb_trans.isRowLocking())
      sql = sql + " FOR UPDATE";
    conn = _caucho_home.getConnection(_ejb_trans.isReadOnly());
    PreparedStatement pstmt = conn.prepareStatement(sql);
    pstmt.setInt(1, id);
    ResultSet rs = pstmt.executeQuery();
    ArrayList<Object> keys = new ArrayList<Object>();
    
    while (rs.next())
      keys.add(PersistentUtils.toInteger(rs.getInt(1), rs.wasNull()));
    
    rs.close();
    pstmt.close();
    // The keys are collected and the connection is closed before any bean is touched; nulling conn
    // stops the finally block from closing it a second time.
    conn.close();

    conn = null;

    int length = keys.size();
    for (int i = length - 1; i >= 0; i--) {
      Object primaryKey = keys.get(i);
      try {
        // Each referencing Brain is cleared through its own bean's setSpecialty(null), which sets
        // the specialty id to 0 and marks that bean 6, so the change is written by that bean's
        // ejbStore rather than here.
        Brain bean = (Brain) _caucho_home.findByPrimaryKey(primaryKey);
        if (bean != null) {
          BrainBean beanBean = (BrainBean)  ((EntityObject) bean)._caucho_getBean();
          beanBean.setSpecialty((Specialty) null);
        }
      } catch (Exception e) {
        // Any failure while clearing one bean stops the loop and is rethrown as a RemoveException;
        // beans cleared before it keep their change.
        throw RemoveExceptionWrapper.create(e);
      }
    }
  } catch (SQLException sqlExn) {
    throw RemoveExceptionWrapper.create(sqlExn);
  } finally {
    try {
      if (conn != null)
        conn.close();
    } catch (SQLException e) {
      dbg.log(e);
    }
  }
}

  

  public void _caucho_find()
    throws FinderException
  {
    // Reads the row into the fields first, so BrainBean's own ejbLoad sees the fresh values.
    _caucho_load();

    try {
      super.ejbLoad();
    } catch (Exception e) {
      throw EJBExceptionWrapper.create(e);
    }
  }

  public static void _caucho_init(Path pwd)
  {
    // Each Depend takes a path, a recorded time and a length, and setRequireSource makes the
    // source file part of the check.
    _caucho_depend = new Depend[3];
    _caucho_depend[0] = new Depend(pwd.lookup("./ejb/BrainBean.class"), 1060636410000L, 2428);
    _caucho_depend[0].setRequireSource(true);

    _caucho_depend[1] = new Depend(pwd.lookup("./aiagent.ejb"), 1060636203000L, 11504);
    _caucho_depend[1].setRequireSource(true);

    _caucho_depend[2] = new Depend(pwd.lookup("./ejb/Brain.class"), 1060636399000L, 756);
    _caucho_depend[2].setRequireSource(true);

  }

  public static boolean _caucho_is_modified()
  {
    // A runtime version id that differs from the built-in constant counts as modified, without
    // looking at the files.
    if (Version.getVersionId() != -1580669383)
      return true;
    
    for (int i = _caucho_depend.length - 1; i >= 0; i--) {
      if (_caucho_depend[i].isModified()) {
        return true;
      }
    }

    return false;
  }

  private void _caucho_load()
    throws FinderException
  {
    if (dbg.canWrite())
      dbg.log("load Brain[" + new Integer(getId()) + ",xa:" + _ejb_trans.getTransaction() + "]");

    try {
      Connection conn = _caucho_home.getConnection(_ejb_trans.isReadOnly());
      try {
        String sql = "SELECT name, file, created, description, author, updated, visible, specialty FROM brain WHERE id=?";
        if (_ejb_trans.isRowLocking())
          sql += " FOR UPDATE";
        PreparedStatement pstmt = conn.prepareStatement(sql);
        pstmt.setInt(1, _caucho_id);
        ResultSet rs = pstmt.executeQuery();
        // Columns 1 to 8 follow the SELECT list; column 1 is name here, unlike the finder rows
        // where column 1 is the id.
        if (rs.next()) {
          _caucho_name = rs.getString(1);
          _caucho_file = rs.getString(2);
          // wasNull is read right after getTimestamp, so a NULL created column becomes whatever
          // toDate returns for a null flag.
          _caucho_created = PersistentUtils.toDate(rs.getTimestamp(3), rs.wasNull());
          _caucho_description = rs.getString(4);
          _caucho_author = rs.getString(5);
          _caucho_updated = PersistentUtils.toDate(rs.getTimestamp(6), rs.wasNull());
          _caucho_visible = rs.getBoolean(7);
          _caucho_specialty = rs.getInt(8);
          _caucho_specialty__obj = null;
          rs.close();
          pstmt.close();
        }
        else {
          String key = "Brain[" + new Integer(getId()) + "]";
          // State 1 marks the bean as having no row; the ObjectNotFoundException is caught below
          // and passed through FinderExceptionWrapper.create.
          _ejb_state = 1;
          throw new ObjectNotFoundException("couldn't find: " + key);
        }
      } finally {
        // The connection is closed on both success and failure; the statement is closed only on
        // the found path.
        conn.close();
      } 
    } catch (Exception e) {
      throw FinderExceptionWrapper.create(e);
    }

    // Reached only after a row was read, so state 5 always means the fields match the database as
    // of _ejb_load_time.
    _ejb_state = 5;
    _ejb_load_time = Alarm.getCurrentTime();
  }

  public void _caucho_load(ResultSet rs)
    throws SQLException
  {
    if (dbg.canWrite())
      dbg.log("load(query) Brain[" + new Integer(getId()) + ",xa:" + _ejb_trans.getTransaction() + "]");

    // Indexes start at 2 because each finder SELECT puts o.id in column 1; for example o.name is
    // column 2 and o.specialty is column 9.
    _caucho_name = rs.getString(2);
    _caucho_file = rs.getString(3);
    _caucho_created = PersistentUtils.toDate(rs.getTimestamp(4), rs.wasNull());
    _caucho_description = rs.getString(5);
    _caucho_author = rs.getString(6);
    _caucho_updated = PersistentUtils.toDate(rs.getTimestamp(7), rs.wasNull());
    _caucho_visible = rs.getBoolean(8);
    _caucho_specialty = rs.getInt(9);
    _caucho_specialty__obj = null;

    _ejb_state = 5;
    _ejb_load_time = Alarm.getCurrentTime();
  }

  private PersistentHome _pm_specialty;
  
  public void _caucho_persist_init(PersistentHome home)
  {
    _caucho_home = home;
    // The Specialty home is kept for getSpecialty's lazy lookup by id.
    _pm_specialty = home.getHome("Specialty");
  }

  /**
   * Called to clean the foreign keys when a foreign object is removed
   */
  public void _caucho_remove_callback(Class foreignClass, Object primaryKey)
    throws RemoveException
  {
      // Specialty maps to case 0; any other value falls through to the default and does nothing.
      switch (_caucho_foreign_classes.get(foreignClass)) {
        case 0:
          _caucho_clearForeign_0(primaryKey);
          break;
        default:
          break;

    }
  }

  public void _caucho_setPrimaryKey(Object key)
  {
    // Any Number is accepted, so an Integer 42 or a Long 42 both give id 42; null gives 0, which
    // ejbCreate treats as a request for a database-generated id.
    _caucho_id = key == null ? 0 : ((Number) key).intValue();
  }

  private void _caucho_store()
    throws EJBException
  {
    if (dbg.canWrite())
      dbg.log("store Brain[" + new Integer(getId()) + ",xa:" + _ejb_trans.getTransaction() + "]");

    try {
      Connection conn = _caucho_home.getConnection(_ejb_trans.isReadOnly());
      try {
        // Every column is written on each store, whether or not its setter was called; id is bound
        // last for the WHERE clause.
        PreparedStatement pstmt = conn.prepareStatement("UPDATE brain SET name=?, file=?, created=?, description=?, author=?, updated=?, visible=?, specialty=? WHERE id=?");
        
        if (_caucho_name == null)
          pstmt.setNull(1, Types.VARCHAR);
        else
          pstmt.setString(1, _caucho_name);
          
        if (_caucho_file == null)
          pstmt.setNull(2, Types.VARCHAR);
        else
          pstmt.setString(2, _caucho_file);
          
        // Dates are sent as Timestamps built from getTime(), so the millisecond value is kept; a
        // null Date becomes SQL NULL.
        Date created = _caucho_created;
        if (created == null)
          pstmt.setNull(3, Types.TIMESTAMP);
        else
          pstmt.setTimestamp(3, new Timestamp(created.getTime()));
          
        if (_caucho_description == null)
          pstmt.setNull(4, Types.VARCHAR);
        else
          pstmt.setString(4, _caucho_description);
          
        if (_caucho_author == null)
          pstmt.setNull(5, Types.VARCHAR);
        else
          pstmt.setString(5, _caucho_author);
          
        Date updated = _caucho_updated;
        if (updated == null)
          pstmt.setNull(6, Types.TIMESTAMP);
        else
          pstmt.setTimestamp(6, new Timestamp(updated.getTime()));
          
          pstmt.setBoolean(7, _caucho_visible);
          // The specialty goes in as a plain int, so no specialty is stored as 0 rather than NULL.
          pstmt.setInt(8, _caucho_specialty);
        pstmt.setInt(9, _caucho_id);
        pstmt.executeUpdate();
        pstmt.close();
      } finally {
        conn.close();
      }
    } catch (Exception e) {
      throw EJBExceptionWrapper.createRuntime(e);
    }
  }
  
  abstract public void _caucho_sync()
    throws EJBException, RemoteException;
  
  public void _caucho_update()
  {
    // Beans at 6 keep their unsaved changes instead of being reloaded; anything below 6, including
    // 5, becomes 4 and reloads on the next getter or setter.
    if (_ejb_state < 6) {
      _ejb_state = 4;
    }
  }

  /**
   * Lets the finders run BrainBean's ejbLoad on a bean filled from a result set, without reloading
   * the row.
   */
  public void _super_ejbLoad() throws EJBException
  {
    try {
      super.ejbLoad();
    } catch (Exception e) {
      throw EJBExceptionWrapper.createRuntime(e);
    }
  }

  /**
   * Turns a missing class into NoClassDefFoundError, because the static initializer that calls it
   * cannot throw checked exceptions.
   */
  static Class classForName(String name)
  {
    try {
      return Class.forName(name);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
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

    // Set after BrainBean's activation, so the first field access on the activated bean reloads
    // its row.
    _ejb_state = 4;
  }

//
// creation
//

  public int ejbCreate(Specialty specialty, String name, String file, String description)
    throws CreateException
  {
    Connection conn = null;

    // State 5 is set before BrainBean's ejbCreate, so any setter it calls passes the state check
    // instead of throwing, and leaves the bean at 6.
    _ejb_state = 5;
    _ejb_load_time = Alarm.getCurrentTime();

    super.ejbCreate(specialty, name, file, description);

    try {
      if (dbg.canWrite())
        dbg.log("create Brain[" + new Integer(getId()) + ",xa:" + _ejb_trans.getTransaction() + "]");

      // An id of 0 means none was set during creation, so the insert leaves out id and lets the
      // database assign it.
      if (_caucho_id == 0) {
        conn = _caucho_home.getConnection(false);
        PreparedStatement pstmt = conn.prepareStatement("INSERT INTO brain (name, file, created, description, author, updated, visible, specialty) VALUES(?, ?, ?, ?, ?, ?, ?, ?)");
        
        if (_caucho_name == null)
          pstmt.setNull(1, Types.VARCHAR);
        else
          pstmt.setString(1, _caucho_name);
          
        if (_caucho_file == null)
          pstmt.setNull(2, Types.VARCHAR);
        else
          pstmt.setString(2, _caucho_file);
          
        Date created = _caucho_created;
        if (created == null)
          pstmt.setNull(3, Types.TIMESTAMP);
        else
          pstmt.setTimestamp(3, new Timestamp(created.getTime()));
          
        if (_caucho_description == null)
          pstmt.setNull(4, Types.VARCHAR);
        else
          pstmt.setString(4, _caucho_description);
          
        if (_caucho_author == null)
          pstmt.setNull(5, Types.VARCHAR);
        else
          pstmt.setString(5, _caucho_author);
          
        Date updated = _caucho_updated;
        if (updated == null)
          pstmt.setNull(6, Types.TIMESTAMP);
        else
          pstmt.setTimestamp(6, new Timestamp(updated.getTime()));
          
          pstmt.setBoolean(7, _caucho_visible);
          pstmt.setInt(8, _caucho_specialty);
        pstmt.executeUpdate();

        long key = PersistentUtils.getGeneratedKey(pstmt);
        pstmt.close();

        // A non-negative generated key is taken as the id, for example 17 gives _caucho_id 17;
        // otherwise SELECT MAX(id) reads back the highest id in the table.
        if (key >= 0)
          _caucho_id = (int) key;
        else {
          PreparedStatement pstmt2 = conn.prepareStatement("SELECT MAX(id) FROM brain");
          ResultSet rs2 = pstmt2.executeQuery();
          if (rs2.next())
            _caucho_id = rs2.getInt(1);
          rs2.close();
          pstmt2.close();
        }
      } else {
        conn = _caucho_home.getConnection(false);
        PreparedStatement pstmt = conn.prepareStatement("INSERT INTO brain (name, file, id, created, description, author, updated, visible, specialty) VALUES(?, ?, ?, ?, ?, ?, ?, ?, ?)");
        
        if (_caucho_name == null)
          pstmt.setNull(1, Types.VARCHAR);
        else
          pstmt.setString(1, _caucho_name);
          
        if (_caucho_file == null)
          pstmt.setNull(2, Types.VARCHAR);
        else
          pstmt.setString(2, _caucho_file);
          
        // Here the id set during creation is inserted explicitly as the third column, between file
        // and created.
        pstmt.setInt(3, _caucho_id);
        Date created = _caucho_created;
        if (created == null)
          pstmt.setNull(4, Types.TIMESTAMP);
        else
          pstmt.setTimestamp(4, new Timestamp(created.getTime()));
          
        if (_caucho_description == null)
          pstmt.setNull(5, Types.VARCHAR);
        else
          pstmt.setString(5, _caucho_description);
          
        if (_caucho_author == null)
          pstmt.setNull(6, Types.VARCHAR);
        else
          pstmt.setString(6, _caucho_author);
          
        Date updated = _caucho_updated;
        if (updated == null)
          pstmt.setNull(7, Types.TIMESTAMP);
        else
          pstmt.setTimestamp(7, new Timestamp(updated.getTime()));
          
          pstmt.setBoolean(8, _caucho_visible);
          pstmt.setInt(9, _caucho_specialty);
        pstmt.executeUpdate();
        pstmt.close();
      }
    } catch (RuntimeException e) {
      // Any failure leaves the bean at state 1; checked exceptions become a
      // CreateExceptionWrapper, while runtime exceptions pass through unchanged.
      _ejb_state = 1;
      throw e;
    } catch (Exception e) {
      _ejb_state = 1;
      CreateException ce = new CreateExceptionWrapper(e);

      throw ce;
    } finally {
      try {
        if (conn != null)
          conn.close();
      } catch (SQLException e) {
        dbg.log(e);
      }
    }
    
    // Returns the id now in _caucho_id, whether it came from the caller, the generated key or
    // MAX(id).
    return getId();
  }

// finder all
  public Collection ejbFindAll()
    throws FinderException
  {
    _ejb_trans.sync();

    ArrayList<Object> primaryKeys = new ArrayList<Object>();

    try {
      Connection conn = _caucho_home.getConnection(_ejb_trans.isReadOnly());
      try {
        // The inner join on specialty drops any brain whose specialty id has no matching specialty
        // row, and sorts by specialty name and then brain name.
        String sql = "SELECT o.id, o.name, o.file, o.created, o.description, o.author, o.updated, o.visible, o.specialty FROM brain o, specialty caucho0 WHERE o.specialty = caucho0.id ORDER BY caucho0.name, o.name";

        if (_ejb_trans.isRowLocking())
          sql += " FOR UPDATE";
        PreparedStatement pstmt = conn.prepareStatement(sql);
        ResultSet rs = pstmt.executeQuery();
        while (rs.next()) {

          Object primaryKey;
          primaryKey = PersistentUtils.toInteger(rs.getInt(1), rs.wasNull());

          if (primaryKey != null) {
            // The id is resolved to the home's entity object; the collection returned holds these
            // objects, not raw keys.
            EntityObject ptr = (EntityObject) _caucho_home.findKnownObjectByPrimaryKey(primaryKey);
            BrainBean__QPersist bean = (BrainBean__QPersist) ptr._caucho_getBean(false);
            
            // Only beans below 5 are filled from this row; beans already loaded or holding unsaved
            // changes keep their in-memory values.
            if (bean._ejb_state < 5) {
              bean._caucho_load(rs);
              bean._super_ejbLoad();
            }
            
            primaryKeys.add(ptr);
          }
        }
        
        rs.close();
        pstmt.close();

        return primaryKeys;
      } finally {
        conn.close();
      }
    } catch (RuntimeException e) {
      throw e;
    } catch (Exception e) {
      throw FinderExceptionWrapper.create(e);
    }
  }


// finder primary-key
  public int ejbFindByPrimaryKey(int key)
  {
    // Returns the key unchanged without a query; a missing row shows up only when the bean is
    // first loaded and _caucho_load throws ObjectNotFoundException.
    return key;
  }

// finder visible
  public Collection ejbFindVisible()
    throws FinderException
  {
    _ejb_trans.sync();

    ArrayList<Object> primaryKeys = new ArrayList<Object>();

    try {
      Connection conn = _caucho_home.getConnection(_ejb_trans.isReadOnly());
      try {
        // Same query as ejbFindAll, limited to rows whose visible column is 1.
        String sql = "SELECT o.id, o.name, o.file, o.created, o.description, o.author, o.updated, o.visible, o.specialty FROM brain o, specialty caucho0 WHERE (o.visible = 1) AND o.specialty = caucho0.id ORDER BY caucho0.name, o.name";

        if (_ejb_trans.isRowLocking())
          sql += " FOR UPDATE";
        PreparedStatement pstmt = conn.prepareStatement(sql);
        ResultSet rs = pstmt.executeQuery();
        while (rs.next()) {

          Object primaryKey;
          primaryKey = PersistentUtils.toInteger(rs.getInt(1), rs.wasNull());

          if (primaryKey != null) {
            EntityObject ptr = (EntityObject) _caucho_home.findKnownObjectByPrimaryKey(primaryKey);
            BrainBean__QPersist bean = (BrainBean__QPersist) ptr._caucho_getBean(false);
            
            if (bean._ejb_state < 5) {
              bean._caucho_load(rs);
              bean._super_ejbLoad();
            }
            
            primaryKeys.add(ptr);
          }
        }
        
        rs.close();
        pstmt.close();

        return primaryKeys;
      } finally {
        conn.close();
      }
    } catch (RuntimeException e) {
      throw e;
    } catch (Exception e) {
      throw FinderExceptionWrapper.create(e);
    }
  }


// finder visible-like
  public Collection ejbFindVisibleLike(String name)
    throws FinderException
  {
    _ejb_trans.sync();

    ArrayList<Object> primaryKeys = new ArrayList<Object>();

    try {
      Connection conn = _caucho_home.getConnection(_ejb_trans.isReadOnly());
      try {
        // The one name value is bound to both placeholders, so the caller supplies any wildcards;
        // for example "%chess%" matches either the name or the description. A null name binds SQL
        // NULL, which LIKE never matches.
        String sql = "SELECT o.id, o.name, o.file, o.created, o.description, o.author, o.updated, o.visible, o.specialty FROM brain o, specialty caucho0 WHERE ((o.visible = 1) AND (o.name LIKE ? OR o.description LIKE ?)) AND o.specialty = caucho0.id ORDER BY caucho0.name, o.name";

        if (_ejb_trans.isRowLocking())
          sql += " FOR UPDATE";
        PreparedStatement pstmt = conn.prepareStatement(sql);
        
        if (name == null)
          pstmt.setNull(1, Types.VARCHAR);
        else
          pstmt.setString(1, name);
          
        if (name == null)
          pstmt.setNull(2, Types.VARCHAR);
        else
          pstmt.setString(2, name);
        ResultSet rs = pstmt.executeQuery();
        while (rs.next()) {

          Object primaryKey;
          primaryKey = PersistentUtils.toInteger(rs.getInt(1), rs.wasNull());

          if (primaryKey != null) {
            EntityObject ptr = (EntityObject) _caucho_home.findKnownObjectByPrimaryKey(primaryKey);
            BrainBean__QPersist bean = (BrainBean__QPersist) ptr._caucho_getBean(false);
            
            if (bean._ejb_state < 5) {
              bean._caucho_load(rs);
              bean._super_ejbLoad();
            }
            
            primaryKeys.add(ptr);
          }
        }
        
        rs.close();
        pstmt.close();

        return primaryKeys;
      } finally {
        conn.close();
      }
    } catch (RuntimeException e) {
      throw e;
    } catch (Exception e) {
      throw FinderExceptionWrapper.create(e);
    }
  }

  public void ejbLoad()
    throws EJBException
  {
    try {
      _caucho_find();
    } catch (FinderException e) {
      // Turns a FinderException, such as a missing row, into a runtime exception, because ejbLoad
      // may only throw EJBException.
      throw EJBExceptionWrapper.createRuntime(e);
    }
  }

  public void ejbRemove()
    throws RemoveException
  {
    // BrainBean's ejbRemove runs first, while the bean state still allows getId(), which throws
    // below 4.
    super.ejbRemove();

    _caucho_home.remove(new Integer(getId()));
    // State 8 is set before the transaction is synced and the row deleted; the finally block
    // always ends at 0, so later getters and setters throw.
    _ejb_state = 8;

    _ejb_trans.sync();
    
    Connection conn = null;
    try {
      conn = _caucho_home.getConnection(_ejb_trans.isReadOnly());
      PreparedStatement pstmt = conn.prepareStatement("DELETE FROM brain WHERE id=?");
      pstmt.setInt(1, _caucho_id);
      pstmt.executeUpdate();
      pstmt.close();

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
    // Only a bean at 6 has unsaved changes; beans at any other state return without writing.
    if (_ejb_state != 6)
      return;

    // The state drops to 5 before the write, so a failing write does not leave the bean at 6.
    _ejb_state = 5;

    try {
      super.ejbStore();
    } catch (Exception e) {
      throw EJBExceptionWrapper.createRuntime(e);
    }

    // The home's view for this id is updated before the UPDATE statement runs.
    _caucho_home.updateView(new Integer(getId()));
    this._caucho_store();
  }

  public String getAuthor()
  {
    // At 4 the row is reloaded before the field is returned; below 4 (not created, missing or
    // removed) the read throws.
    if (_ejb_state == 4)
      ejbLoad();
    else if (_ejb_state < 4)
      throw EntityServer.createGetStateException(_ejb_state);

    return _caucho_author;
  }

  public java.util.Date getCreated()
  {
    if (_ejb_state == 4)
      ejbLoad();
    else if (_ejb_state < 4)
      throw EntityServer.createGetStateException(_ejb_state);

    return _caucho_created;
  }

  public String getDescription()
  {
    if (_ejb_state == 4)
      ejbLoad();
    else if (_ejb_state < 4)
      throw EntityServer.createGetStateException(_ejb_state);

    return _caucho_description;
  }

  public String getFile()
  {
    if (_ejb_state == 4)
      ejbLoad();
    else if (_ejb_state < 4)
      throw EntityServer.createGetStateException(_ejb_state);

    return _caucho_file;
  }

  public int getId()
  {
    // No reload is done, because the id is the key and is set before any load.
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

  public Specialty getSpecialty()
  {
    if (_ejb_state == 4)
      ejbLoad();
    else if (_ejb_state < 4)
      throw EntityServer.createGetStateException(_ejb_state);

    // An id of 0 means no specialty, so null is returned without a lookup; otherwise the object is
    // looked up once and cached until the next load or setSpecialty.
    if (_caucho_specialty__obj == null && _caucho_specialty != 0) {
      try {
        
        _caucho_specialty__obj = (Specialty) _pm_specialty.findKnownObjectByPrimaryKey(new Integer(_caucho_specialty));

      } catch (Exception e) {
        dbg.log(e);
        throw EJBExceptionWrapper.createRuntime(e);
      }
    }

    return _caucho_specialty__obj;
  }

  public java.util.Date getUpdated()
  {
    if (_ejb_state == 4)
      ejbLoad();
    else if (_ejb_state < 4)
      throw EntityServer.createGetStateException(_ejb_state);

    return _caucho_updated;
  }

  public boolean getVisible()
  {
    if (_ejb_state == 4)
      ejbLoad();
    else if (_ejb_state < 4)
      throw EntityServer.createGetStateException(_ejb_state);

    return _caucho_visible;
  }

  public void setAuthor(String caucho_author)
  {
    if (_ejb_state == 4)
      ejbLoad();
    else if (_ejb_state < 4)
      throw EntityServer.createSetStateException(_ejb_state);

    _caucho_author = caucho_author;

    // Only states below 6 are raised, so a bean at 8 during removal stays at 8.
    if (_ejb_state < 6)
      _ejb_state = 6;
  }

  public void setCreated(java.util.Date caucho_created)
  {
    if (_ejb_state == 4)
      ejbLoad();
    else if (_ejb_state < 4)
      throw EntityServer.createSetStateException(_ejb_state);

    _caucho_created = caucho_created;

    if (_ejb_state < 6)
      _ejb_state = 6;
  }

  public void setDescription(String caucho_description)
  {
    if (_ejb_state == 4)
      ejbLoad();
    else if (_ejb_state < 4)
      throw EntityServer.createSetStateException(_ejb_state);

    _caucho_description = caucho_description;

    if (_ejb_state < 6)
      _ejb_state = 6;
  }

  public void setFile(String caucho_file)
  {
    if (_ejb_state == 4)
      ejbLoad();
    else if (_ejb_state < 4)
      throw EntityServer.createSetStateException(_ejb_state);

    _caucho_file = caucho_file;

    if (_ejb_state < 6)
      _ejb_state = 6;
  }

  public void setName(String caucho_name)
  {
    if (_ejb_state == 4)
      ejbLoad();
    else if (_ejb_state < 4)
      throw EntityServer.createSetStateException(_ejb_state);

    _caucho_name = caucho_name;

    if (_ejb_state < 6)
      _ejb_state = 6;
  }

  public void setSpecialty(Specialty caucho_specialty)
  {
    if (_ejb_state == 4)
      ejbLoad();
    else if (_ejb_state < 4)
      throw EntityServer.createSetStateException(_ejb_state);

    int id;
    
    // Only the id is kept: a null Specialty is stored as 0, and for example a Specialty whose
    // getId() is 3 is stored as 3.
    if (caucho_specialty != null)
      id = caucho_specialty.getId();
    else
      id = 0;

    // The cached object is cleared so the next getSpecialty looks it up again from the new id.
    _caucho_specialty__obj = null;

    _caucho_specialty = id;

    if (_ejb_state < 6)
      _ejb_state = 6;
  }

  public void setUpdated(java.util.Date caucho_updated)
  {
    if (_ejb_state == 4)
      ejbLoad();
    else if (_ejb_state < 4)
      throw EntityServer.createSetStateException(_ejb_state);

    _caucho_updated = caucho_updated;

    if (_ejb_state < 6)
      _ejb_state = 6;
  }

  public void setVisible(boolean caucho_visible)
  {
    if (_ejb_state == 4)
      ejbLoad();
    else if (_ejb_state < 4)
      throw EntityServer.createSetStateException(_ejb_state);

    _caucho_visible = caucho_visible;

    if (_ejb_state < 6)
      _ejb_state = 6;
  }

  /**
   * Filled once by the static initializer and used as the key for Specialty in
   * _caucho_foreign_classes.
   */
  static Class specialtyClass;
}
