/*
 * Declares typed references to the views of a product detail screen, from header icons and a
 * search field through images, price, rating, reviews, delivery, variants, similar and recent
 * items, offers and a video player, plus six input values that a subclass binds into them. A
 * concrete subclass passes every view through the constructor and implements the abstract setters,
 * which back the protected fields price, imageAdapter, product, quantity, productViewModel and
 * variants. The header comes from an included layout whose own binding, ProductScreenBinding2, is
 * linked to this one as a contained binding. Nothing here inflates a layout or evaluates a binding
 * expression.
 */
package com.app.sugarcosmetics.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.app.sugarcosmetics.handler.ClickHandler;
import com.app.sugarcosmetics.entity.home.Variants;
import com.app.sugarcosmetics.entity.product.Product;
import com.app.sugarcosmetics.productscreen.viewmodel.ProductScreenViewModel;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

/**
 * Abstract, so instances exist only as subclasses; every view field is public and final, letting
 * screen code reach any view directly and never see it replaced.
 */
public abstract class ProductScreenBinding extends ViewDataBinding {

    // Views declared in the layout
    public final AppCompatImageView backIcon;
    public final TextView productTitle;
    /**
     * A nested binding for the included header layout, not a View; the header's own views are
     * reached through it.
     */
    public final ProductScreenBinding2 headerBinding;
    public final TextInputEditText searchEdit;
    public final Guideline startGuideline;
    public final Guideline endGuideline;
    public final HorizontalScrollView imageScroll;
    public final View divider;
    public final AppCompatImageView shareIcon;
    public final AppCompatImageView wishlistIcon;
    public final AppCompatImageView cartIcon;
    public final LinearLayout ratingLayout;
    public final LinearLayout reviewLayout;
    public final ConstraintLayout detailsContainer;
    public final ConstraintLayout priceContainer;
    public final ConstraintLayout variantContainer;
    public final RecyclerView productRecycler;
    public final LinearLayout reviewsLayout;
    public final RelativeLayout bannerLayout;
    public final ConstraintLayout deliveryLayout;
    public final ConstraintLayout notifyLayout;
    public final ConstraintLayout swatchLayout;
    public final ConstraintLayout similarLayout;
    public final ConstraintLayout recentlyLayout;
    public final ConstraintLayout offerLayout;
    public final NestedScrollView scrollContainer;
    public final ConstraintLayout bottomBar;
    public final ConstraintLayout buyNowContainer;
    /**
     * Five progress bars kept in parameter order progressBar1 to progressBar5; swapping
     * constructor arguments silently changes which bar a caller updates.
     */
    public final ProgressBar progressBar1;
    public final ProgressBar progressBar2;
    public final ProgressBar progressBar3;
    public final ProgressBar progressBar4;
    public final ProgressBar progressBar5;
    public final RatingBar ratingBar;
    /**
     * Seven RecyclerViews are held here; none is given an adapter or layout manager in this class,
     * and a RecyclerView shows no items until both are set.
     */
    public final RecyclerView imageRecycler;
    public final RecyclerView variantRecycler;
    public final RecyclerView swatchRecycler;
    public final RecyclerView similarRecycler;
    public final RecyclerView recentRecycler;
    public final RecyclerView reviewRecycler;
    public final RecyclerView offerRecycler;
    public final AppCompatImageView shareButton;
    public final TextView priceText;
    public final TextView mrpText;
    public final TextInputLayout pincodeLayout;
    public final TextView pincodeText;
    public final TextView deliveryText;
    public final TextView stockText;
    public final TextView discountText;
    public final TextView ratingText;
    public final TextView reviewCountText;
    public final TextView descriptionText;
    public final TextView ingredientsText;
    /**
     * A WebView sits among the text fields; it renders web content, so it is filled by loading
     * data or a URL rather than through setText.
     */
    public final WebView webView;
    public final TextView featureText;
    public final TextView usageText;
    public final TextView shadeText;
    public final TextView sizeText;
    public final TextView titleLabel;
    public final TextView subtitleText;
    public final TextView nameLabel;
    public final TextView codeLabel;
    public final TextView tagText;
    public final TextView noteText;
    public final TextView footerText;
    public final TextView bannerText;
    public final TextView timerText;
    public final TextView stockWarningText;
    public final TextView notifyText;
    public final TextView couponText;
    public final TextView emptyText;
    public final TextView errorText;
    /**
     * Player view from an external YouTube player library; nothing in this class starts, pauses or
     * releases it.
     */
    public final YouTubePlayerView videoPlayer;

    // Variable properties
    protected Double price;
    /**
     * Holds a ClickHandler, set through setImageAdapter.
     */
    protected ClickHandler imageAdapter;
    protected Product product;
    /**
     * Integer and Double are boxed, so null is a valid unset state that any reader must handle
     * before unboxing.
     */
    protected Integer quantity;
    protected ProductScreenViewModel productViewModel;
    protected Variants variants;

    /**
     * Every view arrives positionally and the caller must keep this exact order; many neighbours
     * share a type (TextView, RecyclerView, ConstraintLayout), so a swap still compiles but binds
     * the wrong view.
     */
    protected ProductScreenBinding(Object dataBindingComponent, View root, int index,
                                   AppCompatImageView backIcon, TextView productTitle, ProductScreenBinding2 headerBinding,
                                   TextInputEditText searchEdit, Guideline startGuideline, Guideline endGuideline,
                                   HorizontalScrollView imageScroll, View divider, AppCompatImageView shareIcon,
                                   AppCompatImageView wishlistIcon, AppCompatImageView cartIcon, LinearLayout ratingLayout,
                                   LinearLayout reviewLayout, ConstraintLayout detailsContainer, ConstraintLayout priceContainer,
                                   ConstraintLayout variantContainer, RecyclerView productRecycler, LinearLayout reviewsLayout,
                                   RelativeLayout bannerLayout, ConstraintLayout deliveryLayout, ConstraintLayout notifyLayout,
                                   ConstraintLayout swatchLayout, ConstraintLayout similarLayout, ConstraintLayout recentlyLayout,
                                   ConstraintLayout offerLayout, NestedScrollView scrollContainer, ConstraintLayout bottomBar,
                                   ConstraintLayout buyNowContainer, ProgressBar progressBar1, ProgressBar progressBar2,
                                   ProgressBar progressBar3, ProgressBar progressBar4, ProgressBar progressBar5,
                                   RatingBar ratingBar, RecyclerView imageRecycler, RecyclerView variantRecycler,
                                   RecyclerView swatchRecycler, RecyclerView similarRecycler, RecyclerView recentRecycler,
                                   RecyclerView reviewRecycler, RecyclerView offerRecycler, AppCompatImageView shareButton,
                                   TextView priceText, TextView mrpText, TextInputLayout pincodeLayout,
                                   TextView pincodeText, TextView deliveryText, TextView stockText, TextView discountText,
                                   TextView ratingText, TextView reviewCountText, TextView descriptionText,
                                   TextView ingredientsText, WebView webView, TextView featureText, TextView usageText,
                                   TextView shadeText, TextView sizeText, TextView titleLabel, TextView subtitleText,
                                   TextView nameLabel, TextView codeLabel, TextView tagText, TextView noteText,
                                   TextView footerText, TextView bannerText, TextView timerText, TextView stockWarningText,
                                   TextView notifyText, TextView couponText, TextView emptyText, TextView errorText,
                                   YouTubePlayerView videoPlayer) {

        // Ensure the dataBindingComponent and root view are passed to the super class
        super(dataBindingComponent, root, index);

        // Initialize the views in the layout
        this.backIcon = backIcon;
        // Assignments mirror the parameter list one to one; no argument is checked for null, so a
        // missing view fails only when its field is first used.
        this.productTitle = productTitle;
        // Stored like a view here, then registered with setContainedBinding at the end of the
        // constructor, after every field has been assigned.
        this.headerBinding = headerBinding;
        this.searchEdit = searchEdit;
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
        this.imageScroll = imageScroll;
        this.divider = divider;
        this.shareIcon = shareIcon;
        this.wishlistIcon = wishlistIcon;
        this.cartIcon = cartIcon;
        this.ratingLayout = ratingLayout;
        this.reviewLayout = reviewLayout;
        this.detailsContainer = detailsContainer;
        this.priceContainer = priceContainer;
        this.variantContainer = variantContainer;
        this.productRecycler = productRecycler;
        this.reviewsLayout = reviewsLayout;
        this.bannerLayout = bannerLayout;
        this.deliveryLayout = deliveryLayout;
        this.notifyLayout = notifyLayout;
        this.swatchLayout = swatchLayout;
        this.similarLayout = similarLayout;
        this.recentlyLayout = recentlyLayout;
        this.offerLayout = offerLayout;
        this.scrollContainer = scrollContainer;
        this.bottomBar = bottomBar;
        this.buyNowContainer = buyNowContainer;
        this.progressBar1 = progressBar1;
        this.progressBar2 = progressBar2;
        this.progressBar3 = progressBar3;
        this.progressBar4 = progressBar4;
        this.progressBar5 = progressBar5;
        this.ratingBar = ratingBar;
        this.imageRecycler = imageRecycler;
        this.variantRecycler = variantRecycler;
        this.swatchRecycler = swatchRecycler;
        this.similarRecycler = similarRecycler;
        this.recentRecycler = recentRecycler;
        this.reviewRecycler = reviewRecycler;
        this.offerRecycler = offerRecycler;
        this.shareButton = shareButton;
        this.priceText = priceText;
        this.mrpText = mrpText;
        this.pincodeLayout = pincodeLayout;
        this.pincodeText = pincodeText;
        this.deliveryText = deliveryText;
        this.stockText = stockText;
        this.discountText = discountText;
        this.ratingText = ratingText;
        this.reviewCountText = reviewCountText;
        this.descriptionText = descriptionText;
        this.ingredientsText = ingredientsText;
        this.webView = webView;
        this.featureText = featureText;
        this.usageText = usageText;
        this.shadeText = shadeText;
        this.sizeText = sizeText;
        this.titleLabel = titleLabel;
        this.subtitleText = subtitleText;
        this.nameLabel = nameLabel;
        this.codeLabel = codeLabel;
        this.tagText = tagText;
        this.noteText = noteText;
        this.footerText = footerText;
        this.bannerText = bannerText;
        this.timerText = timerText;
        this.stockWarningText = stockWarningText;
        this.notifyText = notifyText;
        this.couponText = couponText;
        this.emptyText = emptyText;
        this.errorText = errorText;
        // The setContainedBinding call that follows links the header binding to this one as its
        // container.
        this.videoPlayer = videoPlayer;

        // Register the included header layout as a contained binding
        this.setContainedBinding(headerBinding);
    }

    /**
     * The six setters are abstract, so the subclass alone decides how storing a value refreshes
     * the views.
     */
    public abstract void setPrice(Double value);

    public abstract void setImageAdapter(ClickHandler value);

    public abstract void setProduct(Product value);

    public abstract void setProductViewModel(ProductScreenViewModel value);

    /**
     * The boxed parameter type lets callers pass null to clear the quantity.
     */
    public abstract void setQuantity(Integer value);

    public abstract void setVariants(Variants value);
}
