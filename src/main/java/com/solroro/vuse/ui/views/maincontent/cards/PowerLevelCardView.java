/*
 * Shows the device's power boost level as a card that collapses to the one selected level and
 * expands to let the user pick low, medium or high. The presenter pushes state in through
 * setPowerBoostLevel, showExpandedView, showLoading and endLoading, while taps on the level labels
 * go back out through onUserSelectedPowerLevel. mSelectedLevel, mExpanded and mLoading are the
 * shared state the setters read: the level picks the icon, alpha and scale, expansion decides
 * between scaling all labels and showing only one, and loading blocks further taps and card
 * collapse. onFinishInflate must bind views and build the transition set before the presenter
 * takes the view.
 */
package com.solroro.vuse.ui.views.maincontent.cards;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.transition.Fade;
import android.transition.TransitionManager;
import android.transition.TransitionSet;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.solroro.vuse.R;
import com.solroro.vuse.customviews.AlphaTransition;
import com.solroro.vuse.customviews.ScaleTransition;
import com.solroro.vuse.vuseapi.model.DeviceState;

import javax.inject.Inject;

import mortar.Mortar;

import timber.log.Timber;

/**
 * Implements CardView so callers can expand or collapse the card, get the label to scale, and ask
 * whether collapse must be blocked.
 */
public class PowerLevelCardView extends FrameLayout implements View.OnTouchListener, CardView {
  private static final String TAG = PowerLevelCardView.class.getSimpleName();
  private static final float ALPHA_UNSELECTED = 0.5f;
  private static final float ALPHA_SELECTED = 1.0f;
  private static final float SCALE_UNSELECTED = 1.0f;
  /**
   * The selected label is drawn 20% larger while expanded; the other labels stay at 1.0.
   */
  private static final float SCALE_SELECTED = 1.2f;
  private static final long ANIM_DURATION = 300;

  @InjectView(R.id.power_level_icon) ImageView mIcon;
  @InjectView(R.id.power_level_label) TextView mLabel;
  @InjectView(R.id.power_level_disabled) TextView mLevelDisabled;
  @InjectView(R.id.power_level_low) TextView mLevelLow;
  @InjectView(R.id.power_level_medium) TextView mLevelMedium;
  @InjectView(R.id.power_level_high) TextView mLevelHigh;
  @InjectView(R.id.card_expanded_view) LinearLayout mExpandedView;
  @InjectView(R.id.power_level_view) View mProgressView;
  @InjectView(R.id.power_level_progress) ProgressBar mProgressBar;

  @Inject PowerLevelCardPresenter mPresenter;

  /**
   * Starts as UNKNOWN, which getSelectedPowerLevelView maps to the high label and which leaves no
   * label shown when collapsed.
   */
  private DeviceState.PowerBoostLevel mSelectedLevel =
      DeviceState.PowerBoostLevel.UNKNOWN;
  /**
   * Built once in setupTransitions during onFinishInflate; beginTransition needs it to be
   * non-null.
   */
  private TransitionSet mTransitionSet;

  /**
   * Boxed Boolean that is auto-unboxed wherever it is tested; it is only ever assigned false or a
   * primitive boolean.
   */
  private Boolean mExpanded = false;
  /**
   * True between showLoading and endLoading; while set, onTouch ignores taps and
   * preventCardCollapse returns true.
   */
  private boolean mLoading = false;

  /**
   * Each constructor has Mortar inject this view from the context's scope, so mPresenter is set
   * before onFinishInflate calls takeView.
   */
  public PowerLevelCardView(Context context) {
    super(context);
    Mortar.inject(context, this);
  }

  public PowerLevelCardView(Context context, AttributeSet attrs) {
    super(context, attrs);
    Mortar.inject(context, this);
  }

  public PowerLevelCardView(Context context, AttributeSet attrs,
      int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    Mortar.inject(context, this);
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  public PowerLevelCardView(Context context, AttributeSet
      attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    Mortar.inject(context, this);
  }

  /**
   * Animates the property and visibility changes made to this card's children in the next frame
   * using mTransitionSet; only changes made after this call are animated.
   */
  private void beginTransition() {
    TransitionManager.beginDelayedTransition(PowerLevelCardView.this, mTransitionSet);
  }

  /**
   * Reverses disable: black label, disabled text hidden and all three level labels shown. The
   * setLevel callers then hide the unselected labels when collapsed.
   */
  private void enable() {
    mLabel.setTextColor(Color.BLACK);
    mLevelDisabled.setVisibility(GONE);

    mLevelLow.setVisibility(VISIBLE);
    mLevelMedium.setVisibility(VISIBLE);
    mLevelHigh.setVisibility(VISIBLE);
  }

  /**
   * LOW and MEDIUM map to their labels; HIGH and every other value, including UNKNOWN, fall
   * through to the high label.
   */
  private View getSelectedPowerLevelView() {
    View view;
    switch (mSelectedLevel) {
      case LOW:
        view = mLevelLow;
        break;
      case MEDIUM:
        view = mLevelMedium;
        break;
      default:
        view = mLevelHigh;
        break;
    }
    return view;
  }

  private void setTextAlpha(float low, float medium, float high) {
    mLevelLow.setAlpha(low);
    mLevelMedium.setAlpha(medium);
    mLevelHigh.setAlpha(high);
  }

  /**
   * Each setLevel method follows the same steps: re-enable, set the icon, dim the unselected
   * labels to 0.5 alpha, then either scale the labels (expanded) or show only the selected label
   * (collapsed).
   */
  private void setLevelHigh() {
    Timber.tag(TAG).d("setLevelHigh");

    enable();

    mIcon.setImageResource(R.drawable.ic_boost_3);

    setTextAlpha(ALPHA_UNSELECTED, ALPHA_UNSELECTED, ALPHA_SELECTED);

    if (mExpanded) {
      beginTransition();
      // SCALE_SELECTED - .2f gives about 1.0, so the unselected labels return to normal size while
      // high grows to 1.2.
      setTextScale(SCALE_SELECTED - .2f, SCALE_SELECTED - .2f, SCALE_SELECTED);
    } else {
      showHideLevelViews(false, false, true);
    }
  }

  private void setLevelLow() {
    Timber.tag(TAG).d("setLevelLow");

    enable();

    mIcon.setImageResource(R.drawable.ic_boost_1);

    setTextAlpha(ALPHA_SELECTED, ALPHA_UNSELECTED, ALPHA_UNSELECTED);

    if (mExpanded) {
      beginTransition();
      setTextScale(SCALE_SELECTED, SCALE_SELECTED - .2f, SCALE_SELECTED - .2f);
    } else {
      showHideLevelViews(true, false, false);
    }
  }

  private void setLevelMedium() {
    Timber.tag(TAG).d("setLevelMedium");

    enable();

    mIcon.setImageResource(R.drawable.ic_boost_2);

    setTextAlpha(ALPHA_UNSELECTED, ALPHA_SELECTED, ALPHA_UNSELECTED);

    if (mExpanded) {
      beginTransition();
      setTextScale(SCALE_SELECTED - .2f, SCALE_SELECTED, SCALE_SELECTED - .2f);
    } else {
      showHideLevelViews(false, true, false);
    }
  }

  /**
   * Pivots on the right edge and vertical centre, so scaling grows a label leftwards and keeps it
   * right-aligned. Before layout the widths are 0, which puts the pivot at the left edge instead.
   */
  private void setPivots() {
    mLevelLow.setPivotX(mLevelLow.getWidth());
    mLevelLow.setPivotY(mLevelLow.getHeight() / 2f);

    mLevelMedium.setPivotX(mLevelMedium.getWidth());
    mLevelMedium.setPivotY(mLevelMedium.getHeight() / 2f);

    mLevelHigh.setPivotX(mLevelHigh.getWidth());
    mLevelHigh.setPivotY(mLevelHigh.getHeight() / 2f);
  }

  private void setTextScale(float low, float medium, float high) {
    // Pivots are recomputed from the current sizes before every scale change.
    setPivots();
    mLevelLow.setScaleX(low);
    mLevelLow.setScaleY(low);

    mLevelMedium.setScaleX(medium);
    mLevelMedium.setScaleY(medium);

    mLevelHigh.setScaleX(high);
    mLevelHigh.setScaleY(high);
  }

  /**
   * Scale and alpha transitions target only the level labels, plus the progress view for alpha.
   * The two fades have no targets, so they apply to any child whose visibility changes. All of
   * them run together for 300 ms with ease-in-out.
   */
  private void setupTransitions() {
    ScaleTransition scaleTransition = new ScaleTransition();

    scaleTransition
        .addTarget(mLevelLow)
        .addTarget(mLevelMedium)
        .addTarget(mLevelHigh);

    AlphaTransition alphaTransition = new AlphaTransition();
    alphaTransition
        .addTarget(mLevelLow)
        .addTarget(mLevelMedium)
        .addTarget(mLevelHigh)
        .addTarget(mProgressView);

    mTransitionSet = new TransitionSet();
    mTransitionSet
        .addTransition(scaleTransition)
        .addTransition(alphaTransition)
        .addTransition(new Fade(Fade.IN))
        .addTransition(new Fade(Fade.OUT))
        .setOrdering(TransitionSet.ORDERING_TOGETHER)
        .setDuration(ANIM_DURATION)
        .setInterpolator(new AccelerateDecelerateInterpolator());
  }

  /**
   * Changes visibility only; scale and alpha are left as they are.
   */
  private void showHideLevelViews(Boolean levelLow, Boolean levelMedium, Boolean levelHigh) {
    mLevelLow.setVisibility(levelLow ? VISIBLE : GONE);
    mLevelMedium.setVisibility(levelMedium ? VISIBLE : GONE);
    mLevelHigh.setVisibility(levelHigh ? VISIBLE : GONE);
  }

  /**
   * Used for any level other than LOW, MEDIUM or HIGH: zero-boost icon, greyed label and only the
   * disabled text visible. It does not change mSelectedLevel.
   */
  public void disable() {
    mIcon.setImageResource(R.drawable.ic_boost_0);

    mLabel.setTextColor(ContextCompat.getColor(getContext(), R.color.grey_lighter));
    mLevelDisabled.setVisibility(VISIBLE);

    mLevelLow.setVisibility(GONE);
    mLevelMedium.setVisibility(GONE);
    mLevelHigh.setVisibility(GONE);
  }

  /**
   * Hides the progress bar, makes the progress view fully transparent, and clears mLoading so taps
   * and collapse are allowed again.
   */
  public void endLoading() {
    mProgressView.setAlpha(0.0f);
    mProgressBar.setVisibility(GONE);

    mLoading = false;
    invalidate();
  }

  @Override
  public View getScaleView() {
    return getSelectedPowerLevelView();
  }

  @Override
  public ViewGroup getView() {
    return this;
  }

  @Override
  public boolean isExpanded() {
    return mExpanded;
  }

  /**
   * Releases the presenter's reference before the view leaves the window, pairing with takeView in
   * onFinishInflate.
   */
  @Override
  protected void onDetachedFromWindow() {
    mPresenter.dropView(this);
    super.onDetachedFromWindow();
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    // Fields must be bound before disable and showExpandedView touch them.
    ButterKnife.inject(this);

    disable();

    // With mSelectedLevel still UNKNOWN, this hides all three labels and the expanded area.
    showExpandedView(false);

    mLevelLow.setOnTouchListener(this);
    mLevelMedium.setOnTouchListener(this);
    mLevelHigh.setOnTouchListener(this);

    // The progress view starts fully transparent; showLoading raises it to 0.5.
    mProgressView.setAlpha(0);

    setupTransitions();

    // Called last so the presenter can call setPowerBoostLevel or showExpandedView on a fully
    // set-up view, including mTransitionSet.
    mPresenter.takeView(this);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // When expanded, height is measured as UNSPECIFIED, so children may take more height than the
    // parent offers. That mode ignores the getHeight() size passed with it.
    if (isExpanded()) {
      super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(getHeight(),
          MeasureSpec.UNSPECIFIED));
    } else {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    // Starts true, so while expanded and not loading every event, not only ACTION_UP, is consumed.
    // This keeps the rest of the gesture coming to this listener until the finger lifts.
    boolean touchHandled = true;

    if (event != null && mExpanded && !mLoading) {
      if (event.getAction() == MotionEvent.ACTION_UP) {
        switch (v.getId()) {
          case R.id.power_level_low:
            // A tap on the level already selected does nothing, so no duplicate request is sent.
            // Otherwise the new level is stored first, because the setLevel methods and
            // getSelectedPowerLevelView read it. Then the label is animated, loading is shown and
            // the presenter is told.
            if (mSelectedLevel != DeviceState.PowerBoostLevel.LOW) {
              mSelectedLevel = DeviceState.PowerBoostLevel.LOW;
              beginTransition();
              setLevelLow();
              showLoading();
              mPresenter.onUserSelectedPowerLevel(mSelectedLevel);
            }
            break;
          case R.id.power_level_medium:
            if (mSelectedLevel != DeviceState.PowerBoostLevel.MEDIUM) {
              mSelectedLevel = DeviceState.PowerBoostLevel.MEDIUM;
              beginTransition();
              setLevelMedium();
              showLoading();
              mPresenter.onUserSelectedPowerLevel(mSelectedLevel);
            }
            break;
          case R.id.power_level_high:
            if (mSelectedLevel != DeviceState.PowerBoostLevel.HIGH) {
              mSelectedLevel = DeviceState.PowerBoostLevel.HIGH;
              beginTransition();
              setLevelHigh();
              showLoading();
              mPresenter.onUserSelectedPowerLevel(mSelectedLevel);
            }
            break;
          default:
            Timber.tag(TAG).e("Unknown view selected for power level");
            break;
        }
      }
    } else {
      // Returning false when collapsed, loading or given a null event lets the label's own touch
      // handling run.
      touchHandled = false;
    }

    return touchHandled;
  }

  @Override
  public boolean preventCardCollapse() {
    return mLoading;
  }

  /**
   * Presenter-driven update. It stores the level even when it is UNKNOWN or another unlisted
   * value, which then disables the card. Unlike a tap, it neither shows loading nor notifies the
   * presenter.
   */
  public void setPowerBoostLevel(DeviceState.PowerBoostLevel level) {
    mSelectedLevel = level;

    switch (mSelectedLevel) {
      case LOW:
        setLevelLow();
        break;
      case MEDIUM:
        setLevelMedium();
        break;
      case HIGH:
        setLevelHigh();
        break;
      default:
        disable();
        break;
    }
  }

  @Override
  public void showExpandedView(boolean expanded) {
    mExpanded = expanded;
    View view = getSelectedPowerLevelView();

    setPivots();

    if (expanded) {
      view.setScaleX(SCALE_SELECTED);
      view.setScaleY(SCALE_SELECTED);

      mLevelLow.setVisibility(VISIBLE);
      mLevelMedium.setVisibility(VISIBLE);
      mLevelHigh.setVisibility(VISIBLE);
      mExpandedView.setVisibility(VISIBLE);
    } else {
      view.setScaleX(SCALE_UNSELECTED);
      view.setScaleY(SCALE_UNSELECTED);

      mLevelLow.setVisibility(GONE);
      mLevelMedium.setVisibility(GONE);
      mLevelHigh.setVisibility(GONE);
      mExpandedView.setVisibility(GONE);

      switch (mSelectedLevel) {
        case LOW:
          mLevelLow.setVisibility(VISIBLE);
          break;
        case MEDIUM:
          mLevelMedium.setVisibility(VISIBLE);
          break;
        case HIGH:
          mLevelHigh.setVisibility(VISIBLE);
          break;
        default:
          break;
      }
    }
  }

  /**
   * Shows the progress bar, sets the progress view to half alpha and sets mLoading. That blocks
   * taps in onTouch and makes preventCardCollapse return true until endLoading runs.
   */
  public void showLoading() {
    mProgressBar.setVisibility(VISIBLE);
    mProgressView.setAlpha(0.5f);

    mLoading = true;
    invalidate();
  }
}
