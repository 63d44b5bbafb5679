/*
 * Gives typed access to the six child views of the live schedule popup card, which is rooted at a
 * CardView. The inflate overloads inflate the layout and call bind. bind finds the logo, the
 * reminder row, the reminder switch and three text views by id. It returns a binding only when all
 * six are present and otherwise throws for the first one missing.
 */
package com.cytarel.faith.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytarel.faith.R;
import com.cytarel.faith.customviews.TypefacedTextViewBold;
import com.cytarel.faith.customviews.TypefacedTextViewRegular;
import com.suke.widget.SwitchButton;

public final class LiveSchedulePopupBinding implements ViewBinding {
  /**
   * The card itself, returned by getRoot; bind casts the passed view to CardView, so the layout
   * root must be one.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivItemLogo;

  @NonNull
  public final RelativeLayout llReminder;

  /**
   * Switch widget from an external library, so the layout must declare that exact class, or a
   * subclass, under sb_reminder.
   */
  @NonNull
  public final SwitchButton sbReminder;

  @NonNull
  public final TypefacedTextViewRegular tvItemTime;

  @NonNull
  public final TypefacedTextViewRegular tvItemTitle;

  @NonNull
  public final TypefacedTextViewBold tvRemindMeLabel;

  private LiveSchedulePopupBinding(@NonNull CardView rootView, @NonNull ImageView ivItemLogo,
      @NonNull RelativeLayout llReminder, @NonNull SwitchButton sbReminder,
      @NonNull TypefacedTextViewRegular tvItemTime, @NonNull TypefacedTextViewRegular tvItemTitle,
      @NonNull TypefacedTextViewBold tvRemindMeLabel) {
    this.rootView = rootView;
    this.ivItemLogo = ivItemLogo;
    this.llReminder = llReminder;
    this.sbReminder = sbReminder;
    this.tvItemTime = tvItemTime;
    this.tvItemTitle = tvItemTitle;
    this.tvRemindMeLabel = tvRemindMeLabel;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveSchedulePopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent, so the popup root gets default layout params until it is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveSchedulePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here; with a parent, this lets the parent generate layout params
    // while the returned view stays the card.
    View root = inflater.inflate(R.layout.live_schedule_popup, parent, false);
    // attachToParent true with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveSchedulePopupBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // Searched first, so a layout lacking both the logo and any later view reports iv_item_logo.
      id = R.id.iv_item_logo;
      ImageView ivItemLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivItemLogo == null) {
        break missingId;
      }

      id = R.id.ll_reminder;
      RelativeLayout llReminder = ViewBindings.findChildViewById(rootView, id);
      if (llReminder == null) {
        break missingId;
      }

      id = R.id.sb_reminder;
      SwitchButton sbReminder = ViewBindings.findChildViewById(rootView, id);
      if (sbReminder == null) {
        break missingId;
      }

      id = R.id.tv_item_time;
      TypefacedTextViewRegular tvItemTime = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTime == null) {
        break missingId;
      }

      id = R.id.tv_item_title;
      TypefacedTextViewRegular tvItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTitle == null) {
        break missingId;
      }

      id = R.id.tv_remind_me_label;
      TypefacedTextViewBold tvRemindMeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvRemindMeLabel == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the CardView cast is the last thing that can
      // still fail.
      return new LiveSchedulePopupBinding((CardView) rootView, ivItemLogo, llReminder, sbReminder,
          tvItemTime, tvItemTitle, tvRemindMeLabel);
    }
    // Maps the int id back to its full resource name for the exception message, for example
    // com.cytarel.faith:id/sb_reminder.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
