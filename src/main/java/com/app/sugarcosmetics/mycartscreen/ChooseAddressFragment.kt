/*
 * Shows the customer's saved addresses in a dialog and lets the user pick one, add a new one or
 * edit one. onCreateView inflates the data-binding layout with a binding component that returns
 * this fragment, so the updateAddressList binding adapter runs on this instance. That adapter
 * builds ChooseAddressAdapter on its first call; later calls only submit the new list and scroll
 * to the selected address. onActivityCreated reads the address list and the cart from the
 * arguments, and appends the cart's gift products to its products once. Choosing an address saves
 * it to SessionHelper, notifies the ClickListener and dismisses the dialog; a successful edit
 * reloads the addresses from the server into AddressListViewModel.
 */
package com.app.sugarcosmetics.mycartscreen

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.databinding.BindingAdapter
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.addresscreen.viewmodel.AddedAddressViewModel
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.customview.SugarLinearLayoutManagerWithSmoothScroller
import com.app.sugarcosmetics.binding.AdapterChooseAddressBinding
import com.app.sugarcosmetics.binding.CartChooseAddressBinding
import com.app.sugarcosmetics.entity.address.Address
import com.app.sugarcosmetics.entity.address.GetAddresses
import com.app.sugarcosmetics.entity.addtocart.Cart
import com.app.sugarcosmetics.entity.product.Product
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.firebase.AppEventTracker
import com.app.sugarcosmetics.local_storage.SessionHelper
import com.app.sugarcosmetics.mycartscreen.viewmodel.PincodeViewModel
import com.app.sugarcosmetics.util.Navigator
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler
import kotlinx.android.synthetic.main.bottom_sheet_dialog_fragment_choose_address.*

class ChooseAddressFragment : DialogFragment(), Toolbar.OnMenuItemClickListener {

  // Assigned in onCreateView, so the binding adapter, the scroll helper and the click handlers can
  // only run after that call.
  lateinit var bottomSheetDialogFragmentChooseAddressBinding: CartChooseAddressBinding

  private var layoutManager: LinearLayoutManager? = null

  // Filled from the arguments in onActivityCreated; PincodeHttpHandler reads its size when
  // tracking checkout.
  var addresses: ArrayList<Address>? = null
    private set

  private var clickListener: ClickListener? = null

  // Key in the arguments bundle that records the gift-product merge, so a second pass over the
  // same arguments does not append the gift products to cart.products again.
  private val giftProductsMergedKey = "gift_products_merged"

  // Each view model is scoped to this fragment and created on first access.
  val chooseAddressViewModel: AddressListViewModel by lazy {
    ViewModelProviders.of(this).get(AddressListViewModel::class.java)
  }

  val pincodeViewModel: PincodeViewModel by lazy {
    ViewModelProviders.of(this).get(PincodeViewModel::class.java)
  }

  val addedAddressViewModel: AddedAddressViewModel by lazy {
    ViewModelProviders.of(this).get(AddedAddressViewModel::class.java)
  }

  // Observes with the activity as lifecycle owner, not the fragment. A successful response passes
  // its resbody to chooseAddressViewModel, and a null response sets the list to null.
  private fun getCustomerAddress(customerId: String?) {
    val httpHandler = object : SugarHttpHandler() {
      override fun execute() {
        val liveData = addedAddressViewModel.getCustomerAddresses(customerId)
        liveData?.observe(
          activity as AppCompatActivity,
          object : SugarBlockingUiNetworkObserver<GetAddresses, RefreshTokenMainRespone>(
            activity as AppCompatActivity, this
          ) {
            override fun responseIsOkWithSuccessFromSugarServer(getAddresses: GetAddresses?) {
              super.responseIsOkWithSuccessFromSugarServer(getAddresses)
              chooseAddressViewModel.setAddresses(getAddresses?.resbody)
            }

            override fun responseIsNull() {
              super.responseIsNull()
              chooseAddressViewModel.setAddresses(null)
            }
          })
      }
    }
    httpHandler.start()
  }

  // Passes the address currently saved in the session to the add-address screen; onActivityResult
  // handles the result under Constants.RequestCode.requestCode.
  fun addNewAddress() {
    val bundle = Bundle()
    val address = SessionHelper.getSelectedAddress(activity as Context)
    bundle.putParcelable(Constants.Bundle.selectAddress, address)
    Navigator.openAddAddressForResult(this, Constants.RequestCode.requestCode, bundle)
  }

  // Reached through ChooseAddressBindingComponent for the app:addresses and app:selectedAddress
  // attributes. The view having no adapter yet marks the first call; every later call submits the
  // list and, once the diff is applied, posts the scroll so it runs after the RecyclerView has
  // laid out the new items.
  @BindingAdapter("app:addresses", "app:selectedAddress")
  fun updateAddressList(
    view: RecyclerView?, items: List<Address>?, selectedAddress: Address?
  ) {
    val adapter = view?.adapter
    if (adapter == null) {
      val addressModel = bottomSheetDialogFragmentChooseAddressBinding.addressModel
      with(bottomSheetDialogFragmentChooseAddressBinding) {
        addressList.visibility = View.VISIBLE
        // The new adapter is kept in the binding's listener variable, and the first list is
        // submitted through that reference.
        listener = ChooseAddressAdapter(addressModel, this@ChooseAddressFragment)
      }
      bottomSheetDialogFragmentChooseAddressBinding.listener?.submitList(items)
      layoutManager = SugarLinearLayoutManagerWithSmoothScroller(requireActivity())
      with(bottomSheetDialogFragmentChooseAddressBinding.addressList) {
        layoutManager = this@ChooseAddressFragment.layoutManager
        // Item animations are turned off for the list.
        itemAnimator = null
        addItemDecoration(ItemSpacingDecoration())
      }
    } else {
      (adapter as ChooseAddressAdapter).submitList(items) {
        bottomSheetDialogFragmentChooseAddressBinding.addressList.post {
          scrollToSelectedAddress(items, this, selectedAddress)
        }
      }
    }
    bottomSheetDialogFragmentChooseAddressBinding.address = selectedAddress
  }

  // Matches by id, so for ids [5, 9, 12] and a selected id of 9 the position is 1 and the list
  // scrolls there. A null list or no match gives null or -1, and then nothing scrolls.
  private fun scrollToSelectedAddress(
    items: List<Address>?, fragment: ChooseAddressFragment, selectedAddress: Address?
  ) {
    var position: Int? = null
    items?.let {
      position = it.indexOfFirst { list ->
        list.id == selectedAddress?.id
      }
    }
    position?.takeIf { it >= 0 }?.let {
      with(fragment) {
        this.bottomSheetDialogFragmentChooseAddressBinding.addressList.smoothScrollToPosition(it)
      }
    }
  }

  fun setClickListener(clickListener: ClickListener) {
    this.clickListener = clickListener
  }

  // The view model is updated first. The session then gets a copy built from the same fields with
  // true as the last constructor argument. The ClickListener is called with root_main before
  // dismiss.
  fun selectAddress(address: Address) {
    chooseAddressViewModel.selectAddress(address)
    val selectedAddress = Address(
      address.address1, address.address2, address.city,
      address.country, address.default, address.first_name, address.last_name,
      address.phone, address.province, address.zip, address.company,
      address.country_code, address.country_name, address.id, address.name,
      address.province_code, true
    )
    SessionHelper.saveSelectedAddress(requireContext(), selectedAddress)
    clickListener?.onClick(root_main)
    dismiss()
  }

  // The result comes back under editButtonRequestCode, where a successful edit refetches the
  // address list.
  fun editAddress(address: Address?) {
    AppEventTracker.logEvent(activity as AppCompatActivity, "cart_edit_address")
    val intent = Intent()
    intent.putExtra(Constants.Intent.address, address)
    Navigator.openEditAddressForResult(this, intent, Constants.RequestCode.editButtonRequestCode)
  }

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    dialog?.window?.attributes?.windowAnimations = R.style.DialogAnimation
    addresses = arguments?.getParcelableArrayList(Constants.Bundle.addressList)
    if (addresses != null) {
      // Without the argument, the view model keeps whatever list it already had.
      chooseAddressViewModel.setAddressList(addresses as ArrayList<Address>)
    }
    val cart: Cart? = arguments?.getParcelable(Constants.Bundle.cart)
    // Gift products are shown together with the regular cart products
    if (cart?.products != null && cart.gwp_products != null &&
      arguments?.getBoolean(giftProductsMergedKey) != true
    ) {
      // gwp_products is cast to ArrayList<Product> before it is appended.
      cart.products?.addAll(cart.gwp_products as ArrayList<Product>)
      arguments?.putBoolean(giftProductsMergedKey, true)
    }
    bottomSheetDialogFragmentChooseAddressBinding.cart = cart
  }

  // Only RESULT_OK is handled. A missing extra reads as false or null, and then nothing happens. A
  // successful add closes the dialog through the listener; a successful edit keeps it open and
  // reloads the addresses.
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    if (resultCode == Activity.RESULT_OK) {
      if (requestCode == Constants.RequestCode.requestCode) {
        val isAddressAdded = data?.getBooleanExtra(Constants.Intent.Is_Address_Added_Successfully, false)
        if (isAddressAdded != null && isAddressAdded) {
          clickListener?.onClick(root_main)
          dismiss()
        }
      } else if (requestCode == Constants.RequestCode.editButtonRequestCode) {
        val isAddressAdded = data?.getBooleanExtra(Constants.Intent.Is_Address_Added_Successfully, false)
        if (isAddressAdded != null && isAddressAdded) {
          getCustomerAddress(SessionHelper.getCustomerId(activity as Context))
        }
      }
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogFragmentTheme)
  }

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
  ): View {
    // The binding component lets the generated binding call the instance-level @BindingAdapter on
    // this fragment.
    bottomSheetDialogFragmentChooseAddressBinding = DataBindingUtil.inflate(
      inflater,
      R.layout.bottom_sheet_dialog_fragment_choose_address,
      container,
      false,
      object : ChooseAddressBindingComponent {
        override fun getChooseAddressFragment(): ChooseAddressFragment {
          return this@ChooseAddressFragment
        }
      }
    )
    bottomSheetDialogFragmentChooseAddressBinding.addressModel = chooseAddressViewModel
    // Uses the view's lifecycle, so LiveData-driven bindings stop when the view is destroyed.
    bottomSheetDialogFragmentChooseAddressBinding.lifecycleOwner = viewLifecycleOwner
    bottomSheetDialogFragmentChooseAddressBinding.fragment = this
    bottomSheetDialogFragmentChooseAddressBinding.toolbar.setNavigationIcon(R.drawable.ic_selectaddress)
    bottomSheetDialogFragmentChooseAddressBinding.toolbar.title = "Select an Address"
    bottomSheetDialogFragmentChooseAddressBinding.toolbar.inflateMenu(R.menu.menu_close)
    bottomSheetDialogFragmentChooseAddressBinding.toolbar.setOnMenuItemClickListener(this)
    return bottomSheetDialogFragmentChooseAddressBinding.root
  }

  // The close item notifies the listener and dismisses. Returning true consumes every menu click,
  // including any other item.
  override fun onMenuItemClick(item: MenuItem?): Boolean {
    if (item?.itemId == R.id.navigation_close) {
      clickListener?.onClick(root_main)
      dismiss()
    }
    return true
  }

  interface ClickListener {
    fun onClick(view: View)
  }

  // Gives each item a 20 px gap above it and no horizontal inset; the bottom offset is left as the
  // superclass sets it.
  class ItemSpacingDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
      outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
    ) {
      super.getItemOffsets(outRect, view, parent, state)
      outRect.top = 20
      outRect.left = 0
      outRect.right = 0
    }
  }

  class ChooseAddressAdapter(
    private val viewModel: AddressListViewModel?,
    private var fragment: ChooseAddressFragment
  ) :
    ListAdapter<Address, AddressViewHolder>(AddressDiffCallback()) {
    /**
     * Position drawn with the highlight colour. It starts at 0 and moves to each bound position
     * whose address is marked selected.
     */
    private var selectedPosition: Int? = 0
    override fun onCreateViewHolder(
      parent: ViewGroup,
      viewType: Int
    ): AddressViewHolder {
      val binding: AdapterChooseAddressBinding = DataBindingUtil.inflate(
        LayoutInflater.from(parent.context),
        R.layout.adapter_choose_address,
        parent,
        false
      )
      binding.addressModel = viewModel
      binding.lifecycleOwner = fragment.viewLifecycleOwner
      binding.fragment = fragment
      return AddressViewHolder(binding)
    }

    private fun onAddressClick(address: Address) {
      fragment.selectAddress(address)
    }

    /**
     * Edits the list item in place: "98 765 43210" becomes "9876543210", and a null address2
     * becomes an empty string before it is bound.
     */
    override fun onBindViewHolder(holder: AddressViewHolder, @SuppressLint("RecyclerView") position: Int) {
      val address = getItem(position)
      var phoneNumber = address.phone
      phoneNumber = phoneNumber?.replace(" ", "")?.trim()
      address.phone = phoneNumber
      address.address2 ?: run { address.address2 = "" }
      holder.binding.address = address
      with(holder.binding) {
        this@ChooseAddressAdapter.apply {
          selectAddressButton.setOnClickListener { onAddressClick(address) }
          if (address.selected!!) {
            selectedPosition = position
          }
          if (selectedPosition != null && selectedPosition == position) {
            addressContainer.background =
              fragment.context?.getDrawable(R.color.address_border_color)
          } else {
            addressContainer.background = fragment.context?.getDrawable(R.color.colorWhite)
          }
          // Applies the bindings right away so the row shows the new values before it is drawn.
          holder.binding.executePendingBindings()
        }
      }
    }
  }

  class AddressViewHolder(val binding: AdapterChooseAddressBinding) :
    RecyclerView.ViewHolder(binding.root)

  // areItemsTheSame compares whole objects while areContentsTheSame compares only ids. The payload
  // is the new selected value when only that flag changed, otherwise null.
  class AddressDiffCallback : DiffUtil.ItemCallback<Address>() {
    override fun areItemsTheSame(
      oldItem: Address,
      newItem: Address
    ): Boolean {
      return oldItem == newItem
    }

    override fun areContentsTheSame(
      oldItem: Address,
      newItem: Address
    ): Boolean {
      return oldItem.id == newItem.id
    }

    override fun getChangePayload(
      oldItem: Address,
      newItem: Address
    ): Any? {
      return if (oldItem.selected != newItem.selected) newItem.selected else null
    }
  }

}
