/*
 * Maps an attachment entity onto rows of the attachment table (name and topic columns keyed by an
 * integer id) and keeps the in-memory copy in step through the byte _ejb_state. ejbCreate inserts
 * a row, and either _caucho_load or _caucho_load(ResultSet) fills the fields. Setters raise the
 * state to 6, and ejbStore writes back through _caucho_store only in that state. Getters and
 * setters reload through ejbLoad when the state is exactly 4 and throw below 4. When a Topic is
 * removed, _caucho_remove_callback clears the topic of each attachment whose row points at it;
 * _caucho_persist_init must run first, since it sets the home every connection comes from.
 */
package _ejb.ejb;

import com.caucho.ejb.AbstractContext;
import com.caucho.ejb.CreateExceptionWrapper;
import com.caucho.ejb.EJBExceptionWrapper;
import com.caucho.ejb.EntityObject;
import com.caucho.ejb.EntityServer;
import com.caucho.ejb.FinderExceptionWrapper;
import com.caucho.ejb.QEntityContext;
import com.caucho.ejb.RemoveExceptionWrapper;
import com.caucho.ejb.TransactionContext;
import com.caucho.ejb.TransactionObject;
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

import ejb.Topic;

import java.rmi.RemoteException;
import java.sql.Types;
import java.util.ArrayList;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.FinderException;
import javax.ejb.ObjectNotFoundException;
import javax.ejb.RemoveException;

public abstract class AttachmentBean__QPersist
  extends ejb.AttachmentBean
  implements PersistentObject, TransactionObject
{
  static private WriteStream dbg = LogStream.open("/caucho.com/persist/bean");
  /**
   * Starts at 2. Below 4 the accessors throw, 4 makes the next access reload the row, 5 follows a
   * load or store with nothing pending, and 6 marks unsaved changes that ejbStore will write.
   */
  public byte _ejb_state = 2;
  protected long _ejb_load_time = 0L;
  protected byte _ejb_flags = 0;
  protected TransactionContext _ejb_trans;
  protected QEntityContext _ejb_context;

  private String _caucho_name;
  private int _caucho_id;
  /**
   * Holds the topic foreign key, with 0 meaning no topic; _caucho_topic__obj caches the resolved
   * Topic and is reset to null whenever this key is reloaded or changed.
   */
  private int _caucho_topic;
  private ejb.Topic _caucho_topic__obj;

  /**
   * Maps each foreign class to the case number that _caucho_remove_callback switches on; the Topic
   * class is the only entry, with case 0.
   */
  private static IntMap _caucho_foreign_classes = new IntMap();

  private PersistentHome _caucho_home;
  private PersistentHome _pm_topic;
  private static Depend []_caucho_depend;
  static Class topicClass;

  static {
    // topicClass caches the class so it is resolved only once; if it cannot be found, loadClass
    // turns that into a NoClassDefFoundError during class initialization.
    _caucho_foreign_classes.put(
      (topicClass != null ? topicClass : (topicClass = loadClass("ejb.Topic"))),
      0);
  }

  public abstract void _caucho_afterCompletion(boolean commit)
    throws EJBException;

  public abstract void _caucho_beforeCompletion(boolean isCommit)
    throws EJBException;

  /**
   * Selects the ids of attachments whose topic column equals the removed topic's key, then clears
   * each one's topic. A null pointer returns at once, and the key is read as a Number's int value.
   */
  private void _caucho_clearForeign_0(Object ptr)
    throws RemoveException
  {
    if (ptr == null)
      return;
    int key = ptr == null ? 0 : ((Number) (ptr)).intValue();
    java.sql.Connection __caucho_conn = null;
    ArrayList result = null;
    try {
      String __caucho_query = "SELECT id FROM attachment WHERE topic=?";
      // With row locking the select gains FOR UPDATE, so the matched rows stay locked for the rest
      // of the transaction.
      if (_ejb_trans.isRowLocking()) {
        __caucho_query += " FOR UPDATE";
      }
      __caucho_conn = _caucho_home.getConnection(_ejb_trans.isReadOnly());
      java.sql.PreparedStatement stmt = __caucho_conn.prepareStatement(__caucho_query);
      stmt.setInt(1, key);
      java.sql.ResultSet rs = stmt.executeQuery();
      result = new ArrayList();
      while (rs.next()) {
        result.add(PersistentUtils.toInteger(rs.getInt(1), rs.wasNull()));
      }
      rs.close();
      stmt.close();
      __caucho_conn.close();
      // Nulling the reference after a normal close keeps the finally block from closing the
      // connection a second time.
      __caucho_conn = null;
    } catch (java.sql.SQLException e) {
      throw RemoveExceptionWrapper.create(e);
    } finally {
      try {
        if (__caucho_conn != null) {
          __caucho_conn.close();
        }
      } catch (java.sql.SQLException e) {
        dbg.log(e);
      }
    }
    // Runs only after the query connection is closed; the first failure while finding or updating
    // an attachment aborts the rest as a RemoveException.
    for (int i = result.size() - 1; i >= 0; i--) {
      try {
        // Going through the found object's bean and its setTopic removes the attachment from its
        // old topic's list, sets its key to 0 and marks it dirty, so a later ejbStore writes topic
        // 0.
        ejb.Attachment home = (ejb.Attachment) _caucho_home.findByPrimaryKey(result.get(i));
        if (home != null) {
          ((ejb.AttachmentBean) ((EntityObject) home)._caucho_getBean()).setTopic(null);
        }
      } catch (Exception e) {
        throw RemoveExceptionWrapper.create(e);
      }
    }
  }

  /**
   * Loads the bean's data from the database, then calls the
   * bean's ejbLoad.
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
   * Records each file this class depends on, together with the values stored for it. This must run
   * before _caucho_is_modified, which walks the array.
   */
  public static void _caucho_init(Path root)
  {
    _caucho_depend = new Depend[3];
    _caucho_depend[0] = new Depend(root.lookup("./ejb/AttachmentBean.class"), 1064602904000L, 1846L);
    _caucho_depend[0].setRequireSource(true);
    _caucho_depend[1] = new Depend(root.lookup("./forum.ejb"), 1063331495000L, 7723L);
    _caucho_depend[1].setRequireSource(true);
    _caucho_depend[2] = new Depend(root.lookup("./ejb/Attachment.class"), 1064602897000L, 422L);
    _caucho_depend[2].setRequireSource(true);
  }

  public static boolean _caucho_is_modified()
  {
    // A container version id other than the recorded one counts as modified; otherwise each
    // dependency is asked in turn.
    if (com.caucho.ejb.Version.getVersionId() != -1580669383) {
      return true;
    }
    for (int i = _caucho_depend.length - 1; i >= 0; i--) {
      if (_caucho_depend[i].isModified())
        return true;
    }
    return false;
  }

  /**
   * Loads the bean's data.
   */
  private void _caucho_load()
    throws FinderException
  {
    if (dbg.canWrite()) {
      dbg.log("load Attachment[" + new Integer(this.getId()) + ",xa:" + _ejb_trans.getTransaction() + "]");
    }
    try {
      java.sql.Connection __caucho_conn = _caucho_home.getConnection(_ejb_trans.isReadOnly());
      try {
        // Selects by _caucho_id, so _caucho_setPrimaryKey must have set the id before a load.
        String __caucho_query = "SELECT name, topic FROM attachment WHERE id=?";
        if (_ejb_trans.isRowLocking()) {
          __caucho_query += " FOR UPDATE";
        }
        java.sql.PreparedStatement stmt = __caucho_conn.prepareStatement(__caucho_query);
        stmt.setInt(1, _caucho_id);
        java.sql.ResultSet rs = stmt.executeQuery();
        if (rs.next()) {
          this._caucho_name = (rs.getString(1));
          this._caucho_topic = (rs.getInt(2));
          this._caucho_topic__obj = null;
        } else {
          String id = "Attachment[" + new Integer(this.getId()) + "]";
          // A missing row drops the state to 1, so later accessors throw; the
          // ObjectNotFoundException thrown here is wrapped by the outer catch.
          _ejb_state = 1;
          throw new ObjectNotFoundException("couldn't find: " + id);
        }
        rs.close();
        stmt.close();
      } finally {
        __caucho_conn.close();
      }
    } catch (Exception e) {
      throw FinderExceptionWrapper.create(e);
    }
    // Only a successful load reaches this point, so only then is the bean marked loaded and its
    // load time noted.
    _ejb_state = 5;
    _ejb_load_time = Alarm.getCurrentTime();
  }

  /**
   * Loads the bean from the query.
   */
  public void _caucho_load(java.sql.ResultSet rs)
    throws java.sql.SQLException
  {
    if (dbg.canWrite()) {
      dbg.log("load(query) Attachment[" + new Integer(this.getId()) + ",xa:" + _ejb_trans.getTransaction() + "]");
    }
    this._caucho_name = (rs.getString(2));
    this._caucho_topic = (rs.getInt(3));
    this._caucho_topic__obj = null;
    _ejb_state = 5;
    _ejb_load_time = Alarm.getCurrentTime();
  }

  public void _caucho_persist_init(PersistentHome home)
  {
    _caucho_home = home;
    // _pm_topic resolves Topic objects for getTopic and is told to update a topic key after create
    // and remove, so that topic's side reflects the change.
    _pm_topic = home.getHome("Topic");
  }

  public void _caucho_remove_callback(Class cls, Object ptr)
    throws RemoveException
  {
    // Only case 0, the Topic class, leads to any work.
    switch (_caucho_foreign_classes.get(cls)) {
    case 0:
      _caucho_clearForeign_0(ptr);
      break;
    }
  }

  public void _caucho_setPrimaryKey(Object primaryKey)
  {
    // A null key becomes id 0, which ejbCreate reads as no id given, letting the database assign
    // one.
    this._caucho_id = primaryKey == null ? 0 : ((Number) (primaryKey)).intValue();
  }

  /**
   * Stores the bean's fields in the database.
   */
  private void _caucho_store()
    throws EJBException
  {
    if (dbg.canWrite()) {
      dbg.log("store Attachment[" + new Integer(this.getId()) + ",xa:" + _ejb_trans.getTransaction() + "]");
    }
    try {
      java.sql.Connection __caucho_conn = _caucho_home.getConnection(_ejb_trans.isReadOnly());
      try {
        // A null name is written as SQL NULL, while topic 0 is written as the integer 0, not NULL.
        java.sql.PreparedStatement stmt = __caucho_conn.prepareStatement("UPDATE attachment SET name=?, topic=? WHERE id=?");
        if (this._caucho_name == null) {
          stmt.setNull(1, Types.VARCHAR);
        } else {
          stmt.setString(1, this._caucho_name);
        }
        stmt.setInt(2, this._caucho_topic);
        stmt.setInt(3, this._caucho_id);
        stmt.executeUpdate();
        stmt.close();
      } finally {
        __caucho_conn.close();
      }
    } catch (Exception e) {
      throw EJBExceptionWrapper.createRuntime(e);
    }
  }

  public abstract void _caucho_sync()
    throws EJBException, RemoteException;

  public void _caucho_update()
  {
    // Forces a reload on the next access unless the bean is at state 6 or above, so pending
    // changes are not overwritten by the stored row.
    if (_ejb_state < 6)
      _ejb_state = 4;
  }

  public void _super_ejbLoad()
    throws EJBException
  {
    try {
      super.ejbLoad();
    } catch (Exception e) {
      throw EJBExceptionWrapper.createRuntime(e);
    }
  }

  static Class loadClass(String className)
  {
    try {
      return Class.forName(className);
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
    // Activation leaves the state at 4, so the first getter or setter reloads the row.
    this._ejb_state = 4;
  }

  public int ejbCreate(ejb.Topic topic, String name)
    throws CreateException
  {
    java.sql.Connection __caucho_conn = null;
    // Marking the bean loaded before calling the parent's ejbCreate lets any setter it calls pass
    // the state check without reloading or throwing; such setters then raise the state to 6.
    _ejb_state = 5;
    _ejb_load_time = Alarm.getCurrentTime();
    super.ejbCreate(topic, name);
    try {
      if (dbg.canWrite())
        dbg.log("create Attachment[" + new Integer(this.getId()) + ",xa:" + _ejb_trans.getTransaction() + "]");
      // Id 0 means no key was given, so the row is inserted without an id. The key comes from the
      // driver's generated key, for example 17 gives id 17, or from SELECT MAX(id) when
      // getGeneratedKey returns a negative value.
      if (this._caucho_id == 0) {
        __caucho_conn = _caucho_home.getConnection(false);
        java.sql.PreparedStatement stmt = __caucho_conn.prepareStatement("INSERT INTO attachment (name, topic) VALUES(?, ?)");
        if (this._caucho_name == null) {
          stmt.setNull(1, Types.VARCHAR);
        } else {
          stmt.setString(1, this._caucho_name);
        }
        stmt.setInt(2, this._caucho_topic);
        stmt.executeUpdate();
        long gKey = PersistentUtils.getGeneratedKey(stmt);
        stmt.close();
        if (gKey >= 0) {
          this._caucho_id = (int) gKey;
        } else {
          java.sql.PreparedStatement stmt2 = __caucho_conn.prepareStatement("SELECT MAX(id) FROM attachment");
          java.sql.ResultSet rs2 = stmt2.executeQuery();
          if (rs2.next()) {
            this._caucho_id = rs2.getInt(1);
          }
          rs2.close();
          stmt2.close();
        }
      } else {
        __caucho_conn = _caucho_home.getConnection(false);
        java.sql.PreparedStatement stmt = __caucho_conn.prepareStatement("INSERT INTO attachment (name, id, topic) VALUES(?, ?, ?)");
        if (this._caucho_name == null) {
          stmt.setNull(1, Types.VARCHAR);
        } else {
          stmt.setString(1, this._caucho_name);
        }
        stmt.setInt(2, this._caucho_id);
        stmt.setInt(3, this._caucho_topic);
        stmt.executeUpdate();
        stmt.close();
      }
    } catch (RuntimeException e) {
      // A failed create sets state 1, so the half-built bean rejects later accessor calls.
      _ejb_state = 1;
      throw e;
    } catch (Exception e) {
      _ejb_state = 1;
      throw new CreateExceptionWrapper(e);
    } finally {
      try {
        if (__caucho_conn != null) {
          __caucho_conn.close();
        }
      } catch (java.sql.SQLException e) {
        dbg.log(e);
      }
    }
    // Runs only after the insert succeeded, telling the topic home that this topic key's data
    // changed.
    this._pm_topic.update(new Integer(this._caucho_topic));
    return this.getId();
  }

  /**
   * Returns the key unchanged; whether the row exists is checked only when the bean loads.
   */
  public int ejbFindByPrimaryKey(int key)
  {
    return key;
  }

  /**
   * Loads the bean data.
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
   * Removes the object, then deletes it from the database and
   * updates the topic.
   */
  public void ejbRemove()
    throws RemoveException
  {
    // The order is: parent callback, dropping the id from the home, state 8, then syncing the
    // transaction, all before the DELETE is issued.
    super.ejbRemove();
    this._caucho_home.remove(new Integer(this.getId()));
    _ejb_state = 8;
    _ejb_trans.sync();
    java.sql.Connection __caucho_conn = null;
    try {
      __caucho_conn = _caucho_home.getConnection(_ejb_trans.isReadOnly());
      java.sql.PreparedStatement stmt = __caucho_conn.prepareStatement("DELETE FROM attachment WHERE id=?");
      stmt.setInt(1, this._caucho_id);
      stmt.executeUpdate();
      stmt.close();
      this._pm_topic.update(new Integer(this._caucho_topic));
    } catch (Exception e) {
      dbg.log(e);
      throw EJBExceptionWrapper.createRuntime(e);
    } finally {
      // The state ends at 0 whether or not the delete and topic update succeeded.
      _ejb_state = 0;
      try {
        if (__caucho_conn != null) {
          __caucho_conn.close();
        }
      } catch (java.sql.SQLException e) {
        dbg.log(e);
      }
    }
  }

  public void ejbStore()
    throws EJBException
  {
    // Only a dirty bean is written. The state drops to 5 before the parent's ejbStore, so setters
    // called there mark it dirty again.
    if (_ejb_state != 6) {
      return;
    }
    _ejb_state = 5;
    try {
      super.ejbStore();
    } catch (Exception e) {
      throw EJBExceptionWrapper.createRuntime(e);
    }
    // The home's view for this id is updated before the UPDATE statement runs.
    this._caucho_home.updateView(new Integer(this.getId()));
    this._caucho_store();
  }

  public int getId()
  {
    if (_ejb_state < 4) {
      throw EntityServer.createGetStateException(_ejb_state);
    }
    return _caucho_id;
  }

  public String getName()
  {
    // A state of 4 reloads through ejbLoad, and a state below 4 throws; getId skips the reload
    // because the id comes from the primary key, not the row.
    if (_ejb_state == 4) {
      ejbLoad();
    } else if (_ejb_state < 4) {
      throw EntityServer.createGetStateException(_ejb_state);
    }
    return _caucho_name;
  }

  public Topic getTopic()
  {
    if (_ejb_state == 4) {
      ejbLoad();
    } else if (_ejb_state < 4) {
      throw EntityServer.createGetStateException(_ejb_state);
    }
    // The Topic is looked up lazily and cached; key 0 leaves the result null.
    if ((this._caucho_topic__obj == null) && (_caucho_topic != 0)) {
      try {
        this._caucho_topic__obj = (ejb.Topic) this._pm_topic.findKnownObjectByPrimaryKey(new Integer(this._caucho_topic));
      } catch (Exception e) {
        dbg.log(e);
        throw EJBExceptionWrapper.createRuntime(e);
      }
    }
    return this._caucho_topic__obj;
  }

  public void setName(String value)
  {
    if (_ejb_state == 4) {
      ejbLoad();
    } else if (_ejb_state < 4) {
      throw EntityServer.createSetStateException(_ejb_state);
    }
    this._caucho_name = value;
    if (_ejb_state < 6) {
      _ejb_state = 6;
    }
  }

  public void setTopic(Topic value)
  {
    if (_ejb_state == 4) {
      ejbLoad();
    } else if (_ejb_state < 4) {
      throw EntityServer.createSetStateException(_ejb_state);
    }
    // A null topic maps to key 0; if the key is unchanged, nothing is done and the state stays as
    // it was.
    int nextId = value != null ? value.getId() : 0;
    if (this._caucho_topic == nextId) {
      return;
    }
    // The old topic is fetched before the key is cleared, so its attachment list can drop this
    // bean's local object. The new topic's list is then refreshed through PersistentList.update.
    EntityObject old = (EntityObject) this.getTopic();
    this._caucho_topic = 0;
    this._caucho_topic__obj = null;
    if (old != null) {
      ((ejb.TopicBean) old._caucho_getBean()).getAttachments().remove(((AbstractContext)this._ejb_context).getEJBLocalObject());
    }
    this._caucho_topic = nextId;
    if (value != null) {
      ((PersistentList) ((ejb.TopicBean) ((EntityObject) value)._caucho_getBean()).getAttachments()).update();
    }
    if (_ejb_state < 6) {
      _ejb_state = 6;
    }
  }
}
