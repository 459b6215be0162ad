/*
 * Lets Gson read an ArrayList of DraftModel, keeping the element type despite generic erasure.
 */
package com.obvovex.create.design.logo.maker.logo_module.logo_editor

import com.google.gson.reflect.TypeToken
import com.obvovex.create.design.logo.maker.logo_module.logo_editor.modelseditor.DraftModel

class DraftListType : TypeToken<ArrayList<DraftModel>>()
