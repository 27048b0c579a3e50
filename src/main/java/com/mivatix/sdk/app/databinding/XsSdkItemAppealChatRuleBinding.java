/*
 * Gives typed access to layout xs_sdk_item_appeal_chat_rule, whose root is itself the only text
 * view, so no child lookup is needed. inflate builds the layout, and bind wraps the root and
 * exposes it both as getRoot() and as tvRule.
 */
package com.mivatix.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mivatix.box.weight.ExcludeInnerLineSpaceTextView;
import com.mivatix.sdk.app.R;

import util.ErrorReporter;

public final class XsSdkItemAppealChatRuleBinding implements ViewBinding {
  @NonNull
  private final ExcludeInnerLineSpaceTextView rootView;

  @NonNull
  public final ExcludeInnerLineSpaceTextView tvRule;

  private XsSdkItemAppealChatRuleBinding(@NonNull ExcludeInnerLineSpaceTextView rootView,
      @NonNull ExcludeInnerLineSpaceTextView tvRule) {
    this.rootView = rootView;
    this.tvRule = tvRule;
  }

  @Override
  @NonNull
  public ExcludeInnerLineSpaceTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static XsSdkItemAppealChatRuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XsSdkItemAppealChatRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the returned view as the text view itself; with attachToParent
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.xs_sdk_item_appeal_chat_rule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XsSdkItemAppealChatRuleBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      ErrorReporter.report("rootView");
      return null;
    }

    // tvRule and rootView are the same object; a root of another view type throws
    // ClassCastException at this cast.
    ExcludeInnerLineSpaceTextView tvRule = (ExcludeInnerLineSpaceTextView) rootView;

    return new XsSdkItemAppealChatRuleBinding((ExcludeInnerLineSpaceTextView) rootView, tvRule);
  }
}
