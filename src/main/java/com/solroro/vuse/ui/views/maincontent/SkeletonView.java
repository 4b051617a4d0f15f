/*
 * Builds the main content's tab bar and pager when inflated and keeps them in step with the
 * skeleton presenter. The pager and tabs listen to each other, and page changes are reported to
 * the presenter, which can move the pager through showTab. The presenter takes the view after
 * inflation and drops it on detach.
 */
package com.solroro.vuse.ui.views.maincontent;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.solroro.vuse.R;
import com.solroro.vuse.customviews.tabnav.TabNavViewPager;
import com.solroro.vuse.customviews.tabnav.TabbedNavigationView;
import com.solroro.vuse.ui.screens.maincontent.DeviceSettings;
import com.solroro.vuse.ui.screens.maincontent.Levels;
import com.solroro.vuse.ui.screens.maincontent.Locator;
import com.solroro.vuse.ui.screens.maincontent.Skeleton$Presenter;
import com.solroro.vuse.wiring.BlueprintPagerAdapter;

import javax.inject.Inject;

import mortar.Mortar;

/**
 * The main content: the tabs over the pager of the Levels, Locator and Device settings pages.
 */
public class SkeletonView extends LinearLayout {
    @Inject
    Skeleton$Presenter mPresenter;
    private TabNavViewPager mPager;

    public SkeletonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Injection runs in the constructor, so mPresenter is set before onFinishInflate uses it.
        Mortar.inject(context, this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        TabbedNavigationView tabs = (TabbedNavigationView) findViewById(R.id.skeleton_tabs);
        mPager = (TabNavViewPager) findViewById(R.id.skeleton_pager);
        BlueprintPagerAdapter adapter = new BlueprintPagerAdapter(getContext());
        // The pages in the order of the tabs.
        adapter.addScene(new Levels(), new Locator(), new DeviceSettings());
        mPager.setAdapter(adapter);
        // Wiring both ways lets a tab tap move the pager and a swipe move the tab highlight.
        tabs.setTabSelectedListener(mPager);
        mPager.addPageChangeListener(tabs);
        mPager.addPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mPresenter.onTabSelected(position);
            }
        });
        // takeView comes last so the presenter finds the pager and its adapter already set up.
        mPresenter.takeView(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        mPresenter.dropView(this);
        super.onDetachedFromWindow();
    }

    public void showTab(int position) {
        // false jumps straight to the page without the scroll animation.
        mPager.setCurrentItem(position, false);
    }
}
