package u0;

/**
 * Stand-in for DataStore's Final, the closed store's last state: its version is the largest, so it
 * replaces any data state and is never replaced.
 */
public final class d0_2 extends m0_2 {
    public final Throwable finalException;

    public d0_2(Throwable finalException) {
        super(Integer.MAX_VALUE);
        this.finalException = finalException;
    }
}
