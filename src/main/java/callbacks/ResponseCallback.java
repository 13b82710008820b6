/*
 * Adapts a retrofit Callback to a single receiver. A success passes the body to target.g, while an
 * error status or a failed call passes null. The receiver therefore cannot tell those two cases
 * apart.
 */
package callbacks;

import androidx.media3.datasource.a_2;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Hands a request's answer to its receiver: the body of a successful answer, else null. */
public final class ResponseCallback<T> implements Callback<T> {
    public final int kind;
    public final a_2 target;

    public ResponseCallback(int kind, a_2 target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onResponse(Call<T> call, Response<T> response) {
        target.g(response.isSuccessful() ? response.body() : null);
    }

    @Override
    public final void onFailure(Call<T> call, Throwable t) {
        target.g(null);
    }
}
