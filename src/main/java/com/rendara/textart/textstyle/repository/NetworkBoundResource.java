package com.rendara.textart.textstyle.repository;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MediatorLiveData;

import com.rendara.textart.textstyle.AppExecutors;
import com.rendara.textart.textstyle.api.ApiResponse;

import java.util.Objects;

/**
 * A generic class that can provide a resource backed by both the sqlite database and the network.
 *
 * @param <ResultType> Type for the Resource data
 * @param <RequestType> Type for the API response
 */
public abstract class NetworkBoundResource<ResultType, RequestType> {
    // Called to save the result of the API response into the database
    protected abstract void saveCallResult(RequestType item);

    // Called with the data in the database to decide whether it should be
    // fetched from the network.
    protected abstract boolean shouldFetch(ResultType data);

    // Called to get the cached data from the database
    protected abstract LiveData<ResultType> loadFromDb();

    // Called to create the API call.
    protected abstract LiveData<ApiResponse<RequestType>> createCall();

    // Called when the fetch fails.
    protected void onFetchFailed(String message) {
    }

    // Returns a LiveData object that represents the resource that's implemented
    // in the base class.
    public LiveData<Resource<ResultType>> asLiveData() {
        return result;
    }


    private final AppExecutors appExecutors;

    private final MediatorLiveData<Resource<ResultType>> result = new MediatorLiveData<>();

    /**
     * All wiring happens here, so loadFromDb and shouldFetch are called before the subclass
     * constructor body runs.
     */
    NetworkBoundResource(AppExecutors appExecutors) {
        this.appExecutors = appExecutors;
        result.setValue(Resource.loading(null));
        final LiveData<ResultType> dbSource = loadFromDb();
        result.addSource(dbSource, data -> {
            result.removeSource(dbSource);
            // shouldFetch decides once, based on the first database value.
            if (shouldFetch(data)) {
                fetchFromNetwork(dbSource);
            } else {
                result.addSource(dbSource, newData -> setValue(Resource.success(newData)));
            }
        });
    }

    /**
     * Values equal by Resource.equals are dropped, so identical repeats are not set again.
     */
    private void setValue(Resource<ResultType> newValue) {
        if (!Objects.equals(result.getValue(), newValue)) {
            result.setValue(newValue);
        }
    }

    private void fetchFromNetwork(final LiveData<ResultType> dbSource) {
        // createCall runs exactly once per fetch.
        LiveData<ApiResponse<RequestType>> apiResponse = createCall();
        // we re-attach dbSource as a new source,
        // it will dispatch its latest value quickly
        result.addSource(dbSource, newData ->
                setValue(Resource.loading(newData))
        );
        result.addSource(apiResponse, response -> {
            result.removeSource(apiResponse);
            result.removeSource(dbSource);

            if (response.isSuccessful()) {
                // saveCallResult always runs on the single disk thread, never on the main thread.
                appExecutors.getDiskIO().execute(() -> {
                    // A successful response with a null body passes null to saveCallResult.
                    saveCallResult(processResponse(response));
                    // Returns to the main thread before result is touched again.
                    appExecutors.getMainThread().execute(() ->
                            // we specially request a new live data,
                            // otherwise we will get immediately last cached value,
                            // which may not be updated with latest results received from network.
                            result.addSource(loadFromDb(),
                                    newData -> setValue(Resource.success(newData)))
                    );
                });
            } else {
                // onFetchFailed runs before the error is published. The error still carries the
                // cached rows as its data.
                onFetchFailed(response.errorMessage);
                result.addSource(dbSource,
                        newData -> setValue(
                                Resource.error(response.errorMessage, newData)));
            }
        });
    }

    /**
     * Override to transform the body. The default returns it unchanged, and it may be null.
     */
    protected RequestType processResponse(ApiResponse<RequestType> response) {
        return response.body;
    }
}
