/*
 * Describes one banner entry from the "Alloffercode" list: a slider image number plus an offer ID
 * and offer image.
 */
package com.pritalor.Models;

import com.google.gson.annotations.SerializedName;

public class BannerModel {
    @SerializedName("sliderimages")
    private int sliderimages;

    @SerializedName("offerid")
    private String offerid;

    @SerializedName("offerimages")
    private String offerimages;

    /**
     * Sets only sliderimages, so banners built here have null offerid and offerimages.
     */
    public BannerModel(int sliderimages) {
        this.sliderimages = sliderimages;
    }

    public int getSliderimages() {
        return sliderimages;
    }

    public String getOfferid() {
        return offerid;
    }

    public String getOfferimages() {
        return offerimages;
    }
}
