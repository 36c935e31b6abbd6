/*
 * Checks MainActivity's launcher tiles by clicking each one and reading the activity Robolectric
 * recorded as started. The two photo tiles open their editor activities by class name. The
 * fireworks tile asks the system live wallpaper picker to preview Love_Fireworks_Service, passing
 * the service's component in the picker's extra.
 */
package zenvenex.lovelivewallpaper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private Intent tap(MainActivity activity, int tile) {
        activity.findViewById(tile).performClick();
        // getNextStartedActivity takes the oldest recorded start off the queue, so each tap has to
        // be read right after its click or a later tap would return an earlier intent.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void eachTileOpensItsScreen() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertEquals(SinglePhotoanimation.class.getName(),
                tap(activity, R.id.iv_SinglePhoto).getComponent().getClassName());
        assertEquals(Photoanimation.class.getName(),
                tap(activity, R.id.iv_DoublePhoto).getComponent().getClassName());

        Intent fireworks = tap(activity, R.id.iv_LoveFires);
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, fireworks.getAction());
        ComponentName service = fireworks.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT);
        assertEquals(new ComponentName(activity, Love_Fireworks_Service.class), service);
    }
}
