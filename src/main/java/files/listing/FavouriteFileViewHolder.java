/*
 * View holder for one file row. It looks up the title, size, tag and extension texts, the two
 * preview images, the favourite container and the row layout once, so FilesAdapter can bind them
 * through fields. The constructor also writes the item view's context into the adapter, which
 * later uses it to build image shapes, and hides the tag view from the start.
 */
package files.listing;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.simpplr.cb.softbanksbgi.R;

public final class FavouriteFileViewHolder extends RecyclerView.ViewHolder {
    public final ImageView filePreviewFileImage;
    public final RelativeLayout favoriteLayout;
    public final ImageView previewImage;
    public final LinearLayout rowLayout;
    public final TextView extensionView;
    public final TextView sizeView;
    public final TextView tagView;
    public final TextView titleView;

    public FavouriteFileViewHolder(FilesAdapter adapter, View itemView) {
        super(itemView);
        // Each new holder overwrites adapter.context. Binding a file row reads that context, and
        // onCreateViewHolder always creates the holder before any bind.
        adapter.context = itemView.getContext();
        this.titleView = (TextView) itemView.findViewById(R.id.textViewTitlText);
        this.favoriteLayout = (RelativeLayout) itemView.findViewById(R.id.rLayoutFavorite);
        this.tagView = (TextView) itemView.findViewById(R.id.textvIewFileTag);
        this.sizeView = (TextView) itemView.findViewById(R.id.textViewFileSize);
        this.extensionView = (TextView) itemView.findViewById(R.id.fileExtension);
        ImageView iVFavourite = (ImageView) itemView.findViewById(R.id.imageViewFavourite);
        this.previewImage = (ImageView) itemView.findViewById(R.id.imageFilePreview);
        this.filePreviewFileImage = (ImageView) itemView.findViewById(R.id.imageFilePreview_file);
        this.rowLayout = (LinearLayout) itemView.findViewById(R.id.parentLayout);
        // Hidden here and again in each bind by FilesAdapter.
        this.tagView.setVisibility(View.GONE);
    }
}
