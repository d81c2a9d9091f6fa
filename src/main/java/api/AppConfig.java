/*
 * Holds the configuration object returned by get_value.php, with Gson filling each public field
 * from the JSON key named in its @SerializedName. Every value, including mandatory_update and
 * active_ads, arrives as a String, so callers must compare or parse the values themselves.
 */
package api;

import com.google.gson.annotations.SerializedName;

/** App configuration from get_value.php. */
public final class AppConfig {

    @SerializedName("latest_version")
    public String latestVersion;

    @SerializedName("mandatory_update")
    public String mandatoryUpdate;

    @SerializedName("title_ads")
    public String titleAds;

    @SerializedName("desc_ads")
    public String descAds;

    @SerializedName("icon_ads")
    public String iconAds;

    @SerializedName("pic_ads")
    public String picAds;

    @SerializedName("btn_ads")
    public String btnAds;

    @SerializedName("active_ads")
    public String activeAds;

    @SerializedName("url_ads")
    public String urlAds;

    @SerializedName("eitaa")
    public String eitaa;

    @SerializedName("telegram")
    public String telegram;
}
