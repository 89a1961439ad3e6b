/*
 * Runs both screens under Robolectric against a local HttpServer whose answers come from bodies,
 * which each test fills before starting an activity. row alternates real sleeps with main-looper
 * idling. The sleeps give the background load threads time to fetch, and the idling runs their
 * posted list updates and layout. Assertions read row views, started intents, the WebView's last
 * loaded URL and the page's public fields. The server is made before each test and stopped after
 * it.
 */
package com.dalbetro.thailakorn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

/** MainActivity and View_Activity against a content server of the test's own at api_url. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /** The JSON for each path and query, with ' for "; any other path answers 404. */
    private final Map<String, String> bodies = new HashMap<>();
    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        // Port 3000 on loopback is where api_url must lead. The port is fixed, so if it is busy
        // create throws and every test fails. A backlog of 0 uses the system default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 3000), 0);
        server.createContext("/", exchange -> {
            // The key is the path with its query and without the leading slash: /episodes?F_ID=7
            // gives episodes?F_ID=7.
            String body = bodies.getOrDefault(exchange.getRequestURI().toString().substring(1), "");
            // Swapping ' for " keeps the length, so for the ASCII bodies used here the declared
            // length still matches the bytes written.
            exchange.sendResponseHeaders(body.isEmpty() ? 404 : 200, body.length());
            exchange.getResponseBody().write(body.replace('\'', '"').getBytes());
            exchange.close();
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /** Runs the main thread, then until the list shows the row at position, or two seconds pass. */
    private static View row(RecyclerView list, int position) throws InterruptedException {
        int tries = 0;
        // Up to 100 rounds of 20 ms. The result is null if the row never appears, which the
        // failed-load test relies on.
        do {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        } while (list.getChildCount() <= position && ++tries < 100);
        return list.getChildAt(position);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static int mark(View row) {
        // Episode rows carry this mark. The tests expect red on the active episode and transparent
        // on the others, and the background must be a ColorDrawable or the cast fails.
        return ((ColorDrawable) row.findViewById(R.id.item_list_active).getBackground()).getColor();
    }

    @Test
    public void continueRowShowsTheDramaAndATapOpensItsPage() throws Exception {
        // Each field holds the name of the extra that it must reach View_Activity under.
        bodies.put("continue", "[{'Title':'title','Doc':'doc','Img':'img','ID':'id','F_ID':'f_id','EPS':'EP 3',"
                + "'Embed':'embed'}]");
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        View row = row(activity.findViewById(R.id.main_continue), 0);
        assertEquals("title", text(row, R.id.item_title));
        assertEquals("EP 3", text(row, R.id.item_eps));

        row.performClick();
        // getNextStartedActivity returns the recorded intent and removes it from the record.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(View_Activity.class.getName(), intent.getComponent().getClassName());
        for (String extra : new String[] {"f_id", "id", "img", "doc", "embed", "title"}) {
            assertEquals(extra, intent.getStringExtra(extra));
        }
    }

    @Test
    public void endRowsShowTheirStatusOrNoneAndATapOpensThePage() throws Exception {
        // F_ID is a JSON number here to check that it arrives as "8". The second object has no
        // Status, so that setter is never called and the status stays null.
        bodies.put("end", "[{'Title':'Jop','EPS':'EP 20','Status':'Ended','F_ID':8},{'Title':'Nueng'}]");
        RecyclerView list = Robolectric.setupActivity(MainActivity.class).findViewById(R.id.main_end);
        // Waiting for row 1 means both rows are bound, so row 0 can be read straight away.
        View second = row(list, 1);
        View first = list.getChildAt(0);
        assertEquals("EP 20", text(first, R.id.item_eps));
        assertEquals("Ended", text(first, R.id.item_status));
        assertEquals("Nueng", text(second, R.id.item_title));
        assertEquals("", text(second, R.id.item_status));

        first.performClick();
        assertEquals("8", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("f_id"));
    }

    @Test
    public void failedLoadsLeaveTheirListsEmpty() throws Exception {
        // A bad object amid good ones; no end list on the server.
        bodies.put("continue", "[{'Title':'Rak'},5,{'Title':'Jop'}]");
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // Element 5 makes the whole continue load fail, so even Rak is missing. The end path has
        // no body and gets a 404. Each check waits the full two seconds.
        assertNull(row(activity.findViewById(R.id.main_continue), 0));
        assertNull(row(activity.findViewById(R.id.main_end), 0));
    }

    private View_Activity openPage() {
        bodies.put("episodes?F_ID=7", "[{'Title':'Rak 1','ID':'21','EPS':'EP 1','Embed':'http://e/21'},"
                + "{'Title':'Rak 2','ID':'22','EPS':'EP 2','Embed':'http://e/22'}]");
        // The extras mirror what a list row sends, and f_id 7 matches the episodes key above.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), View_Activity.class)
                .putExtra("f_id", "7").putExtra("id", "11").putExtra("img", "http://i/1")
                .putExtra("doc", "Sea").putExtra("embed", "http://e/11").putExtra("title", "Rak");
        // setup runs create through resume, so onCreate's episode load has already started.
        return Robolectric.buildActivity(View_Activity.class, intent).setup().get();
    }

    @Test
    public void pageShowsTheDramaAndItsEpisodes() throws Exception {
        View page = openPage().getWindow().getDecorView();
        assertEquals("Rak", text(page, R.id.view_title));
        assertEquals("Sea", text(page, R.id.view_doc));

        RecyclerView list = page.findViewById(R.id.view_list);
        View second = row(list, 1);
        assertEquals("Rak 1", text(list.getChildAt(0), R.id.item_list_title));
        assertEquals("EP 2", text(second, R.id.item_list_eps));
        // The first episode is marked before any tap.
        assertEquals(Color.RED, mark(list.getChildAt(0)));
    }

    @Test
    public void playPlaysTheDramaAndATapPlaysThatEpisode() throws Exception {
        View_Activity page = openPage();
        WebView web = page.findViewById(R.id.view_web);
        // Before any episode is tapped, Play uses the embed from the intent.
        page.btnPlay.performClick();
        assertEquals("http://e/11", shadowOf(web).getLastLoadedUrl());

        RecyclerView list = page.findViewById(R.id.view_list);
        // A tap makes ViewAdapter set the episode's fields and press Play, so the URL, the shown
        // eps and mainId change together.
        row(list, 1).performClick();
        assertEquals("http://e/22", shadowOf(web).getLastLoadedUrl());
        assertEquals("EP 2", text(page.getWindow().getDecorView(), R.id.view_eps));
        assertEquals("22", page.mainId);
        // row is called again to run the main loop, so the rebind that followed the tap shows
        // before the marks are read.
        assertEquals(Color.RED, mark(row(list, 1)));
        assertEquals(Color.TRANSPARENT, mark(list.getChildAt(0)));
    }
}
