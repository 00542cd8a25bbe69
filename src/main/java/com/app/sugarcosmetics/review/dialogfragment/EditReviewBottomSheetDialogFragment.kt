/*
 * Lets a user edit an existing product review inside a dialog. It reads the review, variant and
 * title from the fragment arguments, then fills in the product header, rating, title, description
 * and existing photos. Photos live in the image adapter's own list, which starts with an empty
 * add-photo placeholder. addImage, addImages, removeImage and removeImageAndReset drop or restore
 * that placeholder around a size of five and swap in a new adapter when they do. New camera or
 * gallery photos are stored as Base64 JPEG text of type BITMAP, and deleted already-uploaded URLs
 * collect in selectedImageUrls. submitReview builds an update request from the widgets, that URL
 * list and the BITMAP entries, and closes the dialog when the server answers.
 */
package com.app.sugarcosmetics.review.dialogfragment

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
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
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProviders
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.customview.MessageDialog
import com.app.sugarcosmetics.binding.BottomSheetAddReviewBinding
import com.app.sugarcosmetics.entity.ProductScreenResponse
import com.app.sugarcosmetics.entity.home.Variants
import com.app.sugarcosmetics.entity.orders.CustomerOrderRatingResponse
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.entity.review.CustomerReview
import com.app.sugarcosmetics.entity.review.EditCustomerReviewImage
import com.app.sugarcosmetics.entity.review.UpdateReviewRequest
import com.app.sugarcosmetics.review.ImagePickerDialogFragment
import com.app.sugarcosmetics.review.AddReviewDialogFragment
import com.app.sugarcosmetics.review.adapter.EditReviewImageAdapter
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
 * The image adapter is also given this fragment, so onClick handles the add-photo, delete and
 * close ids as well as the submit button.
 */
class EditReviewBottomSheetDialogFragment : DialogFragment(), View.OnClickListener,
    Toolbar.OnMenuItemClickListener {
    /**
     * Request codes let onActivityResult tell a camera result from a gallery result, so the two
     * values must stay different.
     */
    private val captureRequestCode:Int = 1
    private val pickImageRequestCode:Int =2
    /**
     * Used as the gallery intent type, so any image subtype can be picked.
     */
    val mimeType: String = "image/*"
    lateinit var bottomSheetAddReviewBinding: BottomSheetAddReviewBinding
    /**
     * Assigned in onCreateDialog through setupCameraPermissions, which runs before the user can
     * choose the camera and trigger launch().
     */
    private lateinit var cameraPermissionsRequester: PermissionsRequester
    /**
     * While this is null, the sugar_type comparison in bindReviewDetails yields false, so the
     * shade line is allowed to show.
     */
    private var productResponse: ProductScreenResponse? = null
    /**
     * The review being edited, taken from the arguments; its review, product and variant ids are
     * copied into the update request.
     */
    private var customerReview: CustomerReview? = null
    private var variants: Variants? = null
    /**
     * Created on first use and scoped to this fragment through ViewModelProviders.
     */
    val reviewViewModel: ReviewViewModel by lazy {
        ViewModelProviders.of(this).get(ReviewViewModel::class.java)
    }

    /**
     * Only setOnReviewSubmitListener can change it; it is called solely after the server reports a
     * successful update.
     */
    var listener: ReviewSubmitListener? = null
        private set
    /**
     * URLs of already-uploaded photos the user deleted in this dialog; submitReview sends them as
     * the request's url list when any exist.
     */
    private val selectedImageUrls = ArrayList<String>()

    interface ReviewSubmitListener {
        fun onReviewSubmitted(review: CustomerReview?)
    }

    fun setOnReviewSubmitListener(listener: ReviewSubmitListener) {
        this.listener = listener
    }

    /**
     * The binding must be inflated before bindReviewDetails runs, because that method fills the
     * views, creates the image adapter and attaches the click listeners.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        super.onCreateDialog(savedInstanceState)
        bottomSheetAddReviewBinding = DataBindingUtil.inflate(
            activity!!.getLayoutInflater(),
            R.layout.bottom_sheet_add_review, null, false
        )
        bottomSheetAddReviewBinding.toolbar?.inflateMenu(R.menu.menu_skip_review)
        getArguments()?.getString(Constants.Source_Screen_Name)
        customerReview = getArguments()?.getParcelable(Constants.Bundle.review)
        variants = getArguments()?.getParcelable(Constants.Bundle.variant)
        var reviewTitle: String? = getArguments()?.getString(Constants.Bundle.title)
        // The shade label comes from the first variant of the review.
        var variantTitle: String? = customerReview?.variant_id?.get(0)?.variant_title
        // With more than one variant, a count of the others is appended; for 3 variants "Red"
        // becomes "Red\t\t+2 Shades".
        customerReview?.variant_id?.size?.let {
            if (it > 1)
            {
                variantTitle += "\t\t+${(it - 1)} Shades"
            }
        }
        val variantImage: String? = customerReview?.variant_id?.get(0)?.image_url
        // The price comes from the separately passed variant argument, not from the review.
        val variantPrice: Double? = variants?.price
        bindReviewDetails(
            reviewTitle,
            variantTitle,
            variantPrice,
            variantImage,
            customerReview
        )
        setupCameraPermissions()
        // The dialog is a plain AlertDialog whose only content is the bound layout root.
        val builder: AlertDialog.Builder = AlertDialog.Builder(activity as AppCompatActivity)
        builder.setView(bottomSheetAddReviewBinding.root)
        val dialog = builder.create()
        return dialog

    }

    /**
     * Creates the adapter over an empty list and adds the placeholder first, so it sits at index 0
     * ahead of existing photos; 3 stored URLs give 4 entries.
     */
    private fun setupImageAdapter(imagesList: ArrayList<EditCustomerReviewImage>?) {
        // setting up image adapter
        val imageAdapter = EditReviewImageAdapter(requireActivity() as AppCompatActivity, this, ArrayList())
        bottomSheetAddReviewBinding.productImageList?.setAdapter(imageAdapter)
        bottomSheetAddReviewBinding.productImageList?.addItemDecoration(EightDpRightDecoration())
        bottomSheetAddReviewBinding.productImageList?.setVisibility(View.VISIBLE)
        // The placeholder's empty url is what addImage, removeImage and removeImageAndReset search
        // for to find it.
        addImage(
            EditCustomerReviewImage(
                "", Constants.ImageType.NONE
            )
        )
        addImages(imagesList)
    }

    /***
     * Setting up listeners for onclick events
     */
    private fun setupListeners() {
        bottomSheetAddReviewBinding.toolbar?.setOnMenuItemClickListener(this)
        bottomSheetAddReviewBinding.buttonSubmitReview.setOnClickListener(this)
    }

    //permissions
    private fun setupCameraPermissions() {
        // The trailing lambda runs only once CAMERA is granted; the rationale, denial and
        // never-ask-again callbacks cover the other outcomes.
        cameraPermissionsRequester = constructPermissionsRequest(
            Manifest.permission.CAMERA,
            onShowRationale = ::onCameraShowRationale,
            onPermissionDenied = ::onCameraDenied,
            onNeverAskAgain = ::onCameraNeverAskAgain
        ) {
            openCamera()
        }
    }

    /**
     * Fills the header and form from the arguments, then builds the image list; setupImageAdapter
     * must run before anything reads the RecyclerView's adapter.
     */
    private fun bindReviewDetails(
        reviewTitle: String?,
        variantTitle: String?,
        variantPrice: Double?,
        variantImage: String?,
        customerReview: CustomerReview?
    ) {
        reviewTitle?.let {
            bottomSheetAddReviewBinding.textProductName.setText(it)
            bottomSheetAddReviewBinding.textProductName.setVisibility(View.VISIBLE)
        }
        variantTitle?.let {
            // A variant titled "Default Title" gets no shade line.
            if (!it.equals("Default Title")) {
                // When the product's sugar_type equals 3, the shade line is also left hidden.
                val isSuperstar: Boolean = productResponse?.resbody?.sugar_type == 3
                  if (!isSuperstar) {
                    bottomSheetAddReviewBinding.textShadesName?.setText(it)
                    bottomSheetAddReviewBinding.textShadesName?.setVisibility(View.VISIBLE)
                }
            }
        }
        // The Double is printed with its default text form, so a price of 499 shows as "Rs.
        // 499.0".
        bottomSheetAddReviewBinding.textProductPrice?.setText("Rs. $variantPrice")
        bottomSheetAddReviewBinding.textQuantity?.setText("Qty : 1")
           bottomSheetAddReviewBinding.productImage?.let {
            Glide.with(activity as AppCompatActivity).load(variantImage)
                .placeholder(R.drawable.ic_placeholder)
                .into(it)
        }
        var imagesList :  ArrayList<EditCustomerReviewImage>?= null
        customerReview?.rating?.let {
            bottomSheetAddReviewBinding.ratingBar.rating = it
        }
        // Each stored image URL becomes an entry of type URL, which keeps it out of the Base64
        // list in submitReview.
        customerReview?.imageURL?.let {
            imagesList  = it.map { url ->
                EditCustomerReviewImage(
                    url,
                    Constants.ImageType.URL
                )
            } as ArrayList<EditCustomerReviewImage>
        }
        setupImageAdapter(imagesList)
        customerReview?.title?.let {
            bottomSheetAddReviewBinding.editTextReviewTitle.setText(it.toString())
        }
        customerReview?.description?.let {
            bottomSheetAddReviewBinding.editTextReviewDescription.setText(it.toString())
        }
        // Listeners are attached last, after every view has its content.
        setupListeners()
    }

    /*
    called from the permission requester
    when the camera permission is denied
     */
    private fun onCameraDenied() {
        println()
    }

    /*
       called from the permission requester
       when "never ask again" is clicked
        */
    private fun onCameraNeverAskAgain() {
        println()
    }

    /*
    * called from the permission requester
    * display dialog to explain why the camera
    * permission is needed.
    * */
    private fun onCameraShowRationale(request: PermissionRequest) {
        // Grant dismisses the explanation and continues the permission request; dismiss only
        // closes it, without calling proceed.
        val dialog = AddReviewDialogFragment()
        dialog.setGrantClickListener {
            dialog.dismiss()
            request.proceed()
        }
        dialog.setDismissClickListener({
            dialog.dismiss()
        })
        val supportFragmentManager: FragmentManager? = activity?.getSupportFragmentManager()
        // The dialog is shown on the activity's fragment manager, not this fragment's child
        // manager.
        supportFragmentManager?.let { dialog.show(it, "javaClass") }
    }

    /*
    whenever user click on Menu item of toolbar
    this fun gets called
     */
    override fun onMenuItemClick(item: MenuItem?): Boolean {
        // Only navigation_close is handled, but true is returned for every item, so every menu
        // click counts as consumed.
        when (item?.getItemId()) {
            R.id.navigation_close -> dismiss()
        }
        return true
    }

    override fun onClick(v: View?) {
        when (v?.getId()) {
         R.id.button_submit_review -> {
             // A rating of 0 means no stars were chosen, so a message asks for a rating instead of
             // submitting.
             if (bottomSheetAddReviewBinding.ratingBar.getRating() > 0) {
                 submitReview()
             } else {
                 MessageDialog(requireActivity() as AppCompatActivity).showMessage(resources.getString(R.string.title_rate_our_product))
             }
         }
            R.id.image_button_add_photo -> {
                // Shown with the child fragment manager; the user's choice comes back through the
                // listener set just below.
                val photoBottomSheet: ImagePickerDialogFragment = ImagePickerDialogFragment()
                photoBottomSheet.show(
                    getChildFragmentManager(),
                    ImagePickerDialogFragment.javaClass.name
                )
                // The listener is set on ImagePickerDialogFragment itself rather than on this instance,
                // and every tap replaces it with one bound to this fragment.
                ImagePickerDialogFragment.setOnImageSourceSelectedListener(object : ImagePickerDialogFragment.OnImageSourceSelectedListener {
                    override fun onGallerySelected() {
                        //get image from media
                        openGallery()
                    }

                    override fun onCameraSelected() {
                        //open Camera
                        cameraPermissionsRequester.launch()
                    }
                })

            }
            // A newly added photo carries its list entry in a view tag and is simply removed from
            // the adapter list.
            R.id.imageBitmap -> {
                // Delete bitmap
                removeImage(v.getTag(R.string.tag_selected_edit_customer_review_bitmap) as? EditCustomerReviewImage)
            }
            // An already-uploaded photo is removed from the list, and its URL is recorded so the
            // server is told to delete it.
            R.id.image_already_uploaded -> {
              //  Delete image
                val selectedImage: EditCustomerReviewImage? = v.getTag(R.string.tag_selected_edit_customer_review) as? EditCustomerReviewImage

                removeImageAndReset(selectedImage)
                // A null url is not recorded; each tap appends, with no check for duplicates.
                selectedImage?.url?.let { selectedImageUrls.add(it) }
            }
            R.id.close_button -> {
            dismiss()
            }
        }
    }

    //open camera app
    private fun openCamera() {
        // Without an output URI, the camera app returns only a small thumbnail in the "data"
        // extra, which onActivityResult reads.
        val captureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)


        try {
            // If no app can handle the capture intent, the exception is caught and the tap does
            // nothing.
            startActivityForResult(captureIntent, captureRequestCode)
        } catch (e: ActivityNotFoundException) {
            // no camera app available, nothing to do
        }
    }

    private fun openGallery() {
        val pickIntent = Intent(Intent.ACTION_GET_CONTENT)
        pickIntent.setType(mimeType)
        pickIntent.addCategory(Intent.CATEGORY_OPENABLE)
        // The picker starts only if some app can handle the intent; otherwise the tap does
        // nothing.
        if (pickIntent.resolveActivity(activity!!.getPackageManager()) != null) {
            startActivityForResult(pickIntent, pickImageRequestCode)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored, so no entry is added.
        if (resultCode == Activity.RESULT_OK) {
            //user is returning from capturing an image using the camera
            if (requestCode == captureRequestCode) {
                //get the thumbnail bitmap of the captured image
                val thumbnail: Any? = data?.getExtras()?.get("data")
                (thumbnail as? Bitmap)?.let { addBitmapImage(it) }
            } else if (requestCode == pickImageRequestCode) {
                val imageUri: Uri? = data?.getData()
                val resolver = activity?.getContentResolver()
                // Loads the full image behind the picked content URI through the content resolver.
                addBitmapImage(MediaStore.Images.Media.getBitmap(resolver, imageUri))
            }
        }
    }

    /**
     * Compresses the bitmap as JPEG at quality 100 and Base64-encodes it; Base64.DEFAULT inserts
     * line breaks into the text.
     */
    private fun addBitmapImage(bitmap:  Bitmap?) {
        //send the image to the adapter
        val stream = ByteArrayOutputStream()
        bitmap?.compress(Bitmap.CompressFormat.JPEG, 100, stream)
        val byteArray = stream.toByteArray()
        val encoded = Base64.encodeToString(byteArray, Base64.DEFAULT)
        addImage(
            EditCustomerReviewImage(
                encoded,
                Constants.ImageType.BITMAP
            )
        )
    }

    private fun refreshImageAdapter() {
        val adapter: EditReviewImageAdapter  = bottomSheetAddReviewBinding.productImageList?.getAdapter() as EditReviewImageAdapter
        adapter.notifyDataSetChanged()
    }

    /**
     * Appends the entry. Once the list passes five, the empty-url placeholder is dropped and a new
     * adapter is set over the same list. For example, placeholder plus four photos is five; adding
     * one makes six, and dropping the placeholder leaves five photos.
     */
    public fun addImage(image: EditCustomerReviewImage?) {
        val adapter: EditReviewImageAdapter = bottomSheetAddReviewBinding.productImageList?.getAdapter() as EditReviewImageAdapter
        adapter.let {
            if (adapter.images != null && image != null) {
                adapter.images.add(image)
                if (adapter.images.size > 5) {
                    // too many entries: drop the empty add-photo placeholder
                    adapter.images.remove(adapter.images.find {
                        it.url?.isEmpty()!!
                    })
                    val adapterNew = EditReviewImageAdapter(
                        requireActivity() as AppCompatActivity,
                        this,
                        adapter.images
                    )
                    bottomSheetAddReviewBinding.productImageList?.setAdapter(adapterNew)

                }
                refreshImageAdapter()
            }
        }
    }

    /**
     * Appends every given entry at once. Once the list passes five, it removes an entry equal to a
     * NONE entry with an empty url and sets a new adapter.
     */
    public fun addImages(images: ArrayList<EditCustomerReviewImage>?) {
        val adapter: EditReviewImageAdapter? = bottomSheetAddReviewBinding.productImageList?.getAdapter() as EditReviewImageAdapter
        adapter?.let {
            if (adapter.images != null && images != null) {
                adapter.images.addAll(images)
                if (adapter.images.size > 5) {
                    adapter.images.remove(EditCustomerReviewImage("", Constants.ImageType.NONE))
                    val adapterNew = EditReviewImageAdapter(
                        requireActivity() as AppCompatActivity,
                        this,
                        images
                    )
                    bottomSheetAddReviewBinding.productImageList?.setAdapter(adapterNew)

                }
                refreshImageAdapter()
            }
        }

    }

    /**
     * When the list is exactly five entries and none has an empty url, the placeholder is put back
     * at index 0 after the removal. Five photos minus one leaves four, plus the placeholder gives
     * five. In any other case the entry is simply removed.
     */
    public fun removeImage(image: EditCustomerReviewImage?) {
        val adapter: EditReviewImageAdapter  = bottomSheetAddReviewBinding.productImageList?.getAdapter() as EditReviewImageAdapter
        adapter?.let {
            if (adapter.images != null && image != null) {
                // list was full without placeholder: put the add-photo placeholder back in front
                if (adapter.images.size == 5 && adapter.images.find { it.url?.isEmpty()!! } == null) {
                    adapter.images.remove(image)
                    adapter.images.add(0, EditCustomerReviewImage("", Constants.ImageType.NONE))
                    val adapterNew = EditReviewImageAdapter(
                        requireActivity() as AppCompatActivity,
                        this,
                        adapter.images
                    )
                    bottomSheetAddReviewBinding.productImageList?.setAdapter(adapterNew)
                }
                else
                    adapter.images.remove(image)
                refreshImageAdapter()
            }
        }

    }

    /**
     * Performs the same steps as removeImage; onClick uses it for already-uploaded photos and then
     * records the removed URL.
     */
    public fun removeImageAndReset(image: EditCustomerReviewImage?) {
        val adapter: EditReviewImageAdapter  = bottomSheetAddReviewBinding.productImageList?.getAdapter() as EditReviewImageAdapter
        adapter?.let {
            if (adapter.images != null && image != null) {
                // list was full without placeholder: put the add-photo placeholder back in front
                if (adapter.images.size == 5 && adapter.images.find { it.url?.isEmpty()!! } == null) {
                    adapter.images.remove(image)
                    adapter.images.add(0, EditCustomerReviewImage("", Constants.ImageType.NONE))
                    val adapterNew = EditReviewImageAdapter(
                        requireActivity() as AppCompatActivity,
                        this,
                        adapter.images
                    )
                    bottomSheetAddReviewBinding.productImageList?.setAdapter(adapterNew)
                }
                else
                    adapter.images.remove(image)
                refreshImageAdapter()
            }
        }
    }

    /**
     * Builds the update request from the current widgets, the removed-URL list and the adapter's
     * BITMAP entries, then sends it through the view model.
     */
    fun submitReview() {
        val adapterImages: EditReviewImageAdapter? = bottomSheetAddReviewBinding.productImageList?.getAdapter() as EditReviewImageAdapter

        val reviewVM = UpdateReviewRequest()
        reviewVM.review_id =customerReview?.review_id
        reviewVM.product_id = customerReview?.product_id
        reviewVM.variant_id = customerReview?.variant_id
        // The float rating is truncated to an Int, so 3.5 stars are sent as 3.
        reviewVM.rating = bottomSheetAddReviewBinding.ratingBar.getRating().toInt()
        val userEntered:String? =   bottomSheetAddReviewBinding.editTextReviewTitle.getText().toString()
        // Text that is blank after trimming, such as "   ", is sent as null; any other text is
        // sent untrimmed.
        if (userEntered?.trim()?.isEmpty() ?: false) {
            reviewVM.title = null

        } else {
            reviewVM.title = userEntered
        }
        val userEnteredDescription: String? = bottomSheetAddReviewBinding.editTextReviewDescription.getText().toString()
        if (userEnteredDescription?.trim()?.isEmpty() ?: false) {
            reviewVM.description = null

        } else {
            reviewVM.description = userEnteredDescription
        }
        // The url field stays unset when no uploaded photo was deleted.
        if (selectedImageUrls.isNotEmpty()) {
            reviewVM.url=selectedImageUrls
        }
        // Only BITMAP entries carry Base64 text; URL entries and the placeholder are left out.
        val imagesList = adapterImages?.images?.filter { it.type == Constants.ImageType.BITMAP }
        val list = ArrayList<String>(imagesList!!.size);
        for (editCustomerReviewImage in imagesList) {
            editCustomerReviewImage.url?.let { list.add(it) };
        }
        // base64 stays unset when no new photo was added.
        if (!list.isEmpty()) reviewVM.base64 = list;
        object : SugarHttpHandler() {
            override fun execute() {
                // The observer is bound to this fragment's lifecycle, and the blocking-UI observer
                // is given the activity and this handler.
                reviewViewModel.updateReview(reviewVM)?.observe(this@EditReviewBottomSheetDialogFragment,
                    object : SugarBlockingUiNetworkObserver<CustomerOrderRatingResponse, RefreshTokenMainRespone>(activity as AppCompatActivity, this) {
                        override fun responseIsOkWithFailFromSugarServer(response: CustomerOrderRatingResponse?) {
                            super.responseIsOkWithFailFromSugarServer(response)
                            // A failure reported by the server closes the dialog without notifying
                            // the listener.
                            dismiss()
                        }

                        override fun responseIsOkWithSuccessFromSugarServer(
                            response: CustomerOrderRatingResponse?
                        ) {
                            super.responseIsOkWithSuccessFromSugarServer(response)
                            // On success, the listener receives the review from the response
                            // before the dialog closes.
                            listener?.onReviewSubmitted(response?.resbody?.customerReview)
                            dismiss()
                        }
                    }

                )
            }
        }.start()

    }
}
