/*
 * Callbacks a screen provides to show or hide loading and reload data.
 */
package com.mivatix.lib.base.base;

public interface ILoading {

    void showLoading();

    void hideLoading();

    void reFreshData();
}
