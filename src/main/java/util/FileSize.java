package util;

import java.io.File;

import javax.servlet.http.HttpServletRequest;

/**
 * Just a class to be included on the jsp page.
 * To get a file size.
 */
public class FileSize
{
	/**
	 * Supplies getRealPath, which maps the page-relative path onto the disk.
	 */
	private HttpServletRequest request;

	/**
	 * Just setting request.
	 * @param request	Request to use.
	 */
	public FileSize(HttpServletRequest request)
	{
		this.request = request;
	}

	/**
	 * Get the file size
	 * @param file	File to look.
	 * @return		Size of the file.
	 */
	public String get(String file)
	{
		// A missing file has length 0, so it reports the size of zero.
		return Format.fileSize( new File(request.getRealPath( file )).length() );
	}
}
