package userdata;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import common.CommonUtils;
import json.JsonUtil;

/**
 * Process-wide holder of SDK user settings. Each field mirrors a key in the private
 * "hnmzqjtrwtasksdk" preferences file and is read lazily on first use.
 */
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
     * Volatile so that the double-checked creation in getInstance publishes a fully constructed
     * instance.
     */
    public static volatile UserInfo mUserInfo = null;
    public boolean agreePrivacyStrategy = false;
    public String channelId = "sdk";
    public String oaId;
    /**
     * Null means "not loaded yet". The preference default is also null, so an absent key stays
     * null and is read again on the next call.
     */
    public String cacheOaId = null;
    public boolean enabledForegroundService = true;

    public String getCacheOaid(Context context) {
        String str = this.cacheOaId;
        // Caches only a non-null stored value. A missing key leaves the field null.
        return str == null ? (this.cacheOaId = context.getSharedPreferences("hnmzqjtrwtasksdk", 0).getString("cacheOaId", null)) : str;
    }

    public void setCacheOaId(Context context, String str) {
        this.cacheOaId = str;
        saveUserInfo(context, "cacheOaId", str);
    }

    public void setPluginPortUrl(Context context, String str) {
        // Null or empty input is ignored, so the previous URL is kept in memory and in
        // preferences.
        if (CommonUtils.isNotEmpty(str)) {
            this.pluginPortUrl = str;
            saveUserInfo(context, "pluginPortUrl", str);
        }
    }

    public String getPluginPortUrl(Context context) {
        // URL getters reload on empty as well as null, so an empty field is never treated as
        // loaded.
        if (!CommonUtils.isNotEmpty(this.pluginPortUrl)) {
            this.pluginPortUrl = context.getSharedPreferences("hnmzqjtrwtasksdk", 0).getString("pluginPortUrl", "");
        }
        return this.pluginPortUrl;
    }

    public String getUserId(Context context) {
        // Null-checked only, so a loaded empty string is cached and preferences are not read
        // again.
        if (this.userId == null) {
            this.userId = context.getSharedPreferences("hnmzqjtrwtasksdk", 0).getString("sdkUserId", "");
        }
        return this.userId;
    }

    public void setUserId(Context context, String str) {
        // Empty ids are ignored rather than clearing the stored value.
        if (CommonUtils.isNotEmpty(str)) {
            this.userId = str;
            saveUserInfo(context, "sdkUserId", str);
        }
    }

    public String getUserCode(Context context) {
        if (this.userCode == null) {
            this.userCode = context.getSharedPreferences("hnmzqjtrwtasksdk", 0).getString("sdkUserCode", "");
        }
        return this.userCode;
    }

    public void setUserCode(Context context, String str) {
        if (CommonUtils.isNotEmpty(str)) {
            this.userCode = str;
            saveUserInfo(context, "sdkUserCode", str);
        }
    }

    public static UserInfo getInstance() {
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
            this.appId = context.getSharedPreferences("hnmzqjtrwtasksdk", 0).getString("appid", "");
        }
        return this.appId;
    }

    public void setAppId(Context context, String str) {
        // Unlike setUserId, this accepts null or empty and persists it as-is.
        this.appId = str;
        saveUserInfo(context, "appid", str);
    }

    public String getAppSecret(Context context) {
        if (this.appSecret == null) {
            this.appSecret = context.getSharedPreferences("hnmzqjtrwtasksdk", 0).getString("appkey", "");
        }
        return this.appSecret;
    }

    public void setAppSecret(Context context, String str) {
        this.appSecret = str;
        saveUserInfo(context, "appkey", str);
    }

    public String getNickName(Context context) {
        if (this.thirdUserName == null) {
            this.thirdUserName = context.getSharedPreferences("hnmzqjtrwtasksdk", 0).getString("nickName", "");
        }
        return this.thirdUserName;
    }

    public void setNickName(Context context, String str) {
        this.thirdUserName = str;
        saveUserInfo(context, "nickName", str);
    }

    public String getThirdUserId(Context context) {
        if (this.thirdUserId == null) {
            this.thirdUserId = context.getSharedPreferences("hnmzqjtrwtasksdk", 0).getString("thirdUserId", "");
        }
        return this.thirdUserId;
    }

    public void setThirdUserId(Context context, String str) {
        this.thirdUserId = str;
        saveUserInfo(context, "thirdUserId", str);
    }

    public String getHeadPortrait(Context context) {
        if (this.thirdHeadImage == null) {
            this.thirdHeadImage = context.getSharedPreferences("hnmzqjtrwtasksdk", 0).getString("headPortrait", "");
        }
        return this.thirdHeadImage;
    }

    public void setHeadPortrait(Context context, String str) {
        this.thirdHeadImage = str;
        saveUserInfo(context, "headPortrait", str);
    }

    public String getWxAppId(Context context) {
        if (this.wxAppId == null) {
            this.wxAppId = context.getSharedPreferences("hnmzqjtrwtasksdk", 0).getString("wxAppId", "");
        }
        return this.wxAppId;
    }

    public void setWxAppId(Context context, String str) {
        this.wxAppId = str;
        saveUserInfo(context, "wxAppId", str);
    }

    public String getPublicTaskUrl(Context context) {
        if (!CommonUtils.isNotEmpty(this.publicTaskUrl)) {
            this.publicTaskUrl = context.getSharedPreferences("hnmzqjtrwtasksdk", 0).getString("publicTaskUrl", "");
        }
        return this.publicTaskUrl;
    }

    public void setPublicTaskUrl(Context context, String str) {
        this.publicTaskUrl = str;
        saveUserInfo(context, "publicTaskUrl", str);
    }

    public String getMyMissionUrl(Context context) {
        if (!CommonUtils.isNotEmpty(this.myMissionUrl)) {
            this.myMissionUrl = context.getSharedPreferences("hnmzqjtrwtasksdk", 0).getString("myMissionUrl", "");
        }
        return this.myMissionUrl;
    }

    public void setMyMissionUrl(Context context, String str) {
        this.myMissionUrl = str;
        saveUserInfo(context, "myMissionUrl", str);
    }

    public String getMyOrderUrl(Context context) {
        if (!CommonUtils.isNotEmpty(this.myOrderUrl)) {
            this.myOrderUrl = context.getSharedPreferences("hnmzqjtrwtasksdk", 0).getString("myOrderUrl", "");
        }
        return this.myOrderUrl;
    }

    public void setMyOrderUrl(Context context, String str) {
        this.myOrderUrl = str;
        saveUserInfo(context, "myOrderUrl", str);
    }

    public String getDoTaskUrl(Context context) {
        // This returns the stored value without assigning it to the field, so each call reads
        // preferences while the field is empty.
        if (!CommonUtils.isNotEmpty(this.doTaskUrl)) {
            return context.getSharedPreferences("hnmzqjtrwtasksdk", 0).getString("doTaskUrl", "");
        }
        return this.doTaskUrl;
    }

    public void setDoTaskUrl(Context context, String str) {
        this.doTaskUrl = str;
        saveUserInfo(context, "doTaskUrl", str);
    }

    public void setEnabledJsError(Context context, String str) {
        this.isEnabledJsError = str;
        saveUserInfo(context, "isEnabledJsError", str);
    }

    public String getEnabledJsError(Context context) {
        if (this.isEnabledJsError == null) {
            this.isEnabledJsError = context.getSharedPreferences("hnmzqjtrwtasksdk", 0).getString("isEnabledJsError", "");
        }
        return this.isEnabledJsError;
    }

    public void setEnabledForegroundService(boolean z) {
        this.enabledForegroundService = z;
    }

    public boolean getEnabledForegroundService() {
        return this.enabledForegroundService;
    }

    public String getGaId(Context context) {
        if (this.gaId == null) {
            this.gaId = context.getSharedPreferences("hnmzqjtrwtasksdk", 0).getString("gaid", "");
        }
        return this.gaId;
    }

    public void setGaId(Context context, String str) {
        this.gaId = str;
        saveUserInfo(context, "gaid", str);
    }

    public String getOaId(Context context) {
        if (this.oaId == null) {
            // Defaults to null rather than "", so a never-set OAID stays distinguishable from a
            // rejected one.
            this.oaId = context.getSharedPreferences("hnmzqjtrwtasksdk", 0).getString("oaid", null);
        }
        return this.oaId;
    }

    public void setOaId(Context context, String str) {
        // Placeholder or invalid device ids are stored as an empty string
        if (TextUtils.isEmpty(str)) {
            str = "";
        } else {
            // Known placeholder ids. Any match is normalised to "".
            String[] strArr = {"865407010000009", "865407010000009", "02:00:00:00:00:00", "00:00:00:00:00:00", "null", "", "000000000000000", "00000000", "80F28490", "111111111111111", "00000000-0000-0000-0000-000000000000", "00000000000000000000000000000000"};
            boolean z = false;
            for (int i = 0; i < 12; i++) {
                if (strArr[i].equals(str)) {
                    z = true;
                }
            }
            // Any id containing eight consecutive zeros is also rejected. For example,
            // "ab00000000cd" becomes "".
            if (z || str.indexOf("00000000") != -1 || "NO".equals(str) || "no".equals(str)) {
                str = "";
            }
        }
        this.oaId = str;
        saveUserInfo(context, "oaid", str);
        // The cache is seeded once. After any value, including "", is cached, later OAIDs do not
        // overwrite it.
        if (getCacheOaid(context) == null) {
            setCacheOaId(context, str);
        }
    }

    public boolean getAgreePrivacyStrategy(Context context) {
        // The field starts false, so preferences are consulted until consent has been loaded as
        // true. The stored default is false.
        if (!this.agreePrivacyStrategy) {
            this.agreePrivacyStrategy = context.getSharedPreferences("hnmzqjtrwtasksdk", 0).getBoolean("agreePrivacyStrategy", false);
        }
        return this.agreePrivacyStrategy;
    }

    public void setAgreePrivacyStrategy(Context context, boolean z) {
        this.agreePrivacyStrategy = z;
        saveUserInfo(context, "agreePrivacyStrategy", z);
    }

    public void saveUserInfo(Context context, String str, String str2) {
        // With no context the value is not persisted. Setters have already updated the in-memory
        // field.
        if (context == null) {
            return;
        }
        SharedPreferences.Editor edit = context.getSharedPreferences("hnmzqjtrwtasksdk", 0).edit();
        edit.putString(str, str2);
        // apply writes asynchronously, so the file may lag the field briefly.
        edit.apply();
    }

    public void saveUserInfo(Context context, String str, boolean z) {
        if (context == null) {
            return;
        }
        SharedPreferences.Editor edit = context.getSharedPreferences("hnmzqjtrwtasksdk", 0).edit();
        edit.putBoolean(str, z);
        edit.apply();
    }

    /**
     * Serialises every public field of the shared instance, not a fresh read of preferences.
     */
    public static String toJson() {
        return JsonUtil.objToJson(getInstance());
    }
}
