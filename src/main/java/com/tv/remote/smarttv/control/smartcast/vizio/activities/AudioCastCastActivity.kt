/*
 * Casts audio files from a shared list to the device held in AppConstant and provides playback and
 * volume controls for it. initViews takes a snapshot of the list, reads the starting position and
 * fetches the MediaPlayer capability. It also prepares the subtitle builder before the first
 * loadAudio call. The next and previous buttons only move currentIndex and call loadAudio again.
 * The play, pause, stop, mute and volume buttons all use safe calls on
 * AppConstant.connectableDevice, so once it is cleared they do nothing.
 */
package com.tv.remote.smarttv.control.smartcast.vizio.activities

import com.connectsdk.core.MediaInfo
import com.connectsdk.core.SubtitleInfo
import com.connectsdk.service.capability.MediaControl
import com.connectsdk.service.capability.MediaPlayer
import com.connectsdk.service.capability.VolumeControl
import com.tv.remote.smarttv.control.smartcast.vizio.activities.model.GalleryImagesModel
import com.tv.remote.smarttv.control.smartcast.vizio.activities.wifi.AppConstant
import com.tv.remote.smarttv.control.smartcast.vizio.base.BaseActivity
import com.tv.remote.smarttv.control.smartcast.vizio.databinding.ActivityAudioCastBinding
import com.tv.remote.smarttv.control.smartcast.vizio.general.ApplicationClass
import com.tv.remote.smarttv.control.smartcast.vizio.utils.extension.gone
import com.tv.remote.smarttv.control.smartcast.vizio.utils.extension.visible

class AudioCastCastActivity : BaseActivity<ActivityAudioCastBinding>() {

    /**
     * Fetched once in initViews and used only by loadAudio; the other buttons look up their
     * capability again on each click.
     */
    private var mediaPlayer: MediaPlayer? = null
    private var subtitleBuilder: SubtitleInfo.Builder? = null
    /**
     * Local flag only, starting at false whatever the device's real state is, so the first mute
     * tap sends true.
     */
    private var isMute: Boolean = false
    private var currentIndex: Int? = null
    private var listAudios: ArrayList<GalleryImagesModel> = arrayListOf()

    override fun getViewBinding(): ActivityAudioCastBinding {
        return ActivityAudioCastBinding.inflate(layoutInflater)
    }

    override fun initViews() {
        // getInt falls back to 0 when the key is missing, so currentIndex stays null only if the
        // intent or its extras are null.
        currentIndex = intent?.extras?.getInt("pos", 0)
        listAudios.clear()
        // Copies the current entries, so later changes to AppConstant.audiosList do not change
        // what this screen steps through.
        listAudios.addAll(AppConstant.audiosList)
        mediaPlayer = AppConstant.connectableDevice?.getCapability(MediaPlayer::class.java)
        val subtitleUrl = if (AppConstant.connectableDevice?.hasCapability(MediaPlayer.Subtitle_WebVTT) == true) {
            "http://connectsdk.com/ConnectSDK.vtt"
        } else {
            "http://connectsdk.com/ConnectSDK.srt"
        }
        // Must be set before loadAudio runs, since loadAudio calls build on it with a non-null
        // assertion; one SubtitleInfo is built per cast item.
        subtitleBuilder = SubtitleInfo.Builder(subtitleUrl).setLabel("English").apply { setLanguage("en") }
        // Pause is shown first because loadAudio starts playback straight away.
        binding.pauseBtn.visible()
        loadAudio()
    }

    override fun actions() {
        binding.ivBack.setOnClickListener {
            finish()
        }

        binding.Nextbtn.setOnClickListener {
            if (currentIndex != null) {
                // Stops at the last item: with 3 audios, index 1 moves to 2, but index 2 stays
                // put.
                if (listAudios.isNotEmpty() && currentIndex!! < listAudios.size - 1) {
                    currentIndex = currentIndex!! + 1
                    loadAudio()
                }
            }
        }

        binding.previousBtn.setOnClickListener {
            if (currentIndex != null) {
                if (listAudios.isNotEmpty() && currentIndex!! < listAudios.size) {
                    // Index 0 stays at 0, so pressing previous on the first item does nothing.
                    if (currentIndex!! >= 1) {
                        currentIndex = currentIndex!! - 1
                        loadAudio()
                    }
                }
            }
        }

        binding.playBtn.setOnClickListener {
            // The buttons swap before any reply arrives, and with a null listener a failed command
            // is never reported, so the shown button can disagree with the device.
            binding.playBtn.gone()
            binding.pauseBtn.visible()
            AppConstant.connectableDevice?.getCapability(MediaControl::class.java)?.play(null)
        }

        binding.castBtn.setOnClickListener {
            // The block stops playback, disconnects and clears the shared device before finish,
            // leaving no connection stored in AppConstant.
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
            // Each tap flips the flag and sends the new value.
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

    // Serves the current audio file through the local web host and casts it to the connected device.
    private fun loadAudio() {

        // With no network, the device is dropped and connectWifi runs instead of casting.
        if (isNetworkAvailable(this)) {
            if (AppConstant.connectableDevice != null && currentIndex != null) {
                if (listAudios.isNotEmpty() && currentIndex!! < listAudios.size) {
                    // mediaUrl is null when the application is not ApplicationClass or its host is
                    // null, and then nothing is cast.
                    val mediaUrl = (application as? ApplicationClass)?.host?.putFile(
                        listAudios[currentIndex!!].picturepath
                    )
                    if (mediaUrl != null) {


                        val mediaInfo =
                            MediaInfo.Builder(mediaUrl, "audio/mp3")
                                .setTitle(listAudios[currentIndex!!].pictureName ?: "Audio")
                                .setDescription(listAudios[currentIndex!!].picturepath ?: "Local Audio")
                                .setIcon(AppConstant.iconUrl)
                                .setSubtitleInfo(subtitleBuilder!!.build())
                                .build()

                        // The false argument tells the player not to loop, and no listener is
                        // passed, so a failed cast goes unnoticed.
                        mediaPlayer?.playMedia(mediaInfo, false, null)

                    }
                }
            }
        } else {
            AppConstant.connectableDevice?.disconnect()
            // Clearing the shared device makes every control button a no-op until a new device is
            // set.
            AppConstant.connectableDevice = null
            connectWifi()
        }


    }
}
