package com.mivatix.lib.base.utils

import android.os.Build

/**
 * Both checks include the given level itself, so each boundary level counts as both above and
 * before.
 */
class VersionCodeUtil {

    companion object {
        /**
         * 该安卓版本在该级别以上
         *
         * @param apiLevel API级别
         * @return 是否在该级别以上
         */
        @JvmStatic
        fun aboveAndroid(apiLevel: Int): Boolean {
            // Inclusive: on API 26, aboveAndroid(24) and aboveAndroid(26) are true, and
            // aboveAndroid(28) is false.
            return Build.VERSION.SDK_INT >= apiLevel
        }

        /**
         * 该安卓版本在该级别以下
         *
         * @param apiLevel API级别
         * @return 是否在该级别以下
         */
        @JvmStatic
        fun beforeAndroid(apiLevel: Int): Boolean {
            // Also inclusive, not strictly lower: on API 26, beforeAndroid(26) is true, and only
            // aboveAndroid(27) separates the two.
            return Build.VERSION.SDK_INT <= apiLevel
        }

        /**
         * 安卓版本是否大于等于 安卓4.1版本(api=16)
         *
         * @return 是否在4.1以上
         */
        @JvmStatic
        fun isAboveJ(): Boolean {
            return aboveAndroid(Build.VERSION_CODES.JELLY_BEAN)
        }

        /**
         * 安卓版本是否大于等于 安卓4.4版本(api=19)
         *
         * @return 是否在4.4以上
         */
        @JvmStatic
        fun isAboveK(): Boolean {
            return aboveAndroid(Build.VERSION_CODES.KITKAT)
        }

        /**
         * 安卓版本是否大于等于 安卓5.0版本(api=21)
         *
         * @return 是否在5.0以上
         */
        @JvmStatic
        fun isAboveL(): Boolean {
            return aboveAndroid(Build.VERSION_CODES.LOLLIPOP)
        }

        /**
         * 安卓版本是否大于等于 安卓6.0版本(api=23)
         *
         * @return 是否在6.0以上
         */
        @JvmStatic
        fun isAboveM(): Boolean {
            return aboveAndroid(Build.VERSION_CODES.M)
        }

        /**
         * 安卓版本是否大于等于 安卓7.0版本(api=24)
         *
         * @return 是否在7.0以上
         */
        @JvmStatic
        fun isAboveN(): Boolean {
            return aboveAndroid(Build.VERSION_CODES.N)
        }

        /**
         * 安卓版本是否大于等于 安卓8.0版本(api=26)
         *
         * @return 是否在8.0以上
         */
        @JvmStatic
        fun isAboveO(): Boolean {
            return aboveAndroid(Build.VERSION_CODES.O)
        }

        /**
         * 安卓版本是否大于等于 安卓9.0版本(api=28)
         *
         * @return 是否在9.0以上
         */
        @JvmStatic
        fun isAboveP(): Boolean {
            return aboveAndroid(Build.VERSION_CODES.P)
        }

        /**
         * 安卓版本是否大于等于 安卓10.0版本(api=29)
         *
         * @return 是否在10.0以上
         */
        @JvmStatic
        fun isAboveQ(): Boolean {
            return aboveAndroid(Build.VERSION_CODES.Q)
        }

        /**
         * 安卓版本是否大于等于 安卓11.0版本(api=30)
         *
         * @return 是否在11.0以上
         */
        @JvmStatic
        fun isAboveR(): Boolean {
            return aboveAndroid(Build.VERSION_CODES.R)
        }


        /**
         * 安卓版本是否小于等于 安卓4.1版本(api=16)
         *
         * @return 是否在4.1以下
         */
        @JvmStatic
        fun isBeforeJ(): Boolean {
            // Every isBefore check includes its own level, so on API 16 isAboveJ and isBeforeJ
            // both return true.
            return beforeAndroid(Build.VERSION_CODES.JELLY_BEAN)
        }

        /**
         * 安卓版本是否小于等于 安卓4.4版本(api=19)
         *
         * @return 是否在4.4以下
         */
        @JvmStatic
        fun isBeforeK(): Boolean {
            return beforeAndroid(Build.VERSION_CODES.KITKAT)
        }

        /**
         * 安卓版本是否小于等于 安卓5.0版本(api=21)
         *
         * @return 是否在5.0以下
         */
        @JvmStatic
        fun isBeforeL(): Boolean {
            return beforeAndroid(Build.VERSION_CODES.LOLLIPOP)
        }

        /**
         * 安卓版本是否小于等于 安卓6.0版本(api=23)
         *
         * @return 是否在6.0以下
         */
        @JvmStatic
        fun isBeforeM(): Boolean {
            // On API 23 isAboveM and isBeforeM are both true. To mean strictly lower, use
            // !isAboveM() instead.
            return beforeAndroid(Build.VERSION_CODES.M)
        }

        /**
         * 安卓版本是否小于等于 安卓7.0版本(api=24)
         *
         * @return 是否在7.0以下
         */
        @JvmStatic
        fun isBeforeN(): Boolean {
            return beforeAndroid(Build.VERSION_CODES.N)
        }

        /**
         * 安卓版本是否小于等于 安卓8.0版本(api=26)
         *
         * @return 是否在8.0以下
         */
        @JvmStatic
        fun isBeforeO(): Boolean {
            return beforeAndroid(Build.VERSION_CODES.O)
        }

        /**
         * 安卓版本是否小于等于 安卓9.0版本(api=28)
         *
         * @return 是否在9.0以下
         */
        @JvmStatic
        fun isBeforeP(): Boolean {
            return beforeAndroid(Build.VERSION_CODES.P)
        }

        /**
         * 安卓版本是否小于等于 安卓10.0版本(api=29)
         *
         * @return 是否在10.0以下
         */
        @JvmStatic
        fun isBeforeQ(): Boolean {
            return beforeAndroid(Build.VERSION_CODES.Q)
        }

        /**
         * 安卓版本是否小于等于 安卓11.0版本(api=30)
         *
         * @return 是否在11.0以下
         */
        @JvmStatic
        fun isBeforeR(): Boolean {
            // On API 30 isBeforeR still returns true. Only devices above API 30 return false.
            return beforeAndroid(Build.VERSION_CODES.R)
        }
    }
}
