/*
 * Wraps one private SharedPreferences file in a lazily created singleton, so every caller shares
 * the same store and editor. Each put commits at once, writing to storage before it returns. Each
 * getter returns its default when the key is absent: getLong and getIntOrZero return 0 and
 * getBooleanOrFalse returns false.
 */
package com.zalvetro.Rivers.game;

import android.content.Context;
import android.content.SharedPreferences;

public class Prefs {
	private static SharedPreferences p;
	private static SharedPreferences.Editor e;
	private static Prefs instance;
	
	private Prefs(Context c){
		// The store and editor are static, so the Context from the first call decides which file
		// is opened.
		if(p==null && e==null) {
			p = c.getSharedPreferences("com.zalvetro.rivers"+ "_preferences", Context.MODE_PRIVATE);
			e = p.edit();
		}
	}
	
	public static Prefs getInstance(Context c){
		if(instance==null)instance=new Prefs(c);
		return instance;
	}

	public void putInt(String key, int i){
		e.putInt(key, i);
		e.commit();
	}
	
	public void putString(String key, String s){
		e.putString(key, s);
		e.commit();
	}
	
	public void putLong(String key, long l){
		e.putLong(key, l);
		e.commit();
	}
	
	public void putBoolean(String key, boolean b){
		e.putBoolean(key, b);
		e.commit();
	}
	
	public boolean getBooleanOrFalse(String key){
		return p.getBoolean(key, false);
	}
	
	public int getIntOrZero(String key){
		return p.getInt(key, 0);
	}
	
	public boolean getBoolean(String key,boolean inital){
		return p.getBoolean(key, inital);
	}
	
	public Long getLong(String key){
		return p.getLong(key, 0);
	}
	
	public String getString(String key, String initial){
		return p.getString(key, initial);
	}
	
	public int getInt(String key, int initial){
		return p.getInt(key, initial);
	}
}
