/*
 * Enum of tracked events, covering login and logout, content, comment, post, file and video
 * interactions, site visits, search, theme and update prompts, push permission, and paired show
 * and response entries; it declares no fields or methods.
 */
package app.events;

public enum TrackingEvent {

    workEmailLogin,
    loginStatus,
    contentView,
    contentLike,
    contentComment,
    commentReply,
    commentLike,
    contentShare,
    contentFavorite,
    filePreview,
    fileLike,
    videoViews,
    watchTime,
    videoStatus,
    videoPlayStatus,
    loginScreen,
    loginAuthentication,
    logOut,
    postDelete,
    postLike,
    postFavorite,
    postCreate,
    postCreateFileAttach,
    postCreateImageAttach,
    postCreateVideoAttach,
    siteView,
    siteSectionVisited,
    siteActions,
    search,
    themeStatus,
    themeSettings,
    softForceUpdate,
    softForceAction,
    allowPushNotifications,
    sentimentCheckResponse,
    sentimentCheckShow,
    pelraDexResponse,
    pelraDexShow,
    addMediaInAlbum
}
