/*
 * Binds the toolbar layout, whose LinearLayout root contains a View lineToolbar, an AndroidX
 * Toolbar and two TextViews, tvToolbarRight and tvToolbarTitle. inflate creates the tree and calls
 * bind. bind looks up lineToolbar, toolbar, tvToolbarRight and tvToolbarTitle in that order, and
 * takes llToolbarRoot from the root itself rather than from a lookup.
 */
package com.mivatix.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivatix.sdk.app.R;

import util.ErrorReporter;

public final class XsSdkLayoutToolbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View lineToolbar;

  /**
   * Holds the same object as rootView, so getRoot() and llToolbarRoot refer to one LinearLayout;
   * changes made through either are visible through both.
   */
  @NonNull
  public final LinearLayout llToolbarRoot;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvToolbarRight;

  @NonNull
  public final TextView tvToolbarTitle;

  private XsSdkLayoutToolbarBinding(@NonNull LinearLayout rootView, @NonNull View lineToolbar,
      @NonNull LinearLayout llToolbarRoot, @NonNull Toolbar toolbar,
      @NonNull TextView tvToolbarRight, @NonNull TextView tvToolbarTitle) {
    this.rootView = rootView;
    this.lineToolbar = lineToolbar;
    this.llToolbarRoot = llToolbarRoot;
    this.toolbar = toolbar;
    this.tvToolbarRight = tvToolbarRight;
    this.tvToolbarTitle = tvToolbarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XsSdkLayoutToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XsSdkLayoutToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToParent true calls addView on parent, so that case needs a non-null parent.
    View root = inflater.inflate(R.layout.xs_sdk_layout_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XsSdkLayoutToolbarBinding bind(@NonNull View rootView) {
    int id;
    // llToolbarRoot is assigned without a null check because it is the root itself; only the four
    // looked-up views can trigger a break.
    missingId: {
      id = R.id.lineToolbar;
      View lineToolbar = ViewBindings.findChildViewById(rootView, id);
      if (lineToolbar == null) {
        break missingId;
      }

      // The root layout itself is the toolbar container.
      LinearLayout llToolbarRoot = (LinearLayout) rootView;

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvToolbarRight;
      TextView tvToolbarRight = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarRight == null) {
        break missingId;
      }

      id = R.id.tvToolbarTitle;
      TextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout twice, here and for llToolbarRoot. A root of another type
      // fails at the earlier cast, after lineToolbar is found but before toolbar is searched.
      return new XsSdkLayoutToolbarBinding((LinearLayout) rootView, lineToolbar, llToolbarRoot,
          toolbar, tvToolbarRight, tvToolbarTitle);
    }
    // Builds the resource name of the first missing id for the report.
    String missingId = rootView.getResources().getResourceName(id);
		ErrorReporter.report("Missing required view with ID: ".concat(missingId));
		return null;
  }
}
