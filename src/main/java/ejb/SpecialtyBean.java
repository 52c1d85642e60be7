package ejb;

import com.caucho.ejb.AbstractEntityBean;

import javax.ejb.CreateException;
import javax.ejb.RemoveException;

/**
 * User's specialty entity bean
 * 
 * @ejb:bean
 * name="Specialty"
 * type="CMP"
 * view-type="local"
 * local-jndi-name="ejb/Specialty"
 * primkey-field="id"
 * 
 * @see Specialty
 */
public abstract class SpecialtyBean extends AbstractEntityBean
{	
	/**
	 * CMP abstract accessor, holds the specialty name. 
	 * 
	 * @ejb:interface-method
	 */
	public abstract String getName();	

	/**
	 * CMP abstract mutator, sets the specialty name.
	 * @ejb:interface-method
	 */
	public abstract void setName(String value);

	/**
	 * CMP abstract accessor, holds the specialty identifier.
	 * 
	 * @return primary key
	 * @ejb:interface-method
	 * @ejb:pk-field
	 */
	public abstract int getId();

	
	/**
	 * CMP Initializes newly created specialty.
	 * 
	 * @param name	holds specialty name
	 * @throws CreateException if name is empty or <code>null</code> 
	 * @ejb:create-method	
	 */ 
	public int ejbCreate(String name) throws CreateException
	{
		if (isEmptyStr(name)) 
			throw new CreateException("Specialty name required");
	
		this.setName(name);

		return 0; 
	}

	/**
	 * CMP post create home method, does nothing
	 * @param name	holds specialty name
	 */
	public void ejbPostCreate(String name)
	{
	}


	/**
	 * CMP does nothing, necessary for callbacks catching.
	 */
	public void ejbRemove() throws RemoveException
	{
	}

	/**
	 * CMP. Compares two specialties. Specialties are equals if they id's are
	 * equals.
	 * @param obj holds specialty to compare with
	 * @return <code>true</code> if these two specialty are equals.
	 */
	public boolean equals(Object obj)
	{
		if (obj instanceof Specialty && obj != null)
			return this.getId() == ((Specialty)obj).getId();
		else
			return false;
	}

	/**
	 * CMP. Holds specialty as one line with id and name.
	 * @return specialty as string.
	 */
	public String toString()
	{
		return new StringBuffer("[Id:")
			.append(this.getId()).append(" ")
			.append("Name:").append(this.getName())
			.append("]").toString();
	}
    
    private boolean isEmptyStr(String s)
    {
        if (s == null || s.trim().length() == 0)
            return true;
        else 
            return false;
    }
}
