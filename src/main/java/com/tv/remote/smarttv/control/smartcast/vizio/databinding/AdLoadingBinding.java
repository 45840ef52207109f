/*
 * Wraps the ad_loading layout, whose MaterialCardView root is the only view held, so binding
 * reduces to a null check and a cast. Both inflate overloads inflate detached and end in bind.
 */
package com.tv.remote.smarttv.control.smartcast.vizio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.tv.remote.smarttv.control.smartcast.vizio.R;

public final class AdLoadingBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  private AdLoadingBinding(@NonNull MaterialCardView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.ad_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdLoadingBinding bind(@NonNull View rootView) {
    // There are no child lookups to fail first, and casting null would succeed, so without this
    // check getRoot could return null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a MaterialCardView, or this cast throws ClassCastException.
    return new AdLoadingBinding((MaterialCardView) rootView);
  }
}
