/*
 * Wraps one private SharedPreferences file so callers address keys and defaults by resource id
 * instead of literal strings. Reads go straight to the preferences, and a missing key falls back
 * either to null or to a string or boolean resource. Writes through put and putString share one
 * cached editor and stay pending until apply() flushes it and drops the cache. Number getters
 * parse stored strings, so integers and longs are expected to be saved as text.
 */
package com.exam.settingui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;

public class PreferenceUtility {
    private final Context mContext;
    private final SharedPreferences mDefaultPrefs;
    public static final String PREF_FILE_DEFAULT = "com.splive.mr.prefs.default";
    /**
     * Lazily created by editor() and reset to null by apply(), so the next batch of writes starts
     * from a fresh editor.
     */
    private SharedPreferences.Editor mEditor;

    public PreferenceUtility(Context context) {
        mContext = context;
        mDefaultPrefs = mContext.getSharedPreferences(PREF_FILE_DEFAULT, Context.MODE_PRIVATE);
    }
    /**
     * Before Gingerbread only the synchronous commit() exists; from then on apply() writes in the
     * background.
     */
    public static void apply(SharedPreferences.Editor editor){
        if(Build.VERSION.SDK_INT<Build.VERSION_CODES.GINGERBREAD){
            editor.commit();
        }else{
            editor.apply();
        }

    }
    public SharedPreferences.Editor editor(){
        if (mEditor==null)
            mEditor=mDefaultPrefs.edit();
        return mEditor;
    }
    public SharedPreferences prefs(){
        return mDefaultPrefs;
    }
    /**
     * The runtime type of value picks the typed put call; null, a Double or any other type matches
     * no branch and ends in IllegalArgumentException. Nothing is saved until apply() is called.
     */
    public SharedPreferences.Editor put(int keyResId,Object value) {
        String key=mContext.getString(keyResId);
        if(key==null){
            throw new IllegalArgumentException("No resource matched key resource id");
        }
        Log.d("","putting (key="+key+",value="+value+")");
        SharedPreferences.Editor editor=editor();
        if(value instanceof String){
            editor.putString(key, (String)value);
        }else if(value instanceof Integer){
            editor.putInt(key, (Integer)value);
        }else if(value instanceof Boolean){
            editor.putBoolean(key, (Boolean)value);
        }else if(value instanceof Float){
            editor.putFloat(key, (Float)value);
        }else if(value instanceof Long){
            editor.putLong(key, (Long)value);
        }else{
            throw new IllegalArgumentException("Unknown data type");
        }
        return editor;
    }
    public SharedPreferences.Editor putString(int keyResId,int valueResId){
        SharedPreferences.Editor editor=editor();
        editor.putString(mContext.getString(keyResId), mContext.getString(valueResId));
        return editor;
    }
    public String getString(int keyResId){
        return mDefaultPrefs.getString(mContext.getString(keyResId),null);
    }
    /**
     * The string resource default is used only when the key is absent; a key that is present is
     * read even if its stored value is null.
     */
    public String getString(int keyResId,int defaultValueResId){
        String key=mContext.getString(keyResId);
        if(mDefaultPrefs.contains(key)){
            return mDefaultPrefs.getString(key, null);
        }else{
            return mContext.getString(defaultValueResId);
        }
    }
    public String getString(int keyResId,String defValue){
        return mDefaultPrefs.getString(mContext.getString(keyResId), defValue);
    }
    /**
     * Any failure gives null: an absent key passes null to Integer.parseInt, text such as "abc"
     * fails to parse, and a value stored with putInt makes getString throw. Only stored text such
     * as "12" yields 12.
     */
    Integer parseInt(int keyResId){
        Integer integer=null;
        try {
            integer=Integer.parseInt(getString(keyResId));
        } catch (Exception e) {}
        return integer;
    }
    public Integer parseInt(int keyResId,int defaultResId){
        Integer value=parseInt(keyResId);
        // The default resource must hold integer text, or NumberFormatException reaches the
        // caller.
        return value!=null?value:Integer.parseInt(mContext.getString(defaultResId));
    }
    /**
     * Same rules as parseInt, but for long text.
     */
    public Long parseLong(int keyResId){
        Long value=null;
        try {
            value=Long.parseLong(getString(keyResId));
        } catch (Exception e) {}
        return value;
    }
    public Long parseLong(int keyResId,int defaultResId){
        Long value=parseLong(keyResId);
        return value!=null?value:Long.parseLong(mContext.getString(defaultResId));
    }
    public boolean getBoolean(int keyResId,int defaultResId){
        Boolean value=getBooleanOrNull(keyResId);
        return value!=null?value:mContext.getResources().getBoolean(defaultResId);
    }
    /**
     * The false fallback is never returned, because contains() is checked first; absence is
     * reported as null so callers can pick a resource default.
     */
    private Boolean getBooleanOrNull(int keyResId){
        String key=mContext.getString(keyResId);
        if(mDefaultPrefs.contains(key))
            return mDefaultPrefs.getBoolean(key, false);
        return null;
    }
    public Float getFloatOrNull(int keyResId) {
        String key=mContext.getString(keyResId);
        if(mDefaultPrefs.contains(key))
            return mDefaultPrefs.getFloat(key, 0);
        return null;
    }
    public Long getLongOrNull(int keyResId) {
        String key=mContext.getString(keyResId);
        if(mDefaultPrefs.contains(key))
            return mDefaultPrefs.getLong(key, 0);
        return null;

    }
    /**
     * Flushes the shared editor, then drops it so later writes start a new batch.
     */
    public void apply(){
        apply(editor());
        mEditor=null;
    }
}
