/*
 * Holds prompt strings, image size strings, styles and templates together as one result.
 */
package com.obvovex.create.design.logo.maker.ai_module.ai_api.models

class Ai_CompleteResult(
  val prompts: List<String>,val image_sizes: List<String>,
  val styles: List<Ai_StyleModel>,val templates: List<Ai_TemplateModel>
)
