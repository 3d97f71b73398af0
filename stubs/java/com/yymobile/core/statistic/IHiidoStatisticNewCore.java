// Stand-in for the host app's newer statistics core (events tagged with the app flavour).
package com.yymobile.core.statistic;

import java.util.Map;

import kotlin.reflect.KClass;

public interface IHiidoStatisticNewCore {
    String getHdid();

    void sendEventStatistic(KClass<?> flavor, String eventId, String label, Map<String, String> params);
}
