/*
 * Singleton repository that serves the style list through a NetworkBoundResource, which reads
 * styles from the Room DAO and decides whether to call the remote source. A fetch is requested
 * when the cached list is null or empty, or when PrefsUtil reports that a refresh is due. Each
 * saved network result is written through the DAO and stamps the fetch time, which the later
 * refresh check reads.
 */
package com.rendara.textart.textstyle.repository;

import android.arch.lifecycle.LiveData;
import android.content.Context;

import com.rendara.textart.textstyle.AppExecutors;
import com.rendara.textart.textstyle.api.ApiResponse;
import com.rendara.textart.textstyle.api.RemoteDataSource;
import com.rendara.textart.textstyle.db.AppDatabase;
import com.rendara.textart.textstyle.db.dao.StyleDao;
import com.rendara.textart.textstyle.db.model.Style;
import com.rendara.textart.textstyle.util.PrefsUtil;

import java.util.List;

public class StyleRepository {
    private static StyleRepository instance;
    private RemoteDataSource remoteDataSource;
    /**
     * Comes from the shared AppExecutors singleton and is passed on to AppDatabase and to every
     * NetworkBoundResource built here.
     */
    private AppExecutors appExecutors = AppExecutors.getInstance();
    private StyleDao styleDao;

    private StyleRepository(Context context) {
        AppDatabase db = AppDatabase.getInstance(context, appExecutors);
        styleDao = db.styleDao();
        remoteDataSource = RemoteDataSource.getInstance();
    }

    /**
     * The context is used only on the first call, and any later context argument is ignored.
     */
    public static synchronized StyleRepository getInstance(Context context) {
        if (instance == null) {
            instance = new StyleRepository(context);
        }
        return instance;
    }

    private boolean isRefetchDue(Context context) {
        return PrefsUtil.shouldFetchStyle(context);
    }

    /**
     * Each call returns a new LiveData. The context is captured by the anonymous resource for both
     * the refresh check and the fetch-time write.
     */
    public LiveData<Resource<List<Style>>> loadStyles(final Context context) {

        return new NetworkBoundResource<List<Style>, List<Style>>(appExecutors) {

            @Override
            protected void saveCallResult(List<Style> items) {
                insertStyles(items);
            }

            // The timestamp is written only after insertAll returns, so the refresh interval
            // counts from the last successful save. If the insert throws, the old time stays.
            protected void insertStyles(List<Style> styles) {
                styleDao.insertAll(styles);
                PrefsUtil.setStyleFetchTime(context, System.currentTimeMillis());
            }

            @Override
            protected boolean shouldFetch(List<Style> data) {
                return shouldFetchStyles(data);
            }

            protected boolean shouldFetchStyles(List<Style> data) {
                // With 12 cached styles and no refresh due, this returns false and only the
                // database is used. With 0 styles it returns true whatever time is stored.
                return data == null || data.size() == 0 || isRefetchDue(context);
            }

            @Override
            protected LiveData<List<Style>> loadFromDb() {
                return styleDao.loadAllStyles();
            }

            @Override
            protected LiveData<ApiResponse<List<Style>>> createCall() {
                return remoteDataSource.getStyles();
            }
        }.asLiveData();
    }
}
