/*
 * An instance either holds a fresh PublishSubject or wraps any object it is given. The
 * PublishSubject form backs the lazily created singleton that publish feeds. In the wrapping form,
 * apply expects an ActionApi, and FileRewinder stores a descriptor there.
 */
package streams;

import androidx.arch.core.util.Function;

import app.analytics.AnalyticsEvent;
import app.events.SiteUpdateEvent;

import io.reactivex.subjects.PublishSubject;

import query.QueryParams;

import feedviewmodel.ActionApi;

public final class SubjectFunction implements Function {
    public static SubjectFunction instance;
    public final Object subject;

    public SubjectFunction() {
        this.subject = PublishSubject.create();
    }

    public SubjectFunction(Object source) {
        this.subject = source;
    }

    /**
     * PublishSubject delivers the event only to observers subscribed at this moment, and later
     * subscribers never see it.
     */
    public final void publish(SiteUpdateEvent analyticsEvent) {
        ((PublishSubject) this.subject).onNext(analyticsEvent);
    }

    @Override
    public final Object apply(Object obj) {
        QueryParams queryParams = (QueryParams) obj;
        return ((ActionApi) this.subject).service.execute(queryParams.query, queryParams.id, queryParams.options);
    }

    public static SubjectFunction getInstance() {
        if (instance == null) {
            synchronized (SubjectFunction.class) {
                if (instance == null) {
                    instance = new SubjectFunction();
                }
            }
        }
        return instance;
    }
}
