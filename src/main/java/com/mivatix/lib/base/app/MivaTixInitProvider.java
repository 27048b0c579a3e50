/*
 * Hooks SDK start-up into content-provider creation. When the platform creates this provider,
 * onCreate takes the application context and, if it is an Application, hands it to MivaTixUtil's
 * auto-init. The data methods serve nothing and return null or 0 for every call.
 */
package com.mivatix.lib.base.app;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

public final class MivaTixInitProvider extends ContentProvider {
  @Override
  public boolean onCreate() {
    Context ctx = getContext();
    // getContext may be null, in which case context stays null, the instanceof check fails and
    // init is skipped.
    Context context = ctx != null ? ctx.getApplicationContext() : null;
    if (context instanceof Application) {
      MivaTixUtil.INSTANCE.autoInit$xssdk_release((Application) context);
    }
    return true;
  }

  @Override
  public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
    return null;
  }

  @Override
  public String getType(Uri uri) {
    return null;
  }

  @Override
  public Uri insert(Uri uri, ContentValues values) {
    return null;
  }

  @Override
  public int delete(Uri uri, String selection, String[] selectionArgs) {
    return 0;
  }

  @Override
  public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
    return 0;
  }
}
