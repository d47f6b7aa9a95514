/*
 * Declares the contract for one index entry that pairs a symbol with a start and an end log
 * position. Each position has primitive and boxed Long accessors plus clear and has methods. The
 * symbol has a String form and several XString forms, and the JSON-ignored variants are kept out
 * of Jackson binding.
 */
package com.belrolin.palpha.history.messages;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.neeve.adm.runtime.annotations.AdmGenerated;
import com.neeve.lang.IXStringFactory;
import com.neeve.lang.XString;
import com.neeve.rog.IRogValidatable;

@AdmGenerated(compatLevel = "5.0.0", admVersion = "nvx-rumi-adm v4.0 (build 630)", date = "6/29/26, 6:02 AM", buildInfo = "belrolin-palpha-history-2.0.27 (Rumi ADM Maven Plugin)")
public interface ISymbolIndex extends IRogValidatable {
    public void setLogStartPos(long value);

    public void setLogStartPosAsObject(Long value);

    public long getLogStartPos();

    public Long getLogStartPosAsObject();

    public void clearLogStartPos();

    public boolean hasLogStartPos();

    public void setLogEndPos(long value);

    public void setLogEndPosAsObject(Long value);

    public long getLogEndPos();

    public Long getLogEndPosAsObject();

    public void clearLogEndPos();

    public boolean hasLogEndPos();

    public void setSymbol(String value);

    public String getSymbol();

    @JsonIgnore
    public void lendSymbol(XString value);

    @JsonIgnore
    public void setSymbolFrom(long src);

    /**
     * Returns a value of the caller's XString subtype T, built through the supplied factory rather
     * than by this entry.
     */
    @JsonIgnore
    public <T extends XString> T getSymbolTo(IXStringFactory<T> factory);

    @JsonIgnore
    public void setSymbolFrom(XString src);

    @JsonIgnore
    public void getSymbolTo(XString dest);

    @JsonIgnore
    public XString getSymbolUnsafe();

    public void clearSymbol();

    public boolean hasSymbol();
}
