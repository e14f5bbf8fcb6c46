package components;

/** The client module of the b2 API component; [kind] tells the merged modules apart. */
public final class ClientComponent {
    public final int kind;

    public ClientComponent(int kind) {
        this.kind = kind;
    }
}
