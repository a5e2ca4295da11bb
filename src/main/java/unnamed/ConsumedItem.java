package unnamed;

/** An item given to a ValueConsumer. */
public class ConsumedItem {
}
