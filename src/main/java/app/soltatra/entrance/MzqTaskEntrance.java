/*
 * Implements the task entrance: chained setters keep app credentials, user identity and privacy
 * choices both in fields and in the UserInfo singleton, and the open and release methods launch
 * MzqJtrwWebActivity with extras that pick the task list or the release list. Every launch first
 * passes checkConfig, which needs a context, privacy agreement and non-empty appId, appSecret and
 * userId, so those setters must run on the same instance before any open call. Changing appId,
 * appSecret or userId to a different non-empty value clears the DownloadStarter run flags and
 * JsBridge.deviceInfo, which are static state shared by the process. The init callbacks do
 * nothing.
 */
package app.soltatra.entrance;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.torravio.app.task.jtrw.impl.IMzqEntrance;
import com.torravio.app.task.jtrw.impl.MzqPrivacyConfig;
import com.torravio.app.task.jtrw.mzqjtrw.activity.MzqJtrwWebActivity;
import com.mtzq.tsdk.hx.PrivacyConfigHolder;

import app.core2.DownloadStarter;
import app.core2.DownloadTaskSource;
import app.core2.TaskEntranceCallback;
import app.jsbridge.JsBridge;
import app.util.AppUtils2;
import common.CommonUtils;
import userdata.UserInfo;

public class MzqTaskEntrance implements IMzqEntrance, TaskEntranceCallback {
    public static final int TASK_TYPE_TASK = 1;// 任务
    public static final int TASK_TYPE_RELEASE = 2;// 发布任务

    private Context context;
    private DownloadTaskSource mzqUserPresent;
    private String appId, appSecret, gaId, oaId, thirdUserId, orderType;
    private int platformId, collectionId, sortStyle, submitStatus, oldFlag;
    /**
     * Starts true, so the privacy check in checkConfig passes unless agreePrivacyStrategy(false)
     * has been called on this instance.
     */
    private boolean agreePrivacyStrategy = true;
    private int current = 1, cursor = 0, size = 10;
    private boolean runInUiThread = true;

    /**
     * A null context leaves the field null, so every open and release method then returns without
     * launching anything.
     */
    public MzqTaskEntrance(Context context) {
        if (context != null) {
            this.context = context;
        }
    }

    /**
     * Checks the conditions in a fixed order and reports only the first one that fails. For
     * example, with privacy agreed and appId set but appSecret empty, it shows the appSecret
     * message and returns false, even if userId is also missing.
     */
    private boolean checkConfig() {
        if (context == null) return false;
        String msg = null;
        if (!agreePrivacyStrategy) {
            msg = "请先阅读并同意app隐私政策内容!";
        } else if (!CommonUtils.isNotEmpty(appId)) {
            msg = "未配置appId";
            context = this.context;
        } else if (!CommonUtils.isNotEmpty(appSecret)) {
            msg = "未配置appSecret";
            context = this.context;
        } else if (!CommonUtils.isNotEmpty(thirdUserId)) {
            msg = "未配置userId";
            context = this.context;
        } else return true;
        // Only reached from a failing branch, so msg is always set here.
        AppUtils2.showShortToast(context, msg);
        return false;
    }

    @Override
    public void onInitSuccess(String msg) {

    }

    @Override
    public void onInitError(int code, String url, String msg) {

    }

    @Override
    public void onInitFail(Exception e, String pageUrl) {

    }

    /**
     * Opens the user's own release list: taskType TASK_TYPE_RELEASE together with isMyTask true.
     */
    @Override
    public void openMyReleaseTask() {
        if (context == null) return;
        if (!checkConfig()) return;
        Intent intent = new Intent(context, MzqJtrwWebActivity.class);
        intent.putExtra("taskType", TASK_TYPE_RELEASE);//默认任务列表TASK_TYPE_TASK,发布列表TASK_TYPE_RELEASE
        intent.putExtra("openType", "sdk");
        intent.putExtra("isMyTask", true);
        // Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from a context that is not an
        // Activity, such as the application context.
        if (context instanceof Activity) {
            context.startActivity(intent);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * Opens the user's own task list. Unlike openMyReleaseTask, it has no separate null check,
     * because checkConfig already returns false for a null context.
     */
    @Override
    public void openMyTask() {
        if (!checkConfig()) return;
        Intent intent = new Intent(context, MzqJtrwWebActivity.class);
        intent.putExtra("taskType", TASK_TYPE_TASK);//默认任务列表TASK_TYPE_TASK,发布列表TASK_TYPE_RELEASE
        intent.putExtra("openType", "sdk");
        intent.putExtra("isMyTask", true);
        if (context instanceof Activity) {
            context.startActivity(intent);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * The only launch without the isMyTask extra, and the only one that uses
     * startActivityForResult (request code 0), so a hosting Activity can receive the page's result
     * in onActivityResult.
     */
    @Override
    public void openTask() {
        if (!checkConfig()) return;
        Intent intent = new Intent(context, MzqJtrwWebActivity.class);
        intent.putExtra("openType", "sdk");
        intent.putExtra("taskType", TASK_TYPE_TASK);//默认任务列表TASK_TYPE_TASK,发布列表TASK_TYPE_RELEASE
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            activity.startActivityForResult(intent, 0);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }

    }

    /**
     * Opens the release page with TASK_TYPE_RELEASE and without isMyTask.
     */
    @Override
    public void releaseTask() {
        if (context == null) return;
        if (!checkConfig()) return;
        Intent intent = new Intent(context, MzqJtrwWebActivity.class);
        intent.putExtra("openType", "sdk");
        intent.putExtra("taskType", TASK_TYPE_RELEASE);
        if (context instanceof Activity) {
            context.startActivity(intent);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    @Override
    public IMzqEntrance setAppId(String appId) {
        // The stored value is read before it is overwritten, so the comparison sees the previous
        // appId. For example, stored "a" and new "b" resets the flags, while an empty stored
        // value, or a new value that isNotEmpty rejects, skips the reset but is still persisted.
        String oldAppId = UserInfo.getInstance().getAppId(context.getApplicationContext());
        this.appId = appId;
        // a different appId than the stored one resets the cached state
        if (CommonUtils.isNotEmpty(appId)) {
            if (CommonUtils.isNotEmpty(oldAppId)) {
                if (!appId.equals(oldAppId)) {
                    DownloadStarter.firstRunStarted = false;
                    DownloadStarter.secondRunStarted = false;
                    JsBridge.deviceInfo = null;
                }
            }
        }
        UserInfo.getInstance().setAppId(context.getApplicationContext(), appId);
        return this;
    }

    /**
     * Same reset rule as setAppId, applied to the stored appSecret.
     */
    @Override
    public IMzqEntrance setAppSecret(String appSecret) {
        String oldAppSecret = UserInfo.getInstance().getAppSecret(context.getApplicationContext());
        this.appSecret = appSecret;
        if (CommonUtils.isNotEmpty(appSecret)) {
            if (CommonUtils.isNotEmpty(oldAppSecret)) {
                if (!appSecret.equals(oldAppSecret)) {
                    DownloadStarter.firstRunStarted = false;
                    DownloadStarter.secondRunStarted = false;
                    JsBridge.deviceInfo = null;
                }
            }
        }
        UserInfo.getInstance().setAppSecret(context.getApplicationContext(), appSecret);
        return this;
    }

    @Override
    public IMzqEntrance setPrivacyConfig(MzqPrivacyConfig privacyConfig) {
        // Stored in a static holder, so the last config set by any instance is the one in effect.
        PrivacyConfigHolder.privacyConfig = privacyConfig;
        return this;
    }

    @Override
    public IMzqEntrance setForegroundService(boolean isEnabled) {
        UserInfo.getInstance().setEnabledForegroundService(isEnabled);
        return this;
    }

    /**
     * Updates both the field that checkConfig reads and the persisted flag, so the check and the
     * stored preference stay in step.
     */
    @Override
    public IMzqEntrance agreePrivacyStrategy(boolean agreePrivacyStrategy) {
        this.agreePrivacyStrategy = agreePrivacyStrategy;
        UserInfo.getInstance().setAgreePrivacyStrategy(context.getApplicationContext(), agreePrivacyStrategy);
        return this;
    }

    @Override
    public IMzqEntrance setGaid(String gaid) {
        this.gaId = gaid;
        UserInfo.getInstance().setGaId(context.getApplicationContext(), gaId);
        return this;
    }

    @Override
    public IMzqEntrance setWxAppId(String wxAppId) {
        UserInfo.getInstance().setWxAppId(context.getApplicationContext(), wxAppId);
        return this;
    }

    /**
     * Sets the thirdUserId that checkConfig requires. A different non-empty value clears the same
     * static state as setAppId.
     */
    @Override
    public IMzqEntrance setUserId(String thirdUserId) {
        String oldThirdUserId = UserInfo.getInstance().getThirdUserId(context.getApplicationContext());
        this.thirdUserId = thirdUserId;
        if (CommonUtils.isNotEmpty(thirdUserId)) {
            if (CommonUtils.isNotEmpty(oldThirdUserId)) {
                if (!thirdUserId.equals(oldThirdUserId)) {
                    DownloadStarter.firstRunStarted = false;
                    DownloadStarter.secondRunStarted = false;
                    JsBridge.deviceInfo = null;
                }
            }
        }
        UserInfo.getInstance().setThirdUserId(context.getApplicationContext(), thirdUserId);
        return this;
    }

    @Override
    public IMzqEntrance setOaId(String oaId) {
        this.oaId = oaId;
        UserInfo.getInstance().setOaId(context.getApplicationContext(), oaId);
        return this;
    }

    @Override
    public IMzqEntrance setNickName(String nickName) {
        UserInfo.getInstance().setNickName(context.getApplicationContext(), nickName);
        return this;
    }

    @Override
    public IMzqEntrance setHeadPortrait(String headPortrait) {
        UserInfo.getInstance().setHeadPortrait(context.getApplicationContext(), headPortrait);
        return this;
    }
}
