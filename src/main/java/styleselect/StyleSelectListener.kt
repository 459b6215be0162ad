package styleselect

/** Told the AiStyleModel picked in MultiTypeAdapter's style list. */
typealias StyleSelectListener = (Any?) -> Unit
