/*
 * Keeps a banner's page indicator in step with its ViewPager. On each page selection, the position
 * is converted by the PageIndicatorMapper and passed to the indicator view found in the banner
 * row.
 */
package com.app.sugarcosmetics.homescreen.view.adapter;

import androidx.viewpager.widget.ViewPager;

import com.app.sugarcosmetics.R;
import com.app.sugarcosmetics.homescreen.view.holder.HomeBannerViewHolder;
import com.rd.PageIndicatorView;

public final class HomeBannerPageListener implements ViewPager.OnPageChangeListener {

    final HomeBannerViewHolder bannerHolder;
    final PageIndicatorMapper pageIndicatorMapper;

    HomeBannerPageListener(HomeBannerViewHolder bannerHolder, PageIndicatorMapper pageIndicatorMapper) {
        this.bannerHolder = bannerHolder;
        this.pageIndicatorMapper = pageIndicatorMapper;
    }

    @Override
    public void onPageScrollStateChanged(int state) { }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Writes to standard output on every scroll callback; the scroll-state callback does
        // nothing.
        System.out.println("State");
    }

    @Override
    public void onPageSelected(int position) {

        // Looked up on every selection; rows without this view return null and are skipped.
        PageIndicatorView indicatorView = bannerHolder.itemView.findViewById(R.id.indicator_layout_two);

        if (indicatorView != null) {
            indicatorView.setSelection(pageIndicatorMapper.map(position));
        }
    }
}
