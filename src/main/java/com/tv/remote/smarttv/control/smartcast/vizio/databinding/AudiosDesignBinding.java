/*
 * Gives typed access to the audios_design layout, a LinearLayout root holding two TextViews and
 * one ImageView. Both inflate overloads inflate the layout detached and call bind. bind fetches
 * the three children in order and throws on the first missing id, so every instance it returns
 * carries all three views.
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

public final class AudiosDesignBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView VideoTextName;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final ImageView verticalVideorv;

  private AudiosDesignBinding(@NonNull LinearLayout rootView, @NonNull TextView VideoTextName,
      @NonNull TextView tvDetail, @NonNull ImageView verticalVideorv) {
    this.rootView = rootView;
    this.VideoTextName = VideoTextName;
    this.tvDetail = tvDetail;
    this.verticalVideorv = verticalVideorv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AudiosDesignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudiosDesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that bind receives the layout root rather than parent; an
    // attachToParent of true needs a non-null parent.
    View root = inflater.inflate(R.layout.audios_design, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudiosDesignBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.VideoTextName;
      TextView VideoTextName = ViewBindings.findChildViewById(rootView, id);
      if (VideoTextName == null) {
        break missingId;
      }

      id = R.id.tvDetail;
      TextView tvDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.verticalVideorv;
      ImageView verticalVideorv = ViewBindings.findChildViewById(rootView, id);
      if (verticalVideorv == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException even though all
      // three children were found.
      return new AudiosDesignBinding((LinearLayout) rootView, VideoTextName, tvDetail,
          verticalVideorv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
