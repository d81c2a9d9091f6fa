package api;

import c3.b_2;

/** Chat message collections. */
public final class ChatResponse {

    @b_2("status")
    public Boolean status;

    @b_2("loti")
    public String loti;

    @b_2("everyday")
    public String everyday;

    @b_2("argument")
    public String argument;

    @b_2("literary")
    public String literary;

    @b_2("smileys")
    public String smileys;
}
