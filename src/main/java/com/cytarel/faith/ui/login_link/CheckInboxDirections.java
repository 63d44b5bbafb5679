/*
 * Lists the routes from the check-inbox screen: back to email-link login, on to home, or to
 * language selection. Every factory returns a new ActionOnlyNavDirections holding only an action
 * id, and the private constructor keeps the class a static holder.
 */
package com.cytarel.faith.ui.login_link;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.cytarel.faith.R;

public class CheckInboxDirections {
  private CheckInboxDirections() {
  }

  @NonNull
  public static NavDirections actionCheckInboxToEmailLinkLogin() {
    return new ActionOnlyNavDirections(R.id.action_checkInbox_to_email_link_login);
  }

  @NonNull
  public static NavDirections actionCheckInboxToHomeFragment() {
    return new ActionOnlyNavDirections(R.id.action_checkInbox_to_homeFragment);
  }

  @NonNull
  public static NavDirections actionCheckInboxToLanguageSelectionFragment() {
    return new ActionOnlyNavDirections(R.id.action_checkInbox_to_languageSelectionFragment);
  }
}
