/*
 * Holds direct references to the views of the activity_audio_cast layout, so callers reach them
 * without repeated id lookups. Either inflate overload creates the view tree and passes its root
 * to bind, and bind can also be called on a tree inflated elsewhere. bind looks up fifteen child
 * views in a fixed order and either builds the object or throws on the first missing id. All
 * fields are set once in the private constructor and never change, so one instance stays tied to
 * one inflated tree.
 */
package com.tv.remote.smarttv.control.smartcast.vizio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tv.remote.smarttv.control.smartcast.vizio.R;

public final class ActivityAudioCastBinding implements ViewBinding {
  /**
   * Root of the layout, kept private and reached only through getRoot; typed LinearLayout because
   * bind casts the root view to that type.
   */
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
  public final TextView nameAudio;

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
   * Typed as plain View, so whatever view carries the toolBar id is accepted without a
   * widget-specific cast.
   */
  @NonNull
  public final View toolBar;

  @NonNull
  public final ImageView volDownBtn;

  @NonNull
  public final ImageView volUpBtn;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private ActivityAudioCastBinding(@NonNull LinearLayout rootView, @NonNull ImageView Nextbtn,
      @NonNull ImageView cardImage, @NonNull ImageView castBtn, @NonNull ImageView ivBack,
      @NonNull FrameLayout llPlay, @NonNull ImageView muteBtn, @NonNull TextView nameAudio,
      @NonNull ImageView pauseBtn, @NonNull ImageView playBtn, @NonNull ImageView playListBtn,
      @NonNull ImageView previousBtn, @NonNull ImageView stopBtn, @NonNull View toolBar,
      @NonNull ImageView volDownBtn, @NonNull ImageView volUpBtn) {
    this.rootView = rootView;
    this.Nextbtn = Nextbtn;
    this.cardImage = cardImage;
    this.castBtn = castBtn;
    this.ivBack = ivBack;
    this.llPlay = llPlay;
    this.muteBtn = muteBtn;
    this.nameAudio = nameAudio;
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
   * Returns the root that bind received, narrowed to LinearLayout through a covariant return type
   * instead of the View declared by ViewBinding.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Calls the three-argument overload with no parent and no attaching, so the root's layout
   * parameters from the XML are not resolved against any container.
   */
  @NonNull
  public static ActivityAudioCastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAudioCastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout parameters against it, while false
    // keeps the root detached. Attaching happens separately below, so bind always receives the
    // layout root and never the parent.
    View root = inflater.inflate(R.layout.activity_audio_cast, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView is the root of activity_audio_cast, since it is cast to LinearLayout at
   * the end; a root of another type raises ClassCastException.
   */
  @NonNull
  public static ActivityAudioCastBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is not found.
    int id;
    // Each step stores its id in id before the lookup, so after a break id names the view that
    // failed. Example: if Nextbtn is found but cardImage is not, id holds R.id.cardImage and the
    // remaining thirteen lookups never run.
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

      id = R.id.nameAudio;
      TextView nameAudio = ViewBindings.findChildViewById(rootView, id);
      if (nameAudio == null) {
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

      // Reached only when all fifteen lookups succeeded, so every constructor argument is
      // non-null.
      return new ActivityAudioCastBinding((LinearLayout) rootView, Nextbtn, cardImage, castBtn,
          ivBack, llPlay, muteBtn, nameAudio, pauseBtn, playBtn, playListBtn, previousBtn, stopBtn,
          toolBar, volDownBtn, volUpBtn);
    }
    // getResourceName turns the numeric id into its full resource name, so the exception shows a
    // readable id instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
