/*
 * Asks a backend for a task URL on the current thread, then hands the result to the activity's UI
 * thread. It posts the app id and secret, the user's id and the OAID as a form body, parses the
 * reply's obj field, and picks the first URL that passes the SDK's check from several keys, with
 * fallbacks. An HTTP error, a missing payload or any exception leaves the URL empty, yet the
 * opener is still posted in every case.
 */
package androidx.media3.exoplayer.source.preload;

import android.app.Activity;
import android.util.Log;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.io.CloseableKt;
import kotlin.io.TextStreamsKt;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import com.ralsavex.app.SdkUser;
import com.ralsavex.app.RalsavexSdk;

import app.api.ProgressionUtils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.Charset;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONObject;

import userdata.UserInfo;

/**
 * The mtzd my-task URL lookup, as a Runnable (a is its kind).
 */
public final class b_2 implements Runnable {

  /**
   * Only a default branch exists in run, so every value runs the lookup.
   */
  public final int a;
  public final Object b;
  public final Object e;
  public final Object c;
  public final Object d;

  /**
   * Arguments are stored untyped and cast back in run, outside its try block: owner must be a
   * RalsavexSdk, item an SdkUser, key a String and extra an Activity, or run throws
   * ClassCastException.
   */
  public b_2(Object owner, Object item, Object key, Object extra, int kind) {
    this.a = kind;
    this.b = owner;
    this.e = item;
    this.c = key;
    this.d = extra;
  }

  @Override // java.lang.Runnable
  public final void run() {
    switch (this.a) {
      default:
        RalsavexSdk sdk = (RalsavexSdk) this.b;
        SdkUser user = (SdkUser) this.e;
        String oaId = (String) this.c;
        Activity activity = (Activity) this.d;
        String resultUrl = "";
        HttpsURLConnection httpsURLConnection = null;
        // Set once the request went through; the connection is then closed outside the error handling.
        boolean lookupFinished = false;
        try {
          Pair[] params = new Pair[4];
          params[0] = new Pair("appId", UserInfo.getInstance().getAppId(activity));
          params[1] = new Pair("appSecret", UserInfo.getInstance().getAppSecret(activity));
          String thirdUserId = user.userId;
          params[2] = new Pair("thirdUserId", thirdUserId);
          params[3] = new Pair("oaId", oaId);
          // Entries are formatted by the transformer built from sdk and joined with "&" into one
          // form body.
          String bodyString = CollectionsKt.joinToString(MapsKt.mapOf(params).entrySet(), "&", "", "", -1, "...",
              new androidx.activity.t_2(sdk));
          Charset charset = Charsets.UTF_8;
          byte[] bytesBody = bodyString.getBytes(charset);
          bytesBody.getClass();
          URLConnection urlConnection = new URL(ProgressionUtils.buildUrl("/appInfoController.do?getControlParams")).openConnection();
          urlConnection.getClass();
          HttpsURLConnection myconn = (HttpsURLConnection) urlConnection;
          myconn.setRequestMethod("POST");
          myconn.setConnectTimeout(10000);
          myconn.setReadTimeout(10000);
          myconn.setDoOutput(true);
          myconn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
          myconn.setRequestProperty("request-platform", "android");
          // The length is the UTF-8 byte count, not the character count; a body holding "é" counts
          // it as two bytes.
          myconn.setFixedLengthStreamingMode(bytesBody.length);
          // Failures from here on also close the connection.
          httpsURLConnection = myconn;
          OutputStream out = myconn.getOutputStream();
          try {
            out.write(bytesBody);
          } catch (Throwable error) {
            // closeFinally closes the stream and attaches any close failure to the original error
            // before it is rethrown.
            CloseableKt.closeFinally(out, error);
            throw error;
          }
          out.close();
          int responseCode = myconn.getResponseCode();
          // A non-2xx code skips parsing but still counts as finished, so resultUrl stays empty.
          if (200 <= responseCode && responseCode < 300) {
            InputStream inputStream = myconn.getInputStream();
            inputStream.getClass();
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, charset), 8192);
            String bufferString;
            try {
              bufferString = TextStreamsKt.readText(bufferedReader);
            } catch (Throwable error) {
              CloseableKt.closeFinally(bufferedReader, error);
              throw error;
            }
            bufferedReader.close();
            JSONObject jsonObject = new JSONObject(bufferString);
            Object objValue = jsonObject.opt("obj");
            // obj may be a nested object or a string holding JSON; anything else yields no payload
            // and no URL.
            JSONObject payload = objValue instanceof JSONObject ? (JSONObject) objValue : objValue instanceof String ? new JSONObject((String) objValue) : null;
            if (payload != null) {
              String url = null;
              // Keys are tried in list order and the first trimmed value accepted by
              // isClaimTaskUrl wins.
              for (Object keyObject : RalsavexSdk.missionUrlKeys) {
                String key = (String) keyObject;
                key.getClass();
                String value = payload.optString(key);
                value.getClass();
                String urlString = StringsKt.trim(value).toString();
                if (RalsavexSdk.isClaimTaskUrl(urlString)) {
                  url = urlString;
                  break;
                }
              }
              // Fallbacks apply in order: a URL built from sdkTaskUrl, then asoSdkMyTaskUrl, which
              // is checked untrimmed.
              if (url == null) {
                String sdkTaskUrl = payload.optString("sdkTaskUrl");
                sdkTaskUrl.getClass();
                url = RalsavexSdk.buildMyTaskUrl(sdkTaskUrl);
                if (url == null) {
                  String inputUrl = payload.optString("asoSdkMyTaskUrl");
                  if (RalsavexSdk.isClaimTaskUrl(inputUrl)) {
                    url = inputUrl;
                  }
                }
              }
              if (url != null) {
                resultUrl = url;
              }
            }
          }
          lookupFinished = true;
        } catch (Throwable error) {
          try {
            // Only the exception's class name is logged, and the error is not rethrown.
            Log.w("TaskSdk", "mtzd my-task URL lookup failed: " + error.getClass().getSimpleName());
          } finally {
            if (httpsURLConnection != null) {
              httpsURLConnection.disconnect();
            }
          }
        }
        // Reaching here finished means the connection was assigned before the write, so it is
        // non-null.
        if (lookupFinished) {
          httpsURLConnection.disconnect();
        }
        // Posted whether or not the lookup succeeded; on failure the opener receives an empty URL.
        activity.runOnUiThread(new com.ralsavex.app.MyTaskOpener(sdk, resultUrl, activity, user, oaId));
        return;
    }
  }
}
