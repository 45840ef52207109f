/*
 * Gives typed access to the views of the activity_wifi_remote_view layout, so callers use final
 * fields instead of looking views up one at a time. Both inflate overloads inflate the layout and
 * pass its root to bind, and bind can also be called directly on a root that already exists. bind
 * looks up all 27 child ids in a fixed order and builds the instance only when every one is found.
 * If any id is absent it throws, so a returned binding never holds a null field. The root must be
 * a ScrollView, because bind casts it to that type.
 */
package com.tv.remote.smarttv.control.smartcast.vizio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.tv.remote.smarttv.control.smartcast.vizio.R;

public final class ActivityWifiRemoteViewBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialCardView backButton;

  @NonNull
  public final MaterialCardView buttonMenu;

  @NonNull
  public final MaterialCardView buttonSource;

  @NonNull
  public final MaterialCardView buttonhome;

  @NonNull
  public final ImageView channelDown;

  @NonNull
  public final ImageView channelUp;

  @NonNull
  public final MaterialCardView cvChannels;

  @NonNull
  public final MaterialCardView cvMute;

  @NonNull
  public final MaterialCardView cvRemoteCircle;

  @NonNull
  public final MaterialCardView cvTouch;

  @NonNull
  public final MaterialCardView cvTouchPad;

  @NonNull
  public final MaterialCardView fforward;

  @NonNull
  public final MaterialCardView freverse;

  @NonNull
  public final MaterialCardView infoButton;

  /**
   * llDial and okButton are FrameLayouts while the four ok direction fields are LinearLayouts; if
   * the layout declares a different view class for any of these ids, the typed assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final FrameLayout llDial;

  @NonNull
  public final FrameLayout okButton;

  @NonNull
  public final LinearLayout okDown;

  @NonNull
  public final LinearLayout okLeft;

  @NonNull
  public final LinearLayout okRight;

  @NonNull
  public final LinearLayout okUp;

  @NonNull
  public final MaterialCardView playButton;

  @NonNull
  public final MaterialCardView powerOffVizio;

  @NonNull
  public final RelativeLayout rlTouch;

  @NonNull
  public final ImageView volumeDown;

  @NonNull
  public final ImageView volumeUp;

  @NonNull
  public final MaterialCardView watchfreeVizio;

  @NonNull
  public final MaterialCardView youtubeVizio;

  /**
   * Private so that only bind can create instances, and bind calls this only after all 27 lookups
   * succeed; that is what keeps every field non-null.
   */
  private ActivityWifiRemoteViewBinding(@NonNull ScrollView rootView,
      @NonNull MaterialCardView backButton, @NonNull MaterialCardView buttonMenu,
      @NonNull MaterialCardView buttonSource, @NonNull MaterialCardView buttonhome,
      @NonNull ImageView channelDown, @NonNull ImageView channelUp,
      @NonNull MaterialCardView cvChannels, @NonNull MaterialCardView cvMute,
      @NonNull MaterialCardView cvRemoteCircle, @NonNull MaterialCardView cvTouch,
      @NonNull MaterialCardView cvTouchPad, @NonNull MaterialCardView fforward,
      @NonNull MaterialCardView freverse, @NonNull MaterialCardView infoButton,
      @NonNull FrameLayout llDial, @NonNull FrameLayout okButton, @NonNull LinearLayout okDown,
      @NonNull LinearLayout okLeft, @NonNull LinearLayout okRight, @NonNull LinearLayout okUp,
      @NonNull MaterialCardView playButton, @NonNull MaterialCardView powerOffVizio,
      @NonNull RelativeLayout rlTouch, @NonNull ImageView volumeDown, @NonNull ImageView volumeUp,
      @NonNull MaterialCardView watchfreeVizio, @NonNull MaterialCardView youtubeVizio) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.buttonMenu = buttonMenu;
    this.buttonSource = buttonSource;
    this.buttonhome = buttonhome;
    this.channelDown = channelDown;
    this.channelUp = channelUp;
    this.cvChannels = cvChannels;
    this.cvMute = cvMute;
    this.cvRemoteCircle = cvRemoteCircle;
    this.cvTouch = cvTouch;
    this.cvTouchPad = cvTouchPad;
    this.fforward = fforward;
    this.freverse = freverse;
    this.infoButton = infoButton;
    this.llDial = llDial;
    this.okButton = okButton;
    this.okDown = okDown;
    this.okLeft = okLeft;
    this.okRight = okRight;
    this.okUp = okUp;
    this.playButton = playButton;
    this.powerOffVizio = powerOffVizio;
    this.rlTouch = rlTouch;
    this.volumeDown = volumeDown;
    this.volumeUp = volumeUp;
    this.watchfreeVizio = watchfreeVizio;
    this.youtubeVizio = youtubeVizio;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWifiRemoteViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWifiRemoteViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater derive layout params from parent
    // while still returning the layout root itself. With true, the inflater would return parent,
    // and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.activity_wifi_remote_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWifiRemoteViewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error below.
    int id;
    // id is assigned before each lookup so that after a break it still names the view that was not
    // found.
    missingId: {
      id = R.id.back_button;
      MaterialCardView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.button_menu;
      MaterialCardView buttonMenu = ViewBindings.findChildViewById(rootView, id);
      if (buttonMenu == null) {
        break missingId;
      }

      id = R.id.button_source;
      MaterialCardView buttonSource = ViewBindings.findChildViewById(rootView, id);
      if (buttonSource == null) {
        break missingId;
      }

      id = R.id.buttonhome;
      MaterialCardView buttonhome = ViewBindings.findChildViewById(rootView, id);
      if (buttonhome == null) {
        break missingId;
      }

      id = R.id.channel_down;
      ImageView channelDown = ViewBindings.findChildViewById(rootView, id);
      if (channelDown == null) {
        break missingId;
      }

      id = R.id.channel_up;
      ImageView channelUp = ViewBindings.findChildViewById(rootView, id);
      if (channelUp == null) {
        break missingId;
      }

      id = R.id.cvChannels;
      MaterialCardView cvChannels = ViewBindings.findChildViewById(rootView, id);
      if (cvChannels == null) {
        break missingId;
      }

      id = R.id.cvMute;
      MaterialCardView cvMute = ViewBindings.findChildViewById(rootView, id);
      if (cvMute == null) {
        break missingId;
      }

      id = R.id.cvRemoteCircle;
      MaterialCardView cvRemoteCircle = ViewBindings.findChildViewById(rootView, id);
      if (cvRemoteCircle == null) {
        break missingId;
      }

      id = R.id.cvTouch;
      MaterialCardView cvTouch = ViewBindings.findChildViewById(rootView, id);
      if (cvTouch == null) {
        break missingId;
      }

      id = R.id.cvTouchPad;
      MaterialCardView cvTouchPad = ViewBindings.findChildViewById(rootView, id);
      if (cvTouchPad == null) {
        break missingId;
      }

      id = R.id.fforward;
      MaterialCardView fforward = ViewBindings.findChildViewById(rootView, id);
      if (fforward == null) {
        break missingId;
      }

      id = R.id.freverse;
      MaterialCardView freverse = ViewBindings.findChildViewById(rootView, id);
      if (freverse == null) {
        break missingId;
      }

      id = R.id.info_button;
      MaterialCardView infoButton = ViewBindings.findChildViewById(rootView, id);
      if (infoButton == null) {
        break missingId;
      }

      id = R.id.llDial;
      FrameLayout llDial = ViewBindings.findChildViewById(rootView, id);
      if (llDial == null) {
        break missingId;
      }

      id = R.id.ok_button;
      FrameLayout okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.ok_down;
      LinearLayout okDown = ViewBindings.findChildViewById(rootView, id);
      if (okDown == null) {
        break missingId;
      }

      id = R.id.ok_left;
      LinearLayout okLeft = ViewBindings.findChildViewById(rootView, id);
      if (okLeft == null) {
        break missingId;
      }

      id = R.id.ok_right;
      LinearLayout okRight = ViewBindings.findChildViewById(rootView, id);
      if (okRight == null) {
        break missingId;
      }

      id = R.id.ok_up;
      LinearLayout okUp = ViewBindings.findChildViewById(rootView, id);
      if (okUp == null) {
        break missingId;
      }

      id = R.id.play_button;
      MaterialCardView playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.power_off_vizio;
      MaterialCardView powerOffVizio = ViewBindings.findChildViewById(rootView, id);
      if (powerOffVizio == null) {
        break missingId;
      }

      id = R.id.rlTouch;
      RelativeLayout rlTouch = ViewBindings.findChildViewById(rootView, id);
      if (rlTouch == null) {
        break missingId;
      }

      id = R.id.volume_down;
      ImageView volumeDown = ViewBindings.findChildViewById(rootView, id);
      if (volumeDown == null) {
        break missingId;
      }

      id = R.id.volume_up;
      ImageView volumeUp = ViewBindings.findChildViewById(rootView, id);
      if (volumeUp == null) {
        break missingId;
      }

      id = R.id.watchfree_vizio;
      MaterialCardView watchfreeVizio = ViewBindings.findChildViewById(rootView, id);
      if (watchfreeVizio == null) {
        break missingId;
      }

      id = R.id.youtube_vizio;
      MaterialCardView youtubeVizio = ViewBindings.findChildViewById(rootView, id);
      if (youtubeVizio == null) {
        break missingId;
      }

      // Reached only when all 27 children exist; a root that is not a ScrollView still fails here
      // with ClassCastException.
      return new ActivityWifiRemoteViewBinding((ScrollView) rootView, backButton, buttonMenu,
          buttonSource, buttonhome, channelDown, channelUp, cvChannels, cvMute, cvRemoteCircle,
          cvTouch, cvTouchPad, fforward, freverse, infoButton, llDial, okButton, okDown, okLeft,
          okRight, okUp, playButton, powerOffVizio, rlTouch, volumeDown, volumeUp, watchfreeVizio,
          youtubeVizio);
    }
    // Only reached through a break, so id is the first missing id, and getResourceName turns it
    // into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
