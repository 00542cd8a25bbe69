/*
 * Fixed int ids for the binding variables, numbered 1 to 25 in alphabetical order of name. They
 * are static final compile-time constants, so Java copies their values into every class that uses
 * them, and changing a number means recompiling those classes.
 */
package com.app.sugarcosmetics;

/**
 * Ids of the variables the app's layouts bind, as the binding classes' setVariable and
 * notifyPropertyChanged use them. 0 stands for all of them.
 */
public class BR {
    public static final int _all = 0;
    public static final int address = 1;
    public static final int addressModel = 2;
    public static final int addressViewModel = 3;
    public static final int banner = 4;
    public static final int bannerHandler = 5;
    public static final int callback = 6;
    public static final int cart = 7;
    public static final int categoryHandler = 8;
    public static final int fragment = 9;
    public static final int handler = 10;
    public static final int imageAdapter = 11;
    public static final int listener = 12;
    public static final int paymentViewModel = 13;
    public static final int position = 14;
    public static final int price = 15;
    public static final int product = 16;
    public static final int productHandler = 17;
    public static final int productOptionsKit = 18;
    public static final int productViewModel = 19;
    public static final int quantity = 20;
    public static final int referralModel = 21;
    public static final int selectedOption = 22;
    public static final int variantSelector = 23;
    public static final int variants = 24;
    public static final int viewModel = 25;
}
