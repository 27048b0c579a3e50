/*
 * Calls the qrCheck and jump2TaskDetail actions by name through ModuleCommunicationBus, after
 * startServer has set up a host activity with hostWith. qrCheck takes a file path and answers
 * through a callback; the qrCheck() helper captures that answer and waits until it is set. The
 * images are drawn with java.awt and saved as PNG files in the app's files dir. A real QR code
 * must answer "true", a drawn circle "false", and a text file named .png the message 无法识别的图片.
 */
package com.mivatix.lib.base.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static taskhall.SdkHost.hostWith;
import static taskhall.SdkHost.opened;
import static taskhall.SdkHost.texts;
import static taskhall.SdkHost.waitFor;

import android.app.Activity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.mivatix.box.ui.store.detail.TaskDetailActivity;
import com.mivatix.sdk.tuicore.ModuleCommunicationBus;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.Map;
import javax.imageio.ImageIO;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import taskhall.SdkHost;

/** The actions that bindUser registers, called on ModuleCommunicationBus as a host app calls them. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class HostActionsTest {
    @Rule
    public final SdkHost.Running hall = new SdkHost.Running();
    /**
     * Set before each test so that every action call has a host activity to start screens from.
     */
    private Activity host;

    @Before
    public void startServer() throws Exception {
        host = hostWith(SdkHost.SECRET);
    }

    private Object qrCheck(File image) {
        // A one-slot array lets the callback lambda store the answer; a null answer would keep
        // waitFor from ever seeing it.
        Object[] answer = {null};
        ModuleCommunicationBus.callAction("qrCheck", image.getPath(), result -> answer[0] = result);
        waitFor(() -> answer[0] != null);
        return answer[0];
    }

    private static File png(String name, BufferedImage picture) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        ImageIO.write(picture, "png", file);
        return file;
    }

    @Test
    public void qrCheckAnswersWhetherTheImageHoldsAQrCode() throws Exception {
        // A 300 by 300 matrix is copied pixel by pixel as black for set bits and white otherwise,
        // so the image holds a readable QR code.
        BitMatrix code = new QRCodeWriter().encode("https://a.example/task/10001", BarcodeFormat.QR_CODE, 300, 300);
        BufferedImage qr = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 300; y++) {
                qr.setRGB(x, y, code.get(x, y) ? 0x000000 : 0xffffff);
            }
        }
        assertEquals("true", qrCheck(png("qr.png", qr)));

        BufferedImage plain = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
        plain.createGraphics().fillOval(50, 50, 200, 200);
        assertEquals("false", qrCheck(png("plain.png", plain)));

        File notAnImage = new File(RuntimeEnvironment.getApplication().getFilesDir(), "note.png");
        // The file has a .png name but holds plain text, so it cannot be decoded as an image.
        Files.writeString(notAnImage.toPath(), "no picture here");
        assertEquals("无法识别的图片", qrCheck(notAnImage));
    }

    @Test
    public void jump2TaskDetailOpensThatTask() {
        // The callback is ignored; success is judged by TaskDetailActivity opening on task 10002.
        ModuleCommunicationBus.callAction("jump2TaskDetail", Map.of("context", host, "taskId", "10002"), result -> { });
        TaskDetailActivity detail = opened(host, TaskDetailActivity.class);
        waitFor(() -> texts(detail).contains("关注公众号并留言"));
        assertTrue(texts(detail).contains("关注公众号并留言"));
    }
}
