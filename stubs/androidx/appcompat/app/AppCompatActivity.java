package androidx.appcompat.app;

import android.app.Activity;

/**
 * Stand-in for androidx's AppCompatActivity, which Google's Maven repository serves and this
 * machine can't reach: the framework's Activity does all that the app asks of it.
 */
public class AppCompatActivity extends Activity {
}
