/*
 * Supplies a new RedirectRepository on each invoke. As the lazy initializer it runs once per view
 * model.
 */
package com.app.sugarcosmetics.redirect;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class RepositoryFactory extends Lambda<RedirectRepository> implements Function0<RedirectRepository> {
    public static final RepositoryFactory instance = new RepositoryFactory();

    RepositoryFactory() {
        super(0);
    }

    @Override 
    public final RedirectRepository invoke() {
        return new RedirectRepository();
    }
}
