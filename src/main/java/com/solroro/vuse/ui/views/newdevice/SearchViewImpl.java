/*
 * Shows a device search. A large animated snake runs while nothing is found. The has-results state
 * switches to a results list with a small animated snake. The complete state shows instructions
 * and a scan-again button. The presenter is injected by Mortar in the constructor and drives the
 * view through setState, foundDevice and the dialog methods. In return it receives list taps,
 * scan-again clicks and the answers from the blinking-device dialog. ButterKnife binds the child
 * views in onFinishInflate, and onAttachedToWindow adds the listeners and the window manager.
 * onDetachedFromWindow drops the view from the presenter and dismisses its two kept dialogs.
 */
package com.solroro.vuse.ui.views.newdevice;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.solroro.vuse.R;
import com.solroro.vuse.customviews.AdjustableListView;
import com.solroro.vuse.domain.VuseDevice;
import com.solroro.vuse.ui.screens.newdevice.Search$Presenter;
import com.solroro.vuse.ui.screens.newdevice.SearchResultsAdapter;
import com.solroro.vuse.ui.util.AlertDialogFactory;
import com.solroro.vuse.ui.util.BitmapUtil;
import com.solroro.vuse.ui.util.DialogFactory;

import javax.inject.Inject;

import mortar.Mortar;

public class SearchViewImpl extends LinearLayout implements SearchView {

    private static final boolean DBG = false;

    /**
     * Chooses the SEARCH_COMPLETE instruction strings: 0, the value set by init, picks the connect
     * texts, and any other value picks the keyfob texts.
     */
    private int mVuseDeviceType;
    /**
     * Created by the first showConnectingDialog and then reused. While it is null, the next show
     * builds a new dialog with the message given at that time.
     */
    Dialog mConnectingDialog;
    /**
     * Set only in onAttachedToWindow. getFractionX and setFractionX read it, so they must not run
     * before the view is attached.
     */
    private WindowManager mWindowManager;
    /**
     * Holds the last state applied by setState, or INIT until then. A state that setState rejects
     * is never stored.
     */
    private SearchView$State mState;
    /**
     * Created in init and set as the list's adapter in both onFinishInflate and
     * onAttachedToWindow. Tapped row positions index into it.
     */
    SearchResultsAdapter mResultsAdapter;

    /**
     * Built once and reused. Only the dialog's two buttons set it back to null.
     */
    Dialog mBlinkingDialog;

    @InjectView(R.id.new_device_search_laser_snake_large) LaserSnake mLaserSnake;
    @InjectView(R.id.vuse_notification_laser_snake) MiniLazerSnake mMiniLaserSnake;
    @InjectView(R.id.new_device_search_results_list) AdjustableListView mResultsList;
    @InjectView(R.id.vuse_notification_list_top_divider) View mListTopDivider;
    @InjectView(R.id.new_device_search_results_container) ScrollView mResultsContainer;
    @InjectView(R.id.new_device_search_again_btn) Button mScanAgainBtn;
    @InjectView(R.id.vuse_notification_pairing_instructions) TextView mPairingInstructions;

    @Inject Search$Presenter mPresenter;

    public SearchViewImpl(Context context) {
        super(context);
        // mPresenter is filled here, so it is set before onFinishInflate and onAttachedToWindow
        // call takeView.
        Mortar.inject(context, this);
        init();
    }

    public SearchViewImpl(Context context, AttributeSet attrs) {
        super(context, attrs);
        Mortar.inject(context, this);
        init();
    }

    private void init() {
        mState = SearchView$State.INIT;
        mVuseDeviceType = 0;

        Bitmap img = BitmapUtil.decodeSampledBitmapFromResource(getResources(), R.drawable.connect_background, 2);
        setBackground(new BitmapDrawable(getResources(), img));

        mResultsAdapter = new SearchResultsAdapter(getContext(), R.id.search_result_name);
    }


    @Override
    public void clearFoundDeviceList() {
        // Empties the adapter only; which sections are visible changes only through setState.
        mResultsAdapter.clear();
    }


    @Override
    public void dismissConnectingDialog() {
        // The field is cleared even when the dialog is not showing yet, so a show still posted
        // by showConnectingDialog is skipped.
        if (mConnectingDialog != null && mConnectingDialog.isShowing()) {
            mConnectingDialog.dismiss();
        }
        mConnectingDialog = null;
    }


    @Override
    public void dismissVuseIsBlinkingDialog() {
        // Unlike dismissConnectingDialog, this keeps the field set. The next
        // showVuseIsBlinkingDialog then shows the same dialog again, without rebuilding it or
        // calling setVuseType.
        if(mBlinkingDialog != null && mBlinkingDialog.isShowing()) {
            mBlinkingDialog.dismiss();
        }
    }


    @Override
    public void foundDevice(VuseDevice vuse) {
        mResultsAdapter.add(vuse);
        // Invalidates the scroll container so it redraws with the added row.
        mResultsContainer.invalidate();

    }


    /**
     * Returns the view's x offset as a fraction of the display width: x 540 on a 1080-pixel
     * display gives 0.5. A zero width returns 0 instead of dividing by zero.
     */
    public float getFractionX(){
        Display display = mWindowManager.getDefaultDisplay();
        Point sizePixels = new Point();
        display.getSize(sizePixels);
        if(sizePixels.x == 0){
            return 0;
        }
        return getX()/(float) sizePixels.x;
    }

    public SearchView$State getState() {
        return mState;
    }


    @SuppressLint("NewApi")
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The background is decoded again here because onDetachedFromWindow sets it to null, so a
        // view that is attached again gets it back.
        Bitmap bitmap = BitmapUtil.decodeSampledBitmapFromResource(getResources(), R.drawable.connect_background, 2);
        setBackground(new BitmapDrawable(getResources(), bitmap));
        mWindowManager = (WindowManager)getContext().getSystemService(Context.WINDOW_SERVICE);

        mResultsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView parent, View view, int position, long id) {
                // The tapped position is looked up in the adapter, and the VuseDevice found there
                // is passed to the presenter.
                mPresenter.onVuseSelected(mResultsAdapter.getItem(position));
            }
        });

        mScanAgainBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.scanForVuse();
            }
        });

        mResultsList.setAdapter(mResultsAdapter);

        // takeView comes last, so the listeners, the adapter and the window manager are in place
        // before the presenter gets the view.
        mPresenter.takeView(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The view leaves the presenter first; then the background bitmap and both kept dialogs
        // are released.
        mPresenter.dropView(this);

        // Make sure that when the view is no longer attached to a window that
        // it cleans up its resources
        this.setBackground(null);
        this.dismissConnectingDialog();
        this.dismissVuseIsBlinkingDialog();
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Must run before the lines below, since mResultsList and the other bound fields are null
        // until ButterKnife sets them.
        ButterKnife.inject(this);

        mResultsList.setAdapter(mResultsAdapter);

        // Registering here as well gives the presenter the view as soon as it is inflated, before
        // it is attached.
        mPresenter.takeView(this);
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);

        // When this view is gone, stop its animation
        if (changedView.getId() == getId() && visibility == GONE) {
            // Only a change reported for a view with this view's id, and only to GONE, stops the
            // animation; INVISIBLE leaves it running.
            mLaserSnake.stopAnimation();
        }
    }


    /**
     * Inverse of getFractionX: the view moves to fraction times the display width, so 0.5 on 1080
     * pixels gives x 540. When the width is not positive, x becomes 0.
     */
    public void setFractionX(float fraction){
        Display display = mWindowManager.getDefaultDisplay();
        Point sizePixels = new Point();
        display.getSize(sizePixels);
        setX((sizePixels.x > 0)? sizePixels.x*fraction : 0);
    }


    @Override
    public void setPairingInstructions(int resId) {
        mPairingInstructions.setText(resId);
    }

    @Override
    public void setState(SearchView$State newState) {
        // A null newState throws NullPointerException here, before any view or mState changes.
        switch (newState) {
            case INIT:
                // INIT changes no views; it is only recorded below.
                break;

            case SEARCHING_NO_RESULTS:
                // No-results search: everything except the large snake is hidden, and the large
                // snake animates.
                mResultsList.setVisibility(View.GONE);
                // hide the button
                mScanAgainBtn.setVisibility(View.GONE);
                mMiniLaserSnake.setVisibility(View.GONE);
                mListTopDivider.setVisibility(GONE);
                mLaserSnake.setVisibility(View.VISIBLE);
                mLaserSnake.startAnimation();
                break;

            case SEARCHING_HAS_RESULTS:
                // if we are transitioning from "No Results"
                mLaserSnake.stopAnimation();
                mLaserSnake.setVisibility(GONE);
                mListTopDivider.setVisibility(VISIBLE);
                mResultsList.setVisibility(View.VISIBLE);
                mResultsList.requestFocus();
                mMiniLaserSnake.setVisibility(View.VISIBLE);
                mMiniLaserSnake.startAnimation();
                break;

            case SEARCH_COMPLETE:

                int newInstructions, newInstructionsNoResults;

                // Device type 0 gives the connect strings; any other value, such as 1, gives the
                // keyfob strings.
                if (mVuseDeviceType == 0) {
                    newInstructions = R.string.vuse_connect_new_device_search_has_results_instructions;
                    newInstructionsNoResults = R.string.vuse_connect_new_device_search_no_results_instructions;
                } else {
                    newInstructions = R.string.vuse_keyfob_new_device_search_has_results_instructions;
                    newInstructionsNoResults = R.string.vuse_keyfob_new_device_search_no_results_instructions;
                }

                // With rows, the mini snake from the has-results state stops and the list stays.
                // With none, the large snake from the no-results state stops and the divider shows
                // over the empty list.
                if (mResultsList.getAdapter().getCount() > 0) {
                    mMiniLaserSnake.stopAnimation();
                    mMiniLaserSnake.setVisibility(View.GONE);
                    mResultsList.setVisibility(View.VISIBLE);
                    setPairingInstructions(newInstructions);
                } else {
                    mLaserSnake.stopAnimation();
                    mLaserSnake.setVisibility(View.GONE);
                    mListTopDivider.setVisibility(View.VISIBLE);
                    setPairingInstructions(newInstructionsNoResults);
                }

                // When the search is complete, show the "Scan Again" button
                mScanAgainBtn.setVisibility(View.VISIBLE);
                break;

            default:
                // Reached only for an enum constant not handled above. mState keeps its old value
                // because the throw skips the assignment.
                throw new IllegalStateException("Unknown state: " + newState);
        }

        // Assigned after the views change, so getState reports the last state actually applied.
        mState = newState;
    }


    @Override
    public void setVuseDeviceType(int type) {
        // Read only at the next SEARCH_COMPLETE, so instruction text already on screen stays as it
        // is.
        mVuseDeviceType = type;
    }


    /**
     * Builds and shows a new dialog on each call. It cannot be cancelled by back or an outside
     * touch, so only its button closes it.
     */
    public void showBondFailedDialog(){
        AlertDialog.Builder builder;
        builder = new AlertDialog.Builder(getContext());
        builder.setMessage(getContext().getString(R.string.vuse_bond_failed_message));
        builder.setCancelable(false);
        builder.setPositiveButton(getContext().getString(R.string.yes), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    @Override
    public void showConnectingDialog(int msgResId) {
        // msgResId is used only when the dialog is built. A later call with another id keeps the
        // first text until dismissConnectingDialog clears the field.
        if (mConnectingDialog == null) {
            mConnectingDialog = DialogFactory.createIndeterminateProgressDialog(this.getContext(),
                    this.getContext().getString(msgResId));
        }
        // Skips posting a show while the dialog is already on screen.
        if (!mConnectingDialog.isShowing()) {
            final Dialog dialog = mConnectingDialog;
            // Shown through post, so it runs on the view's UI thread after the current call
            // returns, unless dismissConnectingDialog has dropped the dialog meanwhile.
            post(new Runnable() {
                @Override
                public void run() {
                    if (dialog == mConnectingDialog) {
                        dialog.show();
                    }
                }
            });
        }
    }


    @Override
    public void showConnectingErrorDialog() {
        // Like showBondFailedDialog: each call creates a new dialog that cannot be cancelled and
        // that only its OK button closes.
        AlertDialog.Builder builder;
        builder = new AlertDialog.Builder(getContext());
        builder.setMessage(getContext().getString(R.string.generic_error));
        builder.setCancelable(false);
        builder.setPositiveButton(getContext().getString(R.string.generic_action_ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }


    public void showIdentifyFailedDialog() {
        AlertDialogFactory.createAlertDialog(getContext(), R.string.vuse_identify_failed_message, null, null, null);
    }


    @Override
    public void showVuseIsBlinkingDialog(String vuseType) {
        // Asks AlertDialogFactory to dismiss its dialog before this one appears.
        AlertDialogFactory.dismissDialog();

        if (mBlinkingDialog == null) {
            String message;
            AlertDialog.Builder builder;
            builder = new AlertDialog.Builder(getContext());
            // The presenter gets the type only when the dialog is built, not when a kept dialog is
            // shown again.
            mPresenter.setVuseType(vuseType);
            // Matching ignores case, so "keyfob" or "KEYFOB" picks the keyfob text. "CONNECT", any
            // other word, an empty string or null all give the connect text.
            message = !TextUtils.isEmpty(vuseType) ?
                    (vuseType.equalsIgnoreCase("CONNECT") ? getContext().getString(R.string.vuse_select_confirm_is_blinking_vuse_connect) :
                        (vuseType.equalsIgnoreCase("KEYFOB") ? getContext().getString(R.string.vuse_select_confirm_is_blinking_vuse_keyfob) :
                            getContext().getString(R.string.vuse_select_confirm_is_blinking_vuse_connect))
                    ) : getContext().getString(R.string.vuse_select_confirm_is_blinking_vuse_connect);
            builder.setMessage(message);
            builder.setPositiveButton(getContext().getString(R.string.vuse_select_pairing_message_confirm_right_vuse), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // tell the presenter that the user has identified the right VuseDevice
                    mPresenter.onVuseIdentified(true);
                    dialog.dismiss();
                    mBlinkingDialog = null;
                    // Both answers send the same ordered broadcast, to this app alone, and clear
                    // mBlinkingDialog, so the next call rebuilds the dialog.
                    getContext().sendOrderedBroadcast(new Intent("CONTROL_STATE_WRITE").setPackage(getContext().getPackageName()), null);
                }
            });
            builder.setNegativeButton(getContext().getString(R.string.vuse_select_pairing_message_confirm_wrong_vuse), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // tell the presenter that the user has NOT identified the right VuseDevice
                    mPresenter.onVuseIdentified(false);
                    dialog.dismiss();
                    mBlinkingDialog = null;
                    getContext().sendOrderedBroadcast(new Intent("CONTROL_STATE_WRITE").setPackage(getContext().getPackageName()), null);
                }
            });
            // Since the dialog cannot be cancelled, only one of its two buttons or
            // dismissVuseIsBlinkingDialog closes it.
            builder.setCancelable(false);
            mBlinkingDialog = builder.create();
        }
        // Keeps a kept dialog that is already on screen from being shown twice.
        if(!mBlinkingDialog.isShowing()){
            mBlinkingDialog.show();
        }
    }
}
