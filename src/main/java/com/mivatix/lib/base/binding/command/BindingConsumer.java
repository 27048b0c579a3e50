/*
 * An action taking one value, run by BindingCommand's execute with a parameter.
 */
package com.mivatix.lib.base.binding.command;

public interface BindingConsumer<T> {

    /**
     * 带参数执行的动作
     */
    void call(T t);
}
