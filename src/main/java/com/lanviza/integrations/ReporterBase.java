/*
 * Holds the dispatcher that each reporter subclass sends its events to.
 */
package com.lanviza.integrations;

import com.lanviza.event.Dispatcher;

public abstract class ReporterBase
{
    Dispatcher sink = null;

    public ReporterBase(Dispatcher sink)
    {
        this.sink = sink;
    }
}
