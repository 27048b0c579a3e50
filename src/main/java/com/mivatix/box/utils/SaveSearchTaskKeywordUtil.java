/*
 * Keeps a history of up to 20 search keywords in SPUtils as an ArrayList stored under a single
 * key. Saving appends the keyword, moves a repeat to the end and drops the oldest entry past 20.
 * Reading returns the list newest first, and clear stores null.
 */
package com.mivatix.box.utils;

import com.google.gson.reflect.TypeToken;
import com.mivatix.lib.base.utils.SPUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class SaveSearchTaskKeywordUtil {

    public static final SaveSearchTaskKeywordUtil        INSTANCE =
            new SaveSearchTaskKeywordUtil();


    public static void clear() {
        SPUtils.getInstance().saveObject("SP_SEARCH_TASK_KEYWORD_HISTORY", null);
    }


    public static List<String> getAllSearchKeywordHistory() {
        Object object =
                SPUtils.getInstance().getObject("SP_SEARCH_TASK_KEYWORD_HISTORY",
                        new TypeToken<ArrayList<String>>() {
                        }.getType());
        // A missing value, or a stored value that is not an ArrayList, is treated as no history.
        if (!(object instanceof ArrayList)) {
            object = null;
        }
        Collection<String> list = (ArrayList<String>) object;
        if (list != null) {
            List<String> arrayList;
            // The list is stored oldest first, so it is reversed on a copy; for example, a stored
            // [a, b, c] returns [c, b, a]. A single entry is copied unchanged.
            if (list.size() > 1) {
                arrayList = CollectionsKt.toMutableList(list);
                Collections.reverse(arrayList);
            } else {
                arrayList = CollectionsKt.toList(list);
            }
            if (arrayList != null) {

                return arrayList;
            }
        }

        // Returns an empty list instead of null when nothing is stored.
        return CollectionsKt.emptyList();
    }


    public static void saveSearchKeywordHistory(String str) {
        // Null or empty keywords are not recorded.
        if (str == null || str.length() == 0) {
            return;
        }
        Object object =
                SPUtils.getInstance().getObject("SP_SEARCH_TASK_KEYWORD_HISTORY",
                        new TypeToken<ArrayList<String>>() {
                        }.getType());
        if (!(object instanceof ArrayList)) {
            object = null;
        }
        ArrayList<String> arrayList = (ArrayList<String>) object;
        if (arrayList == null) {
            arrayList = new ArrayList<>();
        }
        // A repeat is removed and then appended, so it moves to the newest slot instead of
        // appearing twice.
        if (arrayList.contains(str)) {
            arrayList.remove(str);
        }
        arrayList.add(str);
        // Only one entry is dropped, the oldest at index 0, so a list that reaches 21 after the
        // add goes back to 20.
        if (arrayList.size() > 20) {
            arrayList.remove(0);
        }
        SPUtils.getInstance().saveObject("SP_SEARCH_TASK_KEYWORD_HISTORY", arrayList);
    }

    private SaveSearchTaskKeywordUtil() {
    }
}
