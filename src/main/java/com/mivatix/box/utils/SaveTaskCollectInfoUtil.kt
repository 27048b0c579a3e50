/*
 * Caches the latest collection edit state per task as one list in shared preferences. Reading
 * loads the whole list and returns the first entry whose taskId matches, or null. Saving reloads
 * the list, replaces that task's entry, trims the oldest one and writes the list back.
 */
package com.mivatix.box.utils

import com.google.gson.reflect.TypeToken
import com.mivatix.box.model.LastTaskEditInfo
import com.mivatix.lib.base.utils.SPUtils

object SaveTaskCollectInfoUtil {
    private const val SP_LAST_TASK_EDIT_INFO = "SP_LAST_TASK_EDIT_INFO"
    /**
     * 读取缓存
     */
    fun getLastTaskEditInfo(taskId: String?): LastTaskEditInfo? {
        val list = SPUtils.getInstance().getObject(
            SP_LAST_TASK_EDIT_INFO,
            object : TypeToken<ArrayList<LastTaskEditInfo>>() {}.type
        ) as ArrayList<LastTaskEditInfo?>?
        return list?.firstOrNull { it?.taskId == taskId }
    }

    /**
     * 存储到缓存
     */
    fun saveLastTaskEditInfo(taskEditInfo: LastTaskEditInfo) {
        val list =
            SPUtils.getInstance().getObject(
                SP_LAST_TASK_EDIT_INFO,
                object : TypeToken<java.util.ArrayList<LastTaskEditInfo?>?>() {}.type
            )
                    as java.util.ArrayList<LastTaskEditInfo?>?
                ?: java.util.ArrayList()
        // Dropping the old entry first keeps one record per taskId, so saving an entry with no
        // collection steps only deletes that task's record.
        list.remove(list.firstOrNull { it?.taskId == taskEditInfo.taskId })
        taskEditInfo.collectStepList.let {
            if (!it.isNullOrEmpty()) {
                list.add(taskEditInfo)
            }
        }
        //保证最多保持10个 采集记录
        if (list.size > 10) {
            // Entries are appended, so index 0 is the oldest; a save adds at most one entry, so
            // one removal keeps the list at 10.
            list.removeAt(0)
        }
        SPUtils.getInstance().saveObject(SP_LAST_TASK_EDIT_INFO, list)
    }

}
