/*
 * Maps a banner pager position to the page indicator's index.
 */
package com.app.sugarcosmetics.homescreen.view.adapter;

/**
 * Turns a banner pager position into the index the page indicator shows.
 */
public interface PageIndicatorMapper {
    int map(int position);
}
