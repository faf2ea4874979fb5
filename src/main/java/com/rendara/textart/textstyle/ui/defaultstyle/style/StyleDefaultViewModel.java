/*
 * Turns the repository's stored styles into preview items for the default style list. Each
 * emission of the source LiveData is converted on the disk IO executor. The finished list is
 * posted to the styles mediator as a success resource, which the fragment observes through
 * getStyles.
 */
package com.rendara.textart.textstyle.ui.defaultstyle.style;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MediatorLiveData;

import com.rendara.textart.textstyle.AppExecutors;
import com.rendara.textart.textstyle.db.model.Style;
import com.rendara.textart.textstyle.repository.Resource;
import com.rendara.textart.textstyle.repository.StyleRepository;
import com.rendara.textart.textstyle.ui.style.StyleItem;
import com.rendara.textart.textstyle.util.styles.TextStyleConverter2;
import com.rendara.textart.textstyle.util.styles.TextStyleConverter;

import java.util.ArrayList;
import java.util.List;

public class StyleDefaultViewModel extends AndroidViewModel {

    private final MediatorLiveData<Resource<List<StyleItem>>> styles = new MediatorLiveData<>();
    private final LiveData<Resource<List<Style>>> sourceStyles;

    public StyleDefaultViewModel(Application application) {
        super(application);

        // Loaded once per view model instance; the mediator stays subscribed to this source while
        // it has active observers.
        sourceStyles = StyleRepository.getInstance(application).loadStyles(application.getApplicationContext());

        styles.addSource(sourceStyles, stylesResource -> AppExecutors.getInstance().getDiskIO().execute(() -> {
            // Emissions whose data is null are dropped, so status changes without rows never reach
            // the list.
            if (stylesResource.data != null) {
                List<StyleItem> items = new ArrayList<>();
                TextStyleConverter converter = TextStyleConverter.getInstance();
                TextStyleConverter2 converter2 = TextStyleConverter2.getInstance();

                for (Style style : stylesResource.data) {
                    StyleItem item = new StyleItem();
                    item.id = style.id;
                    item.label = style.content;
                    item.kind = style.parser;

                    // The parser kind decides which converter renders the preview
                    if (item.kind == 0) {
                        // Both converters render the same sample word "Cool", so every row
                        // previews its style on identical text. A kind other than 0 or 1 leaves
                        // text as StyleItem initializes it.
                        item.text = converter.convertWithStyle("Cool", style);
                    } else if (item.kind == 1) {
                        item.text = converter2.convert("Cool", style);
                    }

                    items.add(item);
                }

                // postValue is needed because this runs on a background thread; each source
                // emission replaces the whole list.
                styles.postValue(Resource.success(items));
            }
        }));
    }

    MediatorLiveData<Resource<List<StyleItem>>> getStyles() {
        return styles;
    }
}
