package com.oblalin.aurora.sfcore.model.base

// Backend type 1 replies use the same envelope as the common one.
typealias BaseResponse<T> = com.oblalin.aurora.commons.model.base.BaseResponse<T>
