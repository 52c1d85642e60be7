/*
 * Session-bean view that creates and updates brains from form requests and builds XML documents
 * for the bookshelf, the admin list and a specialty selector.
 */
package ejb;

import javax.ejb.EJBLocalObject;
import javax.servlet.http.HttpServletRequest;

import org.w3c.dom.Document;

public interface BrainCtrl extends EJBLocalObject {
  Brain createBrain(HttpServletRequest request) throws ControlException;
  Brain updateBrain(HttpServletRequest request) throws ControlException;
  Document xmlBookshelf(String searchStr);
  Document xmlList();
  Document xmlSpecialtySelector(Specialty selected);
}
