/*
 * Stateless result state with one shared instance; the constructor is private, so INSTANCE is the
 * only one.
 */
package com.velsalin.fireworklibrary.cart;

public final class IdleResult extends ResultState {
    public static final IdleResult INSTANCE = new IdleResult();

    private IdleResult() {
        super(null);
    }
}
