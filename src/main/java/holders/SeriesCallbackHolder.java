/*
 * Holder that carries the series tab fragment as the target of its poster grid listener.
 */
package holders;

/**
 * The series tab's poster grid listener (RealmVodAdapter mode 0): holds the SeriesFragment as
 * target. f8.SeriesHost and DispatchHolder.fragment named the same holder; callers point here.
 */
public final class SeriesCallbackHolder {
    public final Object target;

    public SeriesCallbackHolder(Object target) {
        this.target = target;
    }
}
