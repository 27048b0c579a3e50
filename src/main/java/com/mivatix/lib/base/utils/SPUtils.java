/*
 * Wraps Android SharedPreferences with typed save and get methods, one wrapper per preference file
 * name. getInstance caches wrappers in a concurrent map, so each name maps to one object and one
 * SharedPreferences handle. Most save types come in an apply form, which updates memory at once
 * and writes to disk in the background, and a Commit form, which writes synchronously and reports
 * success. Objects are stored in two ways: the instance methods save JSON strings through
 * JSONUtils, while the static methods save Base64-encoded Java serialization into a file named by
 * the caller.
 */
package com.mivatix.lib.base.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.NonNull;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Type;
import java.util.concurrent.ConcurrentHashMap;
import java.util.Map;
import java.util.Set;

import timber.log.Timber;

/**
 * desc: SharedPreferences帮助类
 */
public class SPUtils {
    //默认名
    private static final String SP_NAME = "sp_name";
    /**
     * Keyed by file name. ConcurrentHashMap makes the unlocked first lookup in getInstance valid.
     */
    private static Map<String, SPUtils> sSPMap = new ConcurrentHashMap<>();
    private SharedPreferences mSPrefs;

    /**
     * Public, so a wrapper can also be built outside the cache. Android returns the same
     * SharedPreferences object for the same name within a process, so both wrappers share the
     * data.
     */
    public SPUtils(String name) {
        mSPrefs = Utils.getContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * 获取SPUtils
     */
    public static SPUtils getInstance() {
        return getInstance(SP_NAME);
    }

    /**
     * Return the single {@link SPUtils} instance
     *
     */
    public static SPUtils getInstance(String spName) {
        // A null or "" name falls back to "sp_name". A name of only spaces is kept as is, because
        // TextUtils.isEmpty checks only for null or zero length.
        if (TextUtils.isEmpty(spName)) spName = SP_NAME;
        SPUtils spUtils = sSPMap.get(spName);
        if (spUtils == null) {
            synchronized (SPUtils.class) {
                // Looks up again under the lock, so two threads that both missed the map create
                // only one wrapper per name.
                spUtils = sSPMap.get(spName);
                if (spUtils == null) {
                    spUtils = new SPUtils(spName);
                    sSPMap.put(spName, spUtils);
                }
            }
        }
        return spUtils;
    }

    /**
     * 从SharedPreferences中取对象
     */
    public static <T> T getObjectFromShare(Context context, String spName, String key) {
        try {
            SharedPreferences sp = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
            String restore = sp.getString(key, "");
            // A missing key reads as "" and returns null.
            if (restore.length() == 0) return null;
            byte[] base64Bytes = Base64.decode(restore, Base64.DEFAULT);
            ByteArrayInputStream bais = new ByteArrayInputStream(base64Bytes);
            ObjectInputStream ois = new ObjectInputStream(bais);
            // The cast is unchecked, so a type mismatch shows up as ClassCastException where the
            // caller assigns the result. A failed read or decode is caught below and returns null.
            return (T) ois.readObject();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns true for null, "" and strings made only of whitespace.
     */
    private static boolean isSpace(String s) {
        if (s == null) return true;
        for (int i = 0, len = s.length(); i < len; ++i) {
            if (!Character.isWhitespace(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * 存储序列化对象至SharedPreferences
     */
    public static <T> boolean saveObjectToShare(Context context, String spName, String key, T object) {
        try {
            SharedPreferences.Editor sp = context.getSharedPreferences(spName, Context.MODE_PRIVATE).edit();
            // null is saved as "", which getObjectFromShare reads back as null.
            if (object == null) {
                sp.putString(key, "");
                sp.commit();
                return true;
            }
            //将对象序列化至ByteArray中
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(baos);
            oos.writeObject(object);
            // Base64.DEFAULT inserts line breaks into long output, and the DEFAULT decode in
            // getObjectFromShare accepts them.
            byte[] base64Bytes = Base64.encode(baos.toByteArray(), Base64.DEFAULT);
            sp.putString(key, new String(base64Bytes));
            // commit writes to disk on the calling thread before returning.
            sp.commit();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            // Only IOException is caught. For example, an object that is not Serializable throws
            // NotSerializableException, and the method returns false.
            return false;
        }
    }

    /**
     * 储存Boolean
     */
    public void saveBoolean(@NonNull String key, boolean value) {
        // apply returns at once; the value is visible to getters immediately, and the disk write
        // happens later.
        mSPrefs.edit().putBoolean(key, value).apply();
    }

    public boolean saveBooleanCommit(@NonNull String key, boolean value) {
        return mSPrefs.edit().putBoolean(key, value).commit();
    }

    /**
     * 取出Boolean
     *
     * @param key 键
     * @return 布尔类型值
     */
    public boolean getBoolean(@NonNull String key) {
        // A missing key reads as false.
        return getBoolean(key, false);
    }

    public boolean getBoolean(@NonNull String key, boolean defaultValue) {
        return mSPrefs.getBoolean(key, defaultValue);
    }

    /**
     * 储存字符串类型
     *
     * @param key   键
     * @param value 值
     */
    public void saveString(@NonNull String key, String value) {
        mSPrefs.edit().putString(key, value).apply();
    }

    public boolean saveStringCommit(@NonNull String key, String value) {
        return mSPrefs.edit().putString(key, value).commit();
    }

    /**
     * 取出String
     *
     * @param key 键
     * @return 字符串数据
     */
    public String getString(@NonNull String key) {
        // A missing key reads as null.
        return getString(key, null);
    }

    public String getString(@NonNull String key, String defaultValue) {
        return mSPrefs.getString(key, defaultValue);
    }

    /**
     * 存储float
     *
     * @param key   键
     * @param value 值
     */
    public void saveFloat(@NonNull String key, float value) {
        mSPrefs.edit().putFloat(key, value).apply();
    }

    public boolean saveFloatCommit(@NonNull String key, float value) {
        return mSPrefs.edit().putFloat(key, value).commit();
    }

    /**
     * 取出float
     *
     * @param key 键
     * @return 浮点型数据
     */
    public float getFloat(@NonNull String key, float defaultValue) {
        return mSPrefs.getFloat(key, defaultValue);
    }

    /**
     * 存储int
     *
     * @param key   键
     * @param value 值
     */
    public void saveInt(@NonNull String key, int value) {
        mSPrefs.edit().putInt(key, value).apply();
    }

    public boolean saveIntCommit(@NonNull String key, int value) {
        return mSPrefs.edit().putInt(key, value).commit();
    }

    /**
     * 取出int
     *
     * @param key 键
     * @return 整形
     */
    public int getInt(@NonNull String key, int defaultValue) {
        return mSPrefs.getInt(key, defaultValue);
    }

    public int getInt(@NonNull String key) {
        // A missing key reads as 0.
        return getInt(key, 0);
    }

    /**
     * 存储long
     *
     * @param key   键
     * @param value 值
     */
    public void saveLong(@NonNull String key, long value) {
        mSPrefs.edit().putLong(key, value).apply();
    }

    public boolean saveLongCommit(@NonNull String key, long value) {
        return mSPrefs.edit().putLong(key, value).commit();
    }

    /**
     * 取出long
     *
     * @param key 键
     * @return 长整型数据
     */
    public long getLong(@NonNull String key, long defaultValue) {
        return mSPrefs.getLong(key, defaultValue);
    }

    public long getLong(@NonNull String key) {
        // A missing key reads as 0L.
        return getLong(key, 0L);
    }


    /**
     * 存储对象
     *
     * @param key    键
     * @param object 值
     */
    public void saveObject(@NonNull String key, Object object) {
        if (object != null) {
            // null is stored as "", which getObject reads back as null.
            saveString(key, JSONUtils.objToJson(object));
        } else {
            saveString(key, "");
        }
    }

    public void saveObjectCommit(@NonNull String key, Object object) {
        if (object != null) {
            // The same as saveObject, but written synchronously with commit.
            saveStringCommit(key, JSONUtils.objToJson(object));
        } else {
            saveStringCommit(key, "");
        }
    }


    /**
     * 取出对象
     *
     * @param key 键
     * @return 对象
     */
    public <T> T getObject(String key, Class<T> clazz) {
        String strRect = getString(key);
        // Logs the raw stored string at debug level before parsing.
        Timber.d("getObject->%s", strRect);
        // null or "" returns null; anything else is parsed as JSON into clazz.
        return TextUtils.isEmpty(strRect) ? null : JSONUtils.jsonToObj(strRect, clazz);
    }

    /**
     * 存储集合
     *
     * @param key      键
     * @param value 值
     */
    public void saveStringSet(@NonNull String key, Set<String> value) {
        // A null value removes the key.
        mSPrefs.edit().putStringSet(key, value).apply();
    }

    /**
     * 取出集合
     *
     * @param key 键
     * @return 字符串集合
     */
    public Set<String> getStringSet(@NonNull String key) {
        // Under the SharedPreferences contract, the returned set must not be changed. Copy it
        // first, as SPManager.saveReadTaskId does.
        return mSPrefs.getStringSet(key, null);
    }



    /**
     * 取出全部数据
     *
     * @return 全部数据
     */
    public Map<String, ?> getAll() {
        return mSPrefs.getAll();
    }

    public boolean clearCommit() {
        // Clears only this wrapper's file, synchronously, and returns whether the write succeeded.
        return mSPrefs.edit().clear().commit();
    }

    public void clear() {
        mSPrefs.edit().clear().apply();
    }

    public void remove(@NonNull String key) {
        mSPrefs.edit().remove(key).apply();
    }

    public boolean removeCommit(@NonNull String key) {
        return mSPrefs.edit().remove(key).commit();
    }

    public boolean contains(@NonNull String key) {
        return mSPrefs.contains(key);
    }

    /**
     * Takes a Type so parameterised types can be read. Unlike the Class overload, it does not log
     * the stored string.
     */
    public <T> T getObject(String key, Type type) {
        String strRect = getString(key);
        return TextUtils.isEmpty(strRect) ? null : JSONUtils.jsonToObj(strRect, type);
    }

}
