package com.mivatix.box.weight;

/**
 * 页面逻辑层的标记接口，BaseBindingFragment 的第二个类型参数
 */
public interface BasePresenter {
}
