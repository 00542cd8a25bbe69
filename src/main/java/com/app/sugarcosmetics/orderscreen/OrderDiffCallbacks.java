package com.app.sugarcosmetics.orderscreen;

import androidx.recyclerview.widget.c0;

import com.app.sugarcosmetics.entity.orders.Resbody;

public abstract class OrderDiffCallbacks {
    /**
     * One shared instance. It holds no state, so every adapter can use it.
     */
    private static final c0<Resbody> DIFF_CALLBACK = new OrderDiffCallback();

    public static final c0<Resbody> getDiffCallback(){
        return DIFF_CALLBACK;
    }
}
