package com.dortedex.drawingdesk.managers;

import com.dortedex.drawingdesk.utils.ChinaLocalization;

import java.util.ArrayList;
import java.util.List;

/**
 * Chinese names for content pack titles that the server sends in English. A title with no entry
 * here keeps the server's text.
 */
public class ContentCategoryLocalizationManager {

    private static final List<ChinaLocalization> CATEGORY_LOCALIZATION = new ArrayList<>();

    public static List<ChinaLocalization> getCategoryLocalization() {
        return CATEGORY_LOCALIZATION;
    }
}
