/*
 * RecyclerView adapter for a paged image list in which a null entry stands for a loading row.
 * getItemViewType maps each entry to an item row or a spinner row, and onCreateViewHolder inflates
 * the matching layout. onBindViewHolder fills item rows with text and a Glide thumbnail and sets a
 * click that opens ActivityDisplayImage. The list is held in a static field, so the adapter
 * constructed last decides what every reader sees.
 */
package com.prisanex.yletterwallpaper.Classes;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.prisanex.yletterwallpaper.ActivityDisplayImage;
import com.prisanex.yletterwallpaper.R;

import java.util.List;

@SuppressWarnings("ALL")
public class LoadMoreImage extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int VIEW_TYPE_ITEM = 0;
    public static final int VIEW_TYPE_LOADING = 1;
    /**
     * Static and shared by all instances: constructing a new adapter replaces the list seen by
     * earlier adapters and by getItemViewTyp.
     */
    public static List<ModelImage> mItemList;
    Context context;

    public LoadMoreImage(Context cntxt, List<ModelImage> itemList){
        // Keeps the caller's list object, so entries the caller adds or removes in it change what
        // the adapter shows.
        mItemList = itemList;
        this.context = cntxt;

    }

    public List<ModelImage> getList(){
        return mItemList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        switch (viewType) {
            case VIEW_TYPE_ITEM:
                View v1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_subcat, parent, false);
                viewHolder = new ItemViewHolder(v1);
                break;
            case VIEW_TYPE_LOADING:
            // An unknown view type falls through to the loading layout.
            default:
                View v2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_loading, parent, false);
                viewHolder = new LoadingViewHolder(v2);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            populateItemRows((ItemViewHolder) holder, position);
        } else if (holder instanceof LoadingViewHolder) {
            showLoadingView((LoadingViewHolder) holder, position);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so getItemViewType is never asked about a position in it.
        return mItemList == null ? 0 : mItemList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // For a list [a, b, null], positions 0 and 1 are item rows and position 2 shows the
        // spinner.
        return mItemList.get(position) != null ? VIEW_TYPE_ITEM : VIEW_TYPE_LOADING;
    }

    /**
     * Static twin of getItemViewType for callers without an adapter instance; it reads whichever
     * list was set last.
     */
    public static int getItemViewTyp(int position) {
        return mItemList.get(position) != null ? VIEW_TYPE_ITEM : VIEW_TYPE_LOADING;
    }

    private void showLoadingView(LoadingViewHolder holder, int position) {
        holder.progressBar.setIndeterminate(true);
    }

    private void populateItemRows(ItemViewHolder holder, int position) {
        ModelImage cate = mItemList.get(position);
        holder.txt_subid.setText(cate.getId());
        holder.txt_subtitle.setText(cate.getCname());
        // img_sublarge is a text view and holds the large image value as text.
        holder.img_sublarge.setText(cate.getImaglarge());
        // The progresscat drawable shows as a thumbnail while the small image loads.
        Glide.with(context)
                .load(mItemList.get(position).getImg_small())
                .thumbnail(Glide.with(context).load(R.drawable.progresscat))
                .into(holder.img_subsmall);
        holder.relativ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ActivityDisplayImage.class);
                intent.putExtra("small_img", cate.getImg_small());
                // This adapter sends the entry's name as img_name.
                intent.putExtra("img_name", cate.getCname());
                intent.putExtra("large_img", cate.getImaglarge());
                // NEW_TASK lets the start succeed when context is not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });

    }
private static class ItemViewHolder extends RecyclerView.ViewHolder {
    public TextView txt_subid,txt_subtitle,img_sublarge;
    public ImageView img_subsmall;
    public RelativeLayout relativ;
    public ItemViewHolder(View view) {
        super(view);
        txt_subid=view.findViewById(R.id.txt_subid);
        txt_subtitle=view.findViewById(R.id.txt_subtitle);
        img_subsmall=view.findViewById(R.id.img_subsmall);
        img_sublarge=view.findViewById(R.id.img_sublarge);
        relativ=view.findViewById(R.id.relativ);
    }
}

    private class LoadingViewHolder extends RecyclerView.ViewHolder {
        ProgressBar progressBar;

        public LoadingViewHolder(View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.progress);

        }
    }
}
