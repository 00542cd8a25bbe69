/*
 * Returns the app's package name, or the string "null" when FwSDK.context is null.
 */
package com.velsalin.fireworklibrary

object PackageNameProvider: () -> String {
    override fun invoke(): String {
        return FwSDK.context?.packageName.toString()
    }
}
