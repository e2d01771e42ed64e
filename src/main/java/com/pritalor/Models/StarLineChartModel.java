/*
 * Represents one row of the star line chart, made of a bet date followed by thirteen numbered
 * digit and pana pairs, each bound by Gson to the JSON key of the same name. Every value is a
 * String and the class offers only getters, so a row is filled entirely by deserialization and
 * read one slot at a time. A slot whose key is absent from the JSON reads as null. The slots are
 * separate fields rather than an array, so adding a fourteenth pair takes a new field, its
 * annotation and its getter.
 */
package com.pritalor.Models;

import com.google.gson.annotations.SerializedName;

public class StarLineChartModel {
    /**
     * The JSON key BatDate is capitalised, and Gson matches it exactly, so a key spelled batDate
     * would leave this field null.
     */
    @SerializedName("BatDate")
    String BatDate;

    /**
     * The slot pairs run from digit1/pana1 to digit13/pana13. Code that reads them in order has to
     * call each numbered getter, because there is no indexed accessor.
     */
    @SerializedName("digit1")
    String digit1;

    @SerializedName("pana1")
    String pana1;

    @SerializedName("digit2")
    String digit2;

    @SerializedName("pana2")
    String pana2;

    @SerializedName("digit3")
    String digit3;

    @SerializedName("pana3")
    String pana3;

    @SerializedName("digit4")
    String digit4;

    @SerializedName("pana4")
    String pana4;

    @SerializedName("digit5")
    String digit5;

    @SerializedName("pana5")
    String pana5;

    @SerializedName("digit6")
    String digit6;

    @SerializedName("pana6")
    String pana6;

    @SerializedName("digit7")
    String digit7;

    @SerializedName("pana7")
    String pana7;

    @SerializedName("digit8")
    String digit8;

    @SerializedName("pana8")
    String pana8;

    @SerializedName("digit9")
    String digit9;

    @SerializedName("pana9")
    String pana9;

    @SerializedName("digit10")
    String digit10;


    @SerializedName("pana10")
    String pana10;

    @SerializedName("digit11")
    String digit11;


    @SerializedName("pana11")
    String pana11;

    @SerializedName("digit12")
    String digit12;


    @SerializedName("pana12")
    String pana12;

    @SerializedName("digit13")
    String digit13;

    @SerializedName("pana13")
    String pana13;


    /**
     * The getters use the same numbering as the fields, so getDigitN and getPanaN always refer to
     * the same slot N.
     */
    public String getDigit1() {
        return digit1;
    }

    public String getPana1() {
        return pana1;
    }

    public String getDigit2() {
        return digit2;
    }

    public String getPana2() {
        return pana2;
    }

    public String getDigit3() {
        return digit3;
    }

    public String getPana3() {
        return pana3;
    }

    public String getDigit4() {
        return digit4;
    }

    public String getPana4() {
        return pana4;
    }

    public String getDigit5() {
        return digit5;
    }

    public String getPana5() {
        return pana5;
    }

    public String getDigit6() {
        return digit6;
    }

    public String getPana6() {
        return pana6;
    }

    public String getDigit7() {
        return digit7;
    }

    public String getPana7() {
        return pana7;
    }

    public String getDigit8() {
        return digit8;
    }

    public String getPana8() {
        return pana8;
    }

    public String getDigit9() {
        return digit9;
    }

    public String getPana9() {
        return pana9;
    }

    public String getDigit10() {
        return digit10;
    }

    public String getPana10() {
        return pana10;
    }

    public String getDigit11() {
        return digit11;
    }

    public String getPana11() {
        return pana11;
    }

    public String getDigit12() {
        return digit12;
    }

    public String getPana12() {
        return pana12;
    }

    public String getDigit13() {
        return digit13;
    }

    public String getPana13() {
        return pana13;
    }

    public String getBatDate() {
        return BatDate;
    }
}
