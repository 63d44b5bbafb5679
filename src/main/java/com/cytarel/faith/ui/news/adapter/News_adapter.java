/*
 * Fills a RecyclerView with thumbnails loaded by Glide from a list of image URL strings, and sizes
 * each card once when its view holder is created. The constructor chosen fixes the mode: the flat
 * one reports taps by adapter position, and the nested one also reports the parentPosition given
 * at construction, so a tap can be traced to its outer row. The list methods change videoList and
 * send the matching change notification.
 */
package com.cytarel.faith.ui.news.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.cytarel.faith.R;

import java.util.ArrayList;
import java.util.List;

public class News_adapter extends RecyclerView.Adapter<News_adapter.MyViewHolder> {

    private itemClickListener itemClickListener;
    private nestedItemClickListener nestedItemClickListener;
    private Context context;
    private List<String> videoList = new ArrayList<>();
    private boolean isNested = false;
    private boolean isVertical = false;
    private int parentPosition;
    private boolean isHome = false;
    private int width = 0;

    public interface itemClickListener {
        void onItemClicked(int position);
    }

    public interface nestedItemClickListener {
        void onNestedItemClicked(int position, int parentPosition);
    }


    /**
     * Leaves nestedItemClickListener null. The click handler picks a listener by isNested, and
     * each constructor sets that flag to match the listener it stores.
     */
    public News_adapter(Context context, itemClickListener itemClickListener, boolean isVertical, boolean isHome, int width) {
        this.itemClickListener = itemClickListener;
        this.context = context;
        this.isVertical = isVertical;
        this.isNested = false;
        this.isHome = isHome;
        this.width = width;
    }

    public News_adapter(Context context, nestedItemClickListener nestedItemClickListener, int parentPosition, boolean isVertical, boolean isHome, int width) {
        this.nestedItemClickListener = nestedItemClickListener;
        this.context = context;
        this.parentPosition = parentPosition;
        this.isVertical = isVertical;
        this.isNested = true;
        this.isHome = isHome;
        this.width = width;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_partner_vertical, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        // Loads through the application context, so requests follow the app's lifecycle rather
        // than the screen's. The placeholder shows while the image loads, and the error branch
        // loads the same drawable if the URL fails. The image is decoded for a 400 by 600 target
        // and fitted inside the view.
        Glide.with(context.getApplicationContext())
                .load(videoList.get(position))
                .error(Glide.with(context.getApplicationContext()).load(ContextCompat.getDrawable(context, R.drawable.ic_placeholder_category))).apply(RequestOptions.placeholderOf(R.drawable.ic_placeholder_category))
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC))
                .apply(RequestOptions.fitCenterTransform())
                .apply(RequestOptions.overrideOf(400, 600))
                .into(holder.iv_thumbnail);

    }

    @Override
    public int getItemCount() {
        return videoList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_thumbnail;
        TextView tv_video_name;
        LinearLayout ll_video_name_parent;
        FrameLayout fl_main_layout;
        CardView cv_show_parent;
        public MyViewHolder(View itemView) {
            super(itemView);
            iv_thumbnail = (ImageView) itemView.findViewById(R.id.iv_thumbnail);
            tv_video_name = (TextView) itemView.findViewById(R.id.tv_video_name);
            ll_video_name_parent = (LinearLayout) itemView.findViewById(R.id.ll_video_name_parent);
            fl_main_layout = (FrameLayout) itemView.findViewById(R.id.fl_main_layout);
            cv_show_parent = (CardView) itemView.findViewById(R.id.cv_show_parent);

            // Sizing runs once per holder, so a changed width or mode only reaches new holders.
            // Example with width 1080: 1080 - 154 = 926, and 926 / 3 gives tempWidth 308. Then
            // (308 - 15) * 3 / 2 gives height 439. The frame gets 439 as its width argument and
            // 308 as its height, and the card is 308 high with a 15 pixel right margin.
            if (isHome){
                int tempWidth = (width - width/7)/3;
                int height = (tempWidth-15) * 3/2;

                LinearLayout.LayoutParams parentParams = new LinearLayout.LayoutParams(height,tempWidth);
                FrameLayout.LayoutParams childParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,tempWidth);
                childParams.rightMargin = 15;

                fl_main_layout.setLayoutParams(parentParams);
                cv_show_parent.setLayoutParams(childParams);

                tv_video_name.setMaxLines(1);
                tv_video_name.setMinLines(1);
            }else {
                // Outside home mode a fixed 165 by 128 pixel size is used, and width is ignored.
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(165,128);
                fl_main_layout.setLayoutParams(params);
            }

            // getAdapterPosition can be RecyclerView.NO_POSITION while a layout update is pending,
            // and it is passed to the listener unchanged.
            itemView.setOnClickListener(view -> {

                if (!isNested) {
                    itemClickListener.onItemClicked(getAdapterPosition());
                } else {
                    nestedItemClickListener.onNestedItemClicked(getAdapterPosition(), parentPosition);
                }
            });
        }
    }

    public void updateList(List<String> list) {
        // Keeps the caller's list object rather than a copy, so later add and remove calls change
        // that list too.
        this.videoList = list;
        notifyDataSetChanged();
    }

    public void addAll(List<String> moveResults) {
        for (String result : moveResults) {
            add(result);
        }
    }

    public void add(String r) {
        videoList.add(r);
        notifyItemInserted(videoList.size() - 1);
    }

    public void clear() {
        // Removes the head one element at a time, each with its own removal notification; clearAll
        // empties the list with a single full refresh.
        while (getItemCount() > 0) {
            remove(getItem(0));
        }
    }

    public String getItem(int position) {
        return videoList.get(position);
    }

    public void remove(String r) {
        // indexOf matches by equals, so with duplicate URLs only the first one is removed. A value
        // that is not in the list is ignored.
        int position = videoList.indexOf(r);
        if (position > -1) {
            videoList.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void clearAll(){
        videoList.clear();
        notifyDataSetChanged();
    }

    public boolean isEmpty() {
        return getItemCount() == 0;
    }
}
