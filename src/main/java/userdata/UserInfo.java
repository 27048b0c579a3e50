/*
 * Holds the SDK's user, app and device settings in one lazily created shared instance, backed by a
 * private preferences file named hnmzqjtrwtasksdk. Each getter takes a Context, loads its value
 * from that file on first use and keeps it in a public field. Each setter updates the field and
 * then writes the file through saveUserInfo. Getters differ in when they reread the file: some
 * only while the field is null, others while it is empty. The foreground-service flag is kept only
 * in memory.
 */
package userdata;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import common.CommonUtils;
import json.JsonUtil;

public class UserInfo {
    public String appId;
    public String appSecret;
    public String doTaskUrl;
    public String gaId;
    public String isEnabledJsError;
    public String myMissionUrl;
    public String myOrderUrl;
    public String pluginPortUrl;
    public String publicTaskUrl;
    public String thirdHeadImage;
    public String thirdUserId;
    public String thirdUserName;
    public String userCode;
    public String userId;
    public String wxAppId;
    /**
     * Volatile so that the double-checked creation in getInstance hands other threads a fully
     * built object.
     */
    public static volatile UserInfo mUserInfo = null;
    public boolean agreePrivacyStrategy = false;
    /**
     * No method here reads, writes or saves this value.
     */
    public String channelId = "sdk";
    public String oaId;
    /**
     * Copy of the first oaid ever saved. Null means the entry has not been loaded or does not
     * exist yet.
     */
    public String cacheOaId = null;
    /**
     * Memory only: no method here saves it, so it starts as true in each new process.
     */
    public boolean enabledForegroundService = true;

    public String getCacheOaid(Context context) {
        String cached = this.cacheOaId;
        // The preference default is null, so with nothing stored this keeps returning null and
        // rereading the file. setOaId relies on that to detect the first save.
        return cached == null ? (this.cacheOaId = context.getSharedPreferences("hnmzqjtrwtasksdk", Context.MODE_PRIVATE).getString("cacheOaId", null)) : cached;
    }

    public void setCacheOaId(Context context, String value) {
        this.cacheOaId = value;
        saveUserInfo(context, "cacheOaId", value);
    }

    public void setPluginPortUrl(Context context, String value) {
        // Empty values are ignored, so this setter never clears an earlier URL.
        if (CommonUtils.isNotEmpty(value)) {
            this.pluginPortUrl = value;
            saveUserInfo(context, "pluginPortUrl", value);
        }
    }

    public String getPluginPortUrl(Context context) {
        // Rereads the file on every call while the field is null or empty, so an empty stored URL
        // is never cached.
        if (!CommonUtils.isNotEmpty(this.pluginPortUrl)) {
            this.pluginPortUrl = context.getSharedPreferences("hnmzqjtrwtasksdk", Context.MODE_PRIVATE).getString("pluginPortUrl", "");
        }
        return this.pluginPortUrl;
    }

    public String getUserId(Context context) {
        // Only a null field triggers a read. An absent entry is cached as an empty string and is
        // not reread.
        if (this.userId == null) {
            // Stored under sdkUserId, not userId. The user code below is stored under sdkUserCode.
            this.userId = context.getSharedPreferences("hnmzqjtrwtasksdk", Context.MODE_PRIVATE).getString("sdkUserId", "");
        }
        return this.userId;
    }

    public void setUserId(Context context, String value) {
        // Empty ids are dropped, which leaves both the field and the stored value unchanged.
        if (CommonUtils.isNotEmpty(value)) {
            this.userId = value;
            saveUserInfo(context, "sdkUserId", value);
        }
    }

    public String getUserCode(Context context) {
        if (this.userCode == null) {
            this.userCode = context.getSharedPreferences("hnmzqjtrwtasksdk", Context.MODE_PRIVATE).getString("sdkUserCode", "");
        }
        return this.userCode;
    }

    public void setUserCode(Context context, String value) {
        if (CommonUtils.isNotEmpty(value)) {
            this.userCode = value;
            saveUserInfo(context, "sdkUserCode", value);
        }
    }

    public static UserInfo getInstance() {
        // The first check skips locking once the instance exists. The second check, inside the
        // lock, stops two threads that both saw null from each creating an instance.
        if (mUserInfo == null) {
            synchronized (UserInfo.class) {
                if (mUserInfo == null) {
                    mUserInfo = new UserInfo();
                }
            }
        }
        return mUserInfo;
    }

    public String getAppId(Context context) {
        if (this.appId == null) {
            this.appId = context.getSharedPreferences("hnmzqjtrwtasksdk", Context.MODE_PRIVATE).getString("appid", "");
        }
        return this.appId;
    }

    public void setAppId(Context context, String value) {
        // Unlike setUserId, this stores any value, including an empty one, so it can overwrite an
        // existing app id.
        this.appId = value;
        saveUserInfo(context, "appid", value);
    }

    public String getAppSecret(Context context) {
        if (this.appSecret == null) {
            // Persisted under the key appkey, so code that reads the file directly must use that
            // name rather than appSecret.
            this.appSecret = context.getSharedPreferences("hnmzqjtrwtasksdk", Context.MODE_PRIVATE).getString("appkey", "");
        }
        return this.appSecret;
    }

    public void setAppSecret(Context context, String value) {
        this.appSecret = value;
        saveUserInfo(context, "appkey", value);
    }

    public String getNickName(Context context) {
        // The nickName key backs the thirdUserName field. The third-party id and head image follow
        // the same pattern, each with its own key.
        if (this.thirdUserName == null) {
            this.thirdUserName = context.getSharedPreferences("hnmzqjtrwtasksdk", Context.MODE_PRIVATE).getString("nickName", "");
        }
        return this.thirdUserName;
    }

    public void setNickName(Context context, String value) {
        this.thirdUserName = value;
        saveUserInfo(context, "nickName", value);
    }

    public String getThirdUserId(Context context) {
        if (this.thirdUserId == null) {
            this.thirdUserId = context.getSharedPreferences("hnmzqjtrwtasksdk", Context.MODE_PRIVATE).getString("thirdUserId", "");
        }
        return this.thirdUserId;
    }

    public void setThirdUserId(Context context, String value) {
        this.thirdUserId = value;
        saveUserInfo(context, "thirdUserId", value);
    }

    public String getHeadPortrait(Context context) {
        if (this.thirdHeadImage == null) {
            this.thirdHeadImage = context.getSharedPreferences("hnmzqjtrwtasksdk", Context.MODE_PRIVATE).getString("headPortrait", "");
        }
        return this.thirdHeadImage;
    }

    public void setHeadPortrait(Context context, String value) {
        this.thirdHeadImage = value;
        saveUserInfo(context, "headPortrait", value);
    }

    public String getWxAppId(Context context) {
        if (this.wxAppId == null) {
            this.wxAppId = context.getSharedPreferences("hnmzqjtrwtasksdk", Context.MODE_PRIVATE).getString("wxAppId", "");
        }
        return this.wxAppId;
    }

    public void setWxAppId(Context context, String value) {
        this.wxAppId = value;
        saveUserInfo(context, "wxAppId", value);
    }

    public String getPublicTaskUrl(Context context) {
        if (!CommonUtils.isNotEmpty(this.publicTaskUrl)) {
            this.publicTaskUrl = context.getSharedPreferences("hnmzqjtrwtasksdk", Context.MODE_PRIVATE).getString("publicTaskUrl", "");
        }
        return this.publicTaskUrl;
    }

    public void setPublicTaskUrl(Context context, String value) {
        this.publicTaskUrl = value;
        saveUserInfo(context, "publicTaskUrl", value);
    }

    public String getMyMissionUrl(Context context) {
        if (!CommonUtils.isNotEmpty(this.myMissionUrl)) {
            this.myMissionUrl = context.getSharedPreferences("hnmzqjtrwtasksdk", Context.MODE_PRIVATE).getString("myMissionUrl", "");
        }
        return this.myMissionUrl;
    }

    public void setMyMissionUrl(Context context, String value) {
        this.myMissionUrl = value;
        saveUserInfo(context, "myMissionUrl", value);
    }

    public String getMyOrderUrl(Context context) {
        if (!CommonUtils.isNotEmpty(this.myOrderUrl)) {
            this.myOrderUrl = context.getSharedPreferences("hnmzqjtrwtasksdk", Context.MODE_PRIVATE).getString("myOrderUrl", "");
        }
        return this.myOrderUrl;
    }

    public void setMyOrderUrl(Context context, String value) {
        this.myOrderUrl = value;
        saveUserInfo(context, "myOrderUrl", value);
    }

    public String getDoTaskUrl(Context context) {
        // Returns the stored value without keeping it in the field. Every call therefore reads the
        // file until setDoTaskUrl fills the field with a non-empty URL.
        if (!CommonUtils.isNotEmpty(this.doTaskUrl)) {
            return context.getSharedPreferences("hnmzqjtrwtasksdk", Context.MODE_PRIVATE).getString("doTaskUrl", "");
        }
        return this.doTaskUrl;
    }

    public void setDoTaskUrl(Context context, String value) {
        this.doTaskUrl = value;
        saveUserInfo(context, "doTaskUrl", value);
    }

    public void setEnabledJsError(Context context, String value) {
        this.isEnabledJsError = value;
        saveUserInfo(context, "isEnabledJsError", value);
    }

    public String getEnabledJsError(Context context) {
        // Stored as a string rather than a boolean. An absent entry yields an empty string, which
        // is then cached.
        if (this.isEnabledJsError == null) {
            this.isEnabledJsError = context.getSharedPreferences("hnmzqjtrwtasksdk", Context.MODE_PRIVATE).getString("isEnabledJsError", "");
        }
        return this.isEnabledJsError;
    }

    public void setEnabledForegroundService(boolean value) {
        // Changes only the in-memory flag; nothing is written to preferences.
        this.enabledForegroundService = value;
    }

    public boolean getEnabledForegroundService() {
        return this.enabledForegroundService;
    }

    public String getGaId(Context context) {
        if (this.gaId == null) {
            this.gaId = context.getSharedPreferences("hnmzqjtrwtasksdk", Context.MODE_PRIVATE).getString("gaid", "");
        }
        return this.gaId;
    }

    public void setGaId(Context context, String value) {
        this.gaId = value;
        saveUserInfo(context, "gaid", value);
    }

    public String getOaId(Context context) {
        if (this.oaId == null) {
            // The default here is null rather than empty, so before any setOaId this returns null
            // and rereads the file on each call.
            this.oaId = context.getSharedPreferences("hnmzqjtrwtasksdk", Context.MODE_PRIVATE).getString("oaid", null);
        }
        return this.oaId;
    }

    public void setOaId(Context context, String value) {
        // Placeholder or invalid device ids are stored as an empty string
        if (TextUtils.isEmpty(value)) {
            value = "";
        } else {
            // These entries are matched only by exact equality.
            String[] placeholders = {"865407010000009", "865407010000009", "02:00:00:00:00:00", "00:00:00:00:00:00", "null", "", "000000000000000", "00000000", "80F28490", "111111111111111", "00000000-0000-0000-0000-000000000000", "00000000000000000000000000000000"};
            boolean placeholder = false;
            for (int i = 0; i < placeholders.length; i++) {
                if (placeholders[i].equals(value)) {
                    placeholder = true;
                }
            }
            // Beyond the list, any value containing eight zeros in a row, or exactly NO or no, is
            // cleared. For example, 12000000003 becomes empty, while 1200003 is kept unless it is
            // listed.
            if (placeholder || value.indexOf("00000000") != -1 || "NO".equals(value) || "no".equals(value)) {
                value = "";
            }
        }
        // The cleaned value, possibly empty, replaces both the field and the stored oaid.
        this.oaId = value;
        saveUserInfo(context, "oaid", value);
        // Only the first save seeds cacheOaId, and once any value, even an empty one, is stored
        // there, later calls leave it alone. For example, saving abc and then def leaves the cache
        // as abc. A first value of NO leaves the cache empty for good.
        if (getCacheOaid(context) == null) {
            setCacheOaId(context, value);
        }
    }

    public boolean getAgreePrivacyStrategy(Context context) {
        // The field starts false, so preferences are consulted until consent has been loaded as
        // true. The stored default is false.
        if (!this.agreePrivacyStrategy) {
            this.agreePrivacyStrategy = context.getSharedPreferences("hnmzqjtrwtasksdk", Context.MODE_PRIVATE).getBoolean("agreePrivacyStrategy", false);
        }
        return this.agreePrivacyStrategy;
    }

    public void setAgreePrivacyStrategy(Context context, boolean value) {
        // apply updates the in-memory preferences at once, so a following getAgreePrivacyStrategy
        // sees the new value even before the disk write ends.
        this.agreePrivacyStrategy = value;
        saveUserInfo(context, "agreePrivacyStrategy", value);
    }

    public void saveUserInfo(Context context, String key, String value) {
        // Without a context the write is skipped silently. The caller has already set the field,
        // so the value lasts only until the process ends.
        if (context == null) {
            return;
        }
        SharedPreferences.Editor edit = context.getSharedPreferences("hnmzqjtrwtasksdk", Context.MODE_PRIVATE).edit();
        edit.putString(key, value);
        // apply writes to disk in the background and reports no failure to the caller.
        edit.apply();
    }

    /**
     * Boolean twin of the method above; in this class only the consent flag uses it.
     */
    public void saveUserInfo(Context context, String key, boolean value) {
        if (context == null) {
            return;
        }
        SharedPreferences.Editor edit = context.getSharedPreferences("hnmzqjtrwtasksdk", Context.MODE_PRIVATE).edit();
        edit.putBoolean(key, value);
        edit.apply();
    }

    public static String toJson() {
        // getInstance creates the shared object if needed, so the serializer always receives a
        // non-null instance.
        return JsonUtil.objToJson(getInstance());
    }
}
