/*
 * Serves as a Kotlin Function0, so it can be passed wherever a no-argument initializer is
 * expected, such as lazy.
 */
package com.app.sugarcosmetics.mycartscreen.viewmodel;

import com.app.sugarcosmetics.mycartscreen.pincode.PincodeRepository;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Zero-argument factory for the lazy repository of PincodeViewModel; each invoke builds a new
 * PincodeRepository.
 */
final class PincodeRepositoryFactory extends Lambda<PincodeRepository> implements Function0<PincodeRepository> {
    public static final PincodeRepositoryFactory INSTANCE = new PincodeRepositoryFactory();

    PincodeRepositoryFactory() {
        // Arity 0, matching Function0.
        super(0);
    }

    @Override
    public final PincodeRepository invoke() {
        // There is no caching here; any reuse comes from the caller.
        return new PincodeRepository();
    }
}
