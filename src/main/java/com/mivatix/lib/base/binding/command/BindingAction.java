/*
 * A no-argument action that a BindingCommand runs.
 */
package com.mivatix.lib.base.binding.command;

public interface BindingAction {

    /**
     * 执行的动作
     */
    void call();
}
