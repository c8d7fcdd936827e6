/*
 * Attaches picker dialogs to EditTexts and shows standalone date and time pickers. The edit*
 * methods make a field unfocusable, open a picker when it is tapped, and write the chosen Calendar
 * back as text in the patterns SPEditText.dateFormat parses. The show* methods seed a dialog from
 * a Calendar, write the pick into that same Calendar and pass it to an OnPickerDialog.
 */
package br.com.caldavex.android.socialpartner.custom.view.edittext

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import android.widget.DatePicker
import android.widget.EditText
import android.widget.TimePicker
import br.com.caldavex.android.socialpartner.R
import java.util.Calendar

class SPPickerUtil {

    companion object {

        fun editDatePicker(context: Context, editText: EditText) {
            // With no focus the keyboard never opens, and a tap goes to the click listener
            // instead.
            editText.isFocusableInTouchMode = false
            editText.isFocusable = false
            editText.setOnClickListener {
                showDatePicker(context, object : OnPickerDialog {
                    override fun onSelected(date: Calendar?) {
                        editText.setText(SPDateUtil.formatDate(date?.time, "dd/MM/yyyy"))
                    }
                })
            }
        }

        /**
         * Seeds the dialog with the current date and time.
         */
        fun showDatePicker(context: Context, onPickerDialog: OnPickerDialog) {
            val calendar = Calendar.getInstance()
            showDatePicker(context, onPickerDialog, calendar)
        }

        /**
         * Changes dateTime in place. The selectable range runs from its moment to one month later.
         * The callback gets the same instance with year, month and day replaced and the time of
         * day kept.
         */
        fun showDatePicker(context: Context, onPickerDialog: OnPickerDialog, dateTime: Calendar) {
            val currentDay = dateTime.get(Calendar.DAY_OF_MONTH)
            val currentMonth = dateTime.get(Calendar.MONTH)
            val currentYear = dateTime.get(Calendar.YEAR)
            val datePickerDialog = DatePickerDialog(
                context,
                R.style.SPDialogPicker,
                object : DatePickerDialog.OnDateSetListener {
                    override fun onDateSet(view: DatePicker?, year: Int, month: Int, day: Int) {
                        dateTime.set(Calendar.YEAR, year)
                        dateTime.set(Calendar.MONTH, month)
                        dateTime.set(Calendar.DAY_OF_MONTH, day)
                        onPickerDialog.onSelected(dateTime)
                    }
                },
                currentYear,
                currentMonth,
                currentDay
            )
            // minDate is taken before the add, so it is the start moment. add then moves the
            // calendar a month on and clamps the day: 31 January becomes 28 or 29 February, which
            // is used for maxDate.
            datePickerDialog.datePicker.minDate = dateTime.timeInMillis
            dateTime.add(Calendar.MONTH, 1)
            datePickerDialog.datePicker.maxDate = dateTime.timeInMillis
            datePickerDialog.show()
        }

        /**
         * Writes the pick as "dd/MM/yyyy HH:mm", the pattern SPEditText reads back for
         * TIMERPICKER.
         */
        fun editTimerPicker(context: Context, editText: EditText) {
            editText.isFocusableInTouchMode = false
            editText.isFocusable = false
            editText.setOnClickListener {
                showDatePicker(context, object : OnPickerDialog {
                    override fun onSelected(date: Calendar?) {
                        editText.setText(SPDateUtil.formatDate(date?.time, "dd/MM/yyyy HH:mm"))
                    }
                })
            }
        }

        fun showTimerPicker(context: Context, onPickerDialog: OnPickerDialog) {
            val calendar = Calendar.getInstance()
            showTimerPicker(context, onPickerDialog, calendar)
        }

        /**
         * Shows the dialog in 24-hour mode. Only the hour and minute of dateTime are replaced, so
         * its date fields reach the callback unchanged.
         */
        fun showTimerPicker(context: Context, onPickerDialog: OnPickerDialog, dateTime: Calendar) {
            val currentHour = dateTime.get(Calendar.HOUR_OF_DAY)
            val currentMinute = dateTime.get(Calendar.MINUTE)
            TimePickerDialog(context,
                R.style.SPDialogPicker,
                object : TimePickerDialog.OnTimeSetListener {
                    override fun onTimeSet(view: TimePicker?, hourOfDay: Int, minute: Int) {
                        dateTime.set(Calendar.HOUR_OF_DAY, hourOfDay)
                        dateTime.set(Calendar.MINUTE, minute)
                        onPickerDialog.onSelected(dateTime)
                    }
                }, currentHour, currentMinute, true
            ).show()
        }
    }


    /**
     * Receives the picked Calendar; both show methods pass the non-null calendar they were seeded
     * with.
     */
    public interface OnPickerDialog {
        fun onSelected(date: Calendar?)
    }

}
