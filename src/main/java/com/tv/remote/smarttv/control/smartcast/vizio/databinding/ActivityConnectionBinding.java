/*
 * Binds the activity_connection layout, which holds a connect card, a card for a native ad, a
 * LinearLayout, a toolbar with a back icon, and an included ad layout. bind turns the included
 * view into a nested NativeAdBinding before checking the rest, so callers reach the ad's views
 * through adLayout. Lookups run in order, and the first missing id ends binding with an exception.
 */
package com.tv.remote.smarttv.control.smartcast.vizio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.tv.remote.smarttv.control.smartcast.vizio.R;

public final class ActivityConnectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding, not a view: it wraps the included layout found under R.id.adLayout.
   */
  @NonNull
  public final NativeAdBinding adLayout;

  @NonNull
  public final MaterialCardView cvConnect;

  @NonNull
  public final MaterialCardView cvNativeAd;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout nativeSTTL;

  @NonNull
  public final View toolBar;

  private ActivityConnectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull NativeAdBinding adLayout, @NonNull MaterialCardView cvConnect,
      @NonNull MaterialCardView cvNativeAd, @NonNull ImageView ivBack,
      @NonNull LinearLayout nativeSTTL, @NonNull View toolBar) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.cvConnect = cvConnect;
    this.cvNativeAd = cvNativeAd;
    this.ivBack = ivBack;
    this.nativeSTTL = nativeSTTL;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConnectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_connection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConnectionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is not found.
    int id;
    missingId: {
      // The include is first found as a plain View and only then passed to NativeAdBinding.bind,
      // so a missing include is reported here with id R.id.adLayout.
      id = R.id.adLayout;
      View adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }
      // Runs before cvConnect is checked, so the nested binding is built and then discarded if a
      // later lookup breaks out.
      NativeAdBinding binding_adLayout = NativeAdBinding.bind(adLayout);

      id = R.id.cvConnect;
      MaterialCardView cvConnect = ViewBindings.findChildViewById(rootView, id);
      if (cvConnect == null) {
        break missingId;
      }

      id = R.id.cvNativeAd;
      MaterialCardView cvNativeAd = ViewBindings.findChildViewById(rootView, id);
      if (cvNativeAd == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.nativeSTTL;
      LinearLayout nativeSTTL = ViewBindings.findChildViewById(rootView, id);
      if (nativeSTTL == null) {
        break missingId;
      }

      id = R.id.toolBar;
      View toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // Receives the nested binding instead of the raw include view; the root must be a
      // ConstraintLayout for the cast to succeed.
      return new ActivityConnectionBinding((ConstraintLayout) rootView, binding_adLayout, cvConnect,
          cvNativeAd, ivBack, nativeSTTL, toolBar);
    }
    // id holds the id of the lookup that failed, for example R.id.toolBar when only the toolbar is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
