/*
 * Binds the activity_folder_audios_show layout under a LinearLayout root: a folder name text, a
 * RecyclerView, and a toolbar with a back icon. inflate and bind work as a pair, with inflate
 * producing the tree that bind reads. bind checks the four ids in order and throws on the first
 * absent one, so a returned instance never holds a null field.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tv.remote.smarttv.control.smartcast.vizio.R;

public final class ActivityFolderAudiosShowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView folderName;

  @NonNull
  public final ImageView ivBack;

  /**
   * Named rvAdapter after its id, but the field holds the RecyclerView itself, not an adapter.
   */
  @NonNull
  public final RecyclerView rvAdapter;

  @NonNull
  public final View toolBar;

  private ActivityFolderAudiosShowBinding(@NonNull LinearLayout rootView,
      @NonNull TextView folderName, @NonNull ImageView ivBack, @NonNull RecyclerView rvAdapter,
      @NonNull View toolBar) {
    this.rootView = rootView;
    this.folderName = folderName;
    this.ivBack = ivBack;
    this.rvAdapter = rvAdapter;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFolderAudiosShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFolderAudiosShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the result is the layout root; attaching, when requested, is done with
    // addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_folder_audios_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFolderAudiosShowBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is not found.
    int id;
    // A missing folderName stops binding at once with id set to R.id.folderName, and the other
    // three lookups are skipped.
    missingId: {
      id = R.id.folderName;
      TextView folderName = ViewBindings.findChildViewById(rootView, id);
      if (folderName == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rvAdapter;
      RecyclerView rvAdapter = ViewBindings.findChildViewById(rootView, id);
      if (rvAdapter == null) {
        break missingId;
      }

      id = R.id.toolBar;
      View toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // Every lookup succeeded; the root cast needs the layout's top element to be a LinearLayout.
      return new ActivityFolderAudiosShowBinding((LinearLayout) rootView, folderName, ivBack,
          rvAdapter, toolBar);
    }
    // The message carries the resource name of the failing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
