/*
 * An interface whose single method hands back an array of Component objects.
 */
package unnamed;

public interface ProcessorFactory {
    Component[] createProcessors();
}
