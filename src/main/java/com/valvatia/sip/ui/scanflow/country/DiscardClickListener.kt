/*
 * Confirms the discard choice in the exit dialog from ChooseCountryPresenter.requestExit by
 * dismissing it and finishing the attached activity.
 */
package com.valvatia.sip.ui.scanflow.country

import android.app.Activity
import android.content.DialogInterface

internal class DiscardClickListener(private val presenter: ChooseCountryPresenter) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        val activity = presenter.getView() as Activity
        activity.finish()
    }
}
