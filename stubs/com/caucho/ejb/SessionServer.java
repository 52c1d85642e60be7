// Stand-in for Resin 2's com.caucho.ejb.SessionServer: a deployed session bean.
package com.caucho.ejb;

public class SessionServer extends AbstractServer {
  SessionServer(ServerContainer container, String name, Class contextClass) {
    super(container, name, contextClass);
  }

  void deploy() {
    QSessionContext context = (QSessionContext) newContext();
    context.init(this);
    localHome = context.createLocalHome();
  }

  /** A stateful session's context, once created: nothing to keep, its view holds it. */
  public void addSession(QSessionContext context) {
  }
}
