/*
 * Binds the fragment_audios_folder layout, a LinearLayout root with one required RecyclerView
 * exposed as rvAdapter. Both inflate overloads end in bind, which is also the entry point for a
 * view inflated elsewhere. bind either returns a binding whose list is present or throws, naming
 * the missing ID.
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

public final class FragmentAudiosFolderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvAdapter;

  private FragmentAudiosFolderBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvAdapter) {
    this.rootView = rootView;
    this.rvAdapter = rvAdapter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAudiosFolderBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAudiosFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater give root the parent's layout params. The
    // explicit addView then attaches it only on request, and parent must be non-null in that case.
    View root = inflater.inflate(R.layout.fragment_audios_folder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAudiosFolderBinding bind(@NonNull View rootView) {
    int id;
    // If the lookup misses, the break jumps past the constructor call with id still holding
    // R.id.rvAdapter, which the exception then names.
    missingId: {
      id = R.id.rvAdapter;
      RecyclerView rvAdapter = ViewBindings.findChildViewById(rootView, id);
      if (rvAdapter == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, the type getRoot returns.
      return new FragmentAudiosFolderBinding((LinearLayout) rootView, rvAdapter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
