package com.cytarel.faith.util

import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.common.TemplateApplication
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.Host
import standin.PlatformStandIn

/**
 * The access token every platform call sends: the first read asks account/authenticate for it and
 * keeps it; a refused request leaves it empty, and the next read asks again.
 */
@RunWith(RobolectricTestRunner::class)
class GlobalAccessUtilsTest {

    @Before
    fun startStandIn() {
        PlatformStandIn.start()
        GlobalAccessUtils.accessToken = ""
    }

    private fun authenticateRequests() = PlatformStandIn.received(Host.API, "v1/account/authenticate").size

    @Test
    fun theTokenIsFetchedOnceAndAFailedFetchIsRetriedOnTheNextRead() {
        val before = authenticateRequests()
        SharedPreferenceUtility.userId = 987654
        assertEquals("", GlobalAccessUtils.getAccessToken())
        assertEquals(before + 1, authenticateRequests())

        val guest = PlatformStandIn.guest("device-access-token")
        SharedPreferenceUtility.userId = guest.id
        val token = GlobalAccessUtils.getAccessToken()
        assertEquals(guest.id, PlatformStandIn.session(token)!!.userId)
        assertEquals(token, TemplateApplication.appToken)
        assertEquals("1", SharedPreferenceUtility.getApp_Id())

        assertEquals(token, GlobalAccessUtils.accessToken)
        assertEquals(before + 2, authenticateRequests())
    }
}
