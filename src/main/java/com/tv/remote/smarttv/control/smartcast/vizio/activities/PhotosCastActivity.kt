/*
 * Shows gallery photos one at a time on the phone and casts each shown photo to the connected TV.
 * initViews copies the shared photo list and start position into local state and fetches the
 * MediaPlayer capability. Every way of moving between photos changes currentIndex and then calls
 * loadImage: the play timer, the next and previous buttons, and the bottom-sheet grid. loadImage
 * shows the image locally, passes its path to the application's host, and sends the returned URL
 * to the TV in a MediaInfo. When the network is down, loadImage drops the shared device and calls
 * connectWifi. When there is no device, the screen closes.
 */
package com.tv.remote.smarttv.control.smartcast.vizio.activities

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.CountDownTimer
import android.view.Window
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.connectsdk.core.MediaInfo
import com.connectsdk.service.capability.MediaControl
import com.connectsdk.service.capability.MediaPlayer
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.tv.remote.smarttv.control.smartcast.vizio.R
import com.tv.remote.smarttv.control.smartcast.vizio.activities.adapter.GalleryAdapter
import com.tv.remote.smarttv.control.smartcast.vizio.activities.model.GalleryImagesModel
import com.tv.remote.smarttv.control.smartcast.vizio.activities.wifi.AppConstant
import com.tv.remote.smarttv.control.smartcast.vizio.base.BaseActivity
import com.tv.remote.smarttv.control.smartcast.vizio.databinding.ActivityPhotosCastBinding
import com.tv.remote.smarttv.control.smartcast.vizio.databinding.BottomSheetDesignBinding
import com.tv.remote.smarttv.control.smartcast.vizio.general.ApplicationClass
import com.tv.remote.smarttv.control.smartcast.vizio.utils.extension.gone
import com.tv.remote.smarttv.control.smartcast.vizio.utils.extension.loadImage
import com.tv.remote.smarttv.control.smartcast.vizio.utils.extension.visible
import fi.iki.elonen.NanoHTTPD

class PhotosCastActivity : BaseActivity<ActivityPhotosCastBinding>(){
    /**
     * Non-null only while the slideshow runs, because the play button toggles on this value. Every
     * path that stops the show therefore resets it to null.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Stays null when the intent has no extras. Every use goes through let, so a null index means
     * nothing is loaded or navigated.
     */
    internal var currentIndex: Int?= null
    private var mediaPlayer: MediaPlayer? = null

    /**
     * A separate list filled from AppConstant.photosList in initViews, so later adds to or
     * removals from the shared list don't shift indices here.
     */
    internal var listPhotos : ArrayList<GalleryImagesModel> = arrayListOf()
    override fun getViewBinding(): ActivityPhotosCastBinding {
        return ActivityPhotosCastBinding.inflate(layoutInflater)
    }

    override fun initViews() {
        // Falls back to 0 when "pos" is missing but extras exist.
        currentIndex = intent.extras?.getInt("pos",0)
        listPhotos.clear()
        listPhotos.addAll(AppConstant.photosList)
        // Null when there is no device or no MediaPlayer support. The later displayImage safe call
        // then sends nothing.
        mediaPlayer = AppConstant.connectableDevice?.getCapability(MediaPlayer::class.java)
        binding.playBtn.visible()
        // Shows and casts the starting photo straight away.
        loadImage()
    }

    override fun actions() {

        binding.llPlay.setOnClickListener {

            if (countDownTimer == null ) {


                binding.playBtn.gone()
                binding.pauseBtn.visible()

                // The total time is 50,000,000 ms with a tick every 4,000 ms, which is about
                // 12,500 ticks. In practice the slideshow runs until it reaches the last photo.
                countDownTimer = object : CountDownTimer(50000000, 4000) {
                    // Called at each interval


                    override fun onTick(millisUntilFinished: Long) {
                        // Navigate to the next photo at each interval
                        if (!isFinishing) {
                            currentIndex?.let {

                                // At the last index the timer keeps ticking but nothing changes.
                                // For example, with 5 photos at index 4, the check 4 < 4 fails.
                                if (listPhotos.isNotEmpty() && it < listPhotos.size - 1) {
                                    currentIndex = currentIndex?.plus(1)

                                    loadImage()



                                }
                            }
                        }
                    }

                    // Called when the timer finishes
                    override fun onFinish() {

                        // Skips the view updates once the activity is finishing.
                        if (!isFinishing) {

                            binding.playBtn.visible()
                            binding.pauseBtn.gone()
                        }


                    }
                }

                // Start the countdown timer


                countDownTimer?.start()
            } else {
                // Stop the countdown timer
                countDownTimer?.cancel()
                // Clearing the field makes the next tap take the start branch and create a new
                // timer.
                countDownTimer = null
                binding.playBtn.visible()
                binding.pauseBtn.gone()


            }
        }
        binding.ivBack.setOnClickListener {
            finish()
        }


        binding.playListBtn.setOnClickListener {

            val layoutBinding: BottomSheetDesignBinding = BottomSheetDesignBinding.inflate(layoutInflater)

            val dialog = BottomSheetDialog(this@PhotosCastActivity, R.style.MyTransparentBottomSheetDialogTheme)
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(layoutBinding.root)
            val dialogRv: RecyclerView = layoutBinding.bottomSheetRv
            val gridLayoutManager =
                GridLayoutManager(this@PhotosCastActivity, 3)

            // Picking a grid item jumps to that position without stopping the timer, so a running
            // slideshow carries on from the chosen photo.
            dialogRv.adapter = GalleryAdapter(
                this,
                listPhotos
            ) { position: Int ->
                currentIndex = position
                loadImage()

                runOnUiThread { dialog.dismiss() }

            }
            dialogRv.layoutManager = gridLayoutManager

            dialog.show()






        }


        // Manual navigation stops the slideshow first, so the timer can't move past the user's
        // choice.
        binding.Nextbtn.setOnClickListener {
            countDownTimer?.cancel()
            countDownTimer = null
            binding.playBtn.visible()
            binding.pauseBtn.gone()
            currentIndex?.let {

                // Does nothing at the last photo.
                if (listPhotos.isNotEmpty() && it < listPhotos.size - 1) {
                    currentIndex = currentIndex?.plus(1)
                    loadImage()
                }
            }
        }
        binding.previousBtn.setOnClickListener {
            countDownTimer?.cancel()
            countDownTimer = null
            binding.playBtn.visible()
            binding.pauseBtn.gone()
            currentIndex?.let {

                // Moves back only from index 1 or higher; at index 0 nothing happens.
                if (listPhotos.isNotEmpty() && it<listPhotos.size && it>=1) {
                    currentIndex = currentIndex?.minus(1)
                    loadImage()
                }
            }
        }
        binding.stopBtn.setOnClickListener {
            if (AppConstant.connectableDevice!=null)
            {
                // Stops playback on the TV but keeps the device connected.
                AppConstant.connectableDevice?.getCapability(MediaControl::class.java)?.stop(null)
            }
        }
        binding.castBtn.setOnClickListener {
            // The block passed to disconnectCast stops playback, disconnects, and clears the
            // shared device before closing this screen.
            disconnectCast {
                AppConstant.connectableDevice?.getCapability(MediaControl::class.java)?.stop(null)
                AppConstant.connectableDevice?.disconnect()
                AppConstant.connectableDevice=null
                finish()
            }
        }
    }

    override fun onDestroy() {

        // Cancelling here stops further ticks from calling loadImage after the activity is
        // destroyed.
        countDownTimer?.cancel()
        super.onDestroy()
    }


    internal fun loadImage() {
        if (isNetworkAvailable(this)) {
            currentIndex?.let {

                // The bounds check guards against a start position at or past the end of the list.
                if (listPhotos.isNotEmpty() && it < listPhotos.size) {
                    val model = listPhotos[it]
                    binding.cardImage.loadImage(model.picturepath,this)

                    if (AppConstant.connectableDevice != null) {
                        val applicationClass = application as? ApplicationClass
                        // If the host or the returned URL is null, nothing is cast, but the phone
                        // still shows the image. The MIME type comes from the file path through
                        // NanoHTTPD.
                        applicationClass?.host?.putFile(model.picturepath)?.let { url ->
                            MediaInfo.Builder(url, NanoHTTPD.getMimeTypeForFile(model.picturepath))
                                .setTitle(model.pictureName ?: "Image")
                                .setDescription(
                                    model.picturepath
                                        ?: "Local Image"
                                )
                                .setIcon(AppConstant.iconUrl)
                                .build().also { mediaInfo -> mediaPlayer?.displayImage(mediaInfo, null) }
                        }
                    } else {
                        // With no device left to cast to, the screen closes. This happens after
                        // the photo has already been shown locally.
                        finish()
                    }
                }
            }
        }
        else
        {


            // On lost network, the shared device is disconnected and cleared, so other screens
            // also see no connection. connectWifi is then called.
            AppConstant.connectableDevice?.disconnect()
            AppConstant.connectableDevice=null
            connectWifi ()

        }
    }
}
