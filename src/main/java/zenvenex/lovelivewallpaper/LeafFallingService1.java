/*
 * Overrides only the two bitmap sources, so the engine, preferences and timing stay shared. Its
 * one-element array makes the engine move just one photo.
 */
package zenvenex.lovelivewallpaper;

import android.graphics.Bitmap;

/**
 * The single-photo live wallpaper: LeafFallingService's engine on the background and framed
 * photo chosen in SinglePhotoanimation.
 */
public class LeafFallingService1 extends LeafFallingService
{
    @Override
    Bitmap background()
    {
        return SinglePhotoanimation.selectedBitmap;
    }

    @Override
    Bitmap[] framedPhotos()
    {
        return new Bitmap[] { AnimatedView123.currentFrame };
    }
}
