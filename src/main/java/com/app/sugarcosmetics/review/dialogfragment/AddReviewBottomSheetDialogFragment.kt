/*
 * Shows a form in a dialog where a customer rates a product, writes a title and description,
 * attaches up to five photos, and posts the result as a review. onCreateDialog reads the product,
 * variant, variant list and a prefilled ReviewRequest from the arguments, binds them into the
 * layout and builds the image list. The adapter's images list is the shared photo state: an empty
 * string marks the add-photo slot, camera and gallery results are PNG-encoded to Base64 and
 * appended by addImage, and removeImage takes entries out. Submitting copies the form into the
 * ReviewRequest and posts it through the view model; on success the listener is told, the event is
 * tracked and the dialog is dismissed, which clears the request's form fields.
 */
package com.app.sugarcosmetics.review.dialogfragment

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.provider.MediaStore
import android.util.Base64
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProviders
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.binding.BottomSheetAddReviewBinding
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.customview.MessageDialog
import com.app.sugarcosmetics.entity.ProductScreenResponse
import com.app.sugarcosmetics.entity.home.Variants
import com.app.sugarcosmetics.entity.product.Product
import com.app.sugarcosmetics.entity.product.Variant
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.entity.review.ReviewRequest
import com.app.sugarcosmetics.entity.review.ReviewResponse
import com.app.sugarcosmetics.firebase.WebEngageTracker
import com.app.sugarcosmetics.local_storage.SessionHelper
import com.app.sugarcosmetics.review.ImagePickerDialogFragment
import com.app.sugarcosmetics.review.AddReviewDialogFragment
import com.app.sugarcosmetics.review.adapter.AddReviewImageAdapter
import com.app.sugarcosmetics.decoration.EightDpRightDecoration
import com.app.sugarcosmetics.review.viewmodel.ReviewViewModel
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler
import com.bumptech.glide.Glide
import permissions.dispatcher.PermissionRequest
import permissions.dispatcher.ktx.PermissionsRequester
import permissions.dispatcher.ktx.constructPermissionsRequest
import java.io.ByteArrayOutputStream

/**
 * Acts as its own click and toolbar menu listener, so every button and menu action of the form is
 * routed through onClick and onMenuItemClick.
 */
class AddReviewBottomSheetDialogFragment : DialogFragment(), View.OnClickListener,
    Toolbar.OnMenuItemClickListener {

    /**
     * Called after the server accepts a review, with the parsed response; it is registered through
     * setOnReviewSubmittedListener.
     */
    interface OnReviewSubmittedListener {
        fun onReviewSubmitted(response: ReviewResponse?)
    }

    /** Told each rating the customer picks (the order screen's rating bar follows it). */
    interface RatingListener {
        fun onUpdateRating(rating: Float)
    }

    /**
     * Stays null unless setRatingListener is called; each rating change made on the bar is then
     * passed to it before the message text is updated.
     */
    private var ratingListener: RatingListener? = null

    fun setRatingListener(listener: RatingListener) {
        ratingListener = listener
    }

    /**
     * Created on first use and scoped to this fragment, so every postReview call while the
     * fragment lives goes through the same view model.
     */
    val viewModel: ReviewViewModel by lazy { ViewModelProviders.of(this).get(ReviewViewModel::class.java) }
    /**
     * Assigned in onCreateDialog; every other method reads it, so none of them may run before the
     * dialog has been created.
     */
    lateinit var bottomSheetAddReviewBinding: BottomSheetAddReviewBinding

    /**
     * Read from the arguments; when it is null each write in submitReview is skipped by its safe
     * call, and nothing is posted because the post is inside reviewRequest?.let.
     */
    var reviewRequest: ReviewRequest? = null
        private set
    /**
     * Variant list from the arguments: its first entry supplies the shade title and the image, its
     * size the extra shade count, and the whole list is sent as variant_id.
     */
    private var variants: ArrayList<Variant>? = null
    var product: Product? = null
        private set
    private var productScreenResponse: ProductScreenResponse? = null
    private lateinit var cameraPermissionsRequester: PermissionsRequester
    var listener: OnReviewSubmittedListener? = null
        private set

    /**
     * Request codes that onActivityResult uses to tell camera results from gallery results.
     */
    private val REQUEST_IMAGE_CAPTURE = 1
    private val REQUEST_PICK_IMAGE = 2
    val mimeType = "image/*"

    /**
     * Inflates the layout without a parent because the AlertDialog takes it through setView, then
     * reads the arguments, binds the product details and registers the camera permission request,
     * in that order, before the dialog is returned.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        super.onCreateDialog(savedInstanceState)
        bottomSheetAddReviewBinding = DataBindingUtil.inflate(requireActivity().layoutInflater, R.layout.bottom_sheet_add_review, null, false)
        bottomSheetAddReviewBinding.toolbar.inflateMenu(R.menu.menu_skip_review)

        val bundle = arguments
        bundle?.getString(Constants.source_Screen_Name)
        product = bundle?.getParcelable(Constants.Bundle.product)
        val variant = bundle?.getParcelable<Variants>(Constants.Bundle.variant)
        variants = bundle?.getParcelableArrayList<Variant>(Constants.Bundle.variantList)
        reviewRequest = bundle?.getParcelable(Constants.Bundle.review)

        setupToolbarAndClicks()

        val productName = product?.title
        val price = variant?.price
        // When a variant list is passed it must hold at least one entry, since get(0) on an empty
        // list throws IndexOutOfBoundsException.
        var shades = variants?.get(0)?.variant_title
        val count = variants?.size
        // Example: three variants with the first titled Red gives "Red\t\t+2 Shades"; a single
        // variant shows only its own title.
        if (count != null && count > 1) {
            shades = "$shades\t\t+${count - 1} Shades"
        }

        val picUrl = variants?.get(0)?.image_url
        bindProductDetails(productName, shades, price, picUrl, reviewRequest)
        setupCameraPermissions()

        // The builder gets no buttons, so the layout's own toolbar and submit button carry every
        // action of the dialog.
        return AlertDialog.Builder(activity as AppCompatActivity).apply {
            setView(bottomSheetAddReviewBinding.root)
        }.create()
    }

    private fun setupToolbarAndClicks() {
        bottomSheetAddReviewBinding.toolbar.setOnMenuItemClickListener(this)
        bottomSheetAddReviewBinding.buttonSubmitReview.setOnClickListener(this)
    }

    /**
     * Views keep their layout visibility when their value is null; the rating bar is wired only
     * after the prefilled rating is applied, and the image list is built last.
     */
    @SuppressLint("SetTextI18n")
    private fun bindProductDetails(
        productName: String?,
        shades: String?,
        price: Double?,
        picUrl: String?,
        request: ReviewRequest?
    ) {
        productName?.let {
            bottomSheetAddReviewBinding.textProductName.text = it
            bottomSheetAddReviewBinding.textProductName.visibility = View.VISIBLE
        }

        // The shade line stays hidden for the title "Default Title" and when the product
        // response's sugar_type equals 3.
        if (shades != "Default Title") {
            shades?.let {
                if (productScreenResponse?.resbody?.sugar_type !=  3){
                bottomSheetAddReviewBinding.textShadesName.text = shades
                bottomSheetAddReviewBinding.textShadesName.visibility = View.VISIBLE
                    }
            }
        }

        bottomSheetAddReviewBinding.textProductPrice.text = "Rs. $price"

        // Restores a prefilled rating and its message; a value outside 1 to 5 still sets the bar
        // but matches no branch, so the message keeps its layout state.
        request?.rating?.let { rating ->
            bottomSheetAddReviewBinding.ratingBar.rating = rating.toFloat()
            when (rating) {
                1 -> {
                    bottomSheetAddReviewBinding.ratingText.text = "That's a bummer! We'd love to know your feedback and work on it"
                    bottomSheetAddReviewBinding.ratingText.visibility = View.VISIBLE
                }
                2 -> {
                    bottomSheetAddReviewBinding.ratingText.text = "Oops! Let us know how we can serve you better"
                    bottomSheetAddReviewBinding.ratingText.visibility = View.VISIBLE
                }
                3 -> {
                    bottomSheetAddReviewBinding.ratingText.text = "We'd love to make your experience better"
                    bottomSheetAddReviewBinding.ratingText.visibility = View.VISIBLE
                }
                4 -> {
                    bottomSheetAddReviewBinding.ratingText.text = "Thank you! This means a lot"
                    bottomSheetAddReviewBinding.ratingText.visibility = View.VISIBLE
                }
                5 -> {
                    bottomSheetAddReviewBinding.ratingText.text = "Yayy! This product is a winner"
                    bottomSheetAddReviewBinding.ratingText.visibility = View.VISIBLE
                }
            }
        }

        bottomSheetAddReviewBinding.textQuantity.text = "Qty : 1"

        Glide.with(activity as AppCompatActivity)
            .load(picUrl)
            .placeholder(R.drawable.ic_placeholder)
            .into(bottomSheetAddReviewBinding.productImage)

        // Set after the prefilled rating is applied, so restoring it does not reach
        // ratingListener. rating.toInt() truncates, so 3.5 shows the message for 3, and 0 matches
        // no branch, leaving the previous message on screen.
        bottomSheetAddReviewBinding.ratingBar.setOnRatingBarChangeListener { _, rating, _ ->
            ratingListener?.onUpdateRating(rating)
            when (rating.toInt()) {
                1 -> {
                    bottomSheetAddReviewBinding.ratingText.text = "That's a bummer! We'd love to know your feedback and work on it"
                    bottomSheetAddReviewBinding.ratingText.visibility = View.VISIBLE
                }
                2 -> {
                    bottomSheetAddReviewBinding.ratingText.text = "Oops! Let us know how we can serve you better"
                    bottomSheetAddReviewBinding.ratingText.visibility = View.VISIBLE
                }
                3 -> {
                    bottomSheetAddReviewBinding.ratingText.text = "We'd love to make your experience better"
                    bottomSheetAddReviewBinding.ratingText.visibility = View.VISIBLE
                }
                4 -> {
                    bottomSheetAddReviewBinding.ratingText.text = "Thank you! This means a lot"
                    bottomSheetAddReviewBinding.ratingText.visibility = View.VISIBLE
                }
                5 -> {
                    bottomSheetAddReviewBinding.ratingText.text = "Yayy! This product is a winner"
                    bottomSheetAddReviewBinding.ratingText.visibility = View.VISIBLE
                }
            }
        }

        println("Review : $request")
        // Runs at the end so the image list and its adapter exist before anything calls addImage.
        setupImageList()
    }

    /** Images Code Start */
    private fun setupCameraPermissions() {
        // The trailing lambda runs openCamera once CAMERA is granted; the requester is launched
        // later from the image picker's camera choice, which is why it must be built here in
        // onCreateDialog.
        cameraPermissionsRequester = constructPermissionsRequest(
            android.Manifest.permission.CAMERA,
            onShowRationale = ::onCameraShowRationale,
            onPermissionDenied = ::onCameraDenied,
            onNeverAskAgain = ::onCameraNeverAskAgain
        ) {
            openCamera()
        }
    }

    /**
     * The adapter starts with an empty list, so the add-photo slot becomes its only entry and
     * later photos are appended after it.
     */
    private fun setupImageList() {
        val adapter = AddReviewImageAdapter(
            requireActivity() as AppCompatActivity,
            this,
            ArrayList()
        )
        bottomSheetAddReviewBinding.productImageList.adapter = adapter
        bottomSheetAddReviewBinding.productImageList.addItemDecoration(EightDpRightDecoration())
        bottomSheetAddReviewBinding.productImageList.visibility = View.VISIBLE
        // The empty entry is the add-photo slot
        addImage("")
    }

    /**
     * Shows AddReviewDialogFragment as the rationale: its grant action dismisses it and continues
     * the system request, its other action only dismisses it.
     */
    private fun onCameraShowRationale(request: PermissionRequest) {
        AddReviewDialogFragment().apply {
            setGrantClickListener { dismiss(); request.proceed() }
            setDismissClickListener { dismiss() }
            this@AddReviewBottomSheetDialogFragment.activity?.supportFragmentManager?.let { show(it, "javaClass") }
        }
    }

    private fun onCameraDenied() { println() }
    private fun onCameraNeverAskAgain() { println() }

    /**
     * When no installed app handles image capture, ActivityNotFoundException is caught and nothing
     * happens.
     */
    private fun openCamera() {
        Intent(MediaStore.ACTION_IMAGE_CAPTURE).also {
            try {
                startActivityForResult(it, REQUEST_IMAGE_CAPTURE)
            } catch (e: ActivityNotFoundException) { }
        }
    }

    /**
     * CATEGORY_OPENABLE limits picks to content that can be opened as a stream; if no activity
     * resolves the intent, nothing is started.
     */
    private fun openGallery() {
        Intent(Intent.ACTION_GET_CONTENT).apply {
            type = mimeType
            addCategory(Intent.CATEGORY_OPENABLE)
            if (resolveActivity(requireActivity().packageManager) != null) {
                startActivityForResult(this, REQUEST_PICK_IMAGE)
            }
        }
    }

    /**
     * PNG is lossless, so the quality value 100 has no effect; the DEFAULT flag puts line breaks
     * into the Base64 text, and that text is what the adapter shows and the request later sends.
     */
    private fun encodeAndAddImage(bitmap: Bitmap?) {
        val byteArrayOS = ByteArrayOutputStream()
        bitmap?.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOS)
        val byteArray = byteArrayOS.toByteArray()
        val base64Value = Base64.encodeToString(byteArray, Base64.DEFAULT)
        addImage(base64Value)
    }

    /**
     * Assumes the list's adapter is an AddReviewImageAdapter; the cast throws otherwise.
     */
    private fun notifyAdapterChanged() = (bottomSheetAddReviewBinding.productImageList.adapter as AddReviewImageAdapter).notifyDataSetChanged()

    /**
     * Appends one image and returns the adapter's list; a null image adds nothing. Example: the
     * slot plus five photos makes six entries, so the slot is removed and a new adapter over the
     * same list is set, leaving five photos and no slot.
     */
    fun addImage(image: String?): ArrayList<String>? {
        var adapter = bottomSheetAddReviewBinding.productImageList.adapter as AddReviewImageAdapter
        if (adapter.images != null && image != null) {
            adapter.images.add(image)
            // Once five images are chosen the add-photo slot is dropped
            if (adapter.images.size > 5) {
                adapter.images.remove("")
                adapter = AddReviewImageAdapter(requireActivity() as AppCompatActivity, this, adapter.images)
                bottomSheetAddReviewBinding.productImageList.adapter = adapter
            }
            notifyAdapterChanged()
        }
        return adapter.images
    }

    fun setOnReviewSubmittedListener(listener: OnReviewSubmittedListener) {
        this.listener = listener
    }

    /**
     * Clears the rating, title, description and images on reviewRequest before closing;
     * dismissAllowingStateLoss means a dismiss that comes after the host has saved its state does
     * not throw.
     */
    override fun dismiss() {
        reviewRequest?.rating = null
        reviewRequest?.title = null
        reviewRequest?.description = null
        reviewRequest?.base64 = null
        super.dismissAllowingStateLoss()
    }

    /**
     * Example: five photos and no slot; removing one leaves four, the slot is put back at index 0
     * and a new adapter shows it. In every other case the image is removed by value, which drops
     * only the first equal string.
     */
    fun removeImage(image: String?): ArrayList<String> {
        var adapter = bottomSheetAddReviewBinding.productImageList.adapter as AddReviewImageAdapter
        if (adapter.images != null && image != null) {
            // A full list has no add-photo slot, so it is put back in front
            if (adapter.images.size == 5 && !adapter.images.contains("")) {
                adapter.images.remove(image)
                adapter.images.add(0, "")
                adapter = AddReviewImageAdapter(requireActivity() as AppCompatActivity, this, adapter.images)
                bottomSheetAddReviewBinding.productImageList.adapter = adapter
            } else {
                adapter.images.remove(image)
            }
            notifyAdapterChanged()
        }
        return adapter.images
    }

    /**
     * Reached from onClick only when the rating bar reads at least one; it copies the form into
     * reviewRequest, posts it, and on success reports, tracks and dismisses.
     */
    fun submitReview() {
        val adapter = bottomSheetAddReviewBinding.productImageList.adapter as AddReviewImageAdapter
        reviewRequest?.rating = bottomSheetAddReviewBinding.ratingBar.rating.toInt()

        val description = bottomSheetAddReviewBinding.editTextReviewDescription.text.toString()
        // Blank text is sent as null rather than as whitespace; text that is not blank is sent
        // untrimmed.
        if (description.trim().isNotEmpty()) {
            reviewRequest?.description = description
        } else {
            reviewRequest?.description = null
        }

        val reviewTitle = bottomSheetAddReviewBinding.editTextReviewTitle.text.toString()
        if (reviewTitle.trim().isNotEmpty()) {
            reviewRequest?.title = reviewTitle
        } else {
            reviewRequest?.title = null
        }

        reviewRequest?.variant_id = variants

        // The reviewer's first and last name come from the stored session, not from the form.
        val userEntity = SessionHelper.getUserSession(activity as AppCompatActivity)
        reviewRequest?.first_name = userEntity?.firstName
        reviewRequest?.last_name = userEntity?.lastName

        val base64ImageList = ArrayList<String>()
        // Dropping blank entries removes the add-photo slot, so only encoded photos are sent.
        for (image in adapter.images) {
            if (image.trim().isNotEmpty()) {
                base64ImageList.add(image)
            }
        }
        // With no photos chosen, base64 keeps whatever value the request already held.
        if (base64ImageList.isNotEmpty()) {
            reviewRequest?.base64 = base64ImageList
        }

        println("Review : $reviewRequest")

        // Only the success callback is overridden; every other outcome is left to
        // SugarBlockingUiNetworkObserver's own handling.
        object : SugarHttpHandler() {
            override fun execute() {
                reviewRequest?.let { request ->
                    viewModel.postReview(request)?.observe(
                        this@AddReviewBottomSheetDialogFragment,
                        object :
                            SugarBlockingUiNetworkObserver<ReviewResponse,RefreshTokenMainRespone>(
                                activity as AppCompatActivity,
                                this
                            ) {
                            override fun responseIsOkWithSuccessFromSugarServer(reviewResponse: ReviewResponse?) {
                                super.responseIsOkWithSuccessFromSugarServer(reviewResponse)
                                listener?.onReviewSubmitted(reviewResponse)
                                MessageDialog(appCompatActivity).show("Submitted Successfully")

                                // attachPhotos counts the image URLs the server returned, not the
                                // images that were sent; a missing list counts as zero.
                                val imageCount = reviewResponse?.resbody?.imageURL?.size ?: 0
                                val attachPhotos = imageCount > 0
                                WebEngageTracker.trackReviewedRatedProduct(
                                    requireActivity() as AppCompatActivity,
                                    product?.title,
                                    reviewResponse?.resbody?.rating,
                                    attachPhotos,
                                    product?.product_type
                                )
                                // Dismisses last, after the listener and the tracker have read the
                                // response, because dismiss also clears the request's form fields.
                                this@AddReviewBottomSheetDialogFragment.dismiss()
                            }
                        }
                    )
                }
            }
        }.start()
    }

    /**
     * Only RESULT_OK results are handled, so a cancelled capture or pick adds nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                REQUEST_IMAGE_CAPTURE -> {
                    // Without EXTRA_OUTPUT, the camera app returns a small bitmap in the "data"
                    // extra. When it is absent nothing is added.
                    (data?.extras?.get("data") as? Bitmap)?.let { encodeAndAddImage(it) }
                }
                REQUEST_PICK_IMAGE -> {
                    val contentResolver = activity?.contentResolver
                    // getBitmap decodes the chosen image at full size before it is encoded to
                    // Base64.
                    encodeAndAddImage(MediaStore.Images.Media.getBitmap(contentResolver, data?.data))
                }
            }
        }
    }

    /**
     * Returns true for every item, so each menu click counts as handled even though only the close
     * item acts.
     */
    override fun onMenuItemClick(item: MenuItem?): Boolean {
        when (item?.itemId) {
            R.id.navigation_close -> dismiss()
        }
        return true
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.button_submit_review -> {
                // A rating that truncates to zero blocks submission and shows the rate-our-product
                // prompt instead.
                if (bottomSheetAddReviewBinding.ratingBar.rating.toInt() > 0) {
                    submitReview()
                } else {
                    MessageDialog(requireActivity() as AppCompatActivity).show(
                        getString(R.string.title_rate_our_product)
                    )
                }
            }
            R.id.text_view_skip_close -> dismiss()
            // Remove control of a selected image; the image is kept in the view's tag
            2131362710 -> {
                // The tag must be a String; the cast throws when it is missing or of another type.
                val imageName = view?.getTag(R.string.tag_selected_image) as String
                removeImage(imageName)
            }
            R.id.image_button_add_photo -> {
                // Shown with the child fragment manager, so the picker belongs to this dialog
                // rather than to the activity.
                ImagePickerDialogFragment().show(childFragmentManager, ImagePickerDialogFragment.javaClass.name)
                // The listener is set on ImagePickerDialogFragment's companion, so it is shared and
                // replaced by whichever form registered last.
                ImagePickerDialogFragment.setOnImageSourceSelectedListener(object :
                    ImagePickerDialogFragment.OnImageSourceSelectedListener {
                    override fun onGallerySelected() { openGallery() }
                    override fun onCameraSelected() { cameraPermissionsRequester.launch() }
                })
            }
        }
    }
}
