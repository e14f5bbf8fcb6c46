package com.oblalin.aurora.commons.model

/** The page a deep link resolves to, kept field for field as the link service sends it. */
class LinkJson : LinkedHashMap<String, Any?>()
