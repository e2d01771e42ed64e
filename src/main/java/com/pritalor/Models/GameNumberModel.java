/*
 * Represents one selectable game number along with its checked flag, which the app can change
 * after loading.
 */
package com.pritalor.Models;

import com.google.gson.annotations.SerializedName;

public class GameNumberModel {

    @SerializedName("number")
    String number;

    /**
     * The flag is a boxed Boolean and is null when the key is absent. Unboxing getCheck into a
     * boolean would then throw a NullPointerException.
     */
    @SerializedName("isCheck")
    Boolean isCheck;

    public GameNumberModel(String number, Boolean isCheck) {
        this.number = number;
        this.isCheck = isCheck;
    }

    public String getNumber() {
        return number;
    }

    public Boolean getCheck() {
        return isCheck;
    }

    /**
     * The only setter in the model, so a selection change is kept in this object itself.
     */
    public void setCheck(Boolean check) {
        isCheck = check;
    }
}
