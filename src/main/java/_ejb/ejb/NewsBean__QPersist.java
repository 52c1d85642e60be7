/*
 * Maps the news bean's id, text, subject and posted date to rows of the news table over JDBC,
 * holding them in private fields that the accessors read and write. A byte in _ejb_state drives
 * the flow: accessors reload the row when it is 4 and refuse access below 4, setters raise it to
 * 6, and ejbStore writes back only at 6 before dropping to 5. Creation inserts a row, finders
 * query rows and fill cached beans straight from the result set, and removal deletes the row.
 * Every database call borrows a connection from the home given to _caucho_persist_init, so that
 * call must come before any load, store, create or query.
 */
package _ejb.ejb;

import com.caucho.ejb.CreateExceptionWrapper;
import com.caucho.ejb.EJBExceptionWrapper;
import com.caucho.ejb.FinderExceptionWrapper;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.FinderException;
import javax.ejb.RemoveException;

public abstract class NewsBean__QPersist extends ejb.NewsBean implements com.caucho.persist.PersistentObject, com.caucho.ejb.TransactionObject {
	/**
	 * Debug log for the load, store and create traces; each trace string is built only when
	 * canWrite allows it.
	 */
	private static com.caucho.vfs.WriteStream dbg = com.caucho.vfs.LogStream.open("/caucho.com/persist/bean");
		
	/**
	 * Lifecycle code read by every accessor: 2 after construction, 1 after a failed load or
	 * create, 4 when fields must be reloaded before use, 5 after a load or create, 6 after a
	 * setter changed a field, 8 during removal and 0 once removal has finished.
	 */
	public byte _ejb_state;
	/**
	 * Time of the last fill, taken from Alarm.getCurrentTime by both load paths and by ejbCreate;
	 * 0 until then.
	 */
	protected long _ejb_load_time;
	protected byte _ejb_flags;
	protected com.caucho.ejb.TransactionContext _ejb_trans;
	protected com.caucho.ejb.QEntityContext _ejb_context;

	private int _caucho_id;
	private String _caucho_text;
	private String _caucho_subject;
	private java.util.Date _caucho_posted;
	/**
	 * Keyed by class and consulted by _caucho_remove_callback.
	 */
	private static com.caucho.util.IntMap _caucho_foreign_classes = new com.caucho.util.IntMap();

	private com.caucho.persist.PersistentHome _caucho_home;
	/**
	 * Filled by _caucho_init; _caucho_is_modified reads its length, so calling it before init
	 * fails with a NullPointerException.
	 */
	private static com.caucho.vfs.Depend []_caucho_depend;

	/**
	 * State 2 is below 4, so getters and setters throw until activation, a load or a create moves
	 * the state up.
	 */
	public NewsBean__QPersist()
	{
		_ejb_state = 2;
		_ejb_load_time = 0;
		_ejb_flags = 0;
	}	

	public abstract void _caucho_afterCompletion(boolean isCommit)
		throws EJBException;

	public abstract void _caucho_beforeCompletion(boolean isCommit)
		throws EJBException;

	/**
	 * Fills the fields from the row for _caucho_id first, so the parent ejbLoad sees the fresh
	 * values; a parent failure is rethrown through EJBExceptionWrapper.create.
	 */
	public void _caucho_find() throws FinderException
	{
		_caucho_load();
		try {
			super.ejbLoad();
		} catch (Exception e) {
			throw EJBExceptionWrapper.create(e);
		}
	}

	/**
	 * Records the three files this mapping depends on, each resolved relative to path; must run
	 * before _caucho_is_modified.
	 */
	public static void _caucho_init(com.caucho.vfs.Path path)
	{
		_caucho_depend = new com.caucho.vfs.Depend [3];
		_caucho_depend[0] = new com.caucho.vfs.Depend(path.lookup("./ejb/NewsBean.class"), 1060636409000L, 1544);
		_caucho_depend[0].setRequireSource(true);
		_caucho_depend[1] = new com.caucho.vfs.Depend(path.lookup("./aiagent.ejb"), 1060636203000L, 11504);
		_caucho_depend[1].setRequireSource(true);
		_caucho_depend[2] = new com.caucho.vfs.Depend(path.lookup("./ejb/News.class"), 1060636399000L, 440);
		_caucho_depend[2].setRequireSource(true);
	}

	/**
	 * Reports a change if the library version id differs from the one fixed here or if any
	 * recorded dependency is modified; the loop returns at the first modified one.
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

	/**
	 * Reads one row by primary key into the fields, so _caucho_setPrimaryKey must have set
	 * _caucho_id first; the connection is read-only when the transaction is.
	 */
	private void _caucho_load()
		throws FinderException
	{
		if (dbg.canWrite()) {
			dbg.log(new StringBuffer().
				append("load News[").
				append(new Integer(getId())).
				append(",xa:").
				append(_ejb_trans.getTransaction()).
				append("]").toString());
		}
		try {
			java.sql.Connection s = _caucho_home.getConnection(_ejb_trans.isReadOnly());
			try {
				String sql = "SELECT text, subject, posted FROM news WHERE id=?";
				// Under row locking FOR UPDATE is appended, so the database locks the selected row
				// until the transaction ends.
				if (_ejb_trans.isRowLocking()) {
					sql += " FOR UPDATE";
				}
				java.sql.PreparedStatement stmt = s.prepareStatement(sql);
				stmt.setInt(1, _caucho_id);
				java.sql.ResultSet rs = stmt.executeQuery();
				if (rs.next()) {
					int valueIndex = 1;
					_caucho_text = rs.getString(valueIndex++);
					_caucho_subject = rs.getString(valueIndex++);
					// Java evaluates arguments left to right, so wasNull refers to the timestamp
					// just read and toDate receives whether posted was NULL.
					_caucho_posted = com.caucho.persist.PersistentUtils.toDate(rs.getTimestamp(valueIndex++), rs.wasNull());
				} else {
					String key = new StringBuffer().
						append("News[").
						append(new Integer(getId())).
						append("]").toString();
					// A missing row leaves state 1; the ObjectNotFoundException thrown here is
					// caught below and passed through FinderExceptionWrapper.create like any SQL
					// error.
					_ejb_state = 1;
					throw new javax.ejb.ObjectNotFoundException(new StringBuffer().append("couldn't find: ").append(key).toString());
				}
				rs.close();
				stmt.close();
			} finally {
				s.close();
			}
		} catch (Exception e) {
			throw FinderExceptionWrapper.create(e);
		}
		// State 5 and the load time are set only after a successful read, since every failure
		// leaves the method through the throw above.
		_ejb_state = 5;
		_ejb_load_time = com.caucho.util.Alarm.getCurrentTime();
	}

	/**
	 * Fills the fields from a finder's current row without a query. Column 1 holds the id the
	 * finder already read, so reading starts at column 2: for SELECT id, text, subject, posted,
	 * text is column 2, subject 3 and posted 4.
	 */
	public void _caucho_load(java.sql.ResultSet rs)
		throws java.sql.SQLException
	{
		if (dbg.canWrite()) {
			dbg.log(new StringBuffer().
				append("load(query) News[").
				append(new Integer(getId())).
				append(",xa:").
				append(_ejb_trans.getTransaction()).
				append("]").toString());
		}
		int valueIndex = 2;
		_caucho_text = rs.getString(valueIndex++);
		_caucho_subject = rs.getString(valueIndex++);
		_caucho_posted = com.caucho.persist.PersistentUtils.toDate(rs.getTimestamp(valueIndex++), rs.wasNull());
		_ejb_state = 5;
		_ejb_load_time = com.caucho.util.Alarm.getCurrentTime();
	}

	public void _caucho_persist_init(com.caucho.persist.PersistentHome home)
	{
		_caucho_home = home;
	}

	public void _caucho_remove_callback(Class type, Object key)
		throws RemoveException
	{
		switch(_caucho_foreign_classes.get(type)) {
		default:
		}
	}

	public void _caucho_setPrimaryKey(Object v)
	{
		// A null key becomes 0, which ejbCreate takes as a request for a database-assigned id; any
		// Number is narrowed with intValue, so a Long of 5 gives 5.
		_caucho_id = v == null ? 0 : ((Number) v).intValue();
	}

	/**
	 * Writes all three non-key fields to the row with _caucho_id, binding SQL NULL for null
	 * values; ejbStore is its only caller here, and any failure is rethrown as a runtime
	 * exception.
	 */
	private void _caucho_store()
		throws EJBException
	{
		if (dbg.canWrite()) {
			dbg.log(new StringBuffer().
				append("store News[").
				append(new Integer(getId())).
				append(",xa:").
				append(_ejb_trans.getTransaction()).
				append("]").toString());
		}
		try {
			java.sql.Connection s = _caucho_home.getConnection(_ejb_trans.isReadOnly());
			try {
				java.sql.PreparedStatement stmt = s.prepareStatement(
"UPDATE news SET text=?, subject=?, posted=? WHERE id=?");
		

				if (_caucho_text == null)
					stmt.setNull(1, java.sql.Types.VARCHAR);
				else
					stmt.setString(1, _caucho_text);
				if (_caucho_subject == null)
					stmt.setNull(2, java.sql.Types.VARCHAR);
				else
					stmt.setString(2, _caucho_subject);
				java.util.Date posted = _caucho_posted;
				if (posted == null)
					stmt.setNull(3, java.sql.Types.TIMESTAMP);
				else
					stmt.setTimestamp(3, new java.sql.Timestamp(posted.getTime()));
				stmt.setInt(4, _caucho_id);
				stmt.executeUpdate();
				stmt.close();
			} finally {
				s.close();
			}
		} catch (Exception e) {
			throw EJBExceptionWrapper.createRuntime(e);
		}
	}

	public abstract void _caucho_sync()
		throws EJBException, RemoteException;

	/**
	 * Marks cached fields stale so the next accessor reloads them, but a pending change (6) or a
	 * removal (8) keeps its state.
	 */
	public void _caucho_update()
	{
		if (_ejb_state < 6) {
			_ejb_state = 4;
		}
	}

	/**
	 * Runs only the parent ejbLoad; finders call it right after _caucho_load(ResultSet), since the
	 * fields are already filled and no query is needed.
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
		// State 4 defers reading the row until the first accessor call.
		_ejb_state = 4;
	}

	public int ejbCreate(String subject, String text)
		throws CreateException
	{
		java.sql.Connection s = null;
		// State 5 is set before super.ejbCreate so any accessor the parent calls passes its state
		// check without reloading a row that does not exist yet.
		_ejb_state = 5;
		_ejb_load_time = com.caucho.util.Alarm.getCurrentTime();
		super.ejbCreate(subject, text);
		try {
			if (dbg.canWrite()) {
				dbg.log(new StringBuffer().
					append("create News[").
					append(new Integer(getId())).
					append(",xa:").
					append(_ejb_trans.getTransaction()).
					append("]").toString());
			}
			// An id of 0 leaves the key to the database: the insert omits id, and the new key
			// comes from the driver's generated keys or, when getGeneratedKey returns a negative
			// value such as -1, from SELECT MAX(id).
			if (_caucho_id == 0) {
				s = _caucho_home.getConnection(false);
				java.sql.PreparedStatement stmt = s.prepareStatement(
"INSERT INTO news (text, subject, posted) VALUES(?, ?, ?)");
				if (_caucho_text == null)
					stmt.setNull(1, java.sql.Types.VARCHAR);
				else
					stmt.setString(1, _caucho_text);
				if (_caucho_subject == null)
					stmt.setNull(2, java.sql.Types.VARCHAR);
				else
					stmt.setString(2, _caucho_subject);
				java.util.Date posted = _caucho_posted;
				if (posted == null)
					stmt.setNull(3, java.sql.Types.TIMESTAMP);
				else
					stmt.setTimestamp(3, new java.sql.Timestamp(posted.getTime()));
				stmt.executeUpdate();
				{
					long key = com.caucho.persist.PersistentUtils.getGeneratedKey(stmt);
					stmt.close();
					if (key >= 0) {
						_caucho_id = (int) key;
					} else {
						stmt = s.prepareStatement(
"SELECT MAX(id) FROM news");
						java.sql.ResultSet rs = stmt.executeQuery();
						if (rs.next()) {
							_caucho_id = (int) rs.getInt(1);
						}
						rs.close();
						stmt.close();
					}
				}
			} else {
				// A preset id is bound as the first parameter, which shifts text, subject and
				// posted to parameters 2, 3 and 4.
				s = _caucho_home.getConnection(false);
				java.sql.PreparedStatement stmt = s.prepareStatement(
"INSERT INTO news (id, text, subject, posted) VALUES(?, ?, ?, ?)");
				int valueIndex = 1;
				stmt.setInt(valueIndex++, _caucho_id);
				if (_caucho_text == null)
					stmt.setNull(valueIndex++, java.sql.Types.VARCHAR);
				else
					stmt.setString(valueIndex++, _caucho_text);
				if (_caucho_subject == null)
					stmt.setNull(valueIndex++, java.sql.Types.VARCHAR);
				else
					stmt.setString(valueIndex++, _caucho_subject);
				java.util.Date posted = _caucho_posted;
				if (posted == null)
					stmt.setNull(valueIndex++, java.sql.Types.TIMESTAMP);
				else
					stmt.setTimestamp(valueIndex++, new java.sql.Timestamp(posted.getTime()));
				stmt.executeUpdate();
				stmt.close();
			}
		} catch (RuntimeException e2) {
			// Either failure sets state 1 so later accessors throw; checked exceptions are wrapped
			// as a CreateException, runtime ones pass through unchanged.
			_ejb_state = 1;
			throw e2;
		} catch (Exception e2) {
			_ejb_state = 1;
			throw new CreateExceptionWrapper(e2);
		} finally {
			// Close errors are only logged, so they cannot replace the create result or an earlier
			// exception.
			try {
				if (s != null)
					s.close();
			} catch (java.sql.SQLException e2) {
				dbg.log(e2);
			}
		}
		// Returns the id, which may just have been assigned by the database above.
		return getId();
	}

	/**
	 * Returns entity objects for rows posted after date, oldest first. A null date binds SQL NULL,
	 * and since a comparison with NULL is never true in SQL the result is then empty.
	 */
	public java.util.Collection ejbFindAfterDate(java.util.Date date)
		throws FinderException
	{
		_ejb_trans.sync();
		java.util.ArrayList results = new java.util.ArrayList();
		try {
			java.sql.Connection s = _caucho_home.getConnection(_ejb_trans.isReadOnly());
			try {
				String sql = "SELECT id, text, subject, posted FROM news o WHERE (posted > ?) ORDER BY posted";
				if (_ejb_trans.isRowLocking()) {
					sql += " FOR UPDATE";
				}
				java.sql.PreparedStatement stmt = s.prepareStatement(sql);
				int valueIndex = 1;
				java.util.Date date0 = date;
				if (date0 == null)
					stmt.setNull(valueIndex++, java.sql.Types.TIMESTAMP);
				else
					stmt.setTimestamp(valueIndex++, new java.sql.Timestamp(date0.getTime()));
				java.sql.ResultSet rs = stmt.executeQuery();
				while (rs.next()) {
					valueIndex = 1;
					// toInteger uses wasNull, so a NULL id gives null and that row is skipped.
					Integer __caucho_id = com.caucho.persist.PersistentUtils.toInteger(rs.getInt(valueIndex++), rs.wasNull());
					if (__caucho_id != null) {
						com.caucho.ejb.EntityObject obj = (com.caucho.ejb.EntityObject) _caucho_home.findKnownObjectByPrimaryKey(
							__caucho_id);
						NewsBean__QPersist bean = (NewsBean__QPersist) obj._caucho_getBean(false);
						// The row resolves to the cached entity object for its id; its bean is
						// filled from this row only below state 5, so a loaded or modified bean
						// keeps its current fields.
						if (bean._ejb_state < 5) {
							bean._caucho_load(rs);
							bean._super_ejbLoad();
						}
						results.add(obj);
					}
				}
				rs.close();
				stmt.close();
				return results;
			} finally {
				s.close();
			}
		} catch (RuntimeException e) {
			throw e;
		} catch (Exception e) {
			throw FinderExceptionWrapper.create(e);
		}
		
	}

	/**
	 * Returns entity objects for every row, newest posted first, filling beans the same way as
	 * ejbFindAfterDate.
	 */
	public java.util.Collection ejbFindAll()
		throws FinderException
	{
		_ejb_trans.sync();
		java.util.ArrayList results = new java.util.ArrayList();
		try {
			java.sql.Connection s = _caucho_home.getConnection(_ejb_trans.isReadOnly());
			try {
				String sql = "SELECT id, text, subject, posted FROM news o ORDER BY posted DESC";
				if (_ejb_trans.isRowLocking()) {
					sql += " FOR UPDATE";
				}
				java.sql.PreparedStatement stmt = s.prepareStatement(sql);
				java.sql.ResultSet rs = stmt.executeQuery();
				while (rs.next()) {
					int valueIndex = 1;
					Integer __caucho_id = com.caucho.persist.PersistentUtils.toInteger(rs.getInt(valueIndex++), rs.wasNull());
					if (__caucho_id != null) {
						com.caucho.ejb.EntityObject obj = (com.caucho.ejb.EntityObject) _caucho_home.findKnownObjectByPrimaryKey(
							__caucho_id);
						NewsBean__QPersist bean = (NewsBean__QPersist) obj._caucho_getBean(false);
						if (bean._ejb_state < 5) {
							bean._caucho_load(rs);
							bean._super_ejbLoad();
						}
						results.add(obj);
					}
				}
				rs.close();
				stmt.close();
				return results;
			} finally {
				s.close();
			}
		} catch (RuntimeException e) {
			throw e;
		} catch (Exception e) {
			throw FinderExceptionWrapper.create(e);
		}
		
	}

	/**
	 * Runs no query: the key is returned as is, so a missing row only shows up when a later load
	 * throws ObjectNotFoundException.
	 */
	public int ejbFindByPrimaryKey(int key)
	{
		return key;
	}

	/**
	 * Expects exactly one row, the newest by posted: none raises ObjectNotFoundException and a
	 * second raises FinderException, and the catch below passes both through
	 * FinderExceptionWrapper.create.
	 */
	public ejb.News ejbFindLast()
		throws FinderException
	{
		_ejb_trans.sync();
		ejb.News results = null;
		try {
			java.sql.Connection s = _caucho_home.getConnection(_ejb_trans.isReadOnly());
			try {
				String sql = "SELECT id, text, subject, posted FROM news o ORDER BY posted DESC LIMIT 1";
				if (_ejb_trans.isRowLocking()) {
					sql += " FOR UPDATE";
				}
				java.sql.PreparedStatement stmt = s.prepareStatement(sql);
				java.sql.ResultSet rs = stmt.executeQuery();
				if (rs.next()) {
					int rsIndex = 1;
					Integer __caucho_id = com.caucho.persist.PersistentUtils.toInteger(rs.getInt(rsIndex++), rs.wasNull());
					results = (ejb.News) _caucho_home.findKnownObjectByPrimaryKey(
						__caucho_id);
					com.caucho.ejb.EntityObject obj = (com.caucho.ejb.EntityObject) results;
					NewsBean__QPersist bean = (NewsBean__QPersist) obj._caucho_getBean(false);
					if (bean._ejb_state < 5) {
						bean._caucho_load(rs);
						bean._super_ejbLoad();
					}
				} else {
					rs.close();
					stmt.close();
					throw new javax.ejb.ObjectNotFoundException(
						"no matching object selected.");
				}
				if (rs.next()) {
					rs.close();
					stmt.close();
					throw new FinderException(
						"multiple selected value when only one was expected");
				}
				rs.close();
				stmt.close();
			} finally {
				s.close();
			}
		} catch (RuntimeException e) {
			throw e;
		} catch (Exception e) {
			throw FinderExceptionWrapper.create(e);
		}
		return results;
	}

	/**
	 * Returns up to count newest rows; count is placed into the SQL text as a number, so a count
	 * of 3 yields LIMIT 3.
	 */
	public java.util.Collection ejbFindLast(int count)
		throws FinderException
	{
		_ejb_trans.sync();
		java.util.ArrayList results = new java.util.ArrayList();
		try {
			java.sql.Connection s = _caucho_home.getConnection(_ejb_trans.isReadOnly());
			try {
				String sql = "SELECT id, text, subject, posted FROM news o ORDER BY posted DESC LIMIT " + count;
				if (_ejb_trans.isRowLocking()) {
					sql += " FOR UPDATE";
				}
				java.sql.PreparedStatement stmt = s.prepareStatement(sql);
				java.sql.ResultSet rs = stmt.executeQuery();
				while (rs.next()) {
					int valueIndex = 1;
					Integer __caucho_id = com.caucho.persist.PersistentUtils.toInteger(rs.getInt(valueIndex++), rs.wasNull());
					if (__caucho_id != null) {
						com.caucho.ejb.EntityObject obj = (com.caucho.ejb.EntityObject) _caucho_home.findKnownObjectByPrimaryKey(
							__caucho_id);
						NewsBean__QPersist bean = (NewsBean__QPersist) obj._caucho_getBean(false);
						if (bean._ejb_state < 5) {
							bean._caucho_load(rs);
							bean._super_ejbLoad();
						}
						results.add(obj);
					}
				}
				rs.close();
				stmt.close();
				return results;
			} finally {
				s.close();
			}
		} catch (RuntimeException e) {
			throw e;
		} catch (Exception e) {
			throw FinderExceptionWrapper.create(e);
		}
		
	}

	/**
	 * Turns a lookup failure into a runtime exception, matching the declared EJBException; getters
	 * and setters depend on this path when the state is 4.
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
	 * Runs the parent removal, passes the id to the home's remove, then deletes the row. State 8
	 * is held while deleting and set to 0 in the finally block, so accessors throw afterwards
	 * whether or not the delete succeeded.
	 */
	public void ejbRemove()
		throws RemoveException
	{
		super.ejbRemove();
		_caucho_home.remove(new Integer(getId()));
		_ejb_state = 8;
		_ejb_trans.sync();

		java.sql.Connection s = null;
		try {
			s = _caucho_home.getConnection(_ejb_trans.isReadOnly());
			java.sql.PreparedStatement stmt = s.prepareStatement(
"DELETE FROM news WHERE id=?");
		
			stmt.setInt(1, _caucho_id);
			stmt.executeUpdate();
			stmt.close();

		} catch (Exception e) {
			// A delete failure is logged and then rethrown as a runtime exception.
			dbg.log(e);
			throw EJBExceptionWrapper.createRuntime(e);
		} finally {
			_ejb_state = 0;
			try {
				if (s != null)
					s.close();
			} catch (java.sql.SQLException e) {
				dbg.log(e);
			}
		}
	
	}

	public void ejbStore()
		throws EJBException
	{
		// Writes back only when a setter left state 6; state drops to 5 before the parent ejbStore
		// runs, and the home's view is updated before the row is written.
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

	public int getId()
	{
		// Needs state 4 or higher; the id is held without loading the row, so unlike the other
		// getters state 4 causes no reload here.
		if (_ejb_state < 4) {
			throw com.caucho.ejb.EntityServer.createGetStateException(_ejb_state);
		}
	
		return _caucho_id;
	}

	public java.util.Date getPosted()
	{
		// Reloads the row first at state 4 and throws below 4; getSubject and getText use the same
		// check.
		if (_ejb_state == 4) {
			ejbLoad();
		} else if (_ejb_state < 4) {
			throw com.caucho.ejb.EntityServer.createGetStateException(_ejb_state);
		}
	
		return _caucho_posted;
	}

	public String getSubject()
	{
		if (_ejb_state == 4) {
			ejbLoad();
		} else if (_ejb_state < 4) {
			throw com.caucho.ejb.EntityServer.createGetStateException(_ejb_state);
		}
	
		return _caucho_subject;
	}

	public String getText()
	{
		if (_ejb_state == 4) {
			ejbLoad();
		} else if (_ejb_state < 4) {
			throw com.caucho.ejb.EntityServer.createGetStateException(_ejb_state);
		}
	
		return _caucho_text;
	}

	public void setPosted(java.util.Date posted)
	{
		// Loads the row first at state 4 so the other fields are current before the bean turns
		// dirty; setSubject and setText follow the same steps.
		if (_ejb_state == 4) {
			ejbLoad();
		} else if (_ejb_state < 4) {
			throw com.caucho.ejb.EntityServer.createSetStateException(_ejb_state);
		}
	
		_caucho_posted = posted;
		// Only raises the state, so a bean at 8 stays at 8.
		if (_ejb_state < 6) {
			_ejb_state = 6;
		}
	}

	public void setSubject(String subject)
	{
		if (_ejb_state == 4) {
			ejbLoad();
		} else if (_ejb_state < 4) {
			throw com.caucho.ejb.EntityServer.createSetStateException(_ejb_state);
		}
	
		_caucho_subject = subject;
		if (_ejb_state < 6) {
			_ejb_state = 6;
		}
	}

	public void setText(String text)
	{
		if (_ejb_state == 4) {
			ejbLoad();
		} else if (_ejb_state < 4) {
			throw com.caucho.ejb.EntityServer.createSetStateException(_ejb_state);
		}
	
		_caucho_text = text;
		if (_ejb_state < 6) {
			_ejb_state = 6;
		}
	}

}
