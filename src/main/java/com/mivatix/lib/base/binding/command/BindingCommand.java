/*
 * Wraps a view action for data binding, with an optional guard checked before each run. It is
 * built with either a no-argument action or a consumer, so only the matching execute overload does
 * anything and the other returns silently.
 */
package com.mivatix.lib.base.binding.command;

public class BindingCommand<T> {
    private BindingAction execute;
    private BindingFunction<Boolean> canExecute;
    private BindingConsumer<T> consumer;

    public BindingCommand(BindingAction execute) {
        this.execute = execute;
    }

    public BindingCommand(BindingConsumer<T> consumer) {
        this.consumer = consumer;
    }

    public BindingCommand(BindingAction execute, BindingFunction<Boolean> canExecute) {
        this.execute = execute;
        this.canExecute = canExecute;
    }

    public BindingCommand(BindingConsumer<T> consumer, BindingFunction<Boolean> canExecute) {
        this.consumer = consumer;
        this.canExecute = canExecute;
    }


    private boolean canExecute() {
        if (canExecute == null) {
            //如果不存在，默认允许执行
            return true;
        }
        return canExecute.call();
    }

    public void execute() {
        if (execute != null && canExecute()) {
            execute.call();
        }
    }

    /**
     * For example, a command built from a BindingAction ignores execute("x"), since consumer is
     * null.
     */
    public void execute(T parameter) {
        if (consumer != null && canExecute()) {
            consumer.call(parameter);
        }

    }
}
