/*
 * Base for view-binding activities. onCreate builds the binding from getViewBinding, shows its
 * root and creates a SessionManager, then calls initViews and then actions, so both can use
 * binding and sessionManager. The rest are helpers: starting activities with "key" or "pos"
 * extras, building transparent no-title dialogs (progress, Wi-Fi prompt, disconnect confirmation),
 * picking storage permissions by SDK level, checking for a Wi-Fi transport, opening links and
 * formatting byte counts.
 */
package com.tv.remote.smarttv.control.smartcast.vizio.base

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.StrictMode
import android.provider.Settings
import android.view.View
import android.view.Window
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton
import com.tv.remote.smarttv.control.smartcast.vizio.R
import com.tv.remote.smarttv.control.smartcast.vizio.db.SessionManager
import java.text.DecimalFormat
import kotlin.math.log10
import kotlin.math.pow

abstract class BaseActivity<B : ViewBinding> : AppCompatActivity() {

    fun goToNext(activity: Class<out Activity>) {
        val i = Intent(this@BaseActivity, activity)
        startActivity(i)
    }

    /**
     * The target activity reads the string under the "key" extra.
     */
    fun goToNextWithData(activity: Class<out Activity>, string: String) {
        val i = Intent(this, activity)
        i.putExtra("key", string)
        startActivity(i)
    }

    /**
     * The target activity reads the Int under the "pos" extra.
     */
    fun goToNextWithData(activity: Class<out Activity>, position: Int) {
        val i = Intent(this, activity)
        i.putExtra("pos", position)
        startActivity(i)
    }

    /**
     * finish() runs after the new activity starts, so this one is taken off the back stack.
     */
    fun goToNextWithFinish(activity: Class<out Activity>) {
        val i = Intent(this@BaseActivity, activity)
        startActivity(i)
        finish()
    }

    /**
     * Builds the dialog but never shows it. The callback gets it and decides when to show and
     * dismiss it.
     */
    protected fun showProgressDialog(dialog: (Dialog) -> Unit) {
        val dialogs = Dialog(this@BaseActivity)
        try {
            dialogs.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // requestWindowFeature has to come before setContentView, or Android throws.
        dialogs.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialogs.setContentView(R.layout.progress_dialog)
        return dialog(dialogs)
    }

    /**
     * Android 13 and later use the per-media read permissions. Older versions use the external
     * storage pair.
     */
    protected fun storagePermissions(): Array<String> {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arrayOf(
                Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_AUDIO,
                Manifest.permission.READ_MEDIA_VIDEO
            )
        } else {
            arrayOf<String>(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
        }
    }

    /**
     * Returns true only when the active network has a Wi-Fi transport. Mobile data alone, or null
     * capabilities, gives false, the same result as isWifiAvailable.
     */
    protected fun isNetworkAvailable(context: Context): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = connectivityManager.activeNetwork
        val capabilities = connectivityManager.getNetworkCapabilities(network)
        return  capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
    }

    /**
     * Shows a dialog whose button closes it and opens the system Wi-Fi settings. A failure to
     * start that screen is caught and printed.
     */
    protected fun connectWifi() {
        val dialogs =Dialog(this@BaseActivity)
        try {
            dialogs.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        dialogs.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialogs.setContentView(R.layout.network_not_available)
        val btnConnectWifi = dialogs.findViewById<MaterialButton>(R.id.connect_wifi_button)
        btnConnectWifi.setOnClickListener { v: View? ->
            try {
                dialogs.dismiss()
                val intentOpenWifiSettings = Intent()
                intentOpenWifiSettings.action = Settings.ACTION_WIFI_SETTINGS
                startActivity(intentOpenWifiSettings)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
        dialogs.show()
    }

    /**
     * The callback fires, always with 1, only when Disconnect is tapped. No just closes the dialog
     * and never calls it.
     */
    protected fun disconnectCast(click: (Int) -> Unit) {

        val dialogs = Dialog(this@BaseActivity)
        try {
            dialogs.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialogs.requestWindowFeature(Window.FEATURE_NO_TITLE)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        dialogs.setContentView(R.layout.disconnect_cast_connection)

        val btnNo=dialogs.findViewById<MaterialButton>(R.id.btnNo)
        val btnDisconnect=dialogs.findViewById<MaterialButton>(R.id.btnDisconnect)

        btnNo.setOnClickListener { dialogs.dismiss() }
        btnDisconnect.setOnClickListener {
            dialogs.dismiss()
            click.invoke(1)
        }
        dialogs.show()

    }

    /**
     * Assigned in onCreate before initViews. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: B

    abstract fun initViews()

    abstract fun actions()

    abstract fun getViewBinding(): B

    /**
     * Stays null until onCreate runs.
     */
    var sessionManager: SessionManager? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = getViewBinding()
        // setDefaultNightMode applies to the whole app, so light mode is forced in every activity,
        // not just this one.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        setContentView(binding.root)

        // An empty builder installs a VM policy with no checks, replacing any policy set before.
        val builder = StrictMode.VmPolicy.Builder()
        StrictMode.setVmPolicy(builder.build())

        sessionManager = SessionManager(this)

        initViews()
        actions()
    }

    /**
     * Failures such as a malformed URI or no app able to view it are caught and printed, not
     * thrown.
     */
    fun openLink(link: String) {
        try {
            val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
            browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(browserIntent)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Finds no active network, or one without Wi-Fi transport, and returns false.
     */
    protected fun isWifiAvailable(context: Context): Boolean {
        var networkAvailable = false
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = connectivityManager.activeNetwork
        if (network != null) {
            val networkCapabilities = connectivityManager.getNetworkCapabilities(network)
            if (networkCapabilities != null && networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                networkAvailable = true
            }
        }
        return networkAvailable
    }

    /**
     * Picks the unit from log base 1024 of the size. For example, 1536 gives 1.06, which becomes
     * group 1, and 1536/1024 prints "1.5 KB". 1000 gives 0.996, group 0, and prints "1,000 B".
     * Sizes of zero or below return "0" with no unit.
     */
    open fun getFileSize(size: Long): String {
        if (size <= 0) return "0"
        val units = arrayOf("B", "KB", "MB", "GB", "TB")
        // Truncating with toInt rounds down, so a value stays in the lower unit until it reaches a
        // full 1024 of the next one.
        val digitGroups = (log10(size.toDouble()) / log10(1024.0)).toInt()
        return DecimalFormat("#,##0.#").format(size / 1024.0.pow(digitGroups.toDouble())) + " " + units[digitGroups]
    }

}
