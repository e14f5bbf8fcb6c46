package carousaldao;

import com.oblalin.aurora.commons.database.core.dao.HomeDao;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

/** Replaces the cached carousel: deletes every row, then inserts the list (Room runs it in one transaction). */
public final class ReplaceHomeCarousalCallable implements Callable<Unit> {
    private final HomeDao dao;
    private final List list;

    public ReplaceHomeCarousalCallable(HomeDao dao, List list, int variant) {
        this.dao = dao;
        this.list = list;
    }

    @Override
    public Unit call() {
        dao.deleteHomeCarousalData();
        dao.insertAllHomeCarousalData(list);
        return Unit.INSTANCE;
    }
}
