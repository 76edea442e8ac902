/*
 * Feeds a RecyclerView with sticker pack cards, one per StickerPack in the list passed in, and
 * reports taps on a card's thumbnail to the registered StickerPackListner. All sizes come from the
 * window and list dimensions given to the constructor. onCreateViewHolder fixes each item's width
 * and the item height, and onBindViewHolder scales the thumbnail, name card and text from those
 * values according to the orientation set through setOrientation. setSkickerPacktListener is
 * expected to run before any tap, since the click handler calls the listener directly.
 */
package com.dortedex.drawingdesk.ui.dailycontent;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dortedex.drawingdesk.cn.R;

import java.util.ArrayList;

public class DailyContentStickerPacksAdapter extends RecyclerView.Adapter<DailyContentStickerPacksAdapter.DailyContentViewHolder> {
    private Context context ;
    private ArrayList<StickerPack> stickerPacks;
    /**
     * orientation starts as landscape, so landscape sizing is used until setOrientation is called;
     * itemWidth and itemHeight stay zero until the first onCreateViewHolder.
     */
    private int itemWidth, itemHeight, rvWidth, orientation = Configuration.ORIENTATION_LANDSCAPE, windowHeight, windowWidth, rvHeight;
    private String title[];
    private boolean isTab, isLandscape = true, isColoringPages, isSubscribe;
    private Activity activity;
    private StickerPackListner stickerPackListner;

    public DailyContentStickerPacksAdapter(ArrayList<StickerPack> stickerPacks,Activity activity,
                                           Context context,
                                           int windowWidth,
                                           int windowHeight,
                                           boolean isLandscape,
                                           boolean isTab,
                                           boolean isSubscribe,
                                           int rvHeight){
        this.context = context;
        this.activity = activity;
        this.isLandscape = isLandscape;
        this.isTab = isTab;
        this.isSubscribe = isSubscribe;
        this.windowWidth = windowWidth;
        this.windowHeight = windowHeight;
        this.stickerPacks = stickerPacks;
        this.rvHeight = rvHeight;

    }

    @Override
    public DailyContentStickerPacksAdapter.DailyContentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_daily_content_sticker_pack, parent, false);
        // Each item takes two ninths of the window width with integer division, e.g. 1800 px gives
        // 400 px; the height is the RecyclerView height passed in and is only applied later, when
        // binding.
        itemWidth = windowWidth*2/9;
        itemHeight = rvHeight;
        view.getLayoutParams().width = itemWidth;

        return new DailyContentStickerPacksAdapter.DailyContentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final DailyContentStickerPacksAdapter.DailyContentViewHolder holder, final int position) {
        // getPackIcon returns an Integer that is unboxed here to a drawable resource id, so a null
        // icon throws.
        holder.stickerPackThumb.setImageResource(stickerPacks.get(position).getPackIcon());
        holder.stickerPackName.setText(stickerPacks.get(position).getPackName());

        // A new listener is attached on every bind and captures this call's position, replacing
        // the one set when the holder last showed another pack.
        holder.stickerPackThumb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stickerPackListner.onClickSticker(stickerPacks.get(position));
            }
        });
        if (orientation==Configuration.ORIENTATION_LANDSCAPE){
            // Landscape example with itemHeight 300 and itemWidth 400: thumbnail 250 high, name
            // slot 120 high, name card 266 wide and 72 high; setTextSize without a unit treats
            // windowHeight/100 as scaled pixels.
            holder.stickerPackThumb.getLayoutParams().height = itemHeight*5/6;
            int sticekrNameCardHeight = itemHeight*2/5;
            holder.stickerPackNameContainer.getLayoutParams().width = itemWidth*2/3;
            holder.stickerPackNameContainer.getLayoutParams().height = sticekrNameCardHeight*3/5;
            holder.stickerPackNameCardContainer.getLayoutParams().height = sticekrNameCardHeight;
            holder.stickerPackName.setTextSize(windowHeight/100);

        }else {
            // Portrait example with the same 300 and 400: thumbnail 600 high, name slot 180, name
            // card 320 wide and 108 high, and the main container half the window height wide.
            holder.stickerPackThumb.getLayoutParams().height = itemHeight*12/6;
            holder.mainContainer.getLayoutParams().width = windowHeight/2;
            int sticekrNameCardHeight = itemHeight*3/5;
            holder.stickerPackNameContainer.getLayoutParams().width = itemWidth*8/10;
            holder.stickerPackNameContainer.getLayoutParams().height = sticekrNameCardHeight*3/5;
            holder.stickerPackNameCardContainer.getLayoutParams().height = sticekrNameCardHeight;
            // The text size set while binding replaces the tablet or phone size chosen in the
            // holder's constructor.
            holder.stickerPackName.setTextSize(windowHeight/80);
        }
    }

    @Override
    public int getItemCount() {
        return stickerPacks.size();
    }

    /**
     * Only holders bound after this call pick up the new orientation; cards already on screen keep
     * their sizing until they are bound again.
     */
    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public void setSkickerPacktListener(StickerPackListner stickerPackListner){
        this.stickerPackListner = stickerPackListner;
    }

    public class DailyContentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.stickerPackThumb)
        ImageView stickerPackThumb;
        @BindView(R.id.stickerPackName)
        TextView stickerPackName;
        @BindView(R.id.mainContainer)
        FrameLayout mainContainer;
        @BindView(R.id.stickerPackNameContainer)
        CardView stickerPackNameContainer;
        @BindView(R.id.stickerPackNameCardContainer)
        RelativeLayout stickerPackNameCardContainer;

        public DailyContentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            if (isTab){
                stickerPackName.setTextSize(windowHeight/80);
            }else {
                stickerPackName.setTextSize(windowHeight/100);
            }
        }

        @Override
        public void onClick(View v) {
            stickerPackListner.onClickSticker(stickerPacks.get(getAdapterPosition()));
        }
    }
    public interface StickerPackListner{
        public void onClickSticker(StickerPack stickerPack);
    }
}
