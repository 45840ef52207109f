/*
 * Keeps app settings in a private SharedPreferences file, with one key for each setting. Every
 * setter writes through apply(), which saves in the background. Reads fall back to false, an empty
 * string or 0 when nothing has been stored. setRemote writes a "remote" key that no getter here
 * reads.
 */
package com.tv.remote.smarttv.control.smartcast.vizio.db

import android.content.Context
import android.content.SharedPreferences

class SessionManager(var context: Context) {
    private val pref: SharedPreferences = context.getSharedPreferences("PREF_NAME", Context.MODE_PRIVATE)

    fun login(bool: Boolean) {
        pref.edit().putBoolean("login", bool).apply()
    }
    val login: Boolean
        get() = pref.getBoolean("login", false)
    var language: String
        get() = pref.getString("lan","")!!
        set(id) {
            pref.edit().putString("lan", id).apply()
        }
    fun setRemote(remote: String) {
        pref.edit().putString("remote", remote).apply()
    }
    var sound: Boolean
        get() = pref.getBoolean("sound",false)
        set(id) {
            pref.edit().putBoolean("sound", id).apply()
        }
    var vibration: Boolean
        get() = pref.getBoolean("Vibration",false)
        set(id) {
            pref.edit().putBoolean("Vibration", id).apply()
        }
    var theme: Int
        get() = pref.getInt("theme", 0)
        set(id) {
            pref.edit().putInt("theme", id).apply()
        }
}
