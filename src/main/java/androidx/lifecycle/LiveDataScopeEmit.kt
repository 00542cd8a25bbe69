/*
 * The value is assigned only after g on b() has returned.
 */
package androidx.lifecycle

/**
 * Waits for the target's pending source to be released, then sets [value] on the target.
 *
 * @param value The new value
 */
internal suspend fun <T> LiveDataScopeImpl<T>.m0(value: T) {
    this.b().g()
    this.b().value = value
}
