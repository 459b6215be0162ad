/*
 * Describes one template, carrying its own prompt, image and size with style_id and style_name.
 */
package com.obvovex.create.design.logo.maker.ai_module.ai_api.models

data class Ai_TemplateModel(
  val id: Int,
  val style_name: String,
  val style_id: Int,
  val name: String,
  val prompt: String,
  val image: String,
  val image_size: String,
  val status: Boolean,
  val is_premium: Boolean,
  val position: Int
)
