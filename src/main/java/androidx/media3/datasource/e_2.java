/*
 * Static wrappers over platform calls that create a device-specific Context, give an AudioTrack
 * builder a Context, and add request headers to a UrlRequest builder.
 */
package androidx.media3.datasource;

import android.content.Context;
import android.media.AudioTrack;
import android.net.http.UrlRequest;

public abstract class e_2 {
  public static Context c(int deviceId, Context context) {
    return context.createDeviceContext(deviceId);
  }

  public static void h(AudioTrack.Builder builder, Context context) {
    builder.setContext(context);
  }

  public static void i(
      UrlRequest.Builder builder, String rangeHeaderValue) {
    // The value is sent as given, so callers must pass a full range spec such as bytes=0-499.
    builder.addHeader("Range", rangeHeaderValue);
  }

  public static void j(UrlRequest.Builder builder, String name, String value) {
    builder.addHeader(name, value);
  }
}
