/*
 * Wraps a single non-null name as a value object. Its equality, hash and string form all come from
 * that name, so two instances built from the same string compare equal.
 */
package app.event;

/**
 * An encoding identified by a non-null name.
 */
public final class Encoding {
    private final String name;

    private Encoding(String str) {
        if (str == null) {
            throw new NullPointerException("name is null");
        }
        this.name = str;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Encoding)) {
            return false;
        }
        return this.name.equals(((Encoding) obj).name);
    }


    /**
     * Each call builds a new instance. A null argument throws NullPointerException from the
     * private constructor.
     */
    public static Encoding of(String str) {
        return new Encoding(str);
    }


    public String getName() {
        return this.name;
    }

    @Override
    public int hashCode() {
        return this.name.hashCode() ^ 1000003;
    }

    @Override
    public String toString() {
        return "Encoding{name=\"" + this.name + "\"}";
    }
}
