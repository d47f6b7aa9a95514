/*
 * Declares the accessor contract for a message that carries an array of SymbolIndex entries. It
 * offers whole-array set, get and take, element-wise add, indexed and iterator access, a count,
 * and clearing, plus copy support inherited from the platform's node interfaces.
 */
package com.belrolin.palpha.history.messages;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.neeve.adm.runtime.annotations.AdmGenerated;
import com.neeve.lang.XIterator;
import com.neeve.rog.IRogCopyableNode;
import com.neeve.rog.IRogMessage;
import com.neeve.rog.IRogNode;

@AdmGenerated(compatLevel = "5.0.0", admVersion = "nvx-rumi-adm v4.0 (build 630)", date = "6/29/26, 6:02 AM", buildInfo = "belrolin-palpha-history-2.0.27 (Rumi ADM Maven Plugin)")
public interface IIndexMessage extends IRogNode, IRogMessage, IRogCopyableNode<IIndexMessage> {
    public void setIndex(SymbolIndex[] value);

    @JsonIgnore
    public void setIndexFrom(XIterator<SymbolIndex> it);

    @JsonIgnore
    public void lendIndexFrom(XIterator<SymbolIndex> it);

    @JsonIgnore
    public void addIndex(SymbolIndex value);

    @JsonIgnore
    public void lendIndex(SymbolIndex value);

    public void lendIndex(SymbolIndex[] value);

    @JsonIgnore
    public int getIndexCount();

    @JsonIgnore
    public SymbolIndex getIndexAt(int index);

    @JsonIgnore
    public XIterator<SymbolIndex> getIndexIterator();

    public SymbolIndex[] getIndex();

    public SymbolIndex[] getIndexEmptyIfNull();

    public SymbolIndex[] takeIndex();

    public void clearIndex();

    /**
     * Narrows the inherited copy's return type to the concrete IndexMessage, so callers need no
     * cast.
     */
    @Override
    public IndexMessage copy();

    /**
     * The target is the concrete IndexMessage class, not this interface.
     */
    public void copyInto(IndexMessage value);
}
