package viewutils

/** The press effects and single clicks of NativeBridge, under the name the AI adapters use. */
typealias ViewAnimUtils = app.image.save.NativeBridge
