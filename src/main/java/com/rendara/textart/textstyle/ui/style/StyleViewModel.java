/*
 * Combines the repository's stored styles with the original text into display items, and
 * recomputes them whenever either source emits. Each item keeps the style's id, its content as
 * label and its parser as kind; the item's text comes from the converter that the parser selects.
 * The result mirrors the source resource's status and message, so loading and error states reach
 * observers.
 */
package com.rendara.textart.textstyle.ui.style;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MediatorLiveData;
import android.arch.lifecycle.MutableLiveData;

import com.rendara.textart.textstyle.db.model.Style;
import com.rendara.textart.textstyle.repository.Resource;
import com.rendara.textart.textstyle.repository.StyleRepository;
import com.rendara.textart.textstyle.util.styles.TextStyleConverter;
import com.rendara.textart.textstyle.util.styles.TextStyleConverter2;

import java.util.ArrayList;
import java.util.List;

/**
 * The stored styles applied to the original text, renewed when either changes.
 */
public class StyleViewModel extends AndroidViewModel {

    private final MutableLiveData<String> originalText = new MutableLiveData<>();
    private final MediatorLiveData<Resource<List<StyleItem>>> styles = new MediatorLiveData<>();
    private final LiveData<Resource<List<Style>>> sourceStyles;

    public StyleViewModel(Application application) {
        super(application);

        sourceStyles = StyleRepository.getInstance(application).loadStyles(application.getApplicationContext());
        // Either source alone triggers a full rebuild; convertStyles reads the current values of
        // both rather than the emitted one.
        styles.addSource(sourceStyles, stylesResource -> convertStyles());
        styles.addSource(originalText, text -> convertStyles());
    }

    private void convertStyles() {
        Resource<List<Style>> stylesResource = sourceStyles.getValue();
        // Nothing is published until the repository has emitted, so a text set early waits for the
        // styles.
        if (stylesResource == null) {
            return;
        }
        // The text may still be null when the styles arrive before any text is set; it is passed
        // to the converters as it is.
        String text = originalText.getValue();
        // Stays null when the resource has no data, for example a loading state without stored
        // rows, and is published that way.
        List<StyleItem> items = null;
        if (stylesResource.data != null) {
            items = new ArrayList<>();
            for (Style style : stylesResource.data) {
                StyleItem item = new StyleItem();
                item.id = style.id;
                item.label = style.content;
                item.kind = style.parser;

                // The parser kind decides which converter renders the text
                if (item.kind == 0) {
                    item.text = TextStyleConverter.getInstance().convertWithStyle(text, style);
                } else if (item.kind == 1) {
                    item.text = TextStyleConverter2.getInstance().convert(text, style);
                }
                // Every style becomes an item, including those of kinds other than 0 and 1, whose
                // text is left unset.
                items.add(item);
            }
        }
        // Status and message are copied from the source, so an error still carries whatever items
        // were converted.
        styles.setValue(new Resource<>(stylesResource.status, items, stylesResource.message));
    }

    public MutableLiveData<String> getOriginalText() {
        return originalText;
    }

    public LiveData<Resource<List<StyleItem>>> getStyles() {
        return styles;
    }
}
