// Stand-in for AutoScrollViewPager (com.github.demoNo:AutoScrollViewPager): not served by any registry here.
// A pager adapter whose pages repeat the items without end; subclasses give the items.
package com.github.demono.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

public abstract class InfinitePagerAdapter extends PagerAdapter {

    public abstract int getItemCount();

    public abstract View getItemView(int position, View convertView, ViewGroup container);

    /** The item shown at a pager position. */
    public int getRealPosition(int position) {
        int count = getItemCount();
        return count == 0 ? 0 : position % count;
    }

    /** One item does not repeat; more items repeat without end. */
    @Override
    public int getCount() {
        int count = getItemCount();
        return count > 1 ? Integer.MAX_VALUE : count;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = getItemView(getRealPosition(position), null, container);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
