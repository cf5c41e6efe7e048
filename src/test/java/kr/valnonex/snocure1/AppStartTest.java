package kr.valnonex.snocure1;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import kr.valnonex.snocure1.activities.HomeActivity;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void homeOpensWithStoredSettings() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("20 min", ((TextView) home.findViewById(R.id.textView4)).getText().toString());
    }
}
