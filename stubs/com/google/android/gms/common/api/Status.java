// Stand-in for Google Play services' Status: the result a revoke hands its callback (the stand-ins always succeed).
package com.google.android.gms.common.api;

public final class Status {
}
