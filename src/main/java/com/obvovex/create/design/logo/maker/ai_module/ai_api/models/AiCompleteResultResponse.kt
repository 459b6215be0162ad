/*
 * Pairs a success flag with an AiCompleteResult, and its JSON keys are the property names
 * themselves.
 */
package com.obvovex.create.design.logo.maker.ai_module.ai_api.models

class AiCompleteResultResponse(
    val success: Boolean,
    val result: AiCompleteResult
)
