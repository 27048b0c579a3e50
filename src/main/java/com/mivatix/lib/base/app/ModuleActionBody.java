/*
 * Routes a module-bus action to a MivaTixUtil handler picked by selector. A selector of 0 runs the
 * QR check, and any other value runs the task-detail jump, with the same parameter and callback.
 */
package com.mivatix.lib.base.app;

import com.mivatix.sdk.tuicore.ModuleCommunicationBus;

public final class ModuleActionBody implements ModuleCommunicationBus.ActionBody {
  public final int selector;

  public ModuleActionBody(int selector) {
    this.selector = selector;
  }

  @Override
  public final void execute(Object p, ModuleCommunicationBus.ActionCallback c) {
    switch (selector) {
      case 0:
        MivaTixUtil.handleQrCheckAction(p, c);
        break;
      default:
        MivaTixUtil.handleJumpToTaskDetailAction(p, c);
    }
  }
}
