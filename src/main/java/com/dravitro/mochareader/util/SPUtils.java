/*
 * Wraps one private SharedPreferences file named reader behind a lazily created singleton with
 * typed getters and setters. The instance keeps one shared Editor; each put writes through it and
 * then calls commit, which saves synchronously before returning.
 */
package com.dravitro.mochareader.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

public class SPUtils
{

  private static final String PREF_NAME = "reader";

  private SharedPreferences preferences;
  private SharedPreferences.Editor editor;

  private Context context;

  private static SPUtils instance = null;

  private SPUtils(Context context)
  {
    this.context = context;
    preferences = this.context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    editor = preferences.edit();
  }

  public static SPUtils getInstance(Context context)
  {
    if (instance == null)
    {
      synchronized (SPUtils.class)
      {
        if (instance == null)
        {
          // Stores the application context, not the one passed in, so the singleton holds no
          // Activity; the second null check under the class lock stops a racing thread from
          // building a second instance.
          instance = new SPUtils(context.getApplicationContext());
        }
      }
    }
    return instance;
  }

  /*****************公共存储方法************************/

  public void putBoolean(String key, Boolean value)
  {
    editor.putBoolean(key, value);
    editor.commit();
  }

  public boolean getBoolean(String key, Boolean value)
  {
    return preferences.getBoolean(key, value);
  }

  public void putString(String key, String value)
  {
    // A null key is ignored instead of being written.
    if (key == null)
      return;
    editor.putString(key, value);
    editor.commit();
  }

  public String getString(String key, String defValue)
  {
    return preferences.getString(key, defValue);
  }

  public void putInt(String key, int value)
  {
    editor.putInt(key, value);
    editor.commit();
  }

  public int getInt(String key, int value)
  {
    return preferences.getInt(key, value);
  }

  public Map<String, ?> getAll()
  {
    return preferences.getAll();
  }

  public void remove(String key)
  {
    // Uses a new Editor instead of the shared one and commits it at once.
    preferences.edit().remove(key).commit();
  }

}
