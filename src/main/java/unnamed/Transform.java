package unnamed;

public interface Transform {
    Timeline createTimeline();
}
