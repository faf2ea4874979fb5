package com.rendara.textart.textstyle.repository;

import android.arch.lifecycle.LiveData;
import android.content.Context;

import com.rendara.textart.textstyle.AppExecutors;
import com.rendara.textart.textstyle.api.ApiResponse;
import com.rendara.textart.textstyle.api.RemoteDataSource;
import com.rendara.textart.textstyle.db.AppDatabase;
import com.rendara.textart.textstyle.db.dao.FaceDao;
import com.rendara.textart.textstyle.db.model.Face;
import com.rendara.textart.textstyle.util.PrefsUtil;

import java.util.List;

/**
 * Repository handling the work with Faces.
 */
public class FaceRepository {

    private static FaceRepository instance;
    private FaceDao faceDao;
    private RemoteDataSource remoteDataSource;
    private AppExecutors appExecutors;

    private FaceRepository(Context context) {
        appExecutors = AppExecutors.getInstance();
        AppDatabase db = AppDatabase.getInstance(context, appExecutors);
        faceDao = db.faceDao();
        remoteDataSource = RemoteDataSource.getInstance();

    }

    /**
     * Only the first caller's context is used. Later contexts are ignored.
     */
    public synchronized static FaceRepository getInstance(Context context) {
        if (instance == null) {
            instance = new FaceRepository(context);
        }
        return instance;
    }

    private boolean isRefetchDue(final Context context) {
        // Reads the decorate schedule, so faces refetch whenever decorates are due.
        return PrefsUtil.shouldFetchDecorate(context);
    }

    /**
     * load Faces from the local storage, fetching them from the network when needed
     */
    public LiveData<Resource<List<Face>>> getFaces(final Context context) {
        // Each call builds a new resource, which reads the database again and may fetch again.
        return new NetworkBoundResource<List<Face>, List<Face>>(appExecutors) {

            @Override
            protected void saveCallResult(List<Face> item) {
                saveFaces(item);
            }

            protected void saveFaces(List<Face> item) {
                // Runs on the disk executor, and the time is written after the insert returns.
                faceDao.insertAll(item);
                //After the insert, store the fetch time
                PrefsUtil.setDecorateFetchTime(context, System.currentTimeMillis());
            }

            @Override
            protected boolean shouldFetch(List<Face> data) {
                return shouldFetchFaces(data);
            }

            protected boolean shouldFetchFaces(List<Face> data) {
                // Fetches when nothing is cached, or when the shared decorate schedule asks for a
                // refetch.
                return (data == null) || (data.size() == 0) ||
                        isRefetchDue(context);
            }

            @Override
            protected LiveData<List<Face>> loadFromDb() {
                return faceDao.loadAllFaces();
            }

            @Override
            protected LiveData<ApiResponse<List<Face>>> createCall() {
                return remoteDataSource.getFaces();
            }

        }.asLiveData();
    }
}
