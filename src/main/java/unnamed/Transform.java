package unnamed;

public interface Transform {
    h05 createTimeline();
}
