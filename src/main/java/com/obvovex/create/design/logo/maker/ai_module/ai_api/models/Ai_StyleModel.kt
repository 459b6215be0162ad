/*
 * Holds one style's id, name, image, category, status, position and premium flag.
 */
package com.obvovex.create.design.logo.maker.ai_module.ai_api.models

data class Ai_StyleModel(
  val id: Int,
  val name: String,
  val image: String,
  val category: String,
  val status: Boolean,
  val position: Int,
  val is_premium: Boolean
)
