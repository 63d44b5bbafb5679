/*
 * Holds the right-to-left flag and the cached tab and menu lists for the main screen, and applies
 * the stored language to a context's resources. updateLanguageConfiguration reads the stored RTL
 * flag and language code, falling back to false and "en", then pushes that locale into the given
 * context's configuration.
 */
package com.cytarel.faith.ui

import android.content.Context
import android.content.res.Configuration
import androidx.lifecycle.ViewModel
import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.models.NavigationMenuItems
import com.cytarel.faith.models.TabBarItems
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class MainActivityViewModel : ViewModel() {
    private val _rtlState = MutableStateFlow(false)
    val rtlState: StateFlow<Boolean> = _rtlState

    /** The config's tabs and drawer items, kept for a MainActivity recreated without the splash. */
    var tabBarItems: List<TabBarItems>? = null
    var menuItems: List<NavigationMenuItems>? = null

    fun updateLanguageConfiguration(context: Context) {
        _rtlState.value = SharedPreferenceUtility.isSelectedLanguageRTL() ?: false

        val language = SharedPreferenceUtility.getLanguage_short_code() ?: "en"
        val locale = Locale(language)

        // Copies the current configuration so that only the locale changes.
        val config = Configuration(context.resources.configuration)
        config.setLocale(locale)

        context.resources.updateConfiguration(config, context.resources.displayMetrics)
    }

}
