package app.adapters;

import app.binding.ListenerBinder;
import app.feed.viewholder.SmileyViewHolder;
import app.richcontent.SmileyManager;
import app.ui.actions.ClickHandler;
import app.ui.tooltip.TooltipHelper;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.tippingcanoe.hukd.R;

import v2.BaseRecyclerAdapter;
import v2.CommentViewHolder;

public final class SmileyAdapter extends BaseRecyclerAdapter {
   public final ListenerBinder clickHandler;
   public String[] smileyNames;
   public SmileyManager smileyProvider;

   public SmileyAdapter(SmileyManager smileyProvider, SmileyListener smileyListener) {
      this.smileyProvider = smileyProvider;
      // The names are read once; smileys added later do not appear until a new adapter is built.
      this.smileyNames = smileyProvider.getSmileyNames();
      this.clickHandler = new ListenerBinder(smileyListener, 4);
   }

   @Override
   public final int getItemCount() {
      return this.smileyNames.length;
   }

   @Override
   public final void onBindViewHolder(CommentViewHolder holder, int position) {
      SmileyViewHolder smileyHolder = (SmileyViewHolder)holder;
      String smiley = this.smileyNames[position];
      Drawable drawable = this.smileyProvider.loadSmileyDrawable(smileyHolder.itemView.getContext(), this.smileyNames[position], "__smiley_24dp");
      smileyHolder.smileyName = smiley;
      ImageView smileyImage = smileyHolder.smileyImage;
      TooltipHelper.setTooltipText(smileyImage, smiley);
      smileyImage.setImageDrawable(drawable);
      // Tint is cleared because smileys are full colour images and a tint inherited from the view
      // would recolour them.
      smileyImage.getDrawable().setTintList(null);
   }

   @Override
   public final CommentViewHolder onCreateViewHolder(RecyclerView parent, int viewType) {
      ListenerBinder clickHandler = this.clickHandler;
      View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_smiley, parent, false);
      SmileyViewHolder holder = new SmileyViewHolder(itemView);
      itemView.setTag(holder);
      itemView.setOnClickListener(new ClickHandler(clickHandler, 15));
      return holder;
   }
}
