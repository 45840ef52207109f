package com.tv.remote.smarttv.control.smartcast.vizio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.tv.remote.smarttv.control.smartcast.vizio.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton audiosBtn;

  @NonNull
  public final MaterialCardView cvWifiRemote;

  @NonNull
  public final ImageView ivMenu;

  @NonNull
  public final MaterialButton photosBtn;

  @NonNull
  public final View toolBar;

  @NonNull
  public final MaterialButton videosBtn;

  private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton audiosBtn,
      @NonNull MaterialCardView cvWifiRemote, @NonNull ImageView ivMenu,
      @NonNull MaterialButton photosBtn, @NonNull View toolBar, @NonNull MaterialButton videosBtn) {
    this.rootView = rootView;
    this.audiosBtn = audiosBtn;
    this.cvWifiRemote = cvWifiRemote;
    this.ivMenu = ivMenu;
    this.photosBtn = photosBtn;
    this.toolBar = toolBar;
    this.videosBtn = videosBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.audiosBtn;
      MaterialButton audiosBtn = ViewBindings.findChildViewById(rootView, id);
      if (audiosBtn == null) {
        break missingId;
      }

      id = R.id.cvWifiRemote;
      MaterialCardView cvWifiRemote = ViewBindings.findChildViewById(rootView, id);
      if (cvWifiRemote == null) {
        break missingId;
      }

      id = R.id.ivMenu;
      ImageView ivMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivMenu == null) {
        break missingId;
      }

      id = R.id.photosBtn;
      MaterialButton photosBtn = ViewBindings.findChildViewById(rootView, id);
      if (photosBtn == null) {
        break missingId;
      }

      id = R.id.toolBar;
      View toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.videosBtn;
      MaterialButton videosBtn = ViewBindings.findChildViewById(rootView, id);
      if (videosBtn == null) {
        break missingId;
      }

      return new ActivityMainBinding((LinearLayout) rootView, audiosBtn, cvWifiRemote, ivMenu,
          photosBtn, toolBar, videosBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
