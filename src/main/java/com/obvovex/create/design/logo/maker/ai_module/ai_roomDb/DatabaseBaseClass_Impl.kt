package com.obvovex.create.design.logo.maker.ai_module.ai_roomDb

import Q1.J_2
import Q1.l_2
import app.db.PromptDbCallback
import prompt.PromptConverter
import prompt.PromptConverter_Impl
import kotlin.reflect.KClass

class DatabaseBaseClass_Impl : DatabaseBaseClass() {
    /**
     * Built on first use and then reused; Kotlin's default lazy is synchronized, so concurrent
     * callers share one instance.
     */
    private val promptConverter: Lazy<PromptConverter> = lazy { PromptConverter_Impl(this) }

    override fun d(map:LinkedHashMap<Any, Any>): MutableList<Any> = mutableListOf()

    override fun f(): J_2 = PromptDbCallback(this)

    override fun k(): MutableSet<Any> = mutableSetOf()

    override fun m(): LinkedHashMap<KClass<*>, List<KClass<*>>> = linkedMapOf<KClass<*>,List<KClass<*>>>(PromptConverter::class to emptyList())

    /**
     * Only "prompt_history" is passed, alongside two empty maps.
     */
    override fun e(): l_2 = l_2(this, linkedMapOf<String, String>(), linkedMapOf<String, Set<String>>(), "prompt_history")

}
