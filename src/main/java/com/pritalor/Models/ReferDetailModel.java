/*
 * Holds referral and offer details from DataResponse's ReferDetailList: status, app URL, offer
 * title, description and image, a video link and a play description. The capitalised keys such as
 * "OfferTitle" and "Offerimage" must match the server's case exactly, or those fields stay null.
 */
package com.pritalor.Models;

import com.google.gson.annotations.SerializedName;

public class ReferDetailModel {

    /**
     * Unrelated to DataResponse's own status: each referral entry carries its own status string.
     */
    @SerializedName("status")
    String status;

    @SerializedName("appurl")
    String appurl;

    @SerializedName("OfferTitle")
    String OfferTitle;

    @SerializedName("OfferDescription")
    String OfferDescription;

    @SerializedName("Offerimage")
    String Offerimage;

    @SerializedName("youtubelink")
    String youtubelink;

    @SerializedName("playdescription")
    String playdescription;


    public String getStatus() {
        return status;
    }

    public String getAppurl() {
        return appurl;
    }

    public String getOfferTitle() {
        return OfferTitle;
    }

    public String getOfferDescription() {
        return OfferDescription;
    }

    public String getOfferimage() {
        return Offerimage;
    }

    public String getYoutubelink() {
        return youtubelink;
    }

    public String getPlaydescription() {
        return playdescription;
    }
}
