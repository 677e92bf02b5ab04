/*
 * Checks the login screen: right owner credentials store the server's token, report flag and
 * contact mail and then open home, an empty mobile number is refused without any login request,
 * and a wrong password shows an error and stores no token.
 */
package com.ginexpos.petshop.billing.activity.login

import com.ginexpos.petshop.billing.activity.home.HomePOSActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import support.AppTest

@RunWith(RobolectricTestRunner::class)
class LoginActivityTest : AppTest() {

    @Test
    fun rightLoginStoresTheSessionAndOpensHome() {
        val activity = login()
        assertEquals("owner-token", preferences.getStr("USERTOKEN"))
        assertEquals("1", preferences.getStr("REPORT_STATUS"))
        assertEquals("support@shop.example", preferences.getStr("contactMail"))
        assertEquals(HomePOSActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun emptyFieldOrWrongPasswordIsRefused() {
        // The empty number is refused locally, so the server never sees a login request.
        login(mobile = "")
        assertEquals("Please enter your mobile number", toast())
        assertEquals(0, server.requestCount("login"))
        login(password = "nope")
        assertEquals("Invalid mobile number or password", toast())
        assertNull(preferences.getStr("USERTOKEN"))
    }
}
