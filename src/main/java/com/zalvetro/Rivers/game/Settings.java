/*
 * Gives typed access to game settings, bonus counts, progress and top-five score tables, all
 * stored through the shared Prefs instance. Sounds, music and vibration default to true, each
 * bonus to 5, the level to -1 and scores to 0. Setters for bonuses and scores store negative
 * values as 0. Each score table is a JSON array under the key type_level, for example 2_1 for type
 * 2 at level 1, and holds at most five entries.
 */
package com.zalvetro.Rivers.game;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class Settings {

    private Prefs p;

    public Settings(Context c){
        p=Prefs.getInstance(c);
    }

    public void setSoundsEnabled(boolean enabled){
        p.putBoolean("sounds", enabled);
    }

    public boolean isGuideShown() {
        return p.getBooleanOrFalse("guide_shown");
    }

    public void setMusicEnabled(boolean enabled){
        p.putBoolean("music", enabled);
    }

    public boolean isSoundsEnabled() {
        return p.getBoolean("sounds", true);
    }


    public void setHintBonus(int count) {
        p.putInt("bonus_hint", Math.max(count, 0));
    }

    public boolean isMusicEnabled() {
        return p.getBoolean("music", true);
    }

    public int getHintBonus(){
        return p.getInt("bonus_hint", 5);
    }

    public void setBombBonus(int count){
        p.putInt("bonus_bomb", Math.max(count, 0));
    }

    public boolean isVibroEnabled(){
        return p.getBoolean("vibro", true);
    }

    public void setVibroEnabled(boolean enabled){
        p.putBoolean("vibro",enabled);
    }

    public void setLevel(int level){
        p.putInt("level", level);
    }

    public int getScore(){
        return p.getIntOrZero("score");
    }

    public void setScore(int score){
        p.putInt("score", Math.max(score, 0));
    }

    public int getSwapBonus(){
        return p.getInt("bonus_swap", 5);
    }

    public int getLevel(){
        return p.getInt("level", -1);
    }

    public void setGuideShown(boolean isGuideShown) {
        p.putBoolean("guide_shown", isGuideShown);
    }

    public void setSwapBonus(int count){
        p.putInt("bonus_swap", Math.max(count, 0));
    }

    public int getLocalScore(){
        return p.getIntOrZero("scoreLocal");
    }

    public int getBombBonus(){
        return p.getInt("bonus_bomb", 5);
    }

    public void setLocalScore(int score) {
        p.putInt("scoreLocal", Math.max(score, 0));
    }

    /**
     * Returns at most five stored scores in table order. For type 2 each stored value is
     * subtracted from 150 at level 2, 90 at level 1 and 60 otherwise, so a stored 30 at level 1
     * reads as 60. On malformed JSON it returns the entries read before the failure.
     */
    public List getScores(int type, int level) {
        String key = type +"_"+level;
        String jsonScores = p.getString(key, "[]");
        List result = new ArrayList<>();
        try {
            JSONArray scores = new JSONArray(jsonScores);
            for(int i = 0; i <scores.length() && i < 5; i++ ){
                int score = scores.getInt(i);
                if(type == 2) {
                    switch (level){
                        case 2:
                            score = 150 - score;
                            break;
                        case 1:
                            score = 90 - score;
                            break;
                        default:
                            score = 60 - score;
                    }
                }
                result.add(score);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Inserts score into the table and returns its index. It returns -1 when the score misses the
     * top five, or when the stored JSON cannot be read, in which case nothing is saved. Example:
     * type 0 with [50, 40, 30, 20, 10] and score 35 inserts at 2 and saves [50, 40, 35, 30, 20].
     */
    public int insertScore(int score, int type, int level) {
        String key = type +"_"+level;
        String jsonScores = p.getString(key, "[]");
        List list = null;
        int position = -1;
        try {
            JSONArray scores = new JSONArray(jsonScores);
            list = new ArrayList();
            for(int i = 0; i < scores.length() && i < 5; i++){
                list.add(scores.getInt(i));
            }
            if(list.size() == 0){
                list.add(score);
                position = 0;
            } else {
                // Type 1 keeps the lowest scores first, every other type the highest
                for(int i = 0; i < list.size() && i < 5; i++){
                    int s = (int) list.get(i);
                    // The comparisons are strict, so a new score goes after any equal scores
                    // already stored.
                    if(type == 1 && score < s) {
                        list.add(i, score);
                        position = i;
                        break;
                    } else if (type == 2 && score > s ){
                        list.add(i, score);
                        position = i;
                        break;
                    } else if (type != 1 && type != 2 && score > s) {
                        list.add(i, score);
                        position = i;
                        break;
                    }
                }
            }
            // A score that beat no entry is appended only while the table has room.
            if (position == -1 && list.size() < 5) {
                list.add(score);
                position = list.size()-1;
            }
            JSONArray newScores = new JSONArray();
            // Only the first five entries are written, so inserting into a full table drops the
            // last one.
            for(int i = 0; i < list.size() && i < 5; i++){
                newScores.put(list.get(i));
            }
            p.putString(key, newScores.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return position;
    }
}
