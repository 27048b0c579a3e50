/*
 * Keeps one current MyTaskUserInfo in a static field for the whole process. The static
 * saveUserBean and getUserBean methods and the instance accessors on INSTANCE all read and write
 * that same field.
 */
package com.mivatix.lib.base.helper;

import com.mivatix.box.model.MyTaskUserInfo;

/**
 * 用户信息 UserUtils
 */
public final class UserUtils {

    public static final UserUtils INSTANCE = new UserUtils();
    private static MyTaskUserInfo mUserBean;

    private UserUtils() {
    }

    public static final MyTaskUserInfo getUserBean() {
        return mUserBean;
    }

    public static final void saveUserBean(MyTaskUserInfo userBean) {
        mUserBean = userBean;
    }

    public static final long getUserId() {
        // Returns 0 when no user is saved or when the saved user's id is null.
        return getUserBean() == null ? 0L : getUserBean().getUserId() == null ? 0 : getUserBean().getUserId();
    }

    public final MyTaskUserInfo getMUserBean() {
        return mUserBean;
    }

    public final void setMUserBean(MyTaskUserInfo userBean) {
        mUserBean = userBean;
    }
}
