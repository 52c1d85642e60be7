/*
 * Maps a Topic entity bean onto the topic table through JDBC, adding field storage, lazy
 * reloading, change tracking, finders, creation and removal to TopicBean. The byte _ejb_state
 * drives everything: accessors reload through ejbLoad at 4, throw below 4, and setters raise it to
 * 6 so that ejbStore writes the row with _caucho_store only when something changed. Finders run
 * one SELECT and fill not-yet-loaded beans straight from the result rows, while ejbCreate inserts
 * a row and settles the primary key. Two nested list classes expose the attachment and child-topic
 * rows that point at this topic. The _caucho_clearForeign methods, reached through
 * _caucho_remove_callback, clear references held by other topics when a Topic, User or Forum key
 * is removed.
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
import com.caucho.persist.PersistentList;
import com.caucho.persist.PersistentObject;
import com.caucho.persist.PersistentUtils;
import com.caucho.util.Alarm;
import com.caucho.util.IntMap;
import com.caucho.vfs.Depend;
import com.caucho.vfs.LogStream;
import com.caucho.vfs.Path;
import com.caucho.vfs.WriteStream;

import ejb.Attachment;
import ejb.AttachmentBean;
import ejb.Forum;
import ejb.Topic;
import ejb.TopicBean;
import ejb.User;

import java.rmi.RemoteException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import javax.ejb.EJBException;
import javax.ejb.FinderException;
import javax.ejb.ObjectNotFoundException;
import javax.ejb.RemoveException;

/**
 * Leaves the transaction hooks _caucho_sync, _caucho_beforeCompletion and _caucho_afterCompletion
 * abstract, so only a subclass can be instantiated.
 */
abstract public class TopicBean__QPersist extends TopicBean implements PersistentObject, TransactionObject {
  /**
   * Debug log shared by all instances; each SQL method builds its message only when canWrite() is
   * true and logs exceptions here before rethrowing.
   */
  private static WriteStream dbg = LogStream.open("/caucho.com/persist/bean");

  // 4: must be reloaded, 5: loaded, 6: modified and waiting to be stored
  public byte _ejb_state = 2;

  /**
   * Stamped with Alarm.getCurrentTime() after each successful load and at the start of each
   * create.
   */
  protected long _ejb_load_time = 0L;
  protected byte _ejb_flags = 0;
  /**
   * Its isReadOnly and isRowLocking flags choose the connection kind and whether SELECTs get FOR
   * UPDATE; load, store, the finders and remove dereference it without a null check, so it must be
   * set before any of them run.
   */
  protected TransactionContext _ejb_trans;

  /**
   * Supplies the local object that the nested lists' addImpl assigns as the new attachment's topic
   * or child's parent.
   */
  protected QEntityContext _ejb_context;

  /**
   * Primary key; 0 means no key yet, which ejbCreate takes as the cue to let the database assign
   * one.
   */
  private int _caucho_id;
  private String _caucho_text;
  private String _caucho_subject;
  private boolean _caucho_active;
  private java.util.Date _caucho_posted;
  private int _caucho_viewed;
  /**
   * Foreign keys are held as ints with 0 meaning no reference; each __obj field caches the
   * looked-up entity and is reset to null whenever the int changes or the row is reloaded.
   */
  private int _caucho_parent;
  private Topic _caucho_parent__obj;
  private int _caucho_user;
  private User _caucho_user__obj;
  private int _caucho_forum;
  private Forum _caucho_forum__obj;

  /**
   * Maps the Topic, User and Forum classes to 0, 1 and 2 in the static block;
   * _caucho_remove_callback switches on the value.
   */
  private static IntMap _caucho_foreign_classes = new IntMap();

  /**
   * Set by _caucho_persist_init and used for connections, key lookups, removal and view updates,
   * so that call must precede any database access.
   */
  private PersistentHome _caucho_home;

  /**
   * Filled by _caucho_init and read by _caucho_is_modified, which dereferences it, so _caucho_init
   * must run first.
   */
  private static Depend _caucho_depend[];

  /**
   * Homes for the User and Forum types, found by name in _caucho_persist_init and used only by
   * getUser and getForum.
   */
  private PersistentHome _pm_user;
  private PersistentHome _pm_forum;

  /**
   * Lists the keys of attachment rows whose topic column equals the owner's id; adding or removing
   * changes the attachment's topic reference rather than storing anything in the list.
   */
  public static class _caucho_attachments__class extends PersistentList {
    private final TopicBean__QPersist owner;

    /**
     * Set by getAttachments when the list is made; add and remove throw transactionMismatch once
     * the owner has moved to a different transaction.
     */
    TransactionContext _trans;

    _caucho_attachments__class(TopicBean__QPersist owner)
    {
      this.owner = owner;

      init(owner._caucho_home, owner._caucho_home);
    }

    public boolean addImpl(Object obj)
    {
      // Rejects anything that is not an Attachment, naming its class in the exception, or "null"
      // for a null argument.
      if (! (obj instanceof Attachment))
	throw new java.lang.IllegalArgumentException(obj == null ? "null" : obj.getClass().getName());

      if (_trans != owner._ejb_trans)
	throw transactionMismatch();

      EntityObject eo = (EntityObject) obj;

      AttachmentBean bean = (AttachmentBean) eo._caucho_getBean();

      int pk = bean.getId();
      new Integer(pk);

      loadTime = 0L;

      // Membership lives on the attachment side: pointing its topic at this topic is what adds it,
      // so once stored its row matches the query in fillKeys.
      bean.setTopic((Topic) owner._ejb_context.getEJBLocalObject());
    
      return false;
    }

    protected void fillKeys()
    {
      // Syncs the captured transaction before reading, the same step the finders take before their
      // queries; a list with no transaction skips it.
      if (_trans != null)
	_trans.sync();

      // Holding the keys lock while clearing and refilling stops two refills from interleaving;
      // rows whose id converts to null are skipped.
      synchronized (keys) {
	keys.clear();

	try {
	  Connection conn = owner._caucho_home.getConnection(_has_read_only);

	  try {
	    PreparedStatement pstmt;

	    pstmt = conn.prepareStatement("SELECT id FROM attachment WHERE topic=?");
	    pstmt.setInt(1, owner._caucho_id);

	    ResultSet rs = pstmt.executeQuery();
	    while (rs.next()) {
	      Integer key = PersistentUtils.toInteger(rs.getInt(1), rs.wasNull());

	      if (key != null)
		keys.add(key);
	    }

	    rs.close();

	    pstmt.close();
	  } finally {
	    // The connection is closed in finally even when the query throws; the outer catch logs the
	    // error and rethrows it as a runtime EJB exception.
	    conn.close();
	  }
	} catch (Exception e) {
	  dbg.log(e);
	
	  throw EJBExceptionWrapper.createRuntime(e);
	}
      }
    }

    protected boolean removeImpl(Object obj)
    {
      if (! (obj instanceof Attachment))
	throw new java.lang.IllegalArgumentException(obj == null ? "null" : obj.getClass().getName());

      if (_trans != owner._ejb_trans)
	throw transactionMismatch();

      EntityObject eo = (EntityObject) obj;

      AttachmentBean bean = (AttachmentBean) eo._caucho_getBean();

      // Detaches the attachment by clearing its topic reference; the attachment row itself is not
      // deleted.
      bean.setTopic(null);
    
      return false;
    }
  }

  /**
   * Lists the keys of topic rows whose parent column equals the owner's id, with the same
   * transaction checks and refill steps as the attachment list.
   */
  public static class _caucho_children__class extends PersistentList {
    private final TopicBean__QPersist owner;

    TransactionContext _trans;

    _caucho_children__class(TopicBean__QPersist owner)
    {
      this.owner = owner;

      init(owner._caucho_home, owner._caucho_home);
    }

    public boolean addImpl(Object obj)
    {
      if (! (obj instanceof Topic))
	throw new java.lang.IllegalArgumentException(obj == null ? "null" : obj.getClass().getName());

      if (_trans != owner._ejb_trans)
	throw transactionMismatch();

      EntityObject eo = (EntityObject) obj;

      TopicBean bean = (TopicBean) eo._caucho_getBean();

      int pk = bean.getId();
      new Integer(pk);

      loadTime = 0L;

      // Re-parents the given topic under this one; the child set is derived from the parent
      // column, so nothing else is recorded.
      bean.setParent((Topic) owner._ejb_context.getEJBLocalObject());
    
      return false;
    }

    protected void fillKeys()
    {
      if (_trans != null)
	_trans.sync();

      synchronized (keys) {
	keys.clear();

	try {
	  Connection conn = owner._caucho_home.getConnection(_has_read_only);

	  try {
	    PreparedStatement pstmt;

	    // Children are found by the parent column, the same test ejbFindChild and
	    // _caucho_clearForeign_0 use.
	    pstmt = conn.prepareStatement("SELECT id FROM topic WHERE parent=?");
	    pstmt.setInt(1, owner._caucho_id);

	    ResultSet rs = pstmt.executeQuery();
	    while (rs.next()) {
	      Integer key = PersistentUtils.toInteger(rs.getInt(1), rs.wasNull());

	      if (key != null)
		keys.add(key);
	    }

	    rs.close();

	    pstmt.close();
	  } finally {
	    conn.close();
	  }
	} catch (Exception e) {
	  dbg.log(e);
	
	  throw EJBExceptionWrapper.createRuntime(e);
	}
      }
    }

    protected boolean removeImpl(Object obj)
    {
      if (! (obj instanceof Topic))
	throw new java.lang.IllegalArgumentException(obj == null ? "null" : obj.getClass().getName());

      if (_trans != owner._ejb_trans)
	throw transactionMismatch();

      EntityObject eo = (EntityObject) obj;

      TopicBean bean = (TopicBean) eo._caucho_getBean();

      // Detaches the child by clearing its parent reference; the child's row stays in the table.
      bean.setParent(null);
    
      return false;
    }
  }

  /**
   * Handles removal of a Topic key: selects every topic whose parent column equals it, then clears
   * each one's parent. Keys are collected and the connection closed before the loop, so no
   * connection is held open while the beans are found and changed.
   */
  private void _caucho_clearForeign_0(Object foreignKey)
    throws RemoveException
  {
    // A null key has nothing pointing at it, so there is nothing to clear.
    if (foreignKey == null)
      return;

    int id = (foreignKey == null) ? 0 : ((Number) foreignKey).intValue();

    Connection conn = null;

    try {
      String query = "SELECT id FROM topic WHERE parent=?";

      // With row locking, FOR UPDATE locks the matched rows for the rest of the transaction.
      if (_ejb_trans.isRowLocking())
	query = query + " FOR UPDATE";

      conn = _caucho_home.getConnection(_ejb_trans.isReadOnly());

      PreparedStatement pstmt = conn.prepareStatement(query);
      pstmt.setInt(1, id);

      ResultSet rs = pstmt.executeQuery();

      ArrayList keys = new ArrayList();

      while (rs.next())
	keys.add(PersistentUtils.toInteger(rs.getInt(1), rs.wasNull()));

      rs.close();
      pstmt.close();

      conn.close();
      conn = null;

      // A failure on any topic is wrapped in a RemoveException and ends the loop; topics changed
      // before it keep their cleared reference in memory.
      for (int i = keys.size() - 1; i >= 0; i--) {
	try {
	  Topic topic = (Topic) _caucho_home.findByPrimaryKey(keys.get(i));

	  if (topic != null) {
	    TopicBean bean = (TopicBean) ((EntityObject) topic)._caucho_getBean();

	    bean.setParent(null);
	  }
	} catch (Exception e) {
	  throw RemoveExceptionWrapper.create(e);
	}
      }
    } catch (java.sql.SQLException e) {
      // Because conn is set to null after the early close, the finally block closes it only when
      // the query step failed.
      throw RemoveExceptionWrapper.create(e);
    } finally {
      try {
	if (conn != null)
	  conn.close();
      } catch (java.sql.SQLException e) {
	dbg.log(e);
      }
    }
  }

  /**
   * Same steps as _caucho_clearForeign_0 for a removed User key: matches the user column and
   * clears each topic's user reference.
   */
  private void _caucho_clearForeign_1(Object foreignKey)
    throws RemoveException
  {
    if (foreignKey == null)
      return;

    int id = (foreignKey == null) ? 0 : ((Number) foreignKey).intValue();

    Connection conn = null;

    try {
      String query = "SELECT id FROM topic WHERE user=?";

      if (_ejb_trans.isRowLocking())
	query = query + " FOR UPDATE";

      conn = _caucho_home.getConnection(_ejb_trans.isReadOnly());

      PreparedStatement pstmt = conn.prepareStatement(query);
      pstmt.setInt(1, id);

      ResultSet rs = pstmt.executeQuery();

      ArrayList keys = new ArrayList();

      while (rs.next())
	keys.add(PersistentUtils.toInteger(rs.getInt(1), rs.wasNull()));

      rs.close();
      pstmt.close();

      conn.close();
      conn = null;

      for (int i = keys.size() - 1; i >= 0; i--) {
	try {
	  Topic topic = (Topic) _caucho_home.findByPrimaryKey(keys.get(i));

	  if (topic != null) {
	    TopicBean bean = (TopicBean) ((EntityObject) topic)._caucho_getBean();

	    bean.setUser(null);
	  }
	} catch (Exception e) {
	  throw RemoveExceptionWrapper.create(e);
	}
      }
    } catch (java.sql.SQLException e) {
      throw RemoveExceptionWrapper.create(e);
    } finally {
      try {
	if (conn != null)
	  conn.close();
      } catch (java.sql.SQLException e) {
	dbg.log(e);
      }
    }
  }

  /**
   * Same steps as _caucho_clearForeign_0 for a removed Forum key: matches the forum column and
   * clears each topic's forum reference.
   */
  private void _caucho_clearForeign_2(Object foreignKey)
    throws RemoveException
  {
    if (foreignKey == null)
      return;

    int id = (foreignKey == null) ? 0 : ((Number) foreignKey).intValue();

    Connection conn = null;

    try {
      String query = "SELECT id FROM topic WHERE forum=?";

      if (_ejb_trans.isRowLocking())
	query = query + " FOR UPDATE";

      conn = _caucho_home.getConnection(_ejb_trans.isReadOnly());

      PreparedStatement pstmt = conn.prepareStatement(query);
      pstmt.setInt(1, id);

      ResultSet rs = pstmt.executeQuery();

      ArrayList keys = new ArrayList();

      while (rs.next())
	keys.add(PersistentUtils.toInteger(rs.getInt(1), rs.wasNull()));

      rs.close();
      pstmt.close();

      conn.close();
      conn = null;

      for (int i = keys.size() - 1; i >= 0; i--) {
	try {
	  Topic topic = (Topic) _caucho_home.findByPrimaryKey(keys.get(i));

	  if (topic != null) {
	    TopicBean bean = (TopicBean) ((EntityObject) topic)._caucho_getBean();

	    bean.setForum(null);
	  }
	} catch (Exception e) {
	  throw RemoveExceptionWrapper.create(e);
	}
      }
    } catch (java.sql.SQLException e) {
      throw RemoveExceptionWrapper.create(e);
    } finally {
      try {
	if (conn != null)
	  conn.close();
      } catch (java.sql.SQLException e) {
	dbg.log(e);
      }
    }
  }

  /**
   * Reads the row first so the inherited ejbLoad sees fresh values; a missing row throws from
   * _caucho_load and the inherited ejbLoad is not run.
   */
  public void _caucho_find()
    throws javax.ejb.FinderException
  {
    _caucho_load();

    try {
      super.ejbLoad();
    } catch (Exception e) {
      throw EJBExceptionWrapper.create(e);
    }
  }

  /**
   * Resolves three files against the given path and records a Depend for each with the fixed
   * figures shown, each requiring its source.
   */
  public static void _caucho_init(Path path)
  {
    _caucho_depend = new Depend[3];

    _caucho_depend[0] = new Depend(path.lookup("./ejb/TopicBean.class"), 1060636408000L, 3863L);
    _caucho_depend[0].setRequireSource(true);

    _caucho_depend[1] = new Depend(path.lookup("./aiagent.ejb"), 1060636203000L, 11504L);
    _caucho_depend[1].setRequireSource(true);

    _caucho_depend[2] = new Depend(path.lookup("./ejb/Topic.class"), 1060636397000L, 825L);
    _caucho_depend[2].setRequireSource(true);

  }

  /**
   * True when the version id differs from the constant here or any recorded dependency reports a
   * change; the scan runs from the last entry down and stops at the first change.
   */
  public static boolean _caucho_is_modified()
  {
    if (Version.getVersionId() != -1580669383)
      return true;

    for (int i = _caucho_depend.length - 1; i >= 0; i--)
      if (_caucho_depend[i].isModified())
	return true;

    return false;
  }

  /**
   * Loads the row for _caucho_id; on success the state becomes 5 and the load time is stamped, and
   * any failure is wrapped through FinderExceptionWrapper.
   */
  private void _caucho_load()
    throws FinderException
  {
    if (dbg.canWrite())
      dbg.log("load Topic[" + new Integer(getId()) + ",xa:" + _ejb_trans.getTransaction() + "]");

    try {
      Connection conn = _caucho_home.getConnection(_ejb_trans.isReadOnly());

      try {
	String query = "SELECT text, subject, active, posted, viewed, parent, user, forum FROM topic WHERE id=?";

	// FOR UPDATE under row locking keeps the row locked until the transaction ends.
	if (_ejb_trans.isRowLocking())
	  query = query + " FOR UPDATE";

	PreparedStatement pstmt = conn.prepareStatement(query);
	pstmt.setInt(1, _caucho_id);

	ResultSet rs = pstmt.executeQuery();

	// No row: state 1 makes later accessors throw instead of reloading again, and the
	// ObjectNotFoundException is rewrapped by the catch below.
	if (! rs.next()) {
	  String primaryKey = "Topic[" + new Integer(getId()) + "]";

	  _ejb_state = 1;

	  throw new ObjectNotFoundException("couldn't find: " + primaryKey);
	}

	_caucho_text = rs.getString(1);
	_caucho_subject = rs.getString(2);
	_caucho_active = rs.getBoolean(3);
	// wasNull must be read right after getTimestamp, because JDBC reports it for the last column
	// read.
	_caucho_posted = PersistentUtils.toDate(rs.getTimestamp(4), rs.wasNull());
	_caucho_viewed = rs.getInt(5);
	// getInt returns 0 for a NULL column, which matches the 0 meaning no reference; each object
	// cache is cleared so the getter looks the entity up again.
	_caucho_parent = rs.getInt(6);
	_caucho_parent__obj = null;
	_caucho_user = rs.getInt(7);
	_caucho_user__obj = null;
	_caucho_forum = rs.getInt(8);
	_caucho_forum__obj = null;

	rs.close();

	pstmt.close();
      } finally {
	conn.close();
      }
    } catch (Exception e) {
      throw FinderExceptionWrapper.create(e);
    }

    _ejb_state = 5;

    _ejb_load_time = Alarm.getCurrentTime();
  }

  /**
   * Fills the fields from a finder row, whose column 1 is id, so every column sits one place later
   * than in _caucho_load; the caller owns the ResultSet and its cursor, and this method neither
   * advances nor closes it.
   */
  public void _caucho_load(java.sql.ResultSet rs)
    throws SQLException
  {
    if (dbg.canWrite())
      dbg.log("load(query) Topic[" + new Integer(getId()) + ",xa:" + _ejb_trans.getTransaction() + "]");

    _caucho_text = rs.getString(2);
    _caucho_subject = rs.getString(3);
    _caucho_active = rs.getBoolean(4);
    _caucho_posted = PersistentUtils.toDate(rs.getTimestamp(5), rs.wasNull());
    _caucho_viewed = rs.getInt(6);
    _caucho_parent = rs.getInt(7);
    _caucho_parent__obj = null;
    _caucho_user = rs.getInt(8);
    _caucho_user__obj = null;
    _caucho_forum = rs.getInt(9);
    _caucho_forum__obj = null;

    _ejb_state = 5;

    _ejb_load_time = Alarm.getCurrentTime();
  }

  /**
   * Must run before any database work; it binds this bean's home and looks up the User and Forum
   * homes by name.
   */
  public void _caucho_persist_init(PersistentHome home)
  {
    _caucho_home = home;

    _pm_user = home.getHome("User");
    _pm_forum = home.getHome("Forum");
  }

  public void _caucho_remove_callback(Class cl, Object foreignKey)
    throws RemoveException
  {
    // A class not matching any case does nothing; for example a Forum removal gives 2 and clears
    // this type's forum references.
    switch (_caucho_foreign_classes.get(cl)) {
    case 0:
      _caucho_clearForeign_0(foreignKey);
      break;
    case 1:
      _caucho_clearForeign_1(foreignKey);
      break;
    case 2:
      _caucho_clearForeign_2(foreignKey);
      break;
    }
  }

  public void _caucho_setPrimaryKey(Object primaryKey)
  {
    // A null key becomes 0, the same value used for no key.
    _caucho_id = (primaryKey == null) ? 0 : ((Number) primaryKey).intValue();
  }

  /**
   * Writes every column with one UPDATE keyed by id, whichever field changed; null strings and
   * dates are bound as typed NULLs, while the int foreign keys are written as held, so a cleared
   * reference is written as 0.
   */
  private void _caucho_store()
    throws javax.ejb.EJBException
  {
    if (dbg.canWrite())
      dbg.log("store Topic[" + new Integer(getId()) + ",xa:" + _ejb_trans.getTransaction() + "]");

    try {
      Connection conn = _caucho_home.getConnection(_ejb_trans.isReadOnly());

      try {
	PreparedStatement pstmt = conn.prepareStatement("UPDATE topic SET text=?, subject=?, active=?, posted=?, viewed=?, parent=?, user=?, forum=? WHERE id=?");

	if (_caucho_text == null)
	  pstmt.setNull(1, java.sql.Types.VARCHAR);
	else
	  pstmt.setString(1, _caucho_text);

	if (_caucho_subject == null)
	  pstmt.setNull(2, java.sql.Types.VARCHAR);
	else
	  pstmt.setString(2, _caucho_subject);

	pstmt.setBoolean(3, _caucho_active);

	java.util.Date posted = _caucho_posted;
	if (posted == null)
	  pstmt.setNull(4, java.sql.Types.TIMESTAMP);
	else
	  pstmt.setTimestamp(4, new java.sql.Timestamp(posted.getTime()));
	pstmt.setInt(5, _caucho_viewed);
	pstmt.setInt(6, _caucho_parent);
	pstmt.setInt(7, _caucho_user);
	pstmt.setInt(8, _caucho_forum);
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

  public abstract void _caucho_sync()
    throws EJBException, RemoteException;
  /**
   * Marks the bean stale so the next accessor reloads, except at 6 where pending changes stay; for
   * example 5 becomes 4, 2 becomes 4, and 6 stays 6.
   */
  public void _caucho_update()
  {
    if (_ejb_state < 6)
      _ejb_state = 4;
  }
  public abstract void _caucho_afterCompletion(boolean status)
    throws javax.ejb.EJBException;
  public abstract void _caucho_beforeCompletion(boolean status)
    throws javax.ejb.EJBException;
  /**
   * Lets a finder run the inherited ejbLoad on another instance after filling it from a result
   * row, wrapping checked failures as runtime exceptions.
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

  /**
   * Finds a class without throwing any checked exception
   *
   * @exception NoClassDefFoundError if the class cannot be found
   */
  static Class class$(String className)
  {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
  /**
   * Class objects cached on first use by the static block through class$.
   */
  static Class class$ejb$Topic;
  static Class class$ejb$User;
  static Class class$ejb$Forum;

  static {
    // Registers the dispatch index for each foreign type; if a class is absent, class$ throws
    // NoClassDefFoundError while this class initializes.
    _caucho_foreign_classes.put((class$ejb$Topic != null)
				? class$ejb$Topic : (class$ejb$Topic = class$("ejb.Topic")), 0);
    _caucho_foreign_classes.put((class$ejb$User != null)
				? class$ejb$User : (class$ejb$User = class$("ejb.User")), 1);
    _caucho_foreign_classes.put((class$ejb$Forum != null)
				? class$ejb$Forum : (class$ejb$Forum = class$("ejb.Forum")), 2);
  }

  public void ejbActivate() throws EJBException {
    try {
      super.ejbActivate();
    } catch (Exception e) {
      throw EJBExceptionWrapper.createRuntime(e);
    }

    // State 4 makes the first accessor after activation reload the row through ejbLoad.
    _ejb_state = 4;
  }

  public int ejbCreate(Forum arg0, User arg1, String arg2, String arg3)  throws javax.ejb.CreateException {
    Connection conn = null;

    // Set to 5 before the inherited ejbCreate so it can call the setters without a reload or a
    // state exception; each setter it calls raises the state to 6.
    _ejb_state = 5;

    _ejb_load_time = Alarm.getCurrentTime();

    super.ejbCreate(arg0, arg1, arg2, arg3);

    try {
      if (dbg.canWrite())
	dbg.log("create Topic[" + new Integer(getId()) + ",xa:" + _ejb_trans.getTransaction() + "]");

      // Id 0 after the inherited create means no key was chosen, so the row is inserted without an
      // id and the key is learned afterwards.
      if (_caucho_id == 0) {
	conn = _caucho_home.getConnection(false);

	PreparedStatement pstmt = conn.prepareStatement("INSERT INTO topic (text, subject, active, posted, viewed, parent, user, forum) VALUES(?, ?, ?, ?, ?, ?, ?, ?)");

	if (_caucho_text == null)
	  pstmt.setNull(1, java.sql.Types.VARCHAR);
	else
	  pstmt.setString(1, _caucho_text);

	if (_caucho_subject == null)
	  pstmt.setNull(2, java.sql.Types.VARCHAR);
	else
	  pstmt.setString(2, _caucho_subject);

	pstmt.setBoolean(3, _caucho_active);

	java.util.Date posted = _caucho_posted;
	if (posted == null)
	  pstmt.setNull(4, java.sql.Types.TIMESTAMP);
	else
	  pstmt.setTimestamp(4, new java.sql.Timestamp(posted.getTime()));
	pstmt.setInt(5, _caucho_viewed);
	pstmt.setInt(6, _caucho_parent);
	pstmt.setInt(7, _caucho_user);
	pstmt.setInt(8, _caucho_forum);


	pstmt.executeUpdate();

	long key = PersistentUtils.getGeneratedKey(pstmt);

	pstmt.close();

	// When getGeneratedKey gives a negative value, the id is read back with SELECT MAX(id) on the
	// same connection; the int cast keeps only the low 32 bits of a larger key.
	if (key >= 0) {
	  _caucho_id = (int) key;
	  
	}
	else {
	  PreparedStatement pstmt2 = conn.prepareStatement("SELECT MAX(id) FROM topic");
	  ResultSet rs = pstmt2.executeQuery();

	  // An empty result leaves _caucho_id at 0.
	  if (rs.next()) {
	    _caucho_id = rs.getInt(1);
	  }

	  rs.close();

	  pstmt2.close();
	}
      }
      else {
	// A nonzero id is inserted explicitly, so every column binds one position later than in the
	// branch above.
	conn = _caucho_home.getConnection(false);

	PreparedStatement pstmt = conn.prepareStatement("INSERT INTO topic (id, text, subject, active, posted, viewed, parent, user, forum) VALUES(?, ?, ?, ?, ?, ?, ?, ?, ?)");

	pstmt.setInt(1, _caucho_id);

	if (_caucho_text == null)
	  pstmt.setNull(2, java.sql.Types.VARCHAR);
	else
	  pstmt.setString(2, _caucho_text);

	if (_caucho_subject == null)
	  pstmt.setNull(3, java.sql.Types.VARCHAR);
	else
	  pstmt.setString(3, _caucho_subject);

	pstmt.setBoolean(4, _caucho_active);

	java.util.Date posted = _caucho_posted;
	if (posted == null)
	  pstmt.setNull(5, java.sql.Types.TIMESTAMP);
	else
	  pstmt.setTimestamp(5, new java.sql.Timestamp(posted.getTime()));
	pstmt.setInt(6, _caucho_viewed);
	pstmt.setInt(7, _caucho_parent);
	pstmt.setInt(8, _caucho_user);
	pstmt.setInt(9, _caucho_forum);


	pstmt.executeUpdate();

	pstmt.close();
      }
    } catch (RuntimeException e) {
      // Any failure sets state 1 so the bean refuses further field access; runtime exceptions pass
      // through as they are and checked ones are wrapped in CreateExceptionWrapper.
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
    // The state is 5 or 6 here, so getId returns the key now held in _caucho_id.
    return getId();
  }
  /**
   * Identical to the Forum overload except that the inherited ejbCreate receives a parent Topic
   * first; the insert and key steps are the same.
   */
  public int ejbCreate(Topic arg0, User arg1, String arg2, String arg3)  throws javax.ejb.CreateException {
    Connection conn = null;

    _ejb_state = 5;

    _ejb_load_time = Alarm.getCurrentTime();

    super.ejbCreate(arg0, arg1, arg2, arg3);

    try {
      if (dbg.canWrite())
	dbg.log("create Topic[" + new Integer(getId()) + ",xa:" + _ejb_trans.getTransaction() + "]");

      if (_caucho_id == 0) {
	conn = _caucho_home.getConnection(false);

	PreparedStatement pstmt = conn.prepareStatement("INSERT INTO topic (text, subject, active, posted, viewed, parent, user, forum) VALUES(?, ?, ?, ?, ?, ?, ?, ?)");

	if (_caucho_text == null)
	  pstmt.setNull(1, java.sql.Types.VARCHAR);
	else
	  pstmt.setString(1, _caucho_text);

	if (_caucho_subject == null)
	  pstmt.setNull(2, java.sql.Types.VARCHAR);
	else
	  pstmt.setString(2, _caucho_subject);

	pstmt.setBoolean(3, _caucho_active);

	java.util.Date posted = _caucho_posted;
	if (posted == null)
	  pstmt.setNull(4, java.sql.Types.TIMESTAMP);
	else
	  pstmt.setTimestamp(4, new java.sql.Timestamp(posted.getTime()));
	pstmt.setInt(5, _caucho_viewed);
	pstmt.setInt(6, _caucho_parent);
	pstmt.setInt(7, _caucho_user);
	pstmt.setInt(8, _caucho_forum);


	pstmt.executeUpdate();

	long key = PersistentUtils.getGeneratedKey(pstmt);

	pstmt.close();

	if (key >= 0) {
	  _caucho_id = (int) key;
	  
	}
	else {
	  PreparedStatement pstmt2 = conn.prepareStatement("SELECT MAX(id) FROM topic");
	  ResultSet rs = pstmt2.executeQuery();

	  if (rs.next()) {
	    _caucho_id = rs.getInt(1);
	  }

	  rs.close();

	  pstmt2.close();
	}
      }
      else {
	conn = _caucho_home.getConnection(false);

	PreparedStatement pstmt = conn.prepareStatement("INSERT INTO topic (id, text, subject, active, posted, viewed, parent, user, forum) VALUES(?, ?, ?, ?, ?, ?, ?, ?, ?)");

	pstmt.setInt(1, _caucho_id);

	if (_caucho_text == null)
	  pstmt.setNull(2, java.sql.Types.VARCHAR);
	else
	  pstmt.setString(2, _caucho_text);

	if (_caucho_subject == null)
	  pstmt.setNull(3, java.sql.Types.VARCHAR);
	else
	  pstmt.setString(3, _caucho_subject);

	pstmt.setBoolean(4, _caucho_active);

	java.util.Date posted = _caucho_posted;
	if (posted == null)
	  pstmt.setNull(5, java.sql.Types.TIMESTAMP);
	else
	  pstmt.setTimestamp(5, new java.sql.Timestamp(posted.getTime()));
	pstmt.setInt(6, _caucho_viewed);
	pstmt.setInt(7, _caucho_parent);
	pstmt.setInt(8, _caucho_user);
	pstmt.setInt(9, _caucho_forum);


	pstmt.executeUpdate();

	pstmt.close();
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
    return getId();
  }
  /**
   * Returns the key without touching the database; a missing row shows up only when the bean loads
   * and _caucho_load throws ObjectNotFoundException.
   */
  public int ejbFindByPrimaryKey(int arg0) {
    return arg0;
  }
  /**
   * Returns entity objects for topics whose subject matches the LIKE pattern, newest posted first;
   * the pattern is bound as given, so any wildcards must come from the caller.
   */
  public java.util.Collection ejbFindBySubectLike(String arg0)  throws javax.ejb.FinderException {
    _ejb_trans.sync();
    ArrayList keyList = new ArrayList();

    try {
      Connection conn = _caucho_home.getConnection(_ejb_trans.isReadOnly());

      try {
	String query = "SELECT id, text, subject, active, posted, viewed, parent, user, forum FROM topic t WHERE subject LIKE ? ORDER BY posted DESC";

	if (_ejb_trans.isRowLocking())
	  query = query + " FOR UPDATE";

	PreparedStatement pstmt = conn.prepareStatement(query);
	// A null pattern binds NULL, and LIKE NULL matches no row in SQL, so the result is empty.
	if (arg0 == null)
	  pstmt.setNull(1, java.sql.Types.VARCHAR);
	else
	  pstmt.setString(1, arg0);

	ResultSet rs = pstmt.executeQuery();

	// Each row both names an entity and carries its columns: a bean below state 5 is filled from
	// the row and runs the inherited ejbLoad, while one at 5 or 6 keeps its fields, so unsaved
	// changes at 6 are not overwritten.
	while (rs.next()) {
	  Integer key = PersistentUtils.toInteger(rs.getInt(1), rs.wasNull());

	  if (key != null) {
	    EntityObject obj = (EntityObject) _caucho_home.findKnownObjectByPrimaryKey(key);

	    TopicBean__QPersist entity = (TopicBean__QPersist) obj._caucho_getBean(false);

	    if (entity._ejb_state < 5) {
	      entity._caucho_load(rs);
	      entity._super_ejbLoad();
	    }

	    keyList.add(obj);
	  }
	}

	rs.close();

	pstmt.close();
      } finally {
	conn.close();
      }
    } catch (java.lang.RuntimeException e) {
      // Runtime exceptions pass through unchanged; checked ones such as SQLException become
      // FinderExceptions.
      throw e;
    } catch (Exception e) {
      throw FinderExceptionWrapper.create(e);
    }

    return keyList;
  }
  /**
   * Same row handling as ejbFindBySubectLike, matching the user column; a null user binds NULL,
   * which equals no row, so topics whose user is stored as 0 are not found this way.
   */
  public java.util.Collection ejbFindByUser(User arg0)  throws javax.ejb.FinderException {
    _ejb_trans.sync();
    ArrayList keyList = new ArrayList();

    try {
      Connection conn = _caucho_home.getConnection(_ejb_trans.isReadOnly());

      try {
	String query = "SELECT id, text, subject, active, posted, viewed, parent, user, forum FROM topic t WHERE (t.user = ?)";

	if (_ejb_trans.isRowLocking())
	  query = query + " FOR UPDATE";

	PreparedStatement pstmt = conn.prepareStatement(query);
	if (arg0 == null)
	  pstmt.setNull(1, java.sql.Types.INTEGER);
	else
	  pstmt.setInt(1, arg0.getId());

	ResultSet rs = pstmt.executeQuery();

	while (rs.next()) {
	  Integer key = PersistentUtils.toInteger(rs.getInt(1), rs.wasNull());

	  if (key != null) {
	    EntityObject obj = (EntityObject) _caucho_home.findKnownObjectByPrimaryKey(key);

	    TopicBean__QPersist entity = (TopicBean__QPersist) obj._caucho_getBean(false);

	    if (entity._ejb_state < 5) {
	      entity._caucho_load(rs);
	      entity._super_ejbLoad();
	    }

	    keyList.add(obj);
	  }
	}

	rs.close();

	pstmt.close();
      } finally {
	conn.close();
      }
    } catch (java.lang.RuntimeException e) {
      throw e;
    } catch (Exception e) {
      throw FinderExceptionWrapper.create(e);
    }

    return keyList;
  }
  /**
   * Same row handling, matching the parent column against the given topic's id; a null topic finds
   * nothing because the comparison is against NULL, not 0.
   */
  public java.util.Collection ejbFindChild(Topic arg0)  throws javax.ejb.FinderException {
    _ejb_trans.sync();
    ArrayList keyList = new ArrayList();

    try {
      Connection conn = _caucho_home.getConnection(_ejb_trans.isReadOnly());

      try {
	String query = "SELECT id, text, subject, active, posted, viewed, parent, user, forum FROM topic t WHERE (t.parent = ?)";

	if (_ejb_trans.isRowLocking())
	  query = query + " FOR UPDATE";

	PreparedStatement pstmt = conn.prepareStatement(query);
	if (arg0 == null)
	  pstmt.setNull(1, java.sql.Types.INTEGER);
	else
	  pstmt.setInt(1, arg0.getId());

	ResultSet rs = pstmt.executeQuery();

	while (rs.next()) {
	  Integer key = PersistentUtils.toInteger(rs.getInt(1), rs.wasNull());

	  if (key != null) {
	    EntityObject obj = (EntityObject) _caucho_home.findKnownObjectByPrimaryKey(key);

	    TopicBean__QPersist entity = (TopicBean__QPersist) obj._caucho_getBean(false);

	    if (entity._ejb_state < 5) {
	      entity._caucho_load(rs);
	      entity._super_ejbLoad();
	    }

	    keyList.add(obj);
	  }
	}

	rs.close();

	pstmt.close();
      } finally {
	conn.close();
      }
    } catch (java.lang.RuntimeException e) {
      throw e;
    } catch (Exception e) {
      throw FinderExceptionWrapper.create(e);
    }

    return keyList;
  }
  /**
   * Top-level topics are those with parent 0, the value a cleared parent is stored as; results are
   * newest posted first, with the higher id first on equal times.
   */
  public java.util.Collection ejbFindRoot(Forum arg0)  throws javax.ejb.FinderException {
    _ejb_trans.sync();
    ArrayList keyList = new ArrayList();

    try {
      Connection conn = _caucho_home.getConnection(_ejb_trans.isReadOnly());

      try {
	String query = "SELECT id, text, subject, active, posted, viewed, parent, user, forum FROM topic t WHERE ((t.forum = ?) AND t.parent = 0) ORDER BY posted DESC, t.id DESC";

	if (_ejb_trans.isRowLocking())
	  query = query + " FOR UPDATE";

	PreparedStatement pstmt = conn.prepareStatement(query);
	if (arg0 == null)
	  pstmt.setNull(1, java.sql.Types.INTEGER);
	else
	  pstmt.setInt(1, arg0.getId());

	ResultSet rs = pstmt.executeQuery();

	while (rs.next()) {
	  Integer key = PersistentUtils.toInteger(rs.getInt(1), rs.wasNull());

	  if (key != null) {
	    EntityObject obj = (EntityObject) _caucho_home.findKnownObjectByPrimaryKey(key);

	    TopicBean__QPersist entity = (TopicBean__QPersist) obj._caucho_getBean(false);

	    if (entity._ejb_state < 5) {
	      entity._caucho_load(rs);
	      entity._super_ejbLoad();
	    }

	    keyList.add(obj);
	  }
	}

	rs.close();

	pstmt.close();
      } finally {
	conn.close();
      }
    } catch (java.lang.RuntimeException e) {
      throw e;
    } catch (Exception e) {
      throw FinderExceptionWrapper.create(e);
    }

    return keyList;
  }
  /**
   * Accessors call this at state 4; a missing row turns into a runtime EJB exception here.
   */
  public void ejbLoad() throws EJBException {
    try {
      _caucho_find();
    } catch (FinderException e) {
      throw EJBExceptionWrapper.createRuntime(e);
    }

  }
  public void ejbRemove()  throws javax.ejb.RemoveException {
    super.ejbRemove();

    // The key is dropped from the home and the state set to 8 before the transaction sync and the
    // DELETE run.
    _caucho_home.remove(new Integer(getId()));

    _ejb_state = 8;

    _ejb_trans.sync();

    Connection conn = null;

    try {
      conn = _caucho_home.getConnection(_ejb_trans.isReadOnly());

      PreparedStatement pstmt = conn.prepareStatement("DELETE FROM topic WHERE id=?");
      pstmt.setInt(1, _caucho_id);

      pstmt.executeUpdate();

      pstmt.close();
    } catch (Exception e) {
      dbg.log(e);
      throw EJBExceptionWrapper.createRuntime(e);
    } finally {
      // Runs whether or not the DELETE succeeded, so afterwards the state is 0 and any getter or
      // setter throws.
      _ejb_state = 0;
    
      try {
	if (conn != null)
	  conn.close();
      } catch (SQLException e) {
	dbg.log(e);
      }
    }
  }
  public void ejbStore() throws EJBException {
    // Only a bean at state 6 is written; anything else returns without touching the database.
    if (_ejb_state != 6) {
      return;
    }
    // Reset to 5 before the inherited ejbStore runs; a setter it calls raises the state to 6
    // again, and that change is written by _caucho_store below but the state stays 6.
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
   * Accessor pattern shared by every getter: state 4 reloads through ejbLoad, below 4 throws, and
   * 5 or above returns the held field.
   */
  public boolean getActive() {
    if (_ejb_state == 4)
      ejbLoad();
    else if (_ejb_state < 4)
      throw EntityServer.createGetStateException(_ejb_state);

    return _caucho_active;
  }
  /**
   * Makes a new list on each call, bound to the current transaction; its keys come from the
   * attachment table when filled, not from this bean.
   */
  public java.util.Collection getAttachments() {
    _caucho_attachments__class attachments = new _caucho_attachments__class(this);
    attachments._trans = _ejb_trans;
    return attachments;
  }

  public Forum getForum() {
    if (_ejb_state == 4)
      ejbLoad();
    else if (_ejb_state < 4)
      throw EntityServer.createGetStateException(_ejb_state);

    // Looks the Forum up only once and caches it; a key of 0 returns null without a lookup.
    if (_caucho_forum__obj == null && _caucho_forum != 0) {
      try {
	_caucho_forum__obj = (Forum) _pm_forum.findKnownObjectByPrimaryKey(new Integer(_caucho_forum));
      } catch (Exception e) {
	dbg.log(e);
	throw EJBExceptionWrapper.createRuntime(e);
      }
    }

    return _caucho_forum__obj;
  }
  /**
   * Unlike the other getters it does not reload at state 4, since the key is held apart from the
   * row data; states below 4 still throw.
   */
  public int getId() {
    if (_ejb_state < 4)
      throw EntityServer.createGetStateException(_ejb_state);

    int pk = _caucho_id;


    return pk;
  }
  public Topic getParent() {
    if (_ejb_state == 4)
      ejbLoad();
    else if (_ejb_state < 4)
      throw EntityServer.createGetStateException(_ejb_state);

    // The parent is found through this bean's own home, since it is a Topic too.
    if (_caucho_parent__obj == null && _caucho_parent != 0) {
      try {
	_caucho_parent__obj = (Topic) _caucho_home.findKnownObjectByPrimaryKey(new Integer(_caucho_parent));
      } catch (Exception e) {
	dbg.log(e);
	throw EJBExceptionWrapper.createRuntime(e);
      }
    }

    return _caucho_parent__obj;
  }
  public java.util.Date getPosted() {
    if (_ejb_state == 4)
      ejbLoad();
    else if (_ejb_state < 4)
      throw EntityServer.createGetStateException(_ejb_state);

    return _caucho_posted;
  }
  public String getSubject() {
    if (_ejb_state == 4)
      ejbLoad();
    else if (_ejb_state < 4)
      throw EntityServer.createGetStateException(_ejb_state);

    return _caucho_subject;
  }
  public String getText() {
    if (_ejb_state == 4)
      ejbLoad();
    else if (_ejb_state < 4)
      throw EntityServer.createGetStateException(_ejb_state);

    return _caucho_text;
  }
  public User getUser() {
    if (_ejb_state == 4)
      ejbLoad();
    else if (_ejb_state < 4)
      throw EntityServer.createGetStateException(_ejb_state);

    // The User is looked up through the User home on first use; a key of 0 returns null.
    if (_caucho_user__obj == null && _caucho_user != 0) {
      try {
	_caucho_user__obj = (User) _pm_user.findKnownObjectByPrimaryKey(new Integer(_caucho_user));
      } catch (Exception e) {
	dbg.log(e);
	throw EJBExceptionWrapper.createRuntime(e);
      }
    }

    return _caucho_user__obj;
  }
  public int getViewed() {
    if (_ejb_state == 4)
      ejbLoad();
    else if (_ejb_state < 4)
      throw EntityServer.createGetStateException(_ejb_state);

    return _caucho_viewed;
  }
  public void setActive(boolean v) {
    if (_ejb_state == 4)
      ejbLoad();
    else if (_ejb_state < 4)
      throw EntityServer.createSetStateException(_ejb_state);

    // Setter pattern: states 4 and 5 are raised to 6 so ejbStore writes the row, while a state
    // above 6, such as 8 during removal, stays as it is.
    _caucho_active = v;

    if (_ejb_state < 6)
      _ejb_state = 6;
  }
  public void setForum(Forum v) {
    if (_ejb_state == 4)
      ejbLoad();
    else if (_ejb_state < 4)
      throw EntityServer.createSetStateException(_ejb_state);

    // Only the forum's id is kept and the cache cleared, so getForum looks it up again; a null
    // forum is stored as 0.
    int pk = (v != null) ? v.getId() : 0;

    _caucho_forum__obj = null;
    _caucho_forum = pk;

    if (_ejb_state < 6)
      _ejb_state = 6;
  }
  public void setParent(Topic v) {
    if (_ejb_state == 4)
      ejbLoad();
    else if (_ejb_state < 4)
      throw EntityServer.createSetStateException(_ejb_state);

    // A null parent is stored as 0, which makes this a top-level topic for ejbFindRoot.
    int pk = (v != null) ? v.getId() : 0;

    _caucho_parent__obj = null;
    _caucho_parent = pk;

    if (_ejb_state < 6)
      _ejb_state = 6;
  }
  public void setPosted(java.util.Date v) {
    if (_ejb_state == 4)
      ejbLoad();
    else if (_ejb_state < 4)
      throw EntityServer.createSetStateException(_ejb_state);

    // The Date is kept as given; _caucho_store copies its time into a Timestamp when writing.
    _caucho_posted = v;

    if (_ejb_state < 6)
      _ejb_state = 6;
  }
  public void setSubject(String v) {
    if (_ejb_state == 4)
      ejbLoad();
    else if (_ejb_state < 4)
      throw EntityServer.createSetStateException(_ejb_state);

    _caucho_subject = v;

    if (_ejb_state < 6)
      _ejb_state = 6;
  }
  public void setText(String v) {
    if (_ejb_state == 4)
      ejbLoad();
    else if (_ejb_state < 4)
      throw EntityServer.createSetStateException(_ejb_state);

    // A null text is accepted and written as SQL NULL by _caucho_store.
    _caucho_text = v;

    if (_ejb_state < 6)
      _ejb_state = 6;
  }
  public void setUser(User v) {
    if (_ejb_state == 4)
      ejbLoad();
    else if (_ejb_state < 4)
      throw EntityServer.createSetStateException(_ejb_state);

    // A null user is stored as 0 and the cached User cleared, so getUser then returns null.
    int pk = (v != null) ? v.getId() : 0;

    _caucho_user__obj = null;
    _caucho_user = pk;

    if (_ejb_state < 6)
      _ejb_state = 6;
  }
  public void setViewed(int v) {
    if (_ejb_state == 4)
      ejbLoad();
    else if (_ejb_state < 4)
      throw EntityServer.createSetStateException(_ejb_state);

    // Any int is accepted; the new count reaches the table at the next ejbStore.
    _caucho_viewed = v;

    if (_ejb_state < 6)
      _ejb_state = 6;
  }
}
