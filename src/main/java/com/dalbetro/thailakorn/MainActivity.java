/*
 * On launch, shows two lists and fills each from the content server. onCreate gives each
 * RecyclerView an adapter over an empty list and then calls load. load fetches JSON on its own
 * thread, builds models by reflection, and hands them to the main thread, where they are appended
 * and the adapter is notified. The two loads run on separate threads and may finish in either
 * order, but each touches only its own list. View_Activity reuses load for its episodes.
 */
package com.dalbetro.thailakorn;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import com.dalbetro.thailakorn.Adapter.ContinueAdapter;
import com.dalbetro.thailakorn.Adapter.EndAdapter;
import com.dalbetro.thailakorn.Model.ContinueModel;
import com.dalbetro.thailakorn.Model.EndModel;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.net.URL;
import java.util.ArrayList;
import java.util.Scanner;

/**
 * The launcher: the dramas still airing and those that have ended, each list from the content
 * server.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The list is shared with the adapter before load starts, so the row stays empty until the
        // main-thread append.
        ArrayList<ContinueModel> continueModels = new ArrayList<>();
        ContinueAdapter continueAdapter = new ContinueAdapter(this, continueModels);
        ((RecyclerView) findViewById(R.id.main_continue)).setAdapter(continueAdapter);
        load(this, "continue", ContinueModel.class, continueModels, continueAdapter);

        ArrayList<EndModel> endModels = new ArrayList<>();
        EndAdapter endAdapter = new EndAdapter(this, endModels);
        ((RecyclerView) findViewById(R.id.main_end)).setAdapter(endAdapter);
        load(this, "end", EndModel.class, endModels, endAdapter);
    }

    /**
     * Gets the JSON array at api_url + path off the main thread and turns each object into a model,
     * each key given to the setter of the same name. On the main thread the models are added to
     * the list and the adapter is notified. A load that fails leaves the list as it was.
     */
    public static <T> void load(final Activity activity, final String path, final Class<T> type,
                                final ArrayList<T> list, final RecyclerView.Adapter<?> adapter) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The delimiter \A matches only at the start of input, so next() returns the
                    // whole body as one token. A 404 makes openStream throw and an empty body
                    // makes next() throw, and both end in the catch.
                    Scanner body = new Scanner(new URL(activity.getString(R.string.api_url) + path).openStream(), "UTF-8");
                    JSONArray array = new JSONArray(body.useDelimiter("\\A").next());
                    body.close();
                    // Models are collected here first so that a failure partway through adds
                    // nothing. For example, [{...},5,{...}] throws at getJSONObject(1), and
                    // neither good object is shown.
                    final ArrayList<T> items = new ArrayList<>();
                    // getMethods also returns public inherited methods; only those whose names
                    // begin with set are used below.
                    Method[] methods = type.getMethods();
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject object = array.getJSONObject(i);
                        // Each model needs a public no-argument constructor, or the whole load
                        // fails.
                        T item = type.getConstructor().newInstance();
                        for (Method setter : methods) {
                            // The key is the method name after set, with its case kept: setTitle
                            // reads Title and setF_ID reads F_ID.
                            String key = setter.getName().substring(3);
                            // isNull is true for a missing key or a JSON null, so those fields
                            // keep their defaults. getString turns a number into text, so F_ID 8
                            // becomes "8". A setter must take one String, or invoke throws and the
                            // load fails.
                            if (setter.getName().startsWith("set") && !object.isNull(key)) {
                                setter.invoke(item, object.getString(key));
                            }
                        }
                        items.add(item);
                    }
                    // The shared list and the adapter are touched only here on the main thread, so
                    // RecyclerView never sees a size that changes under it.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            list.addAll(items);
                            adapter.notifyDataSetChanged();
                        }
                    });
                } catch (Exception e) {
                    // Only logs the error and does not retry, so the list keeps what it had.
                    Log.e("MainActivity", "Loading " + path + " failed", e);
                }
            }
        }).start();
    }
}
