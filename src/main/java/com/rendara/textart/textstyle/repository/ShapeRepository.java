package com.rendara.textart.textstyle.repository;

import android.arch.lifecycle.LiveData;
import android.content.Context;

import com.rendara.textart.textstyle.AppExecutors;
import com.rendara.textart.textstyle.api.ApiResponse;
import com.rendara.textart.textstyle.api.RemoteDataSource;
import com.rendara.textart.textstyle.db.AppDatabase;
import com.rendara.textart.textstyle.db.dao.ShapeDao;
import com.rendara.textart.textstyle.db.model.Shape;
import com.rendara.textart.textstyle.util.PrefsUtil;

import java.util.List;

/**
 * Repository handling the work with Shapes.
 */
public class ShapeRepository {

    private static ShapeRepository instance;
    private ShapeDao shapeDao;
    private RemoteDataSource remoteDataSource;
    private AppExecutors appExecutors;

    private ShapeRepository(Context context) {
        appExecutors = AppExecutors.getInstance();
        AppDatabase db = AppDatabase.getInstance(context, appExecutors);
        shapeDao = db.shapeDao();
        remoteDataSource = RemoteDataSource.getInstance();

    }

    public synchronized static ShapeRepository getInstance(Context context) {
        if (instance == null) {
            instance = new ShapeRepository(context);
        }
        return instance;
    }

    private boolean isRefetchDue(final Context context) {
        return PrefsUtil.shouldFetchDecorate(context);
    }

    /**
     * load Shapes from the local storage, fetching them from the network when needed
     */
    public LiveData<Resource<List<Shape>>> getShapes(final Context context) {
        return new NetworkBoundResource<List<Shape>, List<Shape>>(appExecutors) {

            @Override
            protected void saveCallResult(List<Shape> item) {
                saveShapes(item);
            }

            protected void saveShapes(List<Shape> item) {
                shapeDao.insertAll(item);
                //After the insert, store the fetch time
                PrefsUtil.setDecorateFetchTime(context, System.currentTimeMillis());
            }

            @Override
            protected boolean shouldFetch(List<Shape> data) {
                return shouldFetchShapes(data);
            }

            protected boolean shouldFetchShapes(List<Shape> data) {
                return (data == null) || (data.size() == 0) ||
                        isRefetchDue(context);
            }

            @Override
            protected LiveData<List<Shape>> loadFromDb() {
                return shapeDao.loadAllShapes();
            }

            @Override
            protected LiveData<ApiResponse<List<Shape>>> createCall() {
                return remoteDataSource.getShapes();
            }

        }.asLiveData();
    }
}
