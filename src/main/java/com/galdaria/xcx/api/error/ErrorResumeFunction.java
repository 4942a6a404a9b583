/*
 * onErrorResumeNext handler that re-emits any stream error as the ApiException built by
 * ApiErrors.toApiException, with no context passed.
 */
package com.galdaria.xcx.api.error;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

public class ErrorResumeFunction<T> implements Function<Throwable,Observable<T>> {
    @Override
    public Observable<T> apply(Throwable throwable) throws Exception {
        return Observable.error(ApiErrors.toApiException(null,throwable));
    }
}
