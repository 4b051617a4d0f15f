/*
 * ViewPager adapter whose pages are Mortar blueprints. addScene appends blueprints;
 * instantiateItem builds each page's view inside a child scope of the scope found from the
 * adapter's Context; destroyItem removes the view and destroys that child scope again. The page
 * object handed to the pager is the view itself.
 */
package com.solroro.vuse.wiring;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import flow.Layouts;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import mortar.Blueprint;
import mortar.Mortar;
import mortar.MortarScope;

public class BlueprintPagerAdapter extends PagerAdapter {
    private final Context mContext;
    private final List<Blueprint> mScenes;

    public BlueprintPagerAdapter(Context context) {
        mContext = context;
        mScenes = new ArrayList<>();
    }

    public void addScene(Blueprint... items) {
        Collections.addAll(mScenes, items);
        // Tells the pager that the count changed, so it creates pages for the new blueprints.
        notifyDataSetChanged();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        MortarScope parentScope = Mortar.getScope(this.mContext);
        // The page view's Context came from the child scope, so this finds the scope that
        // instantiateItem made.
        MortarScope byeScope = Mortar.getScope(view.getContext());
        container.removeView(view);
        parentScope.destroyChild(byeScope);
    }

    protected Context getContext() {
        return mContext;
    }

    @Override
    public int getCount() {
        return mScenes.size();
    }

    public final Blueprint getItem(int position) { return mScenes.get(position); }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Blueprint scene = mScenes.get(position);
        MortarScope myScope = Mortar.getScope(mContext);
        MortarScope childScope = myScope.requireChild(scene);
        Context childContext = childScope.createContext(mContext);
        View newChild = Layouts.createView(childContext, scene);
        container.addView(newChild);
        return newChild;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Holds because instantiateItem returns the created view as the page object.
        return view.equals(object);
    }
}
