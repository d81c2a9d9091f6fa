/*
 * Wraps one private SharedPreferences file named "Prefs" with typed accessors for the token, name,
 * avatar, coins, level, user id, phone, score and several flags. Getters fall back to defaults
 * when a key is missing. Every writer goes through the single editor created in the constructor
 * and calls commit, which writes synchronously before returning.
 */
package app.game;

import android.content.Context;
import android.content.SharedPreferences;

import com.privemex.humphum.App;

public final class Preferences {

    public SharedPreferences prefs;

    public SharedPreferences.Editor editor;

    /**
     * App.appContext must already be set when this runs, because the preferences are opened here.
     */
    public Preferences(){
        this.prefs= App.appContext.getSharedPreferences("Prefs", Context.MODE_PRIVATE);
        this.editor= prefs.edit();
    }

    public final String getToken(){
        return prefs.getString("token","");
    }
    public final void setToken(String value){
        editor.putString("token",value);
        editor.commit();
    }

    public final String getName(){
        return prefs.getString("name","");
    }
    public final void setName(String value){
        editor.putString("name",value);
        editor.commit();
    }

    public final String getAvatar(){
        return prefs.getString("avatar","https://avatars.example/avatar/avatar_1.png");
    }
    public final void setAvatar(String value){
        editor.putString("avatar",value);
        editor.commit();
    }

    public final int getCoins(){
       return prefs.getInt("coin",500);
    }

    /**
     * This reads, adds and writes back. From the default of 500, adding 100 stores 600.
     */
    public final void addCoins(int coins){
        int coin=getCoins();
        int sum=coin+coins;
        editor.putInt("coin",sum);
        editor.commit();
    }

    /**
     * This subtracts without any floor. With 500 coins, spending 200 stores 300.
     */
    public final void spendCoins(int coins){
        int coin=getCoins();
        int sum=coin-coins;
        editor.putInt("coin",sum);
        editor.commit();
    }

    public final int getLevel(){
        return prefs.getInt("level",1);
    }
    public final void setLevel(int level){
        editor.putInt("level",level);
        editor.commit();
    }
    public final String getUserId(){
        return prefs.getString("user_id","");
    }
    public final void setUserId(String value){
        editor.putString("user_id",value);
        editor.commit();
    }
    public final void setPhone(String value){
        editor.putString("phone",value);
        editor.commit();
    }


    /**
     * This accumulates under the key "emtiaz", the same key that setScore overwrites outright.
     */
    public final void addScore(int value){
        int score=prefs.getInt("emtiaz",0);
        editor.putInt("emtiaz",score+value);
        editor.commit();
    }
    public final boolean isShared(){
        return prefs.getBoolean("share",false);
    }
    public final void setShared(){
        editor.putBoolean("share",true);
        editor.commit();
    }
    public final void setScore(int value){
        editor.putInt("emtiaz",value);
        editor.commit();
    }

    public final void markRejected(Integer requestId){
        // The key is built from the request id's string form, so request 3 gives "remove_3".
        editor.putBoolean("remove_"+requestId,true);
        editor.commit();
    }
    public final boolean isAudioEnabled(){
        return prefs.getBoolean("audio_game",true);
    }
    /**
     * Urls are kept as one comma-joined string. Adding "a" to an empty list stores "a", and then
     * adding "b" stores "a,b". Nothing is checked for duplicates, so the same url can be appended
     * twice.
     */
    public final void addAvatar(String url){
        String myAvatars= prefs.getString("my_avatar","");
        if(myAvatars.equals(""))
            editor.putString("my_avatar",url);
        else
            editor.putString("my_avatar",myAvatars+","+url);
        editor.commit();
    }

}
