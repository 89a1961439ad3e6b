/*
 * Lists ViewModel episodes in a RecyclerView and lets the owning View_Activity play the one the
 * user taps, marking the selected row in red. Binding fills the title, the episode label and a
 * Glide image, then installs a click listener. The listener writes the entry's ID, embed and EPS
 * into public fields of view_activity and clicks its btnPlay button. The field row holds the
 * selected position; a tap updates it and notifyDataSetChanged rebinds every row, so only the row
 * whose position equals row is painted red.
 */
package com.dalbetro.thailakorn.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dalbetro.thailakorn.Model.ViewModel;
import com.dalbetro.thailakorn.R;
import com.dalbetro.thailakorn.View_Activity;

import java.util.ArrayList;

public class ViewAdapter extends RecyclerView.Adapter<ViewAdapter.ViewHolder>  {

    private Context context;
    private ArrayList<ViewModel> viewModels;
    public View_Activity view_activity;
    /**
     * Index of the highlighted row; it starts at 0, so the first entry is marked before any tap.
     */
    int row = 0;
    public ViewAdapter(Context context, ArrayList<ViewModel> viewModels,View_Activity view_activity) {
        this.context = context;
        this.viewModels = viewModels;
        this.view_activity = view_activity;
    }

    @NonNull
    @Override
    public ViewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_list,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewAdapter.ViewHolder holder, final int position) {
        final ViewModel obj = viewModels.get(position);
        holder.title.setText(obj.getTitle());
        holder.eps.setText(obj.getEPS());

        Glide
                .with(context)
                .load(obj.getImg())
                .into(holder.img);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // These assignments come before performClick, so the play button's handler already
                // finds this entry's values in these fields when it runs.
                view_activity.mainId = obj.getID();
                view_activity.embed = obj.getEmbed();
                view_activity.eps = obj.getEPS();
                view_activity.btnPlay.performClick();
                // Example: tapping the third row sets row to 2, and the full rebind paints row 2
                // red and resets the previously marked row to transparent.
                row = position;
                notifyDataSetChanged();
            }
        });

        if(row==position){
            holder.active.setBackgroundColor(Color.RED);
        }else{
            // Rows are reused, so the color must be reset here or a recycled row keeps red.
            holder.active.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    @Override
    public int getItemCount() {
        return viewModels.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img;
        TextView title;
        TextView eps;
        ImageView active;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.item_list_img);
            title = itemView.findViewById(R.id.item_list_title);
            eps = itemView.findViewById(R.id.item_list_eps);
            active = itemView.findViewById(R.id.item_list_active);
        }
    }
}
