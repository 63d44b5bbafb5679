/*
 * Hands the tab bar items and the menu items from a config response to the hosting MainActivity,
 * the bottom navigation first and then the drawer.
 */
package com.cytarel.faith.ui.splashscreen

import com.cytarel.faith.models.ConfigModel
import com.cytarel.faith.models.NavigationMenuItems
import com.cytarel.faith.models.TabBarItems
import com.cytarel.faith.ui.MainActivity

/**
 * Any null step in the configModel chain passes null to both activity methods. requireActivity
 * throws if the fragment is detached, and the cast fails for any other activity.
 */
internal fun SplashFragment.applyConfig(configModel: ConfigModel?) {
    (requireActivity() as MainActivity).modifyBottomNavigationMenuItemsDynamicallyFromConfigAPI(
        configModel?.data?.config?.TAB_BAR_ITEMS
    )
    (requireActivity() as MainActivity).modifyNavigationDrawerMenuItemsDynamicallyFromConfigApi(
        configModel?.data?.config?.MENU_ITEMS
    )
}
