package zenvenex.lovelivewallpaper;

import android.service.wallpaper.WallpaperService;

public class LeafFallingService extends WallpaperService {
    public static int screenWidth;
    public static int screenHeight;

    @Override
    public Engine onCreateEngine() {
        return new Engine();
    }
}
