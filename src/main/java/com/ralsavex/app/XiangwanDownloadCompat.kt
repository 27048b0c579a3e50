/*
 * Checks the downloaded file before handing it to ApkInstaller, and turns a RuntimeException from
 * the install into a logged warning and false.
 */
package com.ralsavex.app

import android.app.Activity
import android.util.Log
import com.ralmevia.lib_rewardwall.download.ApkInstaller
import java.io.File

// 奖励墙下载完成后由宿主安装:文件不在或为空、或没有安装界面时返回 false。
object XiangwanDownloadCompat {
  @JvmStatic
  fun installDownloadedApk(
      activity: Activity,
      dir: String,
      name: String,
  ): Boolean {
    val file = File(dir, name)
    // A zero-length file counts as not downloaded.
    if (!file.isFile || file.length() == 0L) {
      return false
    }
    return try {
      ApkInstaller.installApk(activity, file)
      true
    } catch (e: RuntimeException) {
      Log.w("XiangwanDownload", "install failed: ${file.name}", e)
      false
    }
  }
}
