package com.rendara.textart.textstyle.api;

import android.arch.lifecycle.LiveData;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.rendara.textart.textstyle.db.model.Character;
import com.rendara.textart.textstyle.db.model.Decorate;
import com.rendara.textart.textstyle.db.model.Emoji;
import com.rendara.textart.textstyle.db.model.Face;
import com.rendara.textart.textstyle.db.model.Recent;
import com.rendara.textart.textstyle.db.model.Shape;
import com.rendara.textart.textstyle.db.model.Style;
import com.rendara.textart.textstyle.util.DebugLog;
import com.rendara.textart.textstyle.util.LiveDataCallAdapterFactory;

import java.util.List;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Remote data source (REST API), base URL supplied by native code.
 */

public class RemoteDataSource implements ApiService {


    /**
     * Set only inside getInstance, and the API is always built before that method returns.
     */
    private static RemoteDataSource INSTANCE ;


    private ApiService apiService;

    private RemoteDataSource() {
    }

    /**
     * getRemote is native, so the library from the static block must already be loaded.
     */
    private void initApi(){
        DebugLog.logDebug("package: " + getPackageName());
        Gson gson = new GsonBuilder().setLenient().create();
        apiService = new Retrofit.Builder()
                .baseUrl(getRemote())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(new LiveDataCallAdapterFactory())
                .build().create(ApiService.class);

    }

    /**
     * initApi runs under the same lock, so callers racing on the first call wait until the API is
     * built.
     */
    public static synchronized RemoteDataSource getInstance(){
        if (INSTANCE ==null){
            INSTANCE = new RemoteDataSource();
            INSTANCE.initApi();
        }
        return INSTANCE;
    }

    /**
     * Returns the Java package of this class, which can differ from the Android application id.
     */
    public String getPackageName() {
        // any class of this package gives the package name
        return RemoteDataSource.class.getPackage().getName();
    }

    /**
     * Implemented in native-lib. Calling it before the library is loaded throws
     * UnsatisfiedLinkError.
     */
    private native String getRemote();

    /**
     * Every override forwards to the Retrofit-built apiService.
     */
    @Override
    public LiveData<ApiResponse<List<Character>>> getCharacters() {
        return apiService.getCharacters();
    }

    @Override
    public LiveData<ApiResponse<List<Decorate>>> getDecorates() {
        return apiService.getDecorates();
    }

    @Override
    public LiveData<ApiResponse<List<Shape>>> getShapes() {
        return apiService.getShapes();
    }

    @Override
    public LiveData<ApiResponse<List<Emoji>>> getEmojis() {
        return apiService.getEmojis();
    }

    @Override
    public LiveData<ApiResponse<List<Face>>> getFaces() {
        return apiService.getFaces();
    }

    @Override
    public LiveData<ApiResponse<List<Style>>> getStyles() {
        return apiService.getStyles();
    }

    @Override
    public LiveData<ApiResponse<List<Recent>>> getRecents() {
        return apiService.getRecents();
    }

    static {
        // Runs once when the class loads, before getInstance can reach getRemote.
        System.loadLibrary("native-lib");

    }
}
