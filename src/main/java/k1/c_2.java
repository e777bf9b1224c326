package k1;

public final class c_2 extends b_2 {
    public c_2(b_2 initialExtras) {
        super();
        v6.b_2.i(initialExtras, "initialExtras");
        // Copies the current mappings into this map, so the two maps stay independent afterwards.
        this.a.putAll(initialExtras.a);
    }
}
