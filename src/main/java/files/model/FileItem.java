package files.model;

import com.google.gson.annotations.SerializedName;

/** A file of a file listing: its title, type and extension, size in bytes and, for images, a thumbnail. */
public class FileItem {
    @SerializedName("title") private String title;
    @SerializedName("type") private String type;
    @SerializedName("fileExtension") private String fileExtension;
    @SerializedName("size") private long size;
    @SerializedName("isImage") private boolean isImage;
    @SerializedName("thumbnailImg") private String thumbnailImg;

    public String getTitle() { return title; }
    public String getType() { return type; }
    public String getFileExtension() { return fileExtension; }
    public long getSize() { return size; }
    public boolean getIsImage() { return isImage; }
    public String getThumbnailImg() { return thumbnailImg; }
}
