/*
 * Checks that a car listing request hands its outcome to the onReply callback on the main thread.
 * A reply from the test server reaches onPopulate with the request's own parser, and a failed
 * connection reaches networkConnectionError with the very model that was sent. The shared recorder
 * stores what it received and whether it ran on the main looper, and each test waits until the
 * first slot is filled.
 */
package Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import Interface.onReply;

import Model.BaseModel;
import Model.Model_CarListing;

import Parser.BaseParser;
import Parser.Parser_CarListing;

import Utility.MyEnum;
import Utility.URLGenerator;

import android.os.Looper;

import com.jalvatro.www.AppTest;

import org.json.JSONObject;
import org.junit.Test;

import java.lang.reflect.Field;

public class BaseRequestTest extends AppTest {
    /**
     * Slot 0 holds the response or the model, slot 1 the parser, and slot 2 whether the callback
     * ran on the main looper; JUnit makes a new instance for each test, so every test starts with
     * all three null.
     */
    final Object[] reply = new Object[3];

    final onReply recorder = new onReply() {
        @Override
        public void onPopulate(JSONObject response, BaseParser parser) {
            reply[0] = response;
            reply[1] = parser;
            reply[2] = Looper.myLooper() == Looper.getMainLooper();
        }

        @Override
        public void networkConnectionError(BaseModel params) {
            reply[0] = params;
            reply[2] = Looper.myLooper() == Looper.getMainLooper();
        }

        @Override
        public void updateDetail() {
        }
    };

    /**
     * A listing query around one fixed point, first page of ten, sorted by closest, with the
     * remaining filters set to -1.
     */
    Model_CarListing listing() {
        Model_CarListing model = new Model_CarListing();
        model.setLatitude("40.75");
        model.setLongitude("-73.99");
        model.setPageIndex("1");
        model.setPageSize("10");
        model.setSorttype("closest");
        model.setModeid("-1");
        model.setMakeid("-1");
        model.setDistance("-1");
        model.setPrice("-1");
        return model;
    }

    @Test
    public void replyReachesOnPopulateWithTheRequestsParserOnTheMainThread() {
        new Request_CarListing(null, MyEnum.displayProgress.NotShow).sendRequest(recorder, listing());
        waitFor(() -> reply[0] != null);
        assertTrue(((JSONObject) reply[0]).has("GetSellingListResult"));
        assertTrue(reply[1] instanceof Parser_CarListing);
        assertEquals(true, reply[2]);
    }

    @Test
    public void unreachableServerEndsInNetworkConnectionErrorWithTheModel() throws Exception {
        // Points the request URLs at a port that refuses connections by swapping the private
        // static field; the finally block restores the saved value so that later tests reach the
        // server again.
        Field serverip = URLGenerator.class.getDeclaredField("serverip");
        serverip.setAccessible(true);
        Object real = serverip.get(null);
        serverip.set(null, "http://127.0.0.1:1/cartrader");
        try {
            Model_CarListing model = listing();
            new Request_CarListing(null, MyEnum.displayProgress.NotShow).sendRequest(recorder, model);
            waitFor(() -> reply[0] != null);
            assertSame(model, reply[0]);
            assertEquals(true, reply[2]);
        } finally {
            serverip.set(null, real);
        }
    }
}
