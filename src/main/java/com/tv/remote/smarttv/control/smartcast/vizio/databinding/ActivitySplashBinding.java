/*
 * Binds a layout's ConstraintLayout root and its single TextView, tvAds. With only one view, bind
 * checks it directly instead of using a labelled block. Instances come only from bind, reached
 * directly or through either inflate method, and exist only when tvAds was found.
 */
package com.tv.remote.smarttv.control.smartcast.vizio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tv.remote.smarttv.control.smartcast.vizio.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvAds;

  private ActivitySplashBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvAds) {
    this.rootView = rootView;
    this.tvAds = tvAds;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the root is added by hand below only when attachToParent is
    // true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    TextView tvAds = ViewBindings.findChildViewById(rootView, R.id.tvAds);
    // With a single lookup there is no need to track which id failed, so the message names tvAds'
    // id directly.
    if (tvAds == null) {
      String missingId =
          rootView.getResources().getResourceName(R.id.tvAds);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast throws ClassCastException if rootView is not a ConstraintLayout.
    return new ActivitySplashBinding((ConstraintLayout) rootView, tvAds);
  }
}
