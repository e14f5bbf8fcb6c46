package app.callbacks

/** A request's outcome as the site flows emit it: the repositories' Resource of any body. */
typealias Resource2 = com.oblalin.aurora.commons.model.Resource<*>
