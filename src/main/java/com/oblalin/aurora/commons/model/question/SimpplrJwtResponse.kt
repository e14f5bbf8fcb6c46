package com.oblalin.aurora.commons.model.question

/** The JWT that the Q\&A and other token services take (UtilityDataServer getJWTToken). */
class SimpplrJwtResponse
