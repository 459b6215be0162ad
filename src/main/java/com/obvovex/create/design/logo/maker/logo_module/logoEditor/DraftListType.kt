/*
 * Gson TypeToken subclass that keeps the generic type ArrayList<DraftModel?>? available at runtime
 * for deserializing such lists.
 */
package com.obvovex.create.design.logo.maker.logo_module.logoEditor

import com.google.gson.reflect.TypeToken
import com.obvovex.create.design.logo.maker.logo_module.logoEditor.modelseditor.DraftModel

import java.util.ArrayList

class DraftListType : TypeToken<ArrayList<DraftModel?>?>()
