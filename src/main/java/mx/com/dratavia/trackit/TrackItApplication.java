/*
 * Application class that keeps a static reference to itself, so static helpers can read and write
 * the default SharedPreferences without a Context. In those preferences it stores a logged-in User
 * as JSON and the active visit and active geo ids as ints, where 0 means none. It also stores a
 * device key and hands out Retrofit clients for the TrackitApi interface. onCreate must run before
 * any preference helper, because each helper uses instance as its Context.
 */
package mx.com.dratavia.trackit;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.concurrent.atomic.AtomicInteger;

import mx.com.dratavia.trackit.Comms.TrackitApi;
import mx.com.dratavia.trackit.Model.User;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class TrackItApplication extends Application {

    /**
     * The next three values are preference keys, not the stored values.
     */
    public static String ACTIVE_GEO="GEO";
    public static String ACTIVE_VISIT="VISITA";
    public static String USER_PREF="USER";

    /**
     * Base URL given to Retrofit. Retrofit requires a base URL that ends in a slash, so the
     * trailing slash must stay.
     */
    public static String API_URL="https://www.service-host.example/Service/Service.svc/";
    public static String DATA_URL="https://www.service-host.example/panel/uploads/usuarios/";


    /**
     * This is set only in onCreate. Until then every preference helper would pass null to
     * PreferenceManager.
     */
    private static TrackItApplication instance;
    /**
     * This counter lives only as long as the process, so the ids start again after a restart.
     */
    private static final AtomicInteger idCounter = new AtomicInteger(0);

    /**
     * Provide your unique id anywhere
     */

    public static int getID(){
        // incrementAndGet makes ids unique across threads. The first call returns 1, then 2, and
        // so on.
        return idCounter.incrementAndGet();
    }
    public void onCreate() {
        super.onCreate();
        instance = this;
    }


    /**
     * Reads the JSON stored under USER_PREF and turns it back into a User with Gson. When nothing
     * was stored, the default "" is what gets passed to Gson.
     */
    public static User getSavedUser()
    {
        String usuario = PreferenceManager.getDefaultSharedPreferences(instance).getString(USER_PREF,"");
        Gson gson = new Gson();
        if(usuario != null){
            return gson.fromJson(usuario, User.class);
        }
        return null;
    }

    /**
     * Each call builds a new Gson, a new Retrofit and a new proxy. Nothing is cached between
     * calls.
     */
    public static TrackitApi getApiService() {
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(TrackItApplication.API_URL)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        return retrofit.create(TrackitApi.class);
    }

    /**
     * Stores the user as JSON under USER_PREF. commit() writes at once and blocks the calling
     * thread. Any exception is logged and not thrown to the caller.
     */
    public static void saveUser(User user)
    {
        try
        {
            Gson gson = new Gson();
            String userString = gson.toJson(user);
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(instance).edit();
            editor.putString(USER_PREF,userString);
            editor.commit();
        }catch(Exception e)
        {
            Log.e("AppLogger",e.getMessage());
        }
    }

    public static void deleteUser()
    {
        try
        {
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(instance).edit();
            // Logging out overwrites the key with an empty string instead of removing it, so the
            // key still exists afterwards.
            editor.putString(USER_PREF,"");
            editor.commit();
        }catch(Exception e)
        {
            Log.e("AppLogger",e.getMessage());
        }
    }


    /**
     * The id is stored under ACTIVE_VISIT and replaces any visit saved before. A failure is only
     * logged.
     */
    public static void saveActiveVisit(int idVisita)
    {
        try
        {
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(instance).edit();
            editor.putInt(ACTIVE_VISIT,idVisita);
            editor.commit();
        }catch(Exception e)
        {
            Log.e("AppLogger",e.getMessage());
        }
    }

    public static int getActiveVisit(){
        // Returns 0 when no visit was ever saved or after deleteActiveVisit, so callers treat 0 as
        // no active visit.
        return PreferenceManager.getDefaultSharedPreferences(instance).getInt(ACTIVE_VISIT,0);
    }


    /**
     * The id is stored under ACTIVE_GEO and replaces any earlier value. Errors are only logged.
     */
    public static void saveActiveGeo(int geoPersonaId)
    {
        try
        {
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(instance).edit();
            editor.putInt(ACTIVE_GEO,geoPersonaId);
            editor.commit();
        }catch(Exception e)
        {
            Log.e("AppLogger",e.getMessage());
        }
    }

    public static int getActiveGeo(){
        // Returns 0 when nothing has been saved under ACTIVE_GEO.
        return PreferenceManager.getDefaultSharedPreferences(instance).getInt(ACTIVE_GEO,0);
    }

    public static void deleteActiveVisit()
    {
        try
        {
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(instance).edit();
            // Clearing writes 0, the same value getActiveVisit returns when the key is missing.
            editor.putInt(ACTIVE_VISIT,0);
            editor.commit();
        }catch(Exception e)
        {
            Log.e("AppLogger",e.getMessage());
        }
    }

    /**
     * Returns an empty string until saveDeviceKey has stored a value.
     */
    public static String getDeviceKey() {
        return  PreferenceManager.getDefaultSharedPreferences(instance).getString("device_key","");
    }

    /**
     * Unlike the other setters, this one has no try/catch, so a failure reaches the caller.
     */
    public static void saveDeviceKey(String deviceKey) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(instance).edit();
        editor.putString("device_key",deviceKey);
        editor.commit();
    }
}
