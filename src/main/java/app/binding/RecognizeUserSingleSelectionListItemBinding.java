/*
 * Binds one person row of a single-choice list. The constructor takes the row, radio ring and dot,
 * photo and name from PlainBinding's views, and setPeople shows a person's name and photo.
 * setImageLoader must come first, since setPeople reads the loader when called and a loader set
 * later loads nothing.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import bindings.PlainBinding;
import com.oblalin.aurora.commons.model.people.PeopleItem;
import com.squareup.picasso.Picasso;

/** Layout recognize_user_single_selection_list_item, a person to pick: binding_1 the row, binding_2 the radio button's ring and binding_3 its dot, binding_4 the photo, binding_5 the name. */
public class RecognizeUserSingleSelectionListItemBinding extends PlainBinding {
    public final View rowLayout;
    public final LinearLayout layCheckbox;
    public final ImageView imgRadioFill;
    public final ImageView photo;
    public final TextView nameText;
    private Picasso imageLoader;
    private PeopleItem people;

    public RecognizeUserSingleSelectionListItemBinding(DataBindingComponent component, View root) {
        super(component, root, 6);
        rowLayout = (View) views[1];
        layCheckbox = (LinearLayout) views[2];
        imgRadioFill = (ImageView) views[3];
        photo = (ImageView) views[4];
        nameText = (TextView) views[5];
    }

    public PeopleItem getPeople() { return people; }

    public void setPeople(PeopleItem people) {
        this.people = people;
        nameText.setText(people == null ? null : people.getName());
        // Loads only with a person, a loader and a non-empty image. Otherwise a pending load into
        // photo is cancelled, so a reused row can't receive an earlier person's picture, and the
        // photo is emptied.
        if (people != null && imageLoader != null && people.getImg() != null && !people.getImg().isEmpty()) imageLoader.load(people.getImg()).into(photo);
        else { if (imageLoader != null) imageLoader.cancelRequest(photo); photo.setImageDrawable(null); }
    }

    public void setImageLoader(Picasso picasso) { imageLoader = picasso; }
}
