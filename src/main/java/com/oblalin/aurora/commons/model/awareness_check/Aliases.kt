package com.oblalin.aurora.commons.model.awareness_check

// The awareness check models of backend type 2 are the same as those of type 1.
typealias PelraDexResponse = com.oblalin.aurora.sfcore.contentdetail.models.awareness_check.PelraDexResponse
typealias AwarenessParticipationResponse = com.oblalin.aurora.sfcore.contentdetail.models.awareness_check.AwarenessParticipationResponse
typealias PelraDexSubmitResponse = awareness.AwarenessParticipationRequest
