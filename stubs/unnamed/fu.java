// Stand-in for the support library's activity base (shrunk name fu): a plain Activity.
package unnamed;

import android.app.Activity;

public class fu extends Activity {
}
