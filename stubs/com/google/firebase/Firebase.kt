// Stand-in for Firebase (com.google.firebase): not the real SDK. The receiver of the Kotlin
// extensions such as Firebase.remoteConfig.
package com.google.firebase

object Firebase
