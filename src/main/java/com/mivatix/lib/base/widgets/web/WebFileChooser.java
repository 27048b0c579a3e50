/*
 * Answers a web page's file-input request by launching a picker and passing the chosen URIs back
 * to the browser callback. A Builder fixes the host and one of two callbacks: a single URI or an
 * array of URIs. Setting either callback clears the other and records which form is in use.
 * openFileChooser moves to the UI thread, checks READ_EXTERNAL_STORAGE, and either requests it or
 * starts the picker. The host must forward its permission and activity results to
 * onRequestPermissionsResult and onIntentResult. A denied permission, a missing picker or a
 * cancelled or failed result each hands null to the callback.
 */
package com.mivatix.lib.base.widgets.web;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.mivatix.lib.base.utils.AppUtils;
import com.mivatix.lib.base.utils.ToastUtil;

public class WebFileChooser {

    /**
     * Request code for the picker activity; onIntentResult drops results carrying any other code
     * except REQUEST_CODE_PERMISSION.
     */
    public static final int REQUEST_CODE = 596;

    /**
     * Used for the permission request, and in onIntentResult as a signal to run fileChooser again.
     */
    private static final int REQUEST_CODE_PERMISSION = 100880;

    private Activity mActivity;
    private Fragment mFragment;

    private ValueCallback<Uri> mUriValueCallback;

    private ValueCallback<Uri[]> mUriValueCallbacks;

    /**
     * True when the URI-array callback was set. It selects processData and handleAboveLollipop,
     * and lets FileChooserParams build the intent.
     */
    private boolean mIsAboveLollipop = false;

    private WebChromeClient.FileChooserParams mFileChooserParams;

    private String mAcceptType = "*/*";

    public WebFileChooser(Builder builder) {
        this.mActivity = builder.mActivity;
        this.mFragment = builder.mFragment;
        this.mUriValueCallback = builder.mUriValueCallback;
        this.mUriValueCallbacks = builder.mUriValueCallbacks;
        this.mIsAboveLollipop = builder.mIsAboveLollipop;
        this.mFileChooserParams = builder.mFileChooserParams;
        this.mAcceptType = builder.mAcceptType;
    }

    /**
     * Hands null to whichever callback is present, which ends the page's pending request with no
     * file chosen.
     */
    private void cancel() {
        if (mUriValueCallback != null) {
            mUriValueCallback.onReceiveValue(null);
        }
        if (mUriValueCallbacks != null) {
            mUriValueCallbacks.onReceiveValue(null);
        }
    }

    private void fileChooser() {
        // The fragment is used only while it is attached to a context; otherwise the activity
        // hosts the request, so one of the two must be set.
        if (mFragment != null && mFragment.getContext() != null) {
            if (ContextCompat.checkSelfPermission(mFragment.getContext(), Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                // Requesting permission does not start the picker; onRequestPermissionsResult
                // reopens it once access is granted.
                mFragment.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_CODE_PERMISSION);
            } else {
                try {
                    Intent intent = getFileChooserIntent();
                    mFragment.startActivityForResult(intent, REQUEST_CODE);
                } catch (Exception e) {
                    ToastUtil.showToast("找不到文件选择器");
                    cancel();
                }
            }
        } else {
            if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_CODE_PERMISSION);
            } else {
                try {
                    Intent intent = getFileChooserIntent();
                    mActivity.startActivityForResult(intent, REQUEST_CODE);
                } catch (Exception e) {
                    ToastUtil.showToast("找不到文件选择器");
                    cancel();
                }
            }
        }
    }

    private Intent getFileChooserIntent() {
        if (mIsAboveLollipop) {
            if (mFileChooserParams != null) {
                Intent intent = mFileChooserParams.createIntent();
                if (intent != null) {
                    return intent;
                }
            }
        }
        Intent fileSelectionIntent;
        fileSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
        fileSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
        if (TextUtils.isEmpty(mAcceptType)) {
            fileSelectionIntent.setType("*/*");
        } else {
            fileSelectionIntent.setType(mAcceptType);
        }
        fileSelectionIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return Intent.createChooser(fileSelectionIntent, "");
    }

    private void handleAboveLollipop(Uri[] results) {
        if (mUriValueCallbacks == null) {
            return;
        }
        // A null result becomes an empty array, so the page gets an empty selection rather than
        // null.
        mUriValueCallbacks.onReceiveValue(results != null ? results : new Uri[0]);
    }

    private void handleBelowLollipop(Intent intent) {
        if (null == intent) {
            if (null != mUriValueCallback) {
                mUriValueCallback.onReceiveValue(Uri.EMPTY);
            }
        } else {
            Uri uri = intent.getData();
            if (null != mUriValueCallback) {
                mUriValueCallback.onReceiveValue(uri);
            }
        }
    }

    public static Builder newBuilder(final Activity activity) {
        return new Builder().setActivity(activity);
    }

    public static Builder newBuilder(final Fragment fragment) {
        return new Builder().setFragment(fragment);
    }

    /**
     * Reads a single pick from the data string first. When that is empty, it collects the URI of
     * each ClipData item in order. It returns null when neither is present, for example a result
     * with no data string and zero clip items.
     */
    private Uri[] processData(Intent intent) {
        if (intent != null) {
            final String dataString = intent.getDataString();
            if (!TextUtils.isEmpty(dataString)) {
                return new Uri[]{Uri.parse(dataString)};
            } else {
                ClipData clipData = intent.getClipData();
                if (clipData != null && clipData.getItemCount() > 0) {
                    Uri[] uris = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        Uri uri = item.getUri();
                        uris[i] = uri;
                    }
                    return uris;
                }
            }
        }
        return null;
    }

    /**
     * Takes the host's onActivityResult arguments. The permission code is handled first, and any
     * other foreign code returns without touching the callback. Cancellation, a null intent or a
     * non-OK result then ends with cancel before any data is read, and only after that does the
     * mode decide how URIs are delivered.
     */
    public void onIntentResult(int request, int result, Intent data) {
        if (REQUEST_CODE_PERMISSION == request) {
            fileChooser();
            return;
        }
        if (REQUEST_CODE != request) {
            return;
        }
        if (result == Activity.RESULT_CANCELED || data == null) {
            cancel();
            return;
        }
        if (result != Activity.RESULT_OK) {
            cancel();
            return;
        }
        if (mIsAboveLollipop) {
            Uri[] results=processData(data);
            handleAboveLollipop(results);
            return;
        }
        if (mUriValueCallback == null) {
            cancel();
            return;
        }
        handleBelowLollipop(data);
    }

    /**
     * Only grantResults[0] is checked, matching the one permission this class asks for. An empty
     * array or a denial shows a toast asking for file read-write permission and hands null to the
     * callback.
     */
    public void onRequestPermissionsResult(int request, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (request) {
            case REQUEST_CODE_PERMISSION:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openFileChooser();
                } else {
                    ToastUtil.showToast( "请开启文件读写权限");
                    cancel();
                }
                break;

            default:
                break;
        }
    }

    /**
     * Re-posts itself when called off the UI thread, so fileChooser only runs on the UI thread.
     */
    public void openFileChooser() {
        if (!AppUtils.isUIThread()) {
            AppUtils.runInUiThread(new Runnable() {
                @Override
                public void run() {
                    openFileChooser();
                }
            });
            return;
        }
        fileChooser();
    }

    /**
     * Collects the host, the callback and the picker options. build copies these references into a
     * new WebFileChooser, so later builder calls do not change an already built instance.
     */
    public static final class Builder {
        private Activity mActivity;

        private Fragment mFragment;

        private ValueCallback<Uri> mUriValueCallback;

        private ValueCallback<Uri[]> mUriValueCallbacks;

        private boolean mIsAboveLollipop = false;

        private WebChromeClient.FileChooserParams mFileChooserParams;

        /**
         * Consulted only when the fallback GET_CONTENT intent is built.
         */
        private String mAcceptType = "*/*";

        public WebFileChooser build() {
            return new WebFileChooser(this);
        }

        public Builder setAcceptType(String mAcceptType) {
            this.mAcceptType = mAcceptType;
            return this;
        }

        public Builder setActivity(Activity mActivity) {
            this.mActivity = mActivity;
            return this;
        }

        public Builder setFileChooserParams(WebChromeClient.FileChooserParams mFileChooserParams) {
            this.mFileChooserParams = mFileChooserParams;
            return this;
        }

        public Builder setFragment(Fragment mFragment) {
            this.mFragment = mFragment;
            return this;
        }

        /**
         * Switches to single-URI mode and drops any array callback; whichever of the two setters
         * runs last decides the mode.
         */
        public Builder setUriValueCallback(ValueCallback<Uri> mUriValueCallback) {
            mIsAboveLollipop = false;
            this.mUriValueCallback = mUriValueCallback;
            this.mUriValueCallbacks = null;
            return this;
        }

        public Builder setUriValueCallbacks(ValueCallback<Uri[]> mUriValueCallbacks) {
            mIsAboveLollipop = true;
            this.mUriValueCallbacks = mUriValueCallbacks;
            this.mUriValueCallback = null;
            return this;
        }
    }

}
