package com.oblalin.aurora.zeus.model.base

// Backend type 2 replies use the same envelope as the common one.
typealias BaseResponse<T> = com.oblalin.aurora.commons.model.base.BaseResponse<T>
