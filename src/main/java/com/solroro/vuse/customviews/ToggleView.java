/*
 * Shows one of two children at a time, the primary at index 0 and the toggled one at index 1, and
 * swaps them with alpha fades run by a LayoutTransition. A swap takes two steps: toggleView flips
 * mIsToggled and hides the visible child, then endTransition, when that fade-out ends, shows the
 * child that matches the new state. A click triggers the swap when toggling is enabled. With
 * auto-toggle on, a delayed runnable swaps back once the toggled child has finished fading in. A
 * Callbacks object is told before each swap; it is set directly or looked up from the listener
 * attribute on each layout pass. A hierarchy listener keeps the child count at two or fewer.
 */
package com.solroro.vuse.customviews;

import android.animation.Animator;
import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class ToggleView
    extends FrameLayout
    implements LayoutTransition.TransitionListener
{
    /**
     * Index of the child shown while mIsToggled is false; TOGGLED_VIEW_POS is the one shown while
     * it is true.
     */
    public static final int PRIMARY_VIEW_POS = 0;
    protected static final int DURATION = 250;

    /**
     * Used when the toggledTimeLimit attribute is absent, so the auto toggle-back fires 5000 ms
     * after the toggled child has fully appeared.
     */
    private static final int DEFAULT_TOGGLE_TIME_LIMIT = 5 * 1000;
    protected static final int REQUIRED_VIEW_COUNT = 2;
    public static final int TOGGLED_VIEW_POS = 1;
    private boolean mAutoToggleEnabled;

    private Callbacks mCallback;
    private int       mCallbackViewId;
    /**
     * Flips at the start of a swap, before any fade has run, so endTransition reads it as the
     * target state.
     */
    boolean           mIsToggled;
    boolean           mToggleEnabled;

    private int mToggledTimeLimit;
    /**
     * Holds the last posted toggle-back so it can be removed before a new one is posted, leaving
     * at most one of them pending from this code.
     */
    private Runnable mToggleBack;

    /**
     * isActive receives mIsToggled from before the swap, and isAuto receives the auto-toggle
     * setting, not whether the timer caused the call.
     */
    public interface Callbacks
    {
        public void onToggleStart(boolean isActive, boolean isAuto);
    }

    public ToggleView(final Context context, final AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public ToggleView(final Context context, final AttributeSet attrs, final int defStyle)
    {
        super(context, attrs, defStyle);
        this.init(context, attrs);
    }

    private void init(final Context context, final AttributeSet attrs)
    {
        final TypedArray idAttrs =
                context.obtainStyledAttributes(attrs, new int[]
                    { android.R.attr.id });
        // Without an android:id a generated id is used, so getId() is set before the hierarchy
        // listener compares parent ids against it.
        final int id = idAttrs.getResourceId(0, generateViewId());
        idAttrs.recycle();
        this.setId(id);

        final TypedArray array =
                context.obtainStyledAttributes(attrs, R.styleable.ToggleView);

        // Auto-toggle defaults to off and click toggling defaults to on.
        this.mAutoToggleEnabled =
                array.getBoolean(R.styleable.ToggleView_autoToggle, false);
        this.mToggledTimeLimit =
                array.getInt(R.styleable.ToggleView_toggledTimeLimit, DEFAULT_TOGGLE_TIME_LIMIT);
        this.mToggleEnabled =
                array.getBoolean(R.styleable.ToggleView_toggleModeOn, true);

        // NO_ID means no listener attribute, and onLayout then leaves mCallback as it is.
        this.mCallbackViewId =
                array.getResourceId(R.styleable.ToggleView_listener, View.NO_ID);

        array.recycle();

        this.setOnHierarchyChangeListener(new OnHierarchyChangeListener()
        {
            @Override
            public void onChildViewAdded(final View parent, final View child)
            {
                // Only reacts to children added directly to this view.
                if(parent.getId() == ToggleView.this.getId())
                {
                    switch(ToggleView.this.getChildCount())
                    {
                        case 0:
                            break;

                        case 1:
                            // The first child added is forced visible.
                            ToggleView.this.getChildAt(ToggleView.PRIMARY_VIEW_POS)
                                    .setVisibility(View.VISIBLE);
                            break;

                        case 2:
                            // The second child starts hidden, so only the primary shows until the
                            // first toggle.
                            ToggleView.this.getChildAt(ToggleView.TOGGLED_VIEW_POS)
                                    .setVisibility(View.INVISIBLE);
                            break;

                        default:
                            // Any child beyond the second is removed as soon as it is added.
                            ToggleView.this.removeView(child);
                            break;
                    }
                }
            }

            @Override
            public void onChildViewRemoved(final View parent, final View child)
            {
                if(parent.getId() == ToggleView.this.getId())
                {
                    switch(ToggleView.this.getChildCount())
                    {
                        case 1:
                            // When removal leaves a single child, that child is shown so the view
                            // isn't left blank.
                            ToggleView.this.getChildAt(ToggleView.PRIMARY_VIEW_POS)
                                    .setVisibility(View.VISIBLE);
                            break;

                        default:
                            break;
                    }
                }
            }
        });

        this.setOnClickListener(new OnClickListener()
        {

            @Override
            public void onClick(final View v)
            {
                // toggleView repeats this check, so calling toggleView directly while toggling is
                // disabled also does nothing.
                if(ToggleView.this.mToggleEnabled)
                {
                    ToggleView.this.toggleView();
                }
            }
        });

        // Fades drive the swap; the CHANGE_* animators are cleared so children are not animated
        // when the layout changes.
        final LayoutTransition transition = new LayoutTransition();
        // Registering this view means endTransition runs after each fade and performs the second
        // half of a swap.
        transition.addTransitionListener(this);
        transition.setAnimator(LayoutTransition.DISAPPEARING,
                ObjectAnimator.ofFloat(null, "alpha", 1.0f, 0f));
        transition.setAnimator(LayoutTransition.APPEARING,
                ObjectAnimator.ofFloat(null, "alpha", 0f, 1.0f));

        transition.setAnimator(LayoutTransition.CHANGE_APPEARING, null);
        transition.setAnimator(LayoutTransition.CHANGE_DISAPPEARING, null);
        transition.setAnimator(LayoutTransition.CHANGING, null);

        this.setLayoutTransition(transition);
    }

    @Override
    public void endTransition(final LayoutTransition transition,
                              final ViewGroup container,
                              final View view,
                              final int transitionType)
    {
        // Used only to tell whether the child that appeared is the toggled one.
        final View appearingChild = this.getChildAt(TOGGLED_VIEW_POS);

        switch(transitionType)
        {
            // When the toggled child finishes appearing with auto-toggle on, a toggle back is
            // queued mToggledTimeLimit ms later, in place of one still queued. It does nothing if
            // the view was already toggled back by then.
            case LayoutTransition.APPEARING:
                // Fires only when the toggled child finishes fading in, so a primary fading back
                // in never starts the timer.
                if(appearingChild == view
                   && this.mAutoToggleEnabled)
                {
                    this.removeCallbacks(this.mToggleBack);
                    this.postDelayed(this.mToggleBack = new Runnable()
                    {

                        @Override
                        public void run()
                        {
                            if(ToggleView.this.mIsToggled)
                            {
                                ToggleView.this.toggleView();
                            }
                        }
                    }, this.mToggledTimeLimit);
                }
                break;

            case LayoutTransition.DISAPPEARING:
                // Example: toggling on sets mIsToggled true and hides the primary; when that
                // fade-out ends the toggled child is shown, and its fade-in then reaches the
                // APPEARING case above.
                if(this.mIsToggled)
                {
                    this.getChildAt(TOGGLED_VIEW_POS).setVisibility(View.VISIBLE);
                }
                else
                {
                    this.getChildAt(PRIMARY_VIEW_POS).setVisibility(View.VISIBLE);
                }
                break;

            case LayoutTransition.CHANGE_APPEARING:
            case LayoutTransition.CHANGE_DISAPPEARING:
            case LayoutTransition.CHANGING:
            default:
                break;
        }
    }

    @Override
    public int getBaseline()
    {
        return super.getBaseline();
    }

    public boolean isAutoToggleEnabled()
    {
        return this.mAutoToggleEnabled;
    }

    public boolean isToggleEnabled()
    {
        return this.mToggleEnabled;
    }

    public boolean isToggled()
    {
        return this.mIsToggled;
    }

    @Override
    protected void onLayout(final boolean changed,
                            final int left,
                            final int top,
                            final int right,
                            final int bottom)
    {
        // The FrameLayout positions the children first; the callback lookup below doesn't touch
        // layout.
        super.onLayout(changed, left, top, right, bottom);

        // The lookup runs on every layout and replaces any callback given to setToggleCallbacks
        // whenever the view is found and implements Callbacks. findViewById only searches this
        // view and its descendants.
        if(this.mCallbackViewId != View.NO_ID)
        {
            final View callbackView = this.findViewById(this.mCallbackViewId);
            if(callbackView instanceof Callbacks)
            {
                this.mCallback = (Callbacks)callbackView;
            }
        }
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec)
    {
        // The width from FrameLayout is kept and only the height is replaced.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int desiredHeight = 0;

        // INVISIBLE children are still measured, so the height stays the same whichever child is
        // showing. Example: children 40 px and 60 px tall give a height of 60, regardless of
        // padding or the height spec.
        for(int i = 0; i < this.getChildCount(); i++)
        {
            final View child = this.getChildAt(i);
            if(child.getMeasuredHeight() > desiredHeight)
            {
                desiredHeight = child.getMeasuredHeight();
            }
        }

        this.setMeasuredDimension(this.getMeasuredWidth(), desiredHeight);
    }

    public void setAutoToggleEnabled(final boolean autoToggleEnabled)
    {
        this.mAutoToggleEnabled = autoToggleEnabled;
    }

    public void setInAnimator(final Animator animator)
    {
        // Replaces the default fade-in used when a child becomes visible.
        this.getLayoutTransition().setAnimator(LayoutTransition.APPEARING, animator);
    }

    public void setOutAnimator(final Animator animator)
    {
        // Replaces the default fade-out used when a child is hidden.
        this.getLayoutTransition().setAnimator(LayoutTransition.DISAPPEARING, animator);
    }

    public void setToggleCallbacks(final Callbacks callbacks)
    {
        this.mCallback = callbacks;
    }


    public void setToggleEnabled(final boolean toggleEnabled)
    {
        this.mToggleEnabled = toggleEnabled;
    }

    /**
     * Empty because only the end of each transition matters here.
     */
    @Override
    public void startTransition(final LayoutTransition transition,
                                final ViewGroup container,
                                final View view,
                                final int transitionType)
    {

    }

    public void toggleView()
    {
        // A swap needs toggling enabled, at least two children and no fade still running, so
        // clicks during a fade are dropped instead of queued.
        if(this.mToggleEnabled
                && this.getChildCount() >= REQUIRED_VIEW_COUNT
                && !this.getLayoutTransition().isRunning())
        {
            if(this.mCallback != null)
            {
                // The callback sees the state from before the swap.
                this.mCallback.onToggleStart(this.mIsToggled, this.mAutoToggleEnabled);
            }

            if(this.mIsToggled)
            {
                this.mIsToggled = false;
                // Only the current child is hidden here; the other one is made visible in
                // endTransition when this fade-out ends.
                this.getChildAt(ToggleView.TOGGLED_VIEW_POS)
                        .setVisibility(View.INVISIBLE);
            }
            else
            {
                this.mIsToggled = true;
                this.getChildAt(ToggleView.PRIMARY_VIEW_POS)
                        .setVisibility(View.INVISIBLE);
            }
        }
    }
}
