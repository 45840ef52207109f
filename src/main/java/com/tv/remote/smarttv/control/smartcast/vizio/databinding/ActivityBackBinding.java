/*
 * Binds the two Material buttons of the activity_back layout, whose fields keep the capitalised
 * ids No and Yes. inflate creates the tree and hands its root to bind. bind finds No first and
 * then Yes, throwing with the resource name of whichever one is absent first.
 */
package com.tv.remote.smarttv.control.smartcast.vizio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.tv.remote.smarttv.control.smartcast.vizio.R;

public final class ActivityBackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton No;

  @NonNull
  public final MaterialButton Yes;

  private ActivityBackBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton No,
      @NonNull MaterialButton Yes) {
    this.rootView = rootView;
    this.No = No;
    this.Yes = Yes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here; attaching is a separate step, so bind always
    // gets the inflated root.
    View root = inflater.inflate(R.layout.activity_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBackBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is not found.
    int id;
    missingId: {
      id = R.id.No;
      MaterialButton No = ViewBindings.findChildViewById(rootView, id);
      if (No == null) {
        break missingId;
      }

      id = R.id.Yes;
      MaterialButton Yes = ViewBindings.findChildViewById(rootView, id);
      if (Yes == null) {
        break missingId;
      }

      // Both buttons were found; the root must be a LinearLayout or the cast fails.
      return new ActivityBackBinding((LinearLayout) rootView, No, Yes);
    }
    // Reached only through a break, when id still holds the id of the button that was not found;
    // getResourceName makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
