/*
 * Declares the contract for an end-of-day status record holding a timestamp, an EODState value and
 * a status text. Each field has set, get, clear and has methods. The timestamp also has boxed Long
 * forms. The status text also has XString and long-based forms, each marked @JsonIgnore so Jackson
 * does not map them as JSON properties.
 */
package com.belrolin.palpha.history.state;

import com.belrolin.roe.EODState;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.neeve.adm.runtime.annotations.AdmGenerated;
import com.neeve.lang.IXStringFactory;
import com.neeve.lang.XString;
import com.neeve.rog.IRogNode;

@AdmGenerated(
    compatLevel="5.0.0",
    admVersion="nvx-rumi-adm v4.0 (build 630)",
    date="6/29/26, 6:02 AM",
    buildInfo="belrolin-palpha-history-2.0.27 (Rumi ADM Maven Plugin)"
)
public interface IEODStatus extends IRogNode {
    void setTimestamp(long timestamp);

    void setTimestampAsObject(Long timestamp);

    long getTimestamp();

    Long getTimestampAsObject();

    void clearTimestamp();

    boolean hasTimestamp();

    void setState(EODState state);

    EODState getState();

    void clearState();

    boolean hasState();

    void setStatus(String status);

    String getStatus();

    @JsonIgnore
    void lendStatus(XString status);

    @JsonIgnore
    void setStatusFrom(long status);

    @JsonIgnore
    <T extends XString> T getStatusTo(IXStringFactory<T> factory);

    @JsonIgnore
    void setStatusFrom(XString status);

    @JsonIgnore
    void getStatusTo(XString status);

    @JsonIgnore
    XString getStatusUnsafe();

    void clearStatus();

    boolean hasStatus();
}
