package app.filesearch;

import java.util.List;

/** The files a b2 file search found and the server's count of them. */
public class FileSearchResultZeus {
    private Integer totalRecords;
    private List<FileSearchItemZeus> listOfItems;

    public Integer getTotalRecords() { return totalRecords; }
    public void setTotalRecords(Integer totalRecords) { this.totalRecords = totalRecords; }
    public List<FileSearchItemZeus> getListOfItems() { return listOfItems; }
    public void setListOfItems(List<FileSearchItemZeus> listOfItems) { this.listOfItems = listOfItems; }
}
