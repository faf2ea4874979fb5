package com.rendara.textart.textstyle.repository;

import android.arch.lifecycle.LiveData;
import android.content.Context;

import com.rendara.textart.textstyle.AppExecutors;
import com.rendara.textart.textstyle.api.ApiResponse;
import com.rendara.textart.textstyle.api.RemoteDataSource;
import com.rendara.textart.textstyle.db.AppDatabase;
import com.rendara.textart.textstyle.db.dao.DecorateDao;
import com.rendara.textart.textstyle.db.model.Decorate;
import com.rendara.textart.textstyle.util.PrefsUtil;

import java.util.List;

/**
 * Repository handling the work with Decorates.
 */
public class DecorateRepository {

    private static DecorateRepository instance;
    private DecorateDao decorateDao;
    private RemoteDataSource remoteDataSource;
    private AppExecutors appExecutors;

    private DecorateRepository(Context context) {
        appExecutors = AppExecutors.getInstance();
        AppDatabase db = AppDatabase.getInstance(context, appExecutors);
        decorateDao = db.decorateDao();
        remoteDataSource = RemoteDataSource.getInstance();

    }

    /**
     * Only the first caller's context is used. Later contexts are ignored.
     */
    public synchronized static DecorateRepository getInstance(Context context) {
        if (instance == null) {
            instance = new DecorateRepository(context);
        }
        return instance;
    }

    private boolean isRefetchDue(final Context context) {
        // Asks PrefsUtil whether a refetch is due.
        return PrefsUtil.shouldFetchDecorate(context);
    }

    /**
     * load Decorates from the local storage, fetching them from the network when needed
     */
    public LiveData<Resource<List<Decorate>>> getDecorates(final Context context) {
        // Each call builds a new resource, which reads the database again and may fetch again.
        return new NetworkBoundResource<List<Decorate>, List<Decorate>>(appExecutors) {

            @Override
            protected void saveCallResult(List<Decorate> item) {
                saveDecorates(item);
            }

            protected void saveDecorates(List<Decorate> item) {
                // Runs on the disk executor. The decorate fetch time is written only after the
                // insert returns.
                decorateDao.insertAll(item);
                //After the insert, store the fetch time
                PrefsUtil.setDecorateFetchTime(context, System.currentTimeMillis());
            }

            @Override
            protected boolean shouldFetch(List<Decorate> data) {
                return shouldFetchDecorates(data);
            }

            protected boolean shouldFetchDecorates(List<Decorate> data) {
                // Fetches when nothing is cached, or when PrefsUtil asks for a refetch even though
                // rows exist.
                return (data == null) || (data.size() == 0) ||
                        isRefetchDue(context);
            }

            @Override
            protected LiveData<List<Decorate>> loadFromDb() {
                return decorateDao.loadAllDecorates();
            }

            @Override
            protected LiveData<ApiResponse<List<Decorate>>> createCall() {
                return remoteDataSource.getDecorates();
            }

        }.asLiveData();
    }
}
