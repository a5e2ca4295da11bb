package unnamed;

public interface Formatter {
    Component[] createProcessors();
}
