/*
 * Declares a generic callback that takes one value and returns nothing.
 */
package com.mivatix.lib.base.functional;

/**
 * 1、使用public修饰，作为库进行暴露出去。
 * 2、只有一个抽象方法accept。
 */
public interface Consumer<T> {
    void accept(T t);
}
