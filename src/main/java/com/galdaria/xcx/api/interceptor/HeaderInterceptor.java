package com.galdaria.xcx.api.interceptor;

import f.a0;
import f.c0;
import f.t;
import f.u;

import java.io.IOException;
import java.util.Map;

/**
 * Adds every configured header to each outgoing request.
 */
public class HeaderInterceptor implements u {
    private Map<String, String> headers;

    public HeaderInterceptor(Map<String, String> headers) {
        this.headers = headers;
    }

    @Override
    public c0 a(a_2 chain) throws IOException {
        a0 request = chain.request();
        a0.a_2 builder = request.f();
        t.a_2 headerBuilder = request.g().i();
        // Each entry is added rather than set, so a header that the request already carries ends
        // up with both values.
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            headerBuilder.b(entry.getKey(), entry.getValue());
        }
        builder.a(headerBuilder.a());
        return chain.a(builder.a());
    }
}
