package com.cytarel.faith.ui.login_register

import com.cytarel.faith.R
import com.cytarel.faith.launchApp
import com.cytarel.faith.navController
import com.cytarel.faith.currentFragment
import com.cytarel.faith.waitFor
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.PlatformStandIn

@RunWith(RobolectricTestRunner::class)
class SmokeTmpTest {
    @Test
    fun opens() {
        PlatformStandIn.reset()
        org.robolectric.Robolectric.setupContentProvider(com.facebook.internal.FacebookInitProvider::class.java, "com.redeemtv.FacebookInitProvider")
        println("FB init0 " + com.facebook.FacebookSdk.isInitialized())
        val activity = launchApp()
        println("DEST " + activity.navController().currentDestination)
        activity.navController().navigate(R.id.loginFragment)
        waitFor { activity.currentFragment() is SignInFragment }
        println("FB init " + com.facebook.FacebookSdk.isInitialized())
    }
}
