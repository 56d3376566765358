/*
 * Holds typed references to the six child views of the fragment_universe_forbidden layout under a
 * ConstraintLayout root. Both inflate overloads inflate the layout, optionally attach it, and pass
 * it to bind. bind looks up each child by id in order and constructs the binding only when all six
 * are found. Otherwise it throws at the first missing id. The references are final and fixed at
 * bind time.
 */
package com.britero.protectiondirecte.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britero.protectiondirecte.R;
import com.google.android.material.appbar.AppBarLayout;

public final class FragmentUniverseForbiddenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout universeForbiddenFragmentAppBar;

  /**
   * The message container and its title, image and content views are bound as separate fields;
   * bind finds each by id anywhere below the root, so their nesting in the layout does not matter
   * to it.
   */
  @NonNull
  public final RelativeLayout universeForbiddenFragmentInformationMessage;

  @NonNull
  public final TextView universeForbiddenFragmentInformationMessageContent;

  @NonNull
  public final ImageView universeForbiddenFragmentInformationMessageImage;

  @NonNull
  public final TextView universeForbiddenFragmentInformationMessageTitle;

  /**
   * The platform android.widget.Toolbar, per the import, not the AndroidX class.
   */
  @NonNull
  public final Toolbar universeForbiddenFragmentToolbar;

  private FragmentUniverseForbiddenBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout universeForbiddenFragmentAppBar,
      @NonNull RelativeLayout universeForbiddenFragmentInformationMessage,
      @NonNull TextView universeForbiddenFragmentInformationMessageContent,
      @NonNull ImageView universeForbiddenFragmentInformationMessageImage,
      @NonNull TextView universeForbiddenFragmentInformationMessageTitle,
      @NonNull Toolbar universeForbiddenFragmentToolbar) {
    this.rootView = rootView;
    this.universeForbiddenFragmentAppBar = universeForbiddenFragmentAppBar;
    this.universeForbiddenFragmentInformationMessage = universeForbiddenFragmentInformationMessage;
    this.universeForbiddenFragmentInformationMessageContent = universeForbiddenFragmentInformationMessageContent;
    this.universeForbiddenFragmentInformationMessageImage = universeForbiddenFragmentInformationMessageImage;
    this.universeForbiddenFragmentInformationMessageTitle = universeForbiddenFragmentInformationMessageTitle;
    this.universeForbiddenFragmentToolbar = universeForbiddenFragmentToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUniverseForbiddenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, since the attach branch calls
   * parent.addView.
   */
  @NonNull
  public static FragmentUniverseForbiddenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root instead of parent, which is
    // the view bind expects, while still letting parent shape the layout params.
    View root = inflater.inflate(R.layout.fragment_universe_forbidden, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUniverseForbiddenBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be named in the error.
    int id;
    // Failed lookups break to the throw after this block, and success returns from inside it, so
    // id identifies the missing view whenever the throw runs.
    missingId: {
      id = R.id.universe_forbidden_fragment_app_bar;
      AppBarLayout universeForbiddenFragmentAppBar = ViewBindings.findChildViewById(rootView, id);
      if (universeForbiddenFragmentAppBar == null) {
        break missingId;
      }

      id = R.id.universe_forbidden_fragment_information_message;
      RelativeLayout universeForbiddenFragmentInformationMessage = ViewBindings.findChildViewById(rootView, id);
      if (universeForbiddenFragmentInformationMessage == null) {
        break missingId;
      }

      id = R.id.universe_forbidden_fragment_information_message_content;
      TextView universeForbiddenFragmentInformationMessageContent = ViewBindings.findChildViewById(rootView, id);
      if (universeForbiddenFragmentInformationMessageContent == null) {
        break missingId;
      }

      id = R.id.universe_forbidden_fragment_information_message_image;
      ImageView universeForbiddenFragmentInformationMessageImage = ViewBindings.findChildViewById(rootView, id);
      if (universeForbiddenFragmentInformationMessageImage == null) {
        break missingId;
      }

      id = R.id.universe_forbidden_fragment_information_message_title;
      TextView universeForbiddenFragmentInformationMessageTitle = ViewBindings.findChildViewById(rootView, id);
      if (universeForbiddenFragmentInformationMessageTitle == null) {
        break missingId;
      }

      id = R.id.universe_forbidden_fragment_toolbar;
      Toolbar universeForbiddenFragmentToolbar = ViewBindings.findChildViewById(rootView, id);
      if (universeForbiddenFragmentToolbar == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after all six children are found; any other root
      // type throws ClassCastException here.
      return new FragmentUniverseForbiddenBinding((ConstraintLayout) rootView,
          universeForbiddenFragmentAppBar, universeForbiddenFragmentInformationMessage,
          universeForbiddenFragmentInformationMessageContent,
          universeForbiddenFragmentInformationMessageImage,
          universeForbiddenFragmentInformationMessageTitle, universeForbiddenFragmentToolbar);
    }
    // The id is turned into its full resource name for the message; with both the image and the
    // title missing, the image is named, as it is looked up first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
