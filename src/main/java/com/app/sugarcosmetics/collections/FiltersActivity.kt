/*
 * Shows a two-pane filter screen for a product collection, with category labels on the left and
 * the values of the highlighted category on the right, and hands the chosen values back to the
 * caller as a result Bundle. onCreate turns the TextFacets and the optional SelectedTextFacets
 * from the intent into FilterConvertedObject lists, stored in filtersByType under fixed labels,
 * while filterKeys keeps the same labels in the same order for the left list. Clicks on a label
 * swap the right list's contents, and clicks or checkbox changes on a value flip isValueSelected
 * on the shared objects; flipping the "Include Out Of Stock" value also updates includeOutOfStock.
 * The Done button and the clear-all menu item both end in applyFilters, which reads the flags back
 * from filtersByType, reports them to EventTracker and WebEngageTracker, and passes the Bundle to
 * Navigator.returnFilterResult.
 */
package com.app.sugarcosmetics.collections

import android.app.Activity
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.common.DataConverter
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.FilterConvertedObject
import com.app.sugarcosmetics.entity.collection.SelectedTextFacets
import com.app.sugarcosmetics.entity.collection.TextFacets
import com.app.sugarcosmetics.firebase.EventTracker
import com.app.sugarcosmetics.firebase.WebEngageTracker
import com.app.sugarcosmetics.sugar_customs.SugarActivity
import com.app.sugarcosmetics.util.Navigator
import kotlinx.android.synthetic.main.activity_filter.*

class FiltersActivity : SugarActivity(), View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    // Both adapters are built with this activity, which implements both listener interfaces; they
    // stay null when no facet category is present, and every later adapter call uses ?. so it does
    // nothing in that case.
    private var mainAdapter: FilterMainAdapter? = null
    private var childAdapter: FilterChildAdapter? = null

    // Holds the new selection state worked out in onClick; onCheckedChanged uses its own parameter
    // of the same name instead.
    private var isChecked: Boolean = false

    // Declared nullable, but only false, a Bundle boolean or a checkbox state is ever assigned, so
    // the `as Boolean` casts that read it find a value.
    private var includeOutOfStock: Boolean? = false

    // Insertion order follows the order in which onCreate adds the categories: Product Type,
    // Feature, Finish, Formulation, Product Shade, Product Concern, then Availability, each only
    // when its facet list is non-empty.
    private var filtersByType = LinkedHashMap<String, ArrayList<FilterConvertedObject>>()

    // Same labels in the same order as filtersByType, so index 0 here names the category whose
    // values are shown first.
    private var filterKeys = ArrayList<String>()
    // Stays null unless the intent carries a non-empty string; it is only passed on to
    // WebEngageTracker.trackFilter.
    private var collectionResponse: String? = null

    // Builds filtersByType and filterKeys from the extras, then shows the first category
    // highlighted with its values; with no extras or no TextFacets, neither list gets an adapter.
    public override fun onCreate(savedInstanceState: Bundle?) {


        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_filter)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        toolbar.title = "Filters"

        setupDoneButton()

        val extras = intent?.extras

        /*
         * This code is to get the intent data and put the converted text filter objects in hash map with key as filter labels.
         */
        if (extras != null) {
            // The string is read twice, and only a non-empty value is kept, so an empty string
            // leaves collectionResponse null.
            if(!extras.getString(Constants.Bundle.collectionResponse).isNullOrEmpty()) {
                collectionResponse = extras.getString(Constants.Bundle.collectionResponse)
            }
            val textFacets = extras.getParcelable<TextFacets>(Constants.Bundle.textFacets)
            val selectedFilters = extras.getParcelable<SelectedTextFacets>(Constants.Bundle.selectedTextFacets)
            if (textFacets != null) {
                if (!textFacets.product_type.isNullOrEmpty()) {
                    // Each facet block follows the same pattern: when a SelectedTextFacets
                    // parcelable came in, the matching selected list is passed to
                    // markSelectedFilters along with the facet list, otherwise toUnselectedFilters
                    // is used; the label string is both the map key and the left-list text.
                    val convertedProductTypeObjects: ArrayList<FilterConvertedObject> = if (selectedFilters != null) DataConverter.instance.markSelectedFilters(textFacets.product_type, selectedFilters.product_type) else DataConverter.instance.toUnselectedFilters(textFacets.product_type)
                    val filterKey = "Product Type"
                    filterKeys.add(filterKey)
                    filtersByType[filterKey] = convertedProductTypeObjects
                }
                if (!textFacets.feature.isNullOrEmpty()) {
                    val convertedFeatureObjects: ArrayList<FilterConvertedObject> = if (selectedFilters != null) DataConverter.instance.markSelectedFilters(textFacets.feature, selectedFilters.feature) else DataConverter.instance.toUnselectedFilters(textFacets.feature)
                    val filterKey = "Feature"
                    filterKeys.add(filterKey)
                    filtersByType[filterKey] = convertedFeatureObjects
                }
                if (!textFacets.finish.isNullOrEmpty()) {
                    val convertedFinishObjects: ArrayList<FilterConvertedObject> = if (selectedFilters != null) DataConverter.instance.markSelectedFilters(textFacets.finish, selectedFilters.finish) else DataConverter.instance.toUnselectedFilters(textFacets.finish)
                    val filterKey = "Finish"
                    filterKeys.add(filterKey)
                    filtersByType[filterKey] = convertedFinishObjects
                }
                if (!textFacets.product_formulation.isNullOrEmpty()) {
                    val convertedFormulationObjects: ArrayList<FilterConvertedObject> = if (selectedFilters != null) DataConverter.instance.markSelectedFilters(textFacets.product_formulation, selectedFilters.product_formulation) else DataConverter.instance.toUnselectedFilters(textFacets.product_formulation)
                    val filterKey = "Formulation"
                    filterKeys.add(filterKey)
                    filtersByType[filterKey] = convertedFormulationObjects
                }
                if(!textFacets.product_shade.isNullOrEmpty()){
                    val convertedProductShadeObjects: ArrayList<FilterConvertedObject> = if (selectedFilters != null) DataConverter.instance.markSelectedFilters(textFacets.product_shade, selectedFilters.product_shade) else DataConverter.instance.toUnselectedFilters(textFacets.product_shade)
                    val filterKey = "Product Shade"
                    filterKeys.add(filterKey)
                    filtersByType[filterKey] = convertedProductShadeObjects
                }
                if(!textFacets.product_concern.isNullOrEmpty()){
                    val convertedProductConcernObjects: ArrayList<FilterConvertedObject> = if (selectedFilters != null) DataConverter.instance.markSelectedFilters(textFacets.product_concern, selectedFilters.product_concern) else DataConverter.instance.toUnselectedFilters(textFacets.product_concern)
                    val filterKey = "Product Concern"
                    filterKeys.add(filterKey)
                    filtersByType[filterKey] = convertedProductConcernObjects
                }
                // Availability is built differently: it does not use SelectedTextFacets, and it
                // depends on the out-of-stock flag passed in the extras.
                val textAvailability = textFacets.availability
                if (!textAvailability.isNullOrEmpty()) {
                    // Bundle.getBoolean returns false for a missing key, so the flag starts as
                    // false unless the caller set it; when the availability facet is empty, this
                    // line is skipped and the field keeps its initial false.
                    includeOutOfStock = extras.getBoolean(Constants.Bundle.INCLUDE_OUT_OF_STOCK)
                    val convertedAvailabilityObjects: ArrayList<FilterConvertedObject> = DataConverter.instance.toFilterObjects(textAvailability, includeOutOfStock as Boolean)
                    val filterKey = "Availability"
                    filterKeys.add(filterKey)
                    filtersByType[filterKey] = convertedAvailabilityObjects
                }
                // An empty filterKeys leaves the left list without an adapter, and the guard below
                // also skips the right list.
                setupMainList(filterKeys)
                val firsItemFilters = ArrayList<FilterConvertedObject>()
                if (filterKeys.isNotEmpty()) {
                    // Every label in filterKeys was put into filtersByType in the same block, so
                    // this lookup finds a list; the items are copied into a new ArrayList, so
                    // updateChildItems clearing the adapter's list does not empty this map entry,
                    // while the FilterConvertedObject items themselves stay shared with the map.
                    val firstFilterConvertedObjects = filtersByType[filterKeys[0]] as ArrayList<FilterConvertedObject>
                    firsItemFilters.addAll(firstFilterConvertedObjects)
                    setupChildList(firsItemFilters)
                }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {

        menuInflater.inflate(R.menu.menu_filters, menu)
        return true
    }

    // Home closes the screen without a result Bundle; clear-all resets every flag and returns at
    // once through applyFilters.
    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        val id = item.itemId

        if (id == android.R.id.home) {
            finish()
        } else if (id == R.id.navigation_filter_clear_all) {
            // With every flag false, applyFilters takes its else branch, so only the availability
            // list (picked by normalizeFilter) and the out-of-stock flag, now false, are returned.
            filtersByType.values.forEach { objs -> objs.forEach { it.isValueSelected = false } }
            includeOutOfStock = false
            EventTracker.trackFilterCleared(this)
            applyFilters()
        }
        return true
    }

    // Called once from onCreate; each call would add one more ChildItemDecoration to the same
    // RecyclerView.
    private fun setupChildList(filterConvertedObjects: ArrayList<FilterConvertedObject>) {

        recycler_view_child.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        childAdapter = FilterChildAdapter(this, filterConvertedObjects)
        recycler_view_child.adapter = childAdapter

        val horizontalDivider = ChildItemDecoration(this, R.id.container_filter)
        recycler_view_child.addItemDecoration(horizontalDivider)
    }

    // Does nothing for a null or empty list, and then mainAdapter stays null.
    private fun setupMainList(keys: ArrayList<String>?) {

        if (keys != null && keys.size > 0) {
            recycler_view_main.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
            mainAdapter = FilterMainAdapter(this, keys)
            // Highlights keys[0] so the left pane matches the right pane, which onCreate fills
            // from filterKeys[0].
            mainAdapter?.setSelectedKey(keys[0])
            recycler_view_main.adapter = mainAdapter

            val dividerItemDecoration = DividerItemDecoration(this,
                    RecyclerView.VERTICAL)
            dividerItemDecoration.setDrawable(resources.getDrawable(R.drawable.drawable_vertical_line))
            recycler_view_main.addItemDecoration(dividerItemDecoration)
        }
    }

    private fun setupDoneButton() {
        button_done.setOnClickListener(this)
    }


    // Dispatches on the clicked view's id: R.id.main is a category row, R.id.container_filter is a
    // value row, and R.id.button_done applies the filters.
    override fun onClick(parent: View?) {

        if (parent?.id == R.id.main) {
            // The row's tag holds the category label, which doubles as the filtersByType key; an
            // unknown label gives null, and updateChildItems then leaves the right list empty.
            val selectedFilterItem = parent?.getTag(R.string.tag_filters_key) as String
            mainAdapter?.setSelectedKey(selectedFilterItem)
            mainAdapter?.notifyDataSetChanged()
            updateChildItems(filtersByType[selectedFilterItem])

        } else if (parent?.id == R.id.container_filter) {
            // findViewById returns the first view with this id in the layout; isChecked is
            // overwritten a few lines below, so the value stored on the item comes only from its
            // current isValueSelected, which must be non-null or the !! throws. Example: an item
            // with isValueSelected true is stored as false.
            val checkBox: CheckBox = findViewById(R.id.checkbox_filter)
            isChecked = !checkBox.isPressed
            checkBox.isChecked = isChecked
            val filterConvertedObject = parent?.getTag(R.string.tag_filter_converted_object) as FilterConvertedObject
            isChecked = !filterConvertedObject.isValueSelected!!
            val filterItem = filterConvertedObject.value
            // Add condition to check if it's out of stock filter
            if(filterItem?.contains("Include Out Of Stock") != true) {
                childAdapter?.notifyDataSetChanged()
                // indexOf gives -1 when the tagged object is not in the list currently shown, and
                // then nothing changes; otherwise the item is removed and put back at the same
                // index, so the order of the list is kept.
                val itemPosition = childAdapter?.filterObjects?.indexOf(filterConvertedObject)
                if (itemPosition != null && itemPosition >= 0) {
                    childAdapter?.filterObjects?.removeAt(itemPosition)
                    filterConvertedObject.isValueSelected = isChecked
                    childAdapter?.filterObjects?.add(itemPosition, filterConvertedObject)
                    childAdapter?.notifyDataSetChanged()
                }
            }else if (filterItem?.contains("Include Out Of Stock") == true) {
                // Update includeOutOfStock with the new checked state
                includeOutOfStock = isChecked
                // This copy of the flag is what applyFilters writes to INCLUDE_OUT_OF_STOCK,
                // separate from the item's isValueSelected.
                val itemPosition = childAdapter?.filterObjects?.indexOf(filterConvertedObject)
                if (itemPosition != null && itemPosition >= 0) {
                    childAdapter?.filterObjects?.removeAt(itemPosition)
                    filterConvertedObject.isValueSelected = isChecked
                    childAdapter?.filterObjects?.add(itemPosition, filterConvertedObject)
                    childAdapter?.notifyDataSetChanged()
                }
            }
        } else if (parent?.id == R.id.button_done) {

            // Done and clear-all share this exit; without it no result Bundle reaches the caller.
            applyFilters()

        }

    }

    // Handles direct checkbox toggles; the id check lets through the value checkbox or its row
    // container and ignores all other views.
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {

        if (buttonView?.id == R.id.checkbox_filter || buttonView?.id == R.id.container_filter) {
            // If is not pressed, return from here
            if(buttonView?.isPressed != true) return

            // Returning early when the view is not pressed ignores changes made by code, such as
            // setChecked calls, and only reacts to a user's touch.
            val filterConvertedObject = buttonView?.getTag(R.string.tag_filter_converted_object) as FilterConvertedObject
            val filterItem = filterConvertedObject.value
            // Add this condition to find if clicked filter is out of stock filter or not
            if(filterItem?.contains("Include Out Of Stock") != true){
                // Unlike onClick, no notifyDataSetChanged follows, since the checkbox already
                // shows its new state; the item keeps its index in the list.
                val itemPosition = childAdapter?.filterObjects?.indexOf(filterConvertedObject)
                if (itemPosition != null && itemPosition >= 0) {
                    childAdapter?.filterObjects?.removeAt(itemPosition)
                    filterConvertedObject.isValueSelected = isChecked
                    childAdapter?.filterObjects?.add(itemPosition, filterConvertedObject)
                }
            }else if (filterItem?.contains("Include Out Of Stock") == true){
                // If a filter is of out of stock then update includeOutOfStock with isChecked value
                includeOutOfStock = isChecked
                val itemPosition = childAdapter?.filterObjects?.indexOf(filterConvertedObject)
                if (itemPosition != null && itemPosition >= 0) {
                    childAdapter?.filterObjects?.removeAt(itemPosition)
                    filterConvertedObject.isValueSelected = isChecked
                    childAdapter?.filterObjects?.add(itemPosition, filterConvertedObject)
                }
            }

        }

    }


    // Reuses the adapter's existing list when there is one, so the adapter keeps the same list
    // object; the items added are the map's own objects, so later toggles change filtersByType
    // directly.
    private fun updateChildItems(objects: ArrayList<FilterConvertedObject>?) {

        if (childAdapter?.filterObjects != null) {
            childAdapter?.filterObjects?.clear()
        } else {
            childAdapter?.filterObjects = ArrayList()
        }

        if (objects != null) {
            childAdapter?.filterObjects?.addAll(objects)
        }

        childAdapter?.notifyDataSetChanged()
    }

    // The condition below decides the branch: if any value outside "Availability" is selected,
    // every category's selected values are sent; otherwise only availability is. Example:
    // selecting only an availability value takes the else branch.
    private fun applyFilters() {
        // When no value outside "Availability" is selected, only availability is returned and the
        // other category lists are put as null.
        if (filtersByType.any { (key, objs) -> key != "Availability" && objs.any { it.isValueSelected == true } }) {

            /*
             * This code is to collect the selected text filter objects and put them in a list per filter label.
             */
            val selectedProductTypePicker = filtersByType["Product Type"]?.filter {

                it?.isValueSelected == true

            }?.mapTo(ArrayList<String?>()) { it?.value }

            // Each category yields the values with isValueSelected true, or null when the category
            // was never added; a category with nothing selected yields an empty list. Example:
            // with Product Type ["Kajal" selected, "Lipstick" not], the list is ["Kajal"].
            val selectedFeature = filtersByType["Feature"]?.filter {

                it?.isValueSelected == true

            }?.mapTo(ArrayList<String?>()) { it?.value }

            val selectedFinish = filtersByType["Finish"]?.filter {

                it?.isValueSelected == true

            }?.mapTo(ArrayList<String?>()) { it?.value }

            val selectedFormulation = filtersByType["Formulation"]?.filter {

                it?.isValueSelected == true

            }?.mapTo(ArrayList<String?>()) { it?.value }

            val selectedShade = filtersByType["Product Shade"]?.filter {

                it?.isValueSelected == true

            }?.mapTo(ArrayList<String?>()) { it?.value }

            val selectedConcern = filtersByType["Product Concern"]?.filter {

                it?.isValueSelected == true

            }?.mapTo(ArrayList<String?>()) { it?.value }

            // Availability values are picked by the normalizeFilter predicate rather than by
            // isValueSelected.
            val selectedAvailability = filtersByType["Availability"]?.filter {
                DataConverter.instance.normalizeFilter(it)
            }?.mapTo(ArrayList<String?>()) { it?.value }


            // A null list is written as a null entry, and the cast only changes the declared
            // element type, so a null value read from an item would pass into the list as it is.
            val bundle = Bundle()
            bundle.putStringArrayList(Constants.Bundle.productTypeList, selectedProductTypePicker as ArrayList<String>?)
            bundle.putStringArrayList(Constants.Bundle.featureList, selectedFeature as ArrayList<String>?)
            bundle.putStringArrayList(Constants.Bundle.finishList, selectedFinish as ArrayList<String>?)
            bundle.putStringArrayList(Constants.Bundle.formulationList, selectedFormulation as ArrayList<String>?)
            bundle.putStringArrayList(Constants.Bundle.productShadeList, selectedShade as ArrayList<String>?)
            bundle.putStringArrayList(Constants.Bundle.productConcernList, selectedConcern as ArrayList<String>?)
            bundle.putStringArrayList(Constants.Bundle.availabilityList, selectedAvailability as ArrayList<String>?)
            bundle.putBoolean(Constants.Bundle.INCLUDE_OUT_OF_STOCK, includeOutOfStock as Boolean)


            // ArrayList.toString gives bracketed text, so ["Kajal", "Lipstick"] becomes "[Kajal,
            // Lipstick]", an empty list becomes "[]", and an absent category becomes null in both
            // tracker calls.
            val type = selectedProductTypePicker?.toString()
            val feature = selectedFeature?.toString()
            val finish = selectedFinish?.toString()
            val availability = selectedAvailability?.toString()
            val formulation = selectedFormulation?.toString()
            val shade = selectedShade?.toString()
            val concern = selectedConcern?.toString()


            EventTracker.trackFilterApplied(this, type, feature, finish, availability, formulation, shade, concern)

            WebEngageTracker.trackFilter(this, collectionResponse, type, feature, finish, availability, formulation, shade, concern, "product_collection_screen")

            /*
             * This variable will hold the list of the  applied filters by user.
             */
            var filters = ""
            // Each non-empty category appends its label and its bracketed values; Shade and
            // Concern are appended without a trailing comma, so Product Type ["A"] plus Shade
            // ["B"] gives "Product Type,Shade" and "[A],[B]".
            var filtersValue = ""
            if (selectedProductTypePicker != null && selectedProductTypePicker.isNotEmpty()) {
                filters = filters.plus("Product Type,")
                filtersValue = filtersValue.plus("$type,")
            }
            if (selectedFeature != null && selectedFeature.isNotEmpty()) {
                filters = filters.plus("Feature,")
                filtersValue = filtersValue.plus("$feature,")
            }
            if (selectedFinish != null && selectedFinish.isNotEmpty()) {
                filters = filters.plus("Finish,")
                filtersValue = filtersValue.plus("$finish,")
            }
            if (selectedAvailability != null && selectedAvailability.isNotEmpty()) {
                filters = filters.plus("Availability,")
                filtersValue = filtersValue.plus("$availability,")
            }
            if (selectedFormulation != null && selectedFormulation.isNotEmpty()) {
                filters = filters.plus("Formulation,")
                filtersValue = filtersValue.plus("$formulation,")
            }
            if(selectedShade!=null && selectedShade.isNotEmpty()){
                filters = filters.plus("Shade")
                filtersValue = filtersValue.plus("${shade?.trim()}")
            }
            if(selectedConcern!=null && selectedConcern.isNotEmpty()){
                filters = filters.plus("Concern")
                filtersValue = filtersValue.plus("${concern?.trim()}")
            }

            // Both branches end here with RESULT_OK and the Bundle just built.
            Navigator.returnFilterResult(this, bundle, Activity.RESULT_OK)
        } else {
            // Same normalizeFilter selection as the first branch, so clear-all and a Done with
            // only availability chosen return the availability list the same way.
            val availability = filtersByType["Availability"]?.filter {
                DataConverter.instance.normalizeFilter(it)
            }?.mapTo(ArrayList<String?>()) { it.value }

            // productConcernList is not written in this branch; Bundle.getStringArrayList gives
            // null for a missing key, the same as for the null entries written here.
            val bundle = Bundle()
            bundle.putStringArrayList(Constants.Bundle.productTypeList, null)
            bundle.putStringArrayList(Constants.Bundle.featureList, null)
            bundle.putStringArrayList(Constants.Bundle.finishList, null)
            bundle.putStringArrayList(Constants.Bundle.formulationList, null)
            bundle.putStringArrayList(Constants.Bundle.productShadeList, null)
            bundle.putStringArrayList(Constants.Bundle.availabilityList, availability as ArrayList<String>?)


            val availability1 = availability?.toString()

            println("Log : " + null)
            EventTracker.trackFilterApplied(this, null, null, null, availability1, null, null, null)
            WebEngageTracker.trackFilter(this, collectionResponse, null, null, null, availability1, null, null, null, "product_collection_screen")

            // Written after the tracker calls here, but it still uses the same includeOutOfStock
            // value as the first branch, including the false set by clear-all.
            bundle.putBoolean(Constants.Bundle.INCLUDE_OUT_OF_STOCK, includeOutOfStock as Boolean)

            /*
             * This variable will hold the list of the  applied filters by user.
             */
           var filters : String =""
            var filtersValue : String=""

            if (availability != null && availability.isNotEmpty()) {

                filters = filters.plus("Availability,")
                filtersValue = filtersValue.plus("$availability1,")

            }

            // As in the first branch, the screen ends by passing the Bundle with RESULT_OK to
            // Navigator.returnFilterResult.
            Navigator.returnFilterResult(this, bundle, Activity.RESULT_OK)

        }
    }


}
