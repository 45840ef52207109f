/*
 * Holds references to a LinearLayout root and fourteen child views of one layout: twelve
 * ImageViews, one FrameLayout and one view typed only as View. Either inflate method builds the
 * view tree and hands it to bind. bind looks up each id in the same order as the fields are
 * declared and constructs the binding only if every one is found, so all public fields are
 * non-null in any instance. A missing id stops the lookups at that point and raises a
 * NullPointerException that names it.
 */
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

public final class ActivityVideoCastBinding implements ViewBinding {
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
  public final ImageView muteBtn;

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

  /**
   * Typed as View, so the lookup accepts whatever widget carries this id, and callers must cast it
   * to use anything beyond View methods.
   */
  @NonNull
  public final View toolBar;

  @NonNull
  public final ImageView volDownBtn;

  @NonNull
  public final ImageView volUpBtn;

  /**
   * Private; only bind calls it, after checking every argument for null.
   */
  private ActivityVideoCastBinding(@NonNull LinearLayout rootView, @NonNull ImageView Nextbtn,
      @NonNull ImageView cardImage, @NonNull ImageView castBtn, @NonNull ImageView ivBack,
      @NonNull FrameLayout llPlay, @NonNull ImageView muteBtn, @NonNull ImageView pauseBtn,
      @NonNull ImageView playBtn, @NonNull ImageView playListBtn, @NonNull ImageView previousBtn,
      @NonNull ImageView stopBtn, @NonNull View toolBar, @NonNull ImageView volDownBtn,
      @NonNull ImageView volUpBtn) {
    this.rootView = rootView;
    this.Nextbtn = Nextbtn;
    this.cardImage = cardImage;
    this.castBtn = castBtn;
    this.ivBack = ivBack;
    this.llPlay = llPlay;
    this.muteBtn = muteBtn;
    this.pauseBtn = pauseBtn;
    this.playBtn = playBtn;
    this.playListBtn = playListBtn;
    this.previousBtn = previousBtn;
    this.stopBtn = stopBtn;
    this.toolBar = toolBar;
    this.volDownBtn = volDownBtn;
    this.volUpBtn = volUpBtn;
  }

  /**
   * Returns the root as a LinearLayout, narrowing ViewBinding's View return type.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoCastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoCastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the root is added by hand only when attachToParent is true,
    // which then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_video_cast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoCastBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it.
    int id;
    // id is reassigned before every lookup, so after a break it still holds the failed id.
    // Example: if the first four views are found but llPlay is not, id stays at llPlay's id, the
    // message names it, and the nine lookups after it are skipped.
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

      id = R.id.muteBtn;
      ImageView muteBtn = ViewBindings.findChildViewById(rootView, id);
      if (muteBtn == null) {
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

      id = R.id.volDownBtn;
      ImageView volDownBtn = ViewBindings.findChildViewById(rootView, id);
      if (volDownBtn == null) {
        break missingId;
      }

      id = R.id.volUpBtn;
      ImageView volUpBtn = ViewBindings.findChildViewById(rootView, id);
      if (volUpBtn == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed. The cast requires rootView to be a
      // LinearLayout and throws ClassCastException otherwise. Argument order must match the
      // constructor, because most arguments share the ImageView type and a swap would still
      // compile.
      return new ActivityVideoCastBinding((LinearLayout) rootView, Nextbtn, cardImage, castBtn,
          ivBack, llPlay, muteBtn, pauseBtn, playBtn, playListBtn, previousBtn, stopBtn, toolBar,
          volDownBtn, volUpBtn);
    }
    // Reached only through a break; getResourceName gives the readable resource name of the id
    // left in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
