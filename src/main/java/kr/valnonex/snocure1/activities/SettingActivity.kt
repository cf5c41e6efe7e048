/*
 * Implements a settings screen where paired previous/next buttons step through fixed resource
 * arrays for language, record length, record mode, sample count and data capacity, saving each
 * choice to PrefsStore as soon as it changes. It also totals the files in the session folders
 * under DCIM/ValnoNex and shows the total in megabytes. If that total is above the chosen
 * capacity, a confirmation dialog leads to refreshDataUsage, which removes session folders and
 * unlocks their Preset records until the total fits. A Realm instance is opened in onCreate and
 * closed in onDestroy, and the button handlers share the index variables that onCreate captures.
 */
package kr.valnonex.snocure1.activities

import android.content.DialogInterface
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Typeface
import android.os.Bundle
import android.os.Environment
import android.support.v7.app.AlertDialog
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import io.realm.Realm
import java.io.File
import java.util.Locale
import kr.valnonex.snocure1.R
import kr.valnonex.snocure1.classes.PrefsStore
import kr.valnonex.snocure1.classes.resetFontScale
import kr.valnonex.snocure1.model.Preset

class SettingActivity : AppCompatActivity() {


    /**
     * Switches the app locale and rebuilds the activity. recreate() runs onCreate again, which
     * reads prefs.language back into the language label.
     */
    fun changeLanguage(lang: String) {
        // An empty code leaves the locale and configuration unchanged and skips the recreate.
        if (lang.equals("", ignoreCase = true))
            return
        val myLocale = Locale(lang)
        Locale.setDefault(myLocale)
        val config = Configuration()
        config.locale = myLocale
        // The new configuration only reaches this context's resources, so the activity has to be
        // recreated to load strings in the new language.
        baseContext.resources.updateConfiguration(config, baseContext.resources.displayMetrics)
        recreate()
    }

    /**
     * Opened in onCreate and closed in onDestroy. refreshDataUsage uses it, so it must not be
     * called before onCreate or after onDestroy.
     */
    lateinit private var realm: Realm

    /**
     * Set in onCreate. Every stepper reads its starting value from here and writes each change
     * straight back.
     */
    lateinit var prefs: PrefsStore

    /**
     * Loaded once from the assets fonts/Regular.ttf and fonts/Bold.ttf, then applied to the labels
     * and the delete button.
     */
    lateinit private var regularTypeface: Typeface
    lateinit private var boldTypeface: Typeface
    /**
     * Removes one session folder and unlocks its Preset records, then measures and shows the
     * remaining usage.
     */
    fun refreshDataUsage(): Long {
        // Session folders live directly under DCIM/ValnoNex, and each folder's name is the
        // sessionID of the Preset records made from it.
        val dir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).path + "/ValnoNex/")
        val children = dir.listFiles()
        var removed = false
        if (children != null) {
            // Only the first entry in the listing is removed in each call. The recursion below
            // removes any further folders.
            val child = children[0]
            if (child.exists()) {
                val files = child.listFiles()
                for (file in files) {
                    file.delete()
                }
                // removed records only whether the folder itself could be deleted. It decides both
                // the recursion and which toast appears.
                removed = child.delete()
                val s = child.name
                // Matches the folder name against the Preset title field and selects only records
                // that are still locked. The unlock step runs whether or not the folder was
                // deleted.
                var results = realm.where(Preset::class.java).equalTo("title", s).equalTo("locked", true).findAll()
                if (results.size > 0) {
                    for (r in results) {
                        // Each record is changed inside its own begin/commit pair, so each unlock
                        // is committed separately.
                        realm.beginTransaction()
                        r.updateLocked(false)
                        realm.commitTransaction()
                    }
                }
            }
        }
        // Counts only files one level inside each session folder. An entry directly under ValnoNex
        // that is not a folder returns a null listing and adds nothing.
        var size = 0L
        val sessionDirs = dir.listFiles()
        if (sessionDirs != null) {
            for (sessionDir in sessionDirs) {
                val sessionFiles = sessionDir.listFiles()
                if (sessionFiles != null) {
                    for (file in sessionFiles) {
                        size += file.length()
                    }
                }
            }
        }
        // Integer division truncates. For example, 5,767,168 bytes gives 5,632 KB and then 5 MB,
        // and anything under 1 MB shows as 0.
        size = (size / 1024) / 1024
        findViewById<TextView>(kr.valnonex.snocure1.AppResources.ViewIds.textView8).text = resources.getString(R.string.dataUsage) + ": " + size + " MB"
        // While usage is still above the chosen capacity and a folder was removed, the method calls
        // itself to clear another. Once usage fits, or a folder could not be removed, it says so
        // and re-enables the delete button. It returns the usage in megabytes.
        if (size > prefs.dataCapacity.toLong() && removed) {
            // Worked case: with capacity "500", usage 700 and a successful delete, the method
            // calls itself and removes another folder. When usage reaches 450, that innermost call
            // shows the toast, enables the button and returns 450, and the outer calls pass that
            // value straight up.
            return refreshDataUsage()
        } else {
            // The toast and the re-enabled button come only from the final call, so the user sees
            // one result message per delete request.
            Toast.makeText(applicationContext, getString(if (removed) R.string.delete2 else R.string.deleteError), Toast.LENGTH_SHORT).show()
            findViewById<Button>(kr.valnonex.snocure1.AppResources.ViewIds.button82).isClickable = true
            findViewById<Button>(kr.valnonex.snocure1.AppResources.ViewIds.button82).text = getString(R.string.dataDelete)
        }
        return size
    }
    /**
     * Applies fonts, then builds every stepper. Each stepper keeps its own local index variable,
     * which its two click handlers capture and share.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_setting)

        regularTypeface = Typeface.createFromAsset(assets, "fonts/Regular.ttf")
        boldTypeface = Typeface.createFromAsset(assets, "fonts/Bold.ttf")
        findViewById<TextView>(kr.valnonex.snocure1.AppResources.ViewIds.textView0).typeface = regularTypeface
        findViewById<TextView>(kr.valnonex.snocure1.AppResources.ViewIds.textView1).typeface = regularTypeface
        findViewById<TextView>(kr.valnonex.snocure1.AppResources.ViewIds.textView4).typeface = regularTypeface
        findViewById<TextView>(kr.valnonex.snocure1.AppResources.ViewIds.textView41).typeface = regularTypeface
        findViewById<TextView>(kr.valnonex.snocure1.AppResources.ViewIds.textView5).typeface = regularTypeface
        findViewById<TextView>(kr.valnonex.snocure1.AppResources.ViewIds.textView8).typeface = regularTypeface
        findViewById<TextView>(kr.valnonex.snocure1.AppResources.ViewIds.textView00).typeface = boldTypeface
        findViewById<TextView>(kr.valnonex.snocure1.AppResources.ViewIds.textView10).typeface = boldTypeface
        findViewById<TextView>(kr.valnonex.snocure1.AppResources.ViewIds.textView40).typeface = boldTypeface
        findViewById<TextView>(kr.valnonex.snocure1.AppResources.ViewIds.textView50).typeface = boldTypeface
        findViewById<TextView>(kr.valnonex.snocure1.AppResources.ViewIds.textView80).typeface = boldTypeface
        findViewById<TextView>(kr.valnonex.snocure1.AppResources.ViewIds.textView60).typeface = regularTypeface
        findViewById<TextView>(kr.valnonex.snocure1.AppResources.ViewIds.textView61).typeface = regularTypeface
        findViewById<TextView>(kr.valnonex.snocure1.AppResources.ViewIds.textView62).typeface = regularTypeface
        findViewById<Button>(kr.valnonex.snocure1.AppResources.ViewIds.button82).typeface = regularTypeface

        // The same call is made again in onStart each time the activity becomes visible.
        resetFontScale(applicationContext, resources.configuration)

        prefs = PrefsStore(this)
        realm = Realm.getDefaultInstance()
        // 언어

        var languageIndex = maxOf(prefs.language, 0)
        // The stored language index is raised to at least 0 before it is used to index the
        // language names array.
        val textview00 = findViewById<TextView>(R.id.textView00)
        val language = resources.getStringArray(R.array.language)
        textview00.text = language[languageIndex]

        findViewById<Button>(R.id.button00).setOnClickListener {
            // Both buttons clamp the index to the array bounds, so pressing at either end saves
            // the same value again.
            languageIndex = if (languageIndex > 0) {
                languageIndex - 1
            } else {
                languageIndex
            }
            textview00.text = language[languageIndex]
            prefs.language = languageIndex
            var lang = ""
            // Only positions 0 and 1 map to locale codes. Any other position is saved to prefs,
            // but the handler returns without changing the locale.
            when (languageIndex) {
                0 -> lang = "ko"
                1 -> lang = "en"
                else -> return@setOnClickListener
            }
            changeLanguage(lang)
        }

        findViewById<Button>(R.id.button01).setOnClickListener {
            languageIndex = if (languageIndex < language.size - 1) {
                languageIndex + 1
            } else {
                languageIndex
            }
            textview00.text = language[languageIndex]
            prefs.language = languageIndex
            var lang = ""
            when (languageIndex) {
                0 -> lang = "ko"
                1 -> lang = "en"
                else -> return@setOnClickListener
            }
            changeLanguage(lang)
        }

        // 녹화 시간
        val recordLength = prefs.recordLength
        val textview10 = findViewById<TextView>(R.id.textView10)
        textview10.text = recordLength.toString() + resources.getString(R.string.time)
        val recordLengthCase = resources.getIntArray(R.array.record_length)
        // The steppers start from the position of the stored value in the array, so the stored
        // record length must match one of the entries in R.array.record_length.
        var index = recordLengthCase.indexOf(recordLength)

        findViewById<Button>(R.id.button10).setOnClickListener {
            index = if (index > 0) {
                index - 1
            } else {
                index
            }
            textview10.text = recordLengthCase[index].toString() + getString(R.string.time)
            prefs.recordLength = recordLengthCase[index]
        }

        findViewById<Button>(R.id.button11).setOnClickListener {
            index = if (index < recordLengthCase.size - 1) {
                index + 1
            } else {
                index
            }
            textview10.text = recordLengthCase[index].toString() + getString(R.string.time)
            prefs.recordLength = recordLengthCase[index]
        }

        // 녹화 모드
        var recordMode = prefs.recordMode1
        val textview40 = findViewById<TextView>(R.id.textView40)
        val textview41 = findViewById<TextView>(R.id.textView41)
        val recordMode1 = resources.getStringArray(R.array.record_Mode)
        val recordMode2 = resources.getStringArray(R.array.record_Mode1)
        // recordMode indexes two parallel arrays, a title and a description, so both arrays need
        // the same length.
        textview40.text = recordMode1[recordMode]
        textview41.text = recordMode2[recordMode]
        val layout5 = findViewById<FrameLayout>(R.id.Layout5)
        val textview5 = findViewById<TextView>(R.id.textView5)
        // Layout5 and textView5 are shown only for mode 0 and hidden for any higher mode.
        if (recordMode > 0){
            layout5.visibility = View.GONE
            textview5.visibility = View.GONE
        }

        findViewById<Button>(R.id.button40).setOnClickListener {
            recordMode = if (recordMode > 0) {
                recordMode - 1
            } else {
                recordMode
            }
            textview40.text = recordMode1[recordMode]
            textview41.text = recordMode2[recordMode]
            prefs.recordMode1 = recordMode
            // Stepping down shows the section again only when it lands on mode 0.
            if (recordMode == 0){
                layout5.visibility = View.VISIBLE
                textview5.visibility = View.VISIBLE
            }
        }

        findViewById<Button>(R.id.button41).setOnClickListener {
            recordMode = if (recordMode < recordMode1.size - 1) {
                recordMode + 1
            } else {
                recordMode
            }
            textview40.text = recordMode1[recordMode]
            textview41.text = recordMode2[recordMode]
            prefs.recordMode1 = recordMode
            // Stepping up always hides the section, because the result can only be mode 0 when the
            // array has a single entry.
            layout5.visibility = View.GONE
            textview5.visibility = View.GONE
        }

        // 시료 개수
        val sampleNumber = prefs.sampleNumber
        val textview50 = findViewById<TextView>(R.id.textView50)
        // Sample counts are kept as strings. They are matched and saved as text, with the unit
        // string appended only for display.
        textview50.text = sampleNumber + getString(R.string.number)
        val sampleNumberCase = resources.getStringArray(R.array.sample_number)
        var index2 = sampleNumberCase.indexOf(sampleNumber)

        findViewById<Button>(R.id.button50).setOnClickListener {
            index2 = if (index2 > 0) {
                index2 - 1
            } else {
                index2
            }
            textview50.text = sampleNumberCase[index2] + getString(R.string.number)
            prefs.sampleNumber = sampleNumberCase[index2]
        }

        findViewById<Button>(R.id.button51).setOnClickListener {
            index2 = if (index2 < sampleNumberCase.size - 1) {
                index2 + 1
            } else {
                index2
            }
            textview50.text = sampleNumberCase[index2] + getString(R.string.number)
            prefs.sampleNumber = sampleNumberCase[index2]
        }

        // 데이터
        val dir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).path + "/ValnoNex/")
        // size is captured by the delete button's handler below and is updated there after each
        // deletion, so later checks use the latest measured value.
        var size = 0L
        val sessionDirs = dir.listFiles()
        if (sessionDirs != null) {
            for (sessionDir in sessionDirs) {
                val sessionFiles = sessionDir.listFiles()
                if (sessionFiles != null) {
                    for (file in sessionFiles) {
                        size += file.length()
                    }
                }
            }
        }
        size = (size / 1024) / 1024
        findViewById<TextView>(kr.valnonex.snocure1.AppResources.ViewIds.textView8).text = resources.getString(R.string.dataUsage) + ": " + size + " MB"
        // Capacity is also kept as a string of megabytes. It is shown with " MB" appended and
        // turned into a number only when compared with usage.
        val dataStorage = prefs.dataCapacity
        val textview80 = findViewById<TextView>(kr.valnonex.snocure1.AppResources.ViewIds.textView80)
        textview80.text = dataStorage + " MB"
        val dataCapacityCase = resources.getStringArray(R.array.DataCapacity)
        var index3 = dataCapacityCase.indexOf(dataStorage)

        findViewById<Button>(kr.valnonex.snocure1.AppResources.ViewIds.button80).setOnClickListener {
            index3 = if (index3 > 0) {
                index3 - 1
            } else {
                index3
            }
            findViewById<TextView>(kr.valnonex.snocure1.AppResources.ViewIds.textView80).text = dataCapacityCase[index3] + " MB"
            prefs.dataCapacity = dataCapacityCase[index3]
        }

        findViewById<Button>(kr.valnonex.snocure1.AppResources.ViewIds.button81).setOnClickListener {
            index3 = if (index3 < dataCapacityCase.size - 1) {
                index3 + 1
            } else {
                index3
            }
            findViewById<TextView>(kr.valnonex.snocure1.AppResources.ViewIds.textView80).text = dataCapacityCase[index3] + " MB"
            prefs.dataCapacity = dataCapacityCase[index3]
        }

        // When usage is at or below capacity, the press does nothing and no dialog or toast
        // appears.
        findViewById<Button>(kr.valnonex.snocure1.AppResources.ViewIds.button82).setOnClickListener {
            // Deletion is offered only when usage, as last measured, exceeds the chosen capacity.
            if (size > prefs.dataCapacity.toLong()) {
                val builder = AlertDialog.Builder(this)
                val alertDialog = builder.create()
                alertDialog.setTitle(getString(R.string.dataDelete2))
                alertDialog.setMessage(getString(R.string.dataDelete3))
                alertDialog.setIcon(android.R.drawable.ic_menu_delete)
                alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.yes), object : DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface, which: Int) {
                        // The button is disabled and relabelled before the deletion starts.
                        // refreshDataUsage restores the clickable state and the label when it
                        // finishes.
                        findViewById<Button>(kr.valnonex.snocure1.AppResources.ViewIds.button82).isClickable = false
                        findViewById<Button>(kr.valnonex.snocure1.AppResources.ViewIds.button82).text = getString(R.string.dataDelete1)
                        Toast.makeText(applicationContext, getString(R.string.dataDelete1), Toast.LENGTH_SHORT).show()
                        // Saves the returned megabyte total so the next press compares against the
                        // usage left after deletion.
                        size = refreshDataUsage()
                    }
                })
                alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.no), object : DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface, which: Int) {
                        Toast.makeText(applicationContext, getString(R.string.cancelDelete), Toast.LENGTH_SHORT).show()
                    }
                })
                alertDialog.show()
            }
        }

        // 버튼
        findViewById<Button>(kr.valnonex.snocure1.AppResources.ViewIds.button60).setOnClickListener {
            // Opens HomeActivity on top of this screen without finishing this activity.
            val intent = Intent(this, HomeActivity::class.java)
            startActivity(intent)
        }

        // Opens Stat1Activity in the same way, leaving this activity on the back stack.
        findViewById<Button>(kr.valnonex.snocure1.AppResources.ViewIds.button61).setOnClickListener {
            val intent = Intent(this, Stat1Activity::class.java)
            startActivity(intent)
        }
    }

    /**
     * Closes the Realm instance that onCreate opened.
     */
    override fun onDestroy() {
        super.onDestroy()
        realm.close()
    }

    /**
     * Repeats the font-scale call from onCreate each time the activity starts or returns to the
     * foreground.
     */
    override fun onStart() {
        super.onStart()
        resetFontScale(applicationContext, resources.configuration)
    }
}
