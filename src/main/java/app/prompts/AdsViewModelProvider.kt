package app.prompts

/**
 * The AI catalog view model (styles, logos, status ... from the AI service), as the screens and the
 * Koin module name it; the ai group writes it as StylesViewModel.
 */
typealias AdsViewModelProvider = StylesViewModel
