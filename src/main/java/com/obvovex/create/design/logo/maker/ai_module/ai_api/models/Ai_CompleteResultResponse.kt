/*
 * Pairs a success flag with one Ai_CompleteResult holding prompts, sizes, styles and templates.
 */
package com.obvovex.create.design.logo.maker.ai_module.ai_api.models

class Ai_CompleteResultResponse(
  val success: Boolean,
  val result: Ai_CompleteResult
)
