/*
 * Binds the views of the activity_cast_search layout under a ConstraintLayout root: a RecyclerView
 * for a device list, a progress bar, two text views, and a toolbar with a back icon. inflate
 * creates the tree and passes its root to bind. bind checks the six ids in order and either builds
 * the binding or throws, naming the first missing view.
 */
package com.tv.remote.smarttv.control.smartcast.vizio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tv.remote.smarttv.control.smartcast.vizio.R;

public final class ActivityCastSearchBinding implements ViewBinding {
  /**
   * A ConstraintLayout here, unlike the LinearLayout roots of the audio screens, so bind casts to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView listdevices;

  /**
   * Looked up by the id progressBar_vizio; the underscore in the id becomes this camel-case field
   * name.
   */
  @NonNull
  public final ProgressBar progressBarVizio;

  @NonNull
  public final View toolBar;

  @NonNull
  public final TextView tvBottom;

  @NonNull
  public final TextView tvTop;

  private ActivityCastSearchBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull RecyclerView listdevices, @NonNull ProgressBar progressBarVizio,
      @NonNull View toolBar, @NonNull TextView tvBottom, @NonNull TextView tvTop) {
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
  public static ActivityCastSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCastSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the call returns the layout root; the optional addView below then
    // attaches it, and that step needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_cast_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCastSearchBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is not found.
    int id;
    // If listdevices is missing, id stays R.id.listdevices after the break and the message names
    // it, while the four later ids go unchecked.
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.listdevices;
      RecyclerView listdevices = ViewBindings.findChildViewById(rootView, id);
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

      return new ActivityCastSearchBinding((ConstraintLayout) rootView, ivBack, listdevices,
          progressBarVizio, toolBar, tvBottom, tvTop);
    }
    // Builds the message from the resource name of the failing id, then throws
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
