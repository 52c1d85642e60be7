/*
 * Stateless controller for brains. createBrain and updateBrain read request parameters, resolve or
 * create the specialty through findSpecialty, then set the entity fields and copy the uploaded
 * file from the temp folder into app.path + "brains/". The three xml methods query the homes from
 * EJBGetter and build DOM documents for display. Form errors surface as ControlException, and
 * entity failures as InternalControlException.
 */
package ejb;

import com.caucho.ejb.AbstractSessionBean;
import com.caucho.xml.Xml;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Collection;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;

import javax.ejb.CreateException;
import javax.servlet.http.HttpServletRequest;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import util.Format;
import util.TextProcessor;

public class BrainCtrlBean	extends AbstractSessionBean {
	/**
	 * Copies fileFrom to app.path + "brains/" + fileTo, replacing any file already there, and
	 * returns the target. Any IOException becomes a ControlException carrying its message.
	 */
	private File copyFile(String fileFrom, String fileTo) throws ControlException {
		File f1 = new File(fileFrom);
		// an uploaded file is kept in the server's temp folder; no other file is taken
		if (!new File(System.getProperty("java.io.tmpdir")).equals(f1.getAbsoluteFile().getParentFile()))
			throw new ControlException("file required");
		File f2 = new File(System.getProperty("app.path") + "brains/" + fileTo);
		FileInputStream is = null;
		FileOutputStream os = null;
		try {
			is = new FileInputStream(f1);
			os = new FileOutputStream(f2);
			int c = 0;
			// A 65535-byte buffer; the loop ends when read returns -1 at end of stream.
			byte[] ba = new byte[0xFFFF];
			while ((c = is.read(ba)) > 0)
				os.write(ba, 0, c);
			// Streams are closed here on success and again in finally, where a second close does
			// no harm and covers the error path.
			is.close();
			os.close();
			return f2;
		} catch(java.io.IOException e) {
			throw new ControlException(e.getMessage());
		} finally {
			try { if (is != null) is.close(); } catch(java.io.IOException e) {}
			try { if (os != null) os.close(); } catch(java.io.IOException e) {}
		}
	}

  /**
   * Steps run in a fixed order: the specialty, which may be created, then the name check, then the
   * entity, and last the file copy.
   */
  public Brain createBrain(HttpServletRequest request) throws ControlException {
    Specialty s = findSpecialty(request);

    String name = TextProcessor.normStr(request.getParameter("name"));
    if ("".equals(name))
      throw new ControlException("name required");

    String author =	TextProcessor.normStr(request.getParameter("author"));
    String description = TextProcessor.normStr(request.getParameter("description"));
    // The "file" parameter is the uploaded file's path in the temp folder, which copyFile checks.
    // "file.filename" carries the client's file name.
    String fileName = TextProcessor.normStr(request.getParameter("file"));

    Brain b = null;
    try {
      b = EJBGetter.getBrainHome().create(s, name, author, description);
    } catch(CreateException e) {
      throw new InternalControlException(e);
    }
    // The stored file name is the client's name stripped of any folders, so a second upload with
    // the same name replaces the same file.
    b.setFile(copyFile(fileName, extractFileName(request.getParameter("file.filename"))).getName());
    return b;
  }

  public void ejbCreate() {}

  /**
   * Keeps the text after the last '\' or '/'. For example, "C:\docs\notes.txt" gives "notes.txt",
   * "a/b/c.txt" gives "c.txt", and "c.txt" comes back unchanged.
   */
  private String extractFileName(String fileName) {
    int p = fileName.lastIndexOf('\\');
    p = Math.max(p, fileName.lastIndexOf('/'));

    return p >= 0 ? fileName.substring(p + 1): fileName;
  }

  private Specialty findSpecialty(HttpServletRequest request) throws ControlException {
    Specialty s = null;
    String specialtyId = TextProcessor.normStr(request.getParameter("specialtyId"));
    // An id of "0" or empty means the form gave a specialty name instead. That name is looked up
    // and, if it is not found, created.
    if (specialtyId.equals("0") || specialtyId.equals("")) {
      String name = TextProcessor.normStr(request.getParameter("specialty"));
      if (name.length() == 0)
        throw new ControlException("specialty required");
      try {
        s = EJBGetter.getSpecialtyHome().findByName(name);
      } catch(javax.ejb.FinderException e) {}
      if (s == null) {
        try {
          s = EJBGetter.getSpecialtyHome().create(name);
        } catch(javax.ejb.CreateException e) {
          throw new InternalControlException(e);
        }
      }
    } else {
      int id = 0;
      try {
        id = Integer.parseInt(specialtyId);
        s = EJBGetter.getSpecialtyHome().findByPrimaryKey(id);
      } catch(Exception e) {
        throw new ControlException("specialty required");
      }
    }
    return s;
  }

  /**
   * Looks up the brain by the "brainId" parameter; a missing or non-numeric id or a finder failure
   * becomes a ControlException. The specialty, name, author, description and visibility are always
   * overwritten.
   */
  public Brain updateBrain(HttpServletRequest request) throws ControlException {
    Brain b = null;
    try {
      int brainId = Integer.parseInt(request.getParameter("brainId"));
      b = EJBGetter.getBrainHome().findByPrimaryKey(brainId);
    } catch(Exception e) {
      throw new ControlException(e.getMessage());
    }

    Specialty s = findSpecialty(request);
    String name = TextProcessor.normStr(request.getParameter("name"));
    if ("".equals(name))
      throw new ControlException("name required");
    String author =	TextProcessor.normStr(request.getParameter("author"));
    String description = TextProcessor.normStr(request.getParameter("description"));
    // Visible is true whenever the normalized "visible" parameter is non-empty, whatever its
    // value.
    boolean visible = TextProcessor.normStr(request.getParameter("visible")).length() > 0;
    String fileName = TextProcessor.normStr(request.getParameter("file"));

    b.setSpecialty(s);
    b.setName(name);
    b.setAuthor(author);
    b.setDescription(description);
    b.setVisible(visible);

    // The file is replaced only when a new upload name was sent. The updated date changes only in
    // that case, so edits to the text fields alone keep the old date.
    if (TextProcessor.normStr(request.getParameter("file.filename")).length() > 0) {
      String oldFile = b.getFile();
      b.setFile(copyFile(fileName, extractFileName(request.getParameter("file.filename"))).getName());
      // When the new name matches the old one, copyFile has already overwritten that file, so
      // nothing is deleted.
      if (!b.getFile().equals(oldFile))
        (new File(System.getProperty("app.path") + "brains/" + oldFile)).delete();
      b.setUpdated(new Date());
    }
    return b;
  }

  /**
   * Builds bookshelf/specialty/brain elements, listing visible brains whose files exist. Each
   * specialty is split into groups of at most ten brains.
   */
  public Document xmlBookshelf(String searchStr) throws ControlException {
    Document d = Xml.createDocument();
    try {
      Element bookshelf = (Element)d.createElement("bookshelf");
      d.appendChild(bookshelf);

      String searchStrNorm = TextProcessor.normStr(searchStr);
      Collection c = null;
      try {
        if (searchStrNorm.trim().length() > 0) {
          // The search text is wrapped in '%' on both sides, so "net" becomes "%net%".
          c = EJBGetter.getBrainHome().findVisibleLike(new StringBuffer("%").
                                                                     append(searchStrNorm).
                                                                     append("%").toString());
        } else {
          c = EJBGetter.getBrainHome().findVisible();
        }
      } catch(javax.ejb.FinderException e) {}

      Iterator i;
      // Maps a specialty name to its newest group element, the only one that still takes brains.
      Hashtable h = new Hashtable();

      for(i = (c != null ? c.iterator(): null); i != null && i.hasNext(); ){
        Brain b = (Brain)i.next();

        // Brains from findVisible are checked again, and any whose file is missing on disk is
        // skipped.
        if (b.getVisible() && b.getExists()) {
          Specialty s = b.getSpecialty();
          Element specialty = null;

          if (h.containsKey(s.getName())) {
            specialty = (Element)h.get(s.getName());
            // Start a new specialty group once the current one holds ten brains
            if (specialty.getChildNodes().getLength() >= 10) {
              Element r = d.createElement("specialty");
              r.setAttribute("id", String.valueOf(s.getId()));
              r.setAttribute("name", s.getName());
              // The new group takes the full group's place and the full group is put back just
              // before it, so the groups stay next to each other. With 23 brains in one specialty
              // this yields groups of 10, 10 and 3, in order.
              bookshelf.replaceChild(r, specialty);
              bookshelf.insertBefore(specialty, r);
              specialty = r;
              h.put(s.getName(), specialty);
            }
          } else {
            specialty = d.createElement("specialty");
            h.put(s.getName(), specialty);
            bookshelf.appendChild(specialty);
            specialty.setAttribute("id", String.valueOf(s.getId()));
            specialty.setAttribute("name", s.getName());
          }

          Element book = d.createElement("brain");
          specialty.appendChild(book);
          book.setAttribute("id", String.valueOf(b.getId()));
          book.setAttribute("specialty", b.getSpecialty().getName());
          book.setAttribute("name", b.getName());
          book.setAttribute("created",	Format.dateTime(b.getCreated()));
          book.setAttribute("updated",	Format.dateTime(b.getUpdated()));
          // Here the size is formatted for display, while xmlList gives raw bytes.
          book.setAttribute("size",	Format.fileSize(b.getSize()));
          book.setAttribute("file", b.getFile());
          book.setAttribute("author", b.getAuthor());
          book.setAttribute("description", b.getDescription());
          // Gives a number from 1 to 11 for ids that are not negative; for example, id 25 gives 25
          // % 11 = 3, plus 1 = 4.
          book.setAttribute("image-number", String.valueOf((b.getId() % 11) + 1));
        }
      }

    } catch(Exception e) {
      throw new InternalControlException(e);
    }
    return d;
  }

  /**
   * Lists every brain, hidden ones and those whose file is missing included, with their visible
   * and file-exists flags. Any failure becomes an EJBException.
   */
  public Document xmlList() {
    Document d = Xml.createDocument();
    try {
      Element list = (Element)d.createElement("brains-list");
      d.appendChild(list);
      for(Iterator i = EJBGetter.getBrainHome().findAll().iterator();i.hasNext();){
        Brain b = (Brain)i.next();
        File file = new File(System.getProperty("app.path") + "brains/" +	b.getFile());
        Element book = d.createElement("brain");
        list.appendChild(book);
        book.setAttribute("id", String.valueOf(b.getId()));
        book.setAttribute("specialty", b.getSpecialty().getName());
        book.setAttribute("name", b.getName());
        book.setAttribute("created",	Format.dateTime(b.getCreated()));
        book.setAttribute("updated",	Format.dateTime(b.getUpdated()));
        book.setAttribute("size",	 String.valueOf(b.getSize()));
        book.setAttribute("file", b.getFile());
        book.setAttribute("author", b.getAuthor());
        book.setAttribute("description", b.getDescription());
        book.setAttribute("visible", String.valueOf(b.getVisible()));
        book.setAttribute("file-exists", String.valueOf(b.getExists()));
      }
    } catch(Exception e) {
      throw new javax.ejb.EJBException(e);
    }
    return d;
  }

  /**
   * Lists every specialty and marks the one equal to selected. Failures are swallowed, so the
   * document may come back partly built or empty.
   */
  public Document xmlSpecialtySelector(Specialty selected) {
    Document d = Xml.createDocument();
    try {
      Element specialtySelector = (Element)d.createElement("specialty-selector");
      d.appendChild(specialtySelector);
      for(Iterator i = EJBGetter.getSpecialtyHome().findAll().iterator();
													i.hasNext();){
        Specialty s = (Specialty)i.next();
        Element specialty = d.createElement("specialty");
        specialtySelector.appendChild(specialty);
        specialty.setAttribute("id", String.valueOf(s.getId()));
        specialty.setAttribute("name", s.getName());
        if (s.equals(selected))
          specialty.setAttribute("selected", "true");
      }
    } catch(Exception e) {}
    return d;
  }
}
