/*
 * Delivers one activity result to one of four handlers picked by the type fixed at construction,
 * and casts target to the class that branch needs. Types 0 and 1 pass the ActivityResult to static
 * methods on the target. Type 2 answers a web file-chooser callback. Any other type treats the
 * value as a picked image Uri and answers a pending CallResult held by a MainActivity.
 */
package com.mivatix.box.ui.me;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.mivatix.sdk.tuichat.classicui.widget.profile.GroupInfoLayout;
import com.ralsavex.app.ChannelTwoWebViewActivity;
import com.ralsavex.app.MainActivity;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import methodchannel.CallResult;

public final class ActivityResultHandler implements ActivityResultCallback {
   public final int type;
   public final Object target;

   public ActivityResultHandler(Object target, int type) {
      this.type = type;
      this.target = target;
   }

   @Override
   public final void onActivityResult(Object value) {
      switch(this.type) {
      case 0:
         ImagePickerFragment.dispatchPickResult((ImagePickerFragment)this.target, (ActivityResult)value);
         break;
      case 1:
         GroupInfoLayout.chooseGroupPhoto$lambda$11((GroupInfoLayout)this.target, (ActivityResult)value);
         break;
      case 2:
         ChannelTwoWebViewActivity webViewActivity = (ChannelTwoWebViewActivity)this.target;
         ActivityResult activityResult = (ActivityResult)value;
         ValueCallback callback = webViewActivity.valueCallback;
         if (callback != null) {
            Intent data = activityResult.getData();
            Uri[] uris = WebChromeClient.FileChooserParams.parseResult(activityResult.getResultCode(), data);
            // A null parse result still answers the callback, with an empty array.
            callback.onReceiveValue(uris == null ? new Uri[0] : uris);
            // Cleared after use so a later result cannot reach the same callback again.
            webViewActivity.valueCallback = null;
         }

         return;
      default:
         MainActivity mainActivity = (MainActivity)this.target;
         Uri uri = (Uri)value;
         CallResult pendingResult = mainActivity.pendingImagePickerResult;
         // Taken and cleared before any check, so the pending result is answered at most once,
         // even when reading fails.
         mainActivity.pendingImagePickerResult = null;
         if (pendingResult == null) {
            Log.w("ExampleMain", "Payment QR picker returned without a pending Flutter result");
            return;
         }

         // No Uri, as when nothing is picked, succeeds with an empty map rather than an error.
         if (uri == null) {
            pendingResult.success(MapsKt.emptyMap());
            return;
         }

         try {
            Pair[] entries = new Pair[2];
            byte[] bytes = mainActivity.readImageBytes(uri);
            Log.i("ExampleMain", "Payment QR selected: " + bytes.length + " bytes");
            entries[0] = new Pair("bytes", bytes);
            entries[1] = new Pair("fileName", mainActivity.queryDisplayName(uri));
            pendingResult.success(MapsKt.mapOf(entries));
         } catch (Throwable e) {
            Log.e("ExampleMain", "Unable to read selected payment QR", e);
            pendingResult.error("image_read_failed", e.getMessage(), null);
         }
      }

   }
}
