/*
 * Holds four strings: user prompt, processed prompt, style and an image string.
 */
package com.obvovex.create.design.logo.maker.ai_module.ai_api.models

class Ai_CreateUserResponse(
  val user_prompt: String,
  val processed_prompt: String,
  val style: String,
  val image: String
)
