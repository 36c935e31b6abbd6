package zenvenex.lovelivewallpaper;

import android.service.wallpaper.WallpaperService;

public class LeafFallingService1 extends WallpaperService {
    @Override
    public Engine onCreateEngine() {
        return new Engine();
    }
}
