/*
 * Tests the account screen's links, dialogs, printer settings, cart and cache clearing, and
 * logout, each from a fresh sign-in. open() clears the stored session and signs in, then drains
 * the intents the login screen started, so that later checks see only the account screen's own.
 * After that it builds AccountActivity. Screen changes are checked through the next started intent
 * and messages through the last toast. Dialogs are checked through Robolectric's latest-dialog
 * shadows, and server effects through the test server's request counts.
 */
package com.ginexpos.petshop.billing.activity.home

import android.Manifest
import android.app.Dialog
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.webkit.WebView
import android.widget.EditText
import com.ginexpos.petshop.billing.R
import com.ginexpos.petshop.billing.activity.AppDetails
import com.ginexpos.petshop.billing.activity.login.EditProfileActivity
import com.ginexpos.petshop.billing.activity.login.LoginActivity
import com.ginexpos.petshop.billing.database.CartDatabase
import com.ginexpos.petshop.billing.model.OrderProducts
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowBluetoothDevice
import org.robolectric.shadows.ShadowDialog
import support.AppTest

@RunWith(RobolectricTestRunner::class)
class AccountActivityTest : AppTest() {

    private fun open(mobile: String = "9000000001", password: String = "owner123"): AccountActivity {
        // Clearing first means that only the credentials given here decide what the screen allows.
        preferences.clearSession()
        val login = login(mobile, password)
        // Each nextStartedActivity call takes one intent off the queue, so the loop empties it.
        while (shadowOf(login).nextStartedActivity != null) continue
        return Robolectric.buildActivity(AccountActivity::class.java).setup().get()
    }

    /**
     * Returns null when nothing has been started since the last check, which the staff checks rely
     * on.
     */
    private fun started(activity: AccountActivity): Intent? = shadowOf(activity).nextStartedActivity

    @Test
    fun linksOpenTheirScreensBehindTheirFlags() {
        val owner = open()
        clickText(owner, "Privacy Policy")
        val page = started(owner)!!
        assertEquals(AppDetails::class.java.name, page.component!!.className)
        val details = Robolectric.buildActivity(AppDetails::class.java, page).setup().get()
        val webView = details.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as WebView
        // AppDetails shows a WebView as the content view's first child and loads the link passed
        // in the intent.
        assertEquals("https://vendor.example/privacy-policy", shadowOf(webView).lastLoadedUrl)
        clickText(owner, "Terms and Conditions")
        // The link travels in the intent as the web_content extra.
        assertEquals("https://vendor.example/terms-conditions", started(owner)!!.getStringExtra("web_content"))
        for ((label, screen) in listOf("Inventory" to InventoryActivity::class, "Stock Products" to StockProductList::class,
                "Edit Profile" to EditProfileActivity::class, "Home" to HomePOSActivity::class, "Billing" to HomePOSActivity::class,
                "Reload Account" to AccountActivity::class, "Plan Details" to PlanDetailsActivity::class)) {
            clickText(owner, label)
            // The label serves as the assertion message, so a failure names the link that opened
            // the wrong screen.
            assertEquals(label, screen.java.name, started(owner)!!.component!!.className)
        }
        clickText(owner, "Back")
        assertTrue(owner.isFinishing)

        // A staff sign-in gets these links refused with a toast and no screen started, so access
        // follows the flags returned at sign-in.
        val staff = open("9000000002", "staff123")
        for (label in listOf("Inventory", "Stock Products", "Edit Profile", "Reports", "Owner Settings")) {
            clickText(staff, label)
            assertEquals(label, "Access Restricted by Admin", toast())
            assertNull(label, started(staff))
        }
    }

    @Test
    fun helpDialogCallsMailsAndMessages() {
        val activity = open()
        clickText(activity, "Help and Support")
        val dialog = ShadowDialog.getLatestDialog()
        // The call option opens the dialer with the support number and closes the dialog.
        dialog.findViewById<View>(R.id.callLay).performClick()
        val call = started(activity)!!
        assertEquals(Intent.ACTION_DIAL, call.action)
        assertEquals("tel:9000000098", call.dataString)
        assertFalse(dialog.isShowing)
        dialog.findViewById<View>(R.id.mailLay).performClick()
        // No mail or messaging app is installed under Robolectric, so both options fall back to a
        // toast.
        assertEquals("No Email App Found", toast())
        dialog.findViewById<View>(R.id.whatsAppLay).performClick()
        assertEquals("Whatsapp app not installed in your phone", toast())
    }

    @Test
    fun passwordDialogsCheckTheReportPasswordOnTheServer() {
        val activity = open()
        for (label in listOf("Reports", "Owner Settings", "Password")) {
            // All three labels open the same password dialog, which checks the password through
            // check_report_password.
            clickText(activity, label)
            val dialog = ShadowDialog.getLatestDialog()
            val field = dialog.findViewById<EditText>(R.id.password_fild)
            val checks = server.requestCount("check_report_password")
            // An empty field is refused on the device, so the request count stays the same.
            dialog.findViewById<View>(R.id.subButton).performClick()
            assertEquals("Please enter the password", toast())
            assertEquals(checks, server.requestCount("check_report_password"))
            field.setText("wrong")
            // The keyboard's Done action checks the field just as the button does, and a wrong
            // password keeps the dialog open.
            field.onEditorAction(EditorInfo.IME_ACTION_DONE)
            waitFor { toast() == "Incorrect password" }
            assertTrue(dialog.isShowing)
            field.setText("report123")
            dialog.findViewById<View>(R.id.subButton).performClick()
            waitFor { toast() == "Password verified" }
            assertFalse(dialog.isShowing)
        }
    }

    @Test
    fun usbAndBluetoothPrinterConnection() {
        // The permission and one bonded printer are set up before the screen opens, so the device
        // list has exactly one entry.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT)
        val printer = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55")
        shadowOf(printer).setName("Receipt Printer")
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(setOf(printer))
        val activity = open()
        val binding = activity.activityAccountBinding
        // Choosing USB stores "USB" under USB_CONNECTION and marks only the USB button as
        // selected.
        binding.usbBtnBtn.performClick()
        assertEquals("USB", preferences.getStr("USB_CONNECTION"))
        assertEquals(R.drawable.usb_selected, shadowOf(binding.usbBtnBtn.background).createdFromResId)
        assertEquals(R.drawable.dark_selector_transparent_button, shadowOf(binding.blueToothBtn.background).createdFromResId)

        binding.blueToothBtn.performClick()
        assertEquals("BLUETOOTH", preferences.getStr("USB_CONNECTION"))
        assertEquals(R.drawable.dark_selector_drawable_bacground, shadowOf(binding.blueToothBtn.background).createdFromResId)
        // Picking the first device stores its name and address and shows the name with an unlink
        // option.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0)
        assertEquals("Receipt Printer", preferences.getStr("SELECTEDDEVICE"))
        assertEquals("00:11:22:33:44:55", preferences.getStr("SELECTEDDEVICEADDRESS"))
        assertEquals("Receipt Printer", binding.loginAsName.text.toString())
        assertEquals(View.VISIBLE, binding.unlinkLogin.visibility)
        clickText(activity, "Connect Printer")
        assertEquals("Printer is already connected", toast())

        // Bluetooth is turned on first so that turning it off has an effect; the second attempt
        // then finds it already off.
        BluetoothAdapter.getDefaultAdapter().enable()
        clickText(activity, "Turn Off Bluetooth")
        assertEquals("Bluetooth is now disconnected", toast())
        // Turning Bluetooth off drops the printer socket and resets the printer label.
        assertNull(activity.printerSocket)
        assertFalse(BluetoothAdapter.getDefaultAdapter().isEnabled)
        assertEquals("Please Select Your Printer", binding.loginAsTxt.text.toString())
        assertEquals(View.GONE, binding.loginAsName.visibility)
        clickText(activity, "Turn Off Bluetooth")
        assertEquals("Bluetooth is already off", toast())
    }

    @Test
    fun cartDialogsEmptyTheCartOnlyOnConfirm() {
        val activity = open()
        for (label in listOf("Clear Cart", "Remove Cart Items")) {
            // One line is added before each label so that each dialog has something to clear; use
            // closes the helper every time.
            CartDatabase(activity).use { it.addCartProduct(OrderProducts(recipe_name = "Dog food")) }
            clickText(activity, label)
            // secondary_but cancels and the line survives; primarybut then confirms, empties the
            // cart and closes the dialog.
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.secondary_but).performClick()
            assertEquals(1, CartDatabase(activity).use { it.getCartProducts() }.size)
            clickText(activity, label)
            val dialog = ShadowDialog.getLatestDialog()
            dialog.findViewById<View>(R.id.primarybut).performClick()
            assertTrue(CartDatabase(activity).use { it.getCartProducts() }.isEmpty())
            assertFalse(dialog.isShowing)
        }
    }

    @Test
    fun clearCacheDeletesTheFolderAndShowsItsSize() {
        File(cacheFolder, "PA").mkdirs()
        // 2048 bytes are shown as "2.0 KB", that is, divided by 1024 with one decimal place.
        File(cacheFolder, "PA/page.json").writeText("x".repeat(2048))
        val activity = open()
        assertEquals("2.0 KB", activity.activityAccountBinding.cacheSonfigTxt.text.toString())
        clickText(activity, "Clear Cache")
        // Clear Cache removes the whole cache folder, not only the files inside it.
        assertFalse(cacheFolder.exists())
        assertEquals("0 B", activity.activityAccountBinding.cacheSonfigTxt.text.toString())
    }

    @Test
    fun logoutEndsTheSessionOnlyOnConfirm() {
        val activity = open()
        clickText(activity, "Logout")
        // cancel_icon closes the dialog without logging out, so the token stays.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.cancel_icon).performClick()
        assertEquals("owner-token", preferences.getStr("USERTOKEN"))
        clickText(activity, "Logout")
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.primarybut).performClick()
        // Confirming calls logout on the server once, drops the token but keeps BASE_URL as
        // clearSession does, and opens the login screen.
        waitFor { activity.isFinishing }
        assertEquals(1, server.requestCount("logout"))
        assertNull(preferences.getStr("USERTOKEN"))
        assertEquals(server.baseUrl(), preferences.getStr("BASE_URL"))
        assertEquals(LoginActivity::class.java.name, started(activity)!!.component!!.className)
    }
}
