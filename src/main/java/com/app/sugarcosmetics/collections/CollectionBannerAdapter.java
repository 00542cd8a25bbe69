/*
 * Pages through collection banners in a ViewPager, each page showing the banner image and, for
 * timed offers, a live countdown to the offer's end. instantiateItem builds a page sized from the
 * screen width, loads the image and starts a countdown when the banner asks for one. It also tags
 * the page with its banner and position for the shared click listener. destroyItem removes the
 * page and cancels the countdown kept in the hours text view's tag, so no timer keeps updating a
 * detached view. addBanners grows the same list in place and tells the pager to refresh.
 */
package com.app.sugarcosmetics.collections;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.os.CountDownTimer;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.app.sugarcosmetics.R;
import com.app.sugarcosmetics.entity.collection.Banner;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

import kotlin.jvm.internal.Intrinsics;

public final class CollectionBannerAdapter extends PagerAdapter {
  /**
   * May be null; getCount then reports 0, and addBanners drops whatever it is given.
   */
  private final ArrayList<Banner> banners;
  private final View.OnClickListener clickListener;
  private final String format;

  public CollectionBannerAdapter(ArrayList<Banner> arrayList, View.OnClickListener onClickListener) {
    this.banners = arrayList;
    this.clickListener = onClickListener;
    // The trailing Z is quoted, so it matches as a literal; the parser is set to UTC where used,
    // so end times compare correctly with the current time.
    this.format = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
  }

  @Override
  public void destroyItem(ViewGroup viewGroup, int position, Object obj) {
    Intrinsics.checkNotNullParameter(viewGroup, "parent");
    Intrinsics.checkNotNullParameter(obj, "object");
    // Takes off the page view that instantiateItem added and returned, and stops its countdown.
    viewGroup.removeView((View) obj);
    // startTimer stores the timer in this tag. Pages without a timed offer have no timer there,
    // and the instanceof check skips a null tag.
    Object timer = ((View) obj).findViewById(R.id.hours).getTag(R.id.hours);
    if (timer instanceof CountDownTimer) {
      ((CountDownTimer) timer).cancel();
    }
  }

  @Override
  public int getCount() {
    ArrayList<Banner> arrayList = this.banners;
    if (arrayList == null) {
      return 0;
    }
    return arrayList.size();
  }

  @Override
  public Object instantiateItem(ViewGroup viewGroup, int position) {
    try {
      Resources resources;
      Intrinsics.checkNotNullParameter(viewGroup, "parent");
      Context context = viewGroup.getContext();
      DisplayMetrics displayMetrics = null;
      if (!(context == null || (resources = context.getResources()) == null)) {
        displayMetrics = resources.getDisplayMetrics();
      }
      // The page width is the full screen width and the height is half of it, so a 1080 px wide
      // screen gives 1080 x 540. With no context or resources, both stay null and the layout's own
      // size is kept.
      Integer num = displayMetrics == null ? null : Integer.valueOf(displayMetrics.widthPixels);
      Integer bannerHeight = num == null ? null : Integer.valueOf((int) (((float) num.intValue()) * 0.5f));
      View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_collection_banner, viewGroup, false);
      Intrinsics.checkNotNullExpressionValue(inflate, "from(parent.context).inf…tion_banner,parent,false)");
      if (num != null) {
        inflate.getLayoutParams().width = num.intValue();
      }
      if (bannerHeight != null) {
        inflate.getLayoutParams().height = bannerHeight.intValue();
      }
      ArrayList<Banner> arrayList = this.banners;
      Banner banner = arrayList == null ? null : (Banner) arrayList.get(position);
      // skipMemoryCache(true) loads the image without keeping it in Glide's memory cache. A
      // missing banner or source leaves the placeholder showing.
      RequestBuilder requestBuilder = (RequestBuilder) ((RequestBuilder) Glide.with(viewGroup.getContext()).load(banner != null ? banner.getSrc() : null).placeholder(R.drawable.ic_placeholder)).skipMemoryCache(true);
      requestBuilder.into((ImageView) inflate.findViewById(R.id.imageViewCollectionBanner));
      Integer isTimerEnable = banner == null ? null : banner.isTimerEnable();
      // Only the value 1 turns the countdown on; null or any other value hides the timer row.
      if (isTimerEnable != null && isTimerEnable.intValue() == 1) {
        ((LinearLayout) inflate.findViewById(R.id.textViewCollectionBannerTimer)).setVisibility(0);
        // Only devices above API 23 get the gradient overlay on the image.
        if (Build.VERSION.SDK_INT > 23) {
          ((ImageView) inflate.findViewById(R.id.imageViewCollectionBanner)).setForeground(viewGroup.getContext().getResources().getDrawable(R.drawable.banner_gradient));
        }
        CharSequence offerText = banner.getOfferText();
        // A missing or empty offer text leaves the layout's default text in place.
        if (!(offerText == null || offerText.length() == 0)) {
          ((TextView) inflate.findViewById(R.id.textViewOffer)).setText(banner.getOfferText());
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(this.format);
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        // parse throws ParseException on a badly formed time. That exception leaves
        // instantiateItem through rethrow without being caught.
        Date endDate = simpleDateFormat.parse(banner.getEndTime());
        Intrinsics.checkNotNullExpressionValue(endDate, "dateFormat.parse(banner.endTime)");
        Date startDate = simpleDateFormat.parse(banner.getStartTime());
        Intrinsics.checkNotNullExpressionValue(startDate, "dateFormat.parse(banner.startTime)");
        // The timer runs for the time left from now until the end of the offer:
        // at 10:00 with end 12:30 this gives 9,000,000 ms.
        long time = endDate.getTime() - System.currentTimeMillis();
        TextView textView = (TextView) inflate.findViewById(R.id.hours);
        Intrinsics.checkNotNullExpressionValue(textView, "view.hours");
        LinearLayout linearLayout = (LinearLayout) inflate.findViewById(R.id.textViewCollectionBannerTimer);
        Intrinsics.checkNotNullExpressionValue(linearLayout, "view.textViewCollectionBannerTimer");
        // A negative time, meaning the offer has already ended, makes the countdown finish at
        // once. That shows "Completed" and hides the timer row.
        startTimer(time, textView, linearLayout);
      } else {
        ((LinearLayout) inflate.findViewById(R.id.textViewCollectionBannerTimer)).setVisibility(8);
      }
      // Stores the banner and its position on the page view, so the single shared click listener
      // receives a view that carries both.
      inflate.setTag(R.string.tag_banner, banner);
      inflate.setTag(R.string.tag_position, Integer.valueOf(position));
      inflate.setOnClickListener(this.clickListener);
      // The pager expects instantiateItem to add the page to the container itself and to return
      // the key it will later pass to destroyItem.
      viewGroup.addView(inflate);
      return inflate;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Appends to the list passed to the constructor, so the caller's list changes too.
   * notifyDataSetChanged makes the pager recount and rebuild its pages.
   */
  public final void addBanners(ArrayList<Banner> arrayList) {
    Intrinsics.checkNotNullParameter(arrayList, "list");
    ArrayList<Banner> bannerList = this.banners;
    if (bannerList != null) {
      bannerList.addAll(arrayList);
    }
    notifyDataSetChanged();
  }

  /**
   * Each call starts a separate OfferCountdownTimer that updates the given text view every second.
   * The timer is kept in the text view's tag, so destroyItem can stop it with its page.
   */
  public final void startTimer(long duration, TextView textView, View view) {
    Intrinsics.checkNotNullParameter(textView, "tv");
    Intrinsics.checkNotNullParameter(view, "textViewCollectionBannerTimer");
    textView.setTag(R.id.hours, new OfferCountdownTimer(duration, textView, view).start());
  }

  @Override
  public boolean isViewFromObject(View view, Object obj) {
    Intrinsics.checkNotNullParameter(view, "view");
    Intrinsics.checkNotNullParameter(obj, "object");
    // Identity comparison works because instantiateItem returns the page view itself as the key.
    return view == obj;
  }

  // Rethrows checked exceptions such as date parse errors without declaring them.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
