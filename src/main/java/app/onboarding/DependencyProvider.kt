/*
 * Maps a small integer index to one dependency type and fetches an instance of that type from the
 * scope tied to an Android ComponentCallbacks owner. The class is itself a no-argument function
 * returning Any, so it can be passed straight to Kotlin's lazy; OnboardingFragment gets its
 * AdsViewModel this way, with index 0. Each call to invoke looks the scope up again and asks it
 * for the chosen class, and nothing is cached here, so any caching comes from the lazy wrapper.
 * Callers must cast the Any result to the type their index selects.
 */
package app.onboarding

import android.content.ComponentCallbacks

import app.support.CommonUtils.Companion.getScope

/* No screen asks for index 1; its view model is not part of this program.
import settings.SettingsViewModel
*/

import com.obvovex.create.design.logo.maker.ads.adsViewmodel.AdsViewModel

import templates.TemplateViewModel

import imagegen.ImageGenerationRepository

import ailogo.AiLogoRepository

// Resolves a dependency from the component's scope; the index selects which type is requested.
class DependencyProvider(
    private val callbacks: ComponentCallbacks,
    private val index: Int
) : () -> Any {
    /**
     * Index to type: 4, 6, 8, 21, 24 and 26 give AiLogoRepository; 5 and 23 give
     * ImageGenerationRepository; 16 and 28 give TemplateViewModel; every other index gives
     * AdsViewModel, including 1, negatives and values above 28.
     */
    override fun invoke(): Any {
        // Every branch, including else, returns, so invoke always ends inside this when and needs
        // no return after it.
        when (index) {
            0 -> {
                // getScope receives the same callbacks object on every call, so every index
                // resolves from the scope of the one component this provider was built with.
                val scope = getScope(callbacks)
                // Index 0 is the one OnboardingFragment uses, and it casts the result to
                // AdsViewModel; casting a result to a type its index does not select would throw
                // ClassCastException at the caller.
                return scope.get(AdsViewModel::class, null, null)
            }
            /* No screen asks for index 1 (SettingsViewModel), which this program does not have.
            1 -> {
                val scope = getScope(callbacks)
                return scope.get(SettingsViewModel::class, null, null)
            }
            */
            2 -> {
                val scope = getScope(callbacks)
                return scope.get(AdsViewModel::class, null, null)
            }
            3 -> {
                val scope = getScope(callbacks)
                return scope.get(AdsViewModel::class, null, null)
            }
            4 -> {
                val scope = getScope(callbacks)
                // Example: DependencyProvider(owner, 4)() returns an AiLogoRepository, so a caller
                // that casts that result to AdsViewModel fails at runtime.
                return scope.get(AiLogoRepository::class, null, null)
            }
            5 -> {
                val scope = getScope(callbacks)
                return scope.get(ImageGenerationRepository::class, null, null)
            }
            6 -> {
                val scope = getScope(callbacks)
                return scope.get(AiLogoRepository::class, null, null)
            }
            7 -> {
                val scope = getScope(callbacks)
                return scope.get(AdsViewModel::class, null, null)
            }
            8 -> {
                val scope = getScope(callbacks)
                return scope.get(AiLogoRepository::class, null, null)
            }
            9 -> {
                val scope = getScope(callbacks)
                return scope.get(AdsViewModel::class, null, null)
            }
            10 -> {
                val scope = getScope(callbacks)
                return scope.get(AdsViewModel::class, null, null)
            }
            11 -> {
                val scope = getScope(callbacks)
                return scope.get(AdsViewModel::class, null, null)
            }
            12 -> {
                val scope = getScope(callbacks)
                return scope.get(AdsViewModel::class, null, null)
            }
            13 -> {
                val scope = getScope(callbacks)
                return scope.get(AdsViewModel::class, null, null)
            }
            14 -> {
                val scope = getScope(callbacks)
                return scope.get(AdsViewModel::class, null, null)
            }
            15 -> {
                val scope = getScope(callbacks)
                return scope.get(AdsViewModel::class, null, null)
            }
            16 -> {
                val scope = getScope(callbacks)
                // Indexes 16 and 28 are the only ones that yield TemplateViewModel.
                return scope.get(TemplateViewModel::class, null, null)
            }
            17 -> {
                val scope = getScope(callbacks)
                return scope.get(AdsViewModel::class, null, null)
            }
            18 -> {
                val scope = getScope(callbacks)
                return scope.get(AdsViewModel::class, null, null)
            }
            19 -> {
                val scope = getScope(callbacks)
                return scope.get(AdsViewModel::class, null, null)
            }
            20 -> {
                val scope = getScope(callbacks)
                return scope.get(AdsViewModel::class, null, null)
            }
            21 -> {
                val scope = getScope(callbacks)
                return scope.get(AiLogoRepository::class, null, null)
            }
            22 -> {
                val scope = getScope(callbacks)
                return scope.get(AdsViewModel::class, null, null)
            }
            23 -> {
                val scope = getScope(callbacks)
                return scope.get(ImageGenerationRepository::class, null, null)
            }
            24 -> {
                val scope = getScope(callbacks)
                return scope.get(AiLogoRepository::class, null, null)
            }
            25 -> {
                val scope = getScope(callbacks)
                return scope.get(AdsViewModel::class, null, null)
            }
            26 -> {
                val scope = getScope(callbacks)
                return scope.get(AiLogoRepository::class, null, null)
            }
            27 -> {
                val scope = getScope(callbacks)
                return scope.get(AdsViewModel::class, null, null)
            }
            28 -> {
                val scope = getScope(callbacks)
                return scope.get(TemplateViewModel::class, null, null)
            }
            else -> {
                // Index 1 lands here because its branch is commented out, so it returns
                // AdsViewModel instead of failing; out-of-range indexes such as -1 or 29 do the
                // same.
                val scope = getScope(callbacks)
                return scope.get(AdsViewModel::class, null, null)
            }
        }
    }
}
