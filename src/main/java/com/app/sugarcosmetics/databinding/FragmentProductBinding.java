/*
 * Wraps the inflated product page view so the page's code can reach its views and stored values.
 * The constructor looks up every needed view once, groups them into small holder classes that each
 * search the same root, and binds the included gift card recipient form when the layout carries
 * it. The typed setters only store their values, with two exceptions: setViewModel also passes the
 * view model into the recipient form, and setCallback wires the add to cart and notify me buttons.
 * No observable fields are tracked, so nothing refreshes by itself, and executeBindings only
 * flushes the recipient form.
 */
package com.app.sugarcosmetics.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.app.sugarcosmetics.R;
import com.app.sugarcosmetics.binding.RecipientFormBinding;
import com.app.sugarcosmetics.entity.home.Variants;
import com.app.sugarcosmetics.entity.product.Product;
import com.app.sugarcosmetics.handler.ClickHandler;
import com.app.sugarcosmetics.productscreen.viewmodel.ProductScreenViewModel;
import com.app.sugarcosmetics.ui.ProductClickListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

/**
 * Binding of fragment_product (the product page). Its parts (content, video, review block,
 * quantity block, ...) are groups of views looked up by id in the one layout. The variables
 * (product, variants, view model, listeners, price, sugar type) are only held: the page binds its
 * views itself.
 */
public class FragmentProductBinding extends ViewDataBinding {

    /**
     * Looked up directly on the root rather than through a holder class, like ratingCountView and
     * ratingText below.
     */
    @NonNull public final ImageView iconWishlist;
    @NonNull public final View ratingCountView;
    @NonNull public final TextView ratingText;
    /**
     * Each holder below takes the page root and finds its views there by id, so a holder only gets
     * the views whose ids exist in fragment_product; findViewById gives null for an id it cannot
     * find.
     */
    @NonNull public final ContentViews contentBinding;
    @NonNull public final ProductDetailsViews layoutProductDetails;
    /**
     * layoutProductDetails and videoLayout both look up youtube_player_view in the same root, and
     * findViewById returns the first match, so both fields hold the same YouTubePlayerView object.
     */
    @NonNull public final VideoViews videoLayout;
    @NonNull public final ProductContentViews productContent;
    @NonNull public final RecentlyViewedViews recentlyViewedBinding;
    @NonNull public final ReviewViews reviewLayout;
    @NonNull public final VariantSelectViews variantSelectBlock;
    /** The included gift card recipient form (content_gift_card_recipient). */
    @Nullable public final RecipientFormBinding recipientForm;

    /**
     * The bound values are kept only for the getters and the click listeners; the listeners read
     * product and variants at click time, so setProduct or setVariants called after setCallback
     * still reach the callback.
     */
    private Product product;
    private Variants variants;
    private ProductScreenViewModel viewModel;
    private ClickHandler listener;
    private ProductClickListener callback;
    /**
     * price and sugarType are only stored and returned; the click listeners take the sugar type
     * from the product, not from sugarType.
     */
    private Double price;
    private Integer sugarType;

    public static final class ContentViews {
        @NonNull public final com.google.android.material.appbar.AppBarLayout appBarLayout;
        @NonNull public final View addToCartView;

        ContentViews(View root) {
            appBarLayout = root.findViewById(R.id.app_bar);
            addToCartView = root.findViewById(R.id.add_to_cart_view);
        }
    }

    public static final class ProductDetailsViews {
        @NonNull public final YouTubePlayerView youtubePlayerView;

        ProductDetailsViews(View root) {
            youtubePlayerView = root.findViewById(R.id.youtube_player_view);
        }
    }

    public static final class VideoViews {
        @NonNull public final YouTubePlayerView youTubePlayerView;

        VideoViews(View root) {
            youTubePlayerView = root.findViewById(R.id.youtube_player_view);
        }
    }

    public static final class ProductContentViews {
        @NonNull public final ImageView variantImage;
        @NonNull public final TextView variantText;

        ProductContentViews(View root) {
            variantImage = root.findViewById(R.id.image_view_variant);
            variantText = root.findViewById(R.id.text_view_variant);
        }
    }

    public static final class RecentlyViewedViews {
        @NonNull public final View ratingCountsLayout;
        @NonNull public final View recentlyViewedLayout;

        RecentlyViewedViews(View root) {
            ratingCountsLayout = root.findViewById(R.id.layout_rating_counts);
            recentlyViewedLayout = root.findViewById(R.id.layout_recently_viewed);
        }
    }

    /**
     * The numbered fields pair by their suffix: ratingCountText3 and ratingProgressBar3 come from
     * the ids ending in _3, and the same holds for 1 to 5. Thumbnails 2 and 3 use ids without the
     * review_ prefix, so renaming the layout ids means editing both kinds here.
     */
    public static final class ReviewViews {
        @NonNull public final TextView averageRatingText;
        @NonNull public final TextView moreImagesCountText;
        @NonNull public final View moreImagesOverlay;
        @NonNull public final View noReviewImagesView;
        @NonNull public final TextView ratingCountText1;
        @NonNull public final TextView ratingCountText2;
        @NonNull public final TextView ratingCountText3;
        @NonNull public final TextView ratingCountText4;
        @NonNull public final TextView ratingCountText5;
        @NonNull public final ProgressBar ratingProgressBar1;
        @NonNull public final ProgressBar ratingProgressBar2;
        @NonNull public final ProgressBar ratingProgressBar3;
        @NonNull public final ProgressBar ratingProgressBar4;
        @NonNull public final ProgressBar ratingProgressBar5;
        @NonNull public final TextView reviewCountText;
        @NonNull public final RecyclerView reviewImagesRecyclerView;
        @NonNull public final RecyclerView reviewsRecyclerView;
        @NonNull public final View reviewsSection;
        @NonNull public final ImageView thumbnailImage1;
        @NonNull public final ImageView thumbnailImage2;
        @NonNull public final ImageView thumbnailImage3;
        @NonNull public final ImageView thumbnailImage4;
        @NonNull public final View thumbnailsLayout;
        @NonNull public final View viewAllReviews;

        ReviewViews(View root) {
            averageRatingText = root.findViewById(R.id.text_view_average_rating);
            moreImagesCountText = root.findViewById(R.id.textview_image_more_count);
            moreImagesOverlay = root.findViewById(R.id.view_more_images_overlay);
            noReviewImagesView = root.findViewById(R.id.view_no_review_images);
            ratingCountText1 = root.findViewById(R.id.text_view_rating_count_1);
            ratingCountText2 = root.findViewById(R.id.text_view_rating_count_2);
            ratingCountText3 = root.findViewById(R.id.text_view_rating_count_3);
            ratingCountText4 = root.findViewById(R.id.text_view_rating_count_4);
            ratingCountText5 = root.findViewById(R.id.text_view_rating_count_5);
            ratingProgressBar1 = root.findViewById(R.id.progress_bar_rating_1);
            ratingProgressBar2 = root.findViewById(R.id.progress_bar_rating_2);
            ratingProgressBar3 = root.findViewById(R.id.progress_bar_rating_3);
            ratingProgressBar4 = root.findViewById(R.id.progress_bar_rating_4);
            ratingProgressBar5 = root.findViewById(R.id.progress_bar_rating_5);
            reviewCountText = root.findViewById(R.id.text_view_review_count);
            reviewImagesRecyclerView = root.findViewById(R.id.recycler_view_review_images_product);
            reviewsRecyclerView = root.findViewById(R.id.recycler_view_reviews_product);
            reviewsSection = root.findViewById(R.id.layout_reviews_section);
            thumbnailImage1 = root.findViewById(R.id.review_image_view_1);
            thumbnailImage2 = root.findViewById(R.id.image_view_2);
            thumbnailImage3 = root.findViewById(R.id.image_view_3);
            thumbnailImage4 = root.findViewById(R.id.review_image_view_4);
            thumbnailsLayout = root.findViewById(R.id.layout_review_thumbnails);
            viewAllReviews = root.findViewById(R.id.textview_reviewall_product);
        }
    }

    /**
     * The quantity and add to cart controls of the variant block are typed as plain View, so only
     * View methods are available without a cast; textview10 is the ProgressBar with id
     * progress_bar_quantity.
     */
    public static final class VariantSelectViews {
        @NonNull public final View buttonAddToCart;
        @NonNull public final View ic1PlusDecreaseQuantityFixed;
        @NonNull public final View ic1PlusIncreaseQuantity;
        @NonNull public final View ic2DecreaseQuantityFixed;
        @NonNull public final View ic2IncreaseQuantity;
        @NonNull public final View icDecreaseQuantity;
        @NonNull public final View icIncreaseQuantity2;
        @NonNull public final ProgressBar textview10;
        @NonNull public final View tvButtonAddToCartFixed;
        @NonNull public final View tvDecreaseQuantityFixed;

        VariantSelectViews(View root) {
            buttonAddToCart = root.findViewById(R.id.button_add_to_cart_variant);
            ic1PlusDecreaseQuantityFixed = root.findViewById(R.id.ic_1_plus_decrease_quantity_fixed);
            ic1PlusIncreaseQuantity = root.findViewById(R.id.ic_1_plus_increase_quantity);
            ic2DecreaseQuantityFixed = root.findViewById(R.id.ic_2_decrease_quantity_fixed);
            ic2IncreaseQuantity = root.findViewById(R.id.ic_2_increase_quantity);
            icDecreaseQuantity = root.findViewById(R.id.ic_decrease_quantity);
            icIncreaseQuantity2 = root.findViewById(R.id.ic_increase_quantity_2);
            textview10 = root.findViewById(R.id.progress_bar_quantity);
            tvButtonAddToCartFixed = root.findViewById(R.id.tv_button_add_to_cart_fixed);
            tvDecreaseQuantityFixed = root.findViewById(R.id.tv_decrease_quantity_fixed);
        }
    }

    public FragmentProductBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The third argument is the number of observable local fields; with 0, nothing is ever
        // observed and onFieldChange has nothing to react to.
        super(bindingComponent, root, 0);
        iconWishlist = root.findViewById(R.id.button_wish_list);
        ratingCountView = root.findViewById(R.id.layout_rating_count);
        ratingText = root.findViewById(R.id.text_view_rating);
        contentBinding = new ContentViews(root);
        layoutProductDetails = new ProductDetailsViews(root);
        videoLayout = new VideoViews(root);
        productContent = new ProductContentViews(root);
        recentlyViewedBinding = new RecentlyViewedViews(root);
        reviewLayout = new ReviewViews(root);
        variantSelectBlock = new VariantSelectViews(root);
        // The included recipient form is found by its data binding layout tag instead of an id;
        // when the include is absent the lookup gives null, recipientForm stays null, and every
        // later use checks for that.
        View recipient = root.findViewWithTag("layout/content_gift_card_recipient_0");
        recipientForm = recipient == null ? null : DataBindingUtil.bind(recipient);
        // Stores this binding on the root view so DataBindingUtil.getBinding(root) returns it;
        // this runs last, after every final field is set.
        setRootTag(root);
    }

    @Nullable
    public Product getProduct() {
        return product;
    }

    public void setProduct(@Nullable Product product) {
        this.product = product;
    }

    @Nullable
    public Variants getVariants() {
        return variants;
    }

    public void setVariants(@Nullable Variants variants) {
        this.variants = variants;
    }

    @Nullable
    public ProductScreenViewModel getViewModel() {
        return viewModel;
    }

    public void setViewModel(@Nullable ProductScreenViewModel viewModel) {
        this.viewModel = viewModel;
        // Forwarded so the recipient form works against the page's view model; when there is no
        // recipient form, only this field changes.
        if (recipientForm != null) recipientForm.setViewModel(viewModel);
    }

    @Nullable
    public ClickHandler getListener() {
        return listener;
    }

    public void setListener(@Nullable ClickHandler listener) {
        this.listener = listener;
    }

    @Nullable
    public ProductClickListener getCallback() {
        return callback;
    }

    public void setCallback(@Nullable ProductClickListener callback) {
        this.callback = callback;
        // As the generated binding does: add to cart and notify me go to the callback with the
        // product's sugar type, the product and the selected variant.
        View addToCart = getRoot().findViewById(R.id.button_add_to_cart);
        View notifyMe = getRoot().findViewById(R.id.button_notify_me);
        // A listener is set only when its button exists in the layout, and calling setCallback
        // again replaces it. Each click reads this.callback, product and variants at that moment,
        // so setCallback(null) leaves the listener in place but makes clicks do nothing. When
        // product is null, both the sugar type and the product are passed as null.
        if (addToCart != null) addToCart.setOnClickListener(v -> {
            if (this.callback != null) this.callback.onAddToCartClicked(product == null ? null : product.getSugar_type(), product, variants);
        });
        if (notifyMe != null) notifyMe.setOnClickListener(v -> {
            if (this.callback != null) this.callback.onNotifyMeClicked(product == null ? null : product.getSugar_type(), product, variants);
        });
    }

    @Nullable
    public Double getPrice() {
        return price;
    }

    public void setPrice(@Nullable Double price) {
        this.price = price;
    }

    @Nullable
    public Integer getSugarType() {
        return sugarType;
    }

    public void setSugarType(@Nullable Integer sugarType) {
        this.sugarType = sugarType;
    }

    /** The page's handlers name the selected variant this way too. */
    @Nullable
    public Variants getVariant() {
        return variants;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable id is accepted, so values offered through the generic
        // ViewDataBinding.setVariable are refused; only the typed setters store anything.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The recipient form is the only thing here with bindings to run, for example after
        // setViewModel has passed it a new view model.
        if (recipientForm != null) recipientForm.executePendingBindings();
    }
}
