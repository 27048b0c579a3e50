/*
 * A concrete BaseViewModel that adds nothing to its parent.
 */
package com.mivatix.lib.base.base;

public final class BaseViewModelImpl extends BaseViewModel {
}
