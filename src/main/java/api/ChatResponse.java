/*
 * Parses the get_chat.php reply into a Boolean status plus five String fields, one per key. Gson
 * leaves a field null when its key is missing.
 */
package api;

import com.google.gson.annotations.SerializedName;

/** Chat message collections. */
public final class ChatResponse {

    @SerializedName("status")
    public Boolean status;

    @SerializedName("loti")
    public String loti;

    @SerializedName("everyday")
    public String everyday;

    @SerializedName("argument")
    public String argument;

    @SerializedName("literary")
    public String literary;

    @SerializedName("smileys")
    public String smileys;
}
