/*
 * Maps one row of the specialty table (columns id and name) onto an entity bean, caching the key
 * and name in fields and guarding access with the byte _ejb_state. Getters and setters reload the
 * row when the state is 4 and reject states below 4. setName moves the state to 6, and only then
 * does ejbStore write an UPDATE. The finders run their own SELECT, look up each id's object in the
 * home, and fill its bean from the same row when that bean is not yet loaded. _caucho_init must
 * run before _caucho_is_modified, because the latter reads the array the former fills.
 */
package _ejb.ejb;

public abstract class SpecialtyBean__QPersist
  extends ejb.SpecialtyBean
  implements com.caucho.persist.PersistentObject, com.caucho.ejb.TransactionObject
{
  /**
   * Every logging call is guarded by canWrite, so message strings are only built when this stream
   * is writable.
   */
  private static com.caucho.vfs.WriteStream dbg
  = com.caucho.vfs.LogStream.open("/caucho.com/persist/bean");

  // saved state
  public byte _ejb_state = 2;
  // timestamp for most recent load
  protected long _ejb_load_time = 0;
  protected byte _ejb_flags = 0;
  // transaction context
  protected com.caucho.ejb.TransactionContext _ejb_trans;
  // bean context
  protected com.caucho.ejb.QEntityContext _ejb_context;

  public abstract void _caucho_afterCompletion(boolean commitFlag)
    throws javax.ejb.EJBException;
  public abstract void _caucho_beforeCompletion(boolean inTransaction)
    throws javax.ejb.EJBException;
  public void _caucho_find() throws javax.ejb.FinderException
  {
    // The row is read first so the superclass ejbLoad hook sees the freshly cached name; the
    // hook's exceptions are wrapped.
    _caucho_load();

    try {
      super.ejbLoad();
    } catch (Exception e) {
      throw com.caucho.ejb.EJBExceptionWrapper.create(e);
    }
  }
  public static void _caucho_init(com.caucho.vfs.Path home)
  {
    // Three dependencies, each with setRequireSource(true); _caucho_is_modified walks this array
    // from the last entry down.
    _caucho_depend = new com.caucho.vfs.Depend[3];
    _caucho_depend[0]
      = new com.caucho.vfs.Depend(home.lookup("./ejb/SpecialtyBean.class"),
                                  1060636410000L, 1272);
    _caucho_depend[0].setRequireSource(true);
    _caucho_depend[1]
      = new com.caucho.vfs.Depend(home.lookup("./aiagent.ejb"),
                                  1060636203000L, 11504);
    _caucho_depend[1].setRequireSource(true);
    _caucho_depend[2]
      = new com.caucho.vfs.Depend(home.lookup("./ejb/Specialty.class"),
                                  1060636399000L, 325);
    _caucho_depend[2].setRequireSource(true);
  }
  public static boolean _caucho_is_modified()
  {
    // A version id mismatch reports modified at once, without checking any file.
    if (com.caucho.ejb.Version.getVersionId() != -1580669383) {
      return true;
    }
    for (int i = _caucho_depend.length - 1; i >= 0; i--) {
      if (_caucho_depend[i].isModified()) {
        return true;
      }
    }
    return false;
  }
  // cached copies of the data fields
  private String _caucho_name;
  // primary key
  private int _caucho_id;
  private static com.caucho.util.IntMap _caucho_foreign_classes
    = new com.caucho.util.IntMap();
  private com.caucho.persist.PersistentHome _caucho_home;
  // source files this class was generated from
  private static com.caucho.vfs.Depend []_caucho_depend;
  /**
   * Reads name by the cached id. When the transaction does row locking, FOR UPDATE is appended so
   * the selected row is locked by the database. The connection is fetched with the transaction's
   * read-only flag.
   */
  private void _caucho_load() throws javax.ejb.FinderException
  {
    if (dbg.canWrite())
      dbg.log("load Specialty[" + new Integer(getId()) + ",xa:" + _ejb_trans.getTransaction() + "]");

    try {
      java.sql.Connection conn
      = _caucho_home.getConnection(_ejb_trans.isReadOnly());

      try {
        String sql = "SELECT name FROM specialty WHERE id=?";

        if (_ejb_trans.isRowLocking())
          sql += " FOR UPDATE";

        java.sql.PreparedStatement pstmt = conn.prepareStatement(sql);
        pstmt.setInt( 1, _caucho_id);
        java.sql.ResultSet rs = pstmt.executeQuery();
        // On a miss the state becomes 1 and ObjectNotFoundException is thrown; the outer catch
        // hands it, like any SQL error, to FinderExceptionWrapper.create.
        if (rs.next()) {
          _caucho_name = rs.getString(1);

          rs.close();
          pstmt.close();
        } else {
          String key = "Specialty[" + new Integer(getId()) + "]";

          _ejb_state = 1;

          throw new javax.ejb.ObjectNotFoundException("couldn't find: " + key);
        }
      } finally {
        // Closed in finally, so the connection is released on the hit path, the miss path and on
        // SQL errors.
        conn.close();
      }
    } catch (Exception e) {
      throw com.caucho.ejb.FinderExceptionWrapper.create(e);
    }

    // Reached only after a successful read, so a failed load never marks the bean as loaded.
    _ejb_state = 5;
    _ejb_load_time = com.caucho.util.Alarm.getCurrentTime();
  }

  /**
   * Column 2 is read because the finder queries select id first and name second. The caller
   * positions the cursor and closes the result set.
   */
  public void _caucho_load(java.sql.ResultSet rs)
    throws java.sql.SQLException
  {
    if (dbg.canWrite())
      dbg.log("load(query) Specialty[" + new Integer(getId()) + ",xa:" + _ejb_trans.getTransaction() + "]");

    {
      _caucho_name = rs.getString(2);
    }

    _ejb_state = 5;
    _ejb_load_time = com.caucho.util.Alarm.getCurrentTime();
  }


  public void _caucho_persist_init(com.caucho.persist.PersistentHome home)
  {
    _caucho_home = home;
  }

  public void _caucho_remove_callback(Class cl, Object key)
    throws javax.ejb.RemoveException
  {
    switch (_caucho_foreign_classes.get(cl)) {
    }
  }

  public void _caucho_setPrimaryKey(Object key)
  {
    // A null key maps to 0, which ejbCreate treats as no key and lets the database assign one. Any
    // Number is narrowed with intValue, so Long 7 becomes 7.
    _caucho_id = (key == null) ? 0 : ((Number) key).intValue();
  }

  private void _caucho_store()
    throws javax.ejb.EJBException
  {
    if (dbg.canWrite())
      dbg.log("store Specialty[" + new Integer(getId()) + ",xa:" + _ejb_trans.getTransaction() + "]");

    try {
      java.sql.Connection conn
      = _caucho_home.getConnection(_ejb_trans.isReadOnly());

      try {
        java.sql.PreparedStatement pstmt;
        // A null name is bound as SQL NULL of type VARCHAR, matching how ejbCreate binds it.
        pstmt = conn.prepareStatement("UPDATE specialty SET name=? WHERE id=?");

        if (_caucho_name == null) pstmt.setNull(1, java.sql.Types.VARCHAR);
        else pstmt.setString(1, _caucho_name);
        pstmt.setInt( 2, _caucho_id);

        pstmt.executeUpdate();
        pstmt.close();
      } finally {
        conn.close();
      }
    } catch (Exception e) {
      // Errors become runtime EJB exceptions, so ejbStore can pass them on without declaring
      // checked exceptions.
      throw com.caucho.ejb.EJBExceptionWrapper.createRuntime(e);
    }
  }
  public abstract void _caucho_sync()
    throws javax.ejb.EJBException, java.rmi.RemoteException;
  public void _caucho_update()
  {
    // States below 6 drop to 4 so the next accessor reloads the row; 6 and above are kept. For
    // example, 5 becomes 4, while 6 stays 6 and keeps the unsaved name.
    if (_ejb_state < 6)
      _ejb_state = 4;
  }
  public void _super_ejbLoad()
    throws javax.ejb.EJBException
  {
    try {
      // Finders call this after filling the bean from their own result row, so the superclass load
      // hook runs without a second SELECT.
      super.ejbLoad();
    } catch (Exception e) {
      throw com.caucho.ejb.EJBExceptionWrapper.createRuntime(e);
    }
  }

  public void ejbActivate()
    throws javax.ejb.EJBException
  {
    try {
      super.ejbActivate();
    } catch (Exception e) {
      throw com.caucho.ejb.EJBExceptionWrapper.createRuntime(e);
    }

    // State 4 after activation makes the first getName or setName call ejbLoad.
    _ejb_state = 4;
  }
  /**
   * Create the new object.
   */
  public int ejbCreate(String name)
    throws javax.ejb.CreateException
  {
    java.sql.Connection conn = null;
    // Set to 5 before super.ejbCreate, so any accessor it calls neither throws (below 4) nor
    // reloads (at 4). At 5, getId in the log line below also succeeds.
    _ejb_state = 5;
    _ejb_load_time = com.caucho.util.Alarm.getCurrentTime();

    super.ejbCreate(name);

    try {
      java.sql.PreparedStatement pstmt;

      if (dbg.canWrite())
        dbg.log("create Specialty[" + new Integer(getId()) + ",xa:" + _ejb_trans.getTransaction() + "]");

      // Id 0 means no key was set: insert the name only and read back the key. Otherwise the key
      // is inserted explicitly.
      if (_caucho_id == 0) {
        conn = _caucho_home.getConnection(false);

        pstmt = conn.prepareStatement("INSERT INTO specialty (name) VALUES(?)");

        if (_caucho_name == null) pstmt.setNull(1, java.sql.Types.VARCHAR);
        else pstmt.setString(1, _caucho_name);

        pstmt.executeUpdate();

        // A non-negative result is taken as the new id, for example 17 gives id 17. A negative
        // result falls back to SELECT MAX(id); if that query returns no row, the id stays 0.
        long key = com.caucho.persist.PersistentUtils.getGeneratedKey(pstmt);
        pstmt.close();

        if (key >= 0)
          _caucho_id = (int) key;
        else {
          pstmt = conn.prepareStatement("SELECT MAX(id) FROM specialty");

          java.sql.ResultSet rs = pstmt.executeQuery();
          if (rs.next())
            _caucho_id = rs.getInt(1);

          rs.close();
          pstmt.close();
        }
      } else {
        conn = _caucho_home.getConnection(false);

        pstmt = conn.prepareStatement("INSERT INTO specialty (name, id) VALUES(?, ?)");

        if (_caucho_name == null) pstmt.setNull(1, java.sql.Types.VARCHAR);
        else pstmt.setString(1, _caucho_name);

        pstmt.setInt(2, _caucho_id);

        pstmt.executeUpdate();
        pstmt.close();
      }
    } catch (RuntimeException e) {
      // Failure sets state 1 so later getId calls throw. Runtime exceptions pass unchanged, and
      // checked ones are wrapped as a CreateException.
      _ejb_state = 1;
      throw e;
    } catch (Exception e) {
      _ejb_state = 1;
      throw new com.caucho.ejb.CreateExceptionWrapper(e);
    } finally {
      // Close errors are only logged, so they neither hide the main exception nor cancel a
      // successful create.
      try {
        if (conn != null)
          conn.close();
      } catch (java.sql.SQLException e) {
        dbg.log(e);
      }
    }

    // getId succeeds here because the state was set to 5 at the start.
    return getId();
  }
  public java.util.Collection ejbFindAll()
    throws javax.ejb.FinderException
  {
    _ejb_trans.sync();

    java.util.ArrayList results = new java.util.ArrayList();

    try {
      java.sql.Connection conn
      = _caucho_home.getConnection(_ejb_trans.isReadOnly());

      try {
        String sql;
        // Rows come back ordered by name. toInteger is given wasNull so rows with a null id give
        // null and are skipped below.
        sql = "SELECT id, name FROM specialty o ORDER BY name";

        if (_ejb_trans.isRowLocking())
          sql += " FOR UPDATE";
        java.sql.PreparedStatement pstmt = conn.prepareStatement(sql);
        java.sql.ResultSet rs;

        rs = pstmt.executeQuery();
        while (rs.next()) {
          java.lang.Integer id = com.caucho.persist.PersistentUtils.toInteger(rs.getInt(1), rs.wasNull());
          if (id != null) {
            com.caucho.ejb.EntityObject obj;
            // The object comes from the home for that id. Its bean is filled from this row only if
            // its state is below 5, so a bean at 6 keeps its unsaved name.
            obj = (com.caucho.ejb.EntityObject) _caucho_home.findKnownObjectByPrimaryKey(id);

            SpecialtyBean__QPersist bean = (SpecialtyBean__QPersist) obj._caucho_getBean(false);
            if (bean._ejb_state < 5) {
              bean._caucho_load(rs);
              bean._super_ejbLoad();
            }

            // The collection holds the home's entity objects, not the beans.
            results.add(obj);
          }
        }
        rs.close();
        pstmt.close();
      } finally {
        conn.close();
      }

      return results;
    } catch (RuntimeException e) {
      throw e;
    } catch (Exception e) {
      throw com.caucho.ejb.FinderExceptionWrapper.create(e);
    }
  }

  public ejb.Specialty ejbFindByName(String arg0)
    throws javax.ejb.FinderException
  {
    _ejb_trans.sync();

    java.lang.Object obj = null;
    try {
      java.sql.Connection conn
      = _caucho_home.getConnection(_ejb_trans.isReadOnly());

      try {
        String sql;
        // Exactly one row must match: none gives ObjectNotFoundException and a second gives
        // FinderException. A null argument is bound as SQL NULL, and under SQL's rules name = NULL
        // matches no row.
        sql = "SELECT id, name FROM specialty o WHERE (name = ?)";

        if (_ejb_trans.isRowLocking())
          sql += " FOR UPDATE";
        java.sql.PreparedStatement pstmt = conn.prepareStatement(sql);
        java.sql.ResultSet rs;

        if (arg0 == null) pstmt.setNull(1, java.sql.Types.VARCHAR);
        else pstmt.setString(1, arg0);
        rs = pstmt.executeQuery();
        if (rs.next()) {
          java.lang.Integer id = com.caucho.persist.PersistentUtils.toInteger(rs.getInt(1), rs.wasNull());
          obj = _caucho_home.findKnownObjectByPrimaryKey(id);

          SpecialtyBean__QPersist bean = (SpecialtyBean__QPersist) ((com.caucho.ejb.EntityObject) obj)._caucho_getBean(false);
          if (bean._ejb_state < 5) {
            bean._caucho_load(rs);
            bean._super_ejbLoad();
          }

          // The second-row check comes after the first bean may already have been filled from the
          // first row.
          if (rs.next()) {
            rs.close();
            pstmt.close();

            throw new javax.ejb.FinderException("multiple selected value when only one was expected");
          }
        } else {
          rs.close();
          pstmt.close();

          throw new javax.ejb.ObjectNotFoundException("no matching object selected.");
        }
        rs.close();
        pstmt.close();
      } finally {
        conn.close();
      }

      return (ejb.Specialty) obj;
    } catch (RuntimeException e) {
      throw e;
    } catch (Exception e) {
      throw com.caucho.ejb.FinderExceptionWrapper.create(e);
    }
  }

  /**
   * No query runs here. Whether the row exists is found out on the first load, where a missing row
   * sets state 1.
   */
  public int ejbFindByPrimaryKey(int key)
  {
    return key;
  }
  /**
   * Load the object from the database.
   */
  public void ejbLoad()
    throws javax.ejb.EJBException
  {
    // getName and setName call this, so a load failure reaches them as a runtime EJB exception.
    try {
      _caucho_find();
    } catch (javax.ejb.FinderException e) {
      throw com.caucho.ejb.EJBExceptionWrapper.createRuntime(e);
    }
  }
  public void ejbRemove()
    throws javax.ejb.RemoveException
  {
    // The superclass hook runs first, and the home entry is removed while getId still works. The
    // state then goes to 8 before the DELETE.
    super.ejbRemove();

    _caucho_home.remove(new Integer(getId()));
    _ejb_state = 8;

    _ejb_trans.sync();

    java.sql.Connection conn = null;
    try {
      conn = _caucho_home.getConnection(_ejb_trans.isReadOnly());

      java.sql.PreparedStatement pstmt;
      pstmt = conn.prepareStatement("DELETE FROM specialty WHERE id=?");

      pstmt.setInt( 1, _caucho_id);

      pstmt.executeUpdate();
      pstmt.close();
    } catch (Exception e) {
      dbg.log(e);
      throw com.caucho.ejb.EJBExceptionWrapper.createRuntime(e);
    } finally {
      // Runs even when the DELETE fails, so the bean always ends at state 0 and getId throws
      // afterwards.
      _ejb_state = 0;

      try {
        if (conn != null)
          conn.close();
      } catch (java.sql.SQLException e) {
        dbg.log(e);
      }
    }
  }
  /**
   * Store the object to the database.
   */
  public void ejbStore()
    throws javax.ejb.EJBException
  {
    // Only state 6 is written back; 5 is set before the superclass hook runs, then the home's view
    // is updated and the UPDATE executes.
    if (_ejb_state != 6)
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
  public int getId()
  {
    // getId does not reload at 4, because the key is already known from _caucho_setPrimaryKey.
    if (_ejb_state < 4)
      throw com.caucho.ejb.EntityServer.createGetStateException(_ejb_state);

    return _caucho_id;
  }

  public String getName()
  {
    if (_ejb_state == 4)
      ejbLoad();
    else if (_ejb_state < 4) {
      throw com.caucho.ejb.EntityServer.createGetStateException(_ejb_state);
    }

    return _caucho_name;
  }

  public void setName(String v)
  {
    if (_ejb_state == 4)
      ejbLoad();
    else if (_ejb_state < 4) {
      throw com.caucho.ejb.EntityServer.createSetStateException(_ejb_state);
    }

    _caucho_name = v;

    // States above 6, such as 8 during removal, are kept rather than lowered to 6.
    if (_ejb_state < 6)
      _ejb_state = 6;
  }

}
