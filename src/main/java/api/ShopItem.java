/*
 * Models one element of the arrays from get_shop.php and get_avatar.php, so each call fills only
 * the keys its reply carries. coin and emtiaz are boxed Integers, while price, vip and time_week
 * are kept as Strings and must be parsed by the caller.
 */
package api;

import com.google.gson.annotations.SerializedName;

/** Shop item from get_shop.php / get_avatar.php. */
public final class ShopItem {

    /** coin amount */
    @SerializedName("coin")
    public Integer coin;

    @SerializedName("time_week")
    public String timeWeek;

    /** product id */
    @SerializedName("product_id")
    public String productId;

    /** display price string */
    @SerializedName("price")
    public String price;

    @SerializedName("pic")
    public String pic;

    @SerializedName("title")
    public String title;

    @SerializedName("avatar")
    public String avatar;

    @SerializedName("emtiaz")
    public Integer emtiaz;

    @SerializedName("vip")
    public String vip;
}
