/*
 * Covers the contact page opened from the message page. One test checks the contact number text
 * loaded from the server, then saves the QR picture to the media store, checks the success toast
 * and reads the saved image back. The other test points the picture saver at an address that
 * answers JSON and expects the failure toast. Both poll with waitFor because loading and saving
 * finish asynchronously.
 */
package com.mivatix.box.ui.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static taskhall.SdkHost.hostWith;
import static taskhall.SdkHost.opened;
import static taskhall.SdkHost.waitFor;

import android.app.Activity;
import android.content.ContentUris;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import com.mivatix.box.ui.conversation.ConversationActivity;
import com.mivatix.sdk.app.R;
import com.mivatix.sdk.app.util.PictureUtil;
import java.io.InputStream;
import java.time.Duration;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;
import taskhall.SdkHost;

/** Contact us as the message page's "联系我们" opens it: the QQ, and the QR saved to the gallery. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ContactUsTest {
    @Rule
    public final SdkHost.Running hall = new SdkHost.Running();

    @Test
    public void contactUsShowsTheQqAndSavesTheQrToTheGallery() throws Exception {
        Activity host = hostWith(SdkHost.SECRET);
        ConversationActivity.Companion.jump(host);
        ConversationActivity messages = opened(host, ConversationActivity.class);
        // Advances the clock one second so the click debounce lets the tap through.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        messages.findViewById(R.id.tvConcat).performClick();
        ContactUsActivity contact = opened(messages, ContactUsActivity.class);
        TextView qq = contact.findViewById(R.id.tvQQ);
        // Waits for the number's ending, then asserts the whole text.
        waitFor(() -> qq.getText().toString().endsWith("800800800"));
        assertEquals("商务合作请联系QQ：800800800", qq.getText().toString());

        contact.findViewById(R.id.tvSave).performClick();
        waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // Queries the images in the media store. The first row's display name must match zyb_,
        // then digits, then .jpg.
        try (Cursor saved = contact.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[] {MediaStore.Images.Media._ID, MediaStore.Images.Media.DISPLAY_NAME}, null, null, null)) {
            assertTrue(saved.moveToFirst());
            assertTrue(saved.getString(1).matches("zyb_\\d+\\.jpg"));
            // Builds the content uri from the row's _ID so the saved bytes can be decoded again.
            Uri image = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, saved.getLong(0));
            try (InputStream in = contact.getContentResolver().openInputStream(image)) {
                Bitmap qr = BitmapFactory.decodeStream(in);
                // the stand-in's QR: 21 modules of 8 px, a finder square's dark ring in the corner
                assertEquals(168, qr.getWidth());
                assertEquals(Color.BLACK, qr.getPixel(4, 4));
            }
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // decodes as a device does: a body that is no picture gives no bitmap
    public void aPictureAddressThatAnswersNoImageSaysTheSaveFailed() {
        hostWith(SdkHost.SECRET);
        // A bare FragmentActivity is enough to host the save call.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // the stand-in answers JSON there, not a picture
        PictureUtil.savePictureRequstPermission(hall.server.url() + "bo/sdk/serverInfo", activity);
        waitFor(() -> "保存失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("保存失败", ShadowToast.getTextOfLatestToast());
    }
}
