package api;

import c3.b_2;

/** App configuration from get_value.php. */
public final class AppConfig {

    @b_2("latest_version")
    public String latestVersion;

    @b_2("mandatory_update")
    public String mandatoryUpdate;

    @b_2("title_ads")
    public String titleAds;

    @b_2("desc_ads")
    public String descAds;

    @b_2("icon_ads")
    public String iconAds;

    @b_2("pic_ads")
    public String picAds;

    @b_2("btn_ads")
    public String btnAds;

    @b_2("active_ads")
    public String activeAds;

    @b_2("url_ads")
    public String urlAds;

    @b_2("eitaa")
    public String eitaa;

    @b_2("telegram")
    public String telegram;
}
