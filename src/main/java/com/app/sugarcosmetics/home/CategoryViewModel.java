/*
 * Offers two independent ways to load categories. getCategories goes through AppConfigRepository,
 * which calls getCategories with the user id and fills a CategoryResponse through
 * AppConfigCallback. getCategoriesV2 goes through AppConfigCategoryRepository for the
 * CategoryV2Response shape. Each repository is built lazily, so a screen using only one version
 * never creates the other.
 */
package com.app.sugarcosmetics.home;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.app.sugarcosmetics.entity.category.CategoryResponse;
import com.app.sugarcosmetics.entity.category.CategoryV2Response;
import com.app.sugarcosmetics.repository.AppConfigCategoryRepository;
import com.app.sugarcosmetics.repository.AppConfigRepository;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class CategoryViewModel extends ViewModel {

    private final Lazy appConfigRepo =
            LazyKt.lazy(AppConfigRepositoryInitializer.INSTANCE);
    private final Lazy categoryV2Repo =
            LazyKt.lazy(AppConfigCategoryRepositoryInitializer.INSTANCE);

    private AppConfigRepository getAppConfigRepo() {
        return (AppConfigRepository) appConfigRepo.getValue();
    }

    private AppConfigCategoryRepository getCategoryV2Repo() {
        return (AppConfigCategoryRepository) categoryV2Repo.getValue();
    }

    public LiveData<CategoryResponse> getCategories() {
        return getAppConfigRepo().getCategories();
    }

    public LiveData<CategoryV2Response> getCategoriesV2() {
        return getCategoryV2Repo().fetchCategories();
    }
}
