// Stand-in for the Ximalaya OpenSDK (com.ximalaya.ting.android.opensdk): a category of the audio catalogue.
package com.ximalaya.ting.android.opensdk.model.category;

public class Category {
    private final long id;
    private final String categoryName;

    public Category(long id, String categoryName) {
        this.id = id;
        this.categoryName = categoryName;
    }

    public long getId() {
        return id;
    }

    public String getCategoryName() {
        return categoryName;
    }
}
