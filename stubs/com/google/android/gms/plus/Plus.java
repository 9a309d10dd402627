// Stand-in for Google+ sign-in in Play services. One account, set by the system properties signin.id
// (default "1000001"), signin.name ("Test User"), signin.email ("test.user@example.com") and
// signin.google.picture ("http://127.0.0.1/google/photo?sz=50"); it is known only while the client is connected.
package com.google.android.gms.plus;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.plus.model.people.Person;

public final class Plus {
    public static final Api<Void> API = new Api<>("Plus.API");
    public static final Scope SCOPE_PLUS_LOGIN = new Scope("https://www.googleapis.com/auth/plus.login");
    public static final Accounts AccountApi = new Accounts();
    public static final People PeopleApi = new People();

    public static final class Accounts {
        /**
         * Does nothing, so the same account stays signed in, where the library removes the account
         * the user picked for this app.
         */
        public void clearDefaultAccount(GoogleApiClient client) {
        }

        public PendingResult<Status> revokeAccessAndDisconnect(GoogleApiClient client) {
            client.revokeAccess();
            return new PendingResult<>(new Status());
        }

        public String getAccountName(GoogleApiClient client) {
            return client.isConnected() ? System.getProperty("signin.email", "test.user@example.com") : null;
        }
    }

    public static final class People {
        public Person getCurrentPerson(GoogleApiClient client) {
            return client.isConnected() ? new Person(System.getProperty("signin.id", "1000001"),
                    System.getProperty("signin.name", "Test User"),
                    System.getProperty("signin.google.picture", "http://127.0.0.1/google/photo?sz=50")) : null;
        }
    }
}
