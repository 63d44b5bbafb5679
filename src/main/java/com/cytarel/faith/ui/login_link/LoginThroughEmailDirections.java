/*
 * Groups the four actions leaving the email-link login screen, which lead to the regular login,
 * check-inbox, home and language selection. Each method builds a fresh ActionOnlyNavDirections
 * from a fixed action id. None passes arguments, so anything a destination needs must reach it by
 * another path.
 */
package com.cytarel.faith.ui.login_link;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.cytarel.faith.R;

public class LoginThroughEmailDirections {
  private LoginThroughEmailDirections() {
  }

  @NonNull
  public static NavDirections actionEmailLinkLoginToLoginfragment() {
    return new ActionOnlyNavDirections(R.id.action_email_link_login_to_loginfragment);
  }

  @NonNull
  public static NavDirections actionEmailLinkLoginToCheckInbox() {
    return new ActionOnlyNavDirections(R.id.action_email_link_login_to_checkInbox);
  }

  @NonNull
  public static NavDirections actionEmailLinkLoginToHomeFragment() {
    return new ActionOnlyNavDirections(R.id.action_email_link_login_to_homeFragment);
  }

  @NonNull
  public static NavDirections actionEmailLinkLoginToLanguageSelectionFragment() {
    return new ActionOnlyNavDirections(R.id.action_email_link_login_to_languageSelectionFragment);
  }
}
