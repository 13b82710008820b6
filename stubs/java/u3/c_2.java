package u3;

/**
 * Stand-in for profileinstaller's DiagnosticsCallback (reduced), profile-install diagnostics: m
 * reports a compressed profile, n a result code with its data.
 */
public interface c_2 {
    void m();

    void n(int code, Object data);
}
