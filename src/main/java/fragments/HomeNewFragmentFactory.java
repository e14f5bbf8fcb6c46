package fragments;

/** The home module of the b2 API component; [kind] tells the merged modules apart. */
public final class HomeNewFragmentFactory {
    public final int kind;

    public HomeNewFragmentFactory(int kind) {
        this.kind = kind;
    }
}
