/*
 * Hosts a JavaScript-enabled WebView on the URL passed in the launching intent, and answers the
 * page's file-upload requests with images from the camera, a picker or another activity.
 * ChromeClient.onShowFileChooser keeps the page's callback in filesCallback and shows a choice
 * dialog. A granted camera permission (request code 1) saves a target path in shared preferences
 * and a FileProvider URI in photoUri, then starts the camera. onActivityResult routes by request
 * code: it downsamples and rotates a captured photo, resolves a picked image to a file URI, or
 * passes back the returned data string. Failures go through cancelFileChooser, which answers the
 * callbacks with empty values.
 */
package com.torravio.app.task.jtrw.sobot;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.CursorLoader;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import com.torravio.app.task.jtrw.R;

import core.BaseActivity;
import app.core2.DialogClickListener;
import app.core2.PermissionManager;

import app.util.AppUtils2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class SobotMainActivity extends BaseActivity {
    public String pendingUrl = "";
    public WebView webView;
    public static final int DEFAULT_REQUEST_CODE = 0;
    /**
     * Single-URI upload callback, fed alongside filesCallback wherever both may be set and cleared
     * after the code-2 branch and cancelFileChooser.
     */
    public ValueCallback<Uri> fileCallback;
    /**
     * Holds the page's callback from onShowFileChooser until a result arrives; the code-3 branch
     * clears it after answering.
     */
    public ValueCallback<Uri[]> filesCallback;
    /**
     * FileProvider URI of the camera's output file. It is set before the camera starts and handed
     * to the callbacks once the photo has been rewritten.
     */
    public Uri photoUri;

    @SuppressLint("NewApi")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.mzq_task_activity_sobot_main);
        // Page address supplied by the launching intent under the extra "url".
        String url = getIntent().getStringExtra("url");
        // The header's left view closes the screen.
        this.findViewById(R.id.mzq_head_left_lin).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                SobotMainActivity.this.finish();
            }
        });
        this.webView = this.findViewById(R.id.sobot_view);
        this.webView.getSettings().setJavaScriptEnabled(true);
        // Every load goes to the network.
        this.webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        this.webView.getSettings().setAllowFileAccess(true);
        this.webView.getSettings().setNeedInitialFocus(true);
        this.webView.getSettings().setSupportZoom(true);
        this.webView.getSettings().setBuiltInZoomControls(true);
        this.webView.getSettings().setLoadWithOverviewMode(true);
        this.webView.getSettings().setUseWideViewPort(true);
        this.webView.getSettings().setDisplayZoomControls(false);
        // ChromeClient handles upload requests; WebClient only forwards page-finished events to
        // the default.
        this.webView.setWebChromeClient(new SobotMainActivity.ChromeClient());
        this.webView.setWebViewClient(new SobotMainActivity.WebClient());
        this.webView.loadUrl(url);

    }

    public void onResume() {
        super.onResume();
        if (this.webView != null) {
            // Resumes the WebView's paused processing when the activity returns.
            this.webView.onResume();
        }

    }

    public void onPause() {
        if (this.webView != null) {
            this.webView.onPause();
        }

        super.onPause();
    }

    public void onDestroy() {
        if (this.webView != null) {
            // Child views are removed before destroy, and both run before super.onDestroy, so the
            // WebView is torn down while the activity is still alive.
            this.webView.removeAllViews();
            this.webView.destroy();
        }

        super.onDestroy();
    }

    /**
     * Routes results by request code: 1 is the camera launch from onRequestPermissionsResult, 2 is
     * a picked image resolved through the media store, and 3 passes the returned data string
     * straight through. Other codes do nothing here.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        String path;
        Bitmap bitmap;
        if (requestCode != 1) {
            if (requestCode == 2) {
                // No data means the picker was dismissed, so both callbacks get empty answers.
                if (data == null) {
                    this.cancelFileChooser();
                    return;
                }

                if (this.fileCallback != null) {
                    this.fileCallback.onReceiveValue(this.resolveImageUri(data));
                }

                // The array callback gets an empty array rather than null when the image could not
                // be resolved.
                if (this.filesCallback != null) {
                    Uri picked = this.resolveImageUri(data);
                    this.filesCallback.onReceiveValue(picked == null ? new Uri[0] : new Uri[]{picked});
                }

                this.fileCallback = null;
            } else if (requestCode == 3) {
                // Without a pending page callback the result is not handled here, so the base
                // class gets it.
                if (this.filesCallback == null) {
                    super.onActivityResult(requestCode, resultCode, data);
                    return;
                }

                Uri[] results = null;
                // A result other than RESULT_OK, or a missing data string, answers the page with
                // null.
                if (resultCode == RESULT_OK && data != null) {
                    String dataString = data.getDataString();
                    if (dataString != null) {
                        results = new Uri[]{Uri.parse(dataString)};
                    }
                }

                this.filesCallback.onReceiveValue(results);
                this.filesCallback = null;
                return;
            }
        } else {
            // The capture path was saved under this key just before the camera started; reading it
            // back ties this result to that file.
            path = this.getSharedPreferences("mzq_sobotConfig", Context.MODE_PRIVATE).getString("mzq_sobot_imagePaths", "");
            File file = new File(path);
            // A missing file means the camera wrote nothing, so a centred toast is shown and the
            // page gets empty answers.
            if (!file.exists()) {
                Toast toast = Toast.makeText(this, "请重新选择或拍摄", Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER_VERTICAL, 0, 10);
                toast.show();
                this.cancelFileChooser();
                return;
            }

            path = file.getAbsolutePath();
            Context context = this.getApplicationContext();
            BitmapFactory.Options options = new BitmapFactory.Options();
            // A bounds-only decode fills outWidth and outHeight without allocating pixels, for
            // sizing the sample below.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            WindowManager windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
            bitmap = null;
            double w;
            int minSideLength;
            if (windowManager != null) {
                int screenWidth = windowManager.getDefaultDisplay().getWidth();
                w = windowManager.getDefaultDisplay().getHeight();
                double screenArea = (double)screenWidth * w;
                w = (double)options.outWidth;
                double imageHeight = (double)options.outHeight;
                // Sample factor that brings the image's pixel count near the screen's, rounded up.
                // Example: a 1080x1920 screen (2,073,600 px) and a 4000x3000 photo give
                // sqrt(12,000,000 / 2,073,600) ≈ 2.41, so 3.
                int maxNumOfPixels = screenArea == -1.0D ? 1 : (int)Math.ceil(Math.sqrt(w * imageHeight / screenArea));
                // Sample factor by side: how many screen widths fit in each image side, taking the
                // smaller. Example: floor(4000/1080)=3 and floor(3000/1080)=2 give 2.
                minSideLength = screenWidth == -1 ? 128 : (int)Math.min(Math.floor(w / (double)screenWidth), Math.floor(imageHeight / (double)screenWidth));
                // The larger of the two estimates wins; in the example 2 is below 3, so 3 is kept.
                if (minSideLength >= maxNumOfPixels) {
                    if (screenArea == -1.0D && screenWidth == -1) {
                        minSideLength = 1;
                    } else if (screenWidth == -1) {
                        minSideLength = maxNumOfPixels;
                    }
                } else {
                    minSideLength = maxNumOfPixels;
                }

                // round the sample size up to a power of two, or to a multiple of 8 above 8
                int initialSize;
                // Example: 3 becomes 4 (1, 2, 4), so the 4000x3000 photo decodes near 1000x750.
                // Above 8 the value is rounded up to a multiple of 8, so 10 becomes 16 via
                // (10+7)/8*8.
                if (minSideLength <= 8) {
                    for(initialSize = 1; initialSize < minSideLength; initialSize <<= 1) {
                        ;
                    }

                    minSideLength = initialSize;
                } else {
                    minSideLength = (minSideLength + 7) / 8 * 8;
                }

                // From here on initialSize holds the rotation in degrees, starting at none.
                initialSize = 0;
                options.inSampleSize = minSideLength;
                options.inJustDecodeBounds = false;
                bitmap = BitmapFactory.decodeFile(path, options);
                if (bitmap == null) {
                    this.cancelFileChooser();
                    return;
                }
                try {
                    ExifInterface exifInterface = new ExifInterface(path);
                    // EXIF orientations 6, 8 and 3 are the 90, 270 and 180 degree rotations. Any
                    // other value, or an unreadable header, leaves the image unrotated.
                    int orientation = exifInterface.getAttributeInt("Orientation", 1);
                    if (orientation == 6) {
                        initialSize = 90;
                    } else if (orientation == 8) {
                        initialSize = 270;
                    } else if (orientation == 3) {
                        initialSize = 180;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

                Matrix m = new Matrix();
                m.postRotate((float)initialSize);

                // If the rotated copy cannot be allocated, the unrotated bitmap is written
                // instead.
                Bitmap corpImage = null;
                try {
                    corpImage = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
                } catch (OutOfMemoryError ignored) {
                }

                if (corpImage == null) {
                    corpImage = bitmap;
                }

                // createBitmap can hand back the source itself when nothing changes. The source is
                // therefore recycled only when a distinct copy was made; recycling it otherwise
                // would destroy the bitmap about to be saved.
                if (bitmap != corpImage) {
                    bitmap.recycle();
                    bitmap = corpImage;
                }
            }

            // The processed image overwrites the captured file at full JPEG quality, so photoUri
            // now points at the downsampled, upright version.
            try (FileOutputStream out = new FileOutputStream(file.getAbsolutePath())) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                if (this.fileCallback != null) {
                    this.fileCallback.onReceiveValue(this.photoUri);
                }

                if (this.filesCallback != null) {
                    this.filesCallback.onReceiveValue(new Uri[]{this.photoUri});
                }
            } catch (Exception e) {
                // Any write or callback failure ends with empty answers to the page.
                e.printStackTrace();
                this.cancelFileChooser();
            }

        }
    }

    /**
     * Takes over the page's file-input requests.
     */
    public class ChromeClient extends WebChromeClient {
        public ChromeClient() {
        }

        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, FileChooserParams fileChooserParams) {
            // The callback is stored before any check, so cancelFileChooser can answer it on the
            // early exit below.
            SobotMainActivity.this.filesCallback = valueCallback;
            String sdStatus = Environment.getExternalStorageState();
            // Compares against Environment's mounted state string; without mounted external
            // storage the request is answered empty at once.
            if (!sdStatus.equals("mounted")) {
                SobotMainActivity.this.cancelFileChooser();
                return true;
            } else {
                AlertDialog.Builder dialog = new AlertDialog.Builder(SobotMainActivity.this);
                // One list item and a cancel button, told apart by the second DialogClickListener
                // argument.
                dialog.setItems(new String[]{"相册"}, new DialogClickListener(SobotMainActivity.this, 0));
                dialog.setNegativeButton("取消", new DialogClickListener(SobotMainActivity.this, 1));

                try {
                    Dialog dg = dialog.create();
                    // Touching outside does not dismiss the dialog, so the user has to pick the
                    // item or press the button.
                    dg.setCanceledOnTouchOutside(false);
                    // Showing a dialog for a finishing activity can throw, so the dialog is
                    // skipped then, and any failure to show it is swallowed.
                    if (!SobotMainActivity.this.isFinishing()) {
                        dg.show();
                    }
                } catch (Exception ignored) {
                }

                // Returning true tells WebView that this client owns the callback and will answer
                // it later.
                return true;
            }
        }
    }

    /**
     * Answers any pending callbacks with empty values, Uri.EMPTY for the single one and an empty
     * array for the list, so the page's input is released rather than left waiting.
     */
    public final void cancelFileChooser() {
        try {
            if (this.fileCallback != null) {
                this.fileCallback.onReceiveValue(Uri.EMPTY);
            }

            if (this.filesCallback != null) {
                this.filesCallback.onReceiveValue(new Uri[0]);
            }

            this.fileCallback = null;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Looks up the file path behind the picked URI through the _data column; loadInBackground runs
     * synchronously on the calling thread. Returns a file URI, or null when there is no cursor, no
     * path or any lookup error.
     */
    public final Uri resolveImageUri(Intent data) {
        String[] proj = new String[]{"_data"};
        CursorLoader cursorLoader = new CursorLoader(this.getApplicationContext(), data.getData(), proj, null, null, null);
        Cursor cursor = cursorLoader.loadInBackground();
        if (cursor == null) {
            return null;
        } else {
            String imgPath = null;

            Uri result;
            try {
                int columnIndex = cursor.getColumnIndexOrThrow("_data");
                // On an empty cursor getString throws, and the catch below yields null.
                cursor.moveToFirst();
                imgPath = cursor.getString(columnIndex);
                if (imgPath != null) {
                    File file = new File(imgPath);
                    // A path that the media store lists but the disk lacks gets an empty file
                    // created, so a URI is still returned.
                    if (!file.exists()) {
                        try {
                            file.createNewFile();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    result = Uri.fromFile(file);
                    return result;
                }

                // A null path shows a failure toast and yields null.
                AppUtils2.showToast(this, "获取图片失败", 0);
                return null;
            } catch (Exception e) {
                result = null;
            } finally {
                // Runs on every exit, including the early returns above.
                cursor.close();
            }

            return result;
        }
    }

    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The PermissionManager singleton also receives every result before request code 1 is
        // handled here.
        PermissionManager.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch(requestCode) {
            case 1:
                // An empty grantResults array counts as denied.
                if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    // On denial a dialog is shown whose button is handled by DialogClickListener
                    // code 2, and the camera does not start.
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle("缺少相机权限!").setMessage("您需要打开(相机权限)才能使用此功能!").setPositiveButton("去打开", new DialogClickListener(this, 2));
                    builder.show();
                    return;
                }

                Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                // Unique capture path in the external cache's temp folder, named by the current
                // time in milliseconds. It is saved to shared preferences so the request-code-1
                // branch of onActivityResult can find it.
                String now = this.getExternalCacheDir() + "/temp/" + System.currentTimeMillis() + ".jpg";
                this.getSharedPreferences("mzq_sobotConfig", Context.MODE_PRIVATE).edit().putString("mzq_sobot_imagePaths", now).apply();
                File dir = new File(now);
                // Creates the temp folder if it is missing, so the capture has somewhere to land.
                if (!dir.getParentFile().exists()) {
                    dir.getParentFile().mkdirs();
                }

                Context applicationContext = this.getApplicationContext();
                // The authority must match a FileProvider declared in the manifest as the package
                // name plus ".provider", or getUriForFile fails.
                this.photoUri = FileProvider.getUriForFile(applicationContext, applicationContext.getPackageName() + ".provider", dir);
                // "output" is the key the camera app reads as the file to write the full-size
                // photo to.
                intent.putExtra("output", this.photoUri);
                // Request code 1 sends the result to the photo branch of onActivityResult.
                this.startActivityForResult(intent, 1);
                break;
        }

    }

    public class WebClient extends WebViewClient {
        public WebClient() {
        }

        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }
    }
}
