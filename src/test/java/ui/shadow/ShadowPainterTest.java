/*
 * Checks how ShadowPainter changes the rect it is given and what it paints on a 120 by 120 bitmap;
 * NATIVE graphics mode makes the canvas really rasterize, which the pixel scan needs.
 */
package ui.shadow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.RectF;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Covers ShadowPainter's rect changes, arc drawing and shadow colour alpha. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShadowPainterTest {

    private final ShadowPainter painter = new ShadowPainter();
    private final Bitmap bitmap = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888);
    private final Canvas canvas = new Canvas(bitmap);

    @Test
    public void arcShadowDrawsAndGrowsRectOnlyForNonNegativeSweep() {
        Matrix ctx = new Matrix();
        ctx.setTranslate(15, 15);
        RectF rect = new RectF(0, 0, 80, 80);
        // Sweep 90 grows the rect by the size 10 on every side, so 0..80 becomes -10..90.
        painter.drawArcShadow(canvas, ctx, rect, 10, 0, 90);
        assertEquals(new RectF(-10, -10, 90, 90), rect);
        boolean drawn = false;
        // Passes if any pixel has nonzero alpha; the translate of 15 maps the rect to 5..105,
        // inside the bitmap.
        for (int y = 0; y < 120; y++)
            for (int x = 0; x < 120; x++)
                drawn |= Color.alpha(bitmap.getPixel(x, y)) != 0;
        assertTrue(drawn);

        // A negative sweep leaves the rect alone; growing it again would give -20..100.
        painter.drawArcShadow(canvas, ctx, rect, 10, 0, -90);
        assertEquals(new RectF(-10, -10, 90, 90), rect);
    }

    @Test
    public void rectShadowMovesOnlyTheTopUp() {
        RectF rect = new RectF(0, 100, 50, 200);
        // Only the top moves up, by the size 20 (from 100 to 80).
        painter.drawRectShadow(canvas, new Matrix(), rect, 20);
        assertEquals(new RectF(0, 80, 50, 200), rect);
    }

    @Test
    public void shadowPaintTakesColourWithAlpha68() {
        painter.setShadowColor(Color.RED);
        // Red keeps its colour channels, but its alpha becomes 68.
        assertEquals(Color.argb(68, 255, 0, 0), painter.getShadowPaint().getColor());
    }
}
