package files.model;

import com.google.gson.annotations.SerializedName;

/** A file (or, isFolder, a folder) of a file listing: its id, title, type and extension, size in bytes and, for images, a thumbnail. */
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

    @SerializedName("id") private String id;
    @SerializedName("isFolder") private boolean isFolder;

    public String getId() { return id; }
    public boolean isFolder() { return isFolder; }

    /** The store the file is kept in (box, onedrive, googledrive, ...), which its detail fetches it from. */
    @SerializedName("context") private String context;

    public String getContext() { return context; }
}
