/*
 * Gives fragments a common base that holds a view binding, opens dialogs and starts activities.
 * The lifecycle sets the order. onCreate makes a SessionManager from the host activity.
 * onCreateView stores the binding from getViewBinding and returns its root. onViewCreated fills
 * permissionArray, then calls initViews, clicks and attachViewModel in that order, so all three
 * can use binding. The dialog helpers build a transparent, untitled Dialog and pass it to the
 * caller.
 */
package com.tv.remote.smarttv.control.smartcast.vizio.base

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton
import com.tv.remote.smarttv.control.smartcast.vizio.R
import com.tv.remote.smarttv.control.smartcast.vizio.db.SessionManager

abstract class BaseFragment<VB : ViewBinding> : Fragment() {
    /**
     * Reading this before onCreateView has run throws UninitializedPropertyAccessException.
     */
    lateinit var binding: VB
    var sessionManager: SessionManager? = null
    protected var permissionArray: Array<String>? = null
    private var fragment: Fragment? = null

    /**
     * Called once per onCreateView; its root becomes the fragment's view.
     */
    abstract fun getViewBinding(): VB
    abstract fun initViews()
    abstract fun clicks()
    abstract fun attachViewModel()

    /**
     * Its button dismisses the dialog before opening the system Wi-Fi settings, and a failed start
     * is only printed.
     */
    protected fun connectWifi() {
        val dialog = Dialog(requireActivity())
        try {
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.network_not_available)

        dialog.findViewById<MaterialButton>(R.id.connect_wifi_button).apply {
            setOnClickListener {
                try {
                    dialog.dismiss()
                    startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        dialog.show()
    }

    /**
     * Sets no content view and does not show the dialog, so the callback must do both; the back
     * button cannot close it.
     */
    protected fun adLoadingDialog(adDialog: (dialog: Dialog) -> Unit) {
        val dialog = Dialog(requireActivity())
        try {
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        dialog.setCancelable(false)
        adDialog(dialog)
    }

    /**
     * The progress layout is set here, but showing and dismissing are left to the callback.
     */
    protected fun showProgressDialog(dialog: (dialog: Dialog) -> Unit) {
        val progressDialog = Dialog(requireActivity())
        try {
            progressDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        progressDialog.setContentView(R.layout.progress_dialog)
        dialog(progressDialog)
    }

    // CHECK WHETHER THE ACTIVE NETWORK IS WI-FI
    protected fun isNetworkAvailable(context: Context): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
        // Returns false when no capabilities come back and for any active network without Wi-Fi
        // transport.
        return capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
    }

    fun goToNext(activity: Class<out Activity?>) {
        requireActivity().startActivity(Intent(requireActivity(), activity))
    }

    /**
     * The position travels as the extra "pos".
     */
    fun goToNextWithData(activity: Class<out Activity?>, position: Int) {
        val intent = Intent(
            requireActivity(),
            activity
        )
        intent.putExtra("pos", position)
        startActivity(intent)
    }

    fun goToNextWithFinish(activity: Class<out Activity?>) {
        requireActivity().startActivity(Intent(requireActivity(), activity))
        // Finishing after the start takes the current activity off the back stack.
        requireActivity().finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sessionManager = SessionManager(requireActivity())
        attachBaseViewModel()
    }

    private fun attachBaseViewModel() {
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = getViewBinding()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        permissionArray = arrayOf(
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE",
        )
        // These calls run after binding and permissionArray are set.
        initViews()
        clicks()
        attachViewModel()
    }
}
