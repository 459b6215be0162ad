/*
 * Fetches UTC time through the repository. It stores the response in utcTime, or on failure stores
 * the error message in utcError, using "Unknown error" when the message is null.
 */
package app.prompts

import app.prompts.StylesViewModel as AdsViewModel

internal suspend fun AdsViewModel.fetchUtcTime() {

    adsApiRepository.fetchUtcTime().also { result ->
        result.onSuccess { response ->
            utcTime.value = response
        }
        result.onFailure { throwable ->
            utcError.value = throwable.localizedMessage ?: "Unknown error"
        }
    }
}
