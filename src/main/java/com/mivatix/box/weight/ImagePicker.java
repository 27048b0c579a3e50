package com.mivatix.box.weight;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import java.io.File;

/**
 * 拍照和裁剪：启动系统相机/裁剪页，返回结果将写入的文件路径（启动失败时为 null）。
 * 文件经 FileProvider（authority 为 包名 + ".mivatix.fileprovider"）交给外部页面。
 */
public final class ImagePicker {
    private ImagePicker() {
    }

    @Nullable
    public static String startCamera(Fragment fragment, int requestCode) {
        try {
            Context context = fragment.requireContext();
            File file = newImageFile(context);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uriOf(context, file));
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            fragment.startActivityForResult(intent, requestCode);
            return file.getAbsolutePath();
        } catch (Exception e) {
            return null;
        }
    }

    @Nullable
    public static String startCrop(Fragment fragment, int requestCode, String path) {
        try {
            Context context = fragment.requireContext();
            File out = newImageFile(context);
            Intent intent = new Intent("com.android.camera.action.CROP");
            intent.setDataAndType(uriOf(context, new File(path)), "image/*");
            intent.putExtra("crop", "true");
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            intent.putExtra("return-data", false);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uriOf(context, out));
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            fragment.startActivityForResult(intent, requestCode);
            return out.getAbsolutePath();
        } catch (Exception e) {
            return null;
        }
    }

    private static File newImageFile(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) dir = context.getFilesDir();
        dir.mkdirs();
        return new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
    }

    private static Uri uriOf(Context context, File file) {
        return FileProvider.getUriForFile(context, context.getPackageName() + ".mivatix.fileprovider", file);
    }
}
