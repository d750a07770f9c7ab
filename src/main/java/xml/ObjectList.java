package xml;

import java.util.Vector;

/**
 * This class is used to make a list of objects.
 */
public class ObjectList
{
	/**
	 * A <code>Vector</code> containing the objects stored in this list.
	 */
	private Vector objList = new Vector();


/*****************************************
	Public Methods
******************************************/


	public void insert(Object obj)
	{
		objList.add(obj);
	}

	public int getSize()
	{
		return objList.size();
	}

	public Object getObject(int i)
	{
		return objList.elementAt(i);
	}
}
