/*
 * Casts local videos to a connected TV through the Connect SDK capabilities of the device held in
 * AppConstant. initViews copies the shared video list, looks up the MediaPlayer capability and
 * prepares subtitle info, then calls loadVideo. loadVideo serves the chosen file through the
 * application's host and sends a MediaInfo to the TV. currentIndex is the shared state: the
 * playlist sheet and the next and previous buttons change it, then call loadVideo again. Transport
 * and volume buttons send commands with null listeners, so their results are never observed.
 */
package com.tv.remote.smarttv.control.smartcast.vizio.activities

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Window
import androidx.recyclerview.widget.GridLayoutManager
import com.connectsdk.core.MediaInfo
import com.connectsdk.core.SubtitleInfo
import com.connectsdk.service.capability.MediaControl
import com.connectsdk.service.capability.MediaPlayer
import com.connectsdk.service.capability.VolumeControl
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.tv.remote.smarttv.control.smartcast.vizio.R
import com.tv.remote.smarttv.control.smartcast.vizio.activities.adapter.GalleryAdapter
import com.tv.remote.smarttv.control.smartcast.vizio.activities.model.GalleryImagesModel
import com.tv.remote.smarttv.control.smartcast.vizio.activities.wifi.AppConstant
import com.tv.remote.smarttv.control.smartcast.vizio.base.BaseActivity
import com.tv.remote.smarttv.control.smartcast.vizio.databinding.ActivityVideoCastBinding
import com.tv.remote.smarttv.control.smartcast.vizio.databinding.BottomSheetDesignBinding
import com.tv.remote.smarttv.control.smartcast.vizio.general.ApplicationClass
import com.tv.remote.smarttv.control.smartcast.vizio.utils.extension.gone
import com.tv.remote.smarttv.control.smartcast.vizio.utils.extension.loadImage
import com.tv.remote.smarttv.control.smartcast.vizio.utils.extension.visible

class VideoCastCastActivity : BaseActivity<ActivityVideoCastBinding>() {
    /**
     * Local mute flag that starts false whatever the TV's state is; each tap flips it and sends
     * the new value.
     */
    private var isMute = false
    /**
     * Index into listVideos; any use is guarded by a check for the range 0 until listVideos.size.
     */
    var currentIndex: Int? = null
    private val listVideos = ArrayList<GalleryImagesModel>()

    private var mediaPlayer: MediaPlayer? = null
    private var subtitleBuilder: SubtitleInfo.Builder? = null
    override fun getViewBinding() = ActivityVideoCastBinding.inflate(layoutInflater)

    override fun initViews() {


        // Without extras the index stays null, so loadVideo and the next and previous buttons do
        // nothing.
        currentIndex = intent.extras?.getInt("pos", 0)
        listVideos.clear()
        // Indices refer to this copy, not to AppConstant.videoList itself.
        listVideos.addAll(AppConstant.videoList)



        // Null when there is no device or it lacks the capability; loadVideo then builds the media
        // info but sends nothing.
        mediaPlayer = AppConstant.connectableDevice?.getCapability(MediaPlayer::class.java)



        // Chooses the WebVTT subtitle URL only when the device reports Subtitle_WebVTT support;
        // otherwise it uses the SRT one.
        val url: String = if (AppConstant.connectableDevice != null && AppConstant.connectableDevice!!.hasCapability(MediaPlayer.Subtitle_WebVTT)) {
            "http://connectsdk.com/ConnectSDK.vtt"
        } else {
            "http://connectsdk.com/ConnectSDK.srt"
        }

        // The builder is kept so that each loadVideo call builds a fresh SubtitleInfo from it.
        subtitleBuilder = SubtitleInfo.Builder(url)
            .setLabel("English")
        subtitleBuilder?.setLanguage("en")

        // Playback is assumed to start, so pause is offered first.
        binding.pauseBtn.visible()

        loadVideo()

    }

    override fun actions() {
        binding.ivBack.setOnClickListener {

            finish()
        }

        binding.playListBtn.setOnClickListener {
            // This local binding shadows the activity's binding inside the listener.
            val binding = BottomSheetDesignBinding.inflate(layoutInflater)
            val mBottomSheetDialog = BottomSheetDialog(
                this, R.style.MyTransparentBottomSheetDialogTheme
            )
            // A failure while styling the window is only logged, and the sheet is still shown.
            try {
                mBottomSheetDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                mBottomSheetDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            mBottomSheetDialog.setContentView(binding.root)

            binding.apply {
                bottomSheetRv.adapter =
                    GalleryAdapter(this@VideoCastCastActivity, listVideos) { position ->
                        currentIndex = position
                        loadVideo()
                        runOnUiThread {
                            mBottomSheetDialog.dismiss()
                        }
                    }
                bottomSheetRv.layoutManager = GridLayoutManager(this@VideoCastCastActivity, 3)

            }
            mBottomSheetDialog.show()
        }

        binding.Nextbtn.setOnClickListener {
            // With 5 videos, index 3 moves to 4, but index 4 fails 4 < 4 and nothing happens.
            if (currentIndex != null && listVideos.isNotEmpty() && currentIndex!! < listVideos.size - 1) {
                currentIndex = currentIndex!!.plus(1)
                loadVideo()

            }
        }
        binding.previousBtn.setOnClickListener {
            if (currentIndex != null && listVideos.isNotEmpty() && currentIndex!! < listVideos.size) {
                // At index 0 the tap does nothing, so the list never wraps around.
                if (currentIndex!! >= 1) {
                    currentIndex = currentIndex!!.minus(1)
                    loadVideo()
                }
            }
        }
        binding.playBtn.setOnClickListener {
            // The buttons are swapped before the command is sent, whether or not the TV accepts
            // it.
            binding.playBtn.gone()
            binding.pauseBtn.visible()

            AppConstant.connectableDevice?.getCapability(MediaControl::class.java)
                ?.play(null)
        }
        binding.castBtn.setOnClickListener {
            // The block stops the media, disconnects, and clears the shared device so that later
            // code sees no connection, then closes the screen.
            disconnectCast {
                AppConstant.connectableDevice?.getCapability(MediaControl::class.java)?.stop(null)
                AppConstant.connectableDevice?.disconnect()
                AppConstant.connectableDevice = null
                finish()
            }

        }
        binding.pauseBtn.setOnClickListener {
            binding.pauseBtn.gone()
            binding.playBtn.visible()
            AppConstant.connectableDevice?.getCapability(MediaControl::class.java)?.pause(null)
        }
        binding.stopBtn.setOnClickListener {
            AppConstant.connectableDevice?.getCapability(MediaControl::class.java)?.stop(null)
          finish()
        }
        binding.muteBtn.setOnClickListener {
            isMute = !isMute
            AppConstant.connectableDevice?.getCapability(VolumeControl::class.java)?.setMute(isMute, null)
        }

        binding.volUpBtn.setOnClickListener {
            AppConstant.connectableDevice?.getCapability(VolumeControl::class.java)?.volumeUp(null)
        }
        binding.volDownBtn.setOnClickListener {
            AppConstant.connectableDevice?.getCapability(VolumeControl::class.java)?.volumeDown(null)
        }

    }


    /**
     * Needs a network, a device and a valid index; the thumbnail updates before the file is
     * served.
     */
    private fun loadVideo() {
        if (isNetworkAvailable(this)) {
            if (AppConstant.connectableDevice != null) {
                if (currentIndex != null && listVideos.isNotEmpty() && currentIndex!! < listVideos.size) {
                    val model = listVideos[currentIndex!!]
                    binding.cardImage.loadImage(model.picturepath, this)
                    if (application is ApplicationClass) {
                        val applicationClass = application as ApplicationClass

                        // If the host is missing or putFile gives null, the method returns without
                        // casting, and the card still shows the new thumbnail.
                        val mediaURL = applicationClass.host?.putFile(model.picturepath) ?: return
                        // The MIME type is always video/mp4, whatever file the path points to.
                        val mediaInfo = MediaInfo.Builder(mediaURL, "video/mp4")
                            .setTitle(model.picturepath ?: "Video")
                            .setDescription(model.picturepath ?: "Local Video")
                            .setIcon(AppConstant.iconUrl)
                            .setSubtitleInfo(subtitleBuilder?.build()!!).build()

                        mediaPlayer?.playMedia(
                            mediaInfo,
                            false, null
                        )

                    }
                }
            }
        }else{
            // When there is no network, the device is dropped and cleared, and the user is sent to
            // connect to Wi-Fi.
            AppConstant.connectableDevice?.disconnect()
            AppConstant.connectableDevice = null
            connectWifi()
        }
    }
}
