package app.game;

/**
 * Plain holder; every field starts at zero or an empty string.
 */
public final class GameInfo {
    public int count=0;
    public String label="",description="";
    public int index=0;
}
