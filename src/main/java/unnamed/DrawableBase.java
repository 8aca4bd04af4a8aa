package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/**
 * Plain drawable that keeps its alpha and color filter and draws nothing of its own.
 */
public class DrawableBase extends Drawable {
    /**
     * 255 is fully opaque.
     */
    public int alpha = 255;
    public ColorFilter colorFilter;

    /**
     * Empty: alpha and colorFilter are stored but never applied here.
     */
    @Override
    public void draw(Canvas canvas) {
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    @Override
    public int getAlpha() {
        return alpha;
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        this.colorFilter = colorFilter;
    }

    @Override
    public int getOpacity() {
        // Always translucent, whatever the alpha, so it is never treated as opaque.
        return PixelFormat.TRANSLUCENT;
    }
}
