/*
 * Three stages of loading content: in progress, failed, and finished.
 */
package com.velsalin.fireworklibrary.model;

public enum LoadingState {
    LoadingContent(1, "LoadingContent"),
    LoadingContentFailed(2, "LoadingContentFailed"),
    ContentLoaded(3, "ContentLoaded");

    LoadingState(int code, String description) {

    }
}
