package com.app.sugarcosmetics.homescreen.view.fragments;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;

import com.app.sugarcosmetics.redirect.RedirectViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Lazily supplies the RedirectViewModel for the given fragment (the sub-category page, which resolves
 * links through the redirect lookup).
 */
final class UrlRedirectViewModelProvider extends Lambda<RedirectViewModel> implements Function0<RedirectViewModel> {
    final Fragment_1 fragment;

    UrlRedirectViewModelProvider(Fragment_1 fragment) {
        // Arity 0, matching Function0.
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final RedirectViewModel invoke() {
        // Scoped to the fragment, so repeated calls return the same model for that fragment.
        ViewModel viewModel = ViewModelProviders.of(fragment).get(RedirectViewModel.class);
        return (RedirectViewModel) viewModel;
    }
}
