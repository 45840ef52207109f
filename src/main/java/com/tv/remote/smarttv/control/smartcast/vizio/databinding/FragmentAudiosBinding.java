/*
 * Binds the fragment_audios layout, whose LinearLayout root holds one required RecyclerView
 * exposed as photosRv. inflate builds the view tree and passes it to bind, and bind also accepts a
 * view inflated elsewhere. Either way, a binding exists only after the list has been found, so
 * photosRv is never null.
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

public final class FragmentAudiosBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView photosRv;

  private FragmentAudiosBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView photosRv) {
    this.rootView = rootView;
    this.photosRv = photosRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAudiosBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAudiosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. When attachToParent is true the root is added
    // by hand, so parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_audios, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAudiosBinding bind(@NonNull View rootView) {
    int id;
    // id is set before the lookup, so a break out of the labeled block leaves the missing view's
    // ID for the error message.
    missingId: {
      id = R.id.photosRv;
      RecyclerView photosRv = ViewBindings.findChildViewById(rootView, id);
      if (photosRv == null) {
        break missingId;
      }

      return new FragmentAudiosBinding((LinearLayout) rootView, photosRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
