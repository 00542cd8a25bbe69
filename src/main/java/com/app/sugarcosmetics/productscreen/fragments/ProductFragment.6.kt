package com.app.sugarcosmetics.productscreen.fragments

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import android.view.View
import android.view.ViewGroup
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.binding.ProductScreenBinding3
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.customview.snackbar.CustomSnackbar
import com.app.sugarcosmetics.entity.ProductAddToCartResponse
import com.app.sugarcosmetics.entity.addtocart.ProductWithSwatches
import com.app.sugarcosmetics.entity.product.Product
import com.app.sugarcosmetics.entity.product.SimilarProduct
import com.app.sugarcosmetics.entity.review.ReviewRequest
import com.app.sugarcosmetics.entity.review.ReviewStat
import com.app.sugarcosmetics.entity.wishlist.GetWishListResponseBody
import com.app.sugarcosmetics.entity.wishlist.WishList
import com.app.sugarcosmetics.firebase.RemoteConfigListener
import com.app.sugarcosmetics.product.ProductClickListener
import com.app.sugarcosmetics.product.adapter.ImageSliderAdapter2
import com.app.sugarcosmetics.review.adapter.ReviewAdapter
import com.app.sugarcosmetics.review.adapter.ReviewImageAdapter2
import com.app.sugarcosmetics.decoration.EightDpRightSpacingDecoration
import com.app.sugarcosmetics.decoration.SixteenDpBottomDecoration
import com.app.sugarcosmetics.review.viewmodel.ReviewViewModel
import com.app.sugarcosmetics.wishlist.WishListViewModel
import com.bumptech.glide.Glide

/**
 * Product screen fragment. It holds the selected variant, wishlist state, similar products and the
 * review request, and fills the review and rating sections of fragmentProductBinding.
 */
class ProductFragment : Fragment(), View.OnClickListener, ProductClickListener,
    RemoteConfigListener {

    private lateinit var fragmentProductBinding: ProductScreenBinding3
    private var productWithSwatches: ProductWithSwatches? = null
    private lateinit var wishListViewModel: Lazy<WishListViewModel>
    private var wishListItems: ArrayList<GetWishListResponseBody>? = null
    private var selectedVariantId: Long? = null
    private var adapter5: ImageSliderAdapter2? = null
    private var wishList: WishList? = null
    private lateinit var relatedProductAdapter: Lazy<ReviewViewModel>
    private var similarProducts: ArrayList<SimilarProduct>? = null
    private var reviewRequest: ReviewRequest? = null



    /**
     * A null rating or a null or empty review list hides the whole reviews section. Review images
     * are shown only when the list is non-empty.
     */
    private fun showRatingSections(product_data: Product?) {
        val reviewImages = product_data?.rating?.images
        if (reviewImages != null) {
            if (reviewImages.size > 0) {
                val reviewImageAdapter2 = ReviewImageAdapter2(reviewImages,requireActivity() as AppCompatActivity)
                fragmentProductBinding.reviewLayout.reviewImagesRecyclerView.adapter = reviewImageAdapter2
                fragmentProductBinding.reviewLayout.reviewImagesRecyclerView.layoutManager =
                    LinearLayoutManager(
                        requireActivity() as AppCompatActivity,
                        LinearLayoutManager.HORIZONTAL,
                        false
                    )
                // Each call with images adds one more decoration to the same RecyclerView.
                fragmentProductBinding.reviewLayout.reviewImagesRecyclerView.addItemDecoration(EightDpRightSpacingDecoration())
                fragmentProductBinding.reviewLayout.noReviewImagesView.visibility = View.GONE
            }
        }

        //ratings and reviews
        val reviewList = product_data?.rating?.reviews
        if (reviewList != null) {
            // The review adapter is created only once. Later calls keep the first review list and
            // skip the visibility updates.
            if (fragmentProductBinding.reviewLayout.reviewsRecyclerView.adapter == null) {
                val reviewAdapter =
                    ReviewAdapter(
                        reviewList,
                        requireActivity() as AppCompatActivity,
                        this
                    )
                fragmentProductBinding.reviewLayout.reviewsRecyclerView.adapter = reviewAdapter
                fragmentProductBinding.reviewLayout.reviewsRecyclerView.layoutManager =
                    LinearLayoutManager(
                        requireActivity() as AppCompatActivity,
                        LinearLayoutManager.VERTICAL,
                        false
                    )

                //reviews
                if (reviewList.size > 0) {
                    fragmentProductBinding.reviewLayout.reviewsRecyclerView.addItemDecoration(
                        SixteenDpBottomDecoration()
                    )
                    fragmentProductBinding.reviewLayout.reviewsRecyclerView.visibility = View.VISIBLE
                    fragmentProductBinding.reviewLayout.viewAllReviews.visibility = View.VISIBLE
                } else {
                    fragmentProductBinding.reviewLayout.reviewsSection.visibility = View.GONE
                }
            }
        } else {
            fragmentProductBinding.reviewLayout.reviewsSection.visibility = View.GONE
        }
    }

    /**
     * Returns null until reviewRequest has been assigned.
     */
    fun getReviewRequest(): ReviewRequest? {
        return reviewRequest
    }

    fun setSimilarProducts(similarProducts: ArrayList<SimilarProduct>) {
        this.similarProducts = similarProducts
    }

    /**
     * Throws UninitializedPropertyAccessException if relatedProductAdapter was never assigned.
     * Reading value runs the lazy initializer on first access.
     */
    fun getRelatedProductAdapter(): ReviewViewModel {
        return relatedProductAdapter.value
    }

    fun getSimilarProducts(): ArrayList<SimilarProduct>? {
        return similarProducts
    }

    /**
     * Returns the selected variant id, which is null until a variant has been chosen.
     */
    fun getProductId(): Long? {
        return selectedVariantId
    }

    fun getWishList(): WishList? {
        return wishList
    }

    /**
     * Throws if wishListViewModel was never assigned. The view model is created on first access to
     * value.
     */
    fun getWishListViewModel(): WishListViewModel {
        return wishListViewModel.value
    }

    fun getWishListItems(): ArrayList<GetWishListResponseBody>? {
        return wishListItems
    }

    /**
     * Stores the list reference as given. Null is accepted.
     */
    fun setWishListItems(wishListItems: ArrayList<GetWishListResponseBody>?) {
        this.wishListItems = wishListItems
    }

    /**
     * Fills up to four thumbnail slots and hides the unused ones. Hidden views are never made
     * visible again here.
     */
    fun updateImageThumbnails(imageList: List<String?>) {
        val imageList1 = imageList
        if (imageList1.size > 4) {
            // Image loads are skipped when the fragment has no activity.
            activity?.let {
                Glide.with(it).load(imageList1[0])
                    .Z(R.drawable.ic_placeholder)
                    .e()
                    .into(fragmentProductBinding.reviewLayout?.thumbnailImage1)
            }


            activity?.let {
                Glide.with(it).load(imageList1[1])
                    .Z(R.drawable.ic_placeholder)
                    .e()
                    .into(fragmentProductBinding.reviewLayout?.thumbnailImage2)
            }

            activity?.let {
                Glide.with(it).load(imageList1[2])
                    .Z(R.drawable.ic_placeholder)
                    .e()
                    .into(fragmentProductBinding.reviewLayout?.thumbnailImage3)
            }



            activity?.let {
                Glide.with(it).load(imageList1[3])
                    .Z(R.drawable.ic_placeholder)
                    .e()
                    .into(fragmentProductBinding.reviewLayout?.thumbnailImage4)
            }


            // Four thumbnails are filled, but the badge counts from the fourth image onward. For
            // example, 7 images show "+ 4".
            val remaining = imageList1.size - 3
            fragmentProductBinding.reviewLayout?.moreImagesCountText!!.text = "+ $remaining"
        } else if (imageList1.size == 3) {
            activity?.let {
                Glide.with(it).load(imageList1[0])
                    .Z(R.drawable.ic_placeholder)
                    .e()
                    .into(fragmentProductBinding.reviewLayout?.thumbnailImage1)
            }


            activity?.let {
                Glide.with(it).load(imageList1[1])
                    .Z(R.drawable.ic_placeholder)
                    .e()
                    .into(fragmentProductBinding.reviewLayout?.thumbnailImage2)
            }

            activity?.let {
                Glide.with(it).load(imageList1[2])
                    .Z(R.drawable.ic_placeholder)
                    .e()
                    .into(fragmentProductBinding.reviewLayout?.thumbnailImage3)
            }
            fragmentProductBinding.reviewLayout?.thumbnailImage4!!.visibility = View.GONE
            fragmentProductBinding.reviewLayout?.moreImagesOverlay!!.visibility = View.GONE
            fragmentProductBinding.reviewLayout?.moreImagesCountText!!.visibility = View.GONE


        } else if (imageList1.size == 2) {
            activity?.let {
                Glide.with(it).load(imageList1[0])
                    .Z(R.drawable.ic_placeholder)
                    .e()
                    .into(fragmentProductBinding.reviewLayout?.thumbnailImage1)
            }


            activity?.let {
                Glide.with(it).load(imageList1[1])
                    .Z(R.drawable.ic_placeholder)
                    .e()
                    .into(fragmentProductBinding.reviewLayout?.thumbnailImage2)
            }

            fragmentProductBinding.reviewLayout?.thumbnailImage3!!.visibility = View.GONE
            fragmentProductBinding.reviewLayout?.thumbnailImage4!!.visibility = View.GONE
            fragmentProductBinding.reviewLayout?.moreImagesOverlay!!.visibility = View.GONE
            fragmentProductBinding.reviewLayout?.moreImagesCountText!!.visibility = View.GONE


        } else if (imageList1.size == 1) {
            activity?.let {
                Glide.with(it).load(imageList1[0])
                    .Z(R.drawable.ic_placeholder)
                    .e()
                    .into(fragmentProductBinding.reviewLayout?.thumbnailImage1)
            }

            fragmentProductBinding.reviewLayout?.thumbnailImage2!!.visibility = View.GONE
            fragmentProductBinding.reviewLayout?.thumbnailImage3!!.visibility = View.GONE
            fragmentProductBinding.reviewLayout?.thumbnailImage4!!.visibility = View.GONE
            fragmentProductBinding.reviewLayout?.moreImagesOverlay!!.visibility = View.GONE
            fragmentProductBinding.reviewLayout?.moreImagesCountText!!.visibility = View.GONE


        } else {
            // Every size not handled above, an empty list included, hides the whole thumbnail
            // strip.
            fragmentProductBinding.reviewLayout?.thumbnailsLayout!!.visibility = View.GONE
        }
    }


    fun showAddToCartMessage(products: ProductAddToCartResponse?) {

        // The fragment must be attached. With no activity, rootView is null and the cast below
        // throws.
        val rootView = activity?.findViewById<View>(android.R.id.content)
        val fragmentContainer: ViewGroup = rootView as ViewGroup
        // A null or blank offerText shows the plain cart message. Otherwise an applied offer
        // offers "View Cart" and one not yet applied offers "Shop More".
        if (products?.offerText.isNullOrBlank()) {
            val snackbar = CustomSnackbar.make(fragmentContainer, 3500)
            snackbar.setMessage(products?.message.toString())
            snackbar.setAction(
                "View Cart",
                activity as AppCompatActivity,
                Constants.Activity.productScreenActivity
            )
            snackbar.show()
        } else {
            if (products?.isOfferApplied == true) {
                val snackbar = CustomSnackbar.make(fragmentContainer, 3500)
                snackbar.setMessage(products.offerText.toString())
                snackbar.setAction(
                    "View Cart",
                    activity as AppCompatActivity,
                    Constants.Activity.productScreenActivity
                )
                snackbar.show()
            } else {
                val snackbar = CustomSnackbar.make(fragmentContainer, 3500)
                snackbar.setMessage(products?.offerText.toString())
                snackbar.setAction(
                    "Shop More",
                    activity as AppCompatActivity,
                    Constants.Activity.productScreenActivity
                )
                snackbar.show()
            }


        }
    }


    fun updateReviewStats(
        totalReviews: Int,
        averageRating: Double,
        reviewStats: List<ReviewStat>,
    ) {
        val totalCount = totalReviews


        fragmentProductBinding.reviewLayout?.reviewCountText!!.text = "$totalCount Reviews"
        // String.format uses the default locale, so the decimal separator can be a comma.
        fragmentProductBinding.reviewLayout?.averageRatingText!!.text = String.format("%.1f", averageRating) // e.g., "3.9"

        // reviewStats must hold at least five entries, or this throws IndexOutOfBoundsException.
        // Entry i feeds ratingProgressBar(i+1) and ratingCountText(i+1), so the list order decides
        // which row each count lands in.
        val reviewCounts = IntArray(5) { i ->
            reviewStats[i].count
        }


        // Find the maximum number of reviews for any star (for progress bar scaling)
        val maxCount = when {
            reviewCounts[0] >= reviewCounts[1] && reviewCounts[0] >= reviewCounts[2] && reviewCounts[0] >= reviewCounts[3] && reviewCounts[0] >= reviewCounts[4] -> reviewCounts[0]
            reviewCounts[1] >= reviewCounts[0] && reviewCounts[1] >= reviewCounts[2] && reviewCounts[1] >= reviewCounts[3] && reviewCounts[1] >= reviewCounts[4] -> reviewCounts[1]
            reviewCounts[2] >= reviewCounts[0] && reviewCounts[2] >= reviewCounts[1] && reviewCounts[2] >= reviewCounts[3] && reviewCounts[2] >= reviewCounts[4] -> reviewCounts[2]
            reviewCounts[3] >= reviewCounts[0] && reviewCounts[3] >= reviewCounts[1] && reviewCounts[3] >= reviewCounts[2] && reviewCounts[3] >= reviewCounts[4] -> reviewCounts[3]
            reviewCounts[4] >= reviewCounts[0] && reviewCounts[4] >= reviewCounts[1] && reviewCounts[4] >= reviewCounts[2] && reviewCounts[4] >= reviewCounts[3] -> reviewCounts[4]
            else -> 0
        }

        // Picks a shared scale so all five bars stay comparable. For example, counts 120, 40, 10,
        // 5, 2 give maxCount 120 and max 500, so bar 1 is about a quarter full. A maxCount of 0,
        // or one above 50000, gives max 0.
        val max = when {
            maxCount > 0 && maxCount <= 500 -> 500
            maxCount > 500 && maxCount <= 1000 -> 1000
            maxCount > 1000 && maxCount <= 5000 -> 5000
            maxCount > 5000 && maxCount <= 10000 -> 10000
            maxCount > 10000 && maxCount <= 20000 -> 20000
            maxCount > 20000 && maxCount <= 50000 -> 50000
            else -> 0
        }




        // Max is set before progress because ProgressBar clamps progress to the current max.
        fragmentProductBinding.reviewLayout?.ratingProgressBar1!!.max = max
        fragmentProductBinding.reviewLayout?.ratingProgressBar2!!.max = max
        fragmentProductBinding.reviewLayout?.ratingProgressBar3!!.max = max
        fragmentProductBinding.reviewLayout?.ratingProgressBar4!!.max = max
        fragmentProductBinding.reviewLayout?.ratingProgressBar5!!.max = max

        // Set progress values
        fragmentProductBinding.reviewLayout?.ratingProgressBar1!!.progress = reviewCounts[0]
        fragmentProductBinding.reviewLayout?.ratingProgressBar2!!.progress = reviewCounts[1]
        fragmentProductBinding.reviewLayout?.ratingProgressBar3!!.progress = reviewCounts[2]
        fragmentProductBinding.reviewLayout?.ratingProgressBar4!!.progress = reviewCounts[3]
        fragmentProductBinding.reviewLayout?.ratingProgressBar5!!.progress = reviewCounts[4]

        fragmentProductBinding.reviewLayout?.ratingCountText1!!.text = reviewCounts[0].toString()
        fragmentProductBinding.reviewLayout?.ratingCountText2!!.text = reviewCounts[1].toString()
        fragmentProductBinding.reviewLayout?.ratingCountText3!!.text = reviewCounts[2].toString()
        fragmentProductBinding.reviewLayout?.ratingCountText4!!.text = reviewCounts[3].toString()
        fragmentProductBinding.reviewLayout?.ratingCountText5!!.text = reviewCounts[4].toString()
        
    }

}
