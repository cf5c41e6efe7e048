/*
 * Runs a sleep-recording screen as a small state machine kept in sessionState. The start button
 * goes through onStartPressed to startNewSession or continueSession, which start background sound
 * and a countdown. When the countdown reaches zero, or the second start button is pressed,
 * startSession creates an AudioPoller and a once-per-second elapsed ticker. Recording ends when
 * the stop button is held until its bar fills, or when the hour limit is reached; stopSession then
 * writes the totals into the matching Realm Session and opens the statistics screen. Options live
 * in a PrefsStore and are mirrored into the Settings singleton, which the save step reads back.
 */
package kr.valnonex.snocure1.activities

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Typeface
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.support.v7.app.AppCompatActivity
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import com.firebase.jobdispatcher.FirebaseJobDispatcher
import com.firebase.jobdispatcher.GooglePlayDriver
import com.firebase.jobdispatcher.Lifetime
import com.firebase.jobdispatcher.Trigger

import io.realm.Realm

import java.util.Date

import kotlinx.android.synthetic.main.activity_home.*
import kr.valnonex.snocure1.R
import kr.valnonex.snocure1.classes.AudioPoller
import kr.valnonex.snocure1.classes.MonitorJobService
import kr.valnonex.snocure1.classes.PrefsStore
import kr.valnonex.snocure1.classes.createSessionId
import kr.valnonex.snocure1.classes.formatDuration
import kr.valnonex.snocure1.classes.resetFontScale
import kr.valnonex.snocure1.model.Session
import kr.valnonex.snocure1.settings.Settings

class HomeActivity : AppCompatActivity() {
    internal var musicPlaying = false
    /**
     * Countdown length in seconds, taken from the delay index (0 gives 0, 8 gives 5400);
     * startSession sets it to zero.
     */
    var targetSeconds: Int = 0
    /**
     * Start of the countdown; updateCountdown subtracts the seconds passed since this moment from
     * targetSeconds.
     */
    internal var sessionStart: Date? = Date()
    internal var sessionLabel: String = ""
    /**
     * The code uses 0 (idle), 1 (countdown for a new session), 5 (countdown for a continued
     * session) and 2 (recording); several buttons refuse to act while it is 1 or more.
     */
    var sessionState = 0
    /**
     * Seconds since segmentStart for the running recording segment, refreshed on each elapsed
     * tick; stopSession adds it into totalSeconds.
     */
    var segmentSeconds: Double = 0.toDouble()
    /**
     * Seconds recorded before the current segment; for a continued session it starts at the stored
     * duration.
     */
    var totalSeconds: Double = 0.toDouble()
    internal var segmentStart: Date? = Date()
    /**
     * Recording limit in hours, replaced in onCreate by recordLength; 8 hours is 28800 seconds.
     */
    var limitHours = 8
    /**
     * A new poller is made on every startSession; updateElapsed and stopSession dereference it
     * with !!, so they expect startSession to have run first.
     */
    internal var tracker: AudioPoller? = null
    /**
     * Reposted every 10 ms while the stop button is held down.
     */
    val progressTicker: Runnable = Runnable {
        tickProgress()
    }

    internal val countdownTicker: Runnable = Runnable {
        updateCountdown()
    }
    internal val elapsedTicker: Runnable = Runnable {
        // updateElapsed has already queued the next tick, so the limit relies on stopSession
        // removing it. For a continued session with 3600 s stored and an 8-hour limit, only 25200
        // s more are recorded.
        updateElapsed()
        // Stop once the recording limit (in hours) is reached
        if (totalSeconds + segmentSeconds >= (limitHours * 3600)) {
            stopSession()
        }
    }
    internal lateinit var realm: Realm
    /**
     * These last* fields are filled in onCreate from the newest stored Session; continueSession
     * and startSession use them to resume that session.
     */
    internal var sessionId: String? = ""
    internal var lastDuration: Int = 0
    internal var lastSnoreTime: Int = 0
    internal var lastApneaCount: Int = 0
    internal var lastSessionDate: Date? = null
    internal var regularFont: Typeface? = null
    internal var boldFont: Typeface? = null
    internal var condensedFont: Typeface? = null
    /**
     * Time in ms of the last back press at idle; a second press within 2000 ms exits.
     */
    private var lastBackPressTime: Long = 0
    fun startSession() {
        val startBtn = findViewById<ImageButton>(R.id.button_start1)
        startBtn.visibility = View.INVISIBLE

        val imageView = findViewById<ImageView>(R.id.imageView)
        imageView.setImageResource(R.drawable.btn_main_on)

        val textView7 = findViewById<TextView>(R.id.textView7)
        textView7.setTextColor(resources.getColor(R.color.text1))

        val textView8 = findViewById<TextView>(R.id.textView8)
        textView8.setText(R.string.recording)
        stopMusic()
        targetSeconds = 0
        // Removing the countdown ticker stops a pending tick from calling startSession a second
        // time, for example when the skip button was used.
        handler.removeCallbacks(countdownTicker)
        segmentStart = Date()
        totalSeconds = 0.0
        // Zero delay runs the first elapsed update on the next pass of the main loop, so the
        // display switches to elapsed time at once.
        handler.postDelayed(elapsedTicker, 0)

        tracker = AudioPoller()
        val poller = tracker as AudioPoller

        poller.start()
        poller.setSaved(false)
        // A new session starts from no time. A continued one adds the stored duration to the total
        // and restores the stored counters, so the poller keeps counting from where it ended.
        if (sessionState == 5) {
            totalSeconds += lastDuration
            val settings = Settings.getInstance()!!
            settings.setTotalSeconds(totalSeconds)
            poller.setSnoreCount(lastSnoreTime)
            poller.setApneaCount(lastApneaCount)
        }
        // Set only after the state-5 check, because that check has to see whether this start came
        // from continueSession.
        sessionState = 2
    }
    /**
     * It is called from the held stop button and from the hour limit. It saves only in state 2;
     * during a countdown it just cancels the countdown, stops sound and restores the idle layout.
     */
    fun stopSession() {
        val progressButton = findViewById<ProgressBar>(R.id.progressBar)
        progressButton.visibility = View.INVISIBLE

        if (sessionState == 2) {
            // totalSeconds holds the time of all segments, the one just stopped included, and
            // segmentSeconds holds the length of that segment.
            totalSeconds += segmentSeconds
            val poller = tracker
            poller?.setSaved(true)
            val settings = Settings.getInstance()!!
            settings.setTotalSeconds(totalSeconds)
            handler.removeCallbacks(elapsedTicker)
            poller!!.stop()
            // The Session is looked up by the folder name set in startNewSession or
            // continueSession. If no record has that code, nothing is written, but the statistics
            // screen still opens.
            val query = realm.where(Session::class.java)
            query.equalTo("code", settings.folderName)
            val result = query.findFirst() as Session?
            val totalDuration = settings.totalSeconds
            // Trials are stored as poller duration plus snore count, and startSession later
            // restores this sum as the snore count of a continued session.
            val totalTrials = poller.duration + poller.snoreCount
            if (result != null) {
                realm.beginTransaction()
                result.updateDate(Date())
                // Duration is the running total: 3600 s from the resumed session plus a 1200 s
                // segment saves 4800.
                result.updateDuration(totalDuration.toInt())
                result.updateTrials(totalTrials)
                result.updateErrors(poller.eventCount)
                result.updateScore(settings.level)
                realm.commitTransaction()
            }
            val i = Intent(this, Stat1Activity::class.java)
            startActivity(i)
        }
        handler.removeCallbacks(countdownTicker)
        stopMusic()
        val layoutA = findViewById<View>(R.id.Layout1)
        layoutA.visibility = View.VISIBLE
        val layoutB = findViewById<View>(R.id.Layout4)
        layoutB.visibility = View.VISIBLE
        val layoutC = findViewById<View>(R.id.layout30)
        layoutC.visibility = View.INVISIBLE
        // Here settings is the PrefsStore field, not the Settings value scoped inside the if.
        // Reloading the delay makes the next countdown use the chosen index, e.g. index 5 gives
        // 1800 s; an index outside 0 to 8 leaves targetSeconds as it was.
        when (settings.delayTime1) {
            0 ->
                targetSeconds = 0
            1 ->
                targetSeconds = 300
            2 ->
                targetSeconds = 600
            3 ->
                targetSeconds = 900
            4 ->
                targetSeconds = 1200
            5 ->
                targetSeconds = 1800
            6 ->
                targetSeconds = 2400
            7 ->
                targetSeconds = 3600
            8 ->
                targetSeconds = 5400
        }
        // Back at 0, the option buttons, statistics and back key work again.
        sessionState = 0
    }

    /**
     * Resets only the counter that tickProgress adds to; the ProgressBar view is not touched here.
     */
    fun setProgressValue(progress: Int) {
        this.progress = progress
    }

    fun setDelaySeconds(seconds: Int) {
        targetSeconds = seconds
    }

    /**
     * Any state above 0 shows a toast and ignores the key. At idle, two presses within 2000 ms
     * finish this task's activities and end the process.
     */
    override fun onBackPressed() {
        if (sessionState > 0) {
            Toast.makeText(baseContext, getText(R.string.backpress1), Toast.LENGTH_SHORT).show()
            return
        }
        if (lastBackPressTime + 2000 > System.currentTimeMillis()) {
            android.support.v4.app.ActivityCompat.finishAffinity(this)
            System.runFinalizersOnExit(true)
            System.exit(0)
        } else {
            Toast.makeText(baseContext, getText(R.string.backpress), Toast.LENGTH_SHORT).show()
        }
        // Recorded after both branches, so each press opens a new 2000 ms window.
        lastBackPressTime = System.currentTimeMillis()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
        resetFontScale(applicationContext, resources.configuration)
        regularFont = Typeface.createFromAsset(assets, "fonts/Regular.ttf")
        boldFont = Typeface.createFromAsset(assets, "fonts/Bold.ttf")
        condensedFont = Typeface.createFromAsset(assets, "fonts/AkzidenzGroteskMediumCond.otf")

        textView0.typeface = boldFont
        textView1.typeface = regularFont
        textView2.typeface = regularFont
        textView3.typeface = regularFont
        button_info.typeface = regularFont
        button_kakao.typeface = regularFont
        textView4.typeface = boldFont
        textView5.typeface = boldFont
        textView6.typeface = boldFont
        textView7.typeface = condensedFont
        textView8.typeface = regularFont
        textView9.typeface = regularFont
        textView10.typeface = regularFont
        textView20.typeface = regularFont
        textView11.typeface = condensedFont
        textView21.typeface = condensedFont
        textView521.typeface = boldFont
        textView50.typeface = regularFont
        textView51.typeface = regularFont
        textView52.typeface = regularFont


        // The PrefsStore must be assigned before any listener or stopSession reads it. Record mode
        // 0, 1 or 2 picks the sample name; any other value leaves it unset.
        settings = PrefsStore(this)
        val mode = settings.recordMode1
        when (mode) {
            0 ->
                Settings.getInstance()!!.setSampleName("sample")
            1 ->
                Settings.getInstance()!!.setSampleName("snore")
            2 ->
                Settings.getInstance()!!.setSampleName("total")
        }
        Settings.getInstance()!!.setSampleCount(settings.sampleNumber.toInt())
        limitHours = settings.recordLength

        var delayTime = settings.delayTime1
        val textA = findViewById(R.id.textView4) as TextView
        val array1 = resources.getStringArray(R.array.delay_time)
        textA.text = array1[delayTime]
        // Same index-to-seconds table as in stopSession and the button10 handler; index 3 gives
        // 900 s, i.e. 15 minutes.
        when (delayTime) {
            0 ->
                targetSeconds = 0
            1 ->
                targetSeconds = 300
            2 ->
                targetSeconds = 600
            3 ->
                targetSeconds = 900
            4 ->
                targetSeconds = 1200
            5 ->
                targetSeconds = 1800
            6 ->
                targetSeconds = 2400
            7 ->
                targetSeconds = 3600
            8 ->
                targetSeconds = 5400
        }
        // Moves the delay to the next index, wrapping from the last array entry back to 0, then
        // saves it and updates targetSeconds. It is blocked in every non-idle state.
        findViewById<Button>(R.id.button10).setOnClickListener {
            if (sessionState >= 1) {
                Toast.makeText(this, getString(R.string.monitoring), Toast.LENGTH_LONG).show()
            } else {
                if (delayTime < array1.size - 1) {
                    delayTime++
                } else {
                    delayTime = 0
                }
                textA.text = array1[delayTime]
                settings.setDelayTime1(delayTime)
                when (delayTime) {
                    0 ->
                        setDelaySeconds(0)
                    1 ->
                        setDelaySeconds(300)
                    2 ->
                        setDelaySeconds(600)
                    3 ->
                        setDelaySeconds(900)
                    4 ->
                        setDelaySeconds(1200)
                    5 ->
                        setDelaySeconds(1800)
                    6 ->
                        setDelaySeconds(2400)
                    7 ->
                        setDelaySeconds(3600)
                    8 ->
                        setDelaySeconds(5400)
                }
            }
        }

        var noise = settings.whiteNoise
        val textB = findViewById(R.id.textView5) as TextView
        val array2 = resources.getStringArray(R.array.noise)
        textB.text = array2[noise]
        // Noise changes are refused only while recording. During a countdown, refreshMusic
        // restarts sound only in state 1, so in state 5 the new choice is saved but the current
        // sound keeps playing.
        findViewById<Button>(R.id.button11).setOnClickListener {
            if (sessionState == 2) {
                Toast.makeText(this, getString(R.string.noise_error), Toast.LENGTH_LONG).show()
            } else {
                if (noise < array2.size - 1) {
                    noise++
                } else {
                    noise = 0
                }
                textB.text = array2[noise]
                settings.setWhiteNoise(noise)
                refreshMusic()
            }
        }

        // The level goes to Settings at once and on every change, because stopSession saves
        // Settings.level as the score; this option can change in any state.
        var gmg = settings.gmg1
        val appSettings = Settings.getInstance()!!
        appSettings.setLevel(gmg)
        val textC = findViewById(R.id.textView6) as TextView
        val array3 = resources.getStringArray(R.array.GMG)
        textC.text = array3[gmg]
        findViewById<Button>(R.id.button12).setOnClickListener {
            if (gmg < array3.size - 1) {
                gmg++
            } else {
                gmg = 0
            }
            textC.text = array3[gmg]
            settings.setGmg1(gmg)
            Settings.getInstance()!!.setLevel(gmg)
        }
        findViewById<ImageButton>(R.id.button_start).setOnClickListener {
            onStartPressed()
        }
        // Calls startSession directly, skipping onStartPressed's continue check and any remaining
        // countdown.
        findViewById<ImageButton>(R.id.button_start1).setOnClickListener {
            startSession()
        }
        // Settings and statistics screens open only at idle.
        findViewById<Button>(R.id.button52).setOnClickListener {
            if (sessionState >= 1) {
                Toast.makeText(this, getString(R.string.monitoring), Toast.LENGTH_LONG).show()
            } else {
                val i = Intent(this@HomeActivity, SettingActivity::class.java)
                startActivity(i)
            }
        }

        button51.setOnClickListener {
            if (sessionState >= 1) {
                Toast.makeText(this, getString(R.string.monitoring), Toast.LENGTH_LONG).show()
            } else {
                val i = Intent(this@HomeActivity, Stat1Activity::class.java)
                startActivity(i)
            }
        }

        button_kakao.setOnClickListener {
            val i = Intent(Intent.ACTION_VIEW)
            i.data = Uri.parse("http://vendor.example")
            startActivity(i)
        }
        button_info.setOnClickListener {
            val i = Intent(Intent.ACTION_VIEW)
            i.data = Uri.parse("http://vendor.example/app-info/")
            startActivity(i)
        }

        // Holding the stop button fills the progress bar; releasing it cancels
        findViewById<ImageButton>(R.id.button_stop).setOnTouchListener { v, event ->
            when  {
                // Returning false passes the down event on to the button's own handling; the first
                // progress tick runs after 10 ms.
                event.action == MotionEvent.ACTION_DOWN -> {
                    val progressButton = findViewById<ProgressBar>(R.id.progressBar)
                    progressButton.visibility = View.VISIBLE
                    val textView8 = findViewById<TextView>(R.id.textView8)
                    textView8.visibility = View.INVISIBLE
                    val textView9 = findViewById<TextView>(R.id.textView9)
                    textView9.visibility = View.VISIBLE
                    handler.postDelayed(progressTicker, 10)
                    false
                }
                // Releasing before the bar fills clears the count, so the next hold starts again
                // from 0.
                event.action == MotionEvent.ACTION_UP -> {
                    val progressButton = findViewById<ProgressBar>(R.id.progressBar)
                    progressButton.visibility = View.INVISIBLE
                    val textView9 = findViewById<TextView>(R.id.textView9)
                    textView9.visibility = View.INVISIBLE
                    val textView8 = findViewById<TextView>(R.id.textView8)
                    textView8.visibility = View.VISIBLE
                    setProgressValue(0)
                    handler.removeCallbacks(progressTicker)
                    true
                }
                else -> {
                    false
                }
            }
        }
        // Only when Settings depth is 0 is the Session with the highest code, after an ascending
        // sort, loaded as the one that can be continued.
        realm = Realm.getDefaultInstance()
        if ((Settings.getInstance()!!).depth == 0) {
            val sessions = realm.where(Session::class.java).findAllSorted("code")
            if (sessions.size > 0) {
                val session = sessions.last() as Session?
                if (session != null) {
                    sessionId = session!!.readCode()
                    lastSessionDate = session!!.readDate()
                    lastDuration = session!!.readDuration()
                    lastSnoreTime = session!!.readTrials()
                    lastApneaCount = session!!.readErrors()
                }
            }
        }


        // create new Firebase Job Dispatcher with the Google Play Driver
        val dispatcher = FirebaseJobDispatcher(GooglePlayDriver(this))
        // Earlier jobs are cancelled before the recurring Monitor job is scheduled again, with
        // each run due within 0 to 60 seconds.
        dispatcher.cancelAll()
        val myJob = dispatcher.newJobBuilder()
            // the JobService that will be called
            .setService(MonitorJobService::class.java)
            // a string used to identify the job
            .setTag("Monitor")
            .setRecurring(true)
            .setLifetime(Lifetime.FOREVER)
            .setTrigger(Trigger.executionWindow(0, 60))
            .setReplaceCurrent(false)
            .build()

        dispatcher.schedule(myJob)
    }

    /**
     * Font scale is reapplied each time the activity becomes visible, not only on creation.
     */
    override fun onStart() {
        super.onStart()
        resetFontScale(applicationContext, resources.configuration)
    }

    /**
     * Built on the thread that constructs the activity, so every ticker runs on the main thread
     * and can touch views.
     */
    val handler = Handler()
    /**
     * Hold progress, counted from 0 to 100 in steps of 2.
     */
    internal var progress: Int = 0
    private var player: MediaPlayer? = null
    lateinit var settings: PrefsStore

    /**
     * Noise index 1 to 4 selects a looping raw track at 10% volume; index 0 or any other value
     * stops the sound instead.
     */
    fun startMusic() {
        val mode = settings.whiteNoise
        val selectedResId: Int = when (mode) {
            1 -> R.raw.pink
            2 -> R.raw.ocean
            3 -> R.raw.wave
            4 -> R.raw.rain
            else -> 0
        }
        if (selectedResId == 0) {
            stopMusic()
            return
        }
        // refreshMusic calls stopMusic first, so the earlier player is released before this
        // reference is replaced.
        player = MediaPlayer.create(this, selectedResId)
        val mp = player!!
        mp.isLooping = true
        mp.setVolume(0.1f, 0.1f)
        mp.start()
        musicPlaying = true
    }

    fun stopMusic() {
        val mp = player
        // The player is released and the reference cleared, whether or not it was playing.
        if (mp != null) {
            mp.release()
            player = null
        }
    }

    /**
     * Only state 1 restarts playback; every other state leaves the player as it is.
     */
    fun refreshMusic() {
        if (sessionState == 1) {
            stopMusic()
            startMusic()
        }
    }

    /**
     * Each tick comes 10 ms after the last, so a full bar needs roughly 500 ms of holding, or more
     * if the main thread is busy.
     */
    fun tickProgress() {
        progress += 2
        val progressButton = findViewById<ProgressBar>(R.id.progressBar)
        progressButton.progress = progress
        // Progress starts at 0 and grows by 2, so it hits exactly 100 after 50 ticks, and the
        // ticking ends there.
        if (progress == 100) {
            // stopSession then saves if recording; otherwise it just cancels the countdown and
            // resets the screen.
            handler.removeCallbacks(progressTicker)
            stopSession()
            val textView9 = findViewById<TextView>(R.id.textView9)
            textView9.visibility = View.INVISIBLE
            val textView8 = findViewById<TextView>(R.id.textView8)
            textView8.visibility = View.VISIBLE
            return
        }
        handler.postDelayed(progressTicker, 10)
    }

    /**
     * The remaining time is targetSeconds minus the whole seconds since sessionStart. With 600 s
     * set and 15.5 s passed, -15500 ms divides to -15, so 585 is shown.
     */
    fun updateCountdown() {
        val remaining = targetSeconds + ((sessionStart!!.time - Date().time) / 1000).toInt()
        // At zero or below it hands over to startSession, which removes this ticker; otherwise it
        // reposts itself each second.
        if (remaining <= 0) {
            startSession()
            return
        }
        val textView7 = findViewById<TextView>(R.id.textView7)
        textView7.text = formatDuration(remaining)
        handler.postDelayed(countdownTicker, 1000)
    }

    /**
     * Segment time is taken from milliseconds divided by 1000.0, so it keeps fractions. The shown
     * total truncates total plus segment to whole seconds, the poller's duration plus snore count
     * is shown as a time, and the event count is shown as a plain number.
     */
    fun updateElapsed() {
        segmentSeconds = (Date().time - segmentStart!!.time) / 1000.0
        val settings = Settings.getInstance()!!
        settings.setSegmentSeconds(segmentSeconds)
        val textView7 = findViewById<TextView>(R.id.textView7)
        textView7.text = formatDuration((totalSeconds + segmentSeconds).toInt())
        val textView11 = findViewById<TextView>(R.id.textView11)
        val poller = tracker
        textView11.text = formatDuration((poller!!.duration + poller.snoreCount))
        val textView21 = findViewById<TextView>(R.id.textView21)
        textView21.text = poller.eventCount.toString()
        // Reposting only in state 2 means a tick that runs after stopSession has reset the state
        // does not continue.
        if (sessionState == 2)
            handler.postDelayed(elapsedTicker, 1000)
    }

    /**
     * Minutes since the last stored session come from integer division. 59 min 59 s gives 59 and
     * offers to continue; 60 min gives 60 and starts a new session. Without a stored date it
     * always starts new.
     */
    fun onStartPressed() {
        val lastDate = lastSessionDate
        if (lastDate != null) {
            val current = Date()
            val elapsed = (current.time - lastDate.time) / 60000
            // Offer to continue a session recorded within the last hour
            if (elapsed < 60) {
                val builder = android.support.v7.app.AlertDialog.Builder(this)
                // The dialog is created first and then given its title, message, icon and two
                // buttons.
                val dialog = builder.create()

                dialog.setTitle(getString(R.string.continueSession))
                dialog.setMessage(getString(R.string.continueSession1))
                dialog.setIcon(android.R.drawable.ic_menu_delete)
                dialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.yes), DialogInterface.OnClickListener { dialog, which ->
                    Toast.makeText(applicationContext, getString(R.string.continueSessionYes), Toast.LENGTH_SHORT).show()
                    continueSession()
                })
                dialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.no), DialogInterface.OnClickListener { dialog, which ->
                    Toast.makeText(applicationContext, getString(R.string.continueSessionNo), Toast.LENGTH_SHORT).show()
                    startNewSession()
                })
                dialog.show()
                return
            }
        }
        startNewSession()
    }

    /**
     * Reuses the stored code as the folder name, so stopSession updates that same record. State 5
     * makes startSession add lastDuration and restore the stored counters.
     */
    fun continueSession() {
        val layoutA = findViewById<View>(R.id.Layout1)
        layoutA.visibility = View.INVISIBLE
        val layoutB = findViewById<View>(R.id.Layout4)
        layoutB.visibility = View.INVISIBLE
        val layoutC = findViewById<View>(R.id.layout30)
        layoutC.visibility = View.VISIBLE
        sessionStart = Date()
        val settings = Settings.getInstance()!!
        settings.setDate(sessionStart?:Date())
        settings.setFolderName(sessionId)
        sessionLabel = sessionId!!

        sessionState = 5
        startMusic()
        // Called directly so the first countdown check and display happen at once; with
        // targetSeconds 0, recording begins immediately.
        updateCountdown()
    }

    /**
     * Uses a fresh createSessionId value as the folder name; stopSession updates a record only if
     * one with that code exists.
     */
    fun startNewSession() {
        val layoutA = findViewById<View>(R.id.Layout1)
        layoutA.visibility = View.INVISIBLE
        val layoutB = findViewById<View>(R.id.Layout4)
        layoutB.visibility = View.INVISIBLE
        val layoutC = findViewById<View>(R.id.layout30)
        layoutC.visibility = View.VISIBLE
        sessionStart = Date()
        val settings = Settings.getInstance()!!
        settings.setDate(sessionStart?:Date())
        settings.setFolderName(createSessionId())
        sessionLabel = createSessionId()

        sessionState = 1
        startMusic()
        // As in continueSession, an immediate call means a zero delay starts recording without
        // waiting a second.
        updateCountdown()
    }
}
