// Stand-in for Google Wallet in Play services: the API name and its options.
package com.google.android.gms.wallet;

import com.google.android.gms.common.api.Api;

public final class Wallet {
    public static final Api<WalletOptions> API = new Api<>("Wallet.API");

    public static final class WalletOptions {
        public final int environment, theme;

        WalletOptions(int environment, int theme) {
            this.environment = environment;
            this.theme = theme;
        }

        public static final class Builder {
            private int environment, theme;

            /**
             * Any int is kept here, whereas the Play services builder rejects an unknown
             * environment with IllegalArgumentException.
             */
            public Builder setEnvironment(int environment) {
                this.environment = environment;
                return this;
            }

            public Builder setTheme(int theme) {
                this.theme = theme;
                return this;
            }

            public WalletOptions build() {
                return new WalletOptions(environment, theme);
            }
        }
    }
}
