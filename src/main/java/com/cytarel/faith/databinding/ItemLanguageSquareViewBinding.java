/*
 * Wraps an item_language_square_view layout: a LinearLayout root holding one TypefacedTextViewBold
 * and one TypefacedTextViewLight. inflate builds the tree and passes it to bind, which casts the
 * root, looks up both text views by id, and only then constructs the binding. llLanguage and
 * getRoot return the same root object.
 */
package com.cytarel.faith.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytarel.faith.R;
import com.cytarel.faith.customviews.TypefacedTextViewBold;
import com.cytarel.faith.customviews.TypefacedTextViewLight;

public final class ItemLanguageSquareViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llLanguage;

  @NonNull
  public final TypefacedTextViewBold tvLanguageTitle;

  @NonNull
  public final TypefacedTextViewLight tvLanguageTitleLocal;

  private ItemLanguageSquareViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llLanguage, @NonNull TypefacedTextViewBold tvLanguageTitle,
      @NonNull TypefacedTextViewLight tvLanguageTitleLocal) {
    this.rootView = rootView;
    this.llLanguage = llLanguage;
    this.tvLanguageTitle = tvLanguageTitle;
    this.tvLanguageTitleLocal = tvLanguageTitleLocal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLanguageSquareViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLanguageSquareViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is sized against parent but not attached by the inflater; addView attaches it
    // afterwards, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_language_square_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLanguageSquareViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // llLanguage is filled by casting the root, not by a lookup. A root that is not a
      // LinearLayout throws ClassCastException here before either text view is searched.
      LinearLayout llLanguage = (LinearLayout) rootView;

      id = R.id.tv_language_title;
      // The bold and light text types come from the assignments, so views with these ids but other
      // classes throw ClassCastException rather than breaking out.
      TypefacedTextViewBold tvLanguageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguageTitle == null) {
        break missingId;
      }

      id = R.id.tv_language_title_local;
      TypefacedTextViewLight tvLanguageTitleLocal = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguageTitleLocal == null) {
        break missingId;
      }

      return new ItemLanguageSquareViewBinding((LinearLayout) rootView, llLanguage, tvLanguageTitle,
          tvLanguageTitleLocal);
    }
    // If tv_language_title is present but tv_language_title_local is missing, id still holds the
    // second id and the exception message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
