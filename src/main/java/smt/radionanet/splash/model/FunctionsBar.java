package smt.radionanet.splash.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for the functions bar in the left-menu data. Every value is kept as the raw string
 * sent.
 */
public class FunctionsBar {

    @Expose
    private String bg;
    /**
     * The JSON key is "text_color", not the Java field name.
     */
    @SerializedName("text_color")
    private String textColor;
    @Expose
    private String record;
    /**
     * Kept as a plain string. No conversion to a flag happens in this class.
     */
    @Expose
    private String bluetooth;

    /**
     * @return The bg
     */
    public String getBg() {
        return bg;
    }

    /**
     * @param bg The bg
     */
    public void setBg(String bg) {
        this.bg = bg;
    }


    /**
     *
     * @return
     * The bluetooth
     */
    public String getBluetooth() {
        return bluetooth;
    }

    /**
     *
     * @param bluetooth
     * The bluetooth
     */
    public void setBluetooth(String bluetooth) {
        this.bluetooth = bluetooth;
    }

    /**
     *
     * @return
     * The record
     */
    public String getRecord() {
        return record;
    }

    /**
     *
     * @param record
     * The record
     */
    public void setRecord(String record) {
        this.record = record;
    }

    /**
     *
     * @return
     * The textColor
     */
    public String getTextColor() {
        return textColor;
    }

    /**
     *
     * @param textColor
     * The text_color
     */
    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }
}
