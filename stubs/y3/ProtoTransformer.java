package y3;

/** Stand-in for Google datatransport's Encoding.of(name). */
public final class ProtoTransformer {
    public final String name;

    public ProtoTransformer(String name) {
        this.name = name;
    }
}
