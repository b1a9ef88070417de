// Stand-in for the analytics library's opt-out callback (not the real library): told the opt-out flag.
package com.google.analytics.tracking.android;

public interface as {
    void a(boolean optOut);
}
