package com.ixdavio

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object TimeUtils {
    /** The time shown on a notification, as hours and minutes on a 24-hour clock. */
    fun getNotifyTime(date: Date = Date()): String = SimpleDateFormat("HH:mm", Locale.getDefault()).format(date)
}
