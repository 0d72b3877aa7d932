package com.daldatia.ui.main.settings.about

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import app.daltezo.DorneDexManager

/**
 * Hilt supplies the Application and DorneDexManager; the class declares no members of its
 * own.
 */
@HiltViewModel
class AboutSettingsViewModel @Inject constructor(
    application: Application,
    private val dorneDexManager: DorneDexManager,
) : AndroidViewModel(application) {

}
