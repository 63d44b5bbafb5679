package com.cytarel.faith.ui.homeScreen

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cytarel.faith.R
import com.cytarel.faith.currentFragment
import com.cytarel.faith.launchApp
import com.cytarel.faith.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class HomeRailsTest {
    @Test
    fun theSplashLandsOnHomeWithTheStandInsRails() {
        val activity = launchApp()
        waitFor { activity.currentFragment() is HomeFragment }
        val home = activity.currentFragment() as HomeFragment
        val rails = home.binding.rvCategoriesHomeList
        waitFor { (rails.adapter?.itemCount ?: 0) > 0 }
        assertEquals(5, rails.adapter!!.itemCount)
    }
}
