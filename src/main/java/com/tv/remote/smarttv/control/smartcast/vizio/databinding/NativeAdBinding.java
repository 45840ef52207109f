/*
 * Wraps an already inflated view as a ViewBinding with no child references. bind does no lookups,
 * so it cannot fail, and there is no inflate method.
 */
package com.tv.remote.smarttv.control.smartcast.vizio.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class NativeAdBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private NativeAdBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NativeAdBinding bind(@NonNull View rootView) {
    // Any view is accepted as the root as is.
    return new NativeAdBinding(rootView);
  }
}
