package app.searchapi;

import java.util.List;

import app.searchitem.SearchFileEntry;

/** Reply of the b2 intranet file search: its status and the files found, each as an entry holding the file. */
public class SearchFilesResponse {
    private String status;
    private String message;
    private Long responseTimeStamp;
    private Result result;

    public String getStatus() { return status; }
    public String getMessage() { return message; }
    public Long getResponseTimeStamp() { return responseTimeStamp; }
    public Result getResult() { return result; }

    public static class Result {
        private Integer totalrecords;
        private List<SearchFileEntry> files;

        public Integer getTotalrecords() { return totalrecords; }
        public List<SearchFileEntry> getFiles() { return files; }
    }
}
