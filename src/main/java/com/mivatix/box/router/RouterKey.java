/*
 * Holds a flat set of string constants behind a private constructor, so INSTANCE is the only
 * object of this class. Callers read the constants statically, and the class carries no state.
 */
package com.mivatix.box.router;

public final class RouterKey {
    /**
     * INSTANCE has no fields of its own and exists only as a handle. Every constant below is
     * static and needs no instance.
     */
    public static final RouterKey INSTANCE = new RouterKey();
    /**
     * These are compile-time constants, so Java copies their values into each class that reads
     * them. After changing a value, recompile every user, or they keep the old string.
     */
    public static final String KEY_STATE = "state";
    public static final String KEY_MSG = "msg";
    public static final String KEY_TITLE = "title";
    public static final String KEY_CODE = "code";
    public static final String KEY_ARG = "arg";
    /**
     * The value is "refresh", which differs from the "pull_refresh" and "resume_refresh" values of
     * the next two keys. Matching is by exact, case-sensitive string, so these three never
     * collide.
     */
    public static final String KEY_CAN_REFRESH = "refresh";
    public static final String KEY_PULL_REFRESH = "pull_refresh";
    public static final String KEY_RESUME_REFRESH = "resume_refresh";
    public static final String KEY_ID = "id";
    public static final String KEY_NAME = "name";
    public static final String KEY_REAL_NAME = "real_name";
    public static final String KEY_ACCOUNT = "account";
    public static final String KEY_ACCOUNT_ID = "account_id";
    public static final String KEY_PHONE = "phone";
    /**
     * The constant name and its value differ ("newPhone"), and only the value takes part in any
     * comparison. Another constant with the value "phone" already exists, and the two are distinct
     * keys.
     */
    public static final String KEY_PHONE_NEW = "newPhone";
    /**
     * TAB_NAME has the value "tab_name" while KEY_TAB has "tab", so they never overlap. The same
     * holds for PAGE_TYPE ("pageType") against KEY_TYPE ("type").
     */
    public static final String TAB_NAME = "tab_name";
    public static final String KEY_POSITION = "position";
    public static final String KEY_TYPE = "type";
    public static final String PAGE_TYPE = "pageType";
    public static final String KEY_SUBCONTENT = "subcontent";
    public static final String KEY_CONTENT = "content";
    public static final String KEY_PAGE = "page";
    public static final String KEY_TAB = "tab";
    public static final String KEY_SHOW_PROGRESS = "showprogress";
    public static final String KEY_HIDE_TOOL_BAR = "hidebar";
    public static final String KEY_DAY = "day";
    public static final String KEY_POSITIVE_BUTTON = "positiveButton";
    public static final String KEY_NEGATIVE_BUTTON = "negativeButton";
    public static final String KEY_URL = "url";
    public static final String KEY_DATA = "data";
    public static final String KEY_WARNING = "warning";
    public static final String KEY_COLOR = "color";
    public static final String KEY_TEAM_ID = "teamId";
    public static final String KEY_GROUP_ID = "groupId";
    public static final String KEY_GAME_SOURCE = "gameSource";
    /**
     * Some values repeat the upper-case constant name while others are short lower-case words. For
     * example, KEY_HIDE_CONCAT equals "KEY_HIDE_CONCAT" but KEY_HIDE_BACK equals "hide_back". Case
     * matters, so copy the value exactly when matching.
     */
    public static final String KEY_HIDE_CONCAT = "KEY_HIDE_CONCAT";
    public static final String KEY_NEW_WINDOW = "new_window";
    public static final String KEY_OPEN_URL = "open_url";
    public static final String KEY_HIDE_BACK = "hide_back";
    public static final String KEY_HIDE_CLOSE = "hide_close";
    public static final String KEY_IS_FULL_SCREEN = "isFullScreen";
    public static final String KEY_HIDE_NAVIGATION_BAR = "KEY_HIDE_NAVIGATION_BAR";
    public static final String KEY_HIDE_STATUS_BAR = "KEY_HIDE_STATUS_BAR";
    public static final String KEY_IS_DARK_FONT = "KEY_IS_DARK_FONT";
    public static final String KEY_NO_CACHE = "KEY_NO_CACHE";
    public static final String KEY_CHILD_PAGE = "childPage";
    public static final String KEY_CHILD_ID = "childId";
    public static final String KEY_DETAIL = "detail";
    public static final String KEY_NEED_CHECK_UPDATE = "needCheckUpdate";
    public static final String KEY_CAN_SWIPE_BACK = "canSwipeBack";
    public static final String KEY_PRICE = "KEY_PRICE";
    public static final String KEY_SIZE = "KEY_SIZE";
    public static final String KEY_WIDTH = "KEY_WIDTH";
    public static final String KEY_HEIGHT = "KEY_HEIGHT";
    public static final String KEY_MONEY = "KEY_MONEY";
    public static final String KEY_IS_GUILD = "KEY_IS_GUILD";
    public static final String KEY_ROLE = "role";
    /**
     * Each value in this class is unique, so no two constants can overwrite each other when used
     * as keys in the same map.
     */
    public static final String GUILD_USER_ID = "guildUserId";
    public static final String ADVERT_ID = "advert_id";
    public static final String KEY_IS_SHOW_TITLE = "isShowTitle";
    public static final String KEY_IS_SELECTED_SHANGJIN = "KEY_IS_SELECTED_SHANGJIN";
    public static final String KEY_SELECTED_INDEX = "KEY_SELECTED_INDEX";
    public static final String KEY_IS_INVITE = "KEY_IS_INVITE";
    public static final String IS_SUPPORT_UNBIND = "is_support_unbind";
    public static final String KEY_DEFAULT_POSTER = "KEY_DEFAULT_POSTER";
    public static final String KEY_IS_XIAN_WAN = "KEY_IS_XIAN_WAN";
    public static final String KEY_PAY_ENTRY = "KEY_PAY_ENTRY";

    private RouterKey() {
    }
}
