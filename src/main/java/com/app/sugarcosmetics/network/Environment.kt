/*
 * Three constants in declaration order, dev, qa and prod, so their ordinals run from 0 to 2.
 */
package com.app.sugarcosmetics.network

/**
 * The server environment; its name is both the host prefix and the path segment of the base URL.
 */
enum class Environment {
    dev, qa, prod
}
