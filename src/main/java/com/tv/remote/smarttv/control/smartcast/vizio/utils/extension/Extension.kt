/*
 * Kotlin helpers for showing and hiding views, short toasts, loading images with Glide, opening
 * the Wi-Fi settings screen and sharing a text message.
 */
package com.tv.remote.smarttv.control.smartcast.vizio.utils.extension

import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import com.bumptech.glide.Glide

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

fun Context.showToast(message: String) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}

/**
 * The two loadImage overloads differ only in what they hand to Glide: a nullable path string or a
 * drawable resource ID.
 */
fun ImageView.loadImage(path: String?, context: Context) {
    Glide.with(context).load(path).into(this)
}

fun ImageView.loadImage(drawableId: Int, context: Context) {
    Glide.with(context).load(drawableId).into(this)
}

fun openWifiSetting(context: Context) {
    context.startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
}

/**
 * Builds a plain-text ACTION_SEND whose message ends with a store link built from this app's
 * package name. A chooser titled "Share via" lets the user pick the target each time.
 */
fun shareText(context: Context) {
    val share = Intent(Intent.ACTION_SEND)
    share.type = "text/plain"
    share.putExtra(
        Intent.EXTRA_TEXT,
        "Cast your photos, videos and music to your TV: " +
                "https://play.google.com/store/apps/details?id=" + context.packageName
    )
    context.startActivity(Intent.createChooser(share, "Share via"))
}
