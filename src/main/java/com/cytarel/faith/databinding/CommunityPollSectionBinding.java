/*
 * Binds the community_poll_section layout to its four required views: the question, the options
 * list, the vote total and the clear-vote control. inflate builds the tree and hands its root to
 * bind. bind checks each id beneath the root and either builds the binding or throws
 * NullPointerException naming the first id it could not find.
 */
package com.cytarel.faith.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.cytarel.faith.R;

/**
 * Built only through inflate or bind, so every public field is non-null; three of the four views
 * share the MaterialTextView type.
 */
public final class CommunityPollSectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView clearVoteButton;

  @NonNull
  public final RecyclerView optionsRecyclerView;

  @NonNull
  public final MaterialTextView question;

  @NonNull
  public final MaterialTextView totalVotes;

  private CommunityPollSectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView clearVoteButton, @NonNull RecyclerView optionsRecyclerView,
      @NonNull MaterialTextView question, @NonNull MaterialTextView totalVotes) {
    this.rootView = rootView;
    this.clearVoteButton = clearVoteButton;
    this.optionsRecyclerView = optionsRecyclerView;
    this.question = question;
    this.totalVotes = totalVotes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommunityPollSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommunityPollSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is called with false, and attaching happens afterwards through addView. That
    // call requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.community_poll_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommunityPollSectionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Checks run in field order and stop at the first null. id then holds that view's id for the
    // message below, e.g. "com.cytarel.faith:id/totalVotes" when only totalVotes is absent.
    missingId: {
      id = R.id.clearVoteButton;
      MaterialTextView clearVoteButton = ViewBindings.findChildViewById(rootView, id);
      if (clearVoteButton == null) {
        break missingId;
      }

      id = R.id.optionsRecyclerView;
      RecyclerView optionsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (optionsRecyclerView == null) {
        break missingId;
      }

      id = R.id.question;
      MaterialTextView question = ViewBindings.findChildViewById(rootView, id);
      if (question == null) {
        break missingId;
      }

      id = R.id.totalVotes;
      MaterialTextView totalVotes = ViewBindings.findChildViewById(rootView, id);
      if (totalVotes == null) {
        break missingId;
      }

      // Reached only once all four lookups succeed. The root must be a ConstraintLayout, or this
      // cast throws ClassCastException.
      return new CommunityPollSectionBinding((ConstraintLayout) rootView, clearVoteButton,
          optionsRecyclerView, question, totalVotes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
