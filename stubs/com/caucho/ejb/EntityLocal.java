// Stand-in for Resin 2's com.caucho.ejb.EntityLocal: the base of the entities' local views.
package com.caucho.ejb;

public abstract class EntityLocal extends EntityObject {
}
