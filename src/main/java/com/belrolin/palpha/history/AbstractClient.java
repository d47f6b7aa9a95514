/*
 * Typed request and response client for the history service, built on the platform's base client.
 * Each operation has three forms. The first is a blocking call with an explicit timeout: it sends
 * the request and casts whatever waitForResponse returns to the expected response type. The second
 * is a blocking call that uses the client's configured response timeout. The third is an async
 * call that only sends and returns sendRequest's long result. sendRequest gets false as its second
 * argument from every blocking form and true from every async form.
 */
package com.belrolin.palpha.history;

import com.neeve.sma.MessageViewFactoryRegistry;

public abstract class AbstractClient extends com.neeve.client.AbstractClient
{
    /**
     * Both constructors register this package's message factory with the global view registry,
     * once for each client constructed, before any request can be sent.
     */
    protected AbstractClient(String serviceName, String clientName, String clientInstanceId)
    {
        super(serviceName, clientName, clientInstanceId);
        MessageViewFactoryRegistry.getInstance().registerMessageViewFactory(new com.belrolin.roe.MessageFactory());
    }

    /**
     * An integer instance id becomes its decimal string, so instance 7 is passed on as "7", the
     * same as calling the string constructor.
     */
    protected AbstractClient(String serviceName, String clientName, int clientInstanceId)
    {
        super(serviceName, clientName, String.valueOf(clientInstanceId));
        MessageViewFactoryRegistry.getInstance().registerMessageViewFactory(new com.belrolin.roe.MessageFactory());
    }

    /**
     * If the reply is not a PingResponseMessage, the cast throws ClassCastException; every
     * blocking method below behaves the same way for its own type.
     */
    public com.belrolin.roe.PingResponseMessage ping(com.belrolin.roe.PingRequestMessage request, int timeout)
    {
        return (com.belrolin.roe.PingResponseMessage) this.waitForResponse(this.sendRequest(request, false), timeout);
    }

    public com.belrolin.roe.PingResponseMessage ping(com.belrolin.roe.PingRequestMessage request)
    {
        return ping(request, this.getResponseTimeout());
    }

    /**
     * The returned long is not a response; it is the same kind of value the blocking forms pass to
     * waitForResponse.
     */
    public long pingAsync(com.belrolin.roe.PingRequestMessage request)
    {
        return this.sendRequest(request, true);
    }

    public com.belrolin.roe.GetHistoricalPalphaSecurityAggValueMetricsResponseMessage getHistoricalPalphaSecurityAggValueMetrics(com.belrolin.roe.GetHistoricalPalphaSecurityAggValueMetricsRequestMessage request, int timeout)
    {
        return (com.belrolin.roe.GetHistoricalPalphaSecurityAggValueMetricsResponseMessage) this.waitForResponse(this.sendRequest(request, false), timeout);
    }

    public com.belrolin.roe.GetHistoricalPalphaSecurityAggValueMetricsResponseMessage getHistoricalPalphaSecurityAggValueMetrics(com.belrolin.roe.GetHistoricalPalphaSecurityAggValueMetricsRequestMessage request)
    {
        return getHistoricalPalphaSecurityAggValueMetrics(request, this.getResponseTimeout());
    }

    public long getHistoricalPalphaSecurityAggValueMetricsAsync(com.belrolin.roe.GetHistoricalPalphaSecurityAggValueMetricsRequestMessage request)
    {
        return this.sendRequest(request, true);
    }

    public com.belrolin.roe.PublishHistoricalPalphaSecurityAggValueMetricsResponseMessage publishHistoricalPalphaSecurityAggValueMetrics(com.belrolin.roe.PublishHistoricalPalphaSecurityAggValueMetricsRequestMessage request, int timeout)
    {
        return (com.belrolin.roe.PublishHistoricalPalphaSecurityAggValueMetricsResponseMessage) this.waitForResponse(this.sendRequest(request, false), timeout);
    }

    public com.belrolin.roe.PublishHistoricalPalphaSecurityAggValueMetricsResponseMessage publishHistoricalPalphaSecurityAggValueMetrics(com.belrolin.roe.PublishHistoricalPalphaSecurityAggValueMetricsRequestMessage request)
    {
        return publishHistoricalPalphaSecurityAggValueMetrics(request, this.getResponseTimeout());
    }

    public long publishHistoricalPalphaSecurityAggValueMetricsAsync(com.belrolin.roe.PublishHistoricalPalphaSecurityAggValueMetricsRequestMessage request)
    {
        return this.sendRequest(request, true);
    }

    public com.belrolin.roe.GetLastRunEODStateResponseMessage getLastRunEODState(com.belrolin.roe.GetLastRunEODStateRequestMessage request, int timeout)
    {
        return (com.belrolin.roe.GetLastRunEODStateResponseMessage) this.waitForResponse(this.sendRequest(request, false), timeout);
    }

    public com.belrolin.roe.GetLastRunEODStateResponseMessage getLastRunEODState(com.belrolin.roe.GetLastRunEODStateRequestMessage request)
    {
        return getLastRunEODState(request, this.getResponseTimeout());
    }

    public long getLastRunEODStateAsync(com.belrolin.roe.GetLastRunEODStateRequestMessage request)
    {
        return this.sendRequest(request, true);
    }
}
