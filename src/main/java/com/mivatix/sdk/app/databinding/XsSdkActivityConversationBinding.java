/*
 * Binds the xs_sdk_activity_conversation layout to typed fields: a ConstraintLayout root with a
 * fragment container, a progress bar, a CommonToolbar and a text view. Both inflate overloads end
 * in bind, and bind also accepts a root inflated elsewhere. bind looks up each child by ID and
 * builds the binding only when all four are found; otherwise it reports the first missing ID's
 * resource name and throws.
 */
package com.mivatix.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivatix.lib.base.widgets.CommonToolbar;
import com.mivatix.sdk.app.R;

import util.ErrorReporter;

public final class XsSdkActivityConversationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final CommonToolbar toolbar;

  @NonNull
  public final TextView tvConcat;

  /**
   * Private, so an instance exists only after bind has found every view.
   */
  private XsSdkActivityConversationBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView fragmentContainer, @NonNull ProgressBar loading,
      @NonNull CommonToolbar toolbar, @NonNull TextView tvConcat) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.loading = loading;
    this.toolbar = toolbar;
    this.tvConcat = tvConcat;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XsSdkActivityConversationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null because the root is added to it directly.
   */
  @NonNull
  public static XsSdkActivityConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false because LayoutInflater returns the parent instead of the
    // inflated layout when it attaches, and bind needs the layout's own root.
    View root = inflater.inflate(R.layout.xs_sdk_activity_conversation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XsSdkActivityConversationBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so after a break out of the labeled block it still names the
    // view that was not found.
    int id;
    missingId: {
      id = R.id.fragmentContainer;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CommonToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvConcat;
      TextView tvConcat = ViewBindings.findChildViewById(rootView, id);
      if (tvConcat == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; if the root is not a ConstraintLayout, this
      // cast throws ClassCastException.
      return new XsSdkActivityConversationBinding((ConstraintLayout) rootView, fragmentContainer,
          loading, toolbar, tvConcat);
    }
    // getResourceName turns the numeric ID into its readable package:type/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    ErrorReporter.report("Missing required view with ID: ".concat(missingId));
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
