/*
 * Serves a fixed, ordered list of fragments to a ViewPager and, through getItemPosition, decides
 * which pages the pager should rebuild when it is told the data changed. The decision hangs on the
 * pager's current page: home on page 0 is rebuilt until its data is placed, categories on page 1
 * until its data is loaded, and cart whenever page 2 is showing. The account fragment is always
 * rebuilt and any other fragment kept.
 */
package com.app.sugarcosmetics.homescreen.view.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.app.sugarcosmetics.homescreen.view.fragments.CartFragment;
import com.app.sugarcosmetics.homescreen.view.fragments.CategoriesFragment;
import com.app.sugarcosmetics.homescreen.view.fragments.HomeFragment_V2;
import com.app.sugarcosmetics.homescreen.view.fragments.MyAccountFragment;

import java.util.ArrayList;

public final class HomePagerAdapter extends FragmentPagerAdapter {

   /**
    * Held as passed, not copied; its order fixes page indexes, so the checks for pages 0, 1 and 2
    * assume home, categories and cart sit there.
    */
   private ArrayList<Fragment> fragments;
    private ViewPager viewPager ;

   public HomePagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments,ViewPager mainviewPager) {
       super(fm);
       this.fragments = fragments;
       viewPager = mainviewPager ;
   }



    @Override public int getCount() {
        return fragments.size();
    }

    /**
     * ViewPager calls this after notifyDataSetChanged; POSITION_NONE makes it remove and re-add
     * that page, while POSITION_UNCHANGED leaves it alone.
     */
    @Override public int getItemPosition(Object object) {
        if (object instanceof HomeFragment_V2)
            return resolveHomePosition((HomeFragment_V2) object);
        else if (object instanceof CategoriesFragment)
            return resolveCategoriesPosition(((CategoriesFragment) object));
        else if (object instanceof CartFragment)
            return resolveCartPosition(((CartFragment) object));
        else if (object instanceof MyAccountFragment)
            return POSITION_NONE;
        else
            return POSITION_UNCHANGED;
    }

    @Override public Fragment getItem(int position) {
        return fragments.get(position);
    }

    /**
     * A home fragment is kept whenever another page is current, so it is rebuilt only while it is
     * on screen and still reports no placed data.
     */
    private synchronized int resolveHomePosition(final HomeFragment_V2 fragment) {
        if (viewPager.getCurrentItem() == 0) {
            System.out.println("Data Placed : " + fragment.isDataPlaced());
            if (fragment.isDataPlaced())

                return POSITION_UNCHANGED;

            else {

                return POSITION_NONE;
            }


        }
        return POSITION_UNCHANGED;
    }

    private synchronized int resolveCategoriesPosition(final CategoriesFragment fragment) {
        if (viewPager.getCurrentItem() == 1)
            return fragment.isDataLoaded() ? POSITION_UNCHANGED : POSITION_NONE;
        return POSITION_UNCHANGED;
    }

    private synchronized int resolveCartPosition(final CartFragment fragment) {
        if (viewPager.getCurrentItem() ==  2)
            return POSITION_NONE;
        return POSITION_UNCHANGED;
    }

    /**
     * This is the same list the adapter reads, so changes made through it alter getCount and
     * getItem.
     */
    public final ArrayList<Fragment> getFragments() {
        return this.fragments;
    }
}
