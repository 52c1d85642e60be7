// Stand-in for Resin 2's com.caucho.persist.PersistentUtils: column conversions and generated keys.
package com.caucho.persist;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.util.Date;

public class PersistentUtils {
  public static Date toDate(Timestamp value, boolean wasNull) {
    return wasNull || value == null ? null : new Date(value.getTime());
  }

  public static Integer toInteger(int value, boolean wasNull) {
    return wasNull ? null : Integer.valueOf(value);
  }

  /** The id the statement's INSERT generated, from its own session; -1 when it can't tell. */
  public static long getGeneratedKey(PreparedStatement stmt) {
    try (ResultSet rs = stmt.getConnection().createStatement().executeQuery("SELECT LAST_INSERT_ID()")) {
      return rs.next() && rs.getLong(1) > 0 ? rs.getLong(1) : -1;
    } catch (Exception e) {
      return -1;
    }
  }
}
