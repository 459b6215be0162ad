/*
 * Plain, non-data class with a mutable title and image id, so two instances compare equal only by
 * identity.
 */
package com.obvovex.create.design.logo.maker.logo_module.Models

class ProFeaturesModelClass(var title:String, var imgId :Int)
