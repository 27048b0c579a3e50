package selbera.config;

import com.callator.mivatix.core.data.model.XSListener;

/** What the host tells the XS SDK before it shows the hall. */
public final class AppConfig {
    public static String mtId;
    public static String mtKey;
    public static String mtUserId;
    /** The user whom the hall's URL names; the same user as mtUserId. */
    public static String userId;
    public static String signKey;
    public static int shareLevel;
    public static String oaid = "";
    /** The page of the hall to open, after ServerConfig.baseUrl; empty opens the task list. */
    public static String pageTarget;
    public static String pageRouter;
    public static XSListener listener;

    private AppConfig() {
    }

    /** The media id, its key (which signs the hall's URL) and the user. */
    public static void setMtInfo(String id, String key, String user) {
        mtId = id;
        mtKey = key;
        signKey = key;
        mtUserId = user;
        userId = user;
    }
}
