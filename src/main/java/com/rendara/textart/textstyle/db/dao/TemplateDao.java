/*
 * Declares inserts of Template rows, a delete by entity and a LiveData read of every row.
 */
package com.rendara.textart.textstyle.db.dao;

import android.arch.lifecycle.LiveData;

import com.rendara.textart.textstyle.db.model.Template;

import java.util.List;

public interface TemplateDao {
    void insert(Template template);

    void insertAll(List<Template> templateList);

    void delete(Template template);

    LiveData<List<Template>> loadAllTemplates();
}
