package com.app.sugarcosmetics.entity.WebEngage

/**
 * A product in the remove_product WebEngage event.
 */
class remove_product
