package unnamed;

import android.app.Activity;

/**
 * The app's base activity: a plain Activity, the base that MainActivity extends too.
 */
public class BaseActivity extends Activity {
}
