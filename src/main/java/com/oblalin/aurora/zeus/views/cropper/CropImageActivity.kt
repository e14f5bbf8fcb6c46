package com.oblalin.aurora.zeus.views.cropper

/** The crop screen of backend type 2. */
open class CropImageActivity : com.oblalin.aurora.sfcore.views.cropper.CropImageActivity()
