/*
 * Android view for the cartridges-used statistics screen. It shows a one-decimal count and the
 * last-reset date with days elapsed, and it offers a reset button behind a confirm dialog plus a
 * fetching-data progress dialog. Mortar injects the presenter at construction. On attach,
 * ButterKnife binds the child views, the click listeners are set and the view is handed to the
 * presenter, which then drives it through the public setters. On detach the view is dropped from
 * the presenter and any showing progress dialog is closed.
 */
package com.solroro.vuse.ui.views.stats;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solroro.vuse.R;
import com.solroro.vuse.ui.screens.stats.CartridgesUsed$Presenter;
import com.solroro.vuse.ui.util.DialogFactory;

import java.text.DecimalFormat;

import javax.inject.Inject;

import mortar.Mortar;

public class CartridgesUsedView extends LinearLayout {

    /**
     * Set by Mortar.inject in the constructor through the generated inject adapter, so it exists
     * before onAttachedToWindow uses it.
     */
    @Inject CartridgesUsed$Presenter mPresenter;

    /**
     * These child views are bound in onAttachedToWindow and stay null until then, so setters
     * called before attach would hit null fields.
     */
    TextView mCartridgesUsed;
    View mDivider;
    TextView mLastReset;
    TextView mDaysAgo;
    TextView mResetTimestamp;
    Button mResetButton;
    Toolbar mToolbar;

    /**
     * Created on the first showFetchingDataDialog call and reused after that; it stays null if
     * that call never happens.
     */
    private Dialog mFetchDataDialog;

    public CartridgesUsedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Must run here so mPresenter is set before onAttachedToWindow calls takeView.
        Mortar.inject(context, this);
    }

    /**
     * Dismiss the fetch data progress dialog
     */
    public void dismissFetchingDataDialog() {
        // The null check covers a view that never showed the progress dialog, and isShowing avoids
        // dismissing one that is already closed.
        if (null != mFetchDataDialog && mFetchDataDialog.isShowing()) {
            mFetchDataDialog.dismiss();
        }
    }

    /**
     * Returns the backing toolbar
     *
     * @return Toolbar
     */
    public Toolbar getToolbar() {
        return mToolbar;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        //bind views
        ButterKnife.inject(this);

        mResetButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                showConfirmDialog();
            }
        });

        // Views and the reset listener are ready before this call, so the presenter can update the
        // view as soon as it receives it.
        mPresenter.takeView(this);

        mToolbar.setNavigationOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.onToolbarBackClicked();
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        mPresenter.dropView(this);
        // No update reaches a dropped view to close the fetching dialog.
        dismissFetchingDataDialog();
        super.onDetachedFromWindow();
    }

    /**
     * Set the cartridge value
     * @param cartridgesUsed the cartridges used (rounded to the nearest decimal)
     */
    public synchronized void setCartridgesUsed(float cartridgesUsed){
        // "#.#" keeps at most one fraction digit and drops a trailing zero: 2.46f shows "2.5" and
        // 3.0f shows "3".
        DecimalFormat oneDecimal = new DecimalFormat("#.#");
        mCartridgesUsed.setText(String.valueOf(oneDecimal.format(cartridgesUsed)));
    }

    /**
     * Set the last reset values
     *
     * @param formattedDate the reset day
     * @param daysAgo the number of days since the last reset
     */
    public void setLastResetDate(final String formattedDate, final int daysAgo){
        String daysAgoText;
        // Only exactly 1 takes the singular word; 0 and every other count take the plural. For
        // example, daysAgo 3 passes 3 and the plural word into the days-ago format string.
        if (daysAgo == 1){
            daysAgoText = getContext().getString(R.string.cartridges_used_day);
        } else {
            daysAgoText = getContext().getString(R.string.cartridges_used_days);
        }
        mDaysAgo.setText(getContext().getString(R.string.cartridges_used_days_ago, daysAgo, daysAgoText));

        mResetTimestamp.setText(formattedDate);
    }

    /**
     * Show the confirm dialog to reset
     */
    public void showConfirmDialog() {

        // A new dialog is built on each call and not kept. Only the positive button asks the
        // presenter to reset, and cancel just closes the dialog.
        new AlertDialog.Builder(getContext())
                .setMessage(R.string.cartridges_used_reset_message)
                .setPositiveButton(R.string.cartridges_used_reset_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mPresenter.onResetStatsClicked();
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(R.string.cartridges_used_reset_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create()
                .show();
    }

    /**
     * Show the fetching data progress dialog
     */
    public void showFetchingDataDialog(){

        // Lazy creation keeps a single dialog, so repeated calls reshow it instead of stacking new
        // ones; its message is fixed when it is first created.
        if (null == mFetchDataDialog) {
            mFetchDataDialog =
                    DialogFactory.createIndeterminateProgressDialog(getContext(),
                            getContext().getString(R.string.cartridges_used_fetching));
        }
        mFetchDataDialog.show();
    }

    /**
     * Show or hide all of the ui elements responsible for showing the "Last Reset" data
     *
     * @param visible true if these views should be displayed
     */
    public void showLastResetViews(boolean visible){
        // INVISIBLE rather than GONE keeps the hidden views' space, so the rest of the layout does
        // not shift when they toggle.
        if(visible){
            mDivider.setVisibility(VISIBLE);
            mLastReset.setVisibility(VISIBLE);
            mDaysAgo.setVisibility(VISIBLE);
            mResetTimestamp.setVisibility(VISIBLE);
        } else {
            mDivider.setVisibility(INVISIBLE);
            mLastReset.setVisibility(INVISIBLE);
            mDaysAgo.setVisibility(INVISIBLE);
            mResetTimestamp.setVisibility(INVISIBLE);
        }
    }

}
