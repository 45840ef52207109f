/*
 * A side-menu screen that shows the Wi-Fi state and opens Wi-Fi settings, the store page, more
 * apps, text sharing and the privacy policy. The Wi-Fi state is refreshed in onResume, so coming
 * back from Wi-Fi settings shows the new state. Both the menu icon and the home entry only close
 * this screen.
 */
package com.tv.remote.smarttv.control.smartcast.vizio.activities

import android.content.Intent
import android.net.Uri
import com.tv.remote.smarttv.control.smartcast.vizio.R
import com.tv.remote.smarttv.control.smartcast.vizio.base.BaseActivity
import com.tv.remote.smarttv.control.smartcast.vizio.databinding.NavLayoutBinding
import com.tv.remote.smarttv.control.smartcast.vizio.utils.extension.loadImage
import com.tv.remote.smarttv.control.smartcast.vizio.utils.extension.openWifiSetting
import com.tv.remote.smarttv.control.smartcast.vizio.utils.extension.shareText

class SideMenuActivity : BaseActivity<NavLayoutBinding>() {
    override fun getViewBinding(): NavLayoutBinding {
        return NavLayoutBinding.inflate(layoutInflater)
    }

    override fun onResume() {
        super.onResume()


        // This check runs on every resume rather than once in initViews, so the icon and label
        // follow changes made while the user was away.
        if (isNetworkAvailable(this)) {
            binding.ivWifi.loadImage(R.drawable.ic_wifi_connected, this@SideMenuActivity)
            binding.tvWifiStatus.text = "Wifi connected"
        }
        else
        {
            binding.ivWifi.loadImage(R.drawable.ic_wifi_not_connected, this@SideMenuActivity)
            binding.tvWifiStatus.text = "Wifi Disconnected"

        }
    }

    override fun initViews() {


    }

    override fun actions() {

        binding.llWifi.setOnClickListener {
            openWifiSetting(this)
        }

        binding.ivMenu.setOnClickListener {
            finish()
        }

        binding.navRate.setOnClickListener {

            // Opens this app's store listing with ACTION_VIEW, handled by whichever app claims
            // that URL.
            val playStoreIntent = Intent(Intent.ACTION_VIEW, Uri.parse(

                "https://play.google.com/store/apps/details?id=com.tv.remote.smarttv.control.smartcast.vizio"))
            startActivity(playStoreIntent)

        }

        binding.navMoreApps.setOnClickListener {

            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.moreAppsLink))))
        }


        binding.llShare.setOnClickListener {

            shareText(this)
        }

        binding.ivPrivacy.setOnClickListener {
            // The privacy link comes from string resources, so it can change without touching this
            // code.
            openLink(getString(R.string.privacyPolicyLink))

        }

        binding.navHome.setOnClickListener {

            // Home only closes the menu, returning to the screen beneath it.
            finish()
        }
    }

}
