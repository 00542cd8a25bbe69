package com.app.sugarcosmetics.entity.WebEngage

/**
 * A product in the add_to_wishlist WebEngage event.
 */
class add_to_wishlist
