package app.databinding

import android.view.View
import androidx.databinding.ViewDataBinding

/** Binding of layout/sf_video_favorite_row, a favourite video row. */
abstract class FavouriteRowBinding(bindingComponent: Any?, root: View, localFieldCount: Int) :
    ViewDataBinding(bindingComponent, root, localFieldCount)
