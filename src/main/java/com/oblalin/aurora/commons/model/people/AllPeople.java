package com.oblalin.aurora.commons.model.people;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import com.oblalin.aurora.commons.database.core.tables.People;

/** Reply of the full people sync: status, the people and the time the server answered (the next poll's start). */
public final class AllPeople {
    @SerializedName("status") private String status;
    @SerializedName("result") private Result result;

    public String getStatus() { return status; }
    public Result getResult() { return result; }

    public static final class Result {
        @SerializedName("listOfItems") private List<People> listOfItems;
        @SerializedName("requestTimeStamp") private String requestTimeStamp;

        public List<People> getListOfItems() { return listOfItems; }
        public String getRequestTimeStamp() { return requestTimeStamp; }
    }
}
