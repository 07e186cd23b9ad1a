/*
 * Paints soft shadows as gradients of one color at alpha 68, 20 and 0: a radial gradient around or
 * inside a circular arc wedge, and a vertical linear gradient over a rectangle. The color and stop
 * arrays are static and rewritten on every draw, so all instances share them and draws must not
 * run on several threads at once. Both draw methods change the passed RectF in place and apply
 * drawCtx between save and restore.
 */
package ui.shadow;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;

public class ShadowPainter {

    private static final int[] radialColors = new int[4];
    private static final float[] radialStops = { 0.0F, 0.0F, .5F, 1.0F };

    private static final int[] linearColors = new int[3];
    private static final float[] linearStops = { 0.0F, 0.5F, 1.0F };


    private final Path arcPath = new Path();
    private Paint clearPaint = new Paint();

    private final Paint radialPaint;
    private final Paint linearPaint;

    private final Paint shadowPaint = new Paint();

    public ShadowPainter() {
        this(Color.BLACK);
    }

    public ShadowPainter(int shadowColor) {

        // setShadowColor only touches shadowPaint, which its field initializer already created, so
        // it can run before the other paints exist.
        setShadowColor(shadowColor);

        clearPaint.setColor(Color.TRANSPARENT);

        radialPaint = new Paint(Paint.DITHER_FLAG);

        radialPaint.setStyle(Paint.Style.FILL);
        linearPaint = new Paint(radialPaint);
    }

    private int outerColor;
    private int midColor;
    private int innerColor;

    public void drawArcShadow(Canvas canvas, Matrix drawCtx, RectF arcRect, int shadowLength, float startAngle, float sweepAngle) {

        // a negative sweep draws the shadow inside the arc instead of around it
        boolean flip = (sweepAngle < 0.0F);

        Path arcPath = this.arcPath;
        if(flip) {

            // Inside mode keeps the rect and reverses the colors, so alpha 68 lies on the arc edge
            // and fades to 0 at shadowLength inward.
            final int[] radialColors = ShadowPainter.radialColors;

            radialColors[0] = Color.TRANSPARENT;
            radialColors[1] = innerColor;
            radialColors[2] = midColor;
            radialColors[3] = outerColor;
        }
        else {

            arcPath.rewind();
            arcPath.moveTo(arcRect.centerX(), arcRect.centerY());
            arcPath.arcTo(arcRect, startAngle, sweepAngle);
            arcPath.close();

            arcRect.inset(-shadowLength, -shadowLength);

            final int[] radialColors = ShadowPainter.radialColors;
            radialColors[0] = Color.TRANSPARENT;
            radialColors[1] = outerColor;
            radialColors[2] = midColor;
            radialColors[3] = innerColor;
        }

        float radius = arcRect.width() / 2.0F;
        if(radius <= 0.0F) {
            return;
        }

        // Outside mode inflated the rect, so stop1 lands on the original edge. For example, width
        // 200 with shadowLength 20 gives radius 120, stop1 ≈ 0.833 and stop2 ≈ 0.917, which puts
        // alpha 68, 20 and 0 at 100, 110 and 120 from the center.
        float stop1 = 1.0F - shadowLength / radius;
        float stop2 = stop1 + (1.0F - stop1) / 2.0F;

        final float[] stops = radialStops;
        stops[1] = stop1;
        stops[2] = stop2;

        radialPaint.setShader(new RadialGradient(arcRect.centerX(), arcRect.centerY(), radius, radialColors, stops, Shader.TileMode.CLAMP));

        canvas.save();
        canvas.concat(drawCtx);

        // Clipping out the wedge leaves only the ring beyond the original arc to paint.
        if(!flip) {
            canvas.clipPath(arcPath, Region.Op.DIFFERENCE);
            canvas.drawPath(arcPath, clearPaint);
        }

        canvas.drawArc(arcRect, startAngle, sweepAngle, true, radialPaint);

        canvas.restore();
    }

    public void drawRectShadow(Canvas canvas, Matrix drawCtx, RectF rect, int shadowLength) {

        // The top moves up by shadowLength while the bottom stays. For example, 100 to 110 with
        // length 10 becomes 90 to 110, and the gradient runs from alpha 0 at the top to 68 at the
        // bottom.
        rect.bottom += shadowLength;
        rect.offset(0, -shadowLength);

        final int[] linearColors = ShadowPainter.linearColors;

        linearColors[0] = innerColor;
        linearColors[1] = midColor;
        linearColors[2] = outerColor;

        linearPaint.setShader(new LinearGradient(rect.left, rect.top, rect.left, rect.bottom, linearColors, linearStops, Shader.TileMode.CLAMP));

        canvas.save();
        canvas.concat(drawCtx);
        canvas.drawRect(rect, linearPaint);
        canvas.restore();
    }

    public Paint getShadowPaint()  { return shadowPaint;  }

    public void setShadowColor(int shadowColor) {
        outerColor = androidx.core.graphics.ColorUtils.setAlphaComponent(shadowColor, 68);
        midColor = androidx.core.graphics.ColorUtils.setAlphaComponent(shadowColor, 20);
        innerColor = androidx.core.graphics.ColorUtils.setAlphaComponent(shadowColor, 0);
        shadowPaint.setColor(outerColor);
    }
}
