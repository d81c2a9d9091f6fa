package api;

import c3.b_2;

/** Shop item from get_shop.php / get_avatar.php. */
public final class ShopItem {

    /** coin amount */
    @b_2("coin")
    public Integer coin;

    @b_2("time_week")
    public String timeWeek;

    /** product id */
    @b_2("product_id")
    public String productId;

    /** display price string */
    @b_2("price")
    public String price;

    @b_2("pic")
    public String pic;

    @b_2("title")
    public String title;

    @b_2("avatar")
    public String avatar;

    @b_2("emtiaz")
    public Integer emtiaz;

    @b_2("vip")
    public String vip;
}
