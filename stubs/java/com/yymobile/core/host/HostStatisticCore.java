// Stand-in for the host app's statistics cores: records each event sent, with the device id the run gives.
package com.yymobile.core.host;

import com.yymobile.core.statistic.IHiidoStatisticCore;
import com.yymobile.core.statistic.IHiidoStatisticNewCore;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.reflect.KClass;

public class HostStatisticCore implements IHiidoStatisticCore, IHiidoStatisticNewCore {
    private final String hdid;
    private final List<String> events = new CopyOnWriteArrayList<>();

    public HostStatisticCore(String hdid) { this.hdid = hdid; }

    public List<String> getEvents() { return events; }

    @Override public String getHdid() { return hdid; }

    @Override public void sendEventStatistic(long uid, String eventId, String label) { events.add(eventId + "/" + label); }

    @Override public void sendEventStatistic_Channel(long uid, String eventId, String label) { events.add(eventId + "/" + label); }

    @Override
    public void sendEventStatistic(KClass<?> flavor, String eventId, String label, Map<String, String> params) {
        events.add(eventId + "/" + label + (params == null ? "" : " " + params));
    }
}
