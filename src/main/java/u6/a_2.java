package u6;

/**
 * Marker interface of DispatchHolder; it declares no member (ka.e_2 carries c()).
 */
public interface a_2 {
}
