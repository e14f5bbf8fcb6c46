// Stand-in for Firebase Performance's Trace (not served by Maven Central): a named trace with its
// transport, clock, app-state monitor and gauge collector.
package com.google.firebase.perf.metrics;

import com.google.firebase.perf.session.gauges.GaugeManager;

public class Trace {
    public final String name;
    public final Object transport;
    public final Object clock;
    public final Object appStateMonitor;
    public final GaugeManager gaugeManager;

    public Trace(String name, Object transport, Object clock, Object appStateMonitor, GaugeManager gaugeManager) {
        this.name = name;
        this.transport = transport;
        this.clock = clock;
        this.appStateMonitor = appStateMonitor;
        this.gaugeManager = gaugeManager;
    }
}
