/*
 * Polls the SIM and network operator names and reports an event with code 17 only when either name
 * differs from the last reported pair. The last pair lives in instance fields, so each instance
 * tracks its own history. Errors, including a null telephony manager, are swallowed.
 */
package com.lanviza.metrics;

import android.telephony.TelephonyManager;
import android.util.Log;

import com.lanviza.Event;
import com.lanviza.event.Dispatcher;

import java.util.HashMap;
import java.util.Map;

public final class OperatorMonitor extends MetricsCollector
{
    private static final String simOperatorKey = "simOperatorName";
    private static final String networkOperatorKey = "networkOperatorName";

    private TelephonyManager telephonyManager = null;

    private String lastSimOperator = null;
    private String lastNetworkOperator = null;

    public OperatorMonitor(final Dispatcher dispatcher, final TelephonyManager telephonyManager)
    {
        super(dispatcher);
        this.telephonyManager = telephonyManager;
    }

    @Override
    public final void collect()
    {
        try
        {
            final String simOperator = telephonyManager.getSimOperatorName();
            final String networkOperator = telephonyManager.getNetworkOperatorName();

            // A null from either name counts as no change, so nothing is sent and the last pair is
            // kept. On the first call both last values are null, so any two non-null names are
            // reported. Later, ("A","B") after ("A","B") is skipped, while ("A","C") is sent.
            final boolean hasOperatorChanged = simOperator != null && networkOperator != null &&
                    (!simOperator.equals(lastSimOperator) || !networkOperator.equals(lastNetworkOperator));

            if (!hasOperatorChanged)
            {
                // no changes since our last observation, should ignore
                return;
            }

            Log.v("TESTFAIRYSDK", "Operator: '" + networkOperator + "', SIM: '" + simOperator + "'");

            // Stored only after the change check passes, so names seen alongside a null are never
            // recorded.
            lastSimOperator = simOperator;
            lastNetworkOperator = networkOperator;

            Map<String, String> extras = new HashMap<String, String>(2);
            extras.put(simOperatorKey, simOperator);
            extras.put(networkOperatorKey, networkOperator);
            Event event = new Event(17, extras);
            getSession().addEvent(event);
        }
        catch (Exception e)
        {
            // ignore
        }
    }
}
