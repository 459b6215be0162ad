package ads

/** Where a collapsible banner anchors its expanded state (AdMob's "collapsible" extra). */
enum class BannerPosition {
    TOP,
    BOTTOM
}
