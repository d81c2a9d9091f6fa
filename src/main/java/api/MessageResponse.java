package api;

import c3.b_2;

/** Server message. */
public final class MessageResponse {

    @b_2("status")
    public Boolean status;

    @b_2("data")
    public String data;

    @b_2("title")
    public String title;

    @b_2("id")
    public Integer id;

    @b_2("gift")
    public Integer gift;

    @b_2("message")
    public String message;

    @b_2("emtiaz")
    public Integer emtiaz;
}
