/*
 * Builds route strings by joining a few base prefixes with page names, then maps each route to the
 * Activity class it opens. Callers read that table through getRouter on INSTANCE. An unknown route
 * gives a null lookup from the map.
 */
package com.mivatix.box.router;

import android.app.Activity;

import com.mivatix.box.ui.appeal.AppealChatMemberActivity;
import com.mivatix.box.ui.appeal.AppealOrderChatActivity;
import com.mivatix.box.ui.appeal.AppealRejectEditActivity;
import com.mivatix.box.ui.common.MivaTixWebActivity;
import com.mivatix.box.ui.conversation.ConversationActivity;
import com.mivatix.box.ui.hall.SearchTaskActivity;
import com.mivatix.box.ui.home.HomeActivity;
import com.mivatix.box.ui.me.ContactUsActivity;
import com.mivatix.box.ui.me.MyTaskActivity;
import com.mivatix.box.ui.me.UserPageActivity;
import com.mivatix.box.ui.store.detail.RedPackDetailActivity;
import com.mivatix.box.ui.store.detail.TaskCommentActivity;
import com.mivatix.box.ui.store.detail.TaskDetailActivity;
import com.mivatix.box.ui.store.detail.TaskFeedbackActivity;
import com.mivatix.box.ui.store.detail.ViewPictureActivity;
import com.mivatix.box.ui.store.detail.ViewPictureVideoActivity;

import java.util.Map;

import kotlin.Pair;

import kotlin.collections.MapsKt;

public final class RouterPath {
    /**
     * During class initialization INSTANCE is created before router is assigned below. The
     * constructor must therefore not read router, or it would see null.
     */
    public static final RouterPath INSTANCE = new RouterPath();
    public static final String DIALOG = "/app/page/dialog";
    public static final String SYSTEM = "/app/page/system";
    public static final String USER = "/app/page/user";
    public static final String STORE = "/app/page/store";
    public static final String PAGE = "/app/page";
    public static final String MAIN = "/app/page/main";

    /**
     * Joining constants yields another compile-time constant; for example, SYSTEM + "/x5web"
     * becomes "/app/page/system/x5web". Any change to a base prefix alters every route built from
     * it.
     */
    public static final String PAGER_X5_WEB = SYSTEM + "/x5web";
    public static final String PAGER_X5_WEB_LANDSCAPE = SYSTEM + "/x5webLandscape";
    public static final String PAGE_VIEW_PICTURE = USER + "/ViewPictureActivity";
    public static final String PATH_VIEW_PICTURE_VIDEO = USER + "/ViewPictureVideo";
    public static final String PATH_TASK_DETAIL = STORE + "/TaskDetailActivity";
    public static final String PATH_TASK_FEEDBACK = STORE + "/TaskFeedbackActivity";
    public static final String PAGER_USER_PAGE = USER + "/UserPageActivity";
    public static final String PATH_SEARCH_TASK = STORE + "/SearchTaskActivity";

    public static final String PAGER_MY_TASK = USER + "/MyTaskActivity";

    public static final String PAGER_CONTACT_US = STORE + "/ContactUsActivity";

    public static final String PATH_APPEAL_ORDER_CHAT = STORE + "/AppealOrderChatActivity";

    public static final String PATH_APPEAL_REJECT_EDIT = STORE + "/AppealRejectEditActivity";

    public static final String PATH_APPEAL_CHAT_MEMBER = STORE + "/AppealChatMemberActivity";
    /**
     * This route sits directly under PAGE, "/app/page", so it reads
     * "/app/page/ConversationActivity". PAGE is also the prefix that every other base above
     * extends.
     */
    public static final String PATH_CONVERSATION = PAGE + "/ConversationActivity";
    public static final String PATH_TASK_COMMENT = STORE + "/TaskCommentActivity";
    public static final String PATH_RED_PACK_DETAIL = STORE + "/RedPackDetailActivity";

    public static final String PATH_HOME = MAIN + "/HomeActivity";

    /**
     * Contains 17 entries, one for each route constant declared above, and all keys are distinct.
     * Both web routes map to MivaTixWebActivity, so reverse lookup from a class to a route is not
     * unique. Kotlin's vararg mapOf keeps insertion order, and a later pair with a repeated key
     * would replace an earlier one.
     */
    private static final Map<String, Class<? extends Activity>> router = MapsKt.mapOf(
            new Pair(PATH_HOME, HomeActivity.class),

            new Pair(PAGER_X5_WEB, MivaTixWebActivity.class),

            new Pair(PAGER_X5_WEB_LANDSCAPE, MivaTixWebActivity.class),

            new Pair(PATH_TASK_DETAIL, TaskDetailActivity.class),

            new Pair(PATH_TASK_FEEDBACK, TaskFeedbackActivity.class),

            new Pair(PATH_VIEW_PICTURE_VIDEO, ViewPictureVideoActivity.class),

            new Pair(PAGE_VIEW_PICTURE, ViewPictureActivity.class),

            new Pair(PATH_SEARCH_TASK, SearchTaskActivity.class),

            new Pair(PAGER_USER_PAGE, UserPageActivity.class),

            new Pair(PAGER_MY_TASK, MyTaskActivity.class),

            new Pair(PAGER_CONTACT_US, ContactUsActivity.class),

            new Pair(PATH_APPEAL_ORDER_CHAT, AppealOrderChatActivity.class),

            new Pair(PATH_APPEAL_REJECT_EDIT, AppealRejectEditActivity.class),

            new Pair(PATH_APPEAL_CHAT_MEMBER, AppealChatMemberActivity.class),

            new Pair(PATH_CONVERSATION, ConversationActivity.class),

            new Pair(PATH_TASK_COMMENT, TaskCommentActivity.class),

            new Pair(PATH_RED_PACK_DETAIL, RedPackDetailActivity.class)
    );

    private RouterPath() {
    }

    /**
     * Returns the same static map on every call rather than building a new one.
     */
    public final Map<String, Class<? extends Activity>> getRouter() {
        return router;
    }
}
