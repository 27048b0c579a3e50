/*
 * Lets the user pick an image or video from the album, or take a photo, and returns a file path to
 * whichever parent fragment or host activity implements IImageChooseResult. The dialog's choices
 * request a permission, then either launch a GET_CONTENT pick through the result launcher or start
 * the camera. Album results go through onPickResult; camera and crop results arrive in
 * onActivityResult. Images are cropped or else compressed with Luban into the app image directory,
 * and videos are copied there after duration and size checks.
 */
package com.mivatix.box.ui.me;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.mivatix.box.weight.BaseBindingFragment;
import com.mivatix.box.weight.BasePresenter;
import com.mivatix.box.weight.ImagePicker;
import com.mivatix.lib.base.utils.AppUtils;
import com.mivatix.lib.base.utils.ToastUtil;
import com.mivatix.sdk.app.R;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import top.zibin.luban.InputStreamProvider;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ImagePickerFragment extends BaseBindingFragment<ViewDataBinding, BasePresenter> {
    /**
     * Request codes matched in onActivityResult; the camera and crop codes are handed to
     * ImagePicker when it starts those activities.
     */
    private static final int CODE_START_CAMERA = 11000;
    private static final int CODE_START_CROP = 12000;
    private static final int CODE_START_PICK = 10000;
    private ChooseAvatarDialog chooseAvatarDialog;
    /**
     * Path returned by ImagePicker.startCamera and read back when the camera result arrives; null
     * turns that result into an error.
     */
    private String filePath;
    private ActivityResultLauncher<Intent> imageActivityResultLauncher;
    /**
     * Path returned by ImagePicker.startCrop, delivered as the final result when the crop activity
     * returns.
     */
    private String cropPath;

    /**
     * When true, camera shots and album images go to the crop step; when false they are compressed
     * instead. Video picks ignore it.
     */
    public boolean needCrop = true;
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Optional; it is told only when a Luban compression starts, and results still go through
     * IImageChooseResult.
     */
    public CompressListener compressListener;

    public interface CompressListener {
        void onCompressStart();
    }

    /**
     * Receiver of the picked file path. The default onChooseVideoResult forwards to
     * onChooseResult, so an implementer that does not override it receives video paths the same
     * way as image paths.
     */
    public interface IImageChooseResult {
        void onChooseError();

        void onChooseResult(String str);

        default void onChooseVideoResult(String str) {
            onChooseResult(str);
        }
    }

    /**
     * A parent fragment implementing the callback takes precedence over the host activity; when
     * neither implements it, the error is dropped silently.
     */
    private void chooseError() {
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof IImageChooseResult) {
            ((IImageChooseResult) parentFragment).onChooseError();
            return;
        }
        Activity activity = this.mActivity;
        if (activity instanceof IImageChooseResult) {
            ((IImageChooseResult) activity).onChooseError();
        }
    }

    private void chooseResult(String str) {
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof IImageChooseResult) {
            ((IImageChooseResult) parentFragment).onChooseResult(str);
            return;
        }
        Activity activity = this.mActivity;
        if (activity instanceof IImageChooseResult) {
            ((IImageChooseResult) activity).onChooseResult(str);
        }
    }

    private void chooseVideoError() {
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof IImageChooseResult) {
            ((IImageChooseResult) parentFragment).onChooseError();
            return;
        }
        Activity activity = this.mActivity;
        if (activity instanceof IImageChooseResult) {
            ((IImageChooseResult) activity).onChooseError();
        }
    }

    private void chooseVideoResult(String str) {
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof IImageChooseResult) {
            ((IImageChooseResult) parentFragment).onChooseVideoResult(str);
            return;
        }
        Activity activity = this.mActivity;
        if (activity instanceof IImageChooseResult) {
            ((IImageChooseResult) activity).onChooseVideoResult(str);
        }
    }

    /**
     * Only content and file uris pass; the uri must open and report an image MIME type other than
     * image/gif before Luban streams it into the app image directory. Each rejection shows a toast
     * and returns without chooseError, so the host hears nothing.
     */
    private void compress(Uri uri) {
        if (uri == null) {
            ToastUtil.showToast("图片Uri不能为空");
            return;
        }
        String scheme = uri.getScheme();
        if (scheme != null && (scheme.equals("content") || scheme.equals("file"))) {
            ContentResolver contentResolver = this.mContext.getContentResolver();
            InputStream inputStream = null;
            // The stream is opened only to check that the uri is readable
            try {
                inputStream = contentResolver.openInputStream(uri);
                if (inputStream == null) {
                    ToastUtil.showToast("无法读取图片");
                    return;
                }
            } catch (Exception e2) {
                e2.printStackTrace();
                ToastUtil.showToast("图片读取失败（可能无权限）");
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException unused) {
                    }
                }
                return;
            }
            try {
                inputStream.close();
            } catch (IOException unused2) {
            }
            // For example, image/jpeg passes both checks, image/gif passes the first and is
            // stopped by the second, and a null type fails the first.
            String type = contentResolver.getType(uri);
            if (type == null || !type.startsWith("image/")) {
                ToastUtil.showToast("请选择图片文件");
                return;
            }
            if ("image/gif".equalsIgnoreCase(type)) {
                ToastUtil.showToast("不支持GIF图片压缩");
                return;
            }
            Luban.Builder builder = Luban.with(this.mContext);
            // open() asks the resolver for a fresh stream on every call and turns a null stream
            // into FileNotFoundException, so the failure surfaces as an exception rather than a
            // null.
            InputStreamProvider streamProvider = new InputStreamProvider() {
                @Override
                public String getPath() {
                    return uri.toString();
                }

                @Override
                public InputStream open() throws FileNotFoundException {
                    InputStream stream = ImagePickerFragment.this.mContext.getContentResolver().openInputStream(uri);
                    if (stream != null) {
                        return stream;
                    }
                    throw new FileNotFoundException("InputStream is null: " + uri);
                }
            };
            builder.load(streamProvider);
            // A threshold of 0 means no image is skipped for being small, so every loaded image is
            // compressed.
            builder.ignoreBy(0);
            builder.setTargetDir(AppUtils.getImageDir(this.mContext));
            // The host receives the path of the compressed copy in the image directory, not the
            // original uri.
            OnCompressListener listener = new OnCompressListener() {
                @Override
                public void onError(Throwable th) {
                    ImagePickerFragment.this.chooseError();
                }

                @Override
                public void onStart() {
                    CompressListener compressListener = ImagePickerFragment.this.compressListener;
                    if (compressListener != null) {
                        compressListener.onCompressStart();
                    }
                }

                @Override
                public void onSuccess(File file) {
                    ImagePickerFragment.this.chooseResult(file.getAbsolutePath());
                }
            };
            builder.setCompressListener(listener);
            builder.launch();
        } else {
            ToastUtil.showToast("不支持的图片来源");
        }
    }

    public static void dispatchPickResult(ImagePickerFragment imagePickerFragment, ActivityResult activityResult) {
        imagePickerFragment.onPickResult(activityResult);
    }

    public static boolean isNotGifPath(String str) {
        return isNotGif(str);
    }

    @Override
    public int getLayoutId() {
        return -1;
    }

    @Override
    public void init(@Nullable Bundle bundle) {
    }

    /**
     * Cancelled results (resultCode other than RESULT_OK) are ignored with no callback. Album
     * picks launched from the dialog arrive through onPickResult instead.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == CODE_START_PICK) {
                if (intent == null) {
                    chooseError();
                    return;
                } else {
                    processPickUri(intent.getData());
                    return;
                }
            }
            // The camera writes to the filePath set in onChooseTakePhoto. With needCrop, the crop
            // activity starts on that file and its output path is kept in cropPath; otherwise the
            // shot is compressed by path.
            if (requestCode == CODE_START_CAMERA) {
                String photoPath = this.filePath;
                if (photoPath == null) {
                    chooseError();
                    return;
                } else if (this.needCrop) {
                    this.cropPath = ImagePicker.startCrop(this, CODE_START_CROP, photoPath);
                    return;
                } else {
                    compress(photoPath);
                    return;
                }
            }
            // A cropped image is delivered as is, without compression, and the path is the one
            // recorded when startCrop was called rather than data from the intent.
            if (requestCode == CODE_START_CROP) {
                String croppedPath = this.cropPath;
                if (croppedPath == null) {
                    chooseError();
                } else {
                    chooseResult(croppedPath);
                }
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // The Activity Result API requires registration while the fragment is being created; every
        // album pick is launched through this launcher and comes back through dispatchPickResult.
        this.imageActivityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> dispatchPickResult(this, result));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the dialog if it exists and disposes pending permission subscriptions, so their
        // callbacks no longer start pickers or the camera for this fragment.
        Dialog chooseAvatarDialog = this.chooseAvatarDialog;
        if (chooseAvatarDialog != null) {
            chooseAvatarDialog.dismiss();
        }
        this.compositeDisposable.dispose();
    }

    /**
     * Anything with a MIME type starting with video/ takes the video path; everything else,
     * including a null type, takes the image path. A cancelled pick, a missing intent or a missing
     * uri is ignored with no callback.
     */
    private void onPickResult(ActivityResult activityResult) {
        if (activityResult == null || activityResult.getResultCode() != Activity.RESULT_OK || activityResult.getData() == null) {
            return;
        }
        Uri data = activityResult.getData().getData();
        if (data != null) {
            String type = this.mContext.getContentResolver().getType(data);
            if (type != null && type.startsWith("video/")) {
                processPickVideoUri(data);
                return;
            }
            processPickUri(data);
        }
    }

    /**
     * True only for a non-empty path whose lowercase form does not end in .gif: photo.JPG passes,
     * while anim.GIF, an empty string and null fail.
     */
    private static boolean isNotGif(String str) {
        return !TextUtils.isEmpty(str) && !str.toLowerCase().endsWith(".gif");
    }

    /**
     * With needCrop the content is first copied to a .jpg temp file because startCrop takes a
     * path; a failure in the copy or in starting the crop becomes chooseError.
     */
    private void processPickUri(Uri uri) {
        if (uri == null) {
            chooseError();
            return;
        }
        if (this.needCrop) {
            try {
                this.cropPath = ImagePicker.startCrop(this, CODE_START_CROP, saveImageFromUri(this.mContext, uri).getAbsolutePath());
                return;
            } catch (Exception e2) {
                e2.printStackTrace();
                chooseError();
                return;
            }
        }
        compress(uri);
    }

    /**
     * Any exception, including a duration that is not a number or a failed copy, ends in
     * chooseVideoError.
     */
    private void processPickVideoUri(Uri uri) {
        if (uri == null) {
            chooseVideoError();
            return;
        }
        try {
            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
            String duration;
            try {
                mediaMetadataRetriever.setDataSource(this.mContext, uri);
                // The duration is in milliseconds; 60000 ms is one minute. A missing value skips the
                // limit.
                duration = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            } finally {
                // Released in finally, so the retriever is freed even when setDataSource throws.
                mediaMetadataRetriever.release();
            }
            // For example, 59000 passes and 61000 fails; the check runs before copying, so an
            // overlong video is never written to disk.
            if (duration != null && Long.parseLong(duration) > 60000) {
                ToastUtil.showToast("视频时长不能超过1分钟");
                chooseVideoError();
                return;
            }
            String type = this.mContext.getContentResolver().getType(uri);
            // The suffix comes from the end of the MIME type, with .mp4 as the fallback:
            // video/webm gives .webm, while video/quicktime or a null type keep .mp4.
            String suffix = ".mp4";
            if (type != null && !type.endsWith("mp4")) {
                if (type.endsWith("avi")) {
                    suffix = ".avi";
                } else if (type.endsWith("mov")) {
                    suffix = ".mov";
                } else if (type.endsWith("3gp")) {
                    suffix = ".3gp";
                } else if (type.endsWith("mkv")) {
                    suffix = ".mkv";
                } else if (type.endsWith("webm")) {
                    suffix = ".webm";
                }
            }
            File videoFile = saveFileFromUri(this.mContext, uri, suffix);
            // 31457280 bytes is 30 × 1024 × 1024; a larger copy is deleted before the error so it
            // does not stay in the image directory.
            if (videoFile.length() > 31457280L) {
                videoFile.delete();
                ToastUtil.showToast("视频大小不能超过30M");
                chooseVideoError();
                return;
            }
            chooseVideoResult(videoFile.getAbsolutePath());
        } catch (Exception e2) {
            e2.printStackTrace();
            chooseVideoError();
        }
    }

    /**
     * Copies the uri's bytes in 4096-byte chunks into a new temp file in the image directory whose
     * name ends with the suffix. Both streams are closed on success and on failure, and close
     * errors are attached as suppressed exceptions; a null resolver stream surfaces as a
     * NullPointerException at the first read.
     */
    public static File saveFileFromUri(Context context, Uri uri, String suffix) throws IOException {
        File tempFile = File.createTempFile("temp_file_", suffix, new File(AppUtils.getImageDir(context)));
        InputStream inputStream = context.getContentResolver().openInputStream(uri);
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(tempFile);
            try {
                byte[] buffer = new byte[4096];
                while (true) {
                    int len = inputStream.read(buffer);
                    if (len == -1) {
                        break;
                    }
                    fileOutputStream.write(buffer, 0, len);
                }
                fileOutputStream.close();
                if (inputStream != null) {
                    inputStream.close();
                }
                return tempFile;
            } catch (Throwable error) {
                try {
                    fileOutputStream.close();
                } catch (Throwable closeError) {
                    error.addSuppressed(closeError);
                }
                throw error;
            }
        } catch (Throwable error) {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Throwable closeError) {
                    error.addSuppressed(closeError);
                }
            }
            throw error;
        }
    }

    public static File saveImageFromUri(Context context, Uri uri) throws IOException {
        return saveFileFromUri(context, uri, ".jpg");
    }

    public void showChooseAvatarDialog() {
        showChooseAvatarDialog(false);
    }

    /**
     * Reuses one dialog but installs a fresh listener on each call, so the latest showVideo value
     * decides what the album pick offers.
     */
    public void showChooseAvatarDialog(final boolean showVideo) {
        if (this.chooseAvatarDialog == null) {
            this.chooseAvatarDialog = new ChooseAvatarDialog(this.mActivity);
        }
        this.chooseAvatarDialog.setOnChooseAvatarListener(new ChooseAvatarDialog.OnChooseAvatarListener() {
            @Override // com.mivatix.box.ui.me.ChooseAvatarDialog.OnChooseAvatarListener
            public void onChooseAlbum() {
                // The subscription is added to compositeDisposable so that onDestroy can cancel a
                // permission request still in flight.
                ImagePickerFragment.this.compositeDisposable.add(new RxPermissions(ImagePickerFragment.this).request("android.permission.READ_EXTERNAL_STORAGE").subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean bool) {
                        // bool.getClass() only throws on a null result; the grant value itself is
                        // not consulted before the picker is launched.
                        bool.getClass();
                        if (ImagePickerFragment.this.imageActivityResultLauncher != null) {
                            // With showVideo, the picker accepts any type but narrows the choice
                            // to images and videos through EXTRA_MIME_TYPES; otherwise it asks for
                            // images only.
                            Intent pickIntent = showVideo
                                    ? new Intent("android.intent.action.GET_CONTENT").setType("*/*").putExtra("android.intent.extra.MIME_TYPES", new String[]{"image/*", "video/*"})
                                    : new Intent("android.intent.action.GET_CONTENT").setType("image/*");
                            ImagePickerFragment.this.imageActivityResultLauncher.launch(pickIntent);
                        }
                    }
                }));
            }

            @Override // com.mivatix.box.ui.me.ChooseAvatarDialog.OnChooseAvatarListener
            public void onChooseTakePhoto() {
                ImagePickerFragment.this.compositeDisposable.add(new RxPermissions(ImagePickerFragment.this).request("android.permission.CAMERA").subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean bool) {
                        // Only a granted camera permission starts capture; a refusal shows a toast
                        // and gives no error callback.
                        if (bool.booleanValue()) {
                            ImagePickerFragment imagePickerFragment = ImagePickerFragment.this;
                            // The returned path is kept for onActivityResult; a null path is
                            // reported through chooseError right away.
                            imagePickerFragment.filePath = ImagePicker.startCamera(imagePickerFragment, ImagePickerFragment.CODE_START_CAMERA);
                            if (ImagePickerFragment.this.filePath == null) {
                                ImagePickerFragment.this.chooseError();
                                return;
                            }
                            return;
                        }
                        ToastUtil.showToast(R.string.xs_sdk_camera_take_photo);
                    }
                }));
            }
        }).show();
    }

    /**
     * Compresses a camera shot by path. The path must be non-empty, name an existing regular file
     * and not end in .gif; each failure shows a toast with no error callback. Luban then writes
     * into the image directory and reports back as compress(Uri) does.
     */
    private void compress(String str) {
        if (TextUtils.isEmpty(str)) {
            ToastUtil.showToast("图片路径不能为空");
            return;
        }
        File file = new File(str);
        if (!file.exists() || !file.isFile()) {
            ToastUtil.showToast("图片文件不存在");
            return;
        }
        if (str.toLowerCase().endsWith(".gif")) {
            ToastUtil.showToast("不支持GIF");
            return;
        }
        Luban.Builder builder = Luban.with(this.mContext);
        builder.load(str);
        builder.ignoreBy(0);
        builder.setTargetDir(AppUtils.getImageDir(this.mContext));
        // Luban compresses a path only when isNotGifPath returns true for it.
        builder.filter(ImagePickerFragment::isNotGifPath);
        OnCompressListener listener = new OnCompressListener() {
            @Override
            public void onError(Throwable th) {
                ImagePickerFragment.this.chooseError();
            }

            @Override
            public void onStart() {
                CompressListener compressListener = ImagePickerFragment.this.compressListener;
                if (compressListener != null) {
                    compressListener.onCompressStart();
                }
            }

            @Override
            public void onSuccess(File file2) {
                ImagePickerFragment.this.chooseResult(file2.getAbsolutePath());
            }
        };
        builder.setCompressListener(listener);
        builder.launch();
    }
}
