package com.rendara.textart.textstyle.util;

import android.arch.lifecycle.LiveData;

import com.rendara.textart.textstyle.api.ApiResponse;

import java.lang.reflect.Type;
import java.util.concurrent.atomic.AtomicBoolean;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A Retrofit adapter that converts the Call into a LiveData of ApiResponse.
 */
public class LiveDataCallAdapter<R> implements CallAdapter<R, LiveData<ApiResponse<R>>> {
    /**
     * This is the body type handed to Retrofit's converter, e.g. List<Style> for
     * LiveData<ApiResponse<List<Style>>>.
     */
    private final Type type;

    public LiveDataCallAdapter(Type responseType) {
        this.type = responseType;
    }

    @Override
    public Type responseType() {
        return type;
    }

    @Override
    public LiveData<ApiResponse<R>> adapt(final Call<R> apiCall) {
        return new LiveData<ApiResponse<R>>() {
            AtomicBoolean started = new AtomicBoolean(false);

            // The flag makes repeated onActive() calls harmless. A Retrofit Call can run only once, and
            // enqueuing it a second time throws IllegalStateException.
            @Override
            protected void onActive() {
                super.onActive();
                // enqueue the call only once
                if (started.compareAndSet(false, true)) {
                    apiCall.enqueue(new Callback<R>() {
                        @Override
                        public void onResponse(Call<R> call, Response<R> response) {
                            postValue(new ApiResponse<>(response));
                        }

                        @Override
                        public void onFailure(Call<R> call, Throwable throwable) {
                            postValue(new ApiResponse<R>(throwable));
                        }
                    });
                }
            }
        };
    }
}
