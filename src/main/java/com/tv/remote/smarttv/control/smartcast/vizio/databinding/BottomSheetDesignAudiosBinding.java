/*
 * Gives typed access to the bottom_sheet_design_audios layout: a LinearLayout root holding one
 * RecyclerView, exposed as bottomSheetRv. BottomSheetDesignBinding uses the same id name, but each
 * class inflates its own layout and searches only that tree. Both inflate overloads end in bind,
 * which throws if the RecyclerView is missing.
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

public final class BottomSheetDesignAudiosBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView bottomSheetRv;

  private BottomSheetDesignAudiosBinding(@NonNull LinearLayout rootView,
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
  public static BottomSheetDesignAudiosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetDesignAudiosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that bind sees this layout's root; when attachToParent is true, the
    // parent must be non-null.
    View root = inflater.inflate(R.layout.bottom_sheet_design_audios, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetDesignAudiosBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.bottomSheetRv;
      RecyclerView bottomSheetRv = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetRv == null) {
        break missingId;
      }

      return new BottomSheetDesignAudiosBinding((LinearLayout) rootView, bottomSheetRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
