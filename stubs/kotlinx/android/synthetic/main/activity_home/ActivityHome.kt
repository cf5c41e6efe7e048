// Stand-in for Kotlin Android Extensions' synthetic properties of layout activity_home (a Gradle-only
// compiler plugin): the views that HomeActivity reaches by their ids.
package kotlinx.android.synthetic.main.activity_home

import android.app.Activity
import android.widget.Button
import android.widget.TextView
import kr.valnonex.snocure1.R

/**
 * Each read calls findViewById anew, and a missing view throws NullPointerException at once,
 * unlike the plugin's properties, which cache views per activity and yield null.
 */
val Activity.button51: Button get() = findViewById(R.id.button51)!!
val Activity.button_info: Button get() = findViewById(R.id.button_info)!!
val Activity.button_kakao: Button get() = findViewById(R.id.button_kakao)!!
val Activity.textView0: TextView get() = findViewById(R.id.textView0)!!
val Activity.textView1: TextView get() = findViewById(R.id.textView1)!!
val Activity.textView2: TextView get() = findViewById(R.id.textView2)!!
val Activity.textView3: TextView get() = findViewById(R.id.textView3)!!
val Activity.textView4: TextView get() = findViewById(R.id.textView4)!!
val Activity.textView5: TextView get() = findViewById(R.id.textView5)!!
val Activity.textView6: TextView get() = findViewById(R.id.textView6)!!
val Activity.textView7: TextView get() = findViewById(R.id.textView7)!!
val Activity.textView8: TextView get() = findViewById(R.id.textView8)!!
val Activity.textView9: TextView get() = findViewById(R.id.textView9)!!
val Activity.textView10: TextView get() = findViewById(R.id.textView10)!!
val Activity.textView11: TextView get() = findViewById(R.id.textView11)!!
val Activity.textView20: TextView get() = findViewById(R.id.textView20)!!
val Activity.textView21: TextView get() = findViewById(R.id.textView21)!!
val Activity.textView50: TextView get() = findViewById(R.id.textView50)!!
val Activity.textView51: TextView get() = findViewById(R.id.textView51)!!
val Activity.textView52: TextView get() = findViewById(R.id.textView52)!!
val Activity.textView521: TextView get() = findViewById(R.id.textView521)!!
