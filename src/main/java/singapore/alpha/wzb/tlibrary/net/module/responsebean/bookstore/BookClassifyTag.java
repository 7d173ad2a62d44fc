/*
 * Describes one tag with its name, value, list position and a selected flag. Each value can be
 * read and written through its own getter and setter pair.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean.bookstore;

import com.google.gson.annotations.SerializedName;

public class BookClassifyTag {
    @SerializedName("tagName")
    public String tagName;
    @SerializedName("selected")
    public boolean selected;
    /**
     * A missing position key leaves 0, which looks the same as a tag that really sits at index 0.
     */
    @SerializedName("position")
    public int position;
    @SerializedName("tagValue")
    public String tagValue;

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Changes only this object, and nothing here keeps the selected flags of other tags in step.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getTagValue() {
        return tagValue;
    }

    public void setTagValue(String tagValue) {
        this.tagValue = tagValue;
    }
}
