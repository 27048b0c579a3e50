/*
 * Runs app start-up work from one shared instance. Logging is set up in every process, while the
 * Rx setup, the bus hook and the device config read run only when the current process is the main
 * one.
 */
package com.mivatix.lib.base.app;

import android.app.Application;

import com.mivatix.lib.base.config.DeviceInfoUtils;
import com.mivatix.lib.base.logger.LoggerExtKt;
import com.mivatix.lib.base.utils.AppUtils;
import com.mivatix.lib.base.utils.RxUtil;

import timber.log.Timber;

public final class ApplicationDelegate {
  public static final ApplicationDelegate INSTANCE = new ApplicationDelegate();

  private ApplicationDelegate() {
  }

  public final void onCreate(Application application) {
    LoggerExtKt.initLogger(application, false);
    Timber.e("onCreate, ApplicationDelegate");
    if (AppUtils.isMainProcess(application)) {
      Timber.d("onCreate MainProcess");
      RxUtil.init();
      initLiveBus(application);
      /// 获取 android 系统 DeviceConfig
      DeviceInfoUtils.getDeviceConfig(application);
    }
    Timber.d("onCreate end");
  }

  public final void initLiveBus(Application application) {
    Timber.d("initLiveBus");
  }

}
