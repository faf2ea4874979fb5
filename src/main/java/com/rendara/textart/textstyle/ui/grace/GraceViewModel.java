/*
 * Turns each source text into one item per HtmlTextStyler style index, 0 through 91, wrapped in a
 * successful Resource. Setting sourceText triggers the mapping, which runs on the main thread and
 * only while getStyles has an active observer.
 */
package com.rendara.textart.textstyle.ui.grace;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Transformations;
import android.arch.lifecycle.ViewModel;

import com.rendara.textart.textstyle.repository.Resource;
import com.rendara.textart.textstyle.ui.style.StyleItem;
import com.rendara.textart.textstyle.util.styles.HtmlTextStyler;

import java.util.ArrayList;
import java.util.List;

/**
 * The source text in every HtmlTextStyler style, renewed each time the source text is set.
 */
public class GraceViewModel extends ViewModel {

    private static final int STYLE_COUNT = 92;

    private final MutableLiveData<String> sourceText = new MutableLiveData<>();

    private final LiveData<Resource<List<StyleItem>>> styles = Transformations.map(sourceText, text -> {
        List<StyleItem> items = new ArrayList<>();
        for (int index = 0; index < STYLE_COUNT; index++) {
            StyleItem item = new StyleItem();
            // The id equals the style index, so it is also the argument that
            // HtmlTextStyler.stylize takes for this item.
            item.id = index;
            // The parser kind that the default style keeps for these styles
            item.kind = 4;
            item.text = HtmlTextStyler.stylize(text, index).toString();
            items.add(item);
        }
        return Resource.success(items);
    });

    public MutableLiveData<String> getSourceText() {
        return sourceText;
    }

    public LiveData<Resource<List<StyleItem>>> getStyles() {
        return styles;
    }
}
