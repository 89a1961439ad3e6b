/*
 * Shows ended dramas as rows with title, episode text, status and a Glide-loaded picture, and
 * opens View_Activity for the drama whose row is tapped. MainActivity owns the list and fills it
 * from a background load, appending and calling notifyDataSetChanged on the main thread; the
 * adapter only reads it. Each holder looks up its four views once, so binding a recycled row does
 * no view lookups.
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
import com.dalbetro.thailakorn.Model.EndModel;
import com.dalbetro.thailakorn.R;
import com.dalbetro.thailakorn.View_Activity;

import java.util.ArrayList;

/**
 * Rows for the ended list. Like the continue list, but a row also shows a status text.
 */
public class EndAdapter extends RecyclerView.Adapter<EndAdapter.EndViewHolder> {

    private Context context;
    private ArrayList<EndModel> endModels;

    /**
     * The list is stored as given, not copied. Changes made by the caller appear only after a
     * notify call.
     */
    public EndAdapter(Context context, ArrayList<EndModel> endModels) {
        this.context = context;
        this.endModels = endModels;
    }

    @NonNull
    @Override
    public EndAdapter.EndViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false leaves adding the row to the RecyclerView itself.
        View view = LayoutInflater.from(context).inflate(R.layout.items_end,parent,false);
        return new EndViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull EndAdapter.EndViewHolder holder, int position) {

        // obj is final so the click listener made on this bind keeps this position's model. A View
        // holds one click listener, so rebinding a recycled row replaces the old one, and a tap
        // always opens the drama the row shows.
        final EndModel obj = endModels.get(position);
        holder.title.setText(obj.getTitle());
        holder.eps.setText(obj.getEPS());
        // A null status gives an empty text, since setText treats null as empty.
        holder.status.setText(obj.getStatus());
        // Loading into an ImageView through Glide first clears any earlier request on that view,
        // so a recycled row never ends up with the previous drama's picture.
        Glide
                .with(context)
                .load(obj.getImg())
                .into(holder.img);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An explicit intent for View_Activity, started with the adapter's context.
                Intent intent = new Intent(context, View_Activity.class);
                // These keys and values match those sent from the continue list, so View_Activity
                // gets the same set from both.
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
        // Reads the live list, so the count only matches the rows after the owner's notify call.
        // That is why the list must be changed only on the main thread.
        return endModels.size();
    }

    /**
     * Caches the row's views; the ids must exist in items_end or the fields stay null.
     */
    public class EndViewHolder extends RecyclerView.ViewHolder{


        ImageView img;
        TextView title;
        TextView eps;
        TextView status;
        public EndViewHolder(@NonNull View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.item_img);
            title = itemView.findViewById(R.id.item_title);
            eps = itemView.findViewById(R.id.item_eps);
            status = itemView.findViewById(R.id.item_status);
        }
    }
}
