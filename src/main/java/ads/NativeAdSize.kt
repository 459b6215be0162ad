package ads

/**
 * Size of a native ad template, from a placement's adSize ("Medium", "Large", "Small").
 * NativeAdCallback picks the template by ordinal: 0 medium, 1 large, 2 small.
 */
enum class NativeAdSize {
    MEDIUM,
    LARGE,
    SMALL
}
