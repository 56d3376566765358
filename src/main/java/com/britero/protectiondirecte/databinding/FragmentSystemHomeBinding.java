/*
 * Holds typed references to the nine child views of the fragment_system_home layout and its
 * ConstraintLayout root. Both inflate overloads end in bind, which finds each child by id in
 * order, then passes them with the cast root to the private constructor. The fields are final, so
 * each binding mirrors the tree it was bound to. A missing id stops bind at the first gap with a
 * NullPointerException naming that id.
 */
package com.britero.protectiondirecte.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britero.protectiondirecte.R;

public final class FragmentSystemHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button systemHomeFragmentDisconnectBtn;

  @NonNull
  public final FrameLayout systemHomeFragmentFavoriteLayout;

  /**
   * A ConstraintLayout nested below the root, distinct from rootView, which getRoot returns.
   */
  @NonNull
  public final ConstraintLayout systemHomeFragmentLayout;

  /**
   * The alarm and refresh controls are ImageViews, not Buttons, so they have none of the
   * Button-specific behaviour and styling of the disconnect control.
   */
  @NonNull
  public final ImageView systemHomeFragmentSystemAlarmBtn;

  @NonNull
  public final TextView systemHomeFragmentSystemAlarmLabel;

  @NonNull
  public final FrameLayout systemHomeFragmentSystemLayout;

  @NonNull
  public final TextView systemHomeFragmentSystemName;

  @NonNull
  public final ImageView systemHomeFragmentSystemRefreshBtn;

  @NonNull
  public final TextView systemHomeFragmentUserName;

  private FragmentSystemHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button systemHomeFragmentDisconnectBtn,
      @NonNull FrameLayout systemHomeFragmentFavoriteLayout,
      @NonNull ConstraintLayout systemHomeFragmentLayout,
      @NonNull ImageView systemHomeFragmentSystemAlarmBtn,
      @NonNull TextView systemHomeFragmentSystemAlarmLabel,
      @NonNull FrameLayout systemHomeFragmentSystemLayout,
      @NonNull TextView systemHomeFragmentSystemName,
      @NonNull ImageView systemHomeFragmentSystemRefreshBtn,
      @NonNull TextView systemHomeFragmentUserName) {
    this.rootView = rootView;
    this.systemHomeFragmentDisconnectBtn = systemHomeFragmentDisconnectBtn;
    this.systemHomeFragmentFavoriteLayout = systemHomeFragmentFavoriteLayout;
    this.systemHomeFragmentLayout = systemHomeFragmentLayout;
    this.systemHomeFragmentSystemAlarmBtn = systemHomeFragmentSystemAlarmBtn;
    this.systemHomeFragmentSystemAlarmLabel = systemHomeFragmentSystemAlarmLabel;
    this.systemHomeFragmentSystemLayout = systemHomeFragmentSystemLayout;
    this.systemHomeFragmentSystemName = systemHomeFragmentSystemName;
    this.systemHomeFragmentSystemRefreshBtn = systemHomeFragmentSystemRefreshBtn;
    this.systemHomeFragmentUserName = systemHomeFragmentUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSystemHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, since attaching calls parent.addView.
   */
  @NonNull
  public static FragmentSystemHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root while still
    // using parent for layout params; the add is done by hand below so that bind never receives
    // parent.
    View root = inflater.inflate(R.layout.fragment_system_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSystemHomeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be named in the error.
    int id;
    // Every failed lookup breaks to the throw after this block, and only full success returns from
    // inside it, so id always names the missing view when the throw is reached.
    missingId: {
      id = R.id.system_home_fragment_disconnect_btn;
      // Lookups search the descendants of rootView, not rootView itself; a matching id with the
      // wrong view type throws ClassCastException on assignment instead of yielding null.
      Button systemHomeFragmentDisconnectBtn = ViewBindings.findChildViewById(rootView, id);
      if (systemHomeFragmentDisconnectBtn == null) {
        break missingId;
      }

      id = R.id.system_home_fragment_favorite_layout;
      FrameLayout systemHomeFragmentFavoriteLayout = ViewBindings.findChildViewById(rootView, id);
      if (systemHomeFragmentFavoriteLayout == null) {
        break missingId;
      }

      id = R.id.system_home_fragment_layout;
      ConstraintLayout systemHomeFragmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (systemHomeFragmentLayout == null) {
        break missingId;
      }

      id = R.id.system_home_fragment_system_alarm_btn;
      ImageView systemHomeFragmentSystemAlarmBtn = ViewBindings.findChildViewById(rootView, id);
      if (systemHomeFragmentSystemAlarmBtn == null) {
        break missingId;
      }

      id = R.id.system_home_fragment_system_alarm_label;
      TextView systemHomeFragmentSystemAlarmLabel = ViewBindings.findChildViewById(rootView, id);
      if (systemHomeFragmentSystemAlarmLabel == null) {
        break missingId;
      }

      id = R.id.system_home_fragment_system_layout;
      FrameLayout systemHomeFragmentSystemLayout = ViewBindings.findChildViewById(rootView, id);
      if (systemHomeFragmentSystemLayout == null) {
        break missingId;
      }

      id = R.id.system_home_fragment_system_name;
      TextView systemHomeFragmentSystemName = ViewBindings.findChildViewById(rootView, id);
      if (systemHomeFragmentSystemName == null) {
        break missingId;
      }

      id = R.id.system_home_fragment_system_refresh_btn;
      ImageView systemHomeFragmentSystemRefreshBtn = ViewBindings.findChildViewById(rootView, id);
      if (systemHomeFragmentSystemRefreshBtn == null) {
        break missingId;
      }

      id = R.id.system_home_fragment_user_name;
      TextView systemHomeFragmentUserName = ViewBindings.findChildViewById(rootView, id);
      if (systemHomeFragmentUserName == null) {
        break missingId;
      }

      // The root cast happens only after all nine lookups pass, so a non-ConstraintLayout root
      // shows up as ClassCastException, not as a missing view.
      return new FragmentSystemHomeBinding((ConstraintLayout) rootView,
          systemHomeFragmentDisconnectBtn, systemHomeFragmentFavoriteLayout,
          systemHomeFragmentLayout, systemHomeFragmentSystemAlarmBtn,
          systemHomeFragmentSystemAlarmLabel, systemHomeFragmentSystemLayout,
          systemHomeFragmentSystemName, systemHomeFragmentSystemRefreshBtn,
          systemHomeFragmentUserName);
    }
    // If both the favorite and system layouts were absent, id would hold the favorite layout's id,
    // because it is looked up first, and only that name would appear in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
