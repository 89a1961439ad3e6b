/*
 * Shows a list of ContinueModel entries in a RecyclerView and opens View_Activity for the entry
 * the user taps. onCreateViewHolder inflates items_continue, and the holder looks up its three
 * views once. onBindViewHolder then fills them by position with the title, the episode label and a
 * Glide image, and installs a click listener that copies six of the entry's fields into the
 * intent's extras.
 */
package com.dalbetro.thailakorn.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dalbetro.thailakorn.Model.ContinueModel;
import com.dalbetro.thailakorn.R;
import com.dalbetro.thailakorn.View_Activity;

import java.util.ArrayList;

public class ContinueAdapter extends RecyclerView.Adapter<ContinueAdapter.ContinueViewHolder> {

    private Context context;
    /**
     * Held by reference, not copied, so getItemCount always reports the caller's current list
     * size.
     */
    private ArrayList<ContinueModel> continueModels;

    public ContinueAdapter(Context context, ArrayList<ContinueModel> continueModels) {
        this.context = context;
        this.continueModels = continueModels;
    }

    @NonNull
    @Override
    public ContinueAdapter.ContinueViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.items_continue,parent,false);
        return new ContinueAdapter.ContinueViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ContinueAdapter.ContinueViewHolder holder, int position) {
        // Final so the anonymous listener below can capture it; each bind installs a new listener,
        // so a recycled row opens the entry it now shows.
        final ContinueModel obj = continueModels.get(position);
        holder.title.setText(obj.getTitle());
        holder.eps.setText(obj.getEPS());
        Glide
                .with(context)
                .load(obj.getImg())
                .into(holder.img);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The receiving activity finds these values by their keys, so renaming a key here
                // means renaming it where it is read; No and Status are not passed.
                Intent intent = new Intent(context, View_Activity.class);
                intent.putExtra("f_id",obj.getF_ID());
                intent.putExtra("id",obj.getID());
                intent.putExtra("img",obj.getImg());
                intent.putExtra("doc",obj.getDoc());
                intent.putExtra("embed",obj.getEmbed());
                intent.putExtra("title",obj.getTitle());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return continueModels.size();
    }

    /**
     * Keeps the three views found by id so each bind reuses them instead of searching the row
     * layout again.
     */
    public class ContinueViewHolder extends RecyclerView.ViewHolder{


        ImageView img;
        TextView title;
        TextView eps;
        public ContinueViewHolder(@NonNull View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.item_img);
            title = itemView.findViewById(R.id.item_title);
            eps = itemView.findViewById(R.id.item_eps);
        }
    }
}
