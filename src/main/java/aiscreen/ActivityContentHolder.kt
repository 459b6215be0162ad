package aiscreen

/** Told (position, AiTemplateModel) when a template card is tapped in MultiTypeAdapter's grid. */
interface ActivityContentHolder : (Any?, Any?) -> Any?
