/*
 * Callback with one no-argument notice that ad state changed.
 */
package com.velsalin.fireworklibrary;

public interface AdListener {
    void onAdChanged();
}
