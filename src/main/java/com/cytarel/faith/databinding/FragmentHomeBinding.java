/*
 * Declares the four views of fragment_home as public fields and offers inflate and bind entry
 * points that all end in ViewDataBinding.inflateInternal or bind with R.layout.fragment_home. The
 * inflate overloads differ only in whether a parent and an attach flag are given. The overloads
 * without a component pass DataBindingUtil's default component.
 */
package com.cytarel.faith.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cytarel.faith.R;

/**
 * Base binding for fragment_home; FragmentHomeBindingImpl wires the views.
 */
public abstract class FragmentHomeBinding extends ViewDataBinding {
  /**
   * The fields are final and assigned once in the constructor, so they cannot point at a different
   * view later.
   */
  @NonNull
  public final ProgressBar miniLoadingIndicatorBottom;

  @NonNull
  public final RecyclerView rvCategoriesHomeList;

  @NonNull
  public final NestedScrollView svScrollview;

  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  /**
   * _localFieldCount is the number of observed fields a subclass tracks; FragmentHomeBindingImpl
   * passes 0.
   */
  protected FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar miniLoadingIndicatorBottom,
      RecyclerView rvCategoriesHomeList,
      NestedScrollView svScrollview,
      SwipeRefreshLayout swipeToRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.miniLoadingIndicatorBottom = miniLoadingIndicatorBottom;
    this.rvCategoriesHomeList = rvCategoriesHomeList;
    this.svScrollview = svScrollview;
    this.swipeToRefresh = swipeToRefresh;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated layout is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout's root view gets no parent-derived layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, null, false, component);
  }

  /**
   * For a view already inflated from fragment_home.
   */
  public static FragmentHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomeBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentHomeBinding)bind(component, view, R.layout.fragment_home);
  }
}
