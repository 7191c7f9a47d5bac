/*
 * Immutable holder of a title, a category string and an int icon, all fixed in the constructor and
 * read only through getters.
 */
package com.example.photogallery.model;

public class CategoryModel {
    private final String title;
    private final String category;
    private final int icon;

    public CategoryModel(String title, String category, int icon) {
        this.title = title;
        this.category = category;
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public String getCategory() {
        return category;
    }

    public int getIcon() {
        return icon;
    }
}
