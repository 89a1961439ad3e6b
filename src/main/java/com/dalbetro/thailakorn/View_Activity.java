/*
 * Shows one drama from the extras a list row sends, loads its episodes below, and plays in a
 * WebView. mainId, embed and eps are public because ViewAdapter writes an episode's values into
 * them and then clicks btnPlay. Play reads the fields at click time, so it plays whatever was last
 * set. Until an episode is tapped, embed is the drama's own embed from the intent and eps is null.
 */
package com.dalbetro.thailakorn;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dalbetro.thailakorn.Adapter.ViewAdapter;
import com.dalbetro.thailakorn.Model.ViewModel;

import java.util.ArrayList;

/**
 * A drama's page: the title, picture and doc passed by the list, its episodes, and a player. Play
 * plays embed; ViewAdapter sets mainId, embed and eps to an episode's before it presses Play.
 */
public class View_Activity extends Activity {

    public String mainId;
    public String embed;
    public String eps;
    public Button btnPlay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view);

        Intent intent = getIntent();
        mainId = intent.getStringExtra("id");
        embed = intent.getStringExtra("embed");
        ((TextView) findViewById(R.id.view_title)).setText(intent.getStringExtra("title"));
        ((TextView) findViewById(R.id.view_doc)).setText(intent.getStringExtra("doc"));
        Glide
                .with(this)
                .load(intent.getStringExtra("img"))
                .into((ImageView) findViewById(R.id.view_img));

        final WebView webView = findViewById(R.id.view_web);
        // Scripts on a loaded embed page run only because of this setting.
        webView.getSettings().setJavaScriptEnabled(true);
        final TextView playing = findViewById(R.id.view_eps);
        btnPlay = findViewById(R.id.view_play);
        btnPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The field is read here rather than captured when the listener is made, so values
                // that ViewAdapter writes later take effect.
                webView.loadUrl(embed);
                // eps is null until an episode sets it, and setText shows null as empty text.
                playing.setText(eps);
            }
        });

        ArrayList<ViewModel> viewModels = new ArrayList<>();
        ViewAdapter viewAdapter = new ViewAdapter(this, viewModels, this);
        ((RecyclerView) findViewById(R.id.view_list)).setAdapter(viewAdapter);
        // The drama's f_id picks its episodes by plain concatenation: f_id "7" gives
        // episodes?F_ID=7.
        MainActivity.load(this, "episodes?F_ID=" + intent.getStringExtra("f_id"), ViewModel.class,
                viewModels, viewAdapter);
    }
}
