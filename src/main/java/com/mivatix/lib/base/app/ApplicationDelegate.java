package com.mivatix.lib.base.app;

import android.app.Application;

import com.mivatix.lib.base.config.DeviceInfoUtils;
import com.mivatix.lib.base.logger.LoggerExtKt;
import com.mivatix.lib.base.utils.AppUtils;
import com.mivatix.lib.base.utils.RxUtil;

import timber.log.d_2;

/**
 * Process-wide singleton; onCreate runs its setup each time it is called.
 */
public final class ApplicationDelegate {
  public static final ApplicationDelegate INSTANCE = new ApplicationDelegate();

  private ApplicationDelegate() {
  }

  public final void onCreate(Application application) {
    // Logger comes first so the log calls below have it.
    LoggerExtKt.initLogger(application, false);
    d_2.b("onCreate, ApplicationDelegate");
    // Non-main processes get only the logger; the rest runs in the main process.
    if (AppUtils.isMainProcess(application)) {
      d_2.a("onCreate MainProcess");
      RxUtil.init();
      initLiveBus(application);
      /// 获取 android 系统 DeviceConfig
      DeviceInfoUtils.getDeviceConfig(application);
    }
    d_2.a("onCreate end");
  }

  public final void initLiveBus(Application application) {
    d_2.a("initLiveBus");
  }

}
