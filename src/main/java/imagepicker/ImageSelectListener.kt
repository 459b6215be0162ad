package imagepicker

/** Told (position, CreateUserResponse) when a result thumbnail is tapped in MultiTypeAdapter's list. */
interface ImageSelectListener : (Any?, Any?) -> Any?
