/*
 * Abstract type with no members, fields or behaviour of its own.
 */
package com.velsalin.fireworklibrary.model;

public abstract class AdTagTypeMapping {
}
