/*
 * A BiFunction for RxJava's zip: it pairs one people reply with one site reply and returns a
 * single list of mentions built from the two shared lists.
 */
package c6;

import com.oblalin.aurora.commons.database.zeus.tables.RecentMentions;

import java.util.ArrayList;
import java.util.List;

import app.api.ContentRepository;
import io.reactivex.functions.BiFunction;
import lt.SiteMentionResponse;

/**
 * Joins the people and site mention lookups that ContentRepository runs at sign-in: the entries go
 * to peopleList and siteList, and all of them, people first, become the recent mentions to store.
 */
public final class MentionZipFunction implements BiFunction<SiteMentionResponse, SiteMentionResponse, List<RecentMentions>> {
    public final ContentRepository repository;
    public final ArrayList<Object> peopleList;
    public final ArrayList<Object> siteList;
    public final int kind;

    /**
     * Kept, not copied: the caller sees what apply adds.
     */
    public MentionZipFunction(ContentRepository repository, ArrayList peopleList, ArrayList siteList, int kind) {
        this.repository = repository;
        this.peopleList = peopleList;
        this.siteList = siteList;
        this.kind = kind;
    }

    @Override
    public List<RecentMentions> apply(SiteMentionResponse people, SiteMentionResponse sites) {
        // Items are appended, so anything the lists already hold is also turned into mentions;
        // e.g. two people and one site give three mentions, the people first.
        collect(people, peopleList);
        collect(sites, siteList);
        ArrayList<RecentMentions> mentions = new ArrayList<>();
        // Each entry must be a SiteMentionResponse.Item, or the cast throws.
        for (Object item : peopleList) mentions.add(mention((SiteMentionResponse.Item) item));
        for (Object item : siteList) mentions.add(mention((SiteMentionResponse.Item) item));
        return mentions;
    }

    private static RecentMentions mention(SiteMentionResponse.Item item) {
        // A null name becomes an empty mention name.
        return new RecentMentions(item.getName() != null ? item.getName() : "");
    }

    private static void collect(SiteMentionResponse response, ArrayList<Object> into) {
        // A null response, result or item list adds nothing.
        if (response != null && response.getResult() != null && response.getResult().getListOfItems() != null) {
            into.addAll(response.getResult().getListOfItems());
        }
    }
}
