/*
 * Subclassing TypeToken captures the full generic type ArrayList<SugarOptions>, which
 * ProductScreenCallback hands to Gson.
 */
package com.app.sugarcosmetics.product.api;

import com.app.sugarcosmetics.entity.product.SugarOptions;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public final class SugarOptionsTypeToken extends TypeToken<ArrayList<SugarOptions>> {
    SugarOptionsTypeToken() {}
}
