/*
 * Declares the data binding type for the channel_bottom_sheet layout, holding six LinearLayout
 * fields set once by its protected constructor. The class is abstract, so the static entry points
 * return a concrete subclass produced by ViewDataBinding.inflateInternal or ViewDataBinding.bind
 * for this layout id. Each non-deprecated overload supplies DataBindingUtil.getDefaultComponent()
 * and delegates to its deprecated twin, which makes the actual call.
 */
package com.tv.remote.smarttv.control.smartcast.vizio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tv.remote.smarttv.control.smartcast.vizio.R;

public abstract class ChannelBottomSheetBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llHulu;

  @NonNull
  public final LinearLayout llNetflix;

  @NonNull
  public final LinearLayout llPrimeVideo;

  @NonNull
  public final LinearLayout llRedbox;

  @NonNull
  public final LinearLayout llXumo;

  @NonNull
  public final LinearLayout llYoutube;

  /**
   * _bindingComponent, _root and _localFieldCount go to the ViewDataBinding constructor first, as
   * Java requires before the fields are assigned.
   */
  protected ChannelBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llHulu, LinearLayout llNetflix, LinearLayout llPrimeVideo, LinearLayout llRedbox,
      LinearLayout llXumo, LinearLayout llYoutube) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llHulu = llHulu;
    this.llNetflix = llNetflix;
    this.llPrimeVideo = llPrimeVideo;
    this.llRedbox = llRedbox;
    this.llXumo = llXumo;
    this.llYoutube = llYoutube;
  }

  @NonNull
  public static ChannelBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, so callers of this overload never pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChannelBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is passed so the data binding runtime can build the instance for
    // channel_bottom_sheet; root and attachToRoot behave as in LayoutInflater.inflate.
    return ViewDataBinding.<ChannelBottomSheetBinding>inflateInternal(inflater, R.layout.channel_bottom_sheet, root, attachToRoot, component);
  }

  @NonNull
  public static ChannelBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChannelBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the view is inflated unattached, so the caller places the root
    // itself.
    return ViewDataBinding.<ChannelBottomSheetBinding>inflateInternal(inflater, R.layout.channel_bottom_sheet, null, false, component);
  }

  @NonNull
  public static ChannelBottomSheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChannelBottomSheetBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited bind returns the base ViewDataBinding type, so the result is cast to this
    // class for the typed fields.
    return (ChannelBottomSheetBinding)bind(component, view, R.layout.channel_bottom_sheet);
  }
}
