/*
 * Wraps the layout_separator layout, which has no bound children, so the binding holds just its
 * root ConstraintLayout, returned by getRoot.
 */
package com.britero.protectiondirecte.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.britero.protectiondirecte.R;

public final class LayoutSeparatorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private LayoutSeparatorBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSeparatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSeparatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the separator root itself; it is added to parent only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_separator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSeparatorBinding bind(@NonNull View rootView) {
    // With no child lookups, the only checks are this explicit null test and the cast below, which
    // needs a ConstraintLayout root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutSeparatorBinding((ConstraintLayout) rootView);
  }
}
