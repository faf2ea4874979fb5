package com.rendara.textart.textstyle.repository;

import android.arch.lifecycle.LiveData;
import android.content.Context;

import com.rendara.textart.textstyle.AppExecutors;
import com.rendara.textart.textstyle.api.ApiResponse;
import com.rendara.textart.textstyle.api.RemoteDataSource;
import com.rendara.textart.textstyle.db.AppDatabase;
import com.rendara.textart.textstyle.db.dao.EmojiDao;
import com.rendara.textart.textstyle.db.model.Emoji;
import com.rendara.textart.textstyle.util.PrefsUtil;

import java.util.List;

/**
 * Repository handling the work with Emojis.
 */
public class EmojiRepository {

    private static EmojiRepository instance;
    private EmojiDao emojiDao;
    private RemoteDataSource remoteDataSource;
    private AppExecutors appExecutors;

    private EmojiRepository(Context context) {
        appExecutors = AppExecutors.getInstance();
        AppDatabase db = AppDatabase.getInstance(context, appExecutors);
        emojiDao = db.emojiDao();
        remoteDataSource = RemoteDataSource.getInstance();

    }

    /**
     * Only the first caller's context is used. Later contexts are ignored.
     */
    public synchronized static EmojiRepository getInstance(Context context) {
        if (instance == null) {
            instance = new EmojiRepository(context);
        }
        return instance;
    }

    private boolean isRefetchDue(final Context context) {
        // Reads the decorate schedule, so emojis refetch whenever decorates are due.
        return PrefsUtil.shouldFetchDecorate(context);
    }

    /**
     * load Emojis from the local storage, fetching them from the network when needed
     */
    public LiveData<Resource<List<Emoji>>> getEmojis(final Context context) {
        // Each call builds a new resource, which reads the database again and may fetch again.
        return new NetworkBoundResource<List<Emoji>, List<Emoji>>(appExecutors) {

            @Override
            protected void saveCallResult(List<Emoji> item) {
                saveEmojis(item);
            }

            protected void saveEmojis(List<Emoji> item) {
                // Runs on the disk executor, and the time is written after the insert returns.
                emojiDao.insertAll(item);
                //After the insert, store the fetch time
                PrefsUtil.setDecorateFetchTime(context, System.currentTimeMillis());
            }

            @Override
            protected boolean shouldFetch(List<Emoji> data) {
                return shouldFetchEmojis(data);
            }

            protected boolean shouldFetchEmojis(List<Emoji> data) {
                // Fetches when nothing is cached, or when the shared decorate schedule asks for a
                // refetch.
                return (data == null) || (data.size() == 0) ||
                        isRefetchDue(context);
            }

            @Override
            protected LiveData<List<Emoji>> loadFromDb() {
                return emojiDao.loadAllEmojis();
            }

            @Override
            protected LiveData<ApiResponse<List<Emoji>>> createCall() {
                return remoteDataSource.getEmojis();
            }

        }.asLiveData();
    }
}
