/*
 * Wraps the fragment_pdf_file_view layout, whose only exposed view is its FrameLayout root.
 * inflate creates the tree, and bind checks the root for null and casts it, with no child lookups.
 */
package com.cytarel.faith.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cytarel.faith.R;

public final class FragmentPdfFileViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FragmentPdfFileViewBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPdfFileViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPdfFileViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_pdf_file_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPdfFileViewBinding bind(@NonNull View rootView) {
    // Explicit null check, since no child lookup would otherwise reject a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a FrameLayout or this cast throws ClassCastException.
    return new FragmentPdfFileViewBinding((FrameLayout) rootView);
  }
}
