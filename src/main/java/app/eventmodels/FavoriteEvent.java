package app.eventmodels;

/** A post was favourited (or unfavourited). */
public final class FavoriteEvent {
    public final boolean isFavorite;
    public final String feedId;

    public FavoriteEvent(boolean isFavorite, String feedId) {
        this.isFavorite = isFavorite;
        this.feedId = feedId;
    }
}
