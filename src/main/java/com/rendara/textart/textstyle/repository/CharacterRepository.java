package com.rendara.textart.textstyle.repository;

import android.arch.lifecycle.LiveData;
import android.content.Context;

import com.rendara.textart.textstyle.AppExecutors;
import com.rendara.textart.textstyle.api.ApiResponse;
import com.rendara.textart.textstyle.api.RemoteDataSource;
import com.rendara.textart.textstyle.db.AppDatabase;
import com.rendara.textart.textstyle.db.dao.CharacterDao;
import com.rendara.textart.textstyle.db.model.Character;
import com.rendara.textart.textstyle.util.PrefsUtil;

import java.util.List;

/**
 * Repository handling the work with Characters.
 */
public class CharacterRepository {
    private final String TAG = CharacterRepository.class.getSimpleName();
    private static CharacterRepository instance;

    private CharacterDao characterDao;
    private RemoteDataSource remoteDataSource;

    private AppExecutors appExecutors;

    /**
     * The context is only passed on to AppDatabase.getInstance and is not stored here.
     */
    private CharacterRepository(final Context context) {
        appExecutors = AppExecutors.getInstance();
        AppDatabase db = AppDatabase.getInstance(context, appExecutors);
        characterDao = db.characterDao();
        remoteDataSource = RemoteDataSource.getInstance();

    }

    /**
     * Only the first caller's context is used. Contexts passed on later calls are ignored.
     */
    public synchronized static CharacterRepository getInstance(final Context context) {
        if (instance == null) {
            instance = new CharacterRepository(context);
        }
        return instance;
    }


    private boolean isRefetchDue(final Context context) {
        // Asks PrefsUtil whether a character refetch is due.
        return PrefsUtil.shouldFetchCharacter(context);
    }

    /**
     * load Characters from the local storage, fetching them from the network when needed
     */
    public LiveData<Resource<List<Character>>> loadCharacters(final Context context, final long from, final long to) {
        // Each call builds a new resource, so each call queries the database again and may fetch
        // again.
        return new NetworkBoundResource<List<Character>, List<Character>>(appExecutors) {

            @Override
            protected void saveCallResult(List<Character> item) {
                saveCharacters(item);
            }

            protected void saveCharacters(List<Character> item) {
                // Runs on the disk executor. The fetch time is stored only after insertAll
                // returns.
                characterDao.insertAll(item);
                //After the insert, store the fetch time
                PrefsUtil.setCharacterFetchTime(context, System.currentTimeMillis());
            }

            @Override
            protected boolean shouldFetch(List<Character> data) {
                return shouldFetchCharacters(data);
            }

            protected boolean shouldFetchCharacters(List<Character> data) {
                // Fetches when the cached range is null or empty, or when PrefsUtil asks for a
                // refetch even though rows exist.
                return (data == null) || (data.size() == 0) ||
                        isRefetchDue(context);
            }

            @Override
            protected LiveData<List<Character>> loadFromDb() {
                // Only rows in the from..to range are checked, but the fetch downloads the whole
                // list. An empty range therefore triggers a full download.
                return characterDao.loadCharacters(from, to);
            }

            @Override
            protected LiveData<ApiResponse<List<Character>>> createCall() {
                return remoteDataSource.getCharacters();
            }

            @Override
            protected void onFetchFailed(String message) {
                super.onFetchFailed(message);
            }
        }.asLiveData();
    }

}
