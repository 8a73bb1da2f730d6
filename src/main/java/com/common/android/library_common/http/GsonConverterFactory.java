/*
 * Retrofit converter factory that pairs one Gson instance with a request-body and a response-body
 * converter for each declared type. Retrofit asks it about each service method's body parameter
 * and return type. The request side writes JSON through the type's TypeAdapter. The response side
 * also receives the raw Type, so it can parse the whole body with Gson.
 */
package com.common.android.library_common.http;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Objects;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * 自定义转换规则：响应按 ecode/emessage 约定解析
 */
public final class GsonConverterFactory extends Converter.Factory {


    private final Gson gson;


    public static GsonConverterFactory create() {
        return createWithGson(new Gson());
    }

    public static GsonConverterFactory createWithGson(Gson gson) {
        return new GsonConverterFactory(gson);
    }


    private GsonConverterFactory(Gson gson) {
        // A null Gson is rejected here, so the failure shows when the factory is created rather
        // than at the first request.
        Objects.requireNonNull(gson, "gson == null");
        this.gson = gson;
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new GsonRequestBodyConverter<>(gson, adapter);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new GsonResponseBodyConverter<>(gson, adapter, type);
    }
}
