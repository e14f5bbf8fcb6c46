package app.events;

import io.reactivex.subjects.PublishSubject;

/** The bus of question changes (posted, answered, deleted) that the feeds show. */
public final class QuestionEventBus {
    public static QuestionEventBus instance;
    public final PublishSubject<Object> subject = PublishSubject.create();

    public QuestionEventBus() {
    }

    public static synchronized QuestionEventBus getInstance() {
        if (instance == null) instance = new QuestionEventBus();
        return instance;
    }
}
