// Stand-in for the Truecaller SDK (com.truecaller.android.sdk): not served by any registry here.
package com.truecaller.android.sdk;

public class TrueError {
    private final int errorType;

    TrueError(int errorType) {
        this.errorType = errorType;
    }

    public int getErrorType() {
        return errorType;
    }

    @Override
    public String toString() {
        return "TrueError{errorType=" + errorType + "}";
    }
}
