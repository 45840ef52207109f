/*
 * Holds typed references to the root ConstraintLayout of one layout and twenty of its child views,
 * so callers reach each one without repeated lookups. An instance comes either from one of the two
 * inflate methods, which both end in bind, or from calling bind on an existing view tree. bind
 * finds every child by id in a fixed order and builds the object only when all twenty are present,
 * so no public field is ever null. Otherwise it throws a NullPointerException naming the first id
 * not found.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.tv.remote.smarttv.control.smartcast.vizio.R;

public final class ActivityRemoteViewBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it as a ConstraintLayout rather
   * than a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is final and set once by the private constructor, so it keeps pointing at
   * the view found at bind time even if the hierarchy is changed later.
   */
  @NonNull
  public final MaterialCardView bButtton;

  @NonNull
  public final MaterialCardView btnAv;

  @NonNull
  public final LinearLayout buttonDown;

  @NonNull
  public final LinearLayout buttonLeft;

  @NonNull
  public final FrameLayout buttonOk;

  @NonNull
  public final LinearLayout buttonRight;

  @NonNull
  public final LinearLayout buttonUp;

  @NonNull
  public final MaterialCardView chanelList;

  @NonNull
  public final MaterialCardView cvMute;

  @NonNull
  public final MaterialCardView gButtton;

  @NonNull
  public final MaterialCardView index;

  @NonNull
  public final ImageView ivChannelDown;

  @NonNull
  public final ImageView ivChannelUp;

  @NonNull
  public final ImageView ivVolumeMinus;

  @NonNull
  public final ImageView ivVolumePlus;

  @NonNull
  public final FrameLayout llDial;

  @NonNull
  public final MaterialCardView menu;

  @NonNull
  public final MaterialCardView power;

  @NonNull
  public final MaterialCardView rButtton;

  @NonNull
  public final MaterialCardView yButtton;

  /**
   * Private, so bind is the only way to create an instance, and every argument reaching here has
   * already passed its null check.
   */
  private ActivityRemoteViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView bButtton, @NonNull MaterialCardView btnAv,
      @NonNull LinearLayout buttonDown, @NonNull LinearLayout buttonLeft,
      @NonNull FrameLayout buttonOk, @NonNull LinearLayout buttonRight,
      @NonNull LinearLayout buttonUp, @NonNull MaterialCardView chanelList,
      @NonNull MaterialCardView cvMute, @NonNull MaterialCardView gButtton,
      @NonNull MaterialCardView index, @NonNull ImageView ivChannelDown,
      @NonNull ImageView ivChannelUp, @NonNull ImageView ivVolumeMinus,
      @NonNull ImageView ivVolumePlus, @NonNull FrameLayout llDial,
      @NonNull MaterialCardView menu, @NonNull MaterialCardView power,
      @NonNull MaterialCardView rButtton, @NonNull MaterialCardView yButtton) {
    this.rootView = rootView;
    this.bButtton = bButtton;
    this.btnAv = btnAv;
    this.buttonDown = buttonDown;
    this.buttonLeft = buttonLeft;
    this.buttonOk = buttonOk;
    this.buttonRight = buttonRight;
    this.buttonUp = buttonUp;
    this.chanelList = chanelList;
    this.cvMute = cvMute;
    this.gButtton = gButtton;
    this.index = index;
    this.ivChannelDown = ivChannelDown;
    this.ivChannelUp = ivChannelUp;
    this.ivVolumeMinus = ivVolumeMinus;
    this.ivVolumePlus = ivVolumePlus;
    this.llDial = llDial;
    this.menu = menu;
    this.power = power;
    this.rButtton = rButtton;
    this.yButtton = yButtton;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower ConstraintLayout return type, so callers can
   * use layout-specific methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attachment, so the returned root gets no layout params
   * from any parent.
   */
  @NonNull
  public static ActivityRemoteViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRemoteViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attaching, so parent only supplies layout params here
    // and the next step does the adding; with attachToParent true, parent must not be null or the
    // addView call throws.
    View root = inflater.inflate(R.layout.activity_remote_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookup runs after any addView, so when an id is missing the exception is thrown with the
    // root already added to parent.
    return bind(root);
  }

  /**
   * rootView must be the layout root, because ids are searched among its descendants. It is cast
   * to ConstraintLayout only after every lookup succeeds, so a root of another type that still
   * holds all twenty ids fails with ClassCastException, not a missing-id error.
   */
  @NonNull
  public static ActivityRemoteViewBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it.
    int id;
    // Each step stores its id before searching, so after a break the variable names the view that
    // failed. Example: if the b_buttton view is found but btn_av is not, the second check breaks
    // with id set to btn_av's id, and the other eighteen ids are never searched.
    missingId: {
      id = R.id.b_buttton;
      MaterialCardView bButtton = ViewBindings.findChildViewById(rootView, id);
      if (bButtton == null) {
        break missingId;
      }

      id = R.id.btn_av;
      MaterialCardView btnAv = ViewBindings.findChildViewById(rootView, id);
      if (btnAv == null) {
        break missingId;
      }

      id = R.id.button_down;
      LinearLayout buttonDown = ViewBindings.findChildViewById(rootView, id);
      if (buttonDown == null) {
        break missingId;
      }

      id = R.id.button_left;
      LinearLayout buttonLeft = ViewBindings.findChildViewById(rootView, id);
      if (buttonLeft == null) {
        break missingId;
      }

      id = R.id.button_ok;
      FrameLayout buttonOk = ViewBindings.findChildViewById(rootView, id);
      if (buttonOk == null) {
        break missingId;
      }

      id = R.id.button_right;
      LinearLayout buttonRight = ViewBindings.findChildViewById(rootView, id);
      if (buttonRight == null) {
        break missingId;
      }

      id = R.id.button_up;
      LinearLayout buttonUp = ViewBindings.findChildViewById(rootView, id);
      if (buttonUp == null) {
        break missingId;
      }

      id = R.id.chanel_list;
      MaterialCardView chanelList = ViewBindings.findChildViewById(rootView, id);
      if (chanelList == null) {
        break missingId;
      }

      id = R.id.cvMute;
      MaterialCardView cvMute = ViewBindings.findChildViewById(rootView, id);
      if (cvMute == null) {
        break missingId;
      }

      id = R.id.g_buttton;
      MaterialCardView gButtton = ViewBindings.findChildViewById(rootView, id);
      if (gButtton == null) {
        break missingId;
      }

      id = R.id.index;
      MaterialCardView index = ViewBindings.findChildViewById(rootView, id);
      if (index == null) {
        break missingId;
      }

      id = R.id.ivChannelDown;
      ImageView ivChannelDown = ViewBindings.findChildViewById(rootView, id);
      if (ivChannelDown == null) {
        break missingId;
      }

      id = R.id.ivChannelUp;
      ImageView ivChannelUp = ViewBindings.findChildViewById(rootView, id);
      if (ivChannelUp == null) {
        break missingId;
      }

      id = R.id.ivVolumeMinus;
      ImageView ivVolumeMinus = ViewBindings.findChildViewById(rootView, id);
      if (ivVolumeMinus == null) {
        break missingId;
      }

      id = R.id.ivVolumePlus;
      ImageView ivVolumePlus = ViewBindings.findChildViewById(rootView, id);
      if (ivVolumePlus == null) {
        break missingId;
      }

      id = R.id.llDial;
      FrameLayout llDial = ViewBindings.findChildViewById(rootView, id);
      if (llDial == null) {
        break missingId;
      }

      id = R.id.menu;
      MaterialCardView menu = ViewBindings.findChildViewById(rootView, id);
      if (menu == null) {
        break missingId;
      }

      id = R.id.power;
      MaterialCardView power = ViewBindings.findChildViewById(rootView, id);
      if (power == null) {
        break missingId;
      }

      id = R.id.r_buttton;
      MaterialCardView rButtton = ViewBindings.findChildViewById(rootView, id);
      if (rButtton == null) {
        break missingId;
      }

      id = R.id.y_buttton;
      MaterialCardView yButtton = ViewBindings.findChildViewById(rootView, id);
      if (yButtton == null) {
        break missingId;
      }

      // Reached only when all twenty lookups returned a view. Argument order must match the
      // constructor's parameter list, because many arguments share a type and a swap would still
      // compile.
      return new ActivityRemoteViewBinding((ConstraintLayout) rootView, bButtton, btnAv,
          buttonDown, buttonLeft, buttonOk, buttonRight, buttonUp, chanelList, cvMute, gButtton,
          index, ivChannelDown, ivChannelUp, ivVolumeMinus, ivVolumePlus, llDial, menu, power,
          rButtton, yButtton);
    }
    // getResourceName turns the numeric id left in id into its readable package:type/entry name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Control reaches this line only through a break, so the message names exactly one id: the
    // first one missing in lookup order.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
