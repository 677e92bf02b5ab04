/*
 * Runs the account screen. It wires the USB, Bluetooth and array-driven action buttons to
 * AccountClickListener, shows the size of the app's cache folder, and shows the printer saved in
 * preferences. connectPrinter lists paired devices, opens an RFCOMM socket to the chosen one and
 * saves its name and address, which onCreate reads back on the next start. resetPrinter closes and
 * forgets the socket.
 */
package com.ginexpos.petshop.billing.activity.home

import android.app.Activity
import android.app.AlertDialog
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothSocket
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.widget.Toast
import app.account.click.AccountClickListener
import app.account.click.OrderUtils
import bindings.ActivityAccountBinding
import com.ginexpos.petshop.billing.R
import com.ginexpos.petshop.billing.service.AppPreferences
import helpers.ActionButtons
import java.io.File
import java.io.IOException
import java.util.UUID

/** Account and settings: printer connection, cache, session and the links of AccountClickListener. */
class AccountActivity : Activity() {

    var appPreferences: AppPreferences? = null
    lateinit var activityAccountBinding: ActivityAccountBinding
    /**
     * Set in onCreate only when the device reports a Bluetooth adapter; connectPrinter reads it.
     */
    lateinit var bluetoothAdapter: BluetoothAdapter
    var printerSocket: BluetoothSocket? = null
    var selectedDevice: BluetoothDevice? = null
    var printerConnection = "BLUETOOTH"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        appPreferences = AppPreferences(this)
        activityAccountBinding = ActivityAccountBinding.inflate(layoutInflater)
        setContentView(activityAccountBinding.root)
        BluetoothAdapter.getDefaultAdapter()?.let { bluetoothAdapter = it }
        // The number selects the action inside AccountClickListener, the same constructor the
        // array-driven buttons use.
        activityAccountBinding.usbBtnBtn.setOnClickListener(AccountClickListener(this, 8))
        activityAccountBinding.blueToothBtn.setOnClickListener(AccountClickListener(this, 9))
        ActionButtons.add(activityAccountBinding.actions, R.array.account_actions) { AccountClickListener(this, it) }
        // From Android 11 the folder under Android/media is measured; on earlier versions, the one
        // under Android/data.
        val cacheFolder = Environment.getExternalStoragePublicDirectory(
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) "/Android/media/com.ginexpos.petshop.billing/.GinexPOS/"
            else "/Android/data/com.ginexpos.petshop.billing/.GinexPOS/"
        ).absolutePath
        activityAccountBinding.cacheSonfigTxt.text = formatSize(getFolderSize(cacheFolder))
        showPrinter(appPreferences!!.getStr("SELECTEDDEVICE"))
    }

    fun setConnectionType(type: String) {
        printerConnection = type
    }

    /**
     * A close error is only printed. The socket is dropped either way, so the next connectPrinter
     * starts fresh.
     */
    fun resetPrinter() {
        try {
            printerSocket?.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        printerSocket = null
    }

    /** Lets the user pick a paired printer, opens its serial socket and keeps it as the selected printer. */
    fun connectPrinter() {
        // Only bonded devices are offered. The dialog rows are built from this same list in the
        // same order, so which indexes it directly.
        val devices = bluetoothAdapter.bondedDevices.toList()
        if (devices.isEmpty()) {
            OrderUtils.showMessage(this, "No paired printer found", this)
            return
        }
        AlertDialog.Builder(this)
            .setTitle("Select Your Printer")
            .setItems(devices.map { it.name ?: it.address }.toTypedArray()) { _, which ->
                val device = devices[which]
                try {
                    val socket = device.createRfcommSocketToServiceRecord(SERIAL_PORT)
                    // connect blocks until the link is up or throws. On failure, the previous
                    // socket and selected device stay as they were.
                    socket.connect()
                    printerSocket = socket
                    selectedDevice = device
                    // The name falls back to the address when the device reports none, matching
                    // the dialog label.
                    appPreferences!!.setStr("SELECTEDDEVICE", device.name ?: device.address)
                    appPreferences!!.setStr("SELECTEDDEVICEADDRESS", device.address)
                    showPrinter(device.name ?: device.address)
                } catch (e: IOException) {
                    OrderUtils.showMessage(this, "Unable to connect the printer", this)
                }
            }
            .show()
    }

    private fun showPrinter(name: String?) {
        // With no saved printer, the layout's own visibility stays.
        if (name.isNullOrEmpty()) return
        activityAccountBinding.loginAsTxt.visibility = View.GONE
        activityAccountBinding.loginAsName.visibility = View.VISIBLE
        activityAccountBinding.unlinkLogin.visibility = View.VISIBLE
        activityAccountBinding.loginAsName.text = name
    }

    companion object {
        private val SERIAL_PORT: UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB")

        @JvmStatic
        fun formatSize(size: Long): String = when {
            // Worked sizes: 1023 gives "1023 B", 1536 gives "1.5 KB", and 3145728 gives "3.0 MB".
            size < 1024 -> "$size B"
            size < 1024 * 1024 -> String.format("%.1f KB", size / 1024.0)
            else -> String.format("%.1f MB", size / (1024.0 * 1024.0))
        }

        @JvmStatic
        fun getFolderSize(path: String): Long = File(path).walk().filter { it.isFile }.sumOf { it.length() }

        @JvmStatic
        fun showToast(toast: Toast, message: String, activity: Activity) {
            OrderUtils.showToast(toast, message, activity)
        }
    }
}
