/*
 * RecyclerView adapter that shows a list of images as item_subcat rows, with no loading rows. Each
 * bind copies the entry's id, name and large image value into text views and loads the small image
 * with Glide. It also sets a click that opens ActivityDisplayImage with that entry's values.
 */
package com.prisanex.yletterwallpaper.Classes;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.prisanex.yletterwallpaper.ActivityDisplayImage;
import com.prisanex.yletterwallpaper.R;

import java.util.List;

@SuppressWarnings("ALL")
public class SubCategory_Adapter extends RecyclerView.Adapter<SubCategory_Adapter.ViewHolder> {
    /**
     * Holds the caller's list object itself; it must not be null, because getItemCount calls size
     * on it.
     */
    private List<ModelImage> List;
    Context context;
    public SubCategory_Adapter(Context cntxt,List<ModelImage> sub) {

        List=sub;
        this.context = cntxt;
    }
    @Override
    public SubCategory_Adapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_subcat, parent, false);
        return new SubCategory_Adapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SubCategory_Adapter.ViewHolder holder, int i) {
        // Captured by the click listener below; each bind replaces the listener, so a recycled row
        // opens the entry it now shows.
        final ModelImage cate = List.get(i);
        holder.txt_subid.setText(cate.getId());
        holder.txt_subtitle.setText(cate.getCname());
        holder.img_sublarge.setText(cate.getImaglarge());
        // The progresscat drawable shows as a thumbnail while the small image loads.
        Glide.with(context)
                .load(cate.getImg_small())
                .thumbnail(Glide.with(context).load(R.drawable.progresscat))
                .into(holder.img_subsmall);
        holder.relativ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ActivityDisplayImage.class);
                intent.putExtra("small_img", cate.getImg_small());
                // Here img_name carries the entry's id, not its name.
                intent.putExtra("img_name", cate.getId());
                intent.putExtra("large_img", cate.getImaglarge());
                // NEW_TASK lets the start succeed when context is not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });

    }
    @Override
    public int getItemCount() {
        return List.size();
    }
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView txt_subid,txt_subtitle,img_sublarge;
        public ImageView img_subsmall;
        public RelativeLayout relativ;
        public ViewHolder(View view) {
            super(view);
            txt_subid=view.findViewById(R.id.txt_subid);
            txt_subtitle=view.findViewById(R.id.txt_subtitle);
            img_subsmall=view.findViewById(R.id.img_subsmall);
            img_sublarge=view.findViewById(R.id.img_sublarge);
            relativ=view.findViewById(R.id.relativ);
        }
    }

    public List<ModelImage> getList(){
        return List;
    }


}
