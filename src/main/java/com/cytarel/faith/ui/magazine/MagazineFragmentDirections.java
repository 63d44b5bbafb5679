/*
 * Supplies the single navigation action out of the magazine screen: an argument-free move to the
 * login destination.
 */
package com.cytarel.faith.ui.magazine;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.cytarel.faith.R;

public class MagazineFragmentDirections {
  private MagazineFragmentDirections() {
  }

  public static NavDirections actionMagazineFragmentToLoginFragment() {
    return new ActionOnlyNavDirections(R.id.action_magazine_fragment_to_loginFragment);
  }
}
