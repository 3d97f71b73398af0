// Stand-in for the host app's statistics core.
package com.yymobile.core.statistic;

public interface IHiidoStatisticCore {
    String getHdid();

    void sendEventStatistic(long uid, String eventId, String label);

    void sendEventStatistic_Channel(long uid, String eventId, String label);
}
