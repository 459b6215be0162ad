// Stand-in for Firebase Remote Config (com.google.firebase.remoteconfig): not the real SDK.
package com.google.firebase.remoteconfig;

/** One parameter's value, read as the type the caller wants. */
public interface FirebaseRemoteConfigValue {
    long asLong();

    double asDouble();

    String asString();

    byte[] asByteArray();

    boolean asBoolean();

    int getSource();
}
