/*
 * Wraps a single DatePickerDialog built at construction with today's date, in the spinner style if
 * requested. showDialog resets it to a given date and stores the callback that the listener
 * forwards the chosen date to.
 */
package com.valviria.alfila.util

import android.app.DatePickerDialog
import android.content.Context
import com.valviria.alfila.R
import java.util.Calendar

class Datepick(
    context: Context, isSpinnerType: Boolean = false
) {
    private val listener =
        DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
            callback?.onDateSelected(dayOfMonth, monthOfYear, year)
        }
    private var callback: Callback? = null
    private var dialog: DatePickerDialog

    init {
        val style =
            if (isSpinnerType) R.style.SpinnerDatePickerDialog else 0
        val cal = Calendar.getInstance()
        dialog = DatePickerDialog(
            context, style, listener,
            cal.get(Calendar.YEAR), cal.get(Calendar.MONTH),
            cal.get(Calendar.DAY_OF_MONTH)
        )
    }

    /**
     * Each call replaces the callback; passing null makes a selection do nothing.
     */
    fun showDialog(dayofMonth: Int, month: Int, year: Int, callback: Callback?) {
        this.callback = callback
        dialog.getDatePicker().init(year, month, dayofMonth, null)
        dialog.show()
    }

    interface Callback {
        fun onDateSelected(dayofMonth: Int, month: Int, year: Int)
    }
}
