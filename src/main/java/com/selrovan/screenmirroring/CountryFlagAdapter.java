/*
 * Feeds a RecyclerView of language names, each row showing the name, a flag and a direction arrow.
 * The arrow points left when the language code passed in equals "ar", ignoring case, and right
 * otherwise. The flag is picked only from the row position, so the order of the items list must
 * match the order of the flag cases in onBindViewHolder. Rows are inflated from
 * list_item_more_apps, and their views are cached in ItemViewHolder.
 */
package com.selrovan.screenmirroring;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class CountryFlagAdapter extends RecyclerView.Adapter<CountryFlagAdapter.ItemViewHolder> {

    /**
     * Names shown per row. getItemCount reads its size, so it must not be null.
     */
    private List<String> items;
    /**
     * Language code compared with "ar". It must be non-null, since onBindViewHolder calls
     * equalsIgnoreCase on it.
     */
    String language;
    Context context;
    public CountryFlagAdapter(Context context,List<String> items,String language) {

            this.language = language;
            this.items = items;
        this.context = context;
       }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Inflated against the parent so the row gets its layout params, but not attached, because
        // RecyclerView attaches it itself.
        View itemView = inflater.inflate(R.layout.list_item_more_apps, parent, false);
        return new ItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {

          holder.nameText.setText(items.get(position));
        // Both branches set the arrow, so a recycled row never keeps the direction it had before.
        if(language.equalsIgnoreCase("ar"))
           holder.arrowIcon.setBackgroundResource(R.drawable.ic_chevron_left_black_24dp);
        else
          holder.arrowIcon.setBackgroundResource(R.drawable.ic_keyboard_arrow_right_black_24dp);
        // The flag comes from the index alone. Position 4 gets english_icon whatever the text at
        // index 4 says, and positions 0 to 22 each have one case. No flag is set for any other
        // position.
        switch(position) {
            case 0:
                holder.flagIcon.setBackgroundResource(R.drawable.united_arab);
                break;
            case 1:
                holder.flagIcon.setBackgroundResource(R.drawable.croatia);
                break;
            case 2:
                holder.flagIcon.setBackgroundResource(R.drawable.czech_republic);
                break;
            case 3:
                holder.flagIcon.setBackgroundResource(R.drawable.netherland);
                break;
            case 4:
                holder.flagIcon.setBackgroundResource(R.drawable.english_icon);
                break;
            case 5:
                holder.flagIcon.setBackgroundResource(R.drawable.philippines);
                break;
            case 6:
                holder.flagIcon.setBackgroundResource(R.drawable.french_icon);
                break;
            case 7:
                holder.flagIcon.setBackgroundResource(R.drawable.germany);
                break;
            case 8:
                holder.flagIcon.setBackgroundResource(R.drawable.indonesia);
                break;
            case 9:
                holder.flagIcon.setBackgroundResource(R.drawable.italy);
                break;
            case 10:
                holder.flagIcon.setBackgroundResource(R.drawable.south_korea);
                break;
            case 11:
                holder.flagIcon.setBackgroundResource(R.drawable.malay);
                break;
            case 12:
                holder.flagIcon.setBackgroundResource(R.drawable.polland);
                break;
            case 13:
                holder.flagIcon.setBackgroundResource(R.drawable.portuguese_icon);
                break;
            case 14:
                holder.flagIcon.setBackgroundResource(R.drawable.russia);
                break;
            case 15:
                holder.flagIcon.setBackgroundResource(R.drawable.serbia);
                break;
            case 16:
                holder.flagIcon.setBackgroundResource(R.drawable.slovakia);
                break;
            case 17:
                holder.flagIcon.setBackgroundResource(R.drawable.slovenia);
                break;
            case 18:
                holder.flagIcon.setBackgroundResource(R.drawable.spanish_icon);
                break;
            case 19:
                holder.flagIcon.setBackgroundResource(R.drawable.swedan);
                break;
            case 20:
                holder.flagIcon.setBackgroundResource(R.drawable.thailand);
                break;
            case 21:
                holder.flagIcon.setBackgroundResource(R.drawable.turkey);
                break;
            case 22:
                holder.flagIcon.setBackgroundResource(R.drawable.vietnam);
                break;

        }
    }

    @Override
    public int getItemCount() {
        // One row per name, so the count follows the list given to the constructor.
        return items.size();
    }

    /**
     * Looks up the row's three views once per inflated row, so binding does not repeat
     * findViewById.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {

        public ImageView flagIcon,arrowIcon;
        public TextView nameText;

        public ItemViewHolder(View itemView) {
            super(itemView);


            flagIcon = itemView.findViewById(R.id.iv_app_name);
            arrowIcon = itemView.findViewById(R.id.iv_aero);
            nameText = itemView.findViewById(R.id.tv_text);

        }
    }

}
