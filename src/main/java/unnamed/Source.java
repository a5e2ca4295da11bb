package unnamed;

public interface Source {
    long adjustTime(long time);
}
