package com.oblalin.aurora.sfcore.network;

/** Result that an ApiRequest's LiveData carries: the reply's status and, after a failure, its error. */
public class NetworkResponse<T> {
    private String status;
    private Throwable throwable;

    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }
    public Throwable getThrowable() { return throwable; }
    public void setThrowable(Throwable throwable) { this.throwable = throwable; }
}
