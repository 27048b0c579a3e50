/*
 * Hosts one web page inside a fragment and keeps a group of static AppConfig values alive across
 * process recreation. onCreate copies any saved bundle back into AppConfig, then sets up the app
 * context and the x.Ext HTTP layer. onViewCreated finds the parent layout, builds the load
 * callback and calls loadUrl. loadUrl creates the WebViewWrapper if there is none and loads the
 * URL from UrlBuilder. onResume rebuilds the wrapper when it reports needsReload, onDestroyView
 * destroys it, and clickBack passes back presses to the page.
 */
package com.callator.mivatix.core.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.callator.mivatix.core.data.model.XSBackPressListener;
import com.callator.mivatix.core.data.model.XSListener;
import com.callator.mivatix.core.ui.webview.WebViewWrapper;
import com.callator.mivatix.xutils.x;

import selbera.callback.FragmentCallback;
import selbera.callback.WebCallback;
import selbera.config.AppConfig;
import selbera.context.AppContext;
import selbera.device.DeviceInfo;
import selbera.gallery.GalleryManager;
import selbera.log.LogUtil;
import selbera.resource.ResourceLookup;
import selbera.screen.ScreenSize;
import javax.net.ssl.HttpsURLConnection;
import selbera.util.StringUtil;
import app.web.UrlBuilder;
import selbera.webview.FragmentWebListener;

public class XSFragment extends Fragment implements FragmentCallback {

    /*-------------------------------------------------------变量-------------------------------------------------------- */

    public Activity activity;
    public WebViewWrapper webView;
    public RelativeLayout parentLayout;
    public WebCallback webCallback;
    public Handler mainHandler;
    public XSBackPressListener backPressListener;

    /*-------------------------------------------------Fragment方法------------------------------------------------------- */

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Every result is handed to the wrapper, whatever its request code.
        webView.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();

        // The bundle is present only when the fragment is recreated; the static AppConfig values
        // are put back from the keys that onSaveInstanceState wrote.
        if (savedInstanceState != null){
            String oaid = savedInstanceState.getString("oaid");
            String mtId = savedInstanceState.getString("mt_id");
            String mtKey = savedInstanceState.getString("mt_key");
            String mtUserId = savedInstanceState.getString("mt_userid");
            int shareLevel = savedInstanceState.getInt("share_level", 0);
            AppConfig.setMtInfo(mtId, mtKey, mtUserId);
            AppConfig.shareLevel = shareLevel;
            // A null or empty saved oaid becomes "", so AppConfig.oaid is set to a non-null value
            // on this path.
            if (TextUtils.isEmpty(oaid)) {
                oaid = "";
            }
            AppConfig.oaid = oaid;
            String pageRouter = savedInstanceState.getString("pageRouter");
            Log.i("XSSDK", "savedInstanceState pageRouter：" + pageRouter +"   oaid：" + oaid);
            // Only a non-empty saved router replaces the current one. onSaveInstanceState writes
            // it only for task_union routes, so any other route keeps the value AppConfig already
            // holds.
            if (!TextUtils.isEmpty(pageRouter)) {
                AppConfig.pageRouter = pageRouter;
            }
        }

        // Runs on every creation, before x.Ext is set up with the activity's application.
        AppContext.init(getContext());

        x.Ext.init(activity.getApplication());
        x.Ext.setDebug(false);
        x.Ext.setDefaultHostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LogUtil.debug("fragment onCreateView()");
        ResourceLookup lookup = ResourceLookup.getInstance();
        // The layout is looked up by name in lookup's package at runtime. If the name is missing,
        // getIdentifier returns 0 and inflate throws.
        return inflater.inflate(lookup.context.getResources().getIdentifier("lkxs_aty_main", "layout", lookup.packageName), container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (this.webView != null) {
            this.webView.destroy();
        }
        // Clearing the field lets loadUrl build a fresh wrapper when the view is created again,
        // because it only creates one when webView is null.
        webView = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Screen size is read again on every resume, so the static ScreenSize values follow
        // rotation and window changes.
        int[] size = DeviceInfo.getScreenSize(getActivity());
        ScreenSize.width = size[0];
        ScreenSize.height = size[1];
        // Only reloads when the wrapper has flagged that it needs it: its renderer has gone, so the page is
        // loaded again in a new wrapper.
        if (this.webView != null && this.webView.needsReload) {
            this.webView.destroy();
            // The old view leaves the layout before the field is cleared. loadUrl then sees null
            // and adds a new wrapper at index 0.
            parentLayout.removeView(this.webView);
            this.webView = null;
            loadUrl();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {

        outState.putString("oaid", AppConfig.oaid);
        outState.putString("mt_id", AppConfig.mtId);
        outState.putString("mt_key", AppConfig.mtKey);
        outState.putString("mt_userid", AppConfig.mtUserId);
        outState.putInt("share_level", AppConfig.shareLevel);

        String pageRouter = AppConfig.pageRouter;
        // Only routes that start with task_union are persisted. For example, "task_union/detail"
        // is saved and restored in onCreate, while "home" is dropped.
        if (!TextUtils.isEmpty(pageRouter) && pageRouter.startsWith("task_union")) {
            outState.putString("pageRouter", AppConfig.pageRouter);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ResourceLookup lookup = ResourceLookup.getInstance();
        parentLayout = view.findViewById(lookup.context.getResources().getIdentifier("webParent", "id", lookup.packageName));
        mainHandler = new Handler(Looper.getMainLooper());


        // When a load finishes, the result goes to the callback held by WebCallback. If the
        // gallery manager has a pending download URL, that download is then started and checked.
        webCallback = new WebCallback(this) {
            @Override
            public void onLoadResult(boolean success, String message) {
                FragmentCallback fragmentCallback = callback;
                if (fragmentCallback != null) {
                    fragmentCallback.onResult(success, message);
                }
                GalleryManager galleryManager = GalleryManager.getInstance();
                if (StringUtil.isNotEmpty(galleryManager.downloadUrl)) {
                    galleryManager.startDownload();
                    galleryManager.checkDownload();
                }
            }
        };

        // The listener is told the fragment is showing before the first page load begins.
        XSListener listener = AppConfig.listener;
        if (listener != null) {
            listener.onShow();
        }
        loadUrl();
    }

    /*-------------------------------------------------对外方法------------------------------------------------------- */

    public void clickBack(XSBackPressListener listener) {
        // The listener is stored even when there is no web view, so the field always holds the
        // most recent one.
        backPressListener = listener;
        if (webView != null) {
            webView.goBack();
        }
    }

    /*-------------------------------------------------内部方法------------------------------------------------------- */

    public final void loadUrl() {
        // The URL is built again on each call, so a reload from onResume gets a newly built
        // address.
        UrlBuilder urlBuilder = UrlBuilder.getInstance();
        String url = urlBuilder.buildUrl();
        // Needs parentLayout, which is set in onViewCreated, so this method works only after the
        // view exists.
        if (webView == null) {
            webView = new WebViewWrapper(new FragmentWebListener(this));
            // Index 0 puts the web view behind the layout's other children.
            parentLayout.addView(webView, 0, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        }
        // An existing wrapper is reused, and only the URL is loaded again.
        webView.loadUrl(null, url, webCallback);
    }

    /*-------------------------------------------------FragmentCallback------------------------------------------------------- */

    @Override
    public void onResult(boolean success, String str) {

    }

    /**
     * onResult and onMessage both have empty bodies, so calls that reach this fragment through
     * FragmentCallback do nothing here.
     */
    @Override
    public void onMessage(String str) {

    }

}
