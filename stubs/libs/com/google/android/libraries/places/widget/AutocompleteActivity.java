// Stand-in for the Places SDK's AutocompleteActivity: places 6.0.2, the version served here, no longer has it.
// Only its result code for a failed search is used by the app; nothing here starts the screen.
package com.google.android.libraries.places.widget;

import androidx.appcompat.app.AppCompatActivity;

public class AutocompleteActivity extends AppCompatActivity {
    public static final int RESULT_ERROR = 2;
}
