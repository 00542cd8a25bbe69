/*
 * Fixed int ids for the bindable variable names, numbered from 1 in alphabetical order. A binding
 * class matches a variable by comparing against these constants.
 */
package com.velsalin.fireworklibrary;

/**
 * Ids of the variables the library's layouts bind, as its binding classes' setVariable and
 * notifyPropertyChanged use them. 0 stands for all of them.
 */
public class BR {
    public static final int all = 0;
    public static final int adType = 1;
    public static final int feedItem = 2;
    public static final int handler = 3;
    public static final int item = 4;
    public static final int listener = 5;
    public static final int position = 6;
    public static final int videoState = 7;
    public static final int viewModel = 8;
}
