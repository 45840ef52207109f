/*
 * Gives typed access to the alert_dialog layout: a RelativeLayout root with LinearLayout and
 * FrameLayout containers and two ImageViews. Both inflate overloads inflate the layout detached,
 * optionally add it to a parent, and hand it to bind. bind fetches seven child ids in order and
 * throws a NullPointerException naming the first one missing. yourDialogRootElement is not looked
 * up; bind fills it with the root itself, so it and getRoot return the same object.
 */
package com.tv.remote.smarttv.control.smartcast.vizio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tv.remote.smarttv.control.smartcast.vizio.R;

public final class AlertDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout adsLayout;

  @NonNull
  public final FrameLayout adviewFram;

  @NonNull
  public final LinearLayout bannerContainer;

  @NonNull
  public final ImageView crossBtn;

  @NonNull
  public final FrameLayout flAdplaceholder;

  @NonNull
  public final ImageView homeBtn;

  @NonNull
  public final LinearLayout toplo;

  /**
   * Holds the same object as rootView, because bind assigns it from the root cast rather than from
   * a child lookup.
   */
  @NonNull
  public final RelativeLayout yourDialogRootElement;

  private AlertDialogBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout adsLayout,
      @NonNull FrameLayout adviewFram, @NonNull LinearLayout bannerContainer,
      @NonNull ImageView crossBtn, @NonNull FrameLayout flAdplaceholder, @NonNull ImageView homeBtn,
      @NonNull LinearLayout toplo, @NonNull RelativeLayout yourDialogRootElement) {
    this.rootView = rootView;
    this.adsLayout = adsLayout;
    this.adviewFram = adviewFram;
    this.bannerContainer = bannerContainer;
    this.crossBtn = crossBtn;
    this.flAdplaceholder = flAdplaceholder;
    this.homeBtn = homeBtn;
    this.toplo = toplo;
    this.yourDialogRootElement = yourDialogRootElement;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that bind receives the layout root rather than parent; an
    // attachToParent of true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.alert_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertDialogBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.ads_layout;
      LinearLayout adsLayout = ViewBindings.findChildViewById(rootView, id);
      if (adsLayout == null) {
        break missingId;
      }

      id = R.id.adview_fram;
      FrameLayout adviewFram = ViewBindings.findChildViewById(rootView, id);
      if (adviewFram == null) {
        break missingId;
      }

      id = R.id.banner_container;
      LinearLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.cross_btn;
      ImageView crossBtn = ViewBindings.findChildViewById(rootView, id);
      if (crossBtn == null) {
        break missingId;
      }

      id = R.id.fl_adplaceholder;
      FrameLayout flAdplaceholder = ViewBindings.findChildViewById(rootView, id);
      if (flAdplaceholder == null) {
        break missingId;
      }

      id = R.id.home_btn;
      ImageView homeBtn = ViewBindings.findChildViewById(rootView, id);
      if (homeBtn == null) {
        break missingId;
      }

      id = R.id.toplo;
      LinearLayout toplo = ViewBindings.findChildViewById(rootView, id);
      if (toplo == null) {
        break missingId;
      }

      // No search is done here; the root is reused, and if it is not a RelativeLayout this cast
      // throws ClassCastException.
      RelativeLayout yourDialogRootElement = (RelativeLayout) rootView;

      return new AlertDialogBinding((RelativeLayout) rootView, adsLayout, adviewFram,
          bannerContainer, crossBtn, flAdplaceholder, homeBtn, toplo, yourDialogRootElement);
    }
    // Reached only through a break, so id names the first child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
