package network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.sun.net.httpserver.HttpServer;

import iptv.smarters.youtivi.R;
import iptv.smarters.youtivi.base.ApiUrls;
import iptv.smarters.youtivi.base.ProtectedCategories;
import iptv.smarters.youtivi.base.helper.PreferencesHelper;
import iptv.smarters.youtivi.models.AppInfoModel;
import iptv.smarters.youtivi.models.DataRequestBody;
import iptv.smarters.youtivi.pages.MainActivity;

import java.time.Duration;
import java.time.LocalDate;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubs.AccountServer;

/** The account stand-in as the app's client meets it: config login, parent password, payment; a failed login and a reload. */
@RunWith(RobolectricTestRunner.class)
public class AccountLoginTest {
    HttpServer server;
    DataRequestBody answer;

    @Before
    public void startServer() throws Exception {
        server = AccountServer.start(0, "stubs/data/account.json");
        ProtectedCategories.apiUrl = "http://localhost:" + server.getAddress().getPort() + "/api/login";
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    retrofit2.Response<AppInfoModel> login(String password, String requestedWith) throws Exception {
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), new JSONObject().put("username", "demo").put("password", password).toString());
        return ApiClient.create(ProtectedCategories.apiUrl.replace("api/login", "")).login(ProtectedCategories.apiUrl, body, requestedWith, "test").execute();
    }

    static void idle() throws InterruptedException {
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    DataRequestBody post(String data, String url) throws InterruptedException {
        answer = new DataRequestBody("none");
        ApiClient.post((ResponseCallback) (body, id) -> answer = body, 9, new DataRequestBody(data), url);
        for (int i = 0; i < 100 && answer != null && "none".equals(answer.data); i++) idle();
        return answer;
    }

    @Test
    public void theLoginNeverGrantsASubscriptionAndChecksCredentialsAndClient() throws Exception {
        retrofit2.Response<AppInfoModel> reply = login("demo", "iptv.smarters.youtivi");
        assertTrue(LocalDate.parse(reply.body().getExpiredDate()).isBefore(LocalDate.now()));
        assertEquals(2, reply.body().getResult().size());
        assertEquals(401, login("wrong", "iptv.smarters.youtivi").code());
        assertEquals(403, login("demo", null).code());
    }

    @Test
    public void parentPasswordIsAcceptedWithANewPasswordAndPaymentIsRefused() throws Exception {
        assertEquals("true", post("{\"key\":\"k_parent\",\"parent_password\":\"1234\"}", ApiUrls.parentPasswordUrl).getStatus());
        assertNull(post("{\"key\":\"k_parent\"}", ApiUrls.parentPasswordUrl));
        DataRequestBody paid = post(com.bumptech.glide.c_2.w("app", "4.99", "42"), ApiUrls.paymentUrl.replace("%s%", "checkout"));
        assertEquals("false", new JSONObject(com.bumptech.glide.c_2.x(paid.getData())).getString("status"));
    }

    @Test
    public void aFailedLoginFallsBackToTheSavedAppInfo() throws InterruptedException {
        server.stop(0);
        AppInfoModel saved = new AppInfoModel();
        saved.expired_date = LocalDate.now().plusDays(3).toString();
        new PreferencesHelper(RuntimeEnvironment.getApplication(), 0).setAppInfo(saved);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        for (int i = 0; i < 100 && activity.appInfo == null; i++) idle();
        assertEquals(saved.expired_date, activity.appInfo.getExpiredDate());
        // The subscription dialog's reload asks for the app info again and checks it again
        Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag("fragment_subscription");
        dialog.getView().findViewById(R.id.btn_reload).performClick();
        idle();
        MainActivity reloaded = controller.get();
        for (int i = 0; i < 100 && reloaded.appInfo == null; i++) idle();
        assertTrue(activity.isDestroyed());
        assertNotNull(reloaded.getSupportFragmentManager().findFragmentByTag("fragment_subscription"));
    }
}
