/*
 * Gives typed access to the bottom_sheet_design layout: a LinearLayout root holding one
 * RecyclerView, exposed as bottomSheetRv. The inflate overloads inflate the layout detached,
 * optionally add it to a parent, and call bind. bind throws a NullPointerException naming the id
 * if the RecyclerView is absent.
 */
package com.tv.remote.smarttv.control.smartcast.vizio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tv.remote.smarttv.control.smartcast.vizio.R;

public final class BottomSheetDesignBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView bottomSheetRv;

  private BottomSheetDesignBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView bottomSheetRv) {
    this.rootView = rootView;
    this.bottomSheetRv = bottomSheetRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetDesignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetDesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that bind receives the layout root rather than parent; a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.bottom_sheet_design, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetDesignBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.bottomSheetRv;
      RecyclerView bottomSheetRv = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetRv == null) {
        break missingId;
      }

      return new BottomSheetDesignBinding((LinearLayout) rootView, bottomSheetRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
