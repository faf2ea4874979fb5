package com.rendara.textart.textstyle.repository;

import android.arch.lifecycle.LiveData;
import android.content.Context;

import com.rendara.textart.textstyle.AppExecutors;
import com.rendara.textart.textstyle.api.ApiResponse;
import com.rendara.textart.textstyle.api.RemoteDataSource;
import com.rendara.textart.textstyle.db.AppDatabase;
import com.rendara.textart.textstyle.db.dao.RecentDao;
import com.rendara.textart.textstyle.db.model.Recent;

import java.util.List;

/**
 * Repository handling the work with Recents.
 */
public class RecentRepository {

    private static RecentRepository instance;
    private RecentDao recentDao;
    private RemoteDataSource remoteDataSource;

    private AppExecutors appExecutors;

    private RecentRepository(final Context context) {
        appExecutors = AppExecutors.getInstance();
        AppDatabase db = AppDatabase.getInstance(context, appExecutors);
        recentDao = db.recentDao();
        remoteDataSource = RemoteDataSource.getInstance();

    }

    /**
     * Only the first caller's context is used. Later contexts are ignored.
     */
    public synchronized static RecentRepository getInstance(final Context context) {
        if (instance == null) {
            instance = new RecentRepository(context);
        }
        return instance;
    }

    /**
     * load Recents from the local storage, fetching them from the network when empty
     */
    public LiveData<Resource<List<Recent>>> getRecents() {
        // Each call builds a new resource, which reads the database again.
        return new NetworkBoundResource<List<Recent>, List<Recent>>(appExecutors) {

            @Override
            protected void saveCallResult(List<Recent> item) {
                saveRecents(item);
            }

            protected void saveRecents(List<Recent> item) {
                // No fetch time is stored, because shouldFetch here looks only at whether the
                // table is empty.
                recentDao.insertAll(item);
            }

            @Override
            protected boolean shouldFetch(List<Recent> data) {
                return shouldFetchRecents(data);
            }

            protected boolean shouldFetchRecents(List<Recent> data) {
                // Fetches only when nothing is stored. Once any recent exists, the network is
                // never asked again.
                return (data == null) || (data.size() == 0) ;
            }

            @Override
            protected LiveData<List<Recent>> loadFromDb() {
                return recentDao.loadAllRecents();
            }

            @Override
            protected LiveData<ApiResponse<List<Recent>>> createCall() {
                return remoteDataSource.getRecents();
            }

        }.asLiveData();
    }

    /**
     * Returns at once. The insert is queued on the single disk thread behind other database work.
     */
    public void addRecent(String text){
        appExecutors.getDiskIO().execute(() -> {
            Recent recent = new Recent();
            // The text is stored as given, including null.
            recent.content = text;
            recentDao.insert(recent);
        });
    }
}
