/*
 * Carries style, prompt and imageSize strings, and any JSON form of it uses these property names.
 */
package com.obvovex.create.design.logo.maker.ai_module.ai_api.models

class Ai_CreateUserRequest(
    val style: String,
    val prompt: String,
    val imageSize: String
)
