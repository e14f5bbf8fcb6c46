/*
 * A Retrofit callback that sets the outcome of one of SearchRepository's two file searches on a
 * LiveData as a ResourceEvent. For kind 0, an intranet SearchFilesResponse is copied field by
 * field into a FileSearchResponseZeus. Other kinds cast the body to FileSearchResponseZeus
 * directly. A missing response or body becomes ErrorData built by
 * ResponseMapper.errorFromResponse. A transport failure becomes ErrorData built by
 * ResponseMapper.wrapError.
 */
package app.search3;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;

import app.filesearch.FileSearchItemZeus;
import app.filesearch.FileSearchResponseZeus;
import app.filesearch.FileSearchResultZeus;
import app.searchapi.SearchFilesResponse;
import app.searchitem.SearchFileEntry;
import app.state.ErrorData;
import app.state.ResourceEvent;
import app.state.SuccessData;
import mapper.ResponseMapper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class SearchResultCallback implements Callback {
    public final int kind;
    public final SearchRepository repository;
    public final MutableLiveData liveData;

    /**
     * kind is 0 for the intranet search and 1 for the attachment search, as set by
     * SearchRepository.
     */
    public SearchResultCallback(SearchRepository searchRepository, MutableLiveData liveData, int kind) {
        this.kind = kind;
        this.repository = searchRepository;
        this.liveData = liveData;
    }

    @Override // retrofit2.Callback
    public final void onFailure(Call call, Throwable th) {
        MutableLiveData target;
        switch (this.kind) {
            case 0:
                this.repository.getClass();
                target = this.liveData;
                // The throwable is passed through ResponseMapper.wrapError before being wrapped.
                // The stack trace is printed only after the error event is set.
                Throwable fromThrowable = ResponseMapper.wrapError(th);
                ErrorData errorData = new ErrorData(fromThrowable);
                target.setValue(new ResourceEvent(errorData));
                th.printStackTrace();
                break;
            default:
                this.repository.getClass();
                target = this.liveData;
                Throwable fromThrowable2 = ResponseMapper.wrapError(th);
                ErrorData errorData2 = new ErrorData(fromThrowable2);
                target.setValue(new ResourceEvent(errorData2));
                th.printStackTrace();
                break;
        }
    }

    @Override // retrofit2.Callback
    public final void onResponse(Call call, Response response) {
        switch (this.kind) {
            case 0:
                // intranet results are mapped onto the Zeus file model
                if (response != null && response.body() != null) {
                    FileSearchResponseZeus fileSearchResponseZeus = new FileSearchResponseZeus();
                    SearchFilesResponse searchFilesResponse = (SearchFilesResponse) response.body();
                    fileSearchResponseZeus.setStatus(searchFilesResponse.getStatus());
                    fileSearchResponseZeus.setMessage(searchFilesResponse.getMessage());
                    fileSearchResponseZeus.setResponseTimeStamp(searchFilesResponse.getResponseTimeStamp());
                    // A null result leaves the Zeus result unset, yet the response is still
                    // reported as success with its status, message and timestamp.
                    if (searchFilesResponse.getResult() != null) {
                        FileSearchResultZeus fileSearchResultZeus = new FileSearchResultZeus();
                        // The total is copied from the server, so it can differ from the number of
                        // items kept below.
                        fileSearchResultZeus.setTotalRecords(searchFilesResponse.getResult().getTotalrecords());
                        ArrayList<FileSearchItemZeus> arrayList = new ArrayList<>();
                        // A null or empty file list still yields an empty item list rather than a
                        // null one.
                        if (searchFilesResponse.getResult().getFiles() != null && searchFilesResponse.getResult().getFiles().size() > 0) {
                            for (SearchFileEntry searchFileEntry : searchFilesResponse.getResult().getFiles()) {
                                // Entries with a null item are dropped. Example: three entries
                                // with one null item give two items, while totalRecords still
                                // holds the server's count.
                                if (searchFileEntry.getItem() != null) {
                                    FileSearchItemZeus fileSearchItemZeus = new FileSearchItemZeus();
                                    fileSearchItemZeus.setId(searchFileEntry.getItem().getId());
                                    fileSearchItemZeus.setTitle(searchFileEntry.getItem().getTitle());
                                    fileSearchItemZeus.setSize(searchFileEntry.getItem().getSize());
                                    fileSearchItemZeus.setType(searchFileEntry.getItem().getType());
                                    fileSearchItemZeus.setDownloadUrl(searchFileEntry.getItem().getDownloadUrl());
                                    fileSearchItemZeus.setModifiedAt(searchFileEntry.getItem().getModifiedAt());
                                    fileSearchItemZeus.setOwner(searchFileEntry.getItem().getOwner());
                                    fileSearchItemZeus.setListOfSite(searchFileEntry.getItem().getListOfSite());
                                    fileSearchItemZeus.setProvider(searchFileEntry.getItem().getProvider());
                                    fileSearchItemZeus.setIsLiked(searchFileEntry.getItem().getIsLiked());
                                    fileSearchItemZeus.setIsFavorited(searchFileEntry.getItem().getIsFavorited());
                                    fileSearchItemZeus.setCanDelete(searchFileEntry.getItem().getCanDelete());
                                    fileSearchItemZeus.setCanCreateNewVersion(searchFileEntry.getItem().getCanCreateNewVersion());
                                    fileSearchItemZeus.setThumbnailImg(searchFileEntry.getItem().getThumbnailImg());
                                    arrayList.add(fileSearchItemZeus);
                                }
                            }
                        }
                        fileSearchResultZeus.setListOfItems(arrayList);
                        fileSearchResponseZeus.setResult(fileSearchResultZeus);
                    }
                    // The Zeus response goes into SuccessData.data. This is unlike
                    // MapResultCallback, which reports its query map instead.
                    SuccessData successData = new SuccessData();
                    successData.data = fileSearchResponseZeus;
                    this.liveData.setValue(new ResourceEvent(successData));
                    return;
                }
                this.repository.getClass();
                // errorFromResponse receives the response as is, which may be null or may have a
                // null body.
                Throwable fromResponse = ResponseMapper.errorFromResponse(response);
                ErrorData errorData = new ErrorData(fromResponse);
                this.liveData.setValue(new ResourceEvent(errorData));
                return;
            default:
                if (response != null && response.body() != null) {
                    SuccessData successData2 = new SuccessData();
                    // The attachment search body is cast directly. A body of any other type throws
                    // ClassCastException here.
                    successData2.data = (FileSearchResponseZeus) response.body();
                    this.liveData.setValue(new ResourceEvent(successData2));
                    return;
                }
                this.repository.getClass();
                // Same error path as kind 0. A null response or body becomes ErrorData built from
                // errorFromResponse.
                Throwable fromResponse2 = ResponseMapper.errorFromResponse(response);
                ErrorData errorData2 = new ErrorData(fromResponse2);
                this.liveData.setValue(new ResourceEvent(errorData2));
                return;
        }
    }
}
