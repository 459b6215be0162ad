package com.obvovex.create.design.logo.maker.logo_module.activities_views

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.image.save.NativeBridge

/**
 * SavedFilePreviewActivity's screen view model, made by [Factory] with the app and the
 * preferences holder.
 */
class CategoryListViewModel(application: Application, val preferencesHelper: NativeBridge) : AndroidViewModel(application) {

    /** Makes the view model with the given app and preferences holder. */
    class Factory(private val application: Application, private val preferencesHelper: NativeBridge) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = CategoryListViewModel(application, preferencesHelper) as T
    }
}
