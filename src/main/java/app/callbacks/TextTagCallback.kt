package app.callbacks

/** Registered with ExpandableTextHelper under a text's key. */
interface TextTagCallback
