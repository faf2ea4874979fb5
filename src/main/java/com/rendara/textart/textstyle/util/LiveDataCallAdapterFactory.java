/*
 * Lets Retrofit service methods return LiveData<ApiResponse<T>>. For such return types it unwraps
 * both generic layers and hands T to a LiveDataCallAdapter, so the body is converted as T. A
 * LiveData of anything other than a parameterized ApiResponse is rejected at setup with
 * IllegalArgumentException.
 */
package com.rendara.textart.textstyle.util;

import android.arch.lifecycle.LiveData;

import com.rendara.textart.textstyle.api.ApiResponse;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;

/**
 * A Retrofit adapter factory which converts the Call into a LiveData of ApiResponse.
 */
public class LiveDataCallAdapterFactory extends CallAdapter.Factory {
    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations,
                                 Retrofit retrofit) {
        CallAdapter<?, ?> adapter = null;
        // Returning null for any other return type lets Retrofit ask its next registered factory.
        if (getRawType(returnType) == LiveData.class) {

            Type observableType = getParameterUpperBound(0, (ParameterizedType) returnType);
            Class<?> rawObservableType = getRawType(observableType);
            if (rawObservableType != ApiResponse.class) {
                throw new IllegalArgumentException("type must be a resource");
            }
            if (!(observableType instanceof ParameterizedType)) {
                throw new IllegalArgumentException("resource must be parameterized");
            }

            // For LiveData<ApiResponse<User>>, the first unwrap gives ApiResponse<User> and this
            // one gives User.
            observableType = getParameterUpperBound(0, (ParameterizedType) observableType);

            adapter = new LiveDataCallAdapter<>(observableType);
        }
        return adapter;
    }
}
