package measurement;

/** Stand-in for a Firebase measurement component (not served): its hub. */
public final class Store {
    public final MeasurementHub hub;

    public Store(MeasurementHub hub) {
        this.hub = hub;
    }

    public void checkOnWorker() {
    }

    public void checkReady() {
    }
}
