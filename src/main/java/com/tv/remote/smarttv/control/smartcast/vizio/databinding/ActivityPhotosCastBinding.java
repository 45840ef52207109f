package com.tv.remote.smarttv.control.smartcast.vizio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tv.remote.smarttv.control.smartcast.vizio.R;

public final class ActivityPhotosCastBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView Nextbtn;

  @NonNull
  public final ImageView cardImage;

  @NonNull
  public final ImageView castBtn;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final FrameLayout llPlay;

  @NonNull
  public final ImageView pauseBtn;

  @NonNull
  public final ImageView playBtn;

  @NonNull
  public final ImageView playListBtn;

  @NonNull
  public final ImageView previousBtn;

  @NonNull
  public final ImageView stopBtn;

  @NonNull
  public final View toolBar;

  private ActivityPhotosCastBinding(@NonNull LinearLayout rootView, @NonNull ImageView Nextbtn,
      @NonNull ImageView cardImage, @NonNull ImageView castBtn, @NonNull ImageView ivBack,
      @NonNull FrameLayout llPlay, @NonNull ImageView pauseBtn, @NonNull ImageView playBtn,
      @NonNull ImageView playListBtn, @NonNull ImageView previousBtn, @NonNull ImageView stopBtn,
      @NonNull View toolBar) {
    this.rootView = rootView;
    this.Nextbtn = Nextbtn;
    this.cardImage = cardImage;
    this.castBtn = castBtn;
    this.ivBack = ivBack;
    this.llPlay = llPlay;
    this.pauseBtn = pauseBtn;
    this.playBtn = playBtn;
    this.playListBtn = playListBtn;
    this.previousBtn = previousBtn;
    this.stopBtn = stopBtn;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotosCastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotosCastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_photos_cast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotosCastBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.Nextbtn;
      ImageView Nextbtn = ViewBindings.findChildViewById(rootView, id);
      if (Nextbtn == null) {
        break missingId;
      }

      id = R.id.cardImage;
      ImageView cardImage = ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }

      id = R.id.castBtn;
      ImageView castBtn = ViewBindings.findChildViewById(rootView, id);
      if (castBtn == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.llPlay;
      FrameLayout llPlay = ViewBindings.findChildViewById(rootView, id);
      if (llPlay == null) {
        break missingId;
      }

      id = R.id.pauseBtn;
      ImageView pauseBtn = ViewBindings.findChildViewById(rootView, id);
      if (pauseBtn == null) {
        break missingId;
      }

      id = R.id.playBtn;
      ImageView playBtn = ViewBindings.findChildViewById(rootView, id);
      if (playBtn == null) {
        break missingId;
      }

      id = R.id.playListBtn;
      ImageView playListBtn = ViewBindings.findChildViewById(rootView, id);
      if (playListBtn == null) {
        break missingId;
      }

      id = R.id.previousBtn;
      ImageView previousBtn = ViewBindings.findChildViewById(rootView, id);
      if (previousBtn == null) {
        break missingId;
      }

      id = R.id.stopBtn;
      ImageView stopBtn = ViewBindings.findChildViewById(rootView, id);
      if (stopBtn == null) {
        break missingId;
      }

      id = R.id.toolBar;
      View toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      return new ActivityPhotosCastBinding((LinearLayout) rootView, Nextbtn, cardImage, castBtn,
          ivBack, llPlay, pauseBtn, playBtn, playListBtn, previousBtn, stopBtn, toolBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
