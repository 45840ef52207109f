/*
 * Finds nearby TVs through ConnectSDK, lists them, and connects to the one the user taps. The
 * connected device is handed to the rest of the app through AppConstant.connectableDevice.
 * initViews wires the adapter, arms a 20-second timer for an empty list and starts discovery.
 * DiscoveryManager then calls onDeviceAdded and onDeviceRemoved, which edit deviceList, the same
 * list the adapter holds. A tap attaches deviceListener and calls connect, after which the library
 * may ask for pairing through a confirmation dialog or a PIN dialog; onDeviceReady closes any open
 * dialog and finishes the screen, and onDestroy cancels the timer and stops discovery.
 */
package com.tv.remote.smarttv.control.smartcast.vizio.activities

import android.app.AlertDialog
import android.os.Handler
import android.os.Looper
import android.text.InputType
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.connectsdk.device.ConnectableDevice
import com.connectsdk.device.ConnectableDeviceListener
import com.connectsdk.discovery.CapabilityFilter
import com.connectsdk.discovery.DiscoveryManager
import com.connectsdk.discovery.DiscoveryManagerListener
import com.connectsdk.discovery.DiscoveryProvider
import com.connectsdk.service.DeviceService
import com.connectsdk.service.command.ServiceCommandError
import com.tv.remote.smarttv.control.smartcast.vizio.activities.adapter.RvConnection
import com.tv.remote.smarttv.control.smartcast.vizio.activities.model.RvConnectionModel
import com.tv.remote.smarttv.control.smartcast.vizio.activities.wifi.AppConstant
import com.tv.remote.smarttv.control.smartcast.vizio.base.BaseActivity
import com.tv.remote.smarttv.control.smartcast.vizio.databinding.ActivityCastSearchBinding
import com.tv.remote.smarttv.control.smartcast.vizio.utils.extension.invisible
import com.tv.remote.smarttv.control.smartcast.vizio.utils.extension.showToast
import com.tv.remote.smarttv.control.smartcast.vizio.utils.extension.visible

class CastSearchActivity : BaseActivity<ActivityCastSearchBinding>(), DiscoveryManagerListener {

    private var rvAdapter: RvConnection?=null
    /**
     * The adapter holds this same list, so every add or remove must be followed by
     * notifyDataSetChanged and checkList to keep the rows and the list's visibility in step.
     */
    private var deviceList = ArrayList<RvConnectionModel>()

    /**
     * Kept in fields so onDestroy can cancel the timeout that timeOutHandler posts.
     */
    private var trackerHandler: Handler? = null
    private var trackerRunnable: Runnable? = null
    /**
     * Both pairing dialogs are kept in fields so onDeviceReady can dismiss whichever one is still
     * open.
     */
    private var pinDialog: AlertDialog? = null
    private var pinCodeDialog: AlertDialog? = null

    private fun checkList() {
        // invisible keeps the list's layout space while it is hidden.
        if (deviceList.size == 0) binding.listdevices.invisible()
        else binding.listdevices.visible()
    }

    // Restarts the screen when no device has been found after 20 seconds
    private fun timeOutHandler() {
        trackerHandler = Handler(Looper.getMainLooper())
        // Runs only once, so if any device arrived within the window the runnable does nothing and
        // the search simply continues.
        trackerRunnable = Runnable {
            try {
                if (deviceList.size == 0) {
                    checkList()
                    // recreate() destroys this activity, and its onDestroy stops discovery; the
                    // new instance then starts the search and the timer again.
                    recreate()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        trackerHandler?.postDelayed(trackerRunnable!!, 20000)
    }

    override fun getViewBinding(): ActivityCastSearchBinding = ActivityCastSearchBinding.inflate(layoutInflater)

    override fun onDeviceAdded(manager: DiscoveryManager?, device: ConnectableDevice?) {
        // The model is built when the callback arrives, and a null device's fields pass into it as
        // nulls.
        val model = RvConnectionModel(device?.friendlyName, "", device?.modelName, device?.ipAddress, device)
        // The add runs one second later on the main looper, so the list and the adapter are only
        // changed on the UI thread. The contains check relies on RvConnectionModel equality to
        // skip a device that is reported twice.
        Handler(Looper.getMainLooper()).postDelayed({
            if (!deviceList.contains(model)) {
                deviceList.add(model)
                rvAdapter?.notifyDataSetChanged()
                checkList()
            }
        }, 1000)
    }

    /**
     * Entries are matched by friendly name only, so the first entry with that name is removed. The
     * break stops iterating right after the list has been changed.
     */
    override fun onDeviceRemoved(manager: DiscoveryManager?, device: ConnectableDevice?) {
        for (model in deviceList) {
            if (model.name == device?.friendlyName) {
                deviceList.remove(model)
                rvAdapter?.notifyDataSetChanged()
                checkList()
                break
            }
        }
    }

    override fun onDeviceUpdated(manager: DiscoveryManager?, device: ConnectableDevice?) {
    }

    override fun onDiscoveryFailed(manager: DiscoveryManager?, error: ServiceCommandError?) {
    }

    override fun initViews() {
        // The callback receives an adapter position; -1 and out-of-range positions are ignored,
        // for example a stale position after a removal.
        rvAdapter = RvConnection(deviceList,this){ pos ->
            if(pos!=-1) {
                if (pos >= 0 && pos < deviceList.size) {
                    val device = deviceList[pos]
                    // The listener is attached before connect() so pairing and ready callbacks
                    // reach this screen. PIN_CODE asks for a PIN prompt, which arrives through
                    // onPairingRequired.
                    device.connectableDevice?.addListener(deviceListener);
                    device.connectableDevice?.pairingType = DeviceService.PairingType.PIN_CODE;
                    device.connectableDevice?.connect()
                }
            }
        }
        binding.listdevices.adapter = rvAdapter
        binding.listdevices.layoutManager = LinearLayoutManager(this)
        checkList()
        // The timer is armed before discovery starts, so the 20-second window counts from screen
        // setup.
        timeOutHandler()
        startSearch()
    }

    /**
     * Keys are DeviceService class names, and each value is the DiscoveryProvider class that finds
     * that service; startSearch loads both by reflection.
     */
    private fun getDevices(): HashMap<String, String> {
        val services = HashMap<String, String>()
        services["com.connectsdk.service.RokuService"] =
            "com.connectsdk.discovery.provider.SSDPDiscoveryProvider"
        services["com.connectsdk.service.CastService"] =
            "com.connectsdk.discovery.provider.CastDiscoveryProvider"
        return services
    }

    private fun startSearch() {
        try {
            val supportedClasses = getDevices()
            for (entry in supportedClasses.entries) {
                // Each pair has its own try, so a class that fails to load or cast skips only that
                // service while the others still register.
                try {
                    val discoveryInstance: DiscoveryManager?= DiscoveryManager.getInstance()
                    val serviceClass = Class.forName(entry.key) as Class<out DeviceService>
                    val discoveryProviderClass =
                        Class.forName(entry.value) as Class<out DiscoveryProvider>
                    discoveryInstance!!.registerDeviceService(serviceClass, discoveryProviderClass)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Two filters are passed: one for video playback with media and up/down volume
            // control, and one for image display.
            val videoFilter = CapabilityFilter(
                "MediaPlayer.Play.Video",
                "MediaControl.Any",
                "VolumeControl.UpDown"
            )
            val imageFilter = CapabilityFilter("MediaPlayer.Display.Image")
            DiscoveryManager.getInstance().setCapabilityFilters(videoFilter, imageFilter)
            // Filters, pairing level and listener are set before start(), so the first discoveries
            // already use them and reach onDeviceAdded.
            DiscoveryManager.getInstance().pairingLevel = DiscoveryManager.PairingLevel.ON
            DiscoveryManager.getInstance().addListener(this)
            DiscoveryManager.getInstance().start()

        } catch (e: Exception) {
            // A failure shows the exception message as a toast; the timeout armed earlier still
            // runs.
            e.printStackTrace()
            Toast.makeText(this, e.message, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onDestroy() {
        // Cancelling the pending runnable keeps it from calling recreate() after destruction. The
        // listener is removed from the shared DiscoveryManager singleton before discovery is
        // stopped.
        if (trackerRunnable != null && trackerHandler != null) {
            trackerHandler?.removeCallbacks(trackerRunnable!!)
        }
        DiscoveryManager.getInstance().removeListener(this)
        DiscoveryManager.getInstance().stop()
        super.onDestroy()
    }

    override fun actions() {
        binding.ivBack.setOnClickListener { finish() }
    }

    private val deviceListener = object : ConnectableDeviceListener {
        override fun onPairingRequired(device: ConnectableDevice?, service: DeviceService, pairingType: DeviceService.PairingType) {
            when (pairingType) {
                // FIRST_SCREEN only needs confirmation on the TV, so this dialog has no input and
                // its buttons only close it.
                DeviceService.PairingType.FIRST_SCREEN -> {
                    pinDialog = AlertDialog.Builder(this@CastSearchActivity)
                        .setTitle("Pairing with Smart Vizio Tv")
                        .setMessage("Confirmation for connection Vizio Tv")
                        .setPositiveButton("Okay", null)
                        .setNegativeButton("Cancel") { dialog, id -> }
                        .create()
                    if (!isFinishing) pinDialog?.show()
                }
                // PIN_CODE and MIXED read a code the user types. The keyboard is forced open once
                // the dialog shows, and either button hides it again.
                DeviceService.PairingType.PIN_CODE, DeviceService.PairingType.MIXED -> {
                    val input = EditText(this@CastSearchActivity)
                    input.inputType = InputType.TYPE_CLASS_TEXT
                    input.requestFocus()
                    val inputMethodManager =
                        getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                    pinCodeDialog = AlertDialog.Builder(this@CastSearchActivity)
                        .setTitle("Enter Pairing Code view on your screen")
                        .setView(input)
                        .setPositiveButton("Ok") { dialog, id ->
                            if (device != null) {
                                // Trimming with it <= ' ' strips leading and trailing spaces and
                                // control characters, so " 1234\n" becomes "1234".
                                device.sendPairingKey(input.text.toString().trim { it <= ' ' })
                                inputMethodManager.hideSoftInputFromWindow(input.windowToken, 0)
                            }
                        }
                        .setNegativeButton("Cancel") { dialog, id ->
                            inputMethodManager.hideSoftInputFromWindow(input.windowToken, 0)
                        }
                        .create()
                    // The dialog is not shown while the activity is finishing.
                    if (!isFinishing) {
                        pinCodeDialog?.show()
                        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
                    }
                }
                else -> {}
            }
        }
        override fun onConnectionFailed(device: ConnectableDevice, error: ServiceCommandError) {
        }

        // Dismisses any open pairing dialog and detaches this listener from the device. It then
        // stores the device in AppConstant.connectableDevice for other screens and closes the
        // search.
        override fun onDeviceReady(device: ConnectableDevice) {
            try {
                if (pinDialog != null) {
                    if (pinDialog?.isShowing == true && !isFinishing) pinDialog?.dismiss()
                }
                if (pinCodeDialog != null) {
                    if (pinCodeDialog?.isShowing == true && !isFinishing) pinCodeDialog?.dismiss()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            device.removeListener(this)
            AppConstant.connectableDevice = device
            showToast("Connected Successfully")
            finish()
        }

        override fun onDeviceDisconnected(device: ConnectableDevice) {
        }

        override fun onCapabilityUpdated(
            device: ConnectableDevice,
            added: MutableList<String>,
            removed: MutableList<String>
        ) {
        }
    }
}
