/*
 * Declares the view references and the three adapter variables of the home screen binding, leaving
 * the adapter setters to a concrete subclass. The constructor stores each view the subclass passes
 * in, and the adapter fields stay null until a setter assigns them.
 */
package com.app.sugarcosmetics.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.app.sugarcosmetics.homescreen.view.adapter.CartAdapter;
import com.app.sugarcosmetics.homescreen.view.adapter.PromotionAdapter;
import com.app.sugarcosmetics.homescreen.view.adapter.ShowcaseAdapter;
import com.github.demono.AutoScrollViewPager;
import com.rd.PageIndicatorView;

public abstract class HomeScreenBinding extends ViewDataBinding {
  /**
   * Each view field is final and set once in the constructor, so a binding always points at the
   * views of the one layout it was built for.
   */
  public final ConstraintLayout rootLayout;

  public final NestedScrollView scrollView;

  public final ConstraintLayout contentLayout;

  public final Guideline guideline;

  public final PageIndicatorView pageIndicator;

  public final ProgressBar progressBar;

  public final RecyclerView cartRecycler;

  public final RecyclerView promotionRecycler;

  public final RecyclerView showcaseRecycler;

  public final ConstraintLayout headerLayout;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView seeAllText;

  public final AutoScrollViewPager bannerPager;

  /**
   * categoryHandler holds a CartAdapter, productHandler holds a PromotionAdapter and bannerHandler
   * holds a ShowcaseAdapter. They are protected so the subclass's setters and binding code can
   * reach them.
   */
  protected CartAdapter categoryHandler;

  protected PromotionAdapter productHandler;

  protected ShowcaseAdapter bannerHandler;

  protected HomeScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, NestedScrollView scrollView, ConstraintLayout contentLayout,
      Guideline guideline, PageIndicatorView pageIndicator, ProgressBar progressBar,
      RecyclerView cartRecycler, RecyclerView promotionRecycler, RecyclerView showcaseRecycler,
      ConstraintLayout headerLayout, TextView titleText, TextView subtitleText, TextView seeAllText,
      AutoScrollViewPager bannerPager) {
    // _localFieldCount sizes the observer slots the base class keeps for observable fields and
    // LiveData.
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.scrollView = scrollView;
    this.contentLayout = contentLayout;
    this.guideline = guideline;
    this.pageIndicator = pageIndicator;
    this.progressBar = progressBar;
    this.cartRecycler = cartRecycler;
    this.promotionRecycler = promotionRecycler;
    this.showcaseRecycler = showcaseRecycler;
    this.headerLayout = headerLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.seeAllText = seeAllText;
    this.bannerPager = bannerPager;
  }

  /**
   * Abstract, so what happens after the adapter is stored is up to the subclass. The signature
   * alone does not reject null.
   */
  public abstract void setCategoryHandler(CartAdapter categoryHandler);

  public abstract void setProductHandler(PromotionAdapter productHandler);

  public abstract void setBannerHandler(ShowcaseAdapter bannerHandler);
}
