/*
 * Declares the contract for one entry in the string-keyed current-day metrics map. It exposes a
 * symbol name in String and XString forms, with clear and has methods, and a getter for the nested
 * security aggregate-value metrics messages. CurrentDayPalphaMetrics decodes this symbol name to
 * key the entry when it is added.
 */
package com.belrolin.palpha.history.state;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.neeve.adm.runtime.annotations.AdmGenerated;
import com.neeve.lang.IXStringFactory;
import com.neeve.lang.XString;
import com.neeve.rog.IRogContainerNode;
import com.neeve.rog.IRogStringMapElement;

@AdmGenerated(compatLevel = "5.0.0", admVersion = "nvx-rumi-adm v4.0 (build 630)", date = "6/29/26, 6:02 AM", buildInfo = "belrolin-palpha-history-2.0.27 (Rumi ADM Maven Plugin)")
public interface ICurrentDayPalphaMetricsForSymbol extends IRogContainerNode, IRogStringMapElement {
    public void setSymbolName(String value);

    public String getSymbolName();

    @JsonIgnore
    public void lendSymbolName(XString value);

    @JsonIgnore
    public void setSymbolNameFrom(long src);

    @JsonIgnore
    public <T extends XString> T getSymbolNameTo(IXStringFactory<T> factory);

    @JsonIgnore
    public void setSymbolNameFrom(XString src);

    @JsonIgnore
    public void getSymbolNameTo(XString dest);

    @JsonIgnore
    public XString getSymbolNameUnsafe();

    public void clearSymbolName();

    public boolean hasSymbolName();

    public CurrentDayPalphaSecurityAggValueMetricsMessages getMetricsSecurityAggValueMessages();
}
