/*
 * Reads a response body as text and branches on its integer ecode field before any typed parsing
 * is done.
 */
package com.common.android.library_common.http;

import com.common.android.library_common.http.bean.HttpResult;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Converter;

//定义转换规则
final class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {

    private final Gson gson;
    private TypeAdapter<T> adapter;
    private Type type;

    GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter, Type type) {
        this.gson = gson;
        this.adapter = adapter;
        this.type = type;
    }

    @Override
    public T convert(ResponseBody responseBody) throws IOException {
        //先进行错误码处理
        HttpResult<T> httpResult = new HttpResult<>();
        try {
            String response = responseBody.string();
            JSONObject jsonObject = new JSONObject(response);
            int errorCode = jsonObject.getInt("ecode");

            // For example, {"ecode":0,...} is parsed whole into the declared type.
            // {"ecode":5,"emessage":"x"} instead returns an HttpResult with code 5 and message
            // "x", which ApiClient.bindUntilEvent turns into an error.
            if (errorCode == 0) {
                return gson.fromJson(response, type);
            } else {
                String message = jsonObject.getString("emessage");
                httpResult.setMessage(message);
                httpResult.setCode(errorCode);
                return (T) httpResult;
            }

        } catch (Exception e) {
            // A body without ecode, a failed parse and a read error all end here, rethrown as a
            // RuntimeException that carries only the original message; finally still closes the
            // body.
            throw new RuntimeException(e.getMessage());
        } finally {
            responseBody.close();
        }
    }
}
