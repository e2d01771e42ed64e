/*
 * Holds one notification: its ID, title, content, picture, creation time and seen status, all as
 * strings.
 */
package com.pritalor.Models;

import com.google.gson.annotations.SerializedName;

public class NotificationListModel {

    @SerializedName("notificationid")
    String notificationid;

    @SerializedName("title")
    String title;

    /**
     * The JSON key is spelled "cotent", so the annotation must keep that spelling to pick up the
     * content.
     */
    @SerializedName("cotent")
    String cotent;

    @SerializedName("profile_picture")
    String profile_picture;

    @SerializedName("created_time")
    String created_time;

    /**
     * seen_status is a string, so an unread check compares text rather than a boolean.
     */
    @SerializedName("seen_status")
    String seen_status;

    public String getNotificationid() {
        return notificationid;
    }

    public String getTitle() {
        return title;
    }

    public String getCotent() {
        return cotent;
    }

    public String getProfile_picture() {
        return profile_picture;
    }

    public String getCreated_time() {
        return created_time;
    }

    public String getSeen_status() {
        return seen_status;
    }

    /**
     * Sets only the title. Every other field of a notification built this way is null.
     */
    public NotificationListModel(String title) {
        this.title = title;
    }
}
