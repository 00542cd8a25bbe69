package com.app.sugarcosmetics.handler;

/**
 * Click callback variable of the login binding.
 */
public interface ClickHandler {
}
