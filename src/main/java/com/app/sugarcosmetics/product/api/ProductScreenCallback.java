/*
 * Adjusts the product-screen reply from ProductScreenRepository before handing it to the LiveData.
 * When the product's sugar type equals the id from SugarTypeMapper.ProductTypeResolver, Gson
 * writes the product's options to JSON and reads them back as an ArrayList<SugarOptions> through
 * SugarOptionsTypeToken, replacing the stored list.
 */
package com.app.sugarcosmetics.product.api;

import com.app.sugarcosmetics.controller.SugarTypeMapper;
import com.app.sugarcosmetics.entity.ProductScreenResponse;
import com.app.sugarcosmetics.entity.product.Product;
import com.app.sugarcosmetics.entity.product.SugarOptions;
import com.app.sugarcosmetics.sugar_customs.SugarCallback;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;

public final class ProductScreenCallback extends SugarCallback<ProductScreenResponse> {

    final SugarNetworkLiveData<ProductScreenResponse> liveData;

    ProductScreenCallback(SugarNetworkLiveData<ProductScreenResponse> liveData, Class<ProductScreenResponse> cls) {
        super(cls);
        this.liveData = liveData;
    }

    @Override
    public void fail(ProductScreenResponse data) {
        this.liveData.setValue(data);
    }

    @Override
    public void response(ProductScreenResponse response) {
        if (response != null){
            Product product = response.getResbody();
            boolean matchesType = false;
            if (product != null) {
                Integer type = product.getSugar_type();
                int typeId = SugarTypeMapper.ProductTypeResolver.getTypeId();
                // type is an Integer, so == against the int unboxes it; the null check must stay
                // first, or a missing type would throw NullPointerException.
                if (type != null && type == typeId) {
                    matchesType = true;
                }
            }
            if (matchesType) {
                Gson gson = new Gson();
                String data;
                Product pres = response.getResbody();
                if (pres != null) {
                    // Gson writes a null value as the text "null", so data is non-null after
                    // either branch and the parse below runs.
                    data = gson.toJson(pres.getSugar_options());
                }else {
                    data = gson.toJson((Object) null);
                }

                // Re-parse the options through JSON into a typed SugarOptions list
                if (data!=null) {
                    Type token = new SugarOptionsTypeToken().getType();
                    ArrayList<SugarOptions> sugarOptions;
                    // Parsing "null" yields null, so null options stay null; a JSON array of two
                    // option objects comes back as a list of two SugarOptions.
                    sugarOptions = gson.fromJson(data, token);
                    Product resbody = response.getResbody();
                    if (resbody != null) {
                        resbody.setSugar_options(sugarOptions);
                    }
                }

            }
        }
        // Runs on every path, including a null reply or a non-matching type.
        this.liveData.setValue(response);
    }
}
