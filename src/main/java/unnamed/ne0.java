package unnamed;

/** Splits text on one character. */
public final class ne0 implements Separator {
    public final char separator;

    public ne0(char separator) {
        this.separator = separator;
    }
}
