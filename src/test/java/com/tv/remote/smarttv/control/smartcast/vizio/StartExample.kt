package com.tv.remote.smarttv.control.smartcast.vizio

import TvStandIn
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.tv.remote.smarttv.control.smartcast.vizio.activities.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.io.File

/**
 * The app's start, run by tools/start.sh (not part of the test run): with the TV stand-in running
 * and the host on Wi-Fi, the application starts and the home screen opens; this prints what the
 * screen shows and, where Robolectric's native graphics can draw, saves it as target/home.png.
 */
@RunWith(RobolectricTestRunner::class)
class StartExample {
    @Test
    fun start() {
        val tv = TvStandIn.start()
        try {
            TestHost.wifi(true)
            TestHost.app.onCreate()
            val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            println("== ${home.title}: ${home.javaClass.simpleName}")
            show(home.window.decorView, "")
            if (System.getProperty("robolectric.graphicsMode") == "NATIVE") {
                val root = home.window.decorView
                val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
                root.draw(Canvas(bitmap))
                File("target/home.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
                println("== screenshot: target/home.png")
            } else {
                println("== no screenshot: Robolectric's native graphics has no library for this machine")
            }
        } finally {
            TestHost.app.onTerminate()
            tv.stop()
        }
    }

    private fun show(view: View, indent: String) {
        if (view.visibility != View.VISIBLE) return
        val id = if (view.id != View.NO_ID) view.resources.getResourceEntryName(view.id) else null
        when {
            view is TextView -> println("$indent${view.javaClass.simpleName} ${id ?: ""} \"${view.text}\"")
            view is ImageView && id != null -> println("$indent${view.javaClass.simpleName} $id")
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) show(view.getChildAt(i), if (id != null) "$indent  " else indent)
    }
}
