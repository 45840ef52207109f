/*
 * Binds the nav_layout layout: a LinearLayout root holding three ImageViews, five LinearLayout
 * rows and one TextView, all required. inflate builds the tree and passes it to bind, and bind can
 * also wrap an existing view. bind looks up the nine children in turn and builds the binding only
 * when every lookup succeeded, so each public field can be used without null checks.
 */
package com.tv.remote.smarttv.control.smartcast.vizio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tv.remote.smarttv.control.smartcast.vizio.R;

public final class NavLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivMenu;

  @NonNull
  public final ImageView ivPrivacy;

  @NonNull
  public final ImageView ivWifi;

  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final LinearLayout llWifi;

  @NonNull
  public final LinearLayout navHome;

  @NonNull
  public final LinearLayout navMoreApps;

  @NonNull
  public final LinearLayout navRate;

  @NonNull
  public final TextView tvWifiStatus;

  private NavLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivMenu,
      @NonNull ImageView ivPrivacy, @NonNull ImageView ivWifi, @NonNull LinearLayout llShare,
      @NonNull LinearLayout llWifi, @NonNull LinearLayout navHome,
      @NonNull LinearLayout navMoreApps, @NonNull LinearLayout navRate,
      @NonNull TextView tvWifiStatus) {
    this.rootView = rootView;
    this.ivMenu = ivMenu;
    this.ivPrivacy = ivPrivacy;
    this.ivWifi = ivWifi;
    this.llShare = llShare;
    this.llWifi = llWifi;
    this.navHome = navHome;
    this.navMoreApps = navMoreApps;
    this.navRate = navRate;
    this.tvWifiStatus = tvWifiStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the inflater still applies the parent's layout params, and attaching
    // happens only through the addView below. That requires a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.nav_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavLayoutBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so a break leaves the failing ID in id. For example, if
    // ivMenu, ivPrivacy and ivWifi resolve but llShare does not, the checks stop at llShare, the
    // message names it, and the views after it are never looked up.
    int id;
    missingId: {
      id = R.id.ivMenu;
      // findChildViewById searches the root's descendants for the ID and returns null when none
      // matches.
      ImageView ivMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivMenu == null) {
        break missingId;
      }

      id = R.id.ivPrivacy;
      ImageView ivPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (ivPrivacy == null) {
        break missingId;
      }

      id = R.id.ivWifi;
      ImageView ivWifi = ViewBindings.findChildViewById(rootView, id);
      if (ivWifi == null) {
        break missingId;
      }

      id = R.id.llShare;
      LinearLayout llShare = ViewBindings.findChildViewById(rootView, id);
      if (llShare == null) {
        break missingId;
      }

      id = R.id.llWifi;
      LinearLayout llWifi = ViewBindings.findChildViewById(rootView, id);
      if (llWifi == null) {
        break missingId;
      }

      id = R.id.navHome;
      LinearLayout navHome = ViewBindings.findChildViewById(rootView, id);
      if (navHome == null) {
        break missingId;
      }

      id = R.id.navMoreApps;
      LinearLayout navMoreApps = ViewBindings.findChildViewById(rootView, id);
      if (navMoreApps == null) {
        break missingId;
      }

      id = R.id.navRate;
      LinearLayout navRate = ViewBindings.findChildViewById(rootView, id);
      if (navRate == null) {
        break missingId;
      }

      id = R.id.tvWifiStatus;
      TextView tvWifiStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiStatus == null) {
        break missingId;
      }

      // Only reached when all nine lookups returned views. The cast assumes the layout's top view
      // is a LinearLayout.
      return new NavLayoutBinding((LinearLayout) rootView, ivMenu, ivPrivacy, ivWifi, llShare,
          llWifi, navHome, navMoreApps, navRate, tvWifiStatus);
    }
    // Only reached through a break. The full resource name of the failing ID makes the missing
    // view identifiable in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
