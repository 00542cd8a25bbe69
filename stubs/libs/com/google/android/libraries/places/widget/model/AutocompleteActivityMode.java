// Stand-in for the Places SDK's AutocompleteActivityMode: places 6.0.2, the version served here, no longer has it.
package com.google.android.libraries.places.widget.model;

public enum AutocompleteActivityMode {
    FULLSCREEN,
    OVERLAY
}
