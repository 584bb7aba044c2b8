/*
 * Shows song titles from a list of SongLyric items in a RecyclerView, inflating the lyric item
 * layout for each row. Tapping a row's image tells the owning SongFragment to show that song's
 * lyric and then expand its sheet. The adapter keeps the caller's list and reads it on every count
 * and bind, so changes to that list need the usual adapter notifications.
 */
package dalvalia.lalon.shah.myproject.ui.song;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;

import dalvalia.lalon.shah.myproject.AppResources;
import dalvalia.lalon.shah.myproject.R;
import dalvalia.lalon.shah.myproject.database.SongLyric;

import java.util.ArrayList;

public final class LyricAdapter extends RecyclerView.Adapter {

  private SongFragment fragment;
  private final Context context;
  private ArrayList<SongLyric> songs;
  private final String logTag;
  private View inflatedView;
  private LinearLayout.LayoutParams layoutParams;
  private final LayoutInflater inflater;

  @Override
  public int getItemCount() {
    return this.songs.size();
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return this.createItemHolder(parent, viewType);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // The cast holds because createItemHolder is the only source of holders for this adapter.
    this.bindItem((LyricAdapter.ViewHolder)holder, position);
  }

  /**
   * position is captured when the row is bound, so if rows move without a rebind, a click uses the
   * old index.
   */
  public void bindItem(LyricAdapter.ViewHolder holder, final int position) {
    holder.getTitleView().setText(this.songs.get(position).getTitle());
    holder.getImageView().setOnClickListener(new View.OnClickListener() {
      public final void onClick(View it) {
        // The fragment is told which lyric to show before it expands the sheet.
        fragment.showLyric(position);

        fragment.expandSheet();
      }
    });
  }

  /**
   * Every view type gets the same layout.
   */
  public LyricAdapter.ViewHolder createItemHolder(ViewGroup parent, int viewType) {
    // Each call overwrites inflatedView and layoutParams, so these fields hold only the most
    // recent row's values.
    this.inflatedView = this.inflater.inflate(R.layout.layout_lyric_item, parent, false);
    this.layoutParams = new LinearLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    return new LyricAdapter.ViewHolder(this.inflatedView);
  }

  public final class ViewHolder extends RecyclerView.ViewHolder {

    private final RelativeLayout rootLayout;
    private final CardView admobCard;
    private final AdView adView;
    private final TextView titleView;
    private final ImageView imageView;

    public final TextView getTitleView() {
      return this.titleView;
    }

    public final ImageView getImageView() {
      return this.imageView;
    }

    public ViewHolder(View itemView) {
      super(itemView);
      // The ids come from AppResources.ResourceIds, and bindItem uses only the title and image
      // views.
      this.rootLayout = itemView.findViewById(AppResources.ResourceIds.layout_root);
      this.admobCard = itemView.findViewById(AppResources.ResourceIds.layout_admob);
      this.adView = itemView.findViewById(AppResources.ResourceIds.view_admob);
      this.titleView = itemView.findViewById(AppResources.ResourceIds.txt_title);
      this.imageView = itemView.findViewById(AppResources.ResourceIds.img_lyric);
    }
  }

  public LyricAdapter(Context mContext, SongFragment mFragment, ArrayList<SongLyric> songItems) {
    super();
    this.context = mContext;
    this.fragment = mFragment;
    this.songs = songItems;
    this.logTag = "---SongAdapter";
    // The inflater is built once from the given context and reused for every row.
    this.inflater = LayoutInflater.from(this.context);
  }
}
