/*
 * RecyclerView adapter that shows a caller-supplied list of file items, where a null entry stands
 * for a loading row. getItemViewType gives type 0 for a real item and 1 otherwise, and
 * onCreateViewHolder builds the matching holder. onBindViewHolder fills a file row with a preview,
 * title and size, or shows or hides the progress bar. The list is held by reference, so when a
 * refresh listener clears it, getItemCount reports the new size. showProgress and the current
 * network state decide whether the loading row shows its bar.
 */
package files.listing;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.c_2;
import androidx.recyclerview.widget.RecyclerView;

import com.simpplr.cb.softbanksbgi.R;
import com.oblalin.aurora.zeus.network.RestAPIInterface;

import app.application.BaseApplication;
import injection.ComponentBuilder;
import app.dialogs.AppUtils;
import files.model.FileItem;
import holder.LoadingProgressViewHolder;
import drawing.UiHelper;
import imaging.ImageRequest;
import logging.ErrorReporter;

import java.util.List;

public final class FilesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public RestAPIInterface apiInterface;
    public final List items;
    /**
     * Read only when binding a loading row. The refresh listeners copy the fragment's loading flag
     * into it before each reload.
     */
    public boolean showProgress = false;
    /**
     * Set by each FavouriteFileViewHolder when it is created, not by this class, and used to build
     * the image shape while binding.
     */
    public Context context;

    public FilesAdapter(List items) {
        Context appContext = BaseApplication.instance;
        // Fails at construction with IllegalArgumentException if the application instance is not
        // yet set, before any injection is tried.
        if (appContext == null) {
            throw new IllegalArgumentException("Context must not be null.");
        }
        ComponentBuilder builder = ComponentBuilder.builder();
        builder.module = new retrofit2.a_2();
        builder.build().inject(this);
        this.items = items;
        SharedPreferences sharedPreferences = BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", Context.MODE_PRIVATE);
        String NextPageToken = sharedPreferences.getString("getNextPageTokenSearchFile", "");
    }

    // Item count.
    @Override
    public final int getItemCount() {
        // A null list counts as 0 items, so the RecyclerView shows nothing rather than failing.
        List list = this.items;
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    // Binds a file row or the loading row.
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder's class picks the branch, not the view type. Any other holder is cast to
        // LoadingProgressViewHolder, the only other kind onCreateViewHolder makes.
        if (holder instanceof FavouriteFileViewHolder) {
            FavouriteFileViewHolder myHolder = (FavouriteFileViewHolder) holder;
            TextView comments = myHolder.sizeView;
            myHolder.tagView.setVisibility(View.GONE);
            FileItem favouriteUnPinMe = (FileItem) this.items.get(position);
            // getItemViewType sends null entries to the loading holder, so this branch sees a null
            // only if the list changed after the type was chosen; the row then keeps its previous
            // content.
            if (favouriteUnPinMe != null) {
                // First match wins: a thumbnail for an image when online and the thumbnail text is
                // non-empty; else the file icon labelled with the extension; else the icon
                // labelled with the type; else no preview. Example: an image while offline falls
                // to the second branch and shows its extension. Each branch sets all three views'
                // visibility because holders are recycled, and skipping one would leave a view
                // from an earlier row.
                if (favouriteUnPinMe.getIsImage() && AppUtils.isNetworkAvailable() && favouriteUnPinMe.getThumbnailImg() != null && !favouriteUnPinMe.getThumbnailImg().isEmpty()) {
                    myHolder.previewImage.setVisibility(View.VISIBLE);
                    myHolder.filePreviewFileImage.setVisibility(View.GONE);
                    myHolder.extensionView.setVisibility(View.GONE);
                    // The request takes the thumbnail, the target view and 2. A placeholder
                    // drawable and a shape built from the holder-supplied context are set before
                    // it is handed to UiHelper.loadImage.
                    ImageRequest imageLoader = new ImageRequest(favouriteUnPinMe.getThumbnailImg(), myHolder.previewImage, 2);
                    imageLoader.placeholderResId = R.drawable.file_small;
                    imageLoader.shapeAppearance = AppUtils.createShapeAppearance(this.context);
                    UiHelper.loadImage(imageLoader);
                } else if (AppUtils.isNonEmpty(favouriteUnPinMe.getFileExtension())) {
                    myHolder.previewImage.setVisibility(View.GONE);
                    myHolder.filePreviewFileImage.setVisibility(View.VISIBLE);
                    myHolder.extensionView.setVisibility(View.VISIBLE);
                    myHolder.extensionView.setText(app.helpers.AppUtils.toLowerCaseLocale(favouriteUnPinMe.getFileExtension()));
                } else if (favouriteUnPinMe.getType() != null && !favouriteUnPinMe.getType().isEmpty()) {
                    myHolder.previewImage.setVisibility(View.GONE);
                    myHolder.filePreviewFileImage.setVisibility(View.VISIBLE);
                    myHolder.extensionView.setVisibility(View.VISIBLE);
                    myHolder.extensionView.setText(app.helpers.AppUtils.toLowerCaseLocale(favouriteUnPinMe.getType()));
                } else {
                    myHolder.previewImage.setVisibility(View.GONE);
                    myHolder.filePreviewFileImage.setVisibility(View.GONE);
                    myHolder.extensionView.setVisibility(View.GONE);
                }
                // Hiding the view for a null or empty title keeps a recycled row from showing the
                // previous item's title.
                if (favouriteUnPinMe.getTitle() == null || favouriteUnPinMe.getTitle().isEmpty()) {
                    myHolder.titleView.setVisibility(View.GONE);
                } else {
                    myHolder.titleView.setVisibility(View.VISIBLE);
                    myHolder.titleView.setText(favouriteUnPinMe.getTitle());
                }
                // A size above 0 is formatted and shown, and 0 or below hides the view. Any
                // NullPointerException while reading or formatting the size hides the view and is
                // reported to ErrorReporter instead of escaping the bind.
                try {
                    if (favouriteUnPinMe.getSize() > 0) {
                        comments.setVisibility(View.VISIBLE);
                        comments.setText(app.util3.AppUtils.orEmpty(AppUtils.formatFileSize(favouriteUnPinMe.getSize())));
                    } else {
                        comments.setVisibility(View.GONE);
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                    comments.setVisibility(View.GONE);
                    ErrorReporter.logError(e);
                }
                // A new listener is attached on each bind with the current item, replacing the one
                // set for the row's previous item.
                myHolder.rowLayout.setOnClickListener(new c_2(21, this, favouriteUnPinMe));
                // The favourite container is hidden on every bind of a file row.
                myHolder.favoriteLayout.setVisibility(View.GONE);
            }
        } else if (this.showProgress && AppUtils.isNetworkAvailable()) {
            LoadingProgressViewHolder progressViewHolder = (LoadingProgressViewHolder) holder;
            progressViewHolder.progressBar.setVisibility(View.VISIBLE);
            progressViewHolder.progressBar.setIndeterminate(true);
        } else {
            ((LoadingProgressViewHolder) holder).progressBar.setVisibility(View.GONE);
        }
    }

    // View type 0 is a file row, anything else the loading row.
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView parent = (RecyclerView) viewGroup;
        RecyclerView.ViewHolder viewHolder;
        if (viewType == 0) {
            viewHolder = new FavouriteFileViewHolder(this, androidx.lifecycle.x.b(parent, R.layout.favourites_files_adapter_row, parent, false));
        } else {
            viewHolder = new LoadingProgressViewHolder(androidx.lifecycle.x.b(parent, R.layout.item_progress_bar, parent, false));
        }
        return viewHolder;
    }

    // Null entries are shown as the loading row.
    @Override
    public final int getItemViewType(int position) {
        List list = this.items;
        // list.get(position) is reached only for a non-empty list. A null or empty list also
        // yields type 1.
        if (list == null || list.size() <= 0 || list.get(position) == null) {
            return 1;
        }
        return 0;
    }

    // Receives the file or folder of a tapped row.
    public com.oblalin.aurora.sfcore.views.IRecyclerViewClickListener<FileItem> clickListener;
}
