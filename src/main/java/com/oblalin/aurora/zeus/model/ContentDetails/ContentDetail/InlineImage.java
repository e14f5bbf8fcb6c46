package com.oblalin.aurora.zeus.model.ContentDetails.ContentDetail;

import com.google.gson.annotations.SerializedName;

/** An image embedded in a content body, with its full and 720x480 URLs. */
public class InlineImage {
    @SerializedName("fileId") private String fileId;
    @SerializedName("type") private String type;
    @SerializedName("img_full_url") private String imgFullURL;
    @SerializedName("img_THUMB_720BY480_URL") private String imgTHUMB720BY480URL;

    public String getFileId() { return fileId; }
    public String getType() { return type; }
    public String getImgFullURL() { return imgFullURL; }
    public String getImgTHUMB720BY480URL() { return imgTHUMB720BY480URL; }
}
