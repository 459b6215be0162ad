package app.sticker

/**
 * Marker for the screen that hosts vector stickers: a pressed [StickerView] hands itself to it
 * (StickerTouchListener casts it to the editor screen).
 */
interface VectorStickerCallback

/** Marker for the screen told when a [StickerView] has been moved. */
interface VectorMoveCallback

/** Marker for the screen told when a [TextStickerView] has been moved. */
interface TextMoveCallback
