/*
 * Holds one day's chart row, a date and three panel values as strings, nested inside
 * DataResponse's MarketChartList.
 */
package com.pritalor.Models;

import com.google.gson.annotations.SerializedName;

public class ChartDayListModel {

    /**
     * The field is named Date to match its key. No java.util.Date import exists here, so the name
     * does not clash.
     */
    @SerializedName("Date")
    String Date;

    @SerializedName("panelfirst")
    String panelfirst;

    @SerializedName("panelsecond")
    String panelsecond;

    @SerializedName("panelthird")
    String panelthird;

    public String getPanelfirst() {
        return panelfirst;
    }

    public String getPanelsecond() {
        return panelsecond;
    }

    public String getPanelthird() {
        return panelthird;
    }

    public String getDate() {
        return Date;
    }
}
