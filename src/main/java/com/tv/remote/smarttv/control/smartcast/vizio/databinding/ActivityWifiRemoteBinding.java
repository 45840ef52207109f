/*
 * Binds a ConstraintLayout root and six child views: an ImageView, a ListView, a ProgressBar, two
 * TextViews and one view typed only as View. Both inflate methods end in bind, which searches the
 * ids in field order. It builds the binding only when every id is found, so no public field in an
 * instance is null. Otherwise the first id not found is named in a NullPointerException.
 */
package com.tv.remote.smarttv.control.smartcast.vizio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tv.remote.smarttv.control.smartcast.vizio.R;

public final class ActivityWifiRemoteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ListView listdevices;

  @NonNull
  public final ProgressBar progressBarVizio;

  @NonNull
  public final View toolBar;

  @NonNull
  public final TextView tvBottom;

  @NonNull
  public final TextView tvTop;

  /**
   * Private constructor; bind is its only caller and passes each view only after that view's null
   * check.
   */
  private ActivityWifiRemoteBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull ListView listdevices, @NonNull ProgressBar progressBarVizio, @NonNull View toolBar,
      @NonNull TextView tvBottom, @NonNull TextView tvTop) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.listdevices = listdevices;
    this.progressBarVizio = progressBarVizio;
    this.toolBar = toolBar;
    this.tvBottom = tvBottom;
    this.tvTop = tvTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWifiRemoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWifiRemoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the root is added by hand only when attachToParent is true,
    // which then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_wifi_remote, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWifiRemoteBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it.
    int id;
    // Six lookups run in field order: ivBack, listdevices, the progress bar, toolBar, tvBottom,
    // tvTop. For example, a layout lacking tvBottom breaks with id set to that view's id and never
    // searches for tvTop.
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.listdevices;
      ListView listdevices = ViewBindings.findChildViewById(rootView, id);
      if (listdevices == null) {
        break missingId;
      }

      id = R.id.progressBar_vizio;
      ProgressBar progressBarVizio = ViewBindings.findChildViewById(rootView, id);
      if (progressBarVizio == null) {
        break missingId;
      }

      id = R.id.toolBar;
      View toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tvBottom;
      TextView tvBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvBottom == null) {
        break missingId;
      }

      id = R.id.tvTop;
      TextView tvTop = ViewBindings.findChildViewById(rootView, id);
      if (tvTop == null) {
        break missingId;
      }

      // Reached only with all six views found; rootView must be a ConstraintLayout, or the cast
      // throws ClassCastException.
      return new ActivityWifiRemoteBinding((ConstraintLayout) rootView, ivBack, listdevices,
          progressBarVizio, toolBar, tvBottom, tvTop);
    }
    // id still holds the id whose lookup returned null, so the message names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
