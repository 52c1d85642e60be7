/**
 * Holds an x and y integer pair, with a no-argument constructor.
 */
class Pixelize {
	int x;
	int y;
	Pixelize()
	{
	  super();
	}
}
