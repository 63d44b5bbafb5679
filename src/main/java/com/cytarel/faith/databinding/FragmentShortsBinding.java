/*
 * Declares the data-binding holder for the shorts layout: a ViewPager2 plus a bottom comment bar
 * with an avatar, a text input and a post button. The class is abstract; every factory goes
 * through ViewDataBinding, either inflateInternal or bind with R.layout.fragment_shorts, which
 * builds the instance and supplies its views. Overloads without a component fill one in from
 * DataBindingUtil.getDefaultComponent().
 */
package com.cytarel.faith.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.cytarel.faith.R;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class FragmentShortsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bottomCommentSection;

  @NonNull
  public final LinearLayout commentEdit;

  @NonNull
  public final EditText commentEditText;

  @NonNull
  public final Button postButton;

  @NonNull
  public final CircleImageView profileImageUser;

  @NonNull
  public final ViewPager2 shortsVp;

  /**
   * Protected, so instances come only from subclasses; _bindingComponent, _root and
   * _localFieldCount go unchanged to the ViewDataBinding constructor, and the six views are stored
   * as given.
   */
  protected FragmentShortsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bottomCommentSection, LinearLayout commentEdit, EditText commentEditText,
      Button postButton, CircleImageView profileImageUser, ViewPager2 shortsVp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomCommentSection = bottomCommentSection;
    this.commentEdit = commentEdit;
    this.commentEditText = commentEditText;
    this.postButton = postButton;
    this.profileImageUser = profileImageUser;
    this.shortsVp = shortsVp;
  }

  @NonNull
  public static FragmentShortsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null; this overload keeps the caller's root and attach choice, unlike the
    // single-argument inflate, which always passes null and false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static FragmentShortsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentShortsBinding>inflateInternal(inflater, R.layout.fragment_shorts, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentShortsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static FragmentShortsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root gets no parent layout params and stays detached until
    // the caller adds it.
    return ViewDataBinding.<FragmentShortsBinding>inflateInternal(inflater, R.layout.fragment_shorts, null, false, component);
  }

  public static FragmentShortsBinding bind(@NonNull View view) {
    // bind works on a view that already exists, such as a root inflated elsewhere from
    // fragment_shorts, instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static FragmentShortsBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which layout the view belongs to; the ViewDataBinding it
    // returns is downcast to this type.
    return (FragmentShortsBinding)bind(component, view, R.layout.fragment_shorts);
  }
}
