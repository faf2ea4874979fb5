package com.rendara.textart.textstyle.api;

import android.arch.lifecycle.LiveData;

import com.rendara.textart.textstyle.db.model.Character;
import com.rendara.textart.textstyle.db.model.Decorate;
import com.rendara.textart.textstyle.db.model.Emoji;
import com.rendara.textart.textstyle.db.model.Face;
import com.rendara.textart.textstyle.db.model.Recent;
import com.rendara.textart.textstyle.db.model.Shape;
import com.rendara.textart.textstyle.db.model.Style;

import java.util.List;

import retrofit2.http.GET;

/**
 * Paths are relative to the base URL, which Retrofit requires to end in a slash.
 */
public interface ApiService {

    /**
     * These return LiveData, so they only work with the LiveData call adapter that
     * RemoteDataSource registers.
     */
    @GET("character.json")
    LiveData<ApiResponse<List<Character>>> getCharacters();

    /**
     * Decorates are read from art.json.
     */
    @GET("art.json")
    LiveData<ApiResponse<List<Decorate>>> getDecorates();

    @GET("emoji.json")
    LiveData<ApiResponse<List<Emoji>>> getEmojis();

    @GET("face.json")
    LiveData<ApiResponse<List<Face>>> getFaces();

    @GET("shapes.json")
    LiveData<ApiResponse<List<Shape>>> getShapes();


    @GET("style.json")
    LiveData<ApiResponse<List<Style>>> getStyles();


    @GET("recent.json")
    LiveData<ApiResponse<List<Recent>>> getRecents();

}
