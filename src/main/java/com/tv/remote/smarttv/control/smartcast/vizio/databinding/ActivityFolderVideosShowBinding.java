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

public final class ActivityFolderVideosShowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView folderName;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rvAdapter;

  @NonNull
  public final View toolBar;

  private ActivityFolderVideosShowBinding(@NonNull LinearLayout rootView,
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
  public static ActivityFolderVideosShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFolderVideosShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_folder_videos_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFolderVideosShowBinding bind(@NonNull View rootView) {
    int id;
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

      return new ActivityFolderVideosShowBinding((LinearLayout) rootView, folderName, ivBack,
          rvAdapter, toolBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
