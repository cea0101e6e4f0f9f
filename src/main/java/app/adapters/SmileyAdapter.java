/*
 * Lists every smiley name from a smiley manager as an image button, with the name shown as its
 * tooltip. The names array is fetched once in the constructor; it sets the item count, and binding
 * indexes that same array. A tap reads the smiley code from the row's holder and passes it to the
 * container's smiley-selected listener.
 */
package app.adapters;

import app.feed.viewholder.SmileyViewHolder;
import app.richcontent.SmileyManager;
import com.pelnono.apps.android.widget.SmileysContainerView;
import listeners.OnSmileySelectedListener;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.TooltipCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.tippingcanoe.hukd.R;


public final class SmileyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
   public final SmileyListener listener;
   public String[] smileyNames;
   public SmileyManager smileyProvider;

   public SmileyAdapter(SmileyManager smileyProvider, SmileyListener smileyListener) {
      this.smileyProvider = smileyProvider;
      // Names are fetched only once, here. Reassigning smileyProvider later leaves this array, and
      // so the count, as it was.
      this.smileyNames = smileyProvider.getSmileyNames();
      this.listener = smileyListener;
   }

   @Override
   public final int getItemCount() {
      return this.smileyNames.length;
   }

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      SmileyViewHolder smileyHolder = (SmileyViewHolder)holder;
      String smiley = this.smileyNames[position];
      Drawable drawable = this.smileyProvider.getSmileyDrawable(smileyHolder.itemView.getContext(), this.smileyNames[position], "__smiley_24dp");
      smileyHolder.smileyCode = smiley;
      ImageView smileyImage = smileyHolder.smileyButton;
      TooltipCompat.setTooltipText(smileyImage, smiley);
      smileyImage.setImageDrawable(drawable);
      // Clears any tint on the drawable so the smiley keeps its own colors.
      smileyImage.getDrawable().setTintList(null);
   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      SmileyListener container = this.listener;
      View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_smiley, parent, false);
      SmileyViewHolder holder = new SmileyViewHolder(itemView);
      itemView.setTag(holder);
      itemView.setOnClickListener(v -> {
         SmileyViewHolder tag = (SmileyViewHolder) v.getTag();
         // The listener is read at tap time, so it may be set after the rows exist, and with none
         // set a tap does nothing. The listener given to the constructor must be a
         // SmileysContainerView for this cast.
         OnSmileySelectedListener listener = ((SmileysContainerView) container).smileySelectedListener;
         if (listener != null) {
            listener.insertSmileyText(tag.smileyCode);
         }
      });
      return holder;
   }
}
