/*
 * Checked exception with no added state; one constructor passes a detail message to Exception and
 * the other leaves it unset.
 */
package org.mortbay.webapps.jetty;

public class TestException extends Exception
{
    /* ------------------------------------------------------------ */
    /** Constructor. 
     */
    public TestException()
    {
    }


    /* ------------------------------------------------------------ */
    /** Constructor. 
     * @param m the detail message
     */
    public TestException(String m)
    {
        super(m);
    }    

}
