/*
 * Shows the locator screen: a frame holding the locator button, text, sound button and progress
 * bar, with a TextureView behind them on which a RenderingThread draws concentric rings and pulse
 * animations. onFinishInflate binds the views, installs the button listeners, prepares the paints
 * and radii, inserts the TextureView and registers with the presenter. onLayout recomputes the
 * ring centre from the button's position. A tap starts a single pulse thread and a long press
 * starts a looping one, which a release ends through finishPulse. The thread reads this view's
 * paints, radii and centre directly, so those fields are shared between the UI thread and the
 * renderer.
 */
package com.solroro.vuse.ui.views.maincontent;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.SurfaceTexture;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.MotionEventCompat;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solroro.vuse.R;
import com.solroro.vuse.ui.screens.maincontent.Locator;
import com.solroro.vuse.ui.util.BackgroundFactory;
import com.solroro.vuse.ui.util.CenteredRadialGradient;

import javax.inject.Inject;

import mortar.Mortar;

import timber.log.Timber;

public class LocatorView extends FrameLayout {

    /**
     * Ring colours, innermost first, indexed in step with mRadius: black at alpha 25%, 20%, 15%
     * and 10%. For example, Math.round(0.25f * 255) gives alpha 64.
     */
    static final int[] CIRCLE_COLORS_NORMAL =
            {Color.argb(Math.round(0.25f * 255), 0, 0, 0),
                    Color.argb(Math.round(0.20f * 255), 0, 0, 0),
                    Color.argb(Math.round(0.15f * 255), 0, 0, 0),
                    Color.argb(Math.round(0.10f * 255), 0, 0, 0)};
    /**
     * Log tag, also used by RenderingThread.
     */
    static final String TAG = LocatorView.class.getSimpleName();

    /**
     * Filled by LocatorView$$ViewInjector in onFinishInflate and null before that; the same holds
     * for the widget fields below.
     */
    ImageButton mLocatorBtn;

    View mLocatorBtnFrame;

    TextView mTitle;

    TextView mInstructions;

    ImageButton mSoundButton;

    ProgressBar mProgressBar;

    /**
     * Filled by Mortar.inject in the constructor, so it is already set when onFinishInflate calls
     * takeView.
     */
    @Inject
    Locator.Presenter mPresenter;

    /**
     * Holds the thread started most recently by onWindowFocusChanged or startPulse; the thread
     * started from onSurfaceTextureAvailable is not kept here.
     */
    RenderingThread mAnimThread;

    TextureView mTextureView;
    /**
     * Both paints are also reconfigured by RenderingThread on its own thread for every frame.
     */
    Paint mPaintGradient;
    Paint mPaintPlain;
    /**
     * Ring centre in this view's coordinates, refreshed on every layout.
     */
    int mCenterX;
    int mCenterY;
    /**
     * Ring radii in pixels, index 0 innermost, computed in onFinishInflate.
     */
    float[] mRadius = new float[4];
    /**
     * Base radii of the four pulse rings, each a fixed fraction of the matching mRadius entry.
     */
    float[] mPulseRadius = new float[4];

    public LocatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Mortar.inject(context, this);

        setBackground(BackgroundFactory.create(
                ContextCompat.getColor(getContext(), R.color.white),
                new CenteredRadialGradient(Color.WHITE, Color.TRANSPARENT)
        ));
    }

    /**
     * Installs three listeners on the locator button. A tap starts a single pulse, and a long
     * press starts a looping pulse. A release or cancel during a pulse tells the presenter and
     * ends the loop.
     */
    private void addTouchListeners() {
        mLocatorBtn.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (MotionEventCompat.getActionMasked(event)) {
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        if (isPulsing()) {
                            mPresenter.onIdentifyCancel();
                            finishPulse();
                        }
                        break;
                }
                // Returning false leaves the event unconsumed, so the button's own click and
                // long-click detection still run.
                return false;
            }
        });

        mLocatorBtn.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                Timber.tag(TAG).d("onLongClick");
                // Presses while a pulse is running are ignored, so only one pulse thread is
                // started at a time.
                if (!isPulsing()) {
                    mPresenter.onIdentifyLongPress();
                    startPulse(true, true);
                }
                // Returning true consumes the long press, so onClick does not also fire when the
                // finger lifts.
                return true;
            }
        });

        mLocatorBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Timber.tag(TAG).d("onClick");
                if (!isPulsing()) {
                    mPresenter.onIdentifyPress();
                    startPulse(true, false);
                }
            }
        });
    }

    /**
     * Only sets the thread's terminate flag: the current four-pulse cycle completes and the rings
     * grow back before the thread ends.
     */
    public void finishPulse() {
        if (mAnimThread != null) {
            mAnimThread.finish();
        }
    }

    public void hideSoundButton(boolean hide) {
        if (hide) {
            mSoundButton.setVisibility(View.GONE);
        } else {
            mSoundButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * False when no thread has been started or the last one has finished.
     */
    public boolean isPulsing() {
        return mAnimThread != null ? mAnimThread.isRunning() : false;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregisters from the presenter before the view leaves the window, the counterpart of
        // takeView in onFinishInflate.
        mPresenter.dropView(this);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Must come first: the listeners, onLayout and the presenter all use the bound widget
        // fields.
        ButterKnife.inject(this);

        addTouchListeners();

        mPaintGradient = new Paint();
        mPaintPlain = new Paint();

        mPaintPlain.setAntiAlias(true);
        mPaintGradient.setAntiAlias(true);
        mPaintGradient.setStyle(Paint.Style.FILL_AND_STROKE);

        // Renders this view into a hardware layer.
        setLayerType(TextureView.LAYER_TYPE_HARDWARE, null);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Converts the ring sizes from dp to pixels; at density 2.0, 124 dp becomes 248 px.
        mRadius[0] = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 124.f, dm);
        mRadius[1] = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 166.f, dm);
        mRadius[2] = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 255.f, dm);
        mRadius[3] = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 310.f, dm);

        // At density 2.0 the innermost pulse ring starts at 248 × 0.12 ≈ 29.8 px.
        mPulseRadius[0] = mRadius[0] * 0.12f;
        mPulseRadius[1] = mRadius[1] * 0.15f;
        mPulseRadius[2] = mRadius[2] * 0.15f;
        mPulseRadius[3] = mRadius[3] * 0.18f;

        // ViewGroups skip their own drawing by default; clearing that flag makes this view draw
        // itself.
        setWillNotDraw(false);

        mTextureView = new TextureView(getContext());
        mTextureView.setOpaque(false);
        mTextureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
                (new RenderingThread(LocatorView.this, mTextureView)).start();
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {

            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
                if (mAnimThread != null) {
                    mAnimThread.stopRendering();
                }
                // Returning true lets the TextureView release the SurfaceTexture itself.
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {

            }
        });
        // Index 0 places the texture beneath every inflated child, so the rings appear behind the
        // button and text.
        addView(mTextureView, 0);
        // Called last, so the presenter receives a fully prepared view.
        mPresenter.takeView(this);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        int locatorBtnTop = mLocatorBtn.getTop();
        int locatorBtnLeft = mLocatorBtn.getLeft();
        int locatorBtnSize = mLocatorBtn.getHeight();
        mCenterX = locatorBtnLeft + mLocatorBtn.getWidth() / 2;
        // The button's top is relative to mLocatorBtnFrame, so the frame's top is added. For
        // example, a frame top of 400, a button top of 20 and a height of 120 give mCenterY = 480.
        mCenterY = locatorBtnTop + mLocatorBtnFrame.getTop() + locatorBtnSize / 2;
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        if (hasWindowFocus) {
            // Each focus gain replaces mAnimThread with a new static-draw thread that redraws the
            // resting rings.
            mAnimThread = new RenderingThread(this, mTextureView);
            mAnimThread.start();
        } else if (mAnimThread != null && mAnimThread.isRunning()) {
            // Interrupts the thread so that its loops stop at their next check.
            mAnimThread.stopRendering();
        }
        super.onWindowFocusChanged(hasWindowFocus);
    }

    public void setButtonState(Boolean enabled) {
        mLocatorBtn.setEnabled(enabled);
    }

    public void setSoundButtonEnabled(Boolean enabled) {
        mSoundButton.setEnabled(enabled);
    }

    public void setSoundButtonState(Boolean pressed) {
        if (pressed) {
            mSoundButton.setBackgroundResource(R.drawable.make_sound_pressed);
        } else {
            mSoundButton.setBackgroundResource(R.drawable.make_sound_normal);
        }
    }

    public void setTextState(Boolean active) {
        if (active) {
            mTitle.setTextColor(Color.BLACK);
            mInstructions.setTextColor(Color.BLACK);
        } else {
            // Light grey text marks the inactive state.
            mTitle.setTextColor(Color.rgb(183, 183, 183));
            mInstructions.setTextColor(Color.rgb(183, 183, 183));
        }
    }

    public void showProgressBar(boolean show) {
        if (show) {
            mProgressBar.setVisibility(View.VISIBLE);
        } else {
            mProgressBar.setVisibility(View.GONE);
        }
    }

    public void soundButtonPressed() {
        mPresenter.onSoundPressed();
    }

    public void startPulse(boolean animate, boolean loop) {
        // Overwrites mAnimThread; the press handlers call this only when isPulsing() is false.
        mAnimThread = new RenderingThread(this, mTextureView, animate, loop);
        mAnimThread.start();
    }
}
