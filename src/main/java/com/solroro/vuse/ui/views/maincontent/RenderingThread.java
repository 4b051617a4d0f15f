/*
 * Draws the locator rings on a TextureView from a background thread. run draws the resting rings,
 * but when animate is set it first plays renderAnimation. In that animation the rings shrink into
 * a blue disc, a blue glow and rings pulse outward and inward four times, and the rings then grow
 * back. The pulse cycle repeats while loop is set and finish has not been called. Each frame locks
 * the canvas, clears it, draws with LocatorView's shared paints and geometry, posts it and sleeps
 * 15 ms. finish ends looping after the current cycle, while stopRendering interrupts the thread
 * and cuts every phase short.
 */
package com.solroro.vuse.ui.views.maincontent;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.view.TextureView;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import timber.log.Timber;

class RenderingThread extends Thread {

    /**
     * When false, run skips renderAnimation and only draws the resting rings.
     */
    private final boolean mAnimate;

    /**
     * When true, the four-pulse cycle repeats until finish or an interrupt.
     */
    private final boolean mLoop;

    final LocatorView locatorView;

    private final TextureView mSurface;

    /**
     * Volatile because finish writes it from the UI thread while renderAnimation reads it here.
     */
    private volatile boolean mTerminate = false;

    /**
     * Volatile because isPulsing reads it from the UI thread.
     */
    private volatile boolean isRunning = false;

    /**
     * AccelerateInterpolator(f) maps t to t^(2f) and DecelerateInterpolator(f) maps t to
     * 1-(1-t)^(2f). So at t = 0.5 these give about 0.19 and 0.875.
     */
    private AccelerateInterpolator accelInterpol = new AccelerateInterpolator(1.2f);
    private DecelerateInterpolator decelInterpol = new DecelerateInterpolator(1.5f);

    RenderingThread(LocatorView parentView, TextureView surface) {
        this(parentView, surface, false, false);
    }

    RenderingThread(LocatorView parentView, TextureView surface, boolean animate, boolean loop) {
        locatorView = parentView;
        mSurface = surface;
        mAnimate = animate;
        mLoop = loop;
    }

    /**
     * Shrinks each ring to radius zero while its colour shifts toward blue (blue rises to 255 ×
     * interpol; red and green are zero in these colours). The centre disc fades in to opaque blue.
     * At 175 of 350 ms, interpol ≈ 0.19, so a 248 px ring is drawn at about 201 px.
     */
    private void contract(long time, float duration, Canvas canvas) {
        float interpol = accelInterpol.getInterpolation(time / duration);
        int c = 0;
        for (int i = 0; i < 4; i++) {
            c = LocatorView.CIRCLE_COLORS_NORMAL[i];
            int r = (int) (Color.red(c) * (1 - interpol));
            int g = (int) (Color.green(c) * (1 - interpol));
            locatorView.mPaintPlain.setColor(Color.argb(Color.alpha(c), r, g, (int) (255 * interpol)));
            // The outermost ring is stroked 4 px wide and the others 1 px.
            if (i == 3) locatorView.mPaintPlain.setStrokeWidth(4);
            else locatorView.mPaintPlain.setStrokeWidth(1);
            canvas.drawCircle(locatorView.mCenterX, locatorView.mCenterY, locatorView.mRadius[i] * (1 - interpol),
                    locatorView.mPaintPlain);
        }
        // Clears any gradient left by the pulse phases so the disc is drawn in a flat colour.
        locatorView.mPaintGradient.setShader(null);
        locatorView.mPaintGradient.setColor(Color.rgb(0, 122, 255));
        locatorView.mPaintGradient.setAlpha((int) (0xFF * interpol));
        // The disc radius is half the button height, using integer division.
        canvas.drawCircle(locatorView.mCenterX, locatorView.mCenterY, locatorView.mLocatorBtn.getHeight() / 2,
                locatorView.mPaintGradient);
    }

    /**
     * Clears the whole texture and strokes the four rings at full radius in their resting colours.
     */
    private void drawStaticLines() {
        final Canvas canvas = mSurface.lockCanvas(null);
        if (canvas != null) {
            canvas.drawColor(0, PorterDuff.Mode.CLEAR);
            for (int i = 0; i < 4; i++) {
                locatorView.mPaintPlain.setColor(LocatorView.CIRCLE_COLORS_NORMAL[i]);
                if (i == 3)
                    locatorView.mPaintPlain.setStrokeWidth(4);
                else
                    locatorView.mPaintPlain.setStrokeWidth(1);
                locatorView.mPaintPlain.setStyle(Paint.Style.STROKE);
                canvas.drawCircle(locatorView.mCenterX, locatorView.mCenterY, locatorView.mRadius[i],
                        locatorView.mPaintPlain);
            }
        }
        mSurface.unlockCanvasAndPost(canvas);
    }

    /**
     * Grows each ring linearly from zero to its full radius. Drawing is skipped once the thread is
     * interrupted or the view is detached.
     */
    private void expand(long time, float duration, Canvas canvas) {
        float interpol = time / duration;
        for (int i = 0; i < 4; i++) {
            locatorView.mPaintPlain.setColor(LocatorView.CIRCLE_COLORS_NORMAL[i]);
            if (i == 3) locatorView.mPaintPlain.setStrokeWidth(4);
            else locatorView.mPaintPlain.setStrokeWidth(1);
            if (!isInterrupted() && locatorView.isAttachedToWindow()) {
                canvas.drawCircle(locatorView.mCenterX, locatorView.mCenterY, locatorView.mRadius[i] * interpol,
                        locatorView.mPaintPlain);
            }
        }
    }

    /**
     * Posts the frame, then sleeps 15 ms between frames. Catching InterruptedException clears the
     * interrupt flag, so interrupt() sets it again for the loops' isInterrupted checks.
     */
    private void postCanvasUpdate(Canvas canvas) {
        locatorView.mTextureView.unlockCanvasAndPost(canvas);

        try {
            Thread.sleep(15);
        } catch (InterruptedException ie) {
            interrupt();
        }
    }

    /**
     * The glow radius shrinks from mRadius[2] on the accelerating curve but never goes below
     * mRadius[0]. Each pulse ring sits at mPulseRadius[i] plus half the button height × (1 -
     * interpol), floored at half the height. For example, with a 120 px button and interpol 0.19,
     * ring 0 is 29.8 + 60 × 0.81 ≈ 78.4 px.
     */
    private void pulseInward(long time, float duration, Canvas canvas) {
        float interpol = accelInterpol.getInterpolation(time / duration);
        float radius = locatorView.mRadius[2] * (1 - interpol);
        if (radius < locatorView.mRadius[0])
            radius = locatorView.mRadius[0];
        // A new gradient is built each frame because its radius changes; it fades from opaque to
        // transparent blue at the edge.
        locatorView.mPaintGradient.setShader(new RadialGradient(locatorView.mCenterX, locatorView.mCenterY, radius,
                Color.rgb(0, 122, 255), (Color.argb(0, 0, 122, 255)), Shader.TileMode.CLAMP));
        locatorView.mPaintGradient.setDither(true);
        locatorView.mPaintGradient.setColor(Color.rgb(0, 122, 255));
        if (!isInterrupted() && locatorView.isAttachedToWindow()) {
            canvas.drawCircle(locatorView.mCenterX, locatorView.mCenterY, radius, locatorView.mPaintGradient);
        }
        for (int i = 0; i < 4; i++) {
            locatorView.mPaintPlain.setColor(Color.rgb(0, 122, 255));
            locatorView.mPaintPlain.setStrokeWidth(2);
            radius = locatorView.mPulseRadius[i] + locatorView.mLocatorBtn.getHeight() / 2 * (1 - interpol);
            if (radius <= locatorView.mLocatorBtn.getHeight() / 2)
                radius = locatorView.mLocatorBtn.getHeight() / 2;
            if (!isInterrupted() && locatorView.isAttachedToWindow()) {
                canvas.drawCircle(locatorView.mCenterX, locatorView.mCenterY, radius,
                        locatorView.mPaintPlain);
            }
        }

    }

    /**
     * Mirrors pulseInward on the decelerating curve: the glow grows from mRadius[0] toward
     * mRadius[2], and the rings move outward. At t = 0.5, interpol = 0.875.
     */
    private void pulseOutward(long time, float duration, Canvas canvas) {
        float interpol = decelInterpol.getInterpolation(time / duration);
        float radius = locatorView.mRadius[2] * interpol;
        if (radius < locatorView.mRadius[0])
            radius = locatorView.mRadius[0];
        locatorView.mPaintGradient.setShader(new RadialGradient(locatorView.mCenterX, locatorView.mCenterY, radius,
                Color.rgb(0, 122, 255), (Color.argb(0, 0, 122, 255)), Shader.TileMode.CLAMP));
        locatorView.mPaintGradient.setDither(true);
        locatorView.mPaintGradient.setColor(Color.rgb(0, 122, 255));
        if (!isInterrupted() && locatorView.isAttachedToWindow()) {
            canvas.drawCircle(locatorView.mCenterX, locatorView.mCenterY, radius, locatorView.mPaintGradient);
        }
        for (int i = 0; i < 4; i++) {
            locatorView.mPaintPlain.setColor(Color.rgb(0, 122, 255));
            locatorView.mPaintPlain.setStrokeWidth(2);
            radius = locatorView.mPulseRadius[i] + locatorView.mLocatorBtn.getHeight() / 2 * interpol;
            if (radius <= locatorView.mLocatorBtn.getHeight() / 2)
                radius = locatorView.mLocatorBtn.getHeight() / 2;
            if (!isInterrupted() && locatorView.isAttachedToWindow()) {
                canvas.drawCircle(locatorView.mCenterX, locatorView.mCenterY, radius, locatorView.mPaintPlain);
            }
        }

    }

    // Contracts the circles, pulses four times (repeating while looping), then expands them again.
    private void renderAnimation() {
        Canvas canvas = null;
        // Each phase lasts 350 ms, and the expand phase reuses contractDuration.
        final long contractDuration = 350L;
        final long pulseDuration = 350L;
        long animStartTime = System.currentTimeMillis();
        long currentTime = animStartTime;
        // Progress comes from the wall clock, so a slow frame makes the animation skip ahead
        // rather than run longer.
        while (currentTime - animStartTime < contractDuration && !isInterrupted()) {
            canvas = mSurface.lockCanvas();
            if (canvas != null) {
                canvas.drawColor(0, PorterDuff.Mode.CLEAR);
                contract(currentTime - animStartTime, contractDuration, canvas);
            }
            postCanvasUpdate(canvas);
            currentTime = System.currentTimeMillis();
        }
        // The do-while ensures at least one four-pulse cycle even when not looping; one cycle
        // takes about 2.8 s.
        do {
            for (int i = 0; i < 4; i++) {
                // An interrupt returns immediately and skips the expand phase; run then also skips
                // the static redraw.
                if (isInterrupted()) return;
                // The clock restarts for each half-pulse, so every outward and inward sweep gets
                // its full 350 ms.
                currentTime = animStartTime = System.currentTimeMillis();
                while (currentTime - animStartTime < pulseDuration && !isInterrupted()) {
                    canvas = mSurface.lockCanvas();
                    if (canvas != null) {
                        canvas.drawColor(0, PorterDuff.Mode.CLEAR);
                        pulseOutward(currentTime - animStartTime, pulseDuration, canvas);
                    }
                    postCanvasUpdate(canvas);
                    currentTime = System.currentTimeMillis();
                }
                currentTime = animStartTime = System.currentTimeMillis();
                while (currentTime - animStartTime < pulseDuration && !isInterrupted()) {
                    canvas = mSurface.lockCanvas();
                    if (canvas != null) {
                        canvas.drawColor(0, PorterDuff.Mode.CLEAR);
                        pulseInward(currentTime - animStartTime, pulseDuration, canvas);
                    }
                    postCanvasUpdate(canvas);
                    currentTime = System.currentTimeMillis();
                }
            }
        } while (mLoop && !mTerminate && !isInterrupted());
        // After the pulses, the rings grow back from the centre to their resting radii.
        currentTime = animStartTime = System.currentTimeMillis();
        while (currentTime - animStartTime < contractDuration && !isInterrupted()) {
            canvas = mSurface.lockCanvas();
            if (canvas != null) {
                canvas.drawColor(0, PorterDuff.Mode.CLEAR);
                expand(currentTime - animStartTime, contractDuration, canvas);
            }
            postCanvasUpdate(canvas);
            currentTime = System.currentTimeMillis();
        }
    }

    /**
     * Does not interrupt the thread, so the remaining frames of the current cycle and the expand
     * phase still play.
     */
    public void finish() {
        mTerminate = true;
    }

    public boolean isRunning() {
        return isRunning;
    }

    @Override
    public void run() {
        // Set only once run begins, so isRunning stays false for a short time after start()
        // returns.
        isRunning = true;
        try {
            if (mAnimate) {
                renderAnimation();
            }
            if (!isInterrupted())
                drawStaticLines();
        } catch (Throwable e) {
            Timber.tag(LocatorView.TAG).e(" " + e.getMessage(), e);
        }
        isRunning = false;
    }

    /**
     * interrupt() stops each loop at its next isInterrupted check and wakes a sleeping
     * postCanvasUpdate. isRunning is cleared at once, so isPulsing reports false before the thread
     * actually ends.
     */
    public void stopRendering() {
        interrupt();
        isRunning = false;
    }
}
