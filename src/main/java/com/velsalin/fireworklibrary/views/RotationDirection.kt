/*
 * NONE stands for no tilt yet; the other two name a direction.
 */
package com.velsalin.fireworklibrary.views

/** The way the device was last tilted while a full-bleed video plays. */
enum class RotationDirection {
    NONE,
    CLOCKWISE,
    ANTICLOCKWISE
}
