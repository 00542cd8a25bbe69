/*
 * Hands Url lookups to a RedirectRepository that is built lazily on the first loadRedirect call.
 * That one repository is then reused for every later call on this view model.
 */
package com.app.sugarcosmetics.redirect;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.app.sugarcosmetics.entity.urlredirect.RedirectDTO;
import com.app.sugarcosmetics.entity.urlredirect.Url;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

public final class RedirectViewModel extends ViewModel {
    private final Lazy repository;

    public RedirectViewModel() {
        // This instance is created but never stored.
        new MutableLiveData<>();
        repository = LazyKt.lazy(RepositoryFactory.instance);
    }

    private final RedirectRepository getRepository() {
        return (RedirectRepository) repository.getValue();
    }

    public final LiveData<RedirectDTO> loadRedirect(Url value) {
        Intrinsics.checkNotNullParameter(value, "url");
        return getRepository().fetchRedirect(value);
    }
}
