/*
 * Every name lookup goes through getSugarTypeName, and every id accessor returns one of the five
 * constants. A change to an id or a name here therefore reaches all callers. Ids outside 1 to 5,
 * and null, have no name. ProductTypeResolver keeps one mutable current type for the whole
 * process, and currentType and getCartType read it back.
 */
package com.app.sugarcosmetics.controller

/**
 * A product's sugar_type id (1 single product, 2 product with swatches, 3 product with selection,
 * 4 gift card, 5 kit) and the name the trackers and screens use for it. The screens ask for the
 * ids and the name under several names; they all answer from the table below.
 */
object SugarTypeMapper {

    const val SINGLE_PRODUCT = 1
    const val PRODUCT_WITH_SWATCHES = 2
    const val PRODUCT_WITH_SELECTION = 3
    const val GIFT_CARD = 4
    const val KIT = 5

    /**
     * For example, 2 gives "product with swatches", while 0, 6 or null give null, so callers must
     * handle a missing name.
     */
    fun getSugarTypeName(sugarType: Int?): String? = when (sugarType) {
        SINGLE_PRODUCT -> "single product"
        PRODUCT_WITH_SWATCHES -> "product with swatches"
        PRODUCT_WITH_SELECTION -> "product with selection"
        GIFT_CARD -> "gift card"
        KIT -> "kit"
        else -> null
    }

    /**
     * Each of these returns exactly what getSugarTypeName returns for the same id.
     */
    fun mapSugarType(sugarType: Int?): String? = getSugarTypeName(sugarType)
    fun resolveProductType(sugarType: Int?): String? = getSugarTypeName(sugarType)
    fun getProductTypeString(sugarType: Int?): String? = getSugarTypeName(sugarType)
    fun getSugarConcentration(sugarType: Int?): String? = getSugarTypeName(sugarType)
    fun getTypeName(sugarType: Int?): String? = getSugarTypeName(sugarType)
    fun format(sugarType: Int?): String? = getSugarTypeName(sugarType)
    fun mapCartType(sugarType: Int?): String? = getSugarTypeName(sugarType)

    // The ids, as values and as calls
    val simpleType = SINGLE_PRODUCT
    val singleProductType = SINGLE_PRODUCT
    val swatchType = PRODUCT_WITH_SWATCHES
    val productWithSwatchesType = PRODUCT_WITH_SWATCHES
    val productWithSelectionType = PRODUCT_WITH_SELECTION
    val giftCardType = GIFT_CARD

    fun singleProductType(): Int = SINGLE_PRODUCT
    fun productWithSwatchesType(): Int = PRODUCT_WITH_SWATCHES
    fun productWithSelectionType(): Int = PRODUCT_WITH_SELECTION
    fun selectionType(): Int = PRODUCT_WITH_SELECTION
    fun giftCardType(): Int = GIFT_CARD
    fun kitType(): Int = KIT

    // The same ids named by how the product page lays the product out: the gift card page
    // (bindProduct) builds the gift card request and its recipient form, the shade page
    // (showProduct) the swatch request and "View all shades".
    fun productWithoutOption(): Int = SINGLE_PRODUCT
    /**
     * These names do not follow the ids' own names: productWithVariant is the gift card id 4, and
     * productWithoutVariant is the swatch id 2.
     */
    fun productWithVariant(): Int = GIFT_CARD
    fun productWithOption(): Int = PRODUCT_WITH_SELECTION
    fun productWithoutVariant(): Int = PRODUCT_WITH_SWATCHES
    fun productWithOptionWithoutVariantAndDefaultVariant(): Int = KIT

    /** The type of the product last shown or acted on. */
    fun currentType(): Int? = ProductTypeResolver.currentType
    /**
     * Returns the same value as currentType, which is null only after setProductType(null).
     */
    fun getCartType(): Int? = ProductTypeResolver.currentType

    object ProductTypeResolver {
        /**
         * Starts as product with selection (3) rather than null, and holds one value for the whole
         * process, not one per screen.
         */
        var currentType: Int? = PRODUCT_WITH_SELECTION

        @JvmStatic fun setProductType(sugarType: Int?) {
            // Takes null or any number unchecked. Only getTypeId turns null into 3, and an unknown
            // id stays as it was given.
            currentType = sugarType
        }

        /** The current type's id (product with selection until one is set). */
        @JvmStatic fun getTypeId(): Int = currentType ?: PRODUCT_WITH_SELECTION

        /**
         * Does not read currentType; it names only the id passed in.
         */
        @JvmStatic fun resolve(sugarType: Int?): String? = getSugarTypeName(sugarType)
        @JvmStatic fun label(sugarType: Int?): String? = getSugarTypeName(sugarType)

        @JvmStatic fun singleProductType(): Int = SINGLE_PRODUCT
        @JvmStatic fun productWithSwatchesType(): Int = PRODUCT_WITH_SWATCHES
        @JvmStatic fun productWithSelectionType(): Int = PRODUCT_WITH_SELECTION
        @JvmStatic fun giftCardType(): Int = GIFT_CARD
        @JvmStatic fun kitType(): Int = KIT
        /**
         * swatchesType, productWithSwatches and productWithSwatchesType all return 2, and the
         * other pairs here likewise share a value.
         */
        @JvmStatic fun swatchesType(): Int = PRODUCT_WITH_SWATCHES
        @JvmStatic fun singleProduct(): Int = SINGLE_PRODUCT
        @JvmStatic fun productWithSwatches(): Int = PRODUCT_WITH_SWATCHES
        @JvmStatic fun productWithSelection(): Int = PRODUCT_WITH_SELECTION
        @JvmStatic fun giftCard(): Int = GIFT_CARD
    }
}
