package app.shapes

import com.makeramen.roundedimageview.RoundedTransformationBuilder
import com.squareup.picasso.Transformation

/** The shape given to a loaded image (rounded corners and border), as its builder sets it. */
class ShapeAppearance(builder: RoundedTransformationBuilder) : Transformation by builder.build()
