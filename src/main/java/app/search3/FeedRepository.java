/*
 * Turns a server FeedResponse into the list the feed shows, and starts feed requests. buildFeed
 * replaces the repository's feed field with a new FeedResponse and passes each item, post and
 * recent comment body back through its setter. It then keeps only items whose post type is one of
 * ten known types, in server order. Recognition items get the current user moved to the front of
 * the awardees, and a content item (unless the entry point is CONTENT) is followed by up to three
 * of its posts from distinct authors. createResultLiveData picks the endpoint from the request and
 * returns a fresh LiveData that a ResponseCallback fills.
 */
package app.search3;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.oblalin.aurora.commons.model.feed.AuthoredBy;
import com.oblalin.aurora.commons.model.recognition.RecognitionAwardedTo;
import com.oblalin.aurora.zeus.model.feed.CommentItem;
import com.oblalin.aurora.zeus.model.feed.FeedPostRequest;
import com.oblalin.aurora.zeus.model.feed.FeedResponse;
import com.oblalin.aurora.zeus.model.feed.RecentComments;
import com.oblalin.aurora.zeus.model.feed.campaign.Metadata;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

import app.callbacks.ResponseCallback;
import app.dialogs.AppUtils;
import app.dialogs.FeedEntryPoint;
import app.feed.viewmodel.BaseShareViewModel;
import request.OrgChartRequest;
import app.settings.SettingsStore;

public final class FeedRepository extends BaseShareViewModel {
    /**
     * volatile makes the double-checked lock in getInstance publish a fully constructed instance
     * to other threads.
     */
    public static volatile FeedRepository instance;
    /**
     * This is shared state: each buildFeed call replaces it with a new object, so a feed returned
     * earlier is no longer the one held here.
     */
    public FeedResponse feed;

    /**
     * The result is also stored in feedRepository.feed. feedResponse.getListOfItems() must be
     * non-null, because its size is read before any check.
     */
    public static FeedResponse buildFeed(FeedRepository feedRepository, FeedResponse feedResponse, FeedEntryPoint feedEntryPoint) {
        // The new object's item list may start out null, so every append below first checks for
        // null and creates the list if needed.
        feedRepository.feed = new FeedResponse();
        if (feedResponse.getListOfItems().size() > 0) {
            for (int i = 0; i < feedResponse.getListOfItems().size(); i++) {
                // Any exception while re-setting bodies is printed and swallowed. The item still
                // goes on to the post-type filter below.
                try {
                    String body = feedResponse.getListOfItems().get(i).getBody();
                    if (body != null) {
                        // Null bodies are skipped. Each non-null body goes back through its own
                        // setter, as do the post and comment bodies below.
                        feedResponse.getListOfItems().get(i).setBody(body);
                    }
                    List<FeedPostRequest> listOfPost = feedResponse.getListOfItems().get(i).getListOfPost();
                    if (listOfPost != null) {
                        for (int j = 0; j < listOfPost.size(); j++) {
                            if (listOfPost.get(j).getBody() != null) {
                                listOfPost.get(j).setBody(listOfPost.get(j).getBody());
                            }
                            RecentComments recentComments = listOfPost.get(j).getRecentComments();
                            if (recentComments != null) {
                                List<CommentItem> listOfRecentComments = recentComments.getListOfRecentComments();
                                if (listOfRecentComments != null) {
                                    for (int k = 0; k < listOfRecentComments.size(); k++) {
                                        listOfRecentComments.get(k).setBody(listOfRecentComments.get(k).getBody());
                                    }
                                }
                            }
                        }
                    }
                    RecentComments itemRecentComments = feedResponse.getListOfItems().get(i).getRecentComments();
                    if (itemRecentComments != null) {
                        List<CommentItem> itemComments = itemRecentComments.getListOfRecentComments();
                        if (itemComments != null) {
                            for (int j = 0; j < itemComments.size(); j++) {
                                itemComments.get(j).setBody(itemComments.get(j).getBody());
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A null post type never matches, so such an item is dropped. The comparison
                // ignores case, so "Post" counts as "post".
                String postType = feedResponse.getListOfItems().get(i).getPostType();
                String lastUrl = AppUtils.lastUrl;
                String[] postTypes = {"groupedtimelines", "post", "content", "timeline", "campaign", "link", "poll", "file", "social_campaign", "recognition"};
                boolean supported = false;
                int typeIndex = 0;
                while (true) {
                    // 10 is the length of postTypes. An item whose type matches none of the ten is
                    // left out of the feed.
                    if (typeIndex >= 10) {
                        break;
                    }
                    if (postType != null && postType.equalsIgnoreCase(postTypes[typeIndex])) {
                        supported = true;
                        break;
                    }
                    typeIndex++;
                }
                if (supported) {
                    // getPostType() is non-null here, because only a matching type sets supported.
                    if (feedResponse.getListOfItems().get(i).getPostType().equalsIgnoreCase("recognition")) {
                        Metadata metadata = feedResponse.getListOfItems().get(i).getMetadata();
                        // This runs outside the try block. A recognition item with null metadata
                        // throws NullPointerException here, and it ends the whole build.
                        List recognitionAwardedTo = feedResponse.getListOfItems().get(i).getMetadata().getRecognitionAwardedTo();
                        ArrayList awarded = new ArrayList();
                        // moves the current user to the front; the list stays as is when already first
                        reorder:
                        {
                            // Example with people id "me": awardees [A, B, me, C] become [me, A,
                            // B, C]. A null awardee list skips the loop and becomes an empty list.
                            if (recognitionAwardedTo != null) {
                                RecognitionAwardedTo currentUserAward = null;
                                for (int j = 0; j < recognitionAwardedTo.size(); j++) {
                                    // Ids are compared with case-sensitive equals against
                                    // SettingsStore.getPeopleId(), so an awardee with a null id
                                    // throws here.
                                    if (j == 0 && ((RecognitionAwardedTo) recognitionAwardedTo.get(j)).getId().equals(SettingsStore.getPeopleId())) {
                                        break reorder;
                                    }
                                    if (((RecognitionAwardedTo) recognitionAwardedTo.get(j)).getId().equals(SettingsStore.getPeopleId())) {
                                        currentUserAward = (RecognitionAwardedTo) recognitionAwardedTo.get(j);
                                    } else {
                                        awarded.add((RecognitionAwardedTo) recognitionAwardedTo.get(j));
                                    }
                                }
                                if (currentUserAward != null) {
                                    awarded.add(0, currentUserAward);
                                }
                            }
                            // Reached only when the block was not left early, so an already-first
                            // current user keeps the original list object.
                            recognitionAwardedTo = awarded;
                        }
                        metadata.setRecognitionAwardedTo(recognitionAwardedTo);
                    }
                    // Content items opened from the CONTENT entry point skip this expansion and
                    // are appended as-is by the final branches.
                    if (feedResponse.getListOfItems().get(i).getPostType().equalsIgnoreCase("content") && feedEntryPoint != FeedEntryPoint.CONTENT) {
                        if (feedRepository.feed.getListOfItems() != null) {
                            feedRepository.feed.getListOfItems().add(feedResponse.getListOfItems().get(i));
                            // size holds the index of the content item just appended, taken before
                            // its posts are added after it. The author list at the end is then set
                            // on that parent item.
                            int size = feedRepository.feed.getListOfItems().size() - 1;
                            // getListOfPost() must be non-null here. The earlier null check sat
                            // inside the try block and does not guard this line.
                            if (feedResponse.getListOfItems().get(i).getListOfPost().size() > 0) {
                                ArrayList<AuthoredBy> authors = new ArrayList<>();
                                boolean alreadyListed = false;
                                for (int j = 0; j < feedResponse.getListOfItems().get(i).getListOfPost().size(); j++) {
                                    FeedPostRequest post = feedResponse.getListOfItems().get(i).getListOfPost().get(j);
                                    // Each post the loop reaches is retyped to "contentItem",
                                    // including posts skipped as repeat authors.
                                    post.setPostType("contentItem");
                                    if (authors.size() > 0) {
                                        int k = 0;
                                        while (true) {
                                            if (k < authors.size()) {
                                                // Authors are matched by user id, ignoring case.
                                                // Only a post whose author is not yet listed is
                                                // added to the feed after its parent.
                                                if (authors.get(k).getUserId().equalsIgnoreCase(post.getAuthoredBy().getUserId())) {
                                                    alreadyListed = true;
                                                    break;
                                                }
                                                k++;
                                            } else {
                                                alreadyListed = false;
                                                break;
                                            }
                                        }
                                        if (!alreadyListed) {
                                            authors.add(post.getAuthoredBy());
                                            feedRepository.feed.getListOfItems().add(post);
                                        }
                                    } else {
                                        authors.add(post.getAuthoredBy());
                                        feedRepository.feed.getListOfItems().add(post);
                                    }
                                    // The loop stops once three authors are listed. Example: posts
                                    // by u1, u1, u2, u3, u4 add the first, third and fourth posts,
                                    // and u4 is never visited.
                                    if (authors.size() > 2) {
                                        break;
                                    }
                                }
                                // The parent item's getPostedOn() must be non-null. It receives
                                // the collected authors, at most three.
                                feedRepository.feed.getListOfItems().get(size).getPostedOn().setListOfAutherCommented(authors);
                            }
                        } else {
                            // Same expansion as above, for when the feed has no list yet. It
                            // creates the list with this content item first, so size below is 0.
                            ArrayList<FeedPostRequest> newItems = new ArrayList<>();
                            newItems.add(feedResponse.getListOfItems().get(i));
                            feedRepository.feed.setListOfItems(newItems);
                            int size = feedRepository.feed.getListOfItems().size() - 1;
                            if (feedResponse.getListOfItems().get(i).getListOfPost().size() > 0) {
                                ArrayList<AuthoredBy> authors = new ArrayList<>();
                                boolean alreadyListed = false;
                                int j = 0;
                                while (true) {
                                    if (j >= feedResponse.getListOfItems().get(i).getListOfPost().size()) {
                                        break;
                                    }
                                    FeedPostRequest post = feedResponse.getListOfItems().get(i).getListOfPost().get(j);
                                    post.setPostType("contentItem");
                                    if (authors.size() > 0) {
                                        int k = 0;
                                        while (true) {
                                            if (k < authors.size()) {
                                                if (authors.get(k).getUserId().equalsIgnoreCase(post.getAuthoredBy().getUserId())) {
                                                    alreadyListed = true;
                                                    break;
                                                }
                                                k++;
                                            } else {
                                                alreadyListed = false;
                                                break;
                                            }
                                        }
                                        if (!alreadyListed) {
                                            authors.add(post.getAuthoredBy());
                                            feedRepository.feed.getListOfItems().add(post);
                                        }
                                    } else {
                                        authors.add(post.getAuthoredBy());
                                        feedRepository.feed.getListOfItems().add(post);
                                    }
                                    // Same three-author cap as the branch above. j advances only
                                    // when the cap is not yet reached.
                                    if (authors.size() > 2) {
                                        break;
                                    }
                                    j++;
                                }
                                feedRepository.feed.getListOfItems().get(size).getPostedOn().setListOfAutherCommented(authors);
                            }
                        }
                    } else if (feedRepository.feed.getListOfItems() != null) {
                        feedRepository.feed.getListOfItems().add(feedResponse.getListOfItems().get(i));
                    } else {
                        ArrayList<FeedPostRequest> newItems = new ArrayList<>();
                        newItems.add(feedResponse.getListOfItems().get(i));
                        feedRepository.feed.setListOfItems(newItems);
                    }
                }
            }
        }
        // When the input has no items, the returned object is still the new FeedResponse with
        // nothing added.
        return feedRepository.feed;
    }

    /**
     * Double-checked locking: the unsynchronized null test avoids locking once the instance
     * exists, and the second test stops two threads from both creating one.
     */
    public static FeedRepository getInstance() {
        if (instance == null) {
            synchronized (FeedRepository.class) {
                if (instance == null) {
                    instance = new FeedRepository();
                }
            }
        }
        return instance;
    }

    @Override
    public final LiveData createLiveData(String entityType, WeakHashMap queryMap) {
        // This repository returns null here. Its feeds come from createResultLiveData instead.
        return null;
    }

    @Override
    public final MutableLiveData createResultLiveData(OrgChartRequest orgChartRequest) {
        // Each call gets its own LiveData. The endpoint is chosen in order: feedListSite if siteId
        // is non-empty, else getSearchFeed if q is non-empty, else feedList. A request with both
        // siteId and q therefore goes to the site feed.
        MutableLiveData liveData = new MutableLiveData();
        ((retrofit2.Call) (AppUtils.isNonEmpty(orgChartRequest.getSiteId()) ? this.restApi.feedListSite(orgChartRequest) : AppUtils.isNonEmpty(orgChartRequest.getQ()) ? this.restApi.getSearchFeed(orgChartRequest) : this.restApi.feedList(orgChartRequest))).enqueue(new ResponseCallback(10, this, orgChartRequest, liveData));
        return liveData;
    }

    /** The b2 feed store that the view-model factory's feed repository is built over. */
    public feedstore.FeedStore store;

    /**
     * getInstance uses this constructor, so the singleton's store stays null.
     */
    public FeedRepository() {
    }

    /**
     * Keeps the given store. Other fields, including feed, start unset.
     */
    public FeedRepository(feedstore.FeedStore store) {
        this.store = store;
    }
}
