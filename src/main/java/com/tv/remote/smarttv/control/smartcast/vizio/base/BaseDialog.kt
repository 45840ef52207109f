/*
 * Base for dialog fragments. onCreateDialog inflates getLayoutId's layout, then passes the view to
 * initViews and then runs actions, and only then wraps it in an AlertDialog styled
 * GeneralDialogStyle. Subclasses therefore bind views and listeners before the dialog exists.
 */
package com.tv.remote.smarttv.control.smartcast.vizio.base

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.DialogFragment
import com.tv.remote.smarttv.control.smartcast.vizio.R

abstract class BaseDialog : DialogFragment() {
    abstract fun initViews(v: View)

    abstract fun actions()

    abstract fun getLayoutId(): Int


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        setStyle(STYLE_NORMAL, R.style.GeneralDialogStyle)
        val builder = AlertDialog.Builder(requireContext(), R.style.GeneralDialogStyle)
        val inflater: LayoutInflater = requireActivity().layoutInflater
        // With a null parent, the root view's layout params are ignored.
        val v = inflater.inflate(getLayoutId(), null)
        initViews(v)
        actions()
        builder.setView(v)
        return builder.create()
    }

}
