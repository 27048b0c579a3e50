/*
 * Binds the choose avatar dialog layout, a LinearLayout holding three text rows. inflate creates
 * the tree from R.layout.xs_sdk_dialog_choose_avatar and passes its root to bind, which resolves
 * the text views by id in a fixed order. If one is missing, bind reports its resource name through
 * ErrorReporter and then throws NullPointerException with the same message, so it either returns a
 * fully filled binding or fails.
 */
package com.mivatix.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivatix.sdk.app.R;

import util.ErrorReporter;

public final class XsSdkDialogChooseAvatarBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind casts its argument to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvChooseAlbum;

  @NonNull
  public final TextView tvTakePhoto;

  private XsSdkDialogChooseAvatarBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvCancel, @NonNull TextView tvChooseAlbum, @NonNull TextView tvTakePhoto) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvChooseAlbum = tvChooseAlbum;
    this.tvTakePhoto = tvTakePhoto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XsSdkDialogChooseAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XsSdkDialogChooseAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the dialog root, which bind requires, rather
    // than the parent.
    View root = inflater.inflate(R.layout.xs_sdk_dialog_choose_avatar, parent, false);
    // A true flag needs a non-null parent for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XsSdkDialogChooseAvatarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id tracks the lookup in progress, so after a break it holds the first missing id. Without
    // tvChooseAlbum, for example, the failure names tvChooseAlbum and tvTakePhoto is not checked.
    missingId: {
      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvChooseAlbum;
      TextView tvChooseAlbum = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseAlbum == null) {
        break missingId;
      }

      id = R.id.tvTakePhoto;
      TextView tvTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvTakePhoto == null) {
        break missingId;
      }

      return new XsSdkDialogChooseAvatarBinding((LinearLayout) rootView, tvCancel, tvChooseAlbum,
          tvTakePhoto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    ErrorReporter.reportError("Missing required view with ID: ".concat(missingId));
    // The report is sent before the throw, so the missing id is recorded even if a caller catches
    // the exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
