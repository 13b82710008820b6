package u3;

/**
 * Profile-install diagnostics (profileinstaller's DiagnosticsCallback, reduced): m reports a
 * compressed profile, n a result code with its data.
 */
public interface c_2 {
    void m();

    void n(int code, Object data);
}
