/*
 * Possible SDK outcomes: initialized, initialization failed, or token refresh failed.
 */
package com.velsalin.fireworklibrary;

public enum SdkState {
    Initialized,
    InitializationFailed,
    RefreshTokenFailed
}
