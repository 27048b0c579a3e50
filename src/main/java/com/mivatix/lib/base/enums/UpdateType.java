/*
 * Declares a source-retained annotation of upgrade states numbered 0 to 4: up to date, forced
 * update, optional update, patch active and patch rollback. The nested Companion repeats the same
 * values as constants.
 */
package com.mivatix.lib.base.enums;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** 升级类型*/
@Retention(RetentionPolicy.SOURCE)
public @interface UpdateType {
    int NEWEST_STATE = 0;
    int FORCE_UPDATE = 1;
    int ASK_UPDATE = 2;
    int PATCH_ACTIVE = 3;
    int PATCH_ROLL_BACK = 4;

    final class Companion {
        private Companion() {}
        static final Companion instance = new Companion();

        public static final int NEWEST_STATE = 0;
        public static final int FORCE_UPDATE = 1;
        public static final int ASK_UPDATE = 2;
        public static final int PATCH_ACTIVE = 3;
        public static final int PATCH_ROLL_BACK = 4;
    }

    Companion companion = Companion.instance;
}
