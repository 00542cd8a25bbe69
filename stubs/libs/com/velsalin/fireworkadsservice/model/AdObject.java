// Stand-in for the video library's ads service (com.velsalin.fireworkadsservice): not served by any registry here.
package com.velsalin.fireworkadsservice.model;

/** Kinds of ad the ads service hands out. */
public enum AdObject {
    IMA_AD,
    REWARDED_AD
}
