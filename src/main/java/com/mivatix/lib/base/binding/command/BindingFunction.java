/*
 * A no-argument function returning a value, used as BindingCommand's guard.
 */
package com.mivatix.lib.base.binding.command;

public interface BindingFunction<T> {

    /**
     * 有返回值执行的动作
     */
    T call();
}
