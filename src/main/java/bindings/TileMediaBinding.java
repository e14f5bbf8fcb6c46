package bindings;

import android.view.View;
import android.widget.ImageView;
import androidx.databinding.DataBindingComponent;
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener;
import homemodels.MediaData;

/** Layout list_item_tile_media, a media tile: binding_1 its card, binding_2 the image, binding_3 the play button; a tap hands the media to the callback. */
public class TileMediaBinding extends PlainBinding {
    public final View mediaCard;
    public final ImageView imgMedia;
    public final View videoPlayButton;
    private MediaData media;
    private IRecyclerViewClickListener callback;

    public TileMediaBinding(DataBindingComponent component, View root) {
        super(component, root, 4);
        mediaCard = (View) views[1];
        imgMedia = (ImageView) views[2];
        videoPlayButton = (View) views[3];
        mediaCard.setOnClickListener(v -> { if (callback != null) callback.onItemClick(media); });
    }

    public MediaData getMedia() { return media; }
    public void setMedia(MediaData media) { this.media = media; }
    public void setCallback(IRecyclerViewClickListener callback) { this.callback = callback; }
}
