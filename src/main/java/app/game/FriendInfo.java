/*
 * Plain mutable holder for one friend's id, username, avatar and level.
 */
package app.game;

public final class FriendInfo {
    public int id=0;
    public String username="",avatar="";
    public int level=0;
}
