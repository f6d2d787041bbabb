package unnamed;

import com.google.gson.annotations.SerializedName;

/** One task record as the server sends it (JSON names are the task_history columns it fills). */
public final class CallerRecord {
    /**
     * Gson maps by the SerializedName values, not the field names, so a field can be renamed but
     * the annotation value must still match the server's key.
     */
    @SerializedName("messageRefNo")
    public String key;
    @SerializedName("name")
    public String name;
    @SerializedName("mobileNo")
    public String label;
    @SerializedName("priority")
    public String details;
    @SerializedName("clientMobileNo")
    public String fallbackLabel;
    @SerializedName("clientName")
    public String fallbackName;
    @SerializedName("status")
    public String category;
    @SerializedName("createDate")
    public String firstSeen;
    @SerializedName("lastDate")
    public String lastSeen;
    @SerializedName("message")
    public String source;
}
