/*
 * Holds a search reply's status, message, server timestamp and a FileSearchResultZeus with the
 * found files, each behind a plain getter and setter.
 */
package app.filesearch;

/** Reply of the b2 file searches, in the Zeus file model. */
public class FileSearchResponseZeus {
    private String status;
    private String message;
    /**
     * Boxed, so a missing timestamp is null rather than 0.
     */
    private Long responseTimeStamp;
    private FileSearchResultZeus result;

    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    public Long getResponseTimeStamp() { return responseTimeStamp; }
    public void setResponseTimeStamp(Long responseTimeStamp) { this.responseTimeStamp = responseTimeStamp; }
    public FileSearchResultZeus getResult() { return result; }
    public void setResult(FileSearchResultZeus result) { this.result = result; }
}
