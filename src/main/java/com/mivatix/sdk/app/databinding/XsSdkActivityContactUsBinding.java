/*
 * Binds the contact screen layout to typed references for its QR code images, text fields, save
 * button and toolbar. Both inflate overloads create the layout and pass the root to bind. bind
 * looks up six children by ID and takes the root itself as the main field. A missing child is
 * reported by resource name through ErrorReporter.fail.
 */
package com.mivatix.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.mivatix.lib.base.widgets.CommonToolbar;
import com.mivatix.sdk.app.R;

import util.ErrorReporter;

/**
 * 联系页面
 */
public final class XsSdkActivityContactUsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivQrCode;

  @NonNull
  public final AppCompatImageView ivQrCodeBg;

  /**
   * Refers to the same object as rootView. bind fills it by casting the root rather than by ID
   * lookup.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final CommonToolbar toolbar;

  @NonNull
  public final TextView tvCompany;

  @NonNull
  public final TextView tvQQ;

  @NonNull
  public final TextView tvQrCode;

  @NonNull
  public final SuperTextView tvSave;

  /**
   * Private, so bind is the only caller, and it passes the root twice: once as rootView and once
   * as main.
   */
  private XsSdkActivityContactUsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivQrCode, @NonNull AppCompatImageView ivQrCodeBg,
      @NonNull ConstraintLayout main, @NonNull CommonToolbar toolbar, @NonNull TextView tvCompany,
      @NonNull TextView tvQQ, @NonNull TextView tvQrCode, @NonNull SuperTextView tvSave) {
    this.rootView = rootView;
    this.ivQrCode = ivQrCode;
    this.ivQrCodeBg = ivQrCodeBg;
    this.main = main;
    this.toolbar = toolbar;
    this.tvCompany = tvCompany;
    this.tvQQ = tvQQ;
    this.tvQrCode = tvQrCode;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XsSdkActivityContactUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached so a non-null parent still supplies layout parameters, then adds the root
   * if asked. attachToParent true with a null parent throws NullPointerException at addView.
   */
  @NonNull
  public static XsSdkActivityContactUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.xs_sdk_activity_contact_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Children are checked in a fixed order: ivQrCode, ivQrCodeBg, toolbar, tvCompany, tvQQ,
   * tvQrCode, tvSave. id records the one being checked, so a break reports the first missing
   * child.
   */
  @NonNull
  public static XsSdkActivityContactUsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivQrCode;
      AppCompatImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.ivQrCodeBg;
      AppCompatImageView ivQrCodeBg = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCodeBg == null) {
        break missingId;
      }

      // findChildViewById searches only the root's children, so the root is taken by direct cast
      // and needs no ID check or break. Because the cast runs before the toolbar lookup, a root
      // that is not a ConstraintLayout throws here even if later children are missing.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.toolbar;
      CommonToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvCompany;
      TextView tvCompany = ViewBindings.findChildViewById(rootView, id);
      if (tvCompany == null) {
        break missingId;
      }

      id = R.id.tvQQ;
      TextView tvQQ = ViewBindings.findChildViewById(rootView, id);
      if (tvQQ == null) {
        break missingId;
      }

      id = R.id.tvQrCode;
      TextView tvQrCode = ViewBindings.findChildViewById(rootView, id);
      if (tvQrCode == null) {
        break missingId;
      }

      id = R.id.tvSave;
      SuperTextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      // The root is cast again for rootView and passed beside main, so both fields end up holding
      // the same view.
      return new XsSdkActivityContactUsBinding((ConstraintLayout) rootView, ivQrCode, ivQrCodeBg,
          main, toolbar, tvCompany, tvQQ, tvQrCode, tvSave);
    }
    // Only a break reaches here, so id is the first child ID that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    ErrorReporter.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
