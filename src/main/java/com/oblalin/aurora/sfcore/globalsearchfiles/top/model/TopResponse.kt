package com.oblalin.aurora.sfcore.globalsearchfiles.top.model

/** Top hits of the global search. */
class TopResponse
