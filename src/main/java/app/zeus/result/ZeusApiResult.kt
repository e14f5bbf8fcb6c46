package app.zeus.result

// Backend type 2 hands its outcomes on in the same result types as type 1.
typealias ZeusApiResult<T> = app.result.ApiResult<T>
typealias ZeusApiSuccess<T> = app.result.ApiSuccess<T>
typealias ZeusApiError<T> = app.result.ApiError<T>
typealias ZeusApiFailure<T> = app.result.ApiFailure<T>
