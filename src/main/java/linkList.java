/**
 * Node holding one FuncInfo and a link to the next node.
 */
public class linkList{
	FuncInfo fi;
	linkList next;
}
