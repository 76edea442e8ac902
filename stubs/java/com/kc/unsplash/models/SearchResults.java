// Stand-in for com.kc.unsplash.models.SearchResults of the AndroidUnplash library (not served):
// the reply of GET /search/photos, {"total", "total_pages", "results": [photo, ...]}.
package com.kc.unsplash.models;

import java.util.List;

public class SearchResults {
    private Integer total;
    private List<Photo> results;

    public Integer getTotal() {
        return total;
    }

    public List<Photo> getResults() {
        return results;
    }
}
