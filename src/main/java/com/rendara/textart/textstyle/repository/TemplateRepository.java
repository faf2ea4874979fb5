/*
 * Singleton repository for templates kept in the local Room database. loadTemplates wraps the DAO
 * query in a NetworkBoundResource whose fetch decision is false for any data. insertTemplate and
 * deleteTemplate post single-row writes to the disk executor, and the Room LiveData from
 * loadAllTemplates re-emits after those writes change the table.
 */
package com.rendara.textart.textstyle.repository;

import android.arch.lifecycle.LiveData;
import android.content.Context;

import com.rendara.textart.textstyle.AppExecutors;
import com.rendara.textart.textstyle.api.ApiResponse;
import com.rendara.textart.textstyle.db.AppDatabase;
import com.rendara.textart.textstyle.db.dao.TemplateDao;
import com.rendara.textart.textstyle.db.model.Template;

import java.util.List;

public class TemplateRepository {
    private static TemplateRepository instance;
    private AppExecutors appExecutors = AppExecutors.getInstance();
    private TemplateDao templateDao;

    private TemplateRepository(Context context) {
        AppDatabase db = AppDatabase.getInstance(context, appExecutors);
        templateDao = db.templateDao();
    }

    /**
     * As in StyleRepository, only the first caller's context is used to open the database.
     */
    public static synchronized TemplateRepository getInstance(Context context) {
        if (instance == null) {
            instance = new TemplateRepository(context);
        }
        return instance;
    }

    /**
     * Builds a new resource on each call. This class holds no remote data source.
     */
    public LiveData<Resource<List<Template>>> loadTemplates() {

        return new NetworkBoundResource<List<Template>, List<Template>>(appExecutors) {

            @Override
            protected void saveCallResult(List<Template> items) {
                insertTemplates(items);
            }

            protected void insertTemplates(List<Template> templates) {
                templateDao.insertAll(templates);
            }

            @Override
            protected boolean shouldFetch(List<Template> data) {
                return shouldFetchTemplates(data);
            }

            // Returns false for every input, including null or an empty list, so this resource
            // never asks for a network request.
            protected boolean shouldFetchTemplates(List<Template> data) {
                return false;
            }

            @Override
            protected LiveData<List<Template>> loadFromDb() {
                return templateDao.loadAllTemplates();
            }

            @Override
            protected LiveData<ApiResponse<List<Template>>> createCall() {
                return null;
            }
        }.asLiveData();
    }

    /**
     * Fire-and-forget: the method returns before the row is written and gives the caller no result
     * or error. What happens on a duplicate key depends on the DAO's insert definition.
     */
    public void insertTemplate(Template template) {
        appExecutors.getDiskIO().execute(() -> {
            templateDao.insert(template);
        });
    }

    /**
     * Also asynchronous, on the same disk executor as insertTemplate. Callers see the removal only
     * through the LiveData from loadTemplates.
     */
    public void deleteTemplate(Template template) {
        appExecutors.getDiskIO().execute(() -> {
            templateDao.delete(template);
        });
    }
}
