package com.oblalin.aurora.sfcore.favourites

import app.favourites.model.FavouriteVideo

/** Told when a favourite video row's star, site link or owner link is tapped. */
interface FavouriteListener {
    fun onFavouriteClicked(video: FavouriteVideo, favourited: Boolean)
    fun onSiteClicked(video: FavouriteVideo)
    fun onOwnerClicked(owner: FavouriteVideo.Owner)
}
