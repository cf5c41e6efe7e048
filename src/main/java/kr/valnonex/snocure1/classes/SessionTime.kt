/*
 * Helpers for a capture session: they build a session ID from the date held in Settings, format
 * the current time and a seconds count as text, build the session folder path under DCIM, and
 * force the app's font scale back to 1.
 */
package kr.valnonex.snocure1.classes

import android.content.Context
import android.content.res.Configuration
import android.os.Environment
import android.view.WindowManager
import kr.valnonex.snocure1.settings.Settings
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

private val dateFormat = SimpleDateFormat("yyyyMMdd", Locale.KOREA)
private val timeFormat = SimpleDateFormat("HHmmss", Locale.KOREA)

/**
 * 촬영 세션 ID 생성
 */
fun createSessionId(): String {
    val sdf = SimpleDateFormat("yyyyMMdd-HHmmss", Locale.KOREA)
    // Settings must already be set up, since a null instance throws here; the ID comes from its
    // stored date, not the clock.
    val settings = Settings.getInstance()!!
    return sdf.format(settings.date)
}

fun formatCurrentTime(): String = timeFormat.format(Date())

fun formatDuration(totalSeconds: Int): String{
    val hours = totalSeconds / 3600
    val hoursText = String.format("%02d", hours)

    // Total minutes, wrapped below. For example, 3725 seconds gives 01:02:05, and hours are not
    // wrapped past 99.
    val minutes = totalSeconds / 60
    val minutesText = String.format("%02d", minutes % 60)

    val seconds = totalSeconds % 60
    val secondsText = String.format("%02d", seconds)
    return "$hoursText:$minutesText:$secondsText"
}

/**
 * 세션 폴더 위치
 */
fun getSessionDirectory(sessionID: String): String {
    val dcimPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).path
    return "$dcimPath/ValnoNex/$sessionID"
}

fun resetFontScale(context: Context, configuration: Configuration) {
    // This is skipped when the scale is already 1, so resources are only updated when needed.
    if (configuration.fontScale != 1f) {
        configuration.fontScale = 1f
        val metrics = context.resources.displayMetrics
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        wm.defaultDisplay.getMetrics(metrics)
        // Scaled density is recomputed to equal plain density, so scaled text sizes ignore the
        // system font setting.
        metrics.scaledDensity = configuration.fontScale * metrics.density
        context.resources.updateConfiguration(configuration, metrics)
    }
}
