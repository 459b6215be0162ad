package factories

import androidx.activity.ComponentActivity
import app.prompts.StylesViewModel
import app.scope.lookupScope
import app.viewmodel.resolveViewModel

/** Supplies the styles/catalog view model of [activity] on demand (Koin); [position] is the caller's slot. */
class StylesViewModelProvider(val activity: ComponentActivity, val position: Int) : () -> StylesViewModel {
    override fun invoke(): StylesViewModel =
        StylesViewModel::class.resolveViewModel(activity.viewModelStore, activity.defaultViewModelCreationExtras, activity.lookupScope())
}
