/*
 * Maps inflated layouts to their data-binding classes for 40 layouts. A layout resource id becomes
 * an index from 1 to 40 through layoutIds. getDataBinder then switches on that index, checks the
 * root view's tag against the expected "layout/<name>_0" string and builds the matching binding.
 * getLayoutId goes back from a tag to a resource id through layoutTags. Both tables are filled
 * once in static blocks and only read afterwards, so indexes, case labels and tag strings must
 * change together. collectDependencies supplies mappers for library layouts, and
 * convertBrIdToString turns a BR id into a field name by reflection.
 */
package com.app.sugarcosmetics;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.sugarcosmetics.binding.AdapterCartBinding;
import com.app.sugarcosmetics.binding.AdapterChooseAddressBinding2;
import com.app.sugarcosmetics.binding.ActivityCurrentLocationBinding;
import com.app.sugarcosmetics.binding.ActivityUpiReferralBinding;
import com.app.sugarcosmetics.binding.AdapterProductWithSelectionBinding;
import com.app.sugarcosmetics.binding.AdapterUpiBinding2;
import com.app.sugarcosmetics.binding.AddressFormBinding2;
import com.app.sugarcosmetics.binding.AvailableCouponsBinding;
import com.app.sugarcosmetics.binding.BannerBinding2;
import com.app.sugarcosmetics.binding.BannerItemBindingImpl;
import com.app.sugarcosmetics.binding.BottomSheetAddReviewBinding;
import com.app.sugarcosmetics.binding.ChooseAddressBinding;
import com.app.sugarcosmetics.binding.ContainerBinding;
import com.app.sugarcosmetics.binding.ContentLoginBinding;
import com.app.sugarcosmetics.binding.CreateAccountBinding;
import com.app.sugarcosmetics.binding.CvvFormBinding;
import com.app.sugarcosmetics.binding.CvvInputBinding;
import com.app.sugarcosmetics.binding.AddressFormBinding3;
import com.app.sugarcosmetics.binding.ForgetPasswordBinding;
import com.app.sugarcosmetics.binding.FragmentOtpRecieveBinding;
import com.app.sugarcosmetics.binding.HomeFragmentBinding;
import com.app.sugarcosmetics.binding.ImageTextItemBinding;
import com.app.sugarcosmetics.binding.LoginBinding;
import com.app.sugarcosmetics.binding.LoginBinding2;
import com.app.sugarcosmetics.binding.LoginBindingImpl;
import com.app.sugarcosmetics.binding.LoginScreenBindingImpl;
import com.app.sugarcosmetics.binding.OtpLoginBinding;
import com.app.sugarcosmetics.binding.PaymentCardBinding;
import com.app.sugarcosmetics.binding.PaymentCardBinding2;
import com.app.sugarcosmetics.binding.PaymentCardBindingImpl;
import com.app.sugarcosmetics.binding.ProductDetailBinding;
import com.app.sugarcosmetics.binding.ProductDetailBindingImpl;
import com.app.sugarcosmetics.binding.ProductItemBinding;
import com.app.sugarcosmetics.binding.RecipientFormBinding;
import com.app.sugarcosmetics.binding.RecyclerScreenBinding;
import com.app.sugarcosmetics.binding.RegistrationContentBinding;
import com.app.sugarcosmetics.binding.SavedCardBinding;
import com.app.sugarcosmetics.binding.UpiBinding;
import com.app.sugarcosmetics.binding.UpiPaymentBinding;
import com.app.sugarcosmetics.binding.WebContentBindingImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Layouts missing from the two tables are not handled here: getDataBinder returns null and
 * getLayoutId returns 0 for them, so another mapper has to supply their bindings.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Maps a layout resource id to a local index. SparseIntArray.get returns 0 for a missing key,
     * so 0 is kept to mean "not one of ours" and every stored index is 1 or more. The capacity of
     * 40 matches the number of puts below.
     */
    private static final SparseIntArray layoutIds = new SparseIntArray(40);

    static {
        // Indexes follow the order of these puts, 1 to 40, and each must equal the case label that
        // builds that layout's binding. If an index were used twice, two layouts would go into one
        // case, whose tag check would then throw IllegalArgumentException for one of them. A
        // skipped number would just leave a case unreachable.
        layoutIds.put(R.layout.activity_address, 1);
        layoutIds.put(R.layout.activity_autocomplete_address, 2);
        layoutIds.put(R.layout.activity_current_location, 3);
        layoutIds.put(R.layout.activity_forget_password, 4);
        layoutIds.put(R.layout.activity_login, 5);
        layoutIds.put(R.layout.activity_promotion, 6);
        layoutIds.put(R.layout.activity_razor_pay_web_view, 7);
        layoutIds.put(R.layout.activity_registration, 8);
        layoutIds.put(R.layout.activity_save_card, 9);
        layoutIds.put(R.layout.activity_update_address, 10);
        layoutIds.put(R.layout.activity_upi_referral, 11);
        layoutIds.put(R.layout.adapter_available, 12);
        layoutIds.put(R.layout.adapter_card, 13);
        layoutIds.put(R.layout.adapter_cart, 14);
        layoutIds.put(R.layout.adapter_choose_address, 15);
        layoutIds.put(R.layout.adapter_cred, 16);
        layoutIds.put(R.layout.adapter_preferred_card, 17);
        layoutIds.put(R.layout.adapter_preferred_upi, 18);
        layoutIds.put(R.layout.adapter_product_with_selection, 19);
        layoutIds.put(R.layout.adapter_promotion, 20);
        layoutIds.put(R.layout.adapter_saved_card_payment, 21);
        layoutIds.put(R.layout.adapter_showcase, 22);
        layoutIds.put(R.layout.adapter_top_banner, 23);
        layoutIds.put(R.layout.adapter_upi, 24);
        layoutIds.put(R.layout.bottom_sheet_add_review, 25);
        layoutIds.put(R.layout.bottom_sheet_dialog_fragment_choose_address, 26);
        layoutIds.put(R.layout.bottom_sheet_dialog_fragment_promotion, 27);
        layoutIds.put(R.layout.content_forget_password, 28);
        layoutIds.put(R.layout.content_gift_card_recipient, 29);
        layoutIds.put(R.layout.content_login, 30);
        layoutIds.put(R.layout.content_registration, 31);
        layoutIds.put(R.layout.content_registration_test, 32);
        layoutIds.put(R.layout.content_single_product, 33);
        layoutIds.put(R.layout.dialog_fragment_upi_referral, 34);
        layoutIds.put(R.layout.dialog_last_payment_card_cvv, 35);
        layoutIds.put(R.layout.fragment_home, 36);
        layoutIds.put(R.layout.fragment_otp_recieve, 37);
        layoutIds.put(R.layout.fragment_otp_v2, 38);
        layoutIds.put(R.layout.fragment_product, 39);
        layoutIds.put(R.layout.fragment_sign_up_new, 40);
    }

    /**
     * The root tag of each listed layout, for getLayoutId.
     */
    private static final java.util.HashMap<String, Integer> layoutTags = new java.util.HashMap<>(40);

    static {
        // Keys are the layout file names wrapped as "layout/<name>_0", the same literals
        // getDataBinder compares against the root tag. Renaming a layout means editing its put
        // here, its put in layoutIds and its case string.
        layoutTags.put("layout/activity_address_0", R.layout.activity_address);
        layoutTags.put("layout/activity_autocomplete_address_0", R.layout.activity_autocomplete_address);
        layoutTags.put("layout/activity_current_location_0", R.layout.activity_current_location);
        layoutTags.put("layout/activity_forget_password_0", R.layout.activity_forget_password);
        layoutTags.put("layout/activity_login_0", R.layout.activity_login);
        layoutTags.put("layout/activity_promotion_0", R.layout.activity_promotion);
        layoutTags.put("layout/activity_razor_pay_web_view_0", R.layout.activity_razor_pay_web_view);
        layoutTags.put("layout/activity_registration_0", R.layout.activity_registration);
        layoutTags.put("layout/activity_save_card_0", R.layout.activity_save_card);
        layoutTags.put("layout/activity_update_address_0", R.layout.activity_update_address);
        layoutTags.put("layout/activity_upi_referral_0", R.layout.activity_upi_referral);
        layoutTags.put("layout/adapter_available_0", R.layout.adapter_available);
        layoutTags.put("layout/adapter_card_0", R.layout.adapter_card);
        layoutTags.put("layout/adapter_cart_0", R.layout.adapter_cart);
        layoutTags.put("layout/adapter_choose_address_0", R.layout.adapter_choose_address);
        layoutTags.put("layout/adapter_cred_0", R.layout.adapter_cred);
        layoutTags.put("layout/adapter_preferred_card_0", R.layout.adapter_preferred_card);
        layoutTags.put("layout/adapter_preferred_upi_0", R.layout.adapter_preferred_upi);
        layoutTags.put("layout/adapter_product_with_selection_0", R.layout.adapter_product_with_selection);
        layoutTags.put("layout/adapter_promotion_0", R.layout.adapter_promotion);
        layoutTags.put("layout/adapter_saved_card_payment_0", R.layout.adapter_saved_card_payment);
        layoutTags.put("layout/adapter_showcase_0", R.layout.adapter_showcase);
        layoutTags.put("layout/adapter_top_banner_0", R.layout.adapter_top_banner);
        layoutTags.put("layout/adapter_upi_0", R.layout.adapter_upi);
        layoutTags.put("layout/bottom_sheet_add_review_0", R.layout.bottom_sheet_add_review);
        layoutTags.put("layout/bottom_sheet_dialog_fragment_choose_address_0", R.layout.bottom_sheet_dialog_fragment_choose_address);
        layoutTags.put("layout/bottom_sheet_dialog_fragment_promotion_0", R.layout.bottom_sheet_dialog_fragment_promotion);
        layoutTags.put("layout/content_forget_password_0", R.layout.content_forget_password);
        layoutTags.put("layout/content_gift_card_recipient_0", R.layout.content_gift_card_recipient);
        layoutTags.put("layout/content_login_0", R.layout.content_login);
        layoutTags.put("layout/content_registration_0", R.layout.content_registration);
        layoutTags.put("layout/content_registration_test_0", R.layout.content_registration_test);
        layoutTags.put("layout/content_single_product_0", R.layout.content_single_product);
        layoutTags.put("layout/dialog_fragment_upi_referral_0", R.layout.dialog_fragment_upi_referral);
        layoutTags.put("layout/dialog_last_payment_card_cvv_0", R.layout.dialog_last_payment_card_cvv);
        layoutTags.put("layout/fragment_home_0", R.layout.fragment_home);
        layoutTags.put("layout/fragment_otp_recieve_0", R.layout.fragment_otp_recieve);
        layoutTags.put("layout/fragment_otp_v2_0", R.layout.fragment_otp_v2);
        layoutTags.put("layout/fragment_product_0", R.layout.fragment_product);
        layoutTags.put("layout/fragment_sign_up_new_0", R.layout.fragment_sign_up_new);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The validator's stand-in has no layouts of its own, so it brings no mapper. The video
        // library's mapper is FwDataBinderMapper (the first commit's fireworklibrary.l0).
        ArrayList<DataBinderMapper> result = new ArrayList<>(2);
        // Each call builds a fresh list and fresh mapper instances, with the base adapters mapper
        // first and the library mapper second.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.velsalin.fireworklibrary.FwDataBinderMapper());
        return result;
    }

    /**
     * Builds the binding for one root view. A listed layout whose root carries the matching tag
     * gets a new binding. A listed layout with a null tag throws RuntimeException, and one with
     * any other tag throws IllegalArgumentException. An unlisted layout returns null without the
     * tag being read. Example: R.layout.fragment_home looks up to 36; a root tagged
     * "layout/fragment_home_0" yields a HomeFragmentBinding, while a root tagged
     * "layout/fragment_product_0" reaches the throw in case 36.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // An unlisted layoutId gives 0 here, which skips everything down to the null return.
        int localizedLayoutId = layoutIds.get(layoutId);
        // Every stored index is at least 1, so this test separates listed from unlisted layouts
        // exactly.
        if (localizedLayoutId > 0) {
            Object tag = view.getTag();
            // The tag is only read for listed layouts, so views of unlisted layouts may be
            // untagged.
            if (tag != null) {
                // Each of the 40 stored indexes has a case, and every case either returns or
                // throws, so a listed layout never reaches the final null return. Each case builds
                // a different class, 40 in all. Class names often do not follow layout names, so a
                // layout's binding class is found by reading its case body.
                switch (localizedLayoutId) {
                    // A tag that is not a String, or a String differing in any character or in
                    // letter case, fails equals and leads to the throw below, whose message
                    // appends the tag's toString value.
                    case 1:
                        if ("layout/activity_address_0".equals(tag)) {
                            return new AddressFormBinding2(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for activity_address is invalid. Received: " + tag);
                    // activity_autocomplete_address builds ContainerBinding, whereas the two other
                    // address screens, activity_address in case 1 and activity_update_address in
                    // case 10, build AddressFormBinding2 and AddressFormBinding3.
                    case 2:
                        if ("layout/activity_autocomplete_address_0".equals(tag)) {
                            return new ContainerBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for activity_autocomplete_address is invalid. Received: " + tag);
                    case 3:
                        if ("layout/activity_current_location_0".equals(tag)) {
                            return new ActivityCurrentLocationBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for activity_current_location is invalid. Received: " + tag);
                    case 4:
                        if ("layout/activity_forget_password_0".equals(tag)) {
                            return new ForgetPasswordBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for activity_forget_password is invalid. Received: " + tag);
                    // activity_login builds ContentLoginBinding, while content_login in case 30
                    // builds LoginBinding2; each layout keeps its own class.
                    case 5:
                        if ("layout/activity_login_0".equals(tag)) {
                            return new ContentLoginBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
                    case 6:
                        if ("layout/activity_promotion_0".equals(tag)) {
                            return new RecyclerScreenBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for activity_promotion is invalid. Received: " + tag);
                    case 7:
                        if ("layout/activity_razor_pay_web_view_0".equals(tag)) {
                            return new WebContentBindingImpl(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for activity_razor_pay_web_view is invalid. Received: " + tag);
                    // activity_registration builds LoginScreenBindingImpl, and
                    // fragment_sign_up_new in case 40 builds LoginBindingImpl, a separate class.
                    case 8:
                        if ("layout/activity_registration_0".equals(tag)) {
                            return new LoginScreenBindingImpl(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for activity_registration is invalid. Received: " + tag);
                    case 9:
                        if ("layout/activity_save_card_0".equals(tag)) {
                            return new PaymentCardBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for activity_save_card is invalid. Received: " + tag);
                    case 10:
                        if ("layout/activity_update_address_0".equals(tag)) {
                            return new AddressFormBinding3(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for activity_update_address is invalid. Received: " + tag);
                    case 11:
                        if ("layout/activity_upi_referral_0".equals(tag)) {
                            return new ActivityUpiReferralBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for activity_upi_referral is invalid. Received: " + tag);
                    // adapter_available builds CvvInputBinding and adapter_promotion in case 20
                    // builds ProductItemBinding, so searching by layout name alone will not find
                    // these classes.
                    case 12:
                        if ("layout/adapter_available_0".equals(tag)) {
                            return new CvvInputBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for adapter_available is invalid. Received: " + tag);
                    // adapter_card, activity_save_card in case 9 and adapter_preferred_card in
                    // case 17 use three separate classes: PaymentCardBindingImpl,
                    // PaymentCardBinding and PaymentCardBinding2. Their suffixes do not line up
                    // with the layout names.
                    case 13:
                        if ("layout/adapter_card_0".equals(tag)) {
                            return new PaymentCardBindingImpl(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for adapter_card is invalid. Received: " + tag);
                    case 14:
                        if ("layout/adapter_cart_0".equals(tag)) {
                            return new AdapterCartBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for adapter_cart is invalid. Received: " + tag);
                    case 15:
                        if ("layout/adapter_choose_address_0".equals(tag)) {
                            return new AdapterChooseAddressBinding2(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for adapter_choose_address is invalid. Received: " + tag);
                    case 16:
                        if ("layout/adapter_cred_0".equals(tag)) {
                            return new ImageTextItemBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for adapter_cred is invalid. Received: " + tag);
                    case 17:
                        if ("layout/adapter_preferred_card_0".equals(tag)) {
                            return new PaymentCardBinding2(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for adapter_preferred_card is invalid. Received: " + tag);
                    // adapter_preferred_upi builds UpiPaymentBinding; adapter_upi in case 24
                    // builds AdapterUpiBinding2, and dialog_fragment_upi_referral in case 34
                    // builds UpiBinding.
                    case 18:
                        if ("layout/adapter_preferred_upi_0".equals(tag)) {
                            return new UpiPaymentBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for adapter_preferred_upi is invalid. Received: " + tag);
                    case 19:
                        if ("layout/adapter_product_with_selection_0".equals(tag)) {
                            return new AdapterProductWithSelectionBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for adapter_product_with_selection is invalid. Received: " + tag);
                    case 20:
                        if ("layout/adapter_promotion_0".equals(tag)) {
                            return new ProductItemBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for adapter_promotion is invalid. Received: " + tag);
                    case 21:
                        if ("layout/adapter_saved_card_payment_0".equals(tag)) {
                            return new SavedCardBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for adapter_saved_card_payment is invalid. Received: " + tag);
                    case 22:
                        if ("layout/adapter_showcase_0".equals(tag)) {
                            return new BannerItemBindingImpl(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for adapter_showcase is invalid. Received: " + tag);
                    // adapter_top_banner builds BannerBinding2, and adapter_showcase in case 22
                    // builds BannerItemBindingImpl.
                    case 23:
                        if ("layout/adapter_top_banner_0".equals(tag)) {
                            return new BannerBinding2(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for adapter_top_banner is invalid. Received: " + tag);
                    case 24:
                        if ("layout/adapter_upi_0".equals(tag)) {
                            return new AdapterUpiBinding2(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for adapter_upi is invalid. Received: " + tag);
                    case 25:
                        if ("layout/bottom_sheet_add_review_0".equals(tag)) {
                            return new BottomSheetAddReviewBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for bottom_sheet_add_review is invalid. Received: " + tag);
                    case 26:
                        if ("layout/bottom_sheet_dialog_fragment_choose_address_0".equals(tag)) {
                            return new ChooseAddressBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for bottom_sheet_dialog_fragment_choose_address is invalid. Received: " + tag);
                    case 27:
                        if ("layout/bottom_sheet_dialog_fragment_promotion_0".equals(tag)) {
                            return new AvailableCouponsBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for bottom_sheet_dialog_fragment_promotion is invalid. Received: " + tag);
                    // content_forget_password builds LoginBinding; ForgetPasswordBinding belongs
                    // to activity_forget_password in case 4.
                    case 28:
                        if ("layout/content_forget_password_0".equals(tag)) {
                            return new LoginBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for content_forget_password is invalid. Received: " + tag);
                    case 29:
                        if ("layout/content_gift_card_recipient_0".equals(tag)) {
                            return new RecipientFormBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for content_gift_card_recipient is invalid. Received: " + tag);
                    case 30:
                        if ("layout/content_login_0".equals(tag)) {
                            return new LoginBinding2(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for content_login is invalid. Received: " + tag);
                    case 31:
                        if ("layout/content_registration_0".equals(tag)) {
                            return new RegistrationContentBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for content_registration is invalid. Received: " + tag);
                    // content_registration_test builds CreateAccountBinding, separate from the
                    // RegistrationContentBinding that content_registration gets in case 31.
                    case 32:
                        if ("layout/content_registration_test_0".equals(tag)) {
                            return new CreateAccountBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for content_registration_test is invalid. Received: " + tag);
                    case 33:
                        if ("layout/content_single_product_0".equals(tag)) {
                            return new ProductDetailBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for content_single_product is invalid. Received: " + tag);
                    case 34:
                        if ("layout/dialog_fragment_upi_referral_0".equals(tag)) {
                            return new UpiBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for dialog_fragment_upi_referral is invalid. Received: " + tag);
                    // dialog_last_payment_card_cvv builds CvvFormBinding, and adapter_available in
                    // case 12 builds CvvInputBinding; these are two separate classes.
                    case 35:
                        if ("layout/dialog_last_payment_card_cvv_0".equals(tag)) {
                            return new CvvFormBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for dialog_last_payment_card_cvv is invalid. Received: " + tag);
                    case 36:
                        if ("layout/fragment_home_0".equals(tag)) {
                            return new HomeFragmentBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
                    case 37:
                        if ("layout/fragment_otp_recieve_0".equals(tag)) {
                            return new FragmentOtpRecieveBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_otp_recieve is invalid. Received: " + tag);
                    // fragment_otp_v2 builds OtpLoginBinding, while fragment_otp_recieve in case
                    // 37 builds FragmentOtpRecieveBinding; the two layouts share no class.
                    case 38:
                        if ("layout/fragment_otp_v2_0".equals(tag)) {
                            return new OtpLoginBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_otp_v2 is invalid. Received: " + tag);
                    // This is the only binding taken from the databinding package rather than the
                    // binding package, hence its fully qualified name.
                    case 39:
                        if ("layout/fragment_product_0".equals(tag)) {
                            // ProductFragment binds fragment_product as databinding.FragmentProductBinding.
                            return new com.app.sugarcosmetics.databinding.FragmentProductBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_product is invalid. Received: " + tag);
                    case 40:
                        if ("layout/fragment_sign_up_new_0".equals(tag)) {
                            return new LoginBindingImpl(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_sign_up_new is invalid. Received: " + tag);
                }
            } else {
                // Reached only for a listed layout whose root has a null tag.
                throw new RuntimeException("view must have a tag");
            }
        }
        // Reached only when layoutIds has no entry for layoutId.
        return null;    }

    /**
     * Handles layouts whose binding spans several root views, but only as a check. A listed layout
     * whose first view has a null tag throws RuntimeException. Otherwise the result is null for
     * every layout, listed or not, since no binding is built here.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // The null and length tests come first, so views[0] is only read from a non-empty array; a
        // null or empty array returns null with no check.
        if (!(views == null || views.length == 0) && layoutIds.get(layoutId) > 0 && views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;    }

    /**
     * Reverses the tag check in getDataBinder. Example: "layout/adapter_cart_0" returns
     * R.layout.adapter_cart, while "layout/adapter_cart_1", any other unknown string or null
     * returns 0.
     */
    @Override
    public int getLayoutId(String tag) {
        // The null test returns before the map is consulted; HashMap would accept a null key, but
        // none is stored.
        Integer layoutId = tag == null ? null : layoutTags.get(tag);
        // The found Integer is unboxed. Android never assigns 0 as a resource id, so callers can
        // read 0 as "not found".
        return layoutId == null ? 0 : layoutId;
    }

    /**
     * Scans every public field of BR, inherited ones included, and returns the name of the first
     * whose int value equals localId, or null when none does. Class.getFields returns fields in no
     * particular order, so if two fields held the same value, which name comes back is not fixed.
     * The scan runs again on every call, so its cost grows with the number of fields.
     */
    @Override
    public String convertBrIdToString(int localId) {
        for (java.lang.reflect.Field field : BR.class.getFields()) {
            try {
                // getInt(null) reads a static field's value; an IllegalAccessException skips only
                // that field and the loop moves on.
                if (field.getInt(null) == localId) {
                    return field.getName();
                }
            } catch (IllegalAccessException ignored) {
            }
        }
        // No public field of BR holds localId.
        return null;
    }
}
