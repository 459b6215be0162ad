/*
 * Pairs a success flag with a CreateUserResponse, and its JSON keys are the property names.
 */
package com.obvovex.create.design.logo.maker.ai_module.ai_api.models

class Ai_CreateUserResponseMain(
    val success: Boolean,
    val result: CreateUserResponse
)
