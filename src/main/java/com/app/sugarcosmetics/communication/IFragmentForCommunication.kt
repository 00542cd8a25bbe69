/*
 * The parent implements it, and the child calls refreshCart without depending on the parent's
 * class.
 */
package com.app.sugarcosmetics.communication

/**
 * What a child fragment may ask of its parent: the wishlist strip asks the cart to reload after
 * it has added a product to the bag.
 */
interface IFragmentForCommunication {
    fun refreshCart()
}
