/*
 * Background thread that processes each video path in turn. For each one it makes a Base64
 * thumbnail from a frame, picks a target size and bitrate from the longest side, and compresses
 * the file into a temp folder. At the end, both result lists are posted to the compressor's
 * handler. There, sendResult turns them into JSON, hands it to the holder's callback, clears
 * GalleryConfig's static instance and, if no task is pending, notifies the activity. Every
 * finished iteration adds exactly one entry to each list, so the two lists stay index-aligned.
 */
package gallery;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;
import android.util.Base64;

import com.callator.mivatix.core.ui.base.BaseActivity;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import selbera.compress.VideoCompressor;
import selbera.context.AppContext;
import selbera.file.FileUtils;
import selbera.log.LogUtil;

public class VideoCompressTask extends Thread {

    public final ArrayList paths;
    public final Compressor.ResultCallback callback;
    public final Compressor compressor;

    public VideoCompressTask(Compressor compressor, ArrayList paths, Compressor.ResultCallback callback) {
        this.compressor = compressor;
        this.paths = paths;
        this.callback = callback;
    }


    /**
     * The callback is cast to CallbackHolder without a check, so it must be one. The output is
     * {"videoArr":[{"thumb":…,"videoPath":…},…]}, pairing the i-th thumbnail with the i-th file.
     */
    public static void sendResult(Compressor.ResultCallback callback, ArrayList videoThumbList, ArrayList files) {
        CallbackHolder holder = (CallbackHolder) callback;
        JSONObject jSONObject = new JSONObject();//外面的大括号
        JSONArray jsonArr = new JSONArray();//属性
        int size = videoThumbList.size();
        try {
            for (int i = 0; i < size; i++) {
                JSONObject jsonPar = new JSONObject();
                jsonPar.put("thumb", videoThumbList.get(i));
                jsonPar.put("videoPath", files.get(i));
                jsonArr.put(jsonPar);
            }
            jSONObject.put("videoArr", jsonArr);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (holder.state.callback != null) {
            holder.state.callback.deliver(jSONObject.toString());
        }
        GalleryConfig.getInstance();
        GalleryConfig.instance = null;
        // The activity is notified only when no task is pending, and it is cast to BaseActivity.
        if (holder.state.pendingTask == null) {
            ((BaseActivity) holder.state.activity).onResultDelivered();
        }
    }


    @Override
    public void run() {
        super.run();
        ArrayList arrCompressedVideos = new ArrayList();
        ArrayList videoThumbList = new ArrayList();
        for (Object videoOrigin : paths) {
            String path = (String) videoOrigin;

            // 取视频帧生成Base64缩略图
            String thumb = null;
            // Any failure while reading the frame leaves thumb null, which is stored as an empty
            // string later. The retriever is released in finally on every path.
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(path);
                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE);
                Bitmap frame = retriever.getFrameAtTime();
                // A frame wider or taller than maxThumbSize is scaled down before encoding.
                if (compressor.maxThumbSize < frame.getWidth() || compressor.maxThumbSize < frame.getHeight()) {
                    frame = compressor.scaleBitmap(frame);
                }
                byte[] bytes = compressor.toBytes(false, frame);
                if (bytes != null) {
                    thumb = Base64.encodeToString(bytes, Base64.NO_WRAP);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    retriever.release();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            LogUtil.debug("video path\uff1a" + path);
            // The before and after info is only logged; the size choice below reads just its width
            // and height.
            Compressor.VideoInfo before = compressor.getVideoInfo(path);
            before.fileSize = FileUtils.getFileSize(path);
            before.print("\u538b\u7f29\u524d\uff1a");

            // 按最长边限制分辨率并选择码率
            int width = before.width;
            int height = before.height;
            int max = Math.max(width, height);
            int newWidth = 1280;
            int bitrate;
            int newHeight;
            if (max >= 1280) {
                float scale = max / 1280.0F;
                if (width > height) {
                    newHeight = (int) (height / scale);
                } else {
                    newWidth = (int) (width / scale);
                    newHeight = 1280;
                }
                bitrate = 1500000;
            } else {
                // A longest side from 960 to 1279 is brought down to 960. For example, 1200x720
                // gives scale 1.25, so 960x576 at 921600.
                newWidth = 960;
                if (max >= 960) {
                    float scale = max / 960.0F;
                    if (width > height) {
                        newHeight = (int) (height / scale);
                    } else {
                        newWidth = (int) (width / scale);
                        newHeight = 960;
                    }
                    bitrate = 921600;
                } else {
                    // Below 960, width and height are both 0 and the bitrate is 450000; these
                    // values go to the compressor unchanged.
                    bitrate = 450000;
                    newHeight = 0;
                    newWidth = 0;
                }
            }
            LogUtil.debug("compress newW\uff1a" + newWidth + " newH\uff1a" + newHeight);
            // 宽高取偶数
            if (newWidth % 2 != 0) {
                newWidth++;
            }
            if (newHeight % 2 != 0) {
                newHeight++;
            }

            // Output goes to XSWFile/temp under the app's external files directory, which is
            // created if missing.
            String tempDir = AppContext.getContext().getExternalFilesDir("XSWFile").getAbsolutePath() + File.separator + "temp";
            File dir = new File(tempDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            String compressedFilePath;
            try {
                compressedFilePath = VideoCompressor.with(AppContext.getContext()).compress(path, tempDir, newWidth, newHeight, bitrate);
            } catch (Exception e) {
                e.printStackTrace();
                compressedFilePath = path;
            }
            Compressor.VideoInfo after = compressor.getVideoInfo(compressedFilePath);
            after.fileSize = FileUtils.getFileSize(compressedFilePath);
            after.print("\u538b\u7f29\u540e\uff1a");

            // An empty result path falls back to the original path.
            if (!TextUtils.isEmpty(compressedFilePath)) {
                arrCompressedVideos.add(compressedFilePath);
            } else {
                arrCompressedVideos.add(videoOrigin);
            }
            if (!TextUtils.isEmpty(thumb)) {
                videoThumbList.add(thumb);
            } else {
                videoThumbList.add("");
            }
        }
        // Results come back through the compressor's handler. With no callback, the work is still
        // done but nothing is reported.
        if (callback != null) {
            compressor.handler.post(() -> sendResult(callback, videoThumbList, arrCompressedVideos));
        }
    }

}
